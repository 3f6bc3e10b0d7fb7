// Stand-in for androidx.core.app.ActivityCompat (renamed c.i.d.b_2): static helpers handed on to
// the real class.
package c.i.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 {
    /** requestPermissions(Activity, String[], int) */
    public static void o(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
