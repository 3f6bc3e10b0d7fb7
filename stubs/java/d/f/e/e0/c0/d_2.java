package d.f.e.e0.c0;

import com.google.gson.internal.sql.SqlTypesSupport;

/** Stand-in for Gson's {@code internal.sql.SqlTypesSupport} under its renamed name. */
public final class d_2 {
    /** SUPPORTS_SQL_TYPES */
    public static final boolean a_5 = SqlTypesSupport.SUPPORTS_SQL_TYPES;

    private d_2() {
    }
}
