// Stand-in for androidx.collection.ArrayMap (renamed c.f.a): the code builds one with a capacity.
package c.f;

import androidx.collection.ArrayMap;

public class a<K, V> extends ArrayMap<K, V> {
    public a(int capacity) {
        super(capacity);
    }
}
