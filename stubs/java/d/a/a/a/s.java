// Plain stand-in for Google Play Billing's table of fixed BillingResult values (renamed d.a.a.a.s).
package d.a.a.a;

public final class s {
    /** SERVICE_DISCONNECTED: the client is not connected. */
    public static final g_2 l = new g_2(-1, "Service connection is disconnected.");

    // The values below are used by the other stand-ins of this package.
    static final g_2 OK = new g_2(0, "");
    static final g_2 SERVICE_TIMEOUT = new g_2(-3, "Timeout communicating with service.");
    static final g_2 ITEM_UNAVAILABLE = new g_2(4, "The requested product is not available for purchase.");
    static final g_2 DEVELOPER_ERROR = new g_2(5, "Invalid arguments provided to the API.");
    static final g_2 ERROR = new g_2(6, "Internal error.");
    static final g_2 ITEM_NOT_OWNED = new g_2(8, "Item is not owned by the user.");

    private s() {
    }
}
