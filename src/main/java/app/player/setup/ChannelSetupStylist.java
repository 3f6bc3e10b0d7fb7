package app.player.setup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import c.p.v.n0;

/**
 * Guidance of the channel-setup step: the usual title and description, then a progress bar and
 * the list of channels the scan has reported (adapter). Both views exist once the guidance view
 * has been made.
 */
public class ChannelSetupStylist extends n0 {
    public ChannelSetupAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Guidance guidance) {
        View guidanceView = super.onCreateView(inflater, container, guidance);

        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(guidanceView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(inflater.getContext(), null,
                android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new ChannelSetupAdapter(inflater.getContext());
        ListView channelList = new ListView(inflater.getContext());
        channelList.setAdapter(adapter);
        channelList.setFocusable(false);
        layout.addView(channelList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return layout;
    }
}
