// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager (renamed c.t.a.a). The
// code inlines registerReceiver/unregisterReceiver as edits of the manager's maps (b = receivers,
// c = actions) and of its ReceiverRecord (c_2). Here the maps are this stand-in's own: a record
// made for a receiver registers that receiver with the real manager, and removing a receiver from
// b unregisters it there, so broadcasts sent through the real manager reach it.
package c.t.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;

public class a {
    private static a instance;

    /** The real manager. */
    public final LocalBroadcastManager manager;
    /** mReceivers: each registered receiver with its records. */
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new Receivers();
    /** mActions: each action with the records that listen for it. */
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    private a(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /** getInstance(Context) */
    public static a a(Context context) {
        synchronized (a.class) {
            if (instance == null) {
                instance = new a(LocalBroadcastManager.getInstance(context.getApplicationContext()));
            }
            return instance;
        }
    }

    /** The receivers map: removing a receiver unregisters it from the real manager. */
    private final class Receivers extends HashMap<BroadcastReceiver, ArrayList<c_2>> {
        @Override
        public ArrayList<c_2> remove(Object key) {
            ArrayList<c_2> records = super.remove(key);
            if (key instanceof BroadcastReceiver) {
                manager.unregisterReceiver((BroadcastReceiver) key);
            }
            return records;
        }
    }

    /**
     * ReceiverRecord(IntentFilter, BroadcastReceiver): fields a = filter, b = receiver,
     * c = broadcasting, d = dead. Making one registers the receiver for the filter with the real
     * manager (the code makes a record only to register it).
     */
    public static class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean c;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            this.a = filter;
            this.b = receiver;
            if (instance != null) {
                instance.manager.registerReceiver(receiver, filter);
            }
        }
    }
}
