/*
 * Declares an empty abstract base type for the ad package; it has no members.
 */
package app.player.ad;

public abstract class AdBase {
}
