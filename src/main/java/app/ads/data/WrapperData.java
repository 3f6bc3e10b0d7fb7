/*
 * Final subtype of WrapperBase that adds no members of its own.
 */
package app.ads.data;

public final class WrapperData extends WrapperBase {
}
