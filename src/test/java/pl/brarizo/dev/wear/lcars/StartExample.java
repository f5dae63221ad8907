/*
 * Renders the face once per screen shape so the result can be looked at. A single service instance
 * creates an engine for each shape. Each engine goes through the same lifecycle calls that
 * FaceHost uses, the looper runs its first draw, and then the screen's bitmap is saved. Native
 * graphics mode makes the canvas paint real pixels, so the PNGs show the actual face.
 */
package pl.brarizo.dev.wear.lcars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import device.WatchScreen;

/**
 * The start: Robolectric hosts the watch face, and this does the Wear system's part. It starts the face on a square
 * and on a round 320 x 320 screen and writes what each shows to target/screens/square.png and round.png.
 * Run it with {@code mvn -B test -Dtest=StartExample}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void showsTheFace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Without this package the face's connection fails, as in SettingsSyncTest.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // A sticky level sent before start, so each engine draws 74% on its first frame.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 74).putExtra(BatteryManager.EXTRA_SCALE, 100));
        WatchFace face = Robolectric.buildService(WatchFace.class).create().get();
        File screens = new File("target/screens");
        // The result of mkdirs is ignored; an existing directory is fine.
        screens.mkdirs();
        show(face, false, new File(screens, "square.png"));
        show(face, true, new File(screens, "round.png"));
    }

    private static void show(WatchFace face, boolean round, File png) throws Exception {
        // Each shape gets a fresh screen, so the two images never share a bitmap.
        WatchScreen screen = new WatchScreen(320, 320);
        CanvasWatchFaceService.Engine engine = face.onCreateEngine();
        engine.onCreate(screen);
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 320, 320);
        engine.onPropertiesChanged(new Bundle());
        engine.onVisibilityChanged(true);
        // Runs the messages posted by becoming visible, including the first draw, without moving
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hiding this engine stops its redraws before the next engine starts on the same service.
        engine.onVisibilityChanged(false);
    }
}
