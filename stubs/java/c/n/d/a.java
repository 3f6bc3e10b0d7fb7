// Stand-in for androidx.fragment.app.BackStackRecord (renamed c.n.d.a). The code builds one with
// `new a(fragmentManager)`, an inlined beginTransaction(); the real class is package-private, so
// the transaction is opened through the public FragmentManager.beginTransaction().
package c.n.d;

public class a extends k0 {
    public a(c0 fragmentManager) {
        super(fragmentManager.manager.beginTransaction());
    }
}
