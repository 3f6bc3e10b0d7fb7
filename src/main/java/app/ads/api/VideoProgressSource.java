/*
 * Another ProgressProvider subtype that adds no methods of its own.
 */
package app.ads.api;

import app.ads.api.model.ProgressProvider;

public interface VideoProgressSource extends ProgressProvider {
}
