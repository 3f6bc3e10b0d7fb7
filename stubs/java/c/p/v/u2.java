// Stand-in for androidx.leanback.widget.SpeechRecognitionCallback (renamed c.p.v.u2): a() is
// recognizeSpeech.
package c.p.v;

import androidx.leanback.widget.SpeechRecognitionCallback;

@SuppressWarnings("deprecation")
public interface u2 extends SpeechRecognitionCallback {
    void a();

    @Override
    default void recognizeSpeech() {
        a();
    }
}
