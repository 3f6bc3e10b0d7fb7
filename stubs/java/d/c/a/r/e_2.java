package d.c.a.r;

import com.bumptech.glide.request.RequestOptions;

/** Stand-in for Glide's {@code RequestOptions} under its renamed name: h(int) = error(int). */
public class e_2 {
    public RequestOptions options = new RequestOptions();

    public e_2 h(int resourceId) {
        options = options.error(resourceId);
        return this;
    }
}
