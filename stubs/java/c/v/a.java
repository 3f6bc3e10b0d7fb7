// Stand-in for androidx.preference.PreferenceManager (renamed c.v.a): the code calls only its
// static getDefaultSharedPreferences, renamed a(Context).
package c.v;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class a {
    /** getDefaultSharedPreferences(Context) */
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
