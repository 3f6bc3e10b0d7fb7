/*
 * Empty marker interface with no methods; UiElement implements it as a tag.
 */
package app.ads.api;

public interface AdMarker {
}
