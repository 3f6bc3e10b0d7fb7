/*
 * View host that also hands out a ProgressReporter through getPlayerData.
 */
package app.ads.api;

import app.ads.api.model.ProgressReporter;

public interface AdContainer extends ViewHost {
    ProgressReporter getPlayerData();
}
