// Stand-in for androidx.leanback.widget.GuidedAction (renamed c.p.v.o0), with its Builder o0.a.
// The code writes the action's fields directly (`action.c_4 = ...; b1(position)`), so the renamed
// fields are the action's state: the overridable getters read them, the setters leanback calls
// write them, and sync() hands them all to the real action through Builder.applyValues.
package c.p.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.leanback.widget.GuidedAction;

import java.util.List;

public class o0 extends d_2 {
    /** mActionFlags (GuidedAction's PF_* bits) */
    public int f;
    /** mEditTitle */
    public CharSequence g;
    /** mEditDescription */
    public CharSequence h;
    /** mEditable: 0 none, 1 title, 2 description, 3 activator view */
    public int i;
    /** mInputType */
    public int j;
    /** mDescriptionInputType */
    public int k;
    /** mEditInputType */
    public int l;
    /** mDescriptionEditInputType */
    public int m;
    /** mAutofillHints */
    public String[] n;
    /** mCheckSetId: 0 none, -1 checkbox, other values radio groups */
    public int o;
    /** mSubActions */
    public List<o0> p;
    /** mIntent */
    public Intent q;

    static final int CHECKED = 1;
    static final int MULTILINE_DESCRIPTION = 2;
    static final int HAS_NEXT = 4;
    static final int INFO_ONLY = 8;
    static final int ENABLED = 16;
    static final int FOCUSABLE = 32;
    static final int AUTORESTORE = 64;

    public o0() {
    }

    /** Hands every renamed field to the real action state (and the sub-actions' too). */
    @Override
    public void sync() {
        new a(null).from(this).applyTo(this);
        if (p != null) {
            for (o0 subAction : p) {
                subAction.sync();
            }
        }
    }

    /** isChecked() */
    public boolean d() {
        return isChecked();
    }

    /** setEnabled(boolean) */
    public void m(boolean enabled) {
        setEnabled(enabled);
    }

    /** setFlags(int flag, int mask) */
    public void n(int flag, int mask) {
        f = (f & ~mask) | (flag & mask);
        sync();
    }

    /** setFocusable(boolean) */
    public void o(boolean focusable) {
        setFocusable(focusable);
    }

    private boolean flag(int bit) {
        return (f & bit) != 0;
    }

    private void setFlag(int bit, boolean on) {
        f = on ? (f | bit) : (f & ~bit);
    }

    @Override
    public CharSequence getEditTitle() {
        return g;
    }

    @Override
    public void setEditTitle(CharSequence editTitle) {
        g = editTitle;
        super.setEditTitle(editTitle);
    }

    @Override
    public boolean isEditTitleUsed() {
        return g != null;
    }

    @Override
    public CharSequence getEditDescription() {
        return h;
    }

    @Override
    public void setEditDescription(CharSequence editDescription) {
        h = editDescription;
        super.setEditDescription(editDescription);
    }

    @Override
    public Intent getIntent() {
        return q;
    }

    @Override
    public void setIntent(Intent intent) {
        q = intent;
        super.setIntent(intent);
    }

    @Override
    public boolean isEditable() {
        return i == 1;
    }

    @Override
    public boolean isDescriptionEditable() {
        return i == 2;
    }

    @Override
    public boolean hasTextEditable() {
        return i == 1 || i == 2;
    }

    @Override
    public boolean hasEditableActivatorView() {
        return i == 3;
    }

    @Override
    public int getInputType() {
        return j;
    }

    @Override
    public int getDescriptionInputType() {
        return k;
    }

    @Override
    public int getEditInputType() {
        return l;
    }

    @Override
    public int getDescriptionEditInputType() {
        return m;
    }

    @Override
    public String[] getAutofillHints() {
        return n;
    }

    @Override
    public int getCheckSetId() {
        return o;
    }

    @Override
    public boolean isChecked() {
        return flag(CHECKED);
    }

    @Override
    public void setChecked(boolean checked) {
        setFlag(CHECKED, checked);
        super.setChecked(checked);
    }

    @Override
    public boolean hasMultilineDescription() {
        return flag(MULTILINE_DESCRIPTION);
    }

    @Override
    public boolean hasNext() {
        return flag(HAS_NEXT);
    }

    @Override
    public boolean infoOnly() {
        return flag(INFO_ONLY);
    }

    @Override
    public boolean isEnabled() {
        return flag(ENABLED);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setFlag(ENABLED, enabled);
        super.setEnabled(enabled);
    }

    @Override
    public boolean isFocusable() {
        return flag(FOCUSABLE);
    }

    @Override
    public void setFocusable(boolean focusable) {
        setFlag(FOCUSABLE, focusable);
        super.setFocusable(focusable);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<GuidedAction> getSubActions() {
        return (List) p;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSubActions(List<GuidedAction> subActions) {
        p = (List) subActions;
        super.setSubActions(subActions);
    }

    @Override
    public boolean hasSubActions() {
        return p != null;
    }

    /**
     * Stand-in for GuidedAction.Builder (renamed c.p.v.o0.a). Its renamed fields are the builder's
     * state; n() (build) makes an o0 from them and applies them through the real BuilderBase.
     */
    public static class a extends GuidedAction.BuilderBase<a> {
        /** mContext */
        public Context a;
        /** mId */
        public long b;
        /** mTitle */
        public CharSequence c_4;
        /** mEditTitle */
        public CharSequence d;
        /** mDescription */
        public CharSequence e;
        /** mEditDescription */
        public CharSequence f;
        /** mIcon */
        public Drawable g;
        /** mActionFlags; the real Builder starts with ENABLED | FOCUSABLE | AUTORESTORE */
        public int h = ENABLED | FOCUSABLE | AUTORESTORE;
        /** mEditable */
        public int i;
        /** mInputType */
        public int j = 524289;
        /** mDescriptionInputType */
        public int k = 524289;
        /** mEditInputType */
        public int l = 1;
        /** mDescriptionEditInputType */
        public int m = 1;
        /** mCheckSetId */
        public int n;
        /** mSubActions */
        public List<o0> o;
        /** mIntent */
        public Intent p;
        /** mAutofillHints */
        public String[] q;

        public a(Context context) {
            super(context);
            a = context;
        }

        private a setFlag(int bit, boolean on) {
            h = on ? (h | bit) : (h & ~bit);
            return this;
        }

        /** checkSetId(int) */
        public a a(int checkSetId) {
            n = checkSetId;
            return this;
        }

        /** checked(boolean) */
        public a b(boolean checked) {
            return setFlag(CHECKED, checked);
        }

        /** clickAction(long): the real builder gives the id and, for the standard ids, a title */
        public a c(long id) {
            GuidedAction standard = new GuidedAction.Builder(a).clickAction(id).build();
            // only the standard ids (ACTION_ID_OK ...) come with an id and a title
            if (standard.getTitle() != null) {
                b = standard.getId();
                c_4 = standard.getTitle();
            }
            return this;
        }

        /** description(@StringRes int) */
        public a d(int descriptionResId) {
            e = a.getString(descriptionResId);
            return this;
        }

        /** descriptionEditable(boolean) */
        public a e(boolean editable) {
            i = editable ? 2 : (i == 2 ? 0 : i);
            return this;
        }

        /** editable(boolean) */
        public a f(boolean editable) {
            i = editable ? 1 : (i == 1 ? 0 : i);
            return this;
        }

        /** enabled(boolean) */
        public a g(boolean enabled) {
            return setFlag(ENABLED, enabled);
        }

        /** focusable(boolean) */
        public a h(boolean focusable) {
            return setFlag(FOCUSABLE, focusable);
        }

        /** hasNext(boolean) */
        public a i(boolean hasNext) {
            return setFlag(HAS_NEXT, hasNext);
        }

        /** infoOnly(boolean) */
        public a j(boolean infoOnly) {
            return setFlag(INFO_ONLY, infoOnly);
        }

        /** multilineDescription(boolean) */
        public a k(boolean multiline) {
            return setFlag(MULTILINE_DESCRIPTION, multiline);
        }

        /** setFlags(int flag, int mask) */
        public a l(int flag, int mask) {
            h = (h & ~mask) | (flag & mask);
            return this;
        }

        /** title(@StringRes int) */
        public a m(int titleResId) {
            c_4 = a.getString(titleResId);
            return this;
        }

        /** build() */
        public o0 n() {
            o0 action = new o0();
            action.a = b;
            action.b = g;
            action.c_4 = c_4;
            action.d_4 = e;
            action.f = h;
            action.g = d;
            action.h = f;
            action.i = i;
            action.j = j;
            action.k = k;
            action.l = l;
            action.m = m;
            action.n = q;
            action.o = n;
            action.p = o;
            action.q = p;
            action.sync();
            return action;
        }

        /** Loads an action's renamed fields into the real builder state. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        a from(o0 action) {
            id(action.a);
            title(action.c_4);
            editTitle(action.g);
            description(action.d_4);
            editDescription(action.h);
            icon(action.b);
            intent(action.q);
            autofillHints(action.n);
            inputType(action.j);
            descriptionInputType(action.k);
            editInputType(action.l);
            descriptionEditInputType(action.m);
            subActions((List) action.p);
            multilineDescription((action.f & MULTILINE_DESCRIPTION) != 0);
            hasNext((action.f & HAS_NEXT) != 0);
            infoOnly((action.f & INFO_ONLY) != 0);
            enabled((action.f & ENABLED) != 0);
            focusable((action.f & FOCUSABLE) != 0);
            autoSaveRestoreEnabled((action.f & AUTORESTORE) != 0);
            // The real builder refuses an editable action that is also checkable, so the check
            // state goes in only for actions that are not editable.
            if (action.i == 0) {
                checked((action.f & CHECKED) != 0);
                checkSetId(action.o);
            } else {
                editable(action.i == 1);
                descriptionEditable(action.i == 2);
                hasEditableActivatorView(action.i == 3);
            }
            return this;
        }

        /** Builder.applyValues(action) */
        void applyTo(o0 action) {
            applyValues(action);
        }
    }
}
