// Stand-in for Glide's RequestOptions (renamed d.c.a.r.e_2), with the renamed option setters of
// d.c.a.r.a; h(int) is error(int).
package d.c.a.r;

import com.bumptech.glide.request.RequestOptions;

public class e_2 extends a<e_2> {
    public e_2() {
        super(new RequestOptions());
    }

    /** error(int) */
    public e_2 h(int resourceId) {
        options = options.error(resourceId);
        return this;
    }
}
