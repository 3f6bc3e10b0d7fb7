/*
 * Shows a side panel listing every genre label, each as a selection item built against the current
 * channel's stored genres. onCreate reads the TITLE extra and takes the channel record from
 * PlaybackQuickSettingsActivity.currentChannel. onStart sizes the window, pairs each label from
 * genre_labels with the TunerConfig.GENRES entry at the same index, and fills a VerticalGridView
 * through GenreAdapter. getChannelGenres supplies the genres already set on the channel, and every
 * GenreSelectionItem receives the same channelSelections list.
 */
package com.solrorio.tuner.tv.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.XMLChannel;

import app.tv.settings.ui.BaseItemListAdapter;
import app.tv.settings.ui.GenreSelectionItem;
import app.ui.options.OptionItem;
import app.cache.playlist.ChannelBuilder;
import app.tuner.TunerConfig;
import app.cache.playlist.ToastHelper;
import app.player.ad.ChannelRecord;
import app.player.ad.AttributeMap;

import java.util.ArrayList;
import java.util.List;

public class OnScreenGenresActivity extends Activity {
    public static Context instance = null;
    public final String logTag = OnScreenGenresActivity.class.getSimpleName();
    public static TextView titleView = null;
    private ArrayList<XMLChannel> channels = new ArrayList<XMLChannel>();
    public String[] genres;
    public String title;
    public ToastHelper noticeDialog = null;
    public ChannelRecord playbackSettings;
    public VerticalGridView genreGrid;

    public class GenreAdapter extends BaseItemListAdapter {
        public GenreAdapter(Activity activity, List<OptionItem> list) {
            super(activity, list);
        }
    }

    /**
     * Returns the parsed channel_genres attribute of playbackSettings. It returns an empty array
     * when the record, its attribute map or the attribute is missing, or when parsing yields null
     * or nothing. If an exception occurs before parsing completes, the preallocated array of
     * TunerConfig.GENRES.length null entries is returned.
     */
    public final String[] getChannelGenres(){
        String[] value = new String[TunerConfig.GENRES.length];
        try{
            if(playbackSettings != null && playbackSettings.d()!=null &&
                    playbackSettings.d().a("channel_genres") != null){
                // The attribute value is cast to String, so a non-string value throws
                // ClassCastException into the general catch.
                value = ChannelBuilder.parseGenres((String)playbackSettings.d().a("channel_genres"));
            }else{
                return new String[0];
            }
        }catch(AttributeMap.AttributeException e){

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if(value != null && value.length >0){
            return value;
        }else{
            return new String[0];
        }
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

        genreGrid = (VerticalGridView) findViewById(R.id.list);
        // An adapter with no items is set first, so the grid has one while the items are built; it
        // is replaced at the end of onStart.
        GenreAdapter channelAdapter = new GenreAdapter(this, null);
        genreGrid.setAdapter(channelAdapter);
        genreGrid.requestFocus();

        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        ArrayList<String> channelSelections = new ArrayList<String>();
        try{
            // Replaces the processing text that onCreate put on the static titleView.
            titleView.setText(this.title);
            // Labels and TunerConfig.GENRES are paired by index, so their lengths must match. A
            // mismatch throws and lands in the sorry-toast path.
            String[] list = instance.getResources().getStringArray(R.array.genre_labels);
            if(list.length != TunerConfig.GENRES.length){
                throw new IllegalArgumentException("Genre data mismatch");
            }else{
                genres = list;
            }
            // Loaded once and passed to every item, together with the one channelSelections list
            // that all items share.
            String[] selectedGenres = getChannelGenres();
            for(int m = 0; m < genres.length; m++){
                String selectedGenre = null;
                if(m >= 0 && m < TunerConfig.GENRES.length){
                    // Label m and TunerConfig.GENRES[m] go into the same item, which is why the
                    // lengths were checked above.
                    selectedGenre = TunerConfig.GENRES[m];
                }
                if(selectedGenre != null) {
                    GenreSelectionItem item = new GenreSelectionItem(this, genres[m], "", selectedGenre, selectedGenres, channelSelections);
                    items.add(item);
                }
            }
        } catch (Exception e) {
            // Any failure, including the length mismatch, shows a toast and closes the panel
            // before the filled adapter is set.
            String sorryMessage = getString(R.string.toast_error_sorry);
            Toast.makeText(this, sorryMessage, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The panel layout is applied again after the items are built.
        WindowManager.LayoutParams wparams = getWindow().getAttributes();
        wparams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        wparams.width = getResources().getDimensionPixelSize(R.dimen.side_panel_width);
        wparams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wparams);

        genreGrid = (VerticalGridView) findViewById(R.id.list);
        channelAdapter = new GenreAdapter(this, items);
        genreGrid.setAdapter(channelAdapter);
        genreGrid.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActionBar()!=null) {
            getActionBar().hide();
        }
        // Only the first instance created while none is held becomes the static instance; onStart
        // reads the genre labels through it.
        if(instance == null) {
            instance = this;
        }
        setContentView(R.layout.activity_quick_settings);
        noticeDialog = new ToastHelper(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getString(R.string.processing));
        try{
            // Captured here, before onStart reads it through getChannelGenres.
            playbackSettings = PlaybackQuickSettingsActivity.currentChannel;
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
