/*
 * Persists lists of AvContent, IptvService or plain strings in the default shared preferences,
 * each whole list as one string under a caller-given key. Objects are turned into strings with
 * j_2.j on save and parsed back with j_2.d on load. Both typed paths go through saveStringList and
 * loadStringList, which join and split on the same separator.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;

import d.f.e.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ListStore
{
    public String defaultKey;
    public SharedPreferences prefs;

    public ListStore(final Context context) {
        this.defaultKey = "";
        this.prefs = c.v.a.a(context);
    }

    /**
     * A null key raises NullPointerException through throw null; every non-null key passes.
     */
    public void requireKey(final String s) {
        if (s != null) {
            return;
        }
        throw null;
    }

    public ArrayList<AvContent> loadAvContents(final String s) {
        final j_2 json = new j_2();
        final ArrayList<String> stringList = this.loadStringList(s);
        final ArrayList<AvContent> list = new ArrayList<>();
        final Iterator<String> iterator = stringList.iterator();
        while (iterator.hasNext()) {
            // Each stored string is parsed on its own into an AvContent, in stored order.
            list.add(json.d(iterator.next(), AvContent.class));
        }
        return list;
    }

    public ArrayList<IptvService> loadIptvServices(final String s) {
        final j_2 json = new j_2();
        final ArrayList<String> stringList = this.loadStringList(s);
        final ArrayList<IptvService> list = new ArrayList<>();
        final Iterator<String> iterator = stringList.iterator();
        while (iterator.hasNext()) {
            list.add(json.d(iterator.next(), IptvService.class));
        }
        return list;
    }

    // Entries are stored as a single preference string joined by a separator
    public ArrayList<String> loadStringList(final String s) {
        // A missing key reads as an empty string, which TextUtils.split turns into an empty array,
        // so the result is an empty list rather than one blank entry. An element that itself
        // contains the separator comes back as several entries.
        return new ArrayList<>(Arrays.asList(TextUtils.split(this.prefs.getString(s, ""), "‚‗‚")));
    }

    public void saveAvContents(final String s, final ArrayList<AvContent> list) {
        this.requireKey(s);
        final j_2 json = new j_2();
        final ArrayList<String> list2 = new ArrayList<>();
        final Iterator<AvContent> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(json.j(iterator.next()));
        }
        this.saveStringList(s, list2);
    }

    public void saveIptvServices(final String s, final ArrayList<IptvService> list) {
        this.requireKey(s);
        final j_2 json = new j_2();
        final ArrayList<String> list2 = new ArrayList<>();
        final Iterator<IptvService> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(json.j(iterator.next()));
        }
        this.saveStringList(s, list2);
    }

    public void saveStringList(final String s, final ArrayList<String> list) {
        this.requireKey(s);
        // The joined string replaces any earlier value under the key and is written asynchronously
        // by apply. Example: entries x and y are stored as x, the separator, then y.
        this.prefs.edit().putString(s, TextUtils.join("‚‗‚", list.toArray(new String[list.size()]))).apply();
    }
}
