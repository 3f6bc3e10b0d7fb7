/*
 * Shows a dialog with eight digit pickers where the user enters a new number for the channel that
 * PlaybackQuickSettingsActivity is currently showing. onCreateView links the pickers into a chain
 * and, when picker8 reports its final number, builds the entered string into the static
 * enteredNumber. The Confirm button runs onConfirm, which checks for a subscription, builds a new
 * channel key, saves a refreshed ChannelRecord and an AvContent entry, and then dismisses. The
 * static fields enteredNumber and channelChanged are reset in onCreate, and channelChanged becomes
 * true only after both saves succeed. On dismiss, a set dismissListener causes the quick settings
 * menu to be rebuilt.
 */
package app.ui.options;

import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.tv.settings.PlaybackQuickSettingsActivity;

import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.ChannelUtils;
import app.cache.playlist.IptvServiceRepository;
import app.cache.playlist.AvContentManager;
import app.cache.playlist.ToastHelper;
import app.player.ad.AttributeMap;
import app.player.ad.ChannelRecord;
import app.setup.AppPrefs;

import pinnumber.ui.AnimRes;
import pinnumber.ui.PickerBase;
import pinnumber.ui.PinDimens;

import net.firekesti.pinnumberpicker.PinNumberPicker;

public class ChannelNumberDialog extends DialogFragment
{
    /**
     * Static, but onCreate resets it together with channelChanged.
     */
    public static String enteredNumber = "";
    /**
     * Set to true only at the end of a successful onConfirm save, so it stays false after a
     * cancel, a failed save or an early return.
     */
    public static boolean channelChanged = false;
    /**
     * Copied from the current channel's type in onConfirm and stored in the saved AvContent.
     */
    public String channelType = "0";
    /**
     * Holds "yes" when channelKey carries the "0-" prefix and "no" otherwise; it is saved as part
     * of AvContent.
     */
    public String prefixFlag = "no";
    public String channelKey;
    public ToastHelper notifier;

    public ChannelRecord channelInfo = null;

    /**
     * When set, this must be a PlaybackQuickSettingsActivity.MenuHandler.DialogListener, because
     * onDismiss casts it to that type and would throw ClassCastException for anything else.
     */
    public DismissListener dismissListener = null;

    public interface DismissListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifier = new ToastHelper(getActivity());
        // The statics outlive the fragment, so each new dialog starts with no number and no
        // recorded change.
        channelChanged = false;
        enteredNumber = "";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation style must be set on the window before the dialog is shown so that it
        // applies when the dialog opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.pin_dialog_animation;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width comes from a dimension resource and the height wraps the content;
            // getDialog() can be null, so the size is only set when a dialog exists.
            dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.pin_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.chno_dialog, container, false);
        Context context = getActivity();
        // Load the pickers' shared animators and alpha values only once.
        if (PinNumberPicker.I == null) {
            // A single TypedValue is reused for both alpha lookups, and each float is read out
            // before the next getValue call overwrites it.
            TypedValue value = new TypedValue();
            context.getResources().getValue(PinDimens.pin_alpha_for_focused_number, value, true);
            PinNumberPicker.M = value.getFloat();
            context.getResources().getValue(PinDimens.pin_alpha_for_adjacent_number, value, true);
            PinNumberPicker.N = value.getFloat();
            PinNumberPicker.I = AnimatorInflater.loadAnimator(context, AnimRes.pin_focused_number_enter);
            PinNumberPicker.J = AnimatorInflater.loadAnimator(context, AnimRes.pin_focused_number_exit);
            PinNumberPicker.K = AnimatorInflater.loadAnimator(context, AnimRes.pin_adjacent_number_enter);
            PinNumberPicker.L = AnimatorInflater.loadAnimator(context, AnimRes.pin_adjacent_number_exit);
        }
        final PinNumberPicker picker1 = dialogView.findViewById(R.id.picker1);
        final PinNumberPicker picker2 = dialogView.findViewById(R.id.picker2);
        final PinNumberPicker picker3 = dialogView.findViewById(R.id.picker3);
        final PinNumberPicker picker4 = dialogView.findViewById(R.id.picker4);
        final PinNumberPicker picker5 = dialogView.findViewById(R.id.picker5);
        final PinNumberPicker picker6 = dialogView.findViewById(R.id.picker6);
        final PinNumberPicker picker7 = dialogView.findViewById(R.id.picker7);
        final PinNumberPicker picker8 = dialogView.findViewById(R.id.picker8);
        TextView confirmButton = dialogView.findViewById(R.id.pinnumber_button_ok);
        TextView cancelButton = dialogView.findViewById(R.id.pinnumber_button_cancel);
        TextView msgview = dialogView.findViewById(R.id.chnomsg);
        picker1.setArrowsEnabled(true);
        picker2.setArrowsEnabled(true);
        picker3.setArrowsEnabled(true);
        picker4.setArrowsEnabled(true);
        picker5.setArrowsEnabled(true);
        picker6.setArrowsEnabled(true);
        picker7.setArrowsEnabled(true);
        picker8.setArrowsEnabled(true);

        picker1.d(-1, 9);
        picker1.setAllowPlaceholder(true);
        picker1.setPlaceholderCharacter(" ");
        picker1.setNextNumberPicker(picker2);
        // picker2 acts as a fixed "." separator: it is disabled, has no arrows, and its value is
        // never read. The dot in the result comes from picker1 instead.
        picker2.d(-1, 0);
        picker2.setArrowsEnabled(false);
        picker2.setAllowPlaceholder(true);
        picker2.setPlaceholderCharacter(".");
        picker2.setEnabled(false);
        picker2.setNextNumberPicker(picker3);
        // Each digit picker accepts a placeholder, and currentDone treats a value of -1 as an
        // empty position.
        picker3.d(-1, 9);
        picker3.setAllowPlaceholder(true);
        picker3.setPlaceholderCharacter(" ");
        picker3.setNextNumberPicker(picker4);
        picker4.d(-1, 9);
        picker4.setAllowPlaceholder(true);
        picker4.setPlaceholderCharacter(" ");
        picker4.setNextNumberPicker(picker5);
        picker5.d(-1, 9);
        picker5.setAllowPlaceholder(true);
        picker5.setPlaceholderCharacter(" ");
        picker5.setNextNumberPicker(picker6);
        picker6.d(-1, 9);
        picker6.setAllowPlaceholder(true);
        picker6.setPlaceholderCharacter(" ");
        picker6.setNextNumberPicker(picker7);
        picker7.d(-1, 9);
        picker7.setAllowPlaceholder(true);
        picker7.setPlaceholderCharacter(" ");
        picker7.setNextNumberPicker(picker8);
        picker8.d(-1, 9);
        picker8.setAllowPlaceholder(true);
        picker8.setPlaceholderCharacter(" ");

        PickerBase listener = new PickerBase() {
            @Override
            public void currentDone() {
                // Joins the digits and puts a dot after picker1 only when picker1 is set. For
                // example, picker1=1, picker3=2, picker4=5 with the rest at -1 gives "1.25", and
                // picker1=-1 with picker3=7 gives "7".
                String pickedstr = (picker1.getValue() == -1 ? "" : Integer.toString(picker1.getValue())) +
                        (picker1.getValue() > -1 ? "." : "") +
                        (picker3.getValue() == -1 ? "" : Integer.toString(picker3.getValue())) +
                        (picker4.getValue() == -1 ? "" : Integer.toString(picker4.getValue())) +
                        (picker5.getValue() == -1 ? "" : Integer.toString(picker5.getValue())) +
                        (picker6.getValue() == -1 ? "" : Integer.toString(picker6.getValue())) +
                        (picker7.getValue() == -1 ? "" : Integer.toString(picker7.getValue())) +
                        (picker8.getValue() == -1 ? "" : Integer.toString(picker8.getValue()));
                msgview.setText("#: "+pickedstr);
                // An empty result clears enteredNumber and sends focus to Cancel.
                enteredNumber = pickedstr;
                if (!TextUtils.isEmpty(pickedstr)) {
                    confirmButton.requestFocus();
                } else {
                    cancelButton.requestFocus();
                }
            }
        };
        // The listener is registered on picker8, the last picker in the chain, so enteredNumber
        // only changes through this path.
        picker8.setOnFinalNumberDoneListener(listener);
        cancelButton.setOnClickListener(v -> {
            Toast.makeText(getActivity(),"CHANGE CANCELED", Toast.LENGTH_SHORT).show();
            dismiss();
        });
        // Confirm reads the static enteredNumber instead of the pickers, so it uses the last value
        // that currentDone stored.
        confirmButton.setOnClickListener(this::onConfirm);
        return dialogView;
    }

    public void onConfirm(View v) {
        // The subscription check comes first, so users without a subscription see the premium
        // notice even when they have entered a number.
        if (!AppPrefs.hasAnySubscription(getActivity())) {
            notifier.showToastWithImage(
                    getActivity().getResources().getString(R.string.billing_premium_feature),
                    getActivity().getResources().getString(R.string.notice),
                    "");
            dismiss();
            return;
        }
        // With no entered number, the dialog closes without reading or saving the channel.
        if (TextUtils.isEmpty(enteredNumber)) {
            dismiss();
            return;
        }
        try {
            // Reads the channel from a static field on PlaybackQuickSettingsActivity, so the
            // number is applied to whatever channel that activity last stored.
            channelInfo = PlaybackQuickSettingsActivity.currentChannel;
            // With no current channel, close without saving.
            if (channelInfo == null) {
                dismiss();
                return;
            }
            if (channelInfo != null) {
                // Example: a type of "0-abc" with enteredNumber "1.25" gives the key "0-1.25" and
                // prefixFlag "yes", while a type of "abc" gives "1.25" and "no".
                channelType = channelInfo.type;
                // Keep the "0-" prefix of the current channel's type in the new key.
                if (!TextUtils.isEmpty(channelType) && channelType.startsWith("0-")) {
                    channelKey = "0-"+enteredNumber;
                    prefixFlag = "yes";
                } else {
                    channelKey = enteredNumber;
                    prefixFlag = "no";
                }
            }

            // The refreshed record, which carries the new key, is saved before the AvContent step,
            // so it stays saved even if the AvContent step below fails.
            ChannelRecord folderRecord2 = ChannelBuilder.refreshChannelBasic(getActivity(), channelInfo, null, channelKey);
            ChannelUtils.saveChannel(getActivity(), AppPrefs.getInputId(),  folderRecord2);

            String channelLogoUrl = null;
            // The logo stays null when there are no attributes, no channel_logo entry, or the
            // lookup throws AttributeException.
            try {
                if (channelInfo.getAttributes() != null && channelInfo.getAttributes().get("channel_logo") != null)
                    channelLogoUrl = channelInfo.getAttributes().get("channel_logo").toString();
            } catch (AttributeMap.AttributeException attrErr) {}
            int epgId = 0;
            // The EPG id stays 0 when the attributes or the entry are missing, or when the value
            // does not parse; for example, "abc" throws NumberFormatException, which is caught and
            // printed.
            try {
                epgId = channelInfo.getAttributes() == null || channelInfo.getAttributes().get("epg_id") == null
                        ? 0 : Integer.parseInt(channelInfo.getAttributes().get("epg_id").toString());
            } catch (Exception epgError) {
                epgError.printStackTrace();
            }

            try {
                AvContent contentData = new AvContent(folderRecord2.getName(),
                        channelLogoUrl,
                        folderRecord2.type,
                        folderRecord2.group,
                        folderRecord2.getAttributes().getVideoUrl(),
                        epgId,
                        channelKey,
                        channelType,
                        prefixFlag);
                // The service is looked up through the refreshed record's serviceId, and the
                // content is saved through a manager bound to that service.
                IptvService service = new IptvServiceRepository(getActivity()).getService(folderRecord2.serviceId);
                AvContentManager chanMan = new AvContentManager(getActivity(), service);
                chanMan.saveContent(contentData);
                channelChanged = true;
                Toast.makeText(getActivity(), "CHANGED TO :"+enteredNumber, Toast.LENGTH_SHORT).show();
            } catch (Exception ioerr) {
                ioerr.printStackTrace();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Runs after both a successful and a caught failed save inside the try, so the dialog
        // closes either way.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a set listener triggers the menu rebuild; its parent's activity is passed to
        // rebuildMenu.
        if (this.dismissListener!=null) {
            PlaybackQuickSettingsActivity.rebuildMenu(
                    ((PlaybackQuickSettingsActivity.MenuHandler.DialogListener)this.dismissListener).parent.activity);
        }
    }
}
