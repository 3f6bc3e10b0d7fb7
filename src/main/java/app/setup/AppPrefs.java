/*
 * Static accessors over the SharedPreferences returned by a.a(context). Most getters read one key
 * with a hard-coded default, and each setter writes one key and commits it with apply(). The
 * string arrays are option lists, and the index helpers match stored strings against them, so the
 * stored preference must use exactly the same text. A few methods go further: the install-age
 * helpers turn stored millisecond timestamps into days or minutes, and the two billing checks
 * build a billing object and register a listener before returning the stored purchase flag. No
 * state is held here beyond what the preference files keep.
 */
package app.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.tv.TvContract;

import c.v.a;
import c.z.j0;

import app.billing.BillingManager;
import app.billing.PremiumPurchaseManager;
import app.billing.PremiumStatusListener;
import app.billing.SubscriptionStatusListener;
import app.cache.playlist.ToastHelper;
import app.epg.sync.EpgSyncScheduler;
import app.tuner.TunerConfig;

import com.solrorio.tuner.R;

public class AppPrefs
{
    
    
    /**
     * Kept parallel by index to BUFFER_SIZE_LABELS, so entry i of one pairs with entry i of the
     * other; both arrays have five entries.
     */
    public static final String[] BUFFER_SIZE_VALUES = {
                                                "100", "256", 
                                                "512", "640", 
                                                "1000"
                                                };
    /**
     * getTimeshiftSizeIndex compares the stored "timeshift_size" string with these labels. The
     * preference therefore holds the label text, not the number from BUFFER_SIZE_VALUES.
     */
    public static final String[] BUFFER_SIZE_LABELS = {
                                                "100MB ~ 10Mins", "256MB ~ 15Mins", 
                                                "512MB ~ 25Mins", "640MB ~ 30Mins", 
                                                "1GB ~ 90Mins"
                                                };    
    /**
     * Sync interval choices kept as strings. getEpgSyncFreqHours parses the stored "epg_sync_freq"
     * as hours, and getEpgSyncFreqIndex finds its position here. There are nine entries, so the
     * last index is 8.
     */
    public static final String[] EPG_SYNC_FREQ_VALUES = {"2", "4", 
                                                "6", "8", 
                                                "10", "12", 
                                                "16", "24", 
                                                "48"};
    public static final String[] EPG_SYNC_HOURS_VALUES = {"2", 
                                                "4", 
                                                "6", 
                                                "8", 
                                                "10", 
                                                "12"};
                                                
    public static final String[] EPG_OFFSET_VALUES = {"0", "1", 
                                                "5", "10", 
                                                "15"};
                                           
    public static final String[] DVR_OFFSET_VALUES = {"0", 
                                           "1", 
                                           "5", 
                                           "10", 
                                           "15"};                                                
    
    /**
     * Finds the position of the stored label in BUFFER_SIZE_LABELS by exact string match. It falls
     * back to 0, the first label, both when nothing is stored (the default is that same label) and
     * when the stored text matches no entry. For example, "512MB ~ 25Mins" gives 2, but "512MB"
     * gives 0.
     */
    public static int getTimeshiftSizeIndex(Context context)
    {
        int sizeIndex = 0;
        String[] itemArray = BUFFER_SIZE_LABELS;
        SharedPreferences sPref = a.a(context);
        String sizeLabel = sPref.getString("timeshift_size", "100MB ~ 10Mins");
        for (int i = 0; i < itemArray.length; ++i)
        {
            if (itemArray[i].equals(sizeLabel))
            {
                sizeIndex = i;
                break;
            }
        }
        return sizeIndex;
    }
    
    /**
     * Counts whole days since orig_install_time; the int cast truncates toward zero, and up to and
     * including 5 days counts as recent. For example, 5.9 days becomes 5 and returns true, while
     * 6.0 days returns false. With no stored time, the default -1 makes the difference roughly the
     * whole current epoch time, so the result is false.
     */
    public static boolean isRecentInstall(Context context)
    {
        long installTimestamp = getOrigInstallTime(context);
        int daysSinceInstall = (int)((float)(System.currentTimeMillis() - installTimestamp) / 86400000.0f);
        return daysSinceInstall <= 5;
    }
    
    
    
    /**
     * Each setter writes one key and calls apply(). This updates the in-memory preferences at once
     * and writes to disk in the background, so a read right after already sees the new value.
     */
    public static void setDvrEndOffsetMin(Context context, int persistInt)
    {
        SharedPreferences.Editor sharedPreferencesEditor = a.a(context).edit();
        sharedPreferencesEditor.putInt("dvr_end_offset_min", persistInt);
        sharedPreferencesEditor.apply();
    }
    
    public static void setDvrStartOffsetMin(Context context, int persistInt)
    {
        SharedPreferences.Editor sharedPreferencesEditor = a.a(context).edit();
        sharedPreferencesEditor.putInt("dvr_start_offset_min", persistInt);
        sharedPreferencesEditor.apply();
    }


    public static void setTunerCount(Context context, int persistInt)
    {
        SharedPreferences.Editor sharedPreferencesEditor = a.a(context).edit();
        sharedPreferencesEditor.putInt("tuner_count", persistInt);
        sharedPreferencesEditor.apply();
    }   
    
    
    public static void setHomeAddEnabled(Context context, boolean enabled)
    {
        SharedPreferences.Editor sharedPreferencesEditor = a.a(context).edit();
        sharedPreferencesEditor.putBoolean("home_add", enabled);
        sharedPreferencesEditor.apply();
    }  
    
    
    public static void setHomeGroupsEnabled(Context context, boolean enabled)
    {
        SharedPreferences.Editor sharedPreferencesEditor = a.a(context).edit();
        sharedPreferencesEditor.putBoolean("home_groups", enabled);
        sharedPreferencesEditor.apply();
    }  

    
    public static void setFfmpegAudioEnabled(Context context, boolean enabled)
    {
        SharedPreferences.Editor sharedPreferencesEditor = a.a(context).edit();
        sharedPreferencesEditor.putBoolean("ffmpeg_audio_enabled", enabled);
        sharedPreferencesEditor.apply();
    }     
    

    /**
     * The default is false here, but isHomeAddShown defaults to true. An unset install therefore
     * shows the add entry without groups.
     */
    public static boolean isHomeGroupsEnabled(Context context)
    {
        return a.a(context).getBoolean("home_groups", false);
    }    
    
    public static boolean isHomeAddShown(Context context)
    {
        return a.a(context).getBoolean("home_add", true);
    } 

    
    /**
     * An unset key means enabled.
     */
    public static boolean isStreamErrorsEnabled(Context context)
    {
        return a.a(context).getBoolean("streamerrors", true);
    }    

    public static int getCueEpgOffset(Context context)
    {
        return a.a(context).getInt("cuepgoffset", 0);
    } 
    
    /**
     * Returns "" when the key is unset, but "none" if the read throws, for example when the key
     * holds a non-string value and getString raises ClassCastException. Callers can tell these two
     * cases apart.
     */
    public static String getStoredMac(Context context)
    {
        String cmc = "";
        try
        {
            cmc = a.a(context).getString("cosmimac", "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            cmc = "none";
        }
        return cmc;
    }
    
    public static boolean isUseSystemTvApp(Context context)
    {
        return a.a(context).getBoolean("pref_use_system_tvapp", false);
    }

    /**
     * Falls back to "cosmidvr" both when the key is unset and when the read throws.
     */
    public static String getUserAgent(Context context)
    {
        try
        {
            return a.a(context).getString("user_agent", "cosmidvr");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "cosmidvr";
        }    
    }   
    
    /**
     * Returns -1 both when the key is unset and when getInt throws, for example on a value stored
     * with another type.
     */
    public static int getVideoBufferSize(Context context)
    {
        try
        {
            return a.a(context).getInt("VideoBuffer", -1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }    
    }  
    
    
    /**
     * Returns 1 both when the key is unset and when the read throws.
     */
    public static int getAudioDecoder(Context context)
    {
        try
        {
            return a.a(context).getInt("pref_audio_decoder", 1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 1;
        }    
    }
    
    public static boolean isExo1Enabled(Context context)
    {
        return a.a(context).getBoolean("exo1", false);
    }   
    
    
    public static boolean isTimeshiftEnabled(Context context)
    {
        return a.a(context).getBoolean("timeshift_enabled", false);
    }
    
    /**
     * Unlike the timeshift flag, recording defaults to on when the key is unset.
     */
    public static boolean isDvrEnabled(Context context)
    {
        return a.a(context).getBoolean("dvr_enabled", true);
    }
    
    public static boolean isDvrNoticesEnabled(Context context)
    {
        return a.a(context).getBoolean("dvr_notices", false);
    }
    
    
    public static boolean isTimeshiftUseExtStorage(Context context)
    {
        return a.a(context).getBoolean("timeshift_use_ext_storage", false);
    }
    
    /**
     * When the key is unset, the default is whatever j0.u0 returns for the application context,
     * not a constant.
     */
    public static boolean isLiveChannelsSystemEnabled(Context context)
    {
        return a.a(context).getBoolean("pref_live_channels_system",
                j0.u0(context.getApplicationContext()));
    }
    
    
    
    /**
     * Starts from the last index (8, for "48"), so a stored string that matches no entry lands
     * there. An unset key reads "12" and yields index 5. If getString throws, freqValue stays "12"
     * and also yields index 5. For example, a stored "6" gives 2.
     */
    public static int getEpgSyncFreqIndex(Context context)
    {
        int freqIndex = EPG_SYNC_FREQ_VALUES.length - 1;
        String[] itemArray = EPG_SYNC_FREQ_VALUES;
        SharedPreferences sPref = a.a(context);
        String freqValue = "12";
        try
        {
            freqValue = sPref.getString("epg_sync_freq", "12");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        for (int i = 0; i < itemArray.length; ++i)
        {
            if (itemArray[i].equals(freqValue))
            {
                freqIndex = i;
                break;
            }
        }
        
        
        return freqIndex;
    }
    
    
    /**
     * Uses the same key and fallbacks as getEpgSyncFreqIndex, but parses the string as an hour
     * count: "24" gives 24. A stored string that is not a decimal integer makes Integer.parseInt
     * throw NumberFormatException, which is not caught here.
     */
    public static int getEpgSyncFreqHours(Context context)
    {
        SharedPreferences sPref = a.a(context);
        String freqString = "12";
        try
        {
            freqString = sPref.getString("epg_sync_freq", "12");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return Integer.parseInt(freqString);
    }
    
    
    /**
     * Reads a separate preferences file named by EpgSyncScheduler.PREFS_NAME, not the a.a
     * preferences. This timestamp is therefore independent of the orig_install_time used by
     * isRecentInstall. Returns -1 when it was never written.
     */
    public static long getInstallTimestamp(Context context)
    {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
             EpgSyncScheduler.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(EpgSyncScheduler.PREF_TIMESTAMP, -1);
    }
    
    /**
     * Minutes elapsed since getInstallTimestamp, truncated by the int cast; for example, 90,000 ms
     * gives 1. With the -1 default, the result is roughly the current epoch time in minutes.
     */
    public static int getMinutesSinceInstall(Context context)
    {
        long installTimestamp = getInstallTimestamp(context);
        return (int)((float)(System.currentTimeMillis() - installTimestamp) / 60000.0f);
    }

    
    /**
     * Reads only the stored flag, unlike isMonthlySubscriptionActive, which also builds a billing
     * object.
     */
    public static boolean isMonthlySubscription(Context context)
    {
        return a.a(context).getBoolean("sub.ctune.month", false);
    }
    
    /**
     * Builds a fresh BillingManager, hands a SubscriptionStatusListener to its billingClient.e,
     * then immediately reads the stored flags. The return value is the "sub.ctune.month" flag as
     * read here; nothing from the listener feeds into it. The notice is shown only when
     * "ctuner.vat" is above 0 and the flag is set.
     */
    public static boolean isMonthlySubscriptionActive(Context context)
    {
        BillingManager localBilling = new BillingManager(context);
        localBilling.billingClient.e(new SubscriptionStatusListener(localBilling));
        int storeIndex = a.a(localBilling.context).getInt("ctuner.vat", 0);
        boolean subscribed = a.a(localBilling.context).getBoolean("sub.ctune.month", false);
        if (storeIndex > 0 && subscribed)
        {
            // tell the user the billing state could not be verified
            localBilling.config = new ToastHelper(localBilling.context);  
            String infoMessage = localBilling.context.getResources().getString(R.string.billing_info_cant_be_verified);
            d.a.b.a.a.E(localBilling.context, R.string.notice, localBilling.config, infoMessage, "");  
        }
        
        return subscribed;
    }

    
    
    public static boolean isPremium(Context context)
    {
        return a.a(context).getBoolean("ctuner.premium", false);
    }
    
    
    /**
     * True if either the premium flag or the monthly flag is set. It reads only preferences and
     * makes no billing call.
     */
    public static boolean hasAnySubscription(Context context)
    {
        return a.a(context).getBoolean("ctuner.premium", false) || a.a(context).getBoolean("sub.ctune.month", false);
    } 
    
    /**
     * Same pattern as isMonthlySubscriptionActive, using PremiumPurchaseManager,
     * PremiumStatusListener and the "ctuner.premium" flag. The result is the flag read here;
     * nothing from the listener feeds into it.
     */
    public static boolean isPremiumUnlocked(Context context)
    {
        PremiumPurchaseManager localBilling = new PremiumPurchaseManager(context);
        localBilling.billingClient.e(new PremiumStatusListener(localBilling));
        int storeIndex = a.a(localBilling.context).getInt("ctuner.vat", 0);
        boolean unlocked = a.a(localBilling.context).getBoolean("ctuner.premium", false);
        if (storeIndex > 0 && unlocked)
        {
            // tell the user the billing state could not be verified
            localBilling.stateHolder = new ToastHelper(localBilling.context);  
            String infoMessage = localBilling.context.getResources().getString(R.string.billing_info_cant_be_verified);
            d.a.b.a.a.E(localBilling.context, R.string.notice, localBilling.stateHolder, infoMessage, "");  
        }
        
        return unlocked;
    }
    
    
    /**
     * This and the other ts.* readers catch any exception from the read and return false, the same
     * value as the unset default.
     */
    public static boolean isIgnoreAccessUnits(Context context)
    {
        try
        {
            return a.a(context).getBoolean("ts.ignoreDetectAccessUnits", false); 
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    public static boolean isHdmvDtsAudioEnabled(Context context)
    {
        try
        {
            return a.a(context).getBoolean("ts.enableHdmvDtsAudioStreams", false); 
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    public static boolean isAllowNonIdrAvcKeyframes(Context context)
    {
        try
        {
            return a.a(context).getBoolean("ts.allowNonIdrAvcKeyframes", false); 
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Unlike the ts.* readers, this one has no catch, so an exception from the read reaches the
     * caller.
     */
    public static boolean isAudioPassthroughEnabled(Context context)
    {
        return a.a(context).getBoolean("audio_passthrough_decodeder_enabled", false);
    }
    
    public static boolean isIgnoreSpliceInfo(Context context)
    {
        try
        {
            return a.a(context).getBoolean("ts.ignoreSpliceInfoStream", false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    
    /**
     * An unset key means allowed.
     */
    public static boolean isAllowXc(Context context)
    {
        return a.a(context).getBoolean("allow_xc", true);
    }    

    
    /**
     * Needs no Context or preferences: the id is built from TunerConfig.TV_INPUT_COMPONENT by
     * TvContract.buildInputId.
     */
    public static String getInputId()
    {
        return TvContract.buildInputId(TunerConfig.TV_INPUT_COMPONENT);
    }
    
    /**
     * Returns the literal "none" both when the key is unset and when the read throws.
     */
    public static String getRecordingLocation(Context context)
    {  
        try
        {
            return a.a(context).getString("recordingLocation", "none");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "none";
        }
    }
    
    public static int getEpgOffset(Context context)
    {
        return a.a(context).getInt("epgoffset", 0); 
    }
    
    /**
     * Returns -1 when never stored. isRecentInstall uses this key, while getInstallTimestamp reads
     * a different file.
     */
    public static long getOrigInstallTime(Context context)
    {
        return a.a(context).getLong("orig_install_time", -1);      
    }
    

    
    /**
     * Returns -1 when unset, a value that no array or list position can take; getActiveVodIndex
     * shares that default.
     */
    public static int getActiveServiceIndex(Context context)
    {
        return a.a(context).getInt("activesvcidx", -1);
    }
    
    public static int getActiveVodIndex(Context context)
    {
        return a.a(context).getInt("activevodidx", -1);
    }    
}
