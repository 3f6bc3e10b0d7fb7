// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (renamed d.f.b.c.d2.e_2): holds the real
// factory.
package d.f.b.c.d2;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public final class e_2 {
    public final DefaultExtractorsFactory real = new DefaultExtractorsFactory();

    /** setTsExtractorMode (TsExtractor.MODE_*: 0 multi-PMT, 1 single PMT, 2 HLS) */
    public e_2 d(int mode) {
        real.setTsExtractorMode(mode);
        return this;
    }

    /** setTsExtractorFlags (DefaultTsPayloadReaderFactory.FLAG_*) */
    public e_2 e(int flags) {
        real.setTsExtractorFlags(flags);
        return this;
    }
}
