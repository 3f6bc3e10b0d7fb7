package tmp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
  @Test public void t() {
    assertEquals("Solrorio Tuner", RuntimeEnvironment.getApplication().getString(com.solrorio.tuner.R.string.app_name));
    new androidx.leanback.widget.GuidedAction.Builder(RuntimeEnvironment.getApplication()).title("x").build();
  }
}
