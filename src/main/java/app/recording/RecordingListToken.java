/*
 * Empty subclass fixing the generic base's type argument to List<ChunkInfo>.
 */
package app.recording;

import java.util.List;

public class RecordingListToken extends d.f.e.f0.a<List<ChunkInfo>> {
}
