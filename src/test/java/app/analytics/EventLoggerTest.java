/*
 * Tests when the new-user route, a string of screen codes, is sent as an app_route analytics
 * event. The check reads what Robolectric captured under the FirebaseAnalytics log tag.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    private static List<String> routesSent() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith("app_route")).collect(Collectors.toList());
    }

    @Test
    public void newUserRouteIsSentOnceWhenItOutgrows99Characters() {
        EventLogger logger = new EventLogger();
        logger.appendRoute("W", 12L);
        for (int i = 0; i < 100; i++) {
            logger.newRoute("C", null);
        }
        logger.recordRoute("X");
        List<String> sent = routesSent();
        assertEquals(1, sent.size());
        // W12 is 3 characters, and 96 Cs bring the route to 99. The 97th C would outgrow the
        // limit, so the sent route is the one before it. None of the later calls, including
        // recordRoute, sends again.
        assertTrue(sent.get(0).contains("{key=W12" + "C".repeat(96) + "}"));
    }

    @Test
    public void noRouteForAKnownUser() {
        // commit writes synchronously, so the flag is stored before the logger below is created.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("preferences_new_user", false).commit();
        EventLogger logger = new EventLogger();
        for (int i = 0; i < 100; i++) {
            logger.recordRoute("C");
        }
        assertEquals(0, routesSent().size());
    }
}
