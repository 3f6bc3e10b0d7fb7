/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package d.d.a.h.base;

public interface Marker {
}
