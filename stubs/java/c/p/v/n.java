// Stand-in for androidx.leanback.widget.ClassPresenterSelector (renamed c.p.v.n; the real one is
// final): a presenter selector that hands on to a real one.
package c.p.v;

import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

public class n extends PresenterSelector {
    public final ClassPresenterSelector real = new ClassPresenterSelector();

    /** addClassPresenter */
    public n c(Class<?> cls, Presenter presenter) {
        real.addClassPresenter(cls, presenter);
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return real.getPresenter(item);
    }

    @Override
    public Presenter[] getPresenters() {
        return real.getPresenters();
    }
}
