/*
 * Drives taps and touches at fixed points of the square and round layouts and checks three things:
 * the settings each tap writes back, the short typed message it shows, and the drawn result.
 * Because messages last only a few frames, most checks gather texts across the frames
 * framesOverTwoSeconds runs rather than looking at the last frame. host.settings() reads the
 * stored item after each change.
 */
package pl.brarizo.dev.wear.lcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarizo.dev.wear.lcars.FaceHost.showsNow;
import static pl.brarizo.dev.wear.lcars.FaceHost.texts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.support.wearable.watchface.WatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTest {
    /**
     * Points inside the square layout's date, time and indicator areas.
     */
    private static final int[] SQUARE_DATE = {130, 55};
    private static final int[] SQUARE_TIME = {180, 180};
    private static final int[] SQUARE_INDICATOR = {120, 275};

    /**
     * Combines the texts of several frames, because a typed message appears only briefly.
     */
    private static List<String> allTexts(List<Canvas> frames) {
        List<String> texts = new ArrayList<>();
        frames.forEach(frame -> texts.addAll(texts(frame)));
        return texts;
    }

    @Test
    public void tappingTheDateCyclesItsFormatAndTypesIt() {
        FaceHost host = new FaceHost(true).start(false);
        host.tap(SQUARE_DATE[0], SQUARE_DATE[1]);

        // The message is typed out a letter at a time, so both the first letter and the full text
        // show up among the frames.
        List<String> typed = allTexts(host.framesOverTwoSeconds());
        assertTrue(typed.contains("D"));
        assertTrue(typed.contains("DATE: YY-MM-DD"));
        assertTrue(host.texts().toString(), showsNow(host.texts(), "yy-MM-dd"));
        assertEquals(1, host.settings().getInt("DATE_FORMAT"));
        // A tap writes back the whole settings item, so all seven keys remain.
        assertEquals(7, host.settings().keySet().size());

        // Each further tap advances the format 1 to 2 to 3 and then wraps to 0, which shows
        // yyMM.dd again.
        for (int format : new int[]{2, 3, 0}) {
            host.tap(SQUARE_DATE[0], SQUARE_DATE[1]);
            host.framesOverTwoSeconds();
            assertEquals(format, host.settings().getInt("DATE_FORMAT"));
        }
        assertTrue(host.texts().toString(), showsNow(host.texts(), "yyMM.dd"));
    }

    @Test
    public void roundDateMessageFadesOverThreeFrames() {
        FaceHost host = new FaceHost(true).start(true);
        // This point lies in the round layout's date area.
        host.tap(80, 246);

        List<Integer> alphas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ShadowCanvas frame = shadowOf(host.nextFrame());
            for (int t = 0; t < frame.getTextHistoryCount(); t++) {
                if (frame.getDrawnTextEvent(t).text.equals("MM-DD")) {
                    alphas.add(Color.alpha(frame.getDrawnTextEvent(t).paint.getColor()));
                }
            }
        }
        // "MM-DD" is drawn at alpha 255, 200 and 100 in three frames and is gone in the fourth.
        assertEquals(List.of(255, 200, 100), alphas);
        assertTrue(host.texts().toString(), showsNow(host.texts(), "MM-dd"));
    }

    @Test
    public void tappingTheTimeFlips12And24Hours() {
        FaceHost host = new FaceHost(true).start(false);
        host.tap(SQUARE_TIME[0], SQUARE_TIME[1]);
        // Right after the tap, only the first letter has been drawn.
        host.idle();
        assertTrue(host.texts().toString(), host.texts().contains("T"));
        host.tick();
        // The full message appears one second later and is gone the second after that.
        assertTrue(host.texts().contains("TIME: 12H"));
        host.tick();
        assertFalse(host.texts().contains("TIME: 12H"));
        assertEquals(1, host.settings().getInt("TIME_FORMAT"));
        assertTrue(host.texts().toString(), showsNow(host.texts(), "hh:mm"));

        host.tap(SQUARE_TIME[0], SQUARE_TIME[1]);
        assertTrue(allTexts(host.framesOverTwoSeconds()).contains("TIME: 24H"));
        assertEquals(0, host.settings().getInt("TIME_FORMAT"));
    }

    @Test
    public void tappingTheIndicatorSwitchesBatteryAndStepsThroughTheSettings() {
        FaceHost host = new FaceHost(true).start(false);
        host.tap(SQUARE_INDICATOR[0], SQUARE_INDICATOR[1]);

        assertTrue(allTexts(host.framesOverTwoSeconds()).contains("STEPS TODAY"));
        assertEquals(2, host.settings().getInt("INDICATOR"));
        assertTrue(host.drawn().contains("drawable/steps "));

        host.tap(SQUARE_INDICATOR[0], SQUARE_INDICATOR[1]);
        assertTrue(allTexts(host.framesOverTwoSeconds()).contains("BATTERY LEVEL"));
        assertEquals(1, host.settings().getInt("INDICATOR"));
        assertTrue(host.drawn().contains("drawable/battery_20 "));
    }

    @Test
    public void touchHighlightsAndDrawsTheCrosshairUntilCancelled() {
        FaceHost host = new FaceHost(true).start(true);
        // A touch with no following tap should highlight the spot without changing any setting.
        host.engine.onTapCommand(WatchFaceService.TAP_TYPE_TOUCH, 80, 246, 0);
        host.idle();

        ShadowCanvas frame = shadowOf(host.screen.getShownFrame());
        // One circle centred on the touch and two lines crossing at it, one at y 246 and one at x
        // 80.
        assertEquals(1, frame.getCirclePaintHistoryCount());
        assertEquals(80, frame.getDrawnCircle(0).centerX, 0);
        assertEquals(2, frame.getLinePaintHistoryCount());
        assertEquals(246, frame.getDrawnLine(0).startY, 0);
        assertEquals(80, frame.getDrawnLine(1).startX, 0);

        host.engine.onTapCommand(WatchFaceService.TAP_TYPE_TOUCH_CANCEL, 80, 246, 0);
        host.tick();
        frame = shadowOf(host.screen.getShownFrame());
        assertEquals(0, frame.getCirclePaintHistoryCount());
        assertEquals(0, frame.getLinePaintHistoryCount());
        // The cancelled touch changed nothing, so DATE_FORMAT stays at its default of 0.
        assertEquals(0, host.settings().getInt("DATE_FORMAT"));
    }

    @Test
    public void touchSettingTurnsOffDateAndTimeTapsButNotTheIndicator() {
        FaceHost host = new FaceHost(true).start(false);
        // TOUCH 1 turns off date and time taps and the touch crosshair.
        host.companionPuts("TOUCH", 1);

        host.tap(SQUARE_DATE[0], SQUARE_DATE[1]);
        host.tap(SQUARE_TIME[0], SQUARE_TIME[1]);
        host.engine.onTapCommand(WatchFaceService.TAP_TYPE_TOUCH, SQUARE_TIME[0], SQUARE_TIME[1], 0);
        host.idle();
        assertEquals(0, host.settings().getInt("DATE_FORMAT"));
        assertEquals(0, host.settings().getInt("TIME_FORMAT"));
        assertEquals(0, shadowOf(host.screen.getShownFrame()).getLinePaintHistoryCount());

        // The indicator still toggles, from the default 1 to 2.
        host.tap(SQUARE_INDICATOR[0], SQUARE_INDICATOR[1]);
        host.framesOverTwoSeconds();
        assertEquals(2, host.settings().getInt("INDICATOR"));
    }
}
