package com.solrorio.tuner;

import android.content.Intent;
import android.media.tv.TvContract;
import android.net.Uri;

import com.solrorio.tuner.ui.tvinputsetup.CtvChannelSetupActivity;

import app.setup.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispacherActivityTest {
    private DispacherActivity open(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return Robolectric.buildActivity(DispacherActivity.class, link).create().get();
    }

    @Test
    public void deepLinksSendTheirIntents() {
        DispacherActivity playback = open("cosmidvr://nav/playback/42");
        Intent play = shadowOf(playback).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse("42"), play.getData());
        assertTrue(playback.isFinishing());

        DispacherActivity browse = open("cosmidvr://nav/browse/news");
        assertEquals(TvContract.buildChannelsUriForInput(AppPrefs.getInputId()),
                shadowOf(browse).getNextStartedActivity().getData());

        DispacherActivity premium = open("cosmidvr://nav/premium");
        assertEquals(CtvChannelSetupActivity.class.getName(),
                shadowOf(premium).getNextStartedActivity().getComponent().getClassName());

        DispacherActivity empty = open("cosmidvr://nav");
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }
}
