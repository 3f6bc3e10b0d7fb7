/*
 * Implements d0 with six overrides whose bodies are empty, so each call to them does nothing. The
 * constructor takes a RecordingSession but keeps no reference to it. RecordingSession passes a new
 * instance to ExtractorLoader when it starts recording.
 */
package app.tuner.recording;

import d.f.b.c.h2.c0;
import d.f.b.c.h2.d0;
import d.f.b.c.h2.w;
import d.f.b.c.h2.z;

import java.io.IOException;

public class RecordingAnalyticsListener implements d0 {

    public RecordingAnalyticsListener(RecordingSession session) {
    }

    @Override // d.f.b.c.h2.d0
    public void F(int index, c0.a periodId, w loadInfo, z loadData) {
    }

    @Override // d.f.b.c.h2.d0
    public void J(int index, c0.a periodId, w loadInfo, z loadData) {
    }

    @Override // d.f.b.c.h2.d0
    public void U(int index, c0.a periodId, w loadInfo, z loadData, IOException error, boolean canceled) {
    }

    @Override // d.f.b.c.h2.d0
    public void e(int index, c0.a periodId, z loadData) {
    }

    @Override // d.f.b.c.h2.d0
    public void i(int index, c0.a periodId, w loadInfo, z loadData) {
    }

    @Override // d.f.b.c.h2.d0
    public void m(int index, c0.a periodId, z loadData) {
    }
}
