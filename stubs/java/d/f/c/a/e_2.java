// Stand-in for Guava's Function (renamed d.f.c.a.e_2): a real com.google.common.base.Function.
package d.f.c.a;

public interface e_2<F, T> extends com.google.common.base.Function<F, T> {
}
