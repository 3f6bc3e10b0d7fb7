// Stand-in for androidx.leanback.widget.Action (renamed c.p.v.d_2). The code declares GuidedActions
// (o0) as d_2 and writes their fields through that type, so this Action stand-in sits below the
// real GuidedAction: it is still an Action wherever leanback takes one. Its renamed fields are the
// action's state; sync() hands them to the real (final) Action setters.
package c.p.v;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.GuidedAction;

public class d_2 extends GuidedAction {
    /** mId */
    public long a;
    /** mIcon */
    public Drawable b;
    /** mLabel1 (the title) */
    public CharSequence c_4;
    /** mLabel2 (the description) */
    public CharSequence d_4;

    public d_2() {
    }

    public d_2(long id) {
        this(id, null, null, null);
    }

    public d_2(long id, CharSequence label1) {
        this(id, label1, null, null);
    }

    public d_2(long id, CharSequence label1, CharSequence label2) {
        this(id, label1, label2, null);
    }

    public d_2(long id, CharSequence label1, CharSequence label2, Drawable icon) {
        a = id;
        c_4 = label1;
        d_4 = label2;
        b = icon;
        sync();
    }

    /** Hands the renamed fields to the real action state. */
    public void sync() {
        setId(a);
        setLabel1(c_4);
        setLabel2(d_4);
        setIcon(b);
    }

    @Override
    public CharSequence getTitle() {
        return c_4;
    }

    @Override
    public void setTitle(CharSequence title) {
        c_4 = title;
        super.setTitle(title);
    }

    @Override
    public CharSequence getDescription() {
        return d_4;
    }

    @Override
    public void setDescription(CharSequence description) {
        d_4 = description;
        super.setDescription(description);
    }
}
