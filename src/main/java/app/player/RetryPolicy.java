/*
 * Overrides t's three decision methods: a maps the exception in info.c and the count in info.d to
 * either a delay or a fixed constant, b returns 60000 only for a v.f_2 carrying 404 or 410, and c
 * picks 6 for data type 7 and 3 otherwise.
 */
package app.player;

import d.f.b.c.g1;
import d.f.b.c.l2.t;
import d.f.b.c.l2.v;
import d.f.b.c.l2.w;
import d.f.b.c.l2.x;

import java.io.IOException;

public class RetryPolicy extends t {

    public RetryPolicy(PlayerConfig appConfig, boolean flag) {

    }

    @Override
    public long a(w.a info) {
        IOException exception = info.c;
        int count = info.d;
        if (exception instanceof v.f_2) {
            return -9223372036854775807L;
        } else if (exception instanceof x.h_2) {
            return -9223372036854775807L;
        } else if (exception instanceof g1) {
            return -9223372036854775807L;
        } else if (exception instanceof v.d_2 && (((v.d_2) exception).getMessage().equals("java.net.SocketTimeoutException: timeout") && count >= 3)) {
            return -9223372036854775807L;
        }
        else if (exception instanceof v.d_2 && (!((v.d_2) exception).getMessage().equals("java.net.SocketTimeoutException: timeout") && count >= 1)) {
            return -9223372036854775807L;
        }
        // The delay grows by 5000 per count and is capped at 10000: count 0 gives 0, count 1 gives
        // 5000, and count 2 or more gives 10000.
        return Math.min(count * 5000, 10000);
    }

    @Override
    public long b(w.a info) {
        IOException exception = info.c;
        if (exception instanceof v.f_2) {
            int response = ((v.f_2) exception).o;
            if (response == 404 || response == 410) {
                return 60_000;
            }
        }
        return -9223372036854775807L;
    }


    @Override
    public int c(int dataType) {
        return dataType == 7 ? 6 : 3;
    }

}
