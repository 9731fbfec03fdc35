package app.config;

import static org.junit.Assert.assertEquals;

import com.cyveria.qrcode.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {

    @Test
    public void servesTheXmlDefaultsFromAppStart() {
        assertEquals(1L, RemoteConfigHelper.getLong(Constants.REMOTE_CONFIG_KEY_NEW_AD_FREE));
        assertEquals("", RemoteConfigHelper.getString(Constants.UPDATE_LINK));
    }
}
