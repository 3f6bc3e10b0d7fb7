// Stand-in for ExoPlayer 2's DefaultRenderersFactory (renamed d.f.b.c.n0): the real factory. The
// app sets the fields b (extension renderer mode), d_4 (decoder fallback) and f (asynchronous
// buffer queueing) directly; they are handed to the real setters each time renderers are made.
package d.f.b.c;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class n0 extends DefaultRenderersFactory {
    /** extensionRendererMode: 0 off, 1 on, 2 prefer */
    public int b = EXTENSION_RENDERER_MODE_OFF;
    /** enableDecoderFallback */
    public boolean d_4;
    /** enableAsyncQueueing */
    public boolean f;

    public n0(Context context) {
        super(context);
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler,
                                      VideoRendererEventListener videoRendererEventListener,
                                      AudioRendererEventListener audioRendererEventListener,
                                      TextOutput textRendererOutput,
                                      MetadataOutput metadataRendererOutput) {
        setExtensionRendererMode(b);
        setEnableDecoderFallback(d_4);
        experimentalSetAsynchronousBufferQueueingEnabled(f);
        return super.createRenderers(eventHandler, videoRendererEventListener,
                audioRendererEventListener, textRendererOutput, metadataRendererOutput);
    }
}
