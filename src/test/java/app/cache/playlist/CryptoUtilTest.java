package app.cache.playlist;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class CryptoUtilTest {
    @Test
    public void channelCommandRoundTrip() throws Exception {
        String command = "http://localhost/ch/XCMDX/1001";
        String sealed = CryptoUtil.encrypt(command);
        assertTrue(sealed.matches("[0-9A-F]+"));
        assertNotEquals(command, sealed);
        assertEquals(command, CryptoUtil.decrypt(sealed));
        assertEquals("0AFF", CryptoUtil.byte2hex(new byte[]{10, -1}));
    }
}
