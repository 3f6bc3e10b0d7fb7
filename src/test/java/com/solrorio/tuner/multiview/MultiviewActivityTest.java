package com.solrorio.tuner.multiview;

import android.content.SharedPreferences;
import android.media.tv.TvContract;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrorio.tuner.R;

import host.server.StandInServers;
import host.tv.TvProviderStandIn;
import start.TvApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiviewActivityTest {
    private StandInServers servers;
    private ActivityController<MultiviewActivity> controller;
    private MultiviewActivity activity;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (servers != null) servers.stop();
    }

    /** A key of the remote, down and up, as the grid hears it. */
    private void press(int keyCode) {
        View grid = activity.findViewById(R.id.activity_multiview);
        activity.keyListener.onKey(grid, keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.keyListener.onKey(grid, keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the row of the open menu whose text ends with label, and returns the texts of all its rows. */
    private List<String> choose(String label) {
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.ID_MENU);
        List<String> rows = new ArrayList<>();
        int chosen = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.ID_CHANNEL_NAME))).getText().toString());
            if (chosen < 0 && rows.get(i).endsWith(label)) chosen = i;
        }
        menu.performItemClick(null, chosen, chosen);
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    @Test
    public void channelsChosenFromTheGroupMenuPlayInTheSelectedSlots() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        TvApp.sync(TvApp.playlistService(servers.baseUrl()));
        controller = Robolectric.buildActivity(MultiviewActivity.class).setup();
        activity = controller.get();

        // the selection moves around the 2x2 grid: right to slot 1, down to 3, left to 2, up to 0
        List<Integer> slots = new ArrayList<>();
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_UP}) {
            press(key);
            slots.add(activity.selectedIndex);
        }
        assertEquals(List.of(1, 3, 2, 0), slots);

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of("Channels", "Full Screen"), choose("Channels"));
        assertEquals(List.of("All Channels", "News", "Sports"), choose("Sports"));
        assertEquals(List.of("4 Ridge Football", "5 Coast Cycling"), choose("Ridge Football"));
        assertEquals(servers.baseUrl() + "/live/demo/demo123/201.ts", activity.urls[0]);
        assertEquals(activity.urls[0], activity.players[0].getCurrentMediaItem().playbackProperties.uri.toString());
        // prepared: loading the stream, or done with it
        assertTrue(activity.players[0].z() != 1 || activity.players[0].getPlayerError() != null);

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        choose("Channels");
        choose("All Channels");
        choose("Harbor News");
        assertEquals(servers.baseUrl() + "/live/demo/demo123/101.ts", activity.urls[1]);
        assertEquals(activity.urls[1], activity.players[1].getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(servers.baseUrl() + "/live/demo/demo123/201.ts", activity.urls[0]);
    }

    @Test
    public void groupsRemovedSinceTheLastVisitAreNotOffered() {
        SharedPreferences groups = RuntimeEnvironment.getApplication().getSharedPreferences("channelGroups", 0);
        groups.edit().putString("PL:Local", "News,Sports,").commit();
        Robolectric.buildActivity(MultiviewActivity.class).setup().pause().stop().destroy();
        groups.edit().clear().commit();
        controller = Robolectric.buildActivity(MultiviewActivity.class).setup();
        activity = controller.get();

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        choose("Channels");
        assertEquals(List.of("All Channels"), choose("All Channels"));
    }
}
