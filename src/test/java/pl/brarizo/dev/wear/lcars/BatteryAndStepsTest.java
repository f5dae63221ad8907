/*
 * Checks the battery and step indicators through FaceHost. Battery levels arrive as broadcasts and
 * are verified both in the drawn text and in the drawn bitmap names. Step cases are set up by
 * writing the face's own day and baseline values straight into its shared preferences, then
 * sending fake step-counter readings and ticking the clock so the face recomputes and redraws.
 */
package pl.brarizo.dev.wear.lcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class BatteryAndStepsTest {

    @Test
    public void batteryLevelShowsItsPercentAndTheIconOfItsRange() {
        FaceHost host = new FaceHost(true);
        // The broadcast is sticky and sent before start, so the receiver the face registers at
        // start receives 74% immediately.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 74).putExtra(BatteryManager.EXTRA_SCALE, 100));
        host.start(false);
        ShadowCanvas first = shadowOf(host.screen.getShownFrame());
        assertEquals("74%", first.getDrawnTextEvent(0).text);
        // The percentage is the first text drawn, and an x beyond 100 places it over the battery
        // icon rather than beside it.
        assertTrue("on the icon: " + first.getDrawnTextEvent(0).x, first.getDrawnTextEvent(0).x > 100);

        // Each pair is a level out of 100 and the expected icon. The boundaries show 90 and above
        // gives 100, 70 to 89 gives 80, 51 gives 60, 20 to 50 gives 40, and below 20 gives 20.
        Object[][] levels = {{90, "battery_100"}, {89, "battery_80"}, {70, "battery_80"}, {51, "battery_60"},
                {50, "battery_40"}, {20, "battery_40"}, {19, "battery_20"}};
        for (Object[] level : levels) {
            host.battery((Integer) level[0], 100);
            host.tick();
            assertTrue(host.texts().toString(), host.texts().contains(level[0] + "%"));
            assertTrue(level[1] + " at " + level[0], host.drawn().contains("drawable/" + level[1] + " "));
        }

        // 37 of 50 is 74%, so the scale is honoured. The following reading of -1 of 0 must then be
        // ignored, leaving 74% on screen.
        host.battery(37, 50);
        host.battery(-1, 0);
        host.tick();
        assertTrue(host.texts().toString(), host.texts().contains("74%"));
    }

    /**
     * The test shows INDICATOR 2 as the setting that puts the step count in the indicator.
     */
    private static FaceHost showingSteps() {
        FaceHost host = new FaceHost(true).start(false);
        host.companionPuts("INDICATOR", 2);
        return host;
    }

    private static void store(FaceHost host, int curDay, int last, int midnight) {
        // commit() writes synchronously, so the face reads these values on the very next tick.
        host.steps.edit().putInt("CurDay", curDay).putInt("LastStepCount", last)
                .putInt("MidnightStepCount", midnight).commit();
    }

    @Test
    public void stepsTodayCountFromTheBaselineOfANewDay() {
        FaceHost host = showingSteps();
        // The day the face stored at start stands for today.
        int today = host.steps.getInt("CurDay", 0);
        // With no earlier count, a first reading of 1000 is shown in full.
        host.stepCounter(1000);
        host.tick();
        assertTrue(host.texts().toString(), host.texts().contains("1000"));

        // The stored day becomes yesterday with a last count of 1000. On the next tick the face
        // starts a new day with 1000 as its midnight baseline, so a later reading of 1500 shows
        // 1500 - 1000 = 500.
        store(host, today - 1, 1000, 0);
        host.tick();
        host.stepCounter(1500);
        host.tick();
        assertTrue(host.texts().toString(), host.texts().contains("500"));
        assertEquals(today, host.steps.getInt("CurDay", 0));
    }

    @Test
    public void aRebootKeepsTheStepsAlreadyCountedToday() {
        FaceHost host = showingSteps();
        // Today's stored values mean 5000 - 3000 = 2000 steps are already counted. A reading of
        // 100 is below the last count, and the face keeps those 2000 by setting midnight to 3000 -
        // 5000 = -2000. The count shown is then 100 - (-2000) = 2100.
        store(host, host.steps.getInt("CurDay", 0), 5000, 3000);
        host.stepCounter(100);
        host.tick();

        assertTrue(host.texts().toString(), host.texts().contains("2100"));
        assertEquals(-2000, host.steps.getInt("MidnightStepCount", 0));
    }

    @Test
    public void onlyAClockMovedBackMoreThanADayStartsANewDay() {
        FaceHost host = showingSteps();
        int today = host.steps.getInt("CurDay", 0);
        // A stored day one ahead of today keeps the baseline of 300. A stored day two ahead starts
        // a new day, taking the last count of 800 as the baseline and resetting the day to today.
        store(host, today + 1, 800, 300);
        host.tick();
        assertEquals(300, host.steps.getInt("MidnightStepCount", 0));

        store(host, today + 2, 800, 300);
        host.tick();
        assertEquals(800, host.steps.getInt("MidnightStepCount", 0));
        assertEquals(today, host.steps.getInt("CurDay", 0));
    }

    @Test
    public void bogusStoredStepsAreResetAtStart() {
        FaceHost host = new FaceHost(true);
        // A stored day far in the past, together with a midnight count above the last count, is
        // reset at start so that both counts are 0.
        store(host, 1, 10, 50);
        host.start(false);

        assertEquals(0, host.steps.getInt("LastStepCount", -1));
        assertEquals(0, host.steps.getInt("MidnightStepCount", -1));
    }
}
