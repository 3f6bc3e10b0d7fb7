/*
 * Empty type taken as the last constructor argument by ActivityMonitorData and BoundingRectData.
 */
package app.ads.data;

public class ConstructorToken {
}
