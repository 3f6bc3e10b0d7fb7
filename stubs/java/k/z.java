package k;

import java.nio.charset.Charset;

/**
 * Stand-in for OkHttp's {@code HttpUrl} under its renamed name: holds the real URL, with its text in
 * the renamed field {@link #i}.
 */
public final class z {
    /** HttpUrl.Companion */
    public static final b_2 k_3 = new b_2();

    public final okhttp3.HttpUrl real;
    /** url (the text form) */
    public final String i;

    public z(okhttp3.HttpUrl real) {
        this.real = real;
        this.i = real.toString();
    }

    /** HttpUrl.get(String) */
    public static z g(String url) {
        return new z(okhttp3.HttpUrl.get(url));
    }

    /** newBuilder() */
    public a f() {
        return new a(real.newBuilder());
    }

    @Override
    public String toString() {
        return i;
    }

    /** Stand-in for {@code HttpUrl.Builder}: holds the real builder. */
    public static final class a {
        public final okhttp3.HttpUrl.Builder real;

        a(okhttp3.HttpUrl.Builder real) {
            this.real = real;
        }

        /** addQueryParameter(name, value) */
        public a a(String name, String value) {
            real.addQueryParameter(name, value);
            return this;
        }

        /** build() */
        public z b() {
            return new z(real.build());
        }
    }

    /** Stand-in for {@code HttpUrl.Companion}. */
    public static final class b_2 {
        b_2() {
        }

        /**
         * canonicalize$okhttp$default: the Kotlin defaults of the parameters whose bit is set in
         * mask (1 pos, 2 limit, 8 alreadyEncoded, 16 strict, 32 plusIsSpace, 64 unicodeAllowed,
         * 128 charset), then the real canonicalize.
         */
        public static String a(b_2 companion, String s, int pos, int limit, String encodeSet,
                               boolean alreadyEncoded, boolean strict, boolean plusIsSpace,
                               boolean unicodeAllowed, Charset charset, int mask) {
            if ((mask & 1) != 0) pos = 0;
            if ((mask & 2) != 0) limit = s.length();
            if ((mask & 8) != 0) alreadyEncoded = false;
            if ((mask & 16) != 0) strict = false;
            if ((mask & 32) != 0) plusIsSpace = false;
            if ((mask & 64) != 0) unicodeAllowed = false;
            if ((mask & 128) != 0) charset = null;
            return okhttp3.HttpUrl.Companion.canonicalize$okhttp(s, pos, limit, encodeSet, alreadyEncoded,
                    strict, plusIsSpace, unicodeAllowed, charset);
        }
    }
}
