// Stand-in for ExoPlayer 2's DefaultHlsExtractorFactory (renamed d.f.b.c.h2.t0.g_2). The real
// factory is final, so this one holds it and hands createExtractor on to it.
package d.f.b.c.h2.t0;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class g_2 implements HlsExtractorFactory {
    public final DefaultHlsExtractorFactory real;

    /**
     * payloadReaderFactoryFlags are DefaultTsPayloadReaderFactory.FLAG_*; with
     * exposeCea608WhenMissingDeclarations, TS segments expose a CEA-608 track when the playlist
     * declares no captions.
     */
    public g_2(int payloadReaderFactoryFlags, boolean exposeCea608WhenMissingDeclarations) {
        this.real = new DefaultHlsExtractorFactory(payloadReaderFactoryFlags,
                exposeCea608WhenMissingDeclarations);
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format,
                                                  List<Format> muxedCaptionFormats,
                                                  TimestampAdjuster timestampAdjuster,
                                                  Map<String, List<String>> responseHeaders,
                                                  ExtractorInput sniffingExtractorInput)
            throws IOException {
        return real.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster,
                responseHeaders, sniffingExtractorInput);
    }
}
