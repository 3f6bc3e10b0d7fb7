/*
 * Shows a side-panel dialog for choosing a channel number from 1 to 10000, starting at the number
 * passed in as CURR_CHNO. onCreate reads the intent extras and parses the starting number. onStart
 * then sizes the window as an end-edge panel, configures the NumberPicker and hands the views to
 * ChannelNumberChangeListener and ChannelNumberSaveListener. The static instance and titleView are
 * cleared in onDestroy only when they still belong to this activity.
 */
package com.solrorio.tuner.tv.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.XMLChannel;

import app.tv.settings.ui.ChannelNumberChangeListener;
import app.tv.settings.ui.ChannelNumberSaveListener;
import app.cache.playlist.ToastHelper;
import app.player.ad.ChannelRecord;

import java.util.ArrayList;

public class OnScreenChNActivity extends Activity {
    /**
     * Set by the first instance created while none is held and cleared when that instance is
     * destroyed, so later instances do not replace it meanwhile.
     */
    public static Context instance = null;
    public final String logTag = OnScreenChNActivity.class.getSimpleName();
    public static TextView titleView = null;
    private ArrayList<XMLChannel> channels = new ArrayList<XMLChannel>();
    public String currentChannelNo;
    public String channelTitle;
    public ToastHelper noticeDialog = null;
    public ChannelRecord playbackSettings;
    public String channelNumber;
    public String statusFlag = "no";
    public int gotoChannelNumber = 0;

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // Width comes from side_panel_width and height fills the screen, anchored to the end edge
        // and centred vertically.
        wlp.width = getResources().getDimensionPixelSize(R.dimen.side_panel_width);
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wlp);

        try{

            // Any failure while wiring the views, such as a missing view id, lands in the catch,
            // which shows a toast and closes the panel.
            playbackSettings = PlaybackQuickSettingsActivity.currentChannel;
            ((TextView) findViewById(R.id.title)).setText(this.channelTitle);

            final TextView settingView = (TextView) findViewById(R.id.tv);
            final NumberPicker picker = (NumberPicker) findViewById(R.id.np);
            Button button = (Button) findViewById(R.id.button1);

            picker.setMinValue(1);
            picker.setMaxValue(10000);
            picker.setOnLongPressUpdateInterval(10);
            // Values outside 1..10000, including the 0 left by a failed parse, leave the picker's
            // value untouched by this code.
            if(gotoChannelNumber > 0 && gotoChannelNumber <= 10000){
                picker.setValue(gotoChannelNumber);
            }
            // Wrapping lets the wheel go from 10000 straight to 1 and back.
            picker.setWrapSelectorWheel(true);

            picker.setOnValueChangedListener(new ChannelNumberChangeListener(this, settingView));

            button.setOnClickListener(new ChannelNumberSaveListener(this, settingView, picker));

        } catch (Exception e) {
            String sorryMessage = getString(R.string.toast_error_sorry);
            Toast.makeText(this, sorryMessage, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The panel layout is applied again after the views are wired.
        WindowManager.LayoutParams wparams = getWindow().getAttributes();
        wparams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        wparams.width = getResources().getDimensionPixelSize(R.dimen.side_panel_width);
        wparams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wparams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActionBar()!=null) {
            getActionBar().hide();
        }
        if(instance == null) {
            instance = this;
        }
        setContentView(R.layout.activity_quick_numbers);

        noticeDialog = new ToastHelper(this);
        Intent intent = getIntent();
        channelTitle = intent.getStringExtra("TITLE");
        currentChannelNo = intent.getStringExtra("CURR_CHNO");

        // A missing or non-numeric extra throws NumberFormatException and leaves gotoChannelNumber
        // at 0; "42" gives 42.
        try{
            gotoChannelNumber = Integer.parseInt(currentChannelNo);
        } catch(NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }

        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getString(R.string.processing));
    }

    @Override
    public void onDestroy() {
        // Cleared only when this activity is the held instance, so destroying a later copy does
        // not drop the first one's reference.
        if(instance == this) {
            instance = null;
        }
        // titleView is reassigned by every onCreate, so it is cleared only when its view belongs
        // to this activity.
        if(titleView != null && titleView.getContext() == this) {
            titleView = null;
        }
        super.onDestroy();
    }
}
