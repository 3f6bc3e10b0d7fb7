/*
 * Keeps a text label in step with a NumberPicker. Each time the value changes, the label is
 * rebuilt from a localized prefix followed by the new number, for example prefix + 42; oldVal is
 * not used.
 */
package app.tv.settings.ui;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.tv.settings.OnScreenChNActivity;

public class ChannelNumberChangeListener implements NumberPicker.OnValueChangeListener {
    public final OnScreenChNActivity activity;
    public final TextView channelText;

    public ChannelNumberChangeListener(OnScreenChNActivity activity, TextView channelText) {
        this.activity = activity;
        this.channelText = channelText;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        channelText.setText(activity.getString(R.string.New_channel_no) + newVal);
    }
}
