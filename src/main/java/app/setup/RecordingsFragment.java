package app.setup;

import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.os.Bundle;
import android.text.format.DateUtils;

import app.cache.playlist.ChannelUtils;

import c.p.v.n0;
import c.p.v.o0;

import com.solrorio.tuner.R;

import java.util.List;

/**
 * The recordings (main menu 1005): the app's recorded programmes in the TV provider, newest first,
 * each with its start and length. Choosing one plays it in the TV app, through the intent the
 * framework gives a recorded programme (ACTION_VIEW with its row's URI).
 */
public class RecordingsFragment extends c.p.p.d0 {

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        return new n0.a(N(R.string.setup_guidedstep_mainmenu_option5),
                N(R.string.setup_guidedstep_mainmenu_option5desc), "", null);
    }

    @Override
    public void c1(List<o0> actions, Bundle savedInstanceState) {
        try (Cursor cursor = s().getContentResolver().query(TvContract.RecordedPrograms.CONTENT_URI, null,
                null, null, TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                d.f.b.f.a.a.g.f_2 recording = d.f.b.f.a.a.g.f_2.fromCursor(cursor);
                o0.a builder = new o0.a(s());
                builder.b = recording.h;
                // a channel recording has no programme title: the channel's name stands for it
                builder.c_4 = recording.y != null ? recording.y : ChannelUtils.getChannelNameById(
                        s().getContentResolver(), AppPrefs.getInputId(), recording.d_4);
                builder.e = DateUtils.formatDateTime(s(), recording.v, DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME) + ", " + DateUtils.formatElapsedTime(recording.p / 1000);
                actions.add(builder.n());
            }
        }
    }

    @Override
    public void i1(o0 action) {
        O0(new Intent(Intent.ACTION_VIEW, TvContract.buildRecordedProgramUri(action.a)));
    }
}
