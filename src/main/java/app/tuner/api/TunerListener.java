/*
 * Declares an empty listener interface with no methods.
 */
package app.tuner.api;

public interface TunerListener {

}
