/*
 * Empty final class with no fields or methods.
 */
package app.ads.data;

public final class NullEventData {
}
