/*
 * Plays the Wear system and the phone around one watch face engine under Robolectric. The
 * constructor prepares the environment: a Play services package and a step-counter sensor. start()
 * then creates the engine and feeds it the lifecycle calls in order. After that, tests drive time
 * through the paused main looper and send broadcasts, sensor events, taps and companion settings.
 * They inspect the frame that WatchScreen last showed. Everything runs on the main looper, so each
 * input is usually followed by idle(), tick() or one of the frame-stepping helpers before anything
 * is checked.
 */
package pl.brarizo.dev.wear.lcars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.view.WindowInsets;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import device.WatchScreen;

/**
 * Does the Wear system's part in a test: hosts one engine of the watch face on a 320 x 320 screen, and plays the
 * battery, the step counter and the phone's companion.
 */
class FaceHost {
    final Application app = RuntimeEnvironment.getApplication();
    final WatchScreen screen = new WatchScreen(320, 320);
    /**
     * Tests write settings through this client as the phone's companion would. The face's data
     * listener sees these writes in every test that uses it.
     */
    final GoogleApiClient companion = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
    /**
     * This is the face's own step store, which tests read and write directly.
     */
    final SharedPreferences steps = app.getSharedPreferences("LCARSWatchFace", Context.MODE_PRIVATE);
    /**
     * The sensor is added to the sensor manager in the constructor, so the face finds a step
     * counter when it starts.
     */
    final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    CanvasWatchFaceService.Engine engine;

    FaceHost(boolean playServices) {
        // Without this package the face's connection fails; SettingsSyncTest expects
        // SERVICE_MISSING in that case.
        if (playServices) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.google.android.gms";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(stepCounter);
    }

    /** Creates the engine and calls its hooks in the system's order, then lets the main looper run. */
    FaceHost start(boolean round) {
        // create() runs the service's onCreate before an engine is requested from it.
        engine = Robolectric.buildService(WatchFace.class).create().get().onCreateEngine();
        engine.onCreate(screen);
        // The insets decide between the round and square layouts, so they are applied before the
        // first surface change and draw.
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 320, 320);
        engine.onPropertiesChanged(new Bundle());
        // Becoming visible is what starts the per-second redraws and the connection. idle() then
        // runs the messages that posts.
        engine.onVisibilityChanged(true);
        idle();
        return this;
    }

    void idle() {
        // Runs every message already due without moving the clock forward.
        ShadowLooper.idleMainLooper();
    }

    /** Lets one second pass. */
    void tick() {
        // Moves the paused clock forward and runs messages falling due within that time, so a
        // once-a-second redraw yields one new frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the next two seconds one message at a time, moving the clock on, and returns every frame drawn. */
    List<Canvas> framesOverTwoSeconds() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Scheduled task times are in uptime, so the limit is uptime plus 2000 ms.
        Duration end = Duration.ofMillis(SystemClock.uptimeMillis() + 2000);
        List<Canvas> frames = new ArrayList<>();
        // A zero next-task time means the queue is empty. The loop stops on an empty queue or at
        // the first task later than two seconds from now.
        while (!looper.getNextScheduledTaskTime().isZero()
                && looper.getNextScheduledTaskTime().compareTo(end) <= 0) {
            Canvas before = screen.getShownFrame();
            looper.runOneTask();
            // Frames are compared by identity: a different object means the task drew and showed a
            // new frame.
            if (screen.getShownFrame() != before) {
                frames.add(screen.getShownFrame());
            }
        }
        return frames;
    }

    /** Runs the next messages, moving the clock on to each, until a new frame is shown. */
    Canvas nextFrame() {
        Canvas before = screen.getShownFrame();
        // Loops until a new frame is shown. If nothing ever draws again, this never returns.
        while (screen.getShownFrame() == before) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return screen.getShownFrame();
    }

    static List<String> texts(Canvas frame) {
        ShadowCanvas canvas = shadowOf(frame);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    List<String> texts() {
        return texts(screen.getShownFrame());
    }

    /** Whether the texts hold the current time in the pattern, as drawn up to two seconds ago. */
    static boolean showsNow(List<String> texts, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        long now = System.currentTimeMillis();
        // The format is upper-cased to match the drawn text. Also accepting the time two seconds
        // earlier covers a minute boundary that passes while frames run.
        return texts.contains(format.format(new Date(now)).toUpperCase())
                || texts.contains(format.format(new Date(now - 2000)).toUpperCase());
    }

    /** Names the bitmaps that the shown frame drew, among other things. */
    String drawn() {
        // Bitmaps appear in the description as "drawable/name". Tests add a trailing space so that
        // one name does not also match longer names that start with it.
        return shadowOf(screen.getShownFrame()).getDescription();
    }

    /** A touch and its release at one point. */
    void tap(int x, int y) {
        // A touch followed by a tap at the same point, like pressing and releasing.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TOUCH, x, y, 0);
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, x, y, 0);
    }

    /** The stored settings item. */
    DataMap settings() {
        // A one-element array lets the lambda store the result. idle() runs the asynchronous
        // callback before it is read, and without it the result stays null.
        DataMap[] fetched = new DataMap[1];
        DigitalWatchFaceUtil.fetchConfigDataMap(companion, config -> fetched[0] = config);
        idle();
        return fetched[0];
    }

    /** Changes one setting as the phone's companion would. */
    void companionPuts(String key, int value) {
        DataMap config = new DataMap();
        config.putInt(key, value);
        // Only the given key changes; every other stored setting is kept by the fetch-and-merge.
        DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(companion, config);
        idle();
    }

    void battery(int level, int scale) {
        // Not sticky, so only receivers registered right now get it. A face that has unregistered
        // its receiver misses the level.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale));
        idle();
    }

    void stepCounter(int count) {
        // Delivers the count as a float value to every listener registered on the fake sensor.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{count}).build());
    }

    boolean receives(String action) {
        // True while some registered receiver's filter matches the action.
        return shadowOf(app).hasReceiverForIntent(new Intent(action));
    }
}
