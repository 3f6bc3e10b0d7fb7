/*
 * Implements d0 with only a constructor, which ignores its TvRecordingSession argument.
 */
package app.tuner.recording;

import d.f.b.c.h2.d0;

public class ProgramAnalyticsListener implements d0 {

    public ProgramAnalyticsListener(TvRecordingSession session) {
    }
}
