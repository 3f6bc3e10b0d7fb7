package com.solrorio.tv.dvr.ui.browse;

import android.os.Bundle;

import app.setup.RecordingsFragment;

/**
 * The recordings browse (main menu "Schedule recordings", the channel options' DVR entry): shows
 * RecordingsFragment as its whole content.
 */
public class DvrBrowseActivity extends c.n.d.p {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            c.p.p.d0.S0(this, new RecordingsFragment(), android.R.id.content);
        }
    }
}
