/*
 * Wraps a ChannelSetupStep and a row position in a Runnable that calls the step's b1 with that
 * position and swallows any exception it throws.
 */
package app.tvsetup.channel;

public class ChannelSetupRunnable implements Runnable {

    public final ChannelSetupStep fragment;
    public final int position;


    public ChannelSetupRunnable(ChannelSetupStep fragment, int click){
        this.fragment = fragment;
        this.position = click;
    }
    @Override
    public void run() {
        try {
            fragment.b1(position);
        }
        catch (Exception ignored){

        }
    }
}
