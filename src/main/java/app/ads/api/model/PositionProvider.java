/*
 * Single-method interface returning an integer position.
 */
package app.ads.api.model;

public interface PositionProvider {
    int getPosition();
}
