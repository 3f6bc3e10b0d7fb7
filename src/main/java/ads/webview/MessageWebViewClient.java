package ads.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ads.api.AdError;
import app.ads.api.AdSessionContext;
import app.ads.api.AdViewSession;
import app.ads.api.SizedView;
import app.ads.api.StateNotifier;
import app.ads.data.ActivityMonitorBase;
import app.ads.data.CompanionData;
import app.ads.data.CuePointData;
import app.ads.data.JavaScriptMsgData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public final class MessageWebViewClient extends WebViewClient {
    /**
     * Controller whose dispatcher holds the per-id registries used when routing parsed messages.
     */
    public final JsBridgeController messenger;

    public MessageWebViewClient(JsBridgeController jsBridgeController) {
        this.messenger = jsBridgeController;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        JsBridgeController.log(new StringBuilder(String.valueOf(url).length() + 9).append("Finished ").append(url).toString());
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        JsBridgeController.log(new StringBuilder(String.valueOf(url).length() + 8).append("Started ").append(url).toString());
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Load errors are only logged; no listener is told about them here.
        JsBridgeController.log(new StringBuilder(String.valueOf(description).length() + 20 + String.valueOf(failingUrl).length()).append("Error: ").append(errorCode).append(" ").append(description).append(" ").append(failingUrl).toString());
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // URLs without the internal scheme return false, so the WebView loads them as usual.
        if (!url.startsWith("gmsg://")) {
            return false;
        }
        JsBridgeController jsBridgeController = this.messenger;
        if (jsBridgeController == null) {
            throw null;
        }
        GmsgMessage gmsgMessage;
        try {
            // Parsing and the controller dispatch both run before any routing below, so a failure
            // in either skips routing for that URL. A malformed message is logged as a warning,
            // any other exception is logged as an error, and in both cases the URL is still
            // consumed by returning true.
            gmsgMessage = GmsgMessage.parse(url);
            JsBridgeController.dispatch(false, gmsgMessage, url);
        } catch (IllegalArgumentException e3) {
            Log.w("IMASDK", url.length() != 0 ? "Invalid internal message, ignoring. Please make sure the Google IMA SDK library is up to date. Message: ".concat(url) : new String("Invalid internal message, ignoring. Please make sure the Google IMA SDK library is up to date. Message: "));
            return true;
        } catch (Exception e4) {
            // Messages whose handling fails are logged with the error and then dropped.
            Log.e("IMASDK", "Error during internal message handling. Message: ".concat(url), e4);
            return true;
        }
        AdEventDispatcher adEventDispatcher = jsBridgeController.dispatcher;
        if (adEventDispatcher == null) {
            throw null;
        }
        AdError.ErrorCode errorCode = AdError.ErrorCode.INTERNAL_ERROR;
        AdError.ErrorType errorType = AdError.ErrorType.LOAD;
        // The payload may be null; only some branches check for that before reading its fields.
        JavaScriptMsgData javaScriptMsgData = (JavaScriptMsgData) gmsgMessage.payload;
        Subsystem subsystem = gmsgMessage.subsystem;
        String messageId = gmsgMessage.id;
        PlayerCommand playerCommand = gmsgMessage.command;
        // The switch uses subsystem ordinals; unlisted ordinals, such as 3, reach the default and
        // are ignored. Ordinals 8 to 10 only pick a replacement subsystem and then fall through to
        // the generic dispatch after the switch.
        switch (subsystem.ordinal()) {
            case 0: {
                PlayerCommand viewability = PlayerCommand.viewability;
                Subsystem activityMonitor = Subsystem.activityMonitor;
                // Messages for sessions already marked closed are dropped before the session
                // lookup.
                if (adEventDispatcher.closedSessionIds.contains(messageId)) {
                    return true;
                }
                ViewabilitySession viewabilitySession = adEventDispatcher.viewabilitySessions.get(messageId);
                if (viewabilitySession == null || javaScriptMsgData == null) {
                    return true;
                }
                ActivityMonitorBase monitorData;
                // Only two commands yield monitor data: ordinal 28 passes the query id and event
                // name with empty strings for the other two arguments, and 44 also passes the VAST
                // event.
                switch (playerCommand.ordinal()) {
                    case 28:
                        monitorData = viewabilitySession.createMonitorData(javaScriptMsgData.queryId, javaScriptMsgData.eventName, "", "");
                        break;
                    case 44:
                        monitorData = viewabilitySession.createMonitorData(javaScriptMsgData.queryId, javaScriptMsgData.eventName, javaScriptMsgData.vastEvent, "");
                        break;
                    default:
                        AdEventDispatcher.logUnhandled(activityMonitor.toString(), playerCommand);
                        return true;
                }
                AdEventDispatcher sessionDispatcher = viewabilitySession.dispatcher;
                String sessionId = viewabilitySession.sessionId;
                // The result goes out as a new message on the activity monitor subsystem with the
                // viewability command, under the session's own id and through the session's own
                // dispatcher, and is flushed straight away.
                sessionDispatcher.pending.add(new GmsgMessage(activityMonitor, viewability, sessionId, monitorData));
                sessionDispatcher.flush();
                return true;
            }
            case 1: {
                AdStateListener adStateListener = adEventDispatcher.stateListeners.get(messageId);
                if (adStateListener == null) {
                    return true;
                }
                AdEventMessage adEventMessage;
                // Command ordinals map one to one to listener event types. Some ordinals return
                // without notifying, the error ordinals report straight to the listener, and any
                // ordinal not listed is logged as unhandled.
                switch (playerCommand.ordinal()) {
                    case 0:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.AD_BREAK_ENDED);
                        break;
                    case 1:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.AD_BREAK_READY);
                        // The extras map holds the single adBreakTime entry taken from the
                        // payload.
                        adEventMessage.extras = new c.f.a<String, String>(1);
                        adEventMessage.extras.put("adBreakTime", javaScriptMsgData.adBreakTime);
                        break;
                    case 2:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.AD_BREAK_STARTED);
                        break;
                    case 3:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.AD_BUFFERING);
                        break;
                    case 4:
                        return true;
                    case 5:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.AD_PERIOD_ENDED);
                        break;
                    case 6:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.AD_PERIOD_STARTED);
                        break;
                    case 7:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.AD_PROGRESS);
                        // Progress combines current time, duration, ad position, total ads and
                        // break duration, all taken from the payload.
                        adEventMessage.progress = new ProgressState(javaScriptMsgData.currentTime, javaScriptMsgData.duration, javaScriptMsgData.adPosition, javaScriptMsgData.totalAds, javaScriptMsgData.adBreakDuration);
                        break;
                    case 9:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.ALL_ADS_COMPLETED);
                        break;
                    case 11:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.CLICKED);
                        break;
                    case 12:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.COMPLETED);
                        break;
                    case 15:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.CONTENT_PAUSE_REQUESTED);
                        break;
                    case 16:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.CONTENT_RESUME_REQUESTED);
                        break;
                    case 19:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.CUEPOINTS_CHANGED);
                        adEventMessage.cuePoints = new ArrayList<>();
                        // Each cue point entry becomes a CuePoint with its start, end and played
                        // flag. An empty entry list still fires the event with an empty list.
                        for (CuePointData cuePointData : javaScriptMsgData.entries) {
                            adEventMessage.cuePoints.add(new CuePoint(cuePointData.getStartTime(), cuePointData.getEndTime(), cuePointData.isPlayed()));
                        }
                        break;
                    case 24:
                        // Script errors reach the listener as PLAY errors with the script's own
                        // code and a message combined from the error text and inner error, and no
                        // event is sent.
                        adStateListener.reportErrorWithCode(AdError.ErrorType.PLAY, javaScriptMsgData.errorCode, AdEventDispatcher.formatMessage(javaScriptMsgData.errorMessage, javaScriptMsgData.innerError));
                        return true;
                    case 25:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.FIRST_QUARTILE);
                        break;
                    case 30:
                        return true;
                    case 34:
                        // Reported as a LOAD error with the internal error code; no event follows.
                        adStateListener.reportError(errorType, errorCode, "Ad loaded message did not contain adData.");
                        return true;
                    case 36:
                        throw null;
                    case 37:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.MIDPOINT);
                        break;
                    case 38:
                        return true;
                    case 41:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.PAUSED);
                        break;
                    case 45:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.RESUMED);
                        break;
                    case 50:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.SKIPPED);
                        adEventMessage.volume = javaScriptMsgData.volume;
                        break;
                    case 51:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.SKIPPABLE_STATE_CHANGED);
                        break;
                    case 53:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.STARTED);
                        break;
                    case 58:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.THIRD_QUARTILE);
                        break;
                    case 62:
                        return true;
                    case 64:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.TAPPED);
                        break;
                    case 65:
                        adEventMessage = new AdEventMessage(StateNotifier.EventType.ICON_TAPPED);
                        adEventMessage.category = javaScriptMsgData.category;
                        break;
                    case 66:
                        return true;
                    default:
                        AdEventDispatcher.logUnhandled(Subsystem.adsManager.toString(), playerCommand);
                        return true;
                }
                // Shared notification point for every branch above that breaks out with an event.
                adStateListener.onEvent(adEventMessage);
                return true;
            }
            case 2: {
                StreamSlot streamSlot = adEventDispatcher.streamSlots.get(messageId);
                if (streamSlot == null) {
                    return true;
                }
                switch (playerCommand.ordinal()) {
                    case 8: {
                        if (javaScriptMsgData == null) {
                            // The payload attached to the error comes from the ad session
                            // registered under the id, or, when there is none, from the ad view
                            // session.
                            Object data = streamSlot.loaderContext.adSessions.get(messageId) != null ? streamSlot.loaderContext.adSessions.get(messageId).getPayload() : streamSlot.loaderContext.adViewSessions.get(messageId).getData();
                            streamSlot.loaderContext.errorListener.onError(new ErrorEvent(new AdError(errorType, errorCode, "adsLoaded message did not contain cue points."), data));
                            return true;
                        }
                        LoadTiming loadTiming = adEventDispatcher.loadTiming;
                        List<Float> thresholds = javaScriptMsgData.thresholds;
                        SortedSet<Float> sortedThresholds = javaScriptMsgData.sortedThresholds;
                        boolean trackingEnabled = javaScriptMsgData.trackingEnabled;
                        // The session's ad view, duration provider and payload go into the load
                        // request together with the script's thresholds. A load failure thrown as
                        // AdError is passed to the error listener with the session payload.
                        AdSessionContext adSessionContext = streamSlot.loaderContext.adSessions.get(messageId);
                        try {
                            streamSlot.loaderContext.submit(new LoadRequest(new CuePointsParams(messageId, streamSlot.loaderContext.dispatcher, loadTiming, adSessionContext.getAdView(), adSessionContext.getDurationProvider(), thresholds, sortedThresholds, streamSlot.loaderContext.webViewState, streamSlot.loaderContext.context, trackingEnabled), adSessionContext.getPayload()));
                        } catch (AdError e) {
                            streamSlot.loaderContext.errorListener.onError(new ErrorEvent(e, adSessionContext.getPayload()));
                        }
                        return true;
                    }
                    case 24: {
                        int scriptErrorCode = javaScriptMsgData.errorCode;
                        String formatMessage = AdEventDispatcher.formatMessage(javaScriptMsgData.errorMessage, javaScriptMsgData.innerError);
                        Object payload = streamSlot.loaderContext.adSessions.get(messageId) != null ? streamSlot.loaderContext.adSessions.get(messageId).getPayload() : streamSlot.loaderContext.adViewSessions.get(messageId).getData();
                        streamSlot.loaderContext.errorListener.onError(new ErrorEvent(new AdError(errorType, scriptErrorCode, formatMessage), payload));
                        return true;
                    }
                    case 57: {
                        LoadTiming loadTiming2 = adEventDispatcher.loadTiming;
                        String streamId = javaScriptMsgData.streamId;
                        boolean trackingEnabled = javaScriptMsgData.trackingEnabled;
                        AdViewSession adViewSession = streamSlot.loaderContext.adViewSessions.get(messageId);
                        AdsLoaderContext adsLoaderContext = streamSlot.loaderContext;
                        // The stream-requested flag is set before submission, so it stays set even
                        // when submitting fails.
                        adsLoaderContext.webViewState.streamRequested = true;
                        try {
                            String adTag = adViewSession.getTag();
                            WebViewState webViewState = streamSlot.loaderContext.webViewState;
                            Context context = streamSlot.loaderContext.context;
                            if (streamSlot.loaderContext == null) {
                                throw null;
                            }
                            // Stream parameters combine the view session's tag and host with the
                            // stream id and tracking flag from the payload. A failure thrown as
                            // AdError is reported with the view session's data.
                            adsLoaderContext.submit(new LoadRequest(new StreamManagerParams(messageId, adsLoaderContext.dispatcher, loadTiming2, adTag, webViewState, context, streamId, trackingEnabled, adViewSession.getHost()), adViewSession.getData()));
                        } catch (AdError e2) {
                            streamSlot.loaderContext.errorListener.onError(new ErrorEvent(e2, adViewSession.getData()));
                        }
                        return true;
                    }
                    default:
                        AdEventDispatcher.logUnhandled(Subsystem.adsLoader.toString(), playerCommand);
                        return true;
                }
            }
            case 4: {
                // All three registrations must exist for the id; if any is missing, the whole
                // message is dropped.
                CompanionAdSlot companionAdSlot = adEventDispatcher.companionSlots.get(messageId);
                AdStateListener adStateListener2 = adEventDispatcher.stateListeners.get(messageId);
                StreamCallbacks streamCallbacks = adEventDispatcher.streamCallbacks.get(messageId);
                if (companionAdSlot == null || adStateListener2 == null || streamCallbacks == null) {
                    return true;
                }
                // Only ordinal 21 goes on to display companions; 29 and 49 are ignored quietly,
                // and other commands are logged as unhandled.
                switch (playerCommand.ordinal()) {
                    case 21:
                        break;
                    case 29:
                    case 49:
                        return true;
                    default:
                        AdEventDispatcher.logUnhandled(Subsystem.displayContainer.toString(), playerCommand);
                        return true;
                }
                // Without companion data the listener gets a LOAD error and nothing is displayed.
                if (javaScriptMsgData == null || javaScriptMsgData.extras == null) {
                    adStateListener2.reportError(errorType, errorCode, "Display companions message requires companions in data.");
                    return true;
                }
                // The listener hears about the companions before the slots are checked and before
                // the visibility gate below, so it is told even when nothing ends up shown.
                adStateListener2.onCompanions(javaScriptMsgData.extras);
                Set<String> slotIds = javaScriptMsgData.extras.keySet();
                // Only slots whose view group exists are collected. A slot without one is reported
                // as an error, but the remaining slots are still processed.
                HashMap<String, ViewGroup> viewGroups = new HashMap<>(slotIds.size());
                for (String slotId : slotIds) {
                    SizedView sizedView = (SizedView) companionAdSlot.getCompanions().get(slotId);
                    if (sizedView.getViewGroup() != null) {
                        viewGroups.put(slotId, sizedView.getViewGroup());
                    } else {
                        adStateListener2.reportError(errorType, errorCode, "Display requested for invalid companion slot.");
                    }
                }
                // Hidden view settings stop rendering after the companions are reported; null
                // settings count as visible.
                if (adEventDispatcher.viewSettings != null && !adEventDispatcher.viewSettings.visible) {
                    return true;
                }
                for (String slotId : viewGroups.keySet()) {
                    ViewGroup viewGroup = viewGroups.get(slotId);
                    CompanionData companionData = javaScriptMsgData.extras.get(slotId);
                    CompanionView companionView = companionAdSlot.getCompanions().get(slotId);
                    // Old children are removed first, so each slot shows only the newest
                    // companion.
                    viewGroup.removeAllViews();
                    List<SizedView.Callback> callbacks = companionView.callbacks;
                    View view;
                    // Type ordinals 0 and 2 build a companion web view directly. Ordinal 1 builds
                    // a loader view and starts a load task for it, so that view is added before
                    // its content is loaded.
                    switch (companionData.getType().ordinal()) {
                        case 0:
                        case 2:
                            view = new CompanionWebView(viewGroup.getContext(), adEventDispatcher, companionData, callbacks);
                            break;
                        case 1:
                            CompanionWebViewLoader companionWebViewLoader = new CompanionWebViewLoader(viewGroup.getContext(), adEventDispatcher, companionData, messageId, callbacks);
                            view = companionWebViewLoader;
                            new CompanionLoadTask(companionWebViewLoader).execute(new Void[0]);
                            break;
                        default:
                            view = null;
                            break;
                    }
                    // The message id is stored as the view's tag and as the companion view's slot
                    // id.
                    view.setTag(messageId);
                    companionView.slotId = messageId;
                    viewGroup.addView(view);
                }
                return true;
            }
            case 5: {
                // An unregistered id is ignored; otherwise the handler's start is called.
                ActivityMonitorHandler activityMonitorHandler = adEventDispatcher.monitorHandlers.get(messageId);
                if (activityMonitorHandler != null) {
                    activityMonitorHandler.start();
                }
                return true;
            }
            // Subsystems 6 and 11 share the same command handling.
            case 6:
            case 11:
                switch (playerCommand.ordinal()) {
                    case 32: {
                        // Load timing is rebuilt from the script's timestamp and the loaded flag
                        // is set. Loading time uses elapsed realtime, so wall clock changes do not
                        // affect it: a start at 10000 and a finish at 10350 give 350 ms.
                        adEventDispatcher.loadTiming = new LoadTiming(javaScriptMsgData.timestamp);
                        adEventDispatcher.loaded = true;
                        long loadingTime = SystemClock.elapsedRealtime() - adEventDispatcher.loadStartTime;
                        HashMap timings = new HashMap();
                        timings.put("webViewLoadingTime", Long.valueOf(loadingTime));
                        // The measured time is queued as a csi message on the webViewLoaded
                        // subsystem and then flushed.
                        adEventDispatcher.pending.add(new GmsgMessage(Subsystem.webViewLoaded, PlayerCommand.csi, messageId, timings));
                        adEventDispatcher.flush();
                        adEventDispatcher.flush();
                        return true;
                    }
                    case 36: {
                        // Level, tag and message must all be present; if any is null, the log
                        // request is dropped without a trace.
                        if (javaScriptMsgData.logLevel == null || javaScriptMsgData.logTag == null || javaScriptMsgData.logMessage == null) {
                            return true;
                        }
                        String logTag = String.valueOf(javaScriptMsgData.logTag);
                        String tag = logTag.length() != 0 ? "SDK_LOG:".concat(logTag) : new String("SDK_LOG:");
                        // Only the first character of the level matters. D, E, I and V are logged
                        // at their levels, S is not logged, W is logged as a warning, and any other
                        // level is warned about and then logged as a warning.
                        switch (javaScriptMsgData.logLevel.charAt(0)) {
                            case 'D':
                                Log.d(tag, javaScriptMsgData.logMessage);
                                break;
                            case 'E':
                                Log.e(tag, javaScriptMsgData.logMessage);
                                break;
                            case 'I':
                                Log.i(tag, javaScriptMsgData.logMessage);
                                break;
                            case 'S':
                                break;
                            case 'V':
                                Log.v(tag, javaScriptMsgData.logMessage);
                                break;
                            case 'W':
                                Log.w(tag, javaScriptMsgData.logMessage);
                                break;
                            default:
                                String logLevel = String.valueOf(javaScriptMsgData.logLevel);
                                Log.w("IMASDK", logLevel.length() == 0 ? new String("Unrecognized log level: ") : "Unrecognized log level: ".concat(logLevel));
                                Log.w(tag, javaScriptMsgData.logMessage);
                                break;
                        }
                        return true;
                    }
                    default:
                        AdEventDispatcher.logUnhandled("other", playerCommand);
                        return true;
                }
            case 7:
                switch (playerCommand.ordinal()) {
                    case 39: {
                        WebViewState webViewState = adEventDispatcher.webViewState;
                        Context context = webViewState.context;
                        OmSdkState omSdkState = OmSdk.state;
                        // The measurement setup is stored with the application context, not the
                        // WebView's context.
                        Context applicationContext = context.getApplicationContext();
                        OmUtil.checkNotNull(applicationContext, "Application Context cannot be null");
                        // One-time activation of the measurement components.
                        if (!omSdkState.active) {
                            omSdkState.active = true;
                            OmRegistry omRegistry = OmRegistry.getInstance();
                            OmUtil omUtil = new OmUtil();
                            Handler handler = new Handler();
                            omRegistry.observer = new ContextObserver(handler, applicationContext, omUtil, omRegistry);
                            ContextHolder.INSTANCE.context = applicationContext.getApplicationContext();
                            DeviceMetrics.init(applicationContext);
                            AppContextProvider.INSTANCE.context = applicationContext.getApplicationContext();
                        }
                        // The ready flag is set on every ordinal 39 message, whether or not
                        // activation ran this time.
                        webViewState.ready = true;
                        return true;
                    }
                    case 40:
                        // Ordinal 40 clears the ready flag; other commands for this subsystem are
                        // ignored and not logged as unhandled.
                        adEventDispatcher.webViewState.ready = false;
                        return true;
                    default:
                        return true;
                }
            // Ordinals 8 and 9 map to videoDisplay1 and ordinal 10 maps to videoDisplay2, and each
            // then leaves the switch for the generic dispatch.
            case 8:
            case 9:
                subsystem = Subsystem.videoDisplay1;
                break;
            case 10:
                subsystem = Subsystem.videoDisplay2;
                break;
            default:
                return true;
        }
        // Only the remapped video display subsystems reach this call; every other branch has
        // already returned.
        adEventDispatcher.dispatch(subsystem, playerCommand, messageId, javaScriptMsgData);
        return true;
    }
}
