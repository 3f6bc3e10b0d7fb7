/*
 * Table holder whose constructor builds an empty segment of 64 keys and 32 slots but keeps no
 * reference to it.
 */
package app.util.table;

import java.util.concurrent.atomic.AtomicReference;

public final class ConcurrentTable {
    public ConcurrentTable(int seed) {
        // initial empty table state; the reference is not kept
        new AtomicReference<Segment>(new Segment(0, 0, new String[64], new Slot[32]));
    }

    public static ConcurrentTable create() {
        long now = System.currentTimeMillis();
        // The seed sums the low and high 32 bits of the clock, then ORs in 1 so it is odd, since +
        // binds tighter than |; for example, high 1 and low 2 give 3.
        return new ConcurrentTable((int) now + (int) (now >>> 32) | 1);
    }

    public static final class Segment {
        public final String[] keys;
        public Segment(int count, int mask, String[] keys, Slot[] table) { this.keys = keys; }
    }

    public static final class Slot {}
}
