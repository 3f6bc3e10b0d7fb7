/*
 * Concrete EpgSyncService that the boot receiver names as the EPG sync component.
 */
package com.solrorio.tuner.sync;

import app.epg.sync.EpgSyncService;

public class CosmiTunerEpgService extends EpgSyncService {
    public static final String TAG = CosmiTunerEpgService.class.getSimpleName();
}
