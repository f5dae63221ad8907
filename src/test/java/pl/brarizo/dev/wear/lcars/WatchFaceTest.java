/*
 * Checks the face's drawing and lifecycle through FaceHost: the receivers it registers, the square
 * and round layouts, ambient mode, the splash, zone and locale changes, and when it redraws. Text
 * checks compare against the current time formatted in the expected pattern. Bitmap checks look
 * for drawable names in the frame description. Redraws are detected by whether the shown frame
 * object changed.
 */
package pl.brarizo.dev.wear.lcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarizo.dev.wear.lcars.FaceHost.showsNow;
import static pl.brarizo.dev.wear.lcars.FaceHost.texts;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.wearable.watchface.WatchFaceService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {
    /**
     * Saved at construction and restored after each test, because some tests change the
     * process-wide defaults.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreZoneAndLocale() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void startRegistersReceiversConnectsAndDrawsAFrame() {
        FaceHost host = new FaceHost(true).start(false);

        assertTrue(host.receives(Intent.ACTION_TIMEZONE_CHANGED));
        assertTrue(host.receives(Intent.ACTION_LOCALE_CHANGED));
        assertTrue(host.receives(Intent.ACTION_BATTERY_CHANGED));
        assertEquals(7, host.settings().keySet().size());
        assertTrue(host.drawn().contains("drawable/bg_interactive "));
    }

    @Test
    public void squareFaceShowsTimeDateWeekdaySecondsAndBattery() {
        FaceHost host = new FaceHost(true).start(false);
        host.battery(74, 100);
        host.tick();

        List<String> texts = host.texts();
        assertTrue(texts.toString(), showsNow(texts, "HH:mm"));
        assertTrue(texts.toString(), showsNow(texts, "yyMM.dd"));
        assertTrue(texts.toString(), showsNow(texts, "EEE"));
        // Some text is a two-digit number, the seconds.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.matches("\\d\\d")));
        assertTrue(texts.contains("74%"));
        String drawn = host.drawn();
        // Prefix matches, since the frame bitmaps carry further characters after these names.
        assertTrue(drawn.contains("drawable/frames_square_left_0"));
        assertTrue(drawn.contains("drawable/frames_square_upper_0"));
        assertTrue(drawn.contains("drawable/battery_80 "));
    }

    @Test
    public void roundFaceShowsItsLayout() {
        FaceHost host = new FaceHost(true).start(true);
        host.battery(74, 100);
        host.tick();

        List<String> texts = host.texts();
        assertTrue(texts.toString(), showsNow(texts, "HH:mm"));
        assertTrue(texts.toString(), showsNow(texts, "MM.dd"));
        assertTrue(texts.toString(), showsNow(texts, "EEE"));
        // The round layout draws exactly two single-digit texts.
        assertEquals(texts.toString(), 2, texts.stream().filter(text -> text.matches("\\d")).count());
        assertTrue(texts.contains("74%"));
        String drawn = host.drawn();
        assertTrue(drawn.contains("drawable/bg_round_interactive "));
        assertTrue(drawn.contains("drawable/frames_round_0"));
        assertTrue(drawn.contains("drawable/battery_circular_80 "));
    }

    @Test
    public void ambientModeDrawsWhiteTextWithoutSecondsOrIndicatorUntilItEnds() {
        FaceHost host = new FaceHost(true).start(false);
        Bundle lowBit = new Bundle();
        // Low-bit ambient is expected to turn off anti-aliasing, which the paint check below
        // confirms.
        lowBit.putBoolean(WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, true);
        host.engine.onPropertiesChanged(lowBit);
        host.engine.onAmbientModeChanged(true);
        // A peek card whose top is at 200 leads to two rectangles, starting at 200 and 201.
        host.engine.onPeekCardPositionUpdate(new Rect(0, 200, 320, 320));
        host.idle();

        List<String> texts = host.texts();
        assertTrue(texts.toString(), showsNow(texts, "HH:mm"));
        assertFalse(texts.toString(), texts.stream().anyMatch(text -> text.matches("\\d\\d|.*%")));
        Paint timePaint = shadowOf(host.screen.getShownFrame()).getDrawnTextEvent(0).paint;
        assertEquals(Color.WHITE, timePaint.getColor());
        assertFalse(timePaint.isAntiAlias());
        assertTrue(host.drawn().contains("drawable/bg_ambient "));
        ShadowCanvas frame = shadowOf(host.screen.getShownFrame());
        assertEquals(2, frame.getRectPaintHistoryCount());
        assertEquals(200, frame.getDrawnRect(0).top, 0);
        assertEquals(201, frame.getDrawnRect(1).top, 0);
        // In ambient mode the battery receiver is unregistered, and it is registered again when
        // ambient ends.
        assertFalse(host.receives(Intent.ACTION_BATTERY_CHANGED));

        host.engine.onAmbientModeChanged(false);
        host.idle();
        assertTrue(host.texts().stream().anyMatch(text -> text.matches("\\d\\d")));
        assertTrue(shadowOf(host.screen.getShownFrame()).getDrawnTextEvent(0).paint.isAntiAlias());
        assertTrue(host.receives(Intent.ACTION_BATTERY_CHANGED));
    }

    @Test
    public void colourAmbientBackgroundKeepsTheTextColours() {
        FaceHost host = new FaceHost(true).start(false);
        host.companionPuts("AMBIENT_BACKGROUND", 1);
        host.engine.onAmbientModeChanged(true);
        host.idle();

        assertTrue(host.drawn().contains("drawable/bg_ambient_color "));
        // With the colour ambient background, text keeps this colour instead of turning white.
        assertEquals(Color.rgb(247, 205, 147),
                shadowOf(host.screen.getShownFrame()).getDrawnTextEvent(0).paint.getColor());
    }

    @Test
    public void splashShowsTheLogoAndFadesOutToTheFace() {
        FaceHost host = new FaceHost(true).start(false);
        host.companionPuts("SHOW_LOGO", 1);
        // Hiding and showing again replays the splash because SHOW_LOGO is now 1.
        host.engine.onVisibilityChanged(false);
        host.engine.onVisibilityChanged(true);

        List<Canvas> frames = host.framesOverTwoSeconds();
        long splashFrames = frames.stream().filter(frame -> texts(frame).contains("Connecting")).count();
        // More than ten frames show "Connecting" before the face appears. The first frame draws
        // the logo bitmap, and the last shows the time.
        assertTrue("splash frames: " + splashFrames, splashFrames > 10);
        assertTrue(shadowOf(frames.get(0)).getDescription().contains("drawable/access_granted "));
        List<String> last = texts(frames.get(frames.size() - 1));
        assertFalse(last.contains("Connecting"));
        assertTrue(last.toString(), showsNow(last, "HH:mm"));
    }

    @Test
    public void timeZoneAndLocaleChangesRebuildTheFormats() {
        FaceHost host = new FaceHost(true).start(false);

        // A half-hour offset changes the minutes, so a format still using the old zone would fail
        // the HH:mm check.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        host.idle();
        assertTrue(host.texts().toString(), showsNow(host.texts(), "HH:mm"));

        // The German locale changes the weekday abbreviation, so the EEE check fails unless the
        // formats were rebuilt.
        Locale.setDefault(Locale.GERMANY);
        host.app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        host.idle();
        assertTrue(host.texts().toString(), showsNow(host.texts(), "EEE"));
    }

    @Test
    public void redrawsEachSecondOnlyWhileVisibleAndInteractive() {
        FaceHost host = new FaceHost(true).start(false);
        Canvas frame = host.screen.getShownFrame();
        host.tick();
        // While visible and interactive, one second brings a new frame.
        assertNotSame(frame, host.screen.getShownFrame());

        host.engine.onVisibilityChanged(false);
        host.idle();
        frame = host.screen.getShownFrame();
        host.tick();
        host.tick();
        assertSame(frame, host.screen.getShownFrame());

        host.engine.onVisibilityChanged(true);
        host.engine.onAmbientModeChanged(true);
        host.idle();
        frame = host.screen.getShownFrame();
        host.tick();
        // In ambient mode a second passes without a redraw, and only onTimeTick draws.
        assertSame(frame, host.screen.getShownFrame());
        host.engine.onTimeTick();
        host.idle();
        assertNotSame(frame, host.screen.getShownFrame());

        frame = host.screen.getShownFrame();
        // Changing the interruption filter redraws, but setting the same filter again does not.
        host.engine.onInterruptionFilterChanged(WatchFaceService.INTERRUPTION_FILTER_NONE);
        host.idle();
        assertNotSame(frame, host.screen.getShownFrame());
        frame = host.screen.getShownFrame();
        host.engine.onInterruptionFilterChanged(WatchFaceService.INTERRUPTION_FILTER_NONE);
        host.idle();
        assertSame(frame, host.screen.getShownFrame());
    }
}
