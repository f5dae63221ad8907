/*
 * Stand-in for the watch's screen: a SurfaceHolder over a Bitmap of the screen's size. lockCanvas() gives a new
 * Canvas on the bitmap for each frame, and unlockCanvasAndPost keeps that frame as the one the screen shows.
 * The start example and the tests hand it to the engine as the display.
 */
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class WatchScreen implements SurfaceHolder {
    private final Bitmap mBitmap;
    private Canvas mShownFrame;

    public WatchScreen(int width, int height) {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** What the screen shows. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** The canvas of the last frame posted, or null before the first. */
    public Canvas getShownFrame() {
        return mShownFrame;
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(mBitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        mShownFrame = canvas;
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Surface getSurface() {
        return null;
    }
}
