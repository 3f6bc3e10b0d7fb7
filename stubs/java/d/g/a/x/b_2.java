package d.g.a.x;

import java.util.List;

/**
 * Stand-in for Picasso's {@code Request.Builder} as the project touches it: the transformations
 * list ({@code f}) and one boolean flag ({@code e}) that the project only writes.
 */
public class b_2 {
    public boolean e;
    public List<d.g.a.d0> f;
}
