/*
 * Filters the settings screen's channel list as the user types into the search field. After each
 * edit it collects the channel items whose description or off-state title contains the typed text,
 * ignoring case. It installs that list in the channel adapter and refreshes it. channelItems
 * itself is never changed, and an empty search text matches every item, so clearing the field
 * brings the full list back.
 */
package app.tv.settings.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.solrorio.tuner.tv.settings.OnScreenSettingsActivity;

import app.ui.options.CheckableOption;
import app.ui.options.OptionItem;
import app.ui.options.RadioButtonOption;

import java.util.ArrayList;

public class SettingsSearchWatcher implements TextWatcher {
    public final OnScreenSettingsActivity activity;

    public SettingsSearchWatcher(OnScreenSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        OnScreenSettingsActivity activity = this.activity;
        String searchText = s.toString().toLowerCase();

        if (activity == null) throw null;

        ArrayList<OptionItem> filtered = new ArrayList<>();

        for (int i = 0; i < activity.channelItems.size(); i++) {
            // Every entry must be a RadioButtonOption or this cast throws.
            CheckableOption item = (RadioButtonOption) activity.channelItems.get(i);
            String offTitle = "";
            String description = "";

            try {
                offTitle = item.offTitle;
                description = item.description;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Case is ignored: "bbc" and "BBC" both match a title "BBC One".
            if (description.toLowerCase().contains(searchText) || offTitle.toLowerCase().contains(searchText)) {
                filtered.add(item);
            }
        }

        // A new list is assigned instead of editing the adapter's current one, so each filter pass
        // starts again from channelItems.
        activity.channelAdapter.items = filtered;
        activity.channelAdapter.notifyDataSetChanged();
    }
}
