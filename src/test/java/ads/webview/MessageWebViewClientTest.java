package ads.webview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.api.StateNotifier;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageWebViewClientTest {
    @Test
    public void routesAdEventsAndViewabilityRequestsAndLeavesOtherUrls() {
        Context context = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(context);
        AdEventDispatcher dispatcher = new AdEventDispatcher(webView);
        MessageWebViewClient client = new MessageWebViewClient(new JsBridgeController(dispatcher));
        List<StateNotifier.EventType> events = new ArrayList<>();
        new n1("s1", dispatcher).g.add(event -> events.add(((g1) event).a));
        dispatcher.viewabilitySessions.put("v1", new ViewabilitySession(dispatcher, "v1", new View(context)));

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/ad.html"));
        // unknown commands and other sessions' events are consumed without reaching the manager
        assertTrue(client.shouldOverrideUrlLoading(webView, "gmsg://adsManager/noSuchCommand?sid=s1"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "gmsg://adsManager/start?sid=s2&data=%7B%7D"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "gmsg://adsManager/start?sid=s1&data=%7B%7D"));
        assertEquals(List.of(StateNotifier.EventType.STARTED), events);

        // the script has loaded: the web view load time goes back, then the viewability reply
        assertTrue(client.shouldOverrideUrlLoading(webView, "gmsg://webViewLoaded/initialized?sid=w&data=%7B%22timestamp%22%3A5%7D"));
        assertTrue(Uri.decode(shadowOf(webView).getLastLoadedUrl()).contains("gmsg://webViewLoaded/csi?sid=w&data={\"webViewLoadingTime\":"));
        String request = "{\"queryId\":\"q7\",\"eventName\":\"e3\",\"vastEvent\":\"start\"}";
        assertTrue(client.shouldOverrideUrlLoading(webView, "gmsg://activityMonitor/reportVastEvent?sid=v1&data=" + Uri.encode(request)));
        String reply = Uri.decode(shadowOf(webView).getLastLoadedUrl());
        assertTrue(reply, reply.contains("gmsg://activityMonitor/viewability?sid=v1&data={\"queryId\":\"q7\",\"eventId\":\"e3\",\"vastEvent\":\"start\",\"appState\":\"\""));
        assertTrue(reply, reply.contains("\"nativeViewAttached\":false,\"nativeViewHidden\":true"));
    }
}
