package app.recording;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.tv.TvContract;

import app.setup.AppPrefs;
import host.tv.TvProviderStandIn;
import start.TvApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RecordingRequestMapperTest {
    @Test
    public void aStoredRecordingBecomesTheRowOfItsRecordedProgramme() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        long channel = ContentUris.parseId(TvApp.addChannel("Harbor News", "http://localhost/1.ts"));
        List<ChunkInfo> stored = new d.f.e.j_2().e("[{\"b\":\"Harbor News\",\"k\":\"Morning Bulletin\","
                + "\"i\":\"file:///recording/1\",\"d\":1000,\"l\":61000,\"n\":60000,\"g\":\"News,Local,\","
                + "\"h\":\"NEWS\",\"p\":\"3\",\"q\":\"Tides\",\"r\":\"2\"}]", new RecordingListToken().b);
        RecordingRequestMapper mapper = new RecordingRequestMapper(app);
        ContentValues row = mapper.apply(stored.get(0)).a();
        assertEquals(AppPrefs.getInputId(), row.getAsString(TvContract.RecordedPrograms.COLUMN_INPUT_ID));
        assertEquals(channel, (long) row.getAsLong(TvContract.RecordedPrograms.COLUMN_CHANNEL_ID));
        assertEquals("Morning Bulletin", row.getAsString(TvContract.RecordedPrograms.COLUMN_TITLE));
        assertEquals("Tides", row.getAsString(TvContract.RecordedPrograms.COLUMN_EPISODE_TITLE));
        assertEquals("3", row.getAsString(TvContract.RecordedPrograms.COLUMN_EPISODE_DISPLAY_NUMBER));
        assertEquals("2", row.getAsString(TvContract.RecordedPrograms.COLUMN_SEASON_DISPLAY_NUMBER));
        assertEquals("News,Local", row.getAsString(TvContract.RecordedPrograms.COLUMN_BROADCAST_GENRE));
        assertEquals("file:///recording/1", row.getAsString(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI));
        assertEquals(60000L, (long) row.getAsLong(TvContract.RecordedPrograms.COLUMN_RECORDING_DURATION_MILLIS));
        assertEquals(61000L, (long) row.getAsLong(TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS));
        // an episode number that is not a number
        stored.get(0).p = "three";
        try {
            mapper.apply(stored.get(0));
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
