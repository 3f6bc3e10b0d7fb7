package app.setup;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds the argument bundle for a new ChannelGroupFragment (the group choice, the step before the
 * EPG sources) from values captured at construction, then pushes it with d0.R0. Because it is a
 * Runnable, it can be posted and run later.
 */
public class EpgLaunchRunnable implements Runnable {
    public final PlaylistSetupFragment.PlaylistLoadFragment parentFragment;
    public final int channelIndex;
    public final ArrayList groupList;
    public final int serviceIndex;
    public final int programIndex;
    public final String epgLink;

    @Override
    public void run() {
        // Push a new channel group fragment
        int channelIndex = this.channelIndex;
        ArrayList groups = this.groupList;
        int serviceIndex = this.serviceIndex;
        int programIndex = this.programIndex;
        String epgLink = this.epgLink;
        PlaylistSetupFragment.ChannelGroupFragment fragment = new PlaylistSetupFragment.ChannelGroupFragment();
        // Bundle up our arguments
        Bundle arguments = new Bundle();
        // These key strings must match the ones ChannelGroupFragment reads. The raw groupList must
        // hold only Strings, or reading it back as a string list fails.
        arguments.putStringArrayList(
                "arg.group.index",
                groups);
        arguments.putInt(
                "arg.service.index",
                serviceIndex);
        arguments.putInt(
                "arg.chan.index",
                channelIndex);
        arguments.putInt(
                "arg.idx.index",
                programIndex);
        arguments.putString(
                "arg.epg.link",
                epgLink);

        // Launch fragment
        fragment.H0(arguments);
        // Arguments are attached before the push, so the fragment has them from its first
        // lifecycle call.
        c.p.p.d0.R0(parentFragment.B0().p(), fragment);
    }

    public EpgLaunchRunnable(PlaylistSetupFragment.PlaylistLoadFragment parentFragment, int channelIndex, ArrayList groupList, int serviceIndex, int programIndex, String epgLink) {
        this.parentFragment = parentFragment;
        this.channelIndex = channelIndex;
        this.groupList = groupList;
        this.serviceIndex = serviceIndex;
        this.programIndex = programIndex;
        this.epgLink = epgLink;
    }
}
