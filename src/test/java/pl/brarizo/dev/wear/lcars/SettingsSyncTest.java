/*
 * Checks how the face and the stored settings item stay in step. The companion side writes through
 * FaceHost's client. The tests then check what the face wrote back, what it draws, and whether it
 * redraws at all, by comparing frame objects. The last two tests cover cancelling a pending
 * connection and the toasts shown on connection trouble.
 */
package pl.brarizo.dev.wear.lcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pl.brarizo.dev.wear.lcars.FaceHost.showsNow;

import android.graphics.Canvas;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {

    @Test
    public void connectingFillsInTheDefaultsWritesThemBackAndAppliesThem() {
        FaceHost host = new FaceHost(true);
        // Stored before start, so the face finds a partial settings item when it connects.
        host.companionPuts("DATE_FORMAT", 2);
        host.start(false);

        DataMap settings = host.settings();
        // Seven keys: the one stored before start plus six defaults, where INDICATOR defaults to 1
        // and the others to 0.
        assertEquals(7, settings.keySet().size());
        assertEquals(2, settings.getInt("DATE_FORMAT"));
        assertEquals(1, settings.getInt("INDICATOR"));
        for (String key : new String[]{"LOCATION_ONOFF", "AMBIENT_BACKGROUND", "TIME_FORMAT", "SHOW_LOGO", "TOUCH"}) {
            assertTrue(key, settings.containsKey(key));
            assertEquals(key, 0, settings.getInt(key));
        }
        // DATE_FORMAT 2 shows the date as dd.MM.yy.
        assertTrue(host.texts().toString(), showsNow(host.texts(), "dd.MM.yy"));
    }

    @Test
    public void laterSettingsApplyWhileUnknownKeysAndOtherPathsAreIgnored() {
        FaceHost host = new FaceHost(true).start(false);
        host.companionPuts("LOCATION_ONOFF", 1);
        // LOCATION_ONOFF 1 draws the round background even on this square screen.
        assertTrue(host.drawn().contains("drawable/bg_round_interactive "));

        Canvas frame = host.screen.getShownFrame();
        // An unknown key at the settings path and a known key at another path must both leave the
        // face alone.
        PutDataMapRequest unknown = PutDataMapRequest.create(DigitalWatchFaceUtil.PATH_WITH_FEATURE);
        unknown.getDataMap().putInt("COLOUR", 5);
        Wearable.DataApi.putDataItem(host.companion, unknown.asPutDataRequest());
        PutDataMapRequest elsewhere = PutDataMapRequest.create("/watch_face_config/Other");
        elsewhere.getDataMap().putInt("LOCATION_ONOFF", 0);
        Wearable.DataApi.putDataItem(host.companion, elsewhere.asPutDataRequest());
        host.idle();
        // The same frame object after idle() means neither write caused a redraw.
        assertSame(frame, host.screen.getShownFrame());
        host.tick();
        // The replacing put left no LOCATION_ONOFF key in the item, yet after a tick the round
        // background stays. So the missing key keeps its current value, and the other path's 0 was
        // not applied.
        assertTrue(host.drawn().contains("drawable/bg_round_interactive "));
    }

    @Test
    public void hidingBeforeTheConnectionIsMadeCancelsIt() {
        FaceHost host = new FaceHost(true).start(false);
        // Hide, show, hide before the looper runs: the connection is queued and then cancelled, so
        // later companion writes do not redraw.
        host.engine.onVisibilityChanged(false);
        host.engine.onVisibilityChanged(true);
        host.engine.onVisibilityChanged(false);
        Canvas frame = host.screen.getShownFrame();
        host.idle();
        host.companionPuts("LOCATION_ONOFF", 1);
        assertSame(frame, host.screen.getShownFrame());
    }

    @Test
    public void connectionTroubleIsToasted() {
        // Without the Play services package, starting yields this failure toast.
        FaceHost host = new FaceHost(false).start(false);
        assertEquals("API connection failed: ConnectionResult{statusCode=SERVICE_MISSING}",
                ShadowToast.getTextOfLatestToast());

        ((GoogleApiClient.ConnectionCallbacks) host.engine).onConnectionSuspended(1);
        assertEquals("API connection suspended: 1", ShadowToast.getTextOfLatestToast());
    }
}
