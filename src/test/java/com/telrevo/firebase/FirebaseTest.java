/*
 * Checks Firebase after launching PSUnityActivity and calling create by reflection. Its effects
 * are read back from ShadowLog: analytics events under the FirebaseAnalytics tag, warnings under
 * Firebase, and crash reports under FirebaseCrash.
 */
package com.telrevo.firebase;

import static org.junit.Assert.assertEquals;

import com.google.firebase.FirebaseApp;
import com.telrevo.common.PSUnityActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private Firebase firebase;

    @Before
    public void createAsUnityDoes() throws Exception {
        Robolectric.buildActivity(PSUnityActivity.class).setup();
        Method create = Firebase.class.getDeclaredMethod("create");
        create.setAccessible(true);
        firebase = (Firebase) create.invoke(null);
    }

    @Test
    public void createReadsTheOptionsFromResources() throws Exception {
        Field app = Firebase.class.getDeclaredField("firebaseApp");
        app.setAccessible(true);
        // YOUR_APP_ID is expected to come from the app's google_app_id string resource.
        assertEquals("YOUR_APP_ID", ((FirebaseApp) app.get(firebase)).getOptions().getApplicationId());
    }

    @Test
    public void logsTheTestEvent() {
        firebase.logTestEvent();
        assertEquals("Event telrevo_test_android Bundle[{origin=unity application}]",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void logsAnEventFromJson() {
        firebase.logEvent("level_up", "{\"level\":3,\"mode\":\"duel\"}");
        firebase.logEvent("level_up", "not json");
        firebase.logEvent("level_up", "{\"level\":3,\"board\":{\"size\":4}}");
        // The first event keeps both of its keys. The text that is not JSON gives no bundle, which
        // the analytics log prints as {}. In the third event the nested board object is dropped
        // while level stays, and the next assertion expects one Firebase log line about it.
        assertEquals(List.of("Event level_up Bundle[{mode=duel, level=3}]", "Event level_up {}", "Event level_up Bundle[{level=3}]"),
                ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).collect(Collectors.toList()));
        assertEquals("Complex types are not yet supported", ShadowLog.getLogsForTag("Firebase").get(0).msg);
    }

    @Test
    public void reportsTheTestCrash() {
        firebase.logTestCrash();
        // The crash is checked by the message of the throwable that was reported, not by the log
        // text.
        assertEquals("TelreVo test crash", ShadowLog.getLogsForTag("FirebaseCrash").get(0).throwable.getMessage());
    }
}
