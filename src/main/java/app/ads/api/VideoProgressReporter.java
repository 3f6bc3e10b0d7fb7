/*
 * Subtype of ProgressProvider that adds no methods of its own.
 */
package app.ads.api;

import app.ads.api.model.ProgressProvider;

public interface VideoProgressReporter extends ProgressProvider {
}
