/*
 * Edits one entry of HdHomeRunSetupStep.lineups, chosen by the "chanpointer" index read from u_2.
 * c1 builds editable actions for the number, name, EPG id, logo and group, plus an EPG picker
 * listing HdHomeRunSetupStep.channels; f1 adds Save and Cancel. Typing in the EPG id field filters
 * the picker in l1. Picking an entry in o1 copies its id and icon into the EPG id and logo fields.
 * On Save, i1 writes the edited fields back into the shared lineup entry. Action ids link these
 * methods: 100 to 104 for fields, 5 for the picker, 6000 plus the channel index for picker
 * entries, and 9 and 1 for the buttons.
 */
package app.setup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.TunerApiModels;

import java.util.ArrayList;
import java.util.List;

public class EditChannelFragment extends c.p.p.d0 {
    public static final String editChannelTag = EditChannelFragment.class.getSimpleName();

    /**
     * Guidance description view, which s0 fills with the channel name.
     */
    public TextView descriptionView;
    /**
     * The list's own entry, not a copy, so writes to it change HdHomeRunSetupStep.lineups
     * directly.
     */
    public TunerApiModels.HdHomeRunLineup channel;

    @Override
    public void c1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
        AppPrefs.hasAnySubscription(s());
        // Position of the entry being edited within HdHomeRunSetupStep.lineups.
        int ndx = u_2.getInt("chanpointer");

        channel = HdHomeRunSetupStep.lineups.get(ndx);

        // Editable text actions, one per channel property
        c.p.v.o0 numberAction = new c.p.v.o0();
        // The field actions use ids 100 to 104, which i1 reads back through U0; each description
        // starts as the entry's current value.
        numberAction.a = 100L;
        numberAction.c_4 = "Channel Number";
        numberAction.g = null;
        numberAction.d_4 = channel.GuideNumber;
        numberAction.h = null;
        numberAction.b = null;
        numberAction.i = 2;
        numberAction.j = 524288;
        numberAction.k = 524288;
        numberAction.n = null;
        numberAction.l = 1;
        numberAction.m = 524288;
        numberAction.f = 112;
        numberAction.o = 0;
        numberAction.p = null;
        actions.add(numberAction);

        c.p.v.o0 nameAction = new c.p.v.o0();
        nameAction.a = 101L;
        nameAction.c_4 = "Channel name";
        nameAction.g = null;
        nameAction.d_4 = channel.GuideName;
        nameAction.h = null;
        nameAction.b = null;
        nameAction.i = 2;
        nameAction.j = 524288;
        nameAction.k = 524288;
        nameAction.n = null;
        nameAction.l = 1;
        nameAction.m = 524288;
        nameAction.f = 112;
        nameAction.o = 0;
        nameAction.p = null;
        actions.add(nameAction);

        // The EPG picker is added only when the channel list is non-empty; a null or empty list
        // skips it.
        if(HdHomeRunSetupStep.channels != null && HdHomeRunSetupStep.channels.size() > 0) {
            ArrayList<c.p.v.o0> namesli = new ArrayList<c.p.v.o0>();
            c.p.v.o0 selectAction = new c.p.v.o0();
            // Id 5 is the action that l1 looks up to swap in a filtered list.
            selectAction.a = 5L;
            selectAction.c_4 = "Select EPGId";
            selectAction.g = null;
            selectAction.d_4 = "Select an EPGId to update the channel's EPGId";
            selectAction.h = null;
            selectAction.b = null;
            selectAction.i = 0;
            selectAction.j = 524289;
            selectAction.k = 524289;
            selectAction.n = null;
            selectAction.l = 1;
            selectAction.m = 1;
            selectAction.f = 112;
            selectAction.o = 0;
            // The list is attached before it is filled; the entries added below still appear
            // because the action holds this same list object.
            selectAction.p = namesli;
            namesli.clear();

            if(HdHomeRunSetupStep.channels.size() > 0) {
                for (int m = 0; m < HdHomeRunSetupStep.channels.size(); m++) {
                    String epgName = HdHomeRunSetupStep.channels.get(m).getId();
                    String summary = HdHomeRunSetupStep.channels.get(m).getDisplayName();
                    c.p.v.o0 epgAction = new c.p.v.o0();
                    // Entry ids are 6000 plus the list index, so the fourth channel gets 6003; o1
                    // subtracts 6000 to find it again, and every other id here is below 6000.
                    epgAction.a = 6000 + m;
                    epgAction.c_4 = epgName;
                    epgAction.g = null;
                    epgAction.d_4 = summary;
                    epgAction.h = null;
                    epgAction.b = null;
                    epgAction.i = 0;
                    epgAction.j = 524289;
                    epgAction.k = 524289;
                    epgAction.n = null;
                    epgAction.l = 1;
                    epgAction.m = 1;
                    epgAction.f = 112;
                    epgAction.o = 0;
                    epgAction.p = null;
                    namesli.add(epgAction);
                }
            }
            actions.add(selectAction);
        }

        // A null or empty EPG id defaults to the guide number. This writes into the shared entry
        // at once, so the default stays even if the edit is cancelled.
        if(TextUtils.isEmpty(channel.EpgId))
            channel.EpgId = channel.GuideNumber;

        c.p.v.o0 epgIdAction = new c.p.v.o0();
        epgIdAction.a = 102L;
        epgIdAction.c_4 = "EPG Id";
        epgIdAction.g = null;
        epgIdAction.d_4 = channel.EpgId;
        epgIdAction.h = null;
        epgIdAction.b = null;
        epgIdAction.i = 2;
        epgIdAction.j = 524288;
        epgIdAction.k = 524288;
        epgIdAction.n = null;
        epgIdAction.l = 1;
        epgIdAction.m = 524288;
        epgIdAction.f = 112;
        epgIdAction.o = 0;
        epgIdAction.p = null;
        actions.add(epgIdAction);

        c.p.v.o0 logoAction = new c.p.v.o0();
        logoAction.a = 104L;
        logoAction.c_4 = "Channel Logo";
        logoAction.g = null;
        logoAction.d_4 = channel.ChannelLogo;
        logoAction.h = null;
        logoAction.b = null;
        logoAction.i = 2;
        logoAction.j = 524288;
        logoAction.k = 524288;
        logoAction.n = null;
        logoAction.l = 1;
        logoAction.m = 524288;
        logoAction.f = 112;
        logoAction.o = 0;
        logoAction.p = null;
        actions.add(logoAction);

        c.p.v.o0 groupAction = new c.p.v.o0();
        groupAction.a = 103L;
        groupAction.c_4 = "Group";
        groupAction.g = null;
        groupAction.d_4 = channel.Group;
        groupAction.h = null;
        groupAction.b = null;
        groupAction.i = 2;
        groupAction.j = 524288;
        groupAction.k = 524288;
        groupAction.n = null;
        groupAction.l = 1;
        groupAction.m = 524288;
        groupAction.f = 112;
        groupAction.o = 0;
        groupAction.p = null;
        actions.add(groupAction);
    }

    @Override
    public void f1(List<c.p.v.o0> actions, Bundle savedInstanceState) {
        // Builds the Save button with id 9 and the Cancel button with id 1, the two ids that i1
        // checks.
        c.p.v.o0.a saveBuilder = new c.p.v.o0.a(s());
        saveBuilder.b = 9L;
        saveBuilder.g(true);
        saveBuilder.c_4 = N(R.string.save);
        saveBuilder.c(9L);
        c.p.v.o0 action = saveBuilder.n();
        actions.add(action);

        c.p.v.o0.a cancelBuilder = new c.p.v.o0.a(s());
        cancelBuilder.b = 1L;
        cancelBuilder.g(true);
        cancelBuilder.c_4 = N(R.string.cancel);
        cancelBuilder.c(1L);
        action = cancelBuilder.n();
        actions.add(action);
    }

    @Override
    public void i1(c.p.v.o0 action) {
        int channel_nbr = 0;

        // Save: copy the edited values back into the lineup entry
        if (action.a == 9L) {
            // Reads the index again and writes through the list slot rather than through the
            // channel field.
            channel_nbr = u_2.getInt("chanpointer");
            try {
                // Each field is copied in its own try, so a failure in one, such as a field with
                // no text making toString throw, is printed while the rest are still saved; a
                // value is assigned only when it differs from the stored one.
                String a = U0(100L).d_4.toString();
                String b = HdHomeRunSetupStep.lineups.get(channel_nbr).GuideNumber;
                if(!a.equals(b)) {
                    HdHomeRunSetupStep.lineups.get(channel_nbr).GuideNumber = U0(100L).d_4.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String a = U0(101L).d_4.toString();
                String b = HdHomeRunSetupStep.lineups.get(channel_nbr).GuideName;
                if(!a.equals(b)) {
                    HdHomeRunSetupStep.lineups.get(channel_nbr).GuideName = U0(101L).d_4.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String a = U0(102L).d_4.toString();
                String b = HdHomeRunSetupStep.lineups.get(channel_nbr).EpgId;
                if(!a.equals(b)) {
                    HdHomeRunSetupStep.lineups.get(channel_nbr).EpgId = U0(102L).d_4.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String a = U0(103L).d_4.toString();
                String b = HdHomeRunSetupStep.lineups.get(channel_nbr).Group;
                if(!a.equals(b)) {
                    HdHomeRunSetupStep.lineups.get(channel_nbr).Group = U0(103L).d_4.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String a = U0(104L).d_4.toString();
                String b = HdHomeRunSetupStep.lineups.get(channel_nbr).ChannelLogo;
                if(!a.equals(b)) {
                    HdHomeRunSetupStep.lineups.get(channel_nbr).ChannelLogo = U0(104L).d_4.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After the copies, Save ends with the same call that Cancel makes.
            B0().p().Y();
        } else if (action.a == 1L) {
            // Cancel
            B0().p().Y();
        }
    }

    @Override
    public long l1(c.p.v.o0 action) {
        // EPG id edited: filter the EPG selection list by the typed text
        if (action.a == 102L) {
            // Matching is a case-insensitive substring test on both the EPG id and the display
            // name; for example, "bbc" matches an entry shown as "BBC One".
            String query = action.d_4.toString();
            ArrayList<c.p.v.o0> namesli = new ArrayList<c.p.v.o0>();
            namesli.clear();
            if(HdHomeRunSetupStep.channels != null && HdHomeRunSetupStep.channels.size() > 0) {
                for (int m = 0; m < HdHomeRunSetupStep.channels.size(); m++) {
                    if (HdHomeRunSetupStep.channels.get(m).getId().toLowerCase().contains(query.toLowerCase())
                            || HdHomeRunSetupStep.channels.get(m).getDisplayName().toLowerCase().contains(query.toLowerCase())) {
                        String epgName = HdHomeRunSetupStep.channels.get(m).getId();
                        String summary = HdHomeRunSetupStep.channels.get(m).getDisplayName();
                        c.p.v.o0 epgAction = new c.p.v.o0();
                        // Filtered entries keep their original list index in the id, so o1 still
                        // resolves the right channel.
                        epgAction.a = m + 6000;
                        epgAction.c_4 = epgName;
                        epgAction.g = null;
                        epgAction.d_4 = summary;
                        epgAction.h = null;
                        epgAction.b = null;
                        epgAction.i = 0;
                        epgAction.j = 524289;
                        epgAction.k = 524289;
                        epgAction.n = null;
                        epgAction.l = 1;
                        epgAction.m = 1;
                        epgAction.f = 112;
                        epgAction.o = 0;
                        epgAction.p = null;
                        namesli.add(epgAction);
                    }
                }
            }
            // With no matches, the picker keeps its previous list instead of becoming empty.
            if(namesli.size() > 0) {
                U0(5L).p = namesli;
                b1(V0(5L));
            }
        }
        // stay on the current action
        return -3L;
    }

    @Override
    public boolean o1(c.p.v.o0 action) {
        // Only picker entries have ids of 6000 or more; for any other action nothing changes and
        // true is returned.
        if(action.a >= 6000L) {
            // EPG entry selected
            int epg_selected = (int) action.a - 6000;
            HdHomeRunSetupStep.channels.get(epg_selected).getId();
            HdHomeRunSetupStep.channels.get(epg_selected).getDisplayName();
            HdHomeRunSetupStep.channels.get(epg_selected).getIcon();
            // Only the on-screen EPG id and logo fields change and are refreshed here; nothing
            // reaches the lineup until Save runs i1.
            try {
                // Replace selected EPGid
                U0(102L).d_4 = HdHomeRunSetupStep.channels.get(epg_selected).getId();
                b1(V0(102L));
                // Replace Channel Icon
                U0(104L).d_4 = HdHomeRunSetupStep.channels.get(epg_selected).getIcon();
                b1(V0(104L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void s0() {
        super.s0();
        try {
            // Reloads the edited entry and shows its name as the guidance description; any
            // failure, such as a missing view, is only printed.
            int ndx = u_2.getInt("chanpointer");
            channel = HdHomeRunSetupStep.lineups.get(ndx);
            descriptionView = (TextView) U.findViewById(R.id.guidance_description);
            descriptionView.setText(channel.GuideName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        AppPrefs.hasAnySubscription(s());
    }

    @Override
    public c.p.v.n0.a g1(Bundle savedInstanceState) {
        // The title comes from about_title and the breadcrumb is fixed, with no description or
        // icon.
        String title = ""+ N(R.string.about_title);
        String breadcrumb = "Edit Channel";
        String description = null;
        Drawable icon = null;
        return new c.p.v.n0.a(breadcrumb, title, description, icon);
    }

    @Override
    public int n1() {
        return R.style.Theme_Leanback_GuidedStep;
    }
}
