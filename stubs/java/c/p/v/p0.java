// Stand-in for androidx.leanback.widget.GuidedActionAdapter (renamed c.p.v.p0), as the step's
// adapter field. The code inlines GuidedStepSupportFragment.setActions as `s0 = list; o0.t(list)`,
// so t(List) hands the list to the step's real setActions, which sets the step's actions and its
// adapter's.
package c.p.v;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

public class p0 {
    /** The step whose adapter this is. */
    public final GuidedStepSupportFragment step;

    public p0(GuidedStepSupportFragment step) {
        this.step = step;
    }

    /** setActions(List) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void t(List<? extends GuidedAction> actions) {
        step.setActions((List) actions);
    }
}
