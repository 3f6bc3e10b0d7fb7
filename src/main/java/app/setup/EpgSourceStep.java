/*
 * Leanback guided steps for a service's EPG sources. EpgSourceStep lists stored services under
 * three parent actions by service type. Clicking one opens EpgEditStep, whose four URL slots
 * change through typed-URL, file-picker and delete sub-actions. Its Continue button checks the
 * slots, saves them into the shared services list, then opens EpgValidationStep, or
 * ProfileFragment.MessageFragment when every slot is empty. EpgValidationStep hands the usable
 * URLs to EpgDownloadTask on a new thread. The static services, store and errorStep are reloaded
 * whenever a step is set up, and the error runnables replace errorStep.
 */
package app.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import app.store.ListStore;

import com.solrorio.tuner.R;
import com.solrorio.tuner.activities.FilePickerActivity;
import com.solrorio.tuner.model.IptvService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *  EPG Source Management GuidedStepSupportFragment
 */
public class EpgSourceStep extends GuidedStepSupportFragment {

    public static final String TAG = EpgSourceStep.class.getSimpleName();

    /**
     * One error screen shared by all three steps. It is recreated when actions are built and
     * replaced by the runnables, so each caller sets its message just before adding it.
     */
    public static ErrorFragment errorStep = null;
    /**
     * Stored services loaded under the key Services. Positions in this list are the indices passed
     * between steps and saved back by EpgEditStep.
     */
    public static ArrayList<IptvService> services = new ArrayList<>();
    public static ListStore store;
    /**
     * Index recovered from the last clicked service item; null until an item with a known title
     * prefix is clicked.
     */
    public Long serviceIndex;

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Leanback_GuidedStep;
    }

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(@NonNull Bundle savedInstanceState) {
        String title = getString(R.string.setup_guidedstep_epgmain_title);
        String breadcrumb = getString(R.string.setup_guidedstep_epgmain_breadcrumb);
        String description = getString(R.string.setup_guidedstep_epgmain_description);
        Drawable icon;
        // A null activity or a failed drawable lookup lands in the catch, and the guidance is
        // shown without an icon.
        try {
            icon = getActivity().getDrawable(R.drawable.gs_tv_icon);
        } catch (Exception e) {
            icon = null;
            e.printStackTrace();
        }
        return new GuidanceStylist.Guidance(title, description, breadcrumb, icon);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        Context context = getActivity();
        Handler handler = new Handler();
        // Each build reloads the services from storage, so the list reflects saves made in
        // EpgEditStep.
        store = new ListStore(getActivity());
        services = store.loadIptvServices("Services");
        // A fresh ErrorFragment replaces the shared one each time this list is built.
        errorStep = new ErrorFragment();

        GuidedAction watchOption1;
        List<GuidedAction> sub_actions = new ArrayList<>();
        String label1 = context.getString(R.string.setup_guidedstep_epgmain_option1);
        String desc1 = context.getString(R.string.setup_guidedstep_epgmain_option1desc);
        // The parent action is built with the sub-action list before the service items are added
        // to it.
        watchOption1 = new GuidedAction.Builder(context)
                .id(1001L)
                .editTitle("")
                .multilineDescription(false)
                .editable(false)
                .description(desc1)
                .title(label1).subActions(sub_actions).build();
        sub_actions.clear();

        // service item ids are the service index plus a per-type offset
        for (int i = 0; i < services.size(); i++) {
            // Only type-1001 services go in the first group. With offset 1021 the service at
            // position 3 gets id 1024, and onSubGuidedActionClicked subtracts 1021 again for
            // titles starting with PL.
            if (services.get(i).getServiceType() == 1001) {
                String title = services.get(i).getServiceName();
                // Items in this group show the service's playlist URL.
                String desc = services.get(i).getPlaylistUrl();
                GuidedAction svcItem = new GuidedAction.Builder(context)
                        .multilineDescription(false)
                        .editable(false)
                        .description(desc)
                        .id(i + 1021)
                        .title(title)
                        .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                        .build();
                sub_actions.add(svcItem);
            }
        }

        actions.add(watchOption1);

        GuidedAction watchOption2;
        sub_actions = new ArrayList<>();
        String label2 = context.getString(R.string.setup_guidedstep_epgmain_option2);
        String desc2 = context.getString(R.string.setup_guidedstep_epgmain_option2desc);
        // Second group, filled with type-1002 services.
        watchOption2 = new GuidedAction.Builder(context)
                .id(1002L)
                .editTitle("")
                .multilineDescription(false)
                .editable(false)
                .description(desc2)
                .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .title(label2).subActions(sub_actions).build();
        sub_actions.clear();

        for (int i = 0; i < services.size(); i++) {
            // Offset 1022, recovered for titles starting with XC: the service at position 0 gets
            // id 1022.
            if (services.get(i).getServiceType() == 1002) {
                String title = services.get(i).getServiceName();
                // Server URL and user name joined by a newline, although multilineDescription is
                // off.
                String desc = services.get(i).getXcServerUrl() + "\n" + services.get(i).getXcUsername();
                GuidedAction svcItem = new GuidedAction.Builder(context)
                        .multilineDescription(false)
                        .editable(false)
                        .description(desc)
                        .id(i + 1022)
                        .title(title)
                        .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                        .build();
                sub_actions.add(svcItem);
            }
        }
        // The second group is shown only when AppPrefs allows XC services; its items are built
        // either way.
        if (AppPrefs.isAllowXc(getActivity())) {
            actions.add(watchOption2);
        }

        GuidedAction watchOption3;
        sub_actions = new ArrayList<>();
        String label3 = context.getString(R.string.setup_guidedstep_epgmain_option3);
        String desc3 = context.getString(R.string.setup_guidedstep_epgmain_option3desc);
        // Third group, filled with type-1003 services.
        watchOption3 = new GuidedAction.Builder(context)
                .id(1003L)
                .editTitle("")
                .multilineDescription(false)
                .editable(false)
                .description(desc3)
                .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .title(label3).subActions(sub_actions).build();
        sub_actions.clear();

        for (int i = 0; i < services.size(); i++) {
            // Offset 1023, recovered for titles starting with LL.
            if (services.get(i).getServiceType() == 1003) {
                String title = services.get(i).getServiceName();
                String desc = services.get(i).getPlaylistUrl();
                GuidedAction svcItem = new GuidedAction.Builder(context)
                        .multilineDescription(false)
                        .editable(false)
                        .description(desc)
                        .id(i + 1023)
                        .title(title)
                        .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                        .build();
                sub_actions.add(svcItem);
            }
        }

        actions.add(watchOption3);
    }


    /**
     * Turns a clicked service item back into a list index by subtracting an offset chosen from its
     * title prefix, then opens EpgEditStep for that index. The offset follows the title, not the
     * service type, so the index is right only when a name's prefix matches its group. For
     * example, a PL item with id 1024 gives index 3.
     */
    @Override
    public boolean onSubGuidedActionClicked(GuidedAction action) {
        // Disabled items and items without a title do nothing.
        if (action.isEnabled()) {
            if (action.getTitle() != null) {
                String entry = action.getTitle().toString();
                // The prefix is case-sensitive and checked against the start of the title only.
                if (entry.startsWith("PL")) {
                    serviceIndex = action.getId() - 1021L;
                } else if (entry.startsWith("XC")) {
                    serviceIndex = action.getId() - 1022L;
                } else if (entry.startsWith("LL")) {
                    serviceIndex = action.getId() - 1023L;
                } else if (entry.startsWith("HD")) {
                    serviceIndex = action.getId() - 1026L;
                }
                // When no prefix matched, serviceIndex keeps its earlier value. If it is still
                // null, intValue throws, the catch ignores it and no edit step opens.
                try {
                    final int selectedIndex = serviceIndex.intValue();
                    // The full title is passed as the name; EpgEditStep looks the service up by
                    // this name only when the index is negative.
                    GuidedStepSupportFragment fragment = EpgEditStep.newInstance(selectedIndex, entry);
                    // GuidedStepSupportFragment.add puts the edit step on the back stack, so back
                    // returns to this list.
                    GuidedStepSupportFragment.add(requireActivity().getSupportFragmentManager(), fragment);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        // Returning false leaves the sub-action list open.
        return false;
    }

    /**
     * Fragment for editing the EPG source URLs of a service.
     */
    public static class EpgEditStep extends GuidedStepSupportFragment {

        public static final String TAG = EpgEditStep.class.getSimpleName();
        /**
         * Position in services being edited. It is set in onCreateActions and read again when
         * Continue is clicked.
         */
        public int selectedIndex = 0;
        @Override
        public int onProvideTheme() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        @NonNull
        @Override
        public GuidanceStylist.Guidance onCreateGuidance(@NonNull Bundle savedInstanceState) {
            String title = getString(R.string.setup_guidedstep_epgmain_title);
            String breadcrumb = getString(R.string.setup_guidedstep_epgmain_breadcrumb);
            String description = getString(R.string.setup_guidedstep_epgmain_description);
            try {
                getActivity().getDrawable(R.drawable.gs_tv_icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new GuidanceStylist.Guidance(title, description, breadcrumb, null);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Argument keys. EpgValidationStep reads the same literal strings, so they must change
         * together.
         */
        private static final String EXTRA_INDEX = "arg.db.index";
        private static final String EXTRA_NAME = "arg.svc.index";

        /**
         * Receives files chosen in FilePickerActivity. The request code is the picker sub-action
         * id (401 to 404), which maps to slot action 211 to 214. The returned path becomes a file
         * URI, so /storage/guide.xml shows as file:/storage/guide.xml, a prefix that Continue and
         * EpgDownloadTask treat as a local source. Cancelled results and null data change nothing.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    File file = new File(data.getData().getPath());
                    getActions().get(findActionPositionById(211L))
                            .setDescription(file.toURI().toString());
                    notifyActionChanged(findActionPositionById(211L));
                }
            } else if (requestCode == 402 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    File file = new File(data.getData().getPath());
                    getActions().get(findActionPositionById(212L))
                            .setDescription(file.toURI().toString());
                    notifyActionChanged(findActionPositionById(212L));
                }
            } else if (requestCode == 403 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    File file = new File(data.getData().getPath());
                    getActions().get(findActionPositionById(213L))
                            .setDescription(file.toURI().toString());
                    notifyActionChanged(findActionPositionById(213L));
                }
            } else if (requestCode == 404 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    File file = new File(data.getData().getPath());
                    getActions().get(findActionPositionById(214L))
                            .setDescription(file.toURI().toString());
                    notifyActionChanged(findActionPositionById(214L));
                }
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
            // Reloads the shared state, so Continue edits the freshly loaded list and saves all of
            // it.
            Context context = getActivity();
            Handler handler = new Handler();
            store = new ListStore(getActivity());
            services = store.loadIptvServices("Services");
            // errorStep is replaced, so no earlier error screen is reused.
            errorStep = new ErrorFragment();

            List<GuidedAction> sub_actions;
            String label;

            // A non-negative index argument is used directly. Otherwise the service is found by
            // exact name, and if no name matches, selectedIndex keeps its default of 0. Every path
            // then reads services.get(selectedIndex), so the list must not be empty and the index
            // must be in range.
            if (getArguments().getInt(EXTRA_INDEX) > -1) {
                selectedIndex = getArguments().getInt(EXTRA_INDEX);
                getArguments().getString(EXTRA_NAME);
            } else if (services.size() > 0) {
                String selected = getArguments().getString(EXTRA_NAME);
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).getServiceName().equals(selected)) {
                        selectedIndex = i;
                        break;
                    }
                }
            } else {
                selectedIndex = 0;
            }
            // A hidden service shows its first URL as a row of asterisks; Continue recognises the
            // mask and restores the stored URL.
            String epg1 = services.get(selectedIndex).getEPG1();
            if (services.get(selectedIndex).isHidden()) {
                epg1 = "***************";
            }
            sub_actions = new ArrayList<>();
            // Slot titles come from one format string filled with the slot number 1 to 4.
            label = getString(R.string.add_edit_epg_url, 1);
            // A locked service's first URL cannot be edited in place.
            boolean editable = services.get(selectedIndex).isLocked() ? false : true;
            GuidedAction editAction = new GuidedAction.Builder(context)
                    .id(211L)
                    .title(label)
                    .description(epg1)
                    .descriptionEditable(editable)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .multilineDescription(false)
                    .subActions(sub_actions)
                    .build();
            sub_actions.clear();
            String epg1EditUrl = "http://";
            if ((services.get(selectedIndex).getEPG1() != null) && (services.get(selectedIndex).getEPG1().startsWith("http")) && (!services.get(selectedIndex).isLocked())) {
                epg1EditUrl = services.get(selectedIndex).getEPG1();
            }
            // Sub-action ids follow the slot number x (1 to 4): 30x types a URL, 40x opens the
            // file picker and 50x clears the slot, whose action id is 210 plus x.
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Type EPG URL")
                    .id(301)
                    .description(epg1EditUrl)
                    .descriptionEditable(true)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            // The picker item's id doubles as the request code returned to onActivityResult.
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Select Local File")
                    .id(401)
                    .description("")
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            // Delete only empties the slot shown here; storage changes only when Continue saves.
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Delete")
                    .id(501)
                    .description("")
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            actions.add(editAction);

            sub_actions = new ArrayList<>();
            label = getString(R.string.add_edit_epg_url, 2);
            String url2 = services.get(selectedIndex).getEPG2();
            // Slots 2 to 4 are not description-editable, so they change only through their
            // sub-actions.
            editAction = new GuidedAction.Builder(context)
                    .id(212)
                    .title(label)
                    .description(url2)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .multilineDescription(false)
                    .subActions(sub_actions)
                    .build();
            sub_actions.clear();
            String epg2EditUrl = "http://";
            // Unlike slot 1, slots 2 to 4 prefill the typed field from any stored http URL,
            // whatever the lock state.
            if ((services.get(selectedIndex).getEPG2() != null) && (services.get(selectedIndex).getEPG2().startsWith("http"))) {
                epg2EditUrl = services.get(selectedIndex).getEPG2();
            }
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Type EPG URL")
                    .id(302)
                    .description(epg2EditUrl)
                    .descriptionEditable(true)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Select Local File")
                    .id(402)
                    .description("")
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Delete")
                    .id(502)
                    .description("")
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            actions.add(editAction);

            sub_actions = new ArrayList<>();
            label = getString(R.string.add_edit_epg_url, 3);
            String url3 = services.get(selectedIndex).getEPG3();
            editAction = new GuidedAction.Builder(context)
                    .id(213)
                    .title(label)
                    .description(url3)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .multilineDescription(false)
                    .subActions(sub_actions)
                    .build();
            sub_actions.clear();
            String epg3EditUrl = "http://";
            if ((services.get(selectedIndex).getEPG3() != null) && (services.get(selectedIndex).getEPG3().startsWith("http"))) {
                epg3EditUrl = services.get(selectedIndex).getEPG3();
            }
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Type EPG URL")
                    .id(303)
                    .description(epg3EditUrl)
                    .descriptionEditable(true)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Select Local File")
                    .id(403)
                    .description("")
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Delete")
                    .id(503)
                    .description("")
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            actions.add(editAction);

            sub_actions = new ArrayList<>();
            label = getString(R.string.add_edit_epg_url, 4);
            String url4 = services.get(selectedIndex).getEPG4();
            editAction = new GuidedAction.Builder(context)
                    .id(214)
                    .title(label)
                    .description(url4)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .multilineDescription(false)
                    .subActions(sub_actions)
                    .build();
            sub_actions.clear();
            String epg4EditUrl = "http://";
            if ((services.get(selectedIndex).getEPG4() != null) && (services.get(selectedIndex).getEPG4().startsWith("http"))) {
                epg4EditUrl = services.get(selectedIndex).getEPG4();
            }
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Type EPG URL")
                    .id(304)
                    .description(epg4EditUrl)
                    .descriptionEditable(true)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Select Local File")
                    .id(404)
                    .description("")
                    .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .descriptionEditInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    .build());
            sub_actions.add(new GuidedAction.Builder(context)
                    .title("Delete")
                    .id(504)
                    .description("")
                    .build());
            actions.add(editAction);

        }

        @Override
        public void onCreateButtonActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
            // The only button; id 0 is what onGuidedActionClicked treats as Continue.
            GuidedAction action = new GuidedAction.Builder(getActivity())
                    .id(0L)
                    .hasNext(true)
                    .title(getString(R.string.continue_txt))
                    .clickAction(0L)
                    .build();
            actions.add(action);
        }

        /**
         * Handles Continue in passes over the four slot descriptions. First, every non-empty slot
         * must start with http or file, checked in slot order. Then each http slot must match
         * Patterns.WEB_URL. The first slot to fail is written back and reported through errorStep.
         * Only when all slots pass are they merged into the stored service and saved.
         */
        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            if (action.getId() == 0L) {
                // Values come from the slot actions, not from storage, so Continue checks the
                // unsaved edits made through sub-actions.
                String epg1 = null;
                GuidedAction epg1Action = findActionById(211);
                if (epg1Action.getDescription() != null) epg1 = epg1Action.getDescription().toString();
                // a hidden URL is shown masked, so use the stored one
                if ((epg1 != null) && (!TextUtils.isEmpty(epg1)) && (epg1.startsWith("**********"))) {
                    if ((selectedIndex >= 0) && (services.get(selectedIndex) != null)) {
                        epg1 = services.get(selectedIndex).getEPG1();
                    }
                }
                String epg2 = null;
                GuidedAction epg2Action = findActionById(212);
                if (epg2Action.getDescription() != null) epg2 = epg2Action.getDescription().toString();
                String epg3 = null;
                GuidedAction epg3Action = findActionById(213);
                if (epg3Action.getDescription() != null) epg3 = epg3Action.getDescription().toString();
                String epg4 = null;
                GuidedAction epg4Action = findActionById(214);
                if (epg4Action.getDescription() != null) epg4 = epg4Action.getDescription().toString();

                if (!((epg1 != null) && (!TextUtils.isEmpty(epg1))) || ((epg1.toString().startsWith("http")) || (epg1.toString().startsWith("file")))) {
                    if (!((epg2 != null) && (!TextUtils.isEmpty(epg2))) || ((epg2.toString().startsWith("http")) || (epg2.toString().startsWith("file")))) {
                        if (!((epg3 != null) && (!TextUtils.isEmpty(epg3))) || ((epg3.toString().startsWith("http")) || (epg3.toString().startsWith("file")))) {
                            if (!((epg4 != null) && (!TextUtils.isEmpty(epg4))) || ((epg4.toString().startsWith("http")) || (epg4.toString().startsWith("file")))) {
                                if (((epg1 != null) && (!TextUtils.isEmpty(epg1))) && (!Patterns.WEB_URL.matcher(epg1).matches()) && (epg1.toString().startsWith("http"))) {
                                    // The checked value is written back to the slot so the form
                                    // shows what was rejected.
                                    epg1Action.setDescription(epg1);
                                    errorStep.setMessage(getString(R.string.playlist_invalid_url, epg1.toString()));
                                    // The error screen is added over the content view on the back
                                    // stack, so back removes it and returns to the edit form.
                                    requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                                    return;
                                }
                                if (((epg2 != null) && (!TextUtils.isEmpty(epg2))) && (!Patterns.WEB_URL.matcher(epg2).matches()) && (epg2.toString().startsWith("http"))) {
                                    epg2Action.setDescription(epg2);
                                    errorStep.setMessage(getString(R.string.playlist_invalid_url, epg2.toString()));
                                    requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                                } else if (((epg3 != null) && (!TextUtils.isEmpty(epg3))) && (!Patterns.WEB_URL.matcher(epg3).matches()) && (epg3.toString().startsWith("http"))) {
                                    epg3Action.setDescription(epg3);
                                    errorStep.setMessage(getString(R.string.playlist_invalid_url, epg3.toString()));
                                    requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                                } else if (((epg4 != null) && (!TextUtils.isEmpty(epg4))) && (!Patterns.WEB_URL.matcher(epg4).matches()) && (epg4.toString().startsWith("http"))) {
                                    epg4Action.setDescription(epg4);
                                    errorStep.setMessage(getString(R.string.playlist_invalid_url, epg4.toString()));
                                    requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                                } else {

                                    if (((services.get(selectedIndex).getEPG1() != null) && (!TextUtils.isEmpty(epg1)) && !services.get(selectedIndex).getEPG1().equals(epg1.toString()))
                                            || ((services.get(selectedIndex).getEPG1() == null) && (!TextUtils.isEmpty(epg1)))) {
                                        services.get(selectedIndex).setEPG1(epg1.toString());
                                    } else if (TextUtils.isEmpty(epg1)) {
                                        services.get(selectedIndex).setEPG1(null);
                                    }
                                    if (((services.get(selectedIndex).getEPG2() != null) && (!TextUtils.isEmpty(epg2)) && !services.get(selectedIndex).getEPG2().equals(epg2.toString()))
                                            || ((services.get(selectedIndex).getEPG2() == null) && (!TextUtils.isEmpty(epg2)))) {
                                        services.get(selectedIndex).setEPG2(epg2.toString());
                                    } else if (TextUtils.isEmpty(epg2)) {
                                        services.get(selectedIndex).setEPG2(null);
                                    }
                                    if (((services.get(selectedIndex).getEPG3() != null) && (!TextUtils.isEmpty(epg3)) && !services.get(selectedIndex).getEPG3().equals(epg3.toString()))
                                            || ((services.get(selectedIndex).getEPG3() == null) && (!TextUtils.isEmpty(epg3)))) {
                                        services.get(selectedIndex).setEPG3(epg3.toString());
                                    } else if (TextUtils.isEmpty(epg3)) {
                                        services.get(selectedIndex).setEPG3(null);
                                    }
                                    if (((services.get(selectedIndex).getEPG4() != null) && (!TextUtils.isEmpty(epg4)) && !services.get(selectedIndex).getEPG4().equals(epg4.toString()))
                                            || ((services.get(selectedIndex).getEPG4() == null) && (!TextUtils.isEmpty(epg4)))) {
                                        services.get(selectedIndex).setEPG4(epg4.toString());
                                    } else if (TextUtils.isEmpty(epg4)) {
                                        services.get(selectedIndex).setEPG4(null);
                                    }

                                    // The whole list is written back under the key it was loaded
                                    // from.
                                    store.saveIptvServices("Services", services);

                                    String serviceName = services.get(selectedIndex).getServiceName();
                                    // With all four slots null there is nothing to check, so the
                                    // message step opens at once. Otherwise EpgValidationStep gets
                                    // the index and name under the keys EpgEditStep itself uses.
                                    if ((services.get(selectedIndex).getEPG1() == null) && (services.get(selectedIndex).getEPG2() == null) && (services.get(selectedIndex).getEPG3() == null) && (services.get(selectedIndex).getEPG4() == null)) {
                                        GuidedStepSupportFragment fragment = ProfileFragment.MessageFragment.newInstance(selectedIndex, serviceName);
                                        GuidedStepSupportFragment.add(requireActivity().getSupportFragmentManager(), fragment);
                                    } else {
                                        int index = selectedIndex;
                                        EpgValidationStep fragment = new EpgValidationStep();
                                        Bundle args = new Bundle();
                                        args.putInt("arg.db.index", index);
                                        args.putString("arg.svc.index", serviceName);
                                        fragment.setArguments(args);
                                        GuidedStepSupportFragment.add(requireActivity().getSupportFragmentManager(), fragment);
                                    }
                                }
                            } else {
                                // Slot 4 failed the prefix test; the else branches below do the
                                // same for slots 3, 2 and 1.
                                epg4Action.setDescription(epg4);
                                errorStep.setMessage(getString(R.string.playlist_invalid_url, epg4.toString()));
                                requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                            }
                        } else {
                            epg3Action.setDescription(epg3);
                            errorStep.setMessage(getString(R.string.playlist_invalid_url, epg3.toString()));
                            requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                        }
                    } else {
                        epg2Action.setDescription(epg2);
                        errorStep.setMessage(getString(R.string.playlist_invalid_url, epg2.toString()));
                        requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                    }
                } else {
                    epg1Action.setDescription(epg1);
                    errorStep.setMessage(getString(R.string.playlist_invalid_url, epg1.toString()));
                    requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                }
            } else if (action.getId() == 2L) {
                // do nothing
            } else if (action.getId() == 1L) {
                // Id 1 leaves the step by popping the back stack.
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        }

        /**
         * After an edit, focus moves on to the next action.
         */
        @Override
        public long onGuidedActionEditedAndProceed(GuidedAction action) {
            return GuidedAction.ACTION_ID_NEXT;
        }

        @Override
        public void onGuidedActionFocused(GuidedAction action) {
        }

        /**
         * Handles slot sub-actions by id. Picker ids start FilePickerActivity, and the result
         * arrives in onActivityResult. Typed-URL ids copy the field into the slot action, and
         * delete ids set the slot to an empty string, which Continue saves as null. Returning
         * false keeps the sub-action list open.
         */
        @Override
        public boolean onSubGuidedActionClicked(GuidedAction action) {
            // Read before any branch, so every sub-action needs a non-null description; the picker
            // and delete items carry an empty one.
            final String url = action.getDescription().toString();
            if ((action.getId() == 401) || (action.getId() == 402) || (action.getId() == 403) || (action.getId() == 404)) {
                Intent picker = new Intent(getActivity(), FilePickerActivity.class);
                picker.putExtra("*", "*");
                // The id fits in an int for 401 to 404, so the cast keeps it exactly.
                startActivityForResult(picker, (int)action.getId());
            }
            if ((action.getId() == 301) || (action.getId() == 302) || (action.getId() == 303) || (action.getId() == 304)) {
                if ((!TextUtils.isEmpty(action.getDescription())) && (!Patterns.WEB_URL.matcher(action.getDescription()).matches()) && (!action.getDescription().toString().startsWith("http"))) {
                    errorStep.setMessage(getString(R.string.playlist_invalid_url, action.getDescription()));
                    requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, errorStep).addToBackStack(null).commit();
                    return false;
                }
            }
            if (action.getId() == 301) {
                if (url != null) {
                    // notifyActionChanged redraws the slot row so the new description appears.
                    getActions().get(findActionPositionById(211L))
                            .setDescription(url);
                    notifyActionChanged(findActionPositionById(211L));
                    return false;
                }
            } else if (action.getId() == 302) {
                if (url != null) {
                    getActions().get(findActionPositionById(212L))
                            .setDescription(url);
                    notifyActionChanged(findActionPositionById(212L));
                    return false;
                }
            } else if (action.getId() == 303) {
                if (url != null) {
                    getActions().get(findActionPositionById(213L))
                            .setDescription(url);
                    notifyActionChanged(findActionPositionById(213L));
                    return false;
                }
            } else if (action.getId() == 304) {
                if (url != null) {
                    getActions().get(findActionPositionById(214L))
                            .setDescription(url);
                    notifyActionChanged(findActionPositionById(214L));
                    return false;
                }
            } else if (action.getId() == 501) {
                // An empty description here becomes a null slot when Continue saves.
                getActions().get(findActionPositionById(211L))
                        .setDescription("");
                notifyActionChanged(findActionPositionById(211L));
                return false;
            } else if (action.getId() == 502) {
                getActions().get(findActionPositionById(212L))
                        .setDescription("");
                notifyActionChanged(findActionPositionById(212L));
                return false;
            } else if (action.getId() == 503) {
                getActions().get(findActionPositionById(213L))
                        .setDescription("");
                notifyActionChanged(findActionPositionById(213L));
                return false;
            } else if (action.getId() == 504) {
                getActions().get(findActionPositionById(214L))
                        .setDescription("");
                notifyActionChanged(findActionPositionById(214L));
                return false;
            }
            return false;
        }

        /**
         * A negative index makes onCreateActions look the service up by name instead.
         */
        public static EpgEditStep newInstance(int selectedIndex, String name) {

            EpgEditStep instance = new EpgEditStep();

            Bundle args = new Bundle();

            args.putInt(EXTRA_INDEX, selectedIndex);
            args.putString(EXTRA_NAME, name);

            instance.setArguments(args);

            return instance;
        }

    } // end of EpgEditStep class


    /**
     * Checks the configured EPG sources of a service and reports invalid ones.
     */
    public static class EpgValidationStep extends GuidedStepSupportFragment {

        public static final String TAG = EpgValidationStep.class.getSimpleName();

        /**
         * Returns true only when the first event after the document start is a start tag named tv.
         * For example, a file whose root is tv passes and one whose root is rss fails; any parse
         * or read error returns false.
         */
        public static boolean isValidXmltv(InputStream inputStream) {
            try {
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding lets the parser detect it from the document.
                parser.setInput(inputStream, null);
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG && "tv".equals(parser.getName())) {
                    return true; // This is a valid XMLTV file
                }
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        public GuidedAction progressAction;
        public GuidanceStylist.Guidance guidance;

        @NonNull
        @Override
        public GuidanceStylist.Guidance onCreateGuidance(@NonNull Bundle savedInstanceState) {
            // The placeholder guidance shown while checking is also kept in the guidance field.
            return guidance = new GuidanceStylist.Guidance(
                    getString(R.string.setup_guidedstep_playlistmain_title),
                    getString(R.string.just_a_second),
                    getString(R.string.setup_guidedstep_plvalidation_breadcrumb),
                    null
            );
        }

        @Override
        public int onProvideTheme() {
            return R.style.Theme_Leanback_GuidedStep;
        }

        /**
         * Loads the services here because onStart, which follows onCreate, reads them by index.
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            store = new ListStore(getActivity());
            services = store.loadIptvServices("Services");
            errorStep = new ErrorFragment();

        }
        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

            // A single info-only row, drawn with the progress layout chosen in
            // onCreateActionsStylist.
            GuidedAction.Builder builder = new GuidedAction.Builder(getActivity());
            builder.id(1); builder
                    .title(R.string.processing)
                    .infoOnly(true);
            progressAction = builder.build();
            actions.add(progressAction);
        }

        /** Uses the progress item layout for the actions. **/
        @Override
        public GuidedActionsStylist onCreateActionsStylist() {
            // Anonymous stylist that changes only the item layout.
            return new GuidedActionsStylist() {
                @Override
                public int onProvideItemLayoutId() {
                    return R.layout.progress_action_item;
                }
            };
        }

        /**
         * Collects the configured EPG URLs and checks them on a background thread.
         */
        @Override
        public void onStart() {
            super.onStart();
            final TextView descriptionView;
            try {
                View view = getView();
                descriptionView = view.findViewById(R.id.guidance_description);
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<String> http1 = new ArrayList<>();
            // Index and name come from the arguments EpgEditStep set; a missing index reads as 0.
            int index = getArguments().getInt("arg.db.index");
            String serviceName = getArguments().getString("arg.svc.index");

            // first url
            if ((services.get(index).getEPG1() != null) && ((services.get(index).getEPG1().startsWith("http")) || (services.get(index).getEPG1().startsWith("file")) || (services.get(index).getEPG1().startsWith("ftp")))) {
                http1.add(services.get(index).getEPG1());
            }
            // second url
            if ((services.get(index).getEPG2() != null) && ((services.get(index).getEPG2().startsWith("http")) || (services.get(index).getEPG2().startsWith("file")) || (services.get(index).getEPG2().startsWith("ftp")))) {
                http1.add(services.get(index).getEPG2());
            }
            // third url
            if ((services.get(index).getEPG3() != null) && ((services.get(index).getEPG3().startsWith("http")) || (services.get(index).getEPG3().startsWith("file")) || (services.get(index).getEPG3().startsWith("ftp")))) {
                http1.add(services.get(index).getEPG3());
            }
            // fourth url
            if ((services.get(index).getEPG4() != null) && ((services.get(index).getEPG4().startsWith("http")) || (services.get(index).getEPG4().startsWith("file")) || (services.get(index).getEPG4().startsWith("ftp")))) {
                http1.add(services.get(index).getEPG4());
            }

            // The check runs off the UI thread and posts its results back through the activity;
            // each call of onStart starts another task.
            new Thread(new EpgDownloadTask(this, http1, index, serviceName)).start();
        }

    } // end of EpgValidationStep

} // end of EpgSourceStep
