// Stand-in for androidx.leanback.widget.PlaybackControlsRow (renamed c.p.v.v1) and its actions:
// a ClosedCaptioning, b_2 FastForward, d_2 MultiAction, f_2 PlayPause, g_2 Repeat, h_2 Rewind,
// i_2 Shuffle, j_2 SkipNext, l_2 ThumbsDown, m_2 ThumbsUp. The glue compares clicked actions with
// the multi-actions as renamed actions (c.p.v.d_2), so these are renamed multi-actions that take
// their icons and labels from the real action of their kind; play/pause, shuffle and skip-next are
// the real ones, which the real glue acts on.
package c.p.v;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

public class v1 extends PlaybackControlsRow implements i2 {
    /** mPrimaryActionsAdapter (set by the glue, c.p.r.j_2) */
    public ObjectAdapter e;

    public v1(Object item) {
        super(item);
    }

    /** setDuration */
    public void h(long ms) {
        setDuration(ms);
    }

    /** MultiAction: f is the index, g the icons, h the labels. */
    public static class d_2 extends c.p.v.d_2 {
        /** mIndex */
        public int f;
        /** mDrawables */
        public Drawable[] g;
        /** mLabels */
        public String[] h;

        public d_2(int id) {
            super(id);
        }

        /** A multi-action with the id, icons and labels of a real one. */
        d_2(PlaybackControlsRow.MultiAction real) {
            this(real.getId());
            int count = real.getActionCount();
            g = new Drawable[count];
            h = new String[count];
            for (int i = 0; i < count; i++) {
                g[i] = real.getDrawable(i);
                h[i] = real.getLabel(i);
            }
            c(real.getIndex());
        }

        private d_2(long id) {
            super(id);
        }

        /** getActionCount */
        public int b() {
            return g != null ? g.length : h != null ? h.length : 0;
        }

        /** setIndex */
        public void c(int index) {
            f = index;
            if (g != null) {
                b = g[index];
                setIcon(b);
            }
            if (h != null) {
                c_4 = h[index];
                setLabel1(c_4);
            }
        }
    }

    /** ClosedCaptioningAction */
    public static class a extends d_2 {
        public a(Context context) {
            super(new ClosedCaptioningAction(context));
        }
    }

    /** FastForwardAction */
    public static class b_2 extends d_2 {
        public b_2(Context context, int numSpeeds) {
            super(new FastForwardAction(context, numSpeeds));
        }
    }

    /** RepeatAction */
    public static class g_2 extends d_2 {
        public g_2(Context context) {
            super(new RepeatAction(context));
        }
    }

    /** RewindAction */
    public static class h_2 extends d_2 {
        public h_2(Context context, int numSpeeds) {
            super(new RewindAction(context, numSpeeds));
        }
    }

    /** ThumbsDownAction */
    public static class l_2 extends d_2 {
        public l_2(Context context) {
            super(new ThumbsDownAction(context));
        }
    }

    /** ThumbsUpAction */
    public static class m_2 extends d_2 {
        public m_2(Context context) {
            super(new ThumbsUpAction(context));
        }
    }

    /** PlayPauseAction */
    public static class f_2 extends PlayPauseAction {
        public f_2(Context context) {
            super(context);
        }
    }

    /** ShuffleAction */
    public static class i_2 extends ShuffleAction {
        public i_2(Context context) {
            super(context);
        }
    }

    /** SkipNextAction */
    public static class j_2 extends SkipNextAction {
        public j_2(Context context) {
            super(context);
        }
    }
}
