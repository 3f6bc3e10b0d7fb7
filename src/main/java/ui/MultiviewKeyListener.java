/*
 * Drives the 2x2 multiview screen from keys, acting only on key-up events. Arrow keys move
 * MultiviewActivity.selectedIndex around slots 0 to 3, calling clearHighlight before and
 * highlightSelected after each move. Enter and centre open a menu whose clicks go to
 * MenuItemClickListener. Back either releases players and closes the activity or, when the
 * selected slot is in full-screen state 2, restores the grid. The playerStates array shared with
 * MenuItemClickListener, which sets state 2, links the two.
 */
package ui;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.multiview.MultiviewActivity;

import d.f.b.c.s1;

import java.util.ArrayList;

public class MultiviewKeyListener implements View.OnKeyListener
{
    public final MultiviewActivity activity;

    @Override
    public boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        final int keyCode = keyEvent.getKeyCode();
        // Key-down (action 0) is consumed without effect, so everything happens on key-up and a
        // held key does not repeat an action.
        if (keyEvent.getAction() == 0) {
            return true;
        }
        // 4 = back, 82 = menu, 66 = enter, 19..22 = D-pad up/down/left/right, 23 = D-pad center
        if (keyCode != 4) {
            if (keyCode == 82) {
                // The menu key is consumed and does nothing.
                return true;
            }
            if (keyCode != 66) {
                // Arrow keys move the selection around the 2x2 grid, unless a player is full screen (state 2)
                switch (keyCode) {
                    case 19: {
                        // Any action other than key-up is consumed without effect.
                        if (keyEvent.getAction() != 1) {
                            return true;
                        }
                        if (this.activity.playerStates[this.activity.selectedIndex] != 2) {
                            this.activity.clearHighlight();
                            // Up and down both add 2 mod 4, switching rows in the grid 0 1 over 2
                            // 3: slot 1 goes to 3 and slot 3 back to 1.
                            this.activity.selectedIndex = (this.activity.selectedIndex + 2) % 4;
                            this.activity.highlightSelected();
                            return true;
                        }
                        // Returning false in full screen leaves the key unconsumed for other
                        // handlers.
                        return false;
                    }
                    case 20: {
                        if (keyEvent.getAction() != 1) {
                            return true;
                        }
                        if (this.activity.playerStates[this.activity.selectedIndex] != 2) {
                            this.activity.clearHighlight();
                            this.activity.selectedIndex = (this.activity.selectedIndex + 2) % 4;
                            this.activity.highlightSelected();
                            return true;
                        }
                        return false;
                    }
                    case 21: {
                        if (keyEvent.getAction() != 1) {
                            return true;
                        }
                        if (this.activity.playerStates[this.activity.selectedIndex] != 2) {
                            this.activity.clearHighlight();
                            // Left adds 3 mod 4, stepping back one slot with wrap: 0 goes to 3 and
                            // 2 goes to 1.
                            this.activity.selectedIndex = (this.activity.selectedIndex + 3) % 4;
                            this.activity.highlightSelected();
                            return true;
                        }
                        return false;
                    }
                    case 22: {
                        if (keyEvent.getAction() != 1) {
                            return true;
                        }
                        if (this.activity.playerStates[this.activity.selectedIndex] != 2) {
                            this.activity.clearHighlight();
                            // Right steps forward one slot with wrap: 3 goes to 0 and 1 goes to 2.
                            this.activity.selectedIndex = (this.activity.selectedIndex + 1) % 4;
                            this.activity.highlightSelected();
                            return true;
                        }
                        return false;
                    }
                    case 23: {
                        // Centre breaks out of the switch into the same menu code as enter.
                        break;
                    }
                    default: {
                        // Every other key is consumed unhandled.
                        return true;
                    }
                }
            }
            // Enter / center opens the main menu for the selected player
            final MultiviewActivity activity = this.activity;
            final int[] playerStates = activity.playerStates;
            final int selectedIndex = activity.selectedIndex;
            // No menu opens for a full-screen slot, though the key is still consumed.
            if (playerStates[selectedIndex] != 2) {
                final View inflate = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.multiview_main_menu_dialog, null, false);
                final Dialog dialog = new Dialog(activity, R.style.Theme_CustomDialog);
                dialog.setContentView(inflate);
                final ListView listView = (ListView)inflate.findViewById(R.id.ID_MENU);
                final ArrayList<String> list = new ArrayList<>();
                // These labels must match the text MenuItemClickListener compares against.
                list.add("Channels");
                list.add("Full Screen");
                listView.setAdapter(new ChunkInfo(activity, list));
                listView.setSelection(0);
                // The slot index is captured now, so the menu acts on the slot selected when it
                // opened, even if the selection changes later.
                listView.setOnItemClickListener(new MenuItemClickListener(activity, dialog, list, selectedIndex));
                dialog.show();
            }
        }
        else {
            if (keyEvent.getAction() != 1) {
                return true;
            }
            final MultiviewActivity activity = this.activity;
            if (activity.playerStates[activity.selectedIndex] != 2) {
                // releasePlayers runs before finish, so the players are released while the
                // activity is still alive.
                activity.releasePlayers();
                this.activity.finish();
            }
            else {
                // Leave full screen: show every player again and resume the others
                activity.playerParentLayouts[0].setVisibility(View.VISIBLE);
                activity.playerParentLayouts[1].setVisibility(View.VISIBLE);
                // Each slot's layouts are shown again, and any slot in state 2 returns to state 1
                // with the selected-border background, undoing MenuItemClickListener's full-screen
                // step.
                for (int k = 0; k < 4; ++k) {
                    activity.playerLayouts[k].setVisibility(View.VISIBLE);
                    activity.playerRelativeLayouts[k].setVisibility(View.VISIBLE);
                    if (activity.playerViews[k] != null) {
                        activity.playerViews[k].setVisibility(View.VISIBLE);
                    }
                    if (activity.playerStates[k] == 2) {
                        activity.playerStates[k] = 1;
                        activity.playerLayouts[k].setBackgroundResource(R.drawable.linear_border_sel);
                    }
                }
                for (int l = 0; l < 4; ++l) {
                    if (activity.selectedIndex != l) {
                        final s1 player = activity.players[l];
                        if (player != null) {
                            // The other slots' players get p(true) and z(), the counterpart of the
                            // p(false) calls made on entering full screen.
                            player.p(true);
                            activity.players[l].z();
                        }
                    }
                }
            }
        }
        // Every path that reaches here consumes the key.
        return true;
    }

    public MultiviewKeyListener(final MultiviewActivity multiviewActivity) {
        this.activity = multiviewActivity;
    }
}
