// Stand-in for ExoPlayer 2's Timeline (renamed d.f.b.c.u1): a real Timeline whose getWindow hands
// on to the renamed o(int, c_2, long). Nested c_2 stands in for Timeline.Window.
package d.f.b.c;

import com.google.android.exoplayer2.Timeline;

public abstract class u1 extends Timeline {

    /** getWindow */
    public abstract c_2 o(int windowIndex, c_2 window, long defaultPositionProjectionUs);

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        c_2 view = new c_2(window);
        o(windowIndex, view, defaultPositionProjectionUs);
        view.writeBack();
        return window;
    }

    /**
     * Stand-in for Timeline.Window: holds the real Window. Field l (isDynamic) is read from it and
     * written back to it when the app's getWindow returns.
     */
    public static final class c_2 {
        /** SINGLE_WINDOW_UID */
        public static final Object r = Window.SINGLE_WINDOW_UID;

        public final Window real;
        /** isDynamic */
        public boolean l;

        public c_2() {
            this(new Window());
        }

        public c_2(Window real) {
            this.real = real;
            readBack();
        }

        /** Copies the real window's fields into the renamed ones. */
        public void readBack() {
            l = real.isDynamic;
        }

        /** Copies the renamed fields into the real window. */
        public void writeBack() {
            real.isDynamic = l;
        }
    }
}
