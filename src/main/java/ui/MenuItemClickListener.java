/*
 * Handles a choice in the per-slot menu of the multiview screen. The menu dialog closes first;
 * "Channels" then opens a second dialog of channel groups, and "Full Screen" enlarges the slot
 * whose index was fixed when the menu was built. Full screen hides the other three slots' layouts
 * and player views, calls p(false) and z() on their players, and marks the chosen slot with state
 * 2. MultiviewKeyListener reads that state to block navigation and to restore the grid on back.
 */
package ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.multiview.MultiviewActivity;

import d.f.b.c.s1;

import java.util.ArrayList;

public class MenuItemClickListener implements AdapterView.OnItemClickListener
{
    public final MultiviewActivity activity;
    public final Dialog menuDialog;
    /**
     * Menu labels in shown order; the clicked position indexes into this list.
     */
    public final ArrayList items;
    /**
     * Grid slot, 0 to 3, selected when the menu opened; it decides which layouts are hidden.
     */
    public final int index;

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        this.menuDialog.cancel();
        this.menuDialog.dismiss();
        final StringBuilder sb = new StringBuilder();
        sb.append("arrayList.get(i) : ");
        sb.append(this.items.get(n));
        // Labels are matched by exact text, so they must equal the strings MultiviewKeyListener
        // puts into the menu.
        if (this.items.get(n).equals("Channels")) {
            final MultiviewActivity activity = this.activity;
            final View inflate = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.multiview_main_menu_dialog, null, false);
            final Dialog dialog = new Dialog(activity, R.style.Theme_CustomDialog);
            dialog.setContentView(inflate);
            final ListView listView = (ListView)inflate.findViewById(R.id.ID_MENU);
            final ArrayList<String> list = new ArrayList<>();
            list.add("All Channels");
            if (activity.category != null && !activity.category.equals("Favorites")) {
                activity.category.equals("All Channels");
            }
            // The list always starts with "All Channels", followed by each channelGroups entry's
            // number in order, so list positions are one ahead of channelGroups indices.
            for (int i = 0; i < MultiviewActivity.channelGroups.size(); ++i) {
                list.add(MultiviewActivity.channelGroups.get(i).number);
            }
            listView.setAdapter(new ChunkInfo(activity, list));
            listView.setSelection(0);
            listView.setOnItemClickListener(new ChannelSelectListener(activity, list, dialog));
            dialog.show();
        }
        else if (this.items.get(n).equals("Full Screen")) {
            final MultiviewActivity activity = this.activity;
            final int[] playerStates = activity.playerStates;
            final int k = this.index;
            // Only a slot in state 1 can go full screen; in any other state the click just closes
            // the menu.
            if (playerStates[k] == 1) {
                // Hide the row and column parts that do not hold the chosen player
                if (k == 0) {
                    // Example: slot 0 hides row layout 1 and slot 1, leaving row 0 showing only
                    // slot 0; slot 2 instead hides row layout 0 and slot 3.
                    activity.playerParentLayouts[1].setVisibility(View.GONE);
                    activity.playerLayouts[1].setVisibility(View.GONE);
                    activity.playerRelativeLayouts[1].setVisibility(View.GONE);
                }
                else if (k == 1) {
                    activity.playerParentLayouts[1].setVisibility(View.GONE);
                    activity.playerLayouts[0].setVisibility(View.GONE);
                    activity.playerRelativeLayouts[0].setVisibility(View.GONE);
                }
                else if (k == 2) {
                    activity.playerParentLayouts[0].setVisibility(View.GONE);
                    activity.playerLayouts[3].setVisibility(View.GONE);
                    activity.playerRelativeLayouts[3].setVisibility(View.GONE);
                }
                else if (k == 3) {
                    activity.playerParentLayouts[0].setVisibility(View.GONE);
                    activity.playerLayouts[2].setVisibility(View.GONE);
                    activity.playerRelativeLayouts[2].setVisibility(View.GONE);
                }
                for (int j = 0; j < 4; ++j) {
                    String.valueOf(k);
                    // Slots whose player view is still null are skipped.
                    if (j != k && activity.playerViews[j] != null) {
                        activity.playerViews[j].setVisibility(View.GONE);
                        String.valueOf(j);
                    }
                }
                // Pause every player except the selected one
                for (int l = 0; l < 4; ++l) {
                    if (activity.selectedIndex != l) {
                        final s1 player = activity.players[l];
                        // Slots without a player are left alone.
                        if (player != null) {
                            player.p(false);
                            activity.players[l].z();
                        }
                    }
                }
                // The chosen slot's highlight is cleared while it fills the screen;
                // MultiviewKeyListener puts the selected border back when leaving.
                activity.playerLayouts[activity.selectedIndex].setBackgroundResource(R.color.trans);
                // State 2 makes MultiviewKeyListener refuse arrows and the menu, and turns back
                // into a restore of the grid.
                activity.playerStates[k] = 2;
            }
        }
    }

    public MenuItemClickListener(final MultiviewActivity activity, final Dialog menuDialog, final ArrayList items, final int index) {
        this.activity = activity;
        this.menuDialog = menuDialog;
        this.items = items;
        this.index = index;
    }
}
