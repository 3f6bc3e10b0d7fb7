package d.g.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Stand-in for Picasso's {@code RequestCreator} under its renamed name. The project writes the
 * request builder's transformations ({@code b.f}) and the no-fade flag ({@code c}) directly; they
 * are handed to the real request when it is started.
 */
public class y {
    public final RequestCreator creator;
    public final d.g.a.x.b_2 b = new d.g.a.x.b_2();
    public boolean c;

    y(RequestCreator creator) {
        this.creator = creator;
    }

    /** error(int) */
    public y a(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    /** placeholder(int) */
    public y d(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    /** tag(Object) */
    public y e(Object tag) {
        creator.tag(tag);
        return this;
    }

    /** into(ImageView, Callback) */
    public void c(ImageView target, Callback callback) {
        if (b.f != null) {
            for (final d0 t : b.f) {
                creator.transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {
                        return t.a(source);
                    }

                    @Override
                    public String key() {
                        return t.b();
                    }
                });
            }
        }
        if (c) {
            creator.noFade();
        }
        creator.into(target, callback);
    }
}
