package vf;

import static org.junit.Assert.assertEquals;

import com.cyveria.qrcode.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import src.ad.adapters.AdmobBannerAdapter;
import src.ad.adapters.AppLovinBannerAdapter;
import src.storage.LocalDataSourceImpl;

@RunWith(RobolectricTestRunner.class)
public class AdEventTrackerTest {

    @Test
    public void eachShowCountsForItsNetwork() {
        LocalDataSourceImpl store = LocalDataSourceImpl.getInstance();
        long admob = store.getLong("admob_show_num"), lovin = store.getLong("applovin_show_num"), fan = store.getLong("fan_show_num");
        AdEventTracker tracker = AdEventTracker.getInstance();
        tracker.onAdShown(new AdmobBannerAdapter(App.instance, "ab_banner", "unit"), "home_bottom");
        tracker.onAdShown(new AdmobBannerAdapter(App.instance, "ab_banner", "unit"), "web_bottom");
        tracker.onAdShown(new AppLovinBannerAdapter(App.instance, "lovin_banner", "unit"), "web_bottom");
        assertEquals(admob + 2, store.getLong("admob_show_num"));
        assertEquals(lovin + 1, store.getLong("applovin_show_num"));
        assertEquals(fan, store.getLong("fan_show_num"));
    }
}
