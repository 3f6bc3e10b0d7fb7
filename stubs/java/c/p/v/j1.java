// Stand-in for androidx.leanback.widget.ObjectAdapter (renamed c.p.v.j1), the type under which the
// project hands on its ArrayObjectAdapter (c.p.v.f_2), which carries this mark.
package c.p.v;

public interface j1 {
}
