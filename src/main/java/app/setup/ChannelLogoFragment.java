/*
 * A yes/no guided step that switches channel logos on or off through the "channel_logo"
 * preference. c1 builds the two choices, g1 shows the current state in the breadcrumb, and i1
 * stores the choice but acts only when the value actually changes. Turning logos off starts
 * ClearLogoCacheTask, which deletes each channel's logo in the background and then calls j0.s1.
 * Turning them on calls j0.s1 directly.
 */
package app.setup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.tv.TvContract;
import android.os.AsyncTask;
import android.os.Bundle;

import c.p.p.d0;
import c.p.v.n0;
import c.p.v.o0;
import com.solrorio.tuner.R;
import app.player.ad.ChannelRecord;
import d.f.b.f.a.a.i.b_2;

import java.util.ArrayList;
import java.util.List;

public class ChannelLogoFragment extends d0
    {
        
        public static final String TAG = ChannelLogoFragment.class.getSimpleName();
        
        public ChannelLogoFragment()
        {
            
        }

        
        @Override
        public void c1(List<o0> actions, Bundle savedInstanceState)
        {
            Context context = s();
            Context theme = s();
            String title, description;
            
            title = context.getString(R.string.yes_text);
            description = theme.getString(R.string.no_text);
            
            o0 yesAction = new o0();
            // -8 marks the yes choice and -9 the no choice. i1 stores true only for -8, so the two
            // values must stay distinct.
            yesAction.a = -8L;
            yesAction.c_4 = title;
            yesAction.g = null;
            yesAction.d_4 = null;
            yesAction.h = null;
            yesAction.b = null;
            yesAction.i = 0;
            yesAction.j = 524289;
            yesAction.k = 524289;
            yesAction.n = null;
            yesAction.l = 1;
            yesAction.m = 1;
            yesAction.f = 112;
            yesAction.o = 0;
            yesAction.p = null;
            actions.add(yesAction);
            
            o0 noAction = new o0();
            noAction.a = -9L;
            noAction.c_4 = description;
            noAction.g = null;
            noAction.d_4 = null;
            noAction.h = null;
            noAction.b = null;
            noAction.i = 0;
            noAction.j = 524289;
            noAction.k = 524289;
            noAction.n = null;
            noAction.l = 1;
            noAction.m = 1;
            noAction.f = 112;
            noAction.o = 0;
            noAction.p = null;
            actions.add(noAction);
            
        }
        
        @Override
        public void i1(o0 action)
        {            
            SharedPreferences prefs = c.v.a.a(s());
            SharedPreferences.Editor editor = prefs.edit();
            // Keeps the value from before the write for the comparison below. apply() updates the
            // in-memory value at once, so the re-read just after already sees the new choice.
            // Picking the current setting again leaves the two values equal and skips both
            // branches.
            boolean logosAllowedOrig = prefs.getBoolean("channel_logo", true);
            editor.putBoolean("channel_logo", action.a==-8);
            editor.apply();
            boolean logosAllowed = prefs.getBoolean("channel_logo", true);
            if (logosAllowed!=logosAllowedOrig)
            {
                if (!logosAllowed)
                {
                    new ClearLogoCacheTask(s()).execute();
                }
                else
                    c.z.j0.s1(s());
            }
            // Runs after either branch, and also when the setting did not change.
            B0().p().Y();
        }      
        
        /**
         * An inner class, so it reaches the fragment through ChannelLogoFragment.this. The
         * background work calls s(), while the context passed in is used only by onPostExecute.
         */
        public class ClearLogoCacheTask extends AsyncTask<Void, Void, Void>
        {

            public final Context context;

            public ClearLogoCacheTask(Context context)
            {
                this.context = context;
            }

            @Override
            public Void doInBackground(Void ... unused)
            {
                c.p.p.d0 fragment = ChannelLogoFragment.this;
                // only while the fragment is attached to its activity
                if (fragment.H != null && fragment.z_2)
                {
                    ContentResolver contentResolver = s().getContentResolver();
                    // Each ChannelRecord id builds a logo URI with TvContract.buildChannelLogoUri,
                    // and that URI is deleted through the ContentResolver. An empty list deletes
                    // nothing.
                    ArrayList<ChannelRecord> channels = (ArrayList<ChannelRecord>) b_2.c(contentResolver);
                    for (ChannelRecord channel : channels)
                        contentResolver.delete(TvContract.buildChannelLogoUri(channel.id), null, null);
                }

                return null;
            }

            @Override
            public void onPostExecute(Void result)
            {
                // Ends with the same call that i1 makes when logos are turned back on.
                c.z.j0.s1(context);
            }
            
        }

        @Override
        public n0.a g1(Bundle savedInstanceState)
        { 
            boolean logosAllowed = c.v.a.a(s()).getBoolean("channel_logo", true);  
            String title = N(R.string.channel_logo_title); 
            String description = N(R.string.channel_logo_description);   
            String breadcrumb = "";
            // The breadcrumb reflects the stored value with a default of true, the same default i1
            // uses.
            if (logosAllowed)
                breadcrumb = O(R.string.current_status_text, new Object[]{N(R.string.enabled)});
            else 
                breadcrumb = O(R.string.current_status_text, new Object[]{N(R.string.disabled)});
            return new n0.a(title, description, breadcrumb, null);
        }
        
        @Override
        public int n1()
        {
            return R.style.Theme_Leanback_GuidedStep;
        }
        
    }
