/*
 * Holds one public static mutable SharedRegistry field, not assigned in this class.
 */
package app.ads.api;

public class SharedRegistry {
    public static SharedRegistry instance;
}
