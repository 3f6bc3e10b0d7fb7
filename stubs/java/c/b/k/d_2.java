// Stand-in for androidx.appcompat.app.AlertDialog (renamed c.b.k.d_2), made by its Builder d_2.a:
// holds the real dialog (f is setMessage). The builder holds the real one; its renamed AlertParams
// a carry the message (h) and the dismiss listener (o), handed on when the dialog is made.
package c.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

public final class d_2 {
    public final AlertDialog real;

    d_2(AlertDialog real) {
        this.real = real;
    }

    /** setMessage */
    public void f(CharSequence message) {
        real.setMessage(message);
    }

    public void show() {
        real.show();
    }

    public void dismiss() {
        real.dismiss();
    }

    public Window getWindow() {
        return real.getWindow();
    }

    public <T extends View> T findViewById(int id) {
        return real.findViewById(id);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        real.setOnKeyListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        real.setOnDismissListener(listener);
    }

    /** AlertDialog.Builder */
    public static final class a {
        private final AlertDialog.Builder real;
        /** P, the AlertParams */
        public final Params a = new Params();

        public a(Context context, int themeResId) {
            real = new AlertDialog.Builder(context, themeResId);
        }

        /** setTitle(int) */
        public a b(int titleId) {
            real.setTitle(titleId);
            return this;
        }

        /** setItems(CharSequence[], listener) */
        public a a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            real.setItems(items, listener);
            return this;
        }

        /** setView(int layoutResId) */
        public a c(int layoutResId) {
            real.setView(layoutResId);
            return this;
        }

        public a setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            real.setPositiveButton(textId, listener);
            return this;
        }

        public a setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            real.setNegativeButton(textId, listener);
            return this;
        }

        public d_2 create() {
            if (a.h != null) {
                real.setMessage(a.h);
            }
            if (a.o != null) {
                real.setOnDismissListener(a.o);
            }
            return new d_2(real.create());
        }

        /** show() */
        public d_2 d() {
            d_2 dialog = create();
            dialog.show();
            return dialog;
        }

        /** AlertController.AlertParams: h mMessage, o mOnDismissListener. */
        public static final class Params {
            public CharSequence h;
            public DialogInterface.OnDismissListener o;
        }
    }
}
