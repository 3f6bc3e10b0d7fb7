package com.solrorio.tuner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CtvApplicationTest {
    @Test
    public void processStartBuildsTheSharedClientAndHandsItToTheNetworkingLibrary() {
        CtvApplication app = (CtvApplication) RuntimeEnvironment.getApplication();
        assertEquals(120000, CtvApplication.httpClient.connectTimeoutMillis());
        assertEquals(120000, CtvApplication.httpClient.readTimeoutMillis());
        assertEquals(120000, CtvApplication.httpClient.writeTimeoutMillis());
        assertEquals(new File(app.getCacheDir(), "okcache"), CtvApplication.httpClient.cache().directory());
        assertEquals(100L * 1024 * 1024, CtvApplication.httpClient.cache().maxSize());
        // the shared client already has a cache, so the networking library gets it as it is
        assertSame(CtvApplication.httpClient, d.b.g.d_2.a_5);
        assertTrue(CtvApplication.versionName.length() > 0);
    }
}
