/*
 * Shows a side panel that lists channels for picking an EPG id, with the entry matching the
 * CURR_EPGID extra pre-checked. onCreate reads the intent extras and shows a processing title.
 * Each onStart sizes the window, sets an empty adapter and runs ChannelLoadTask. Its background
 * step loads and sorts channels, and onPostExecute builds ChannelSaveItem rows, installs
 * ChannelAdapter and attaches the key and search handlers. A null load result closes the panel
 * through showEpgErrorAndFinish.
 */
package com.solrorio.tuner.tv.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;

import c.w.d.o;
import c.z.j0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.XMLChannel;

import app.tv.settings.ui.BaseItemListAdapter;
import app.tv.settings.ui.ChannelSaveItem;
import app.tv.settings.ui.SettingsKeyHandler;
import app.tv.settings.ui.SettingsSearchWatcher;
import app.ui.options.OptionItem;
import app.ui.options.RadioButtonOption;
import app.player.ad.ChannelRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnScreenSettingsActivity extends Activity {
    public static Context instance = null;
    public final String logTag = OnScreenSettingsActivity.class.getSimpleName();
    public static TextView titleView = null;
    public ArrayList<XMLChannel> channels = new ArrayList<XMLChannel>();
    public ChannelRecord playbackSettings;
    public String epgId;
    public String title;
    public VerticalGridView channelGrid;
    public EditText searchField;
    /**
     * Cleared and refilled by each load, then passed to a new ChannelAdapter.
     */
    public List<OptionItem> channelItems = new ArrayList<OptionItem>();
    public ChannelAdapter channelAdapter;
    /**
     * Set after the first successful load, so later onStart runs add the item decoration and the
     * text watcher only once.
     */
    private boolean gridListenersAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActionBar()!=null) {
            getActionBar().hide();
        }
        if(instance == null) {
            instance = this;
        }
        setContentView(R.layout.activity_quick_set_epg);

        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        epgId = intent.getStringExtra("CURR_EPGID");

        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getString(R.string.processing));
    }

    /**
     * Shows the EPG error as a long toast and closes the given activity; used when loading returns
     * no channels.
     */
    public static void showEpgErrorAndFinish(final OnScreenSettingsActivity activity) {
        Toast.makeText(activity, R.string.edit_channel_epg_error, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        wlp.width = getResources().getDimensionPixelSize(R.dimen.side_panel_width);
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wlp);
        searchField = (EditText) findViewById(R.id.edit_text);
        channelGrid = (VerticalGridView) findViewById(R.id.list);
        // An empty adapter is attached at once, so the grid has one while loading runs.
        channelGrid.setAdapter(new ChannelAdapter(this, null));


        // A new task runs on every onStart, so returning to the panel reloads and rebuilds the
        // list.
        ChannelLoadTask load_task = new ChannelLoadTask(this){
            @Override
            public void onPostExecute(ArrayList<XMLChannel> channel_list){
                ArrayList<XMLChannel> clist = channel_list;
                    if (clist != null){
                        channels = clist;
                        try{
                            int selectedIndex = -1;
                            playbackSettings = PlaybackQuickSettingsActivity.currentChannel;
                            titleView.setText(title);
                            channelItems.clear();
                            // Each channel becomes a ChannelSaveItem with its display name, id and
                            // hash code; the index whose id equals epgId is remembered, and if
                            // several match the last one wins.
                            for(int i=0; i < channels.size(); i++){
                                int channelKey = channels.get(i).getHashCode();
                                ChannelSaveItem item = new ChannelSaveItem(OnScreenSettingsActivity.this,
                                                            channels.get(i).getDisplayName(), channels.get(i).getId(), channelKey);
                                channelItems.add(item);
                                // A channel with a null id throws here, which goes to the catch,
                                // shows a toast and closes the panel.
                                if(channels.get(i).getId().equals(epgId)) {
                                    selectedIndex = i;
                                }
                            }
                            // With no match, including a null epgId, no item is checked. The cast
                            // requires the item to be a RadioButtonOption; a failed cast goes to
                            // the same catch.
                            if(selectedIndex > -1) {
                                ((RadioButtonOption)(channelItems.get(selectedIndex))).setChecked(true);
                            }

                        } catch (Exception e) {
                            String sorryMessage = getString(R.string.toast_error_sorry);
                            Toast.makeText(OnScreenSettingsActivity.this, sorryMessage, Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }

                        WindowManager.LayoutParams wparams = getWindow().getAttributes();
                        wparams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        wparams.width = getResources().getDimensionPixelSize(R.dimen.side_panel_width);
                                wparams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        getWindow().setAttributes(wparams);
                        // Asks for the soft keyboard to stay hidden for this window even though it
                        // holds a search field.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        searchField = (EditText) findViewById(R.id.edit_text);
                        channelGrid = (VerticalGridView) findViewById(R.id.list);
                        channelGrid.setHasFixedSize(true);
                        channelAdapter = new ChannelAdapter(OnScreenSettingsActivity.this, channelItems);
                        channelGrid.setAdapter(channelAdapter);
                        // Without this guard each reload would add another decoration to the same
                        // grid.
                        if(!gridListenersAdded) {
                            o decoration = new o(OnScreenSettingsActivity.this, 1);
                            channelGrid.addItemDecoration(decoration);
                        }
                        // The key intercept listener is replaced rather than added, so it needs no
                        // guard.
                        channelGrid.setOnKeyListener(null);
                        channelGrid.setOnKeyInterceptListener(new SettingsKeyHandler(OnScreenSettingsActivity.this));
                        if(!gridListenersAdded) {
                            searchField.addTextChangedListener(new SettingsSearchWatcher(OnScreenSettingsActivity.this));
                            gridListenersAdded = true;
                        }
                    }else{
                        showEpgErrorAndFinish(OnScreenSettingsActivity.this);
                    }
                }

                @Override
                public void onPreExecute(){
                    // Runs on the main thread before loading and puts the processing text back on
                    // reloads; it reads the string through the static instance.
                    titleView.setText(OnScreenSettingsActivity.instance.getString(R.string.processing));
                }
            };
            load_task.execute();
    }

    /**
     * Loads channels off the main thread; onStart subclasses it to handle the result.
     */
    public static class ChannelLoadTask extends AsyncTask<Void, Void, ArrayList<XMLChannel>> {
        public final Context context;
        public ArrayList<XMLChannel> channelList = new ArrayList<XMLChannel>();

        public ChannelLoadTask(Context context) {
            this.context = context;
        }

        @Override
        public ArrayList<XMLChannel> doInBackground(Void... epgId) {
            // A null or empty result from j0.S0 becomes null, which the caller treats as an error;
            // otherwise the list is sorted in place with XMLChannel.DisplayNameComparator.
            channelList = j0.S0(context, "multi");
            if(channelList != null && channelList.size() > 0){
                Collections.sort(channelList, XMLChannel.DisplayNameComparator);
                return channelList;
            }
            return null;
        }
    }


    /**
     * Adds nothing to BaseItemListAdapter beyond passing the activity and item list through.
     */
    public static class ChannelAdapter extends BaseItemListAdapter {
        public ChannelAdapter(Activity activity, List<OptionItem> list) {
            super(activity, list);
        }
    }
}
