// Plain stand-in for the ad SDK's Metadata data class (served by no registry); it holds nothing.
package app.ads.data;

public final class MetadataImpl extends MetadataBase {
}
