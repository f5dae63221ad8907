/*
 * Stand-in for the watch's screen: a SurfaceHolder of a given size. lockCanvas() gives a Canvas on a new bitmap for
 * each frame, and unlockCanvasAndPost makes that frame the one the screen shows. The start example and the tests
 * hand it to the engine as the display.
 */
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class WatchScreen implements SurfaceHolder {
    private final Rect mSurfaceFrame;
    private Bitmap mDrawing;
    private Bitmap mShownBitmap;
    private Canvas mShownFrame;

    public WatchScreen(int width, int height) {
        mSurfaceFrame = new Rect(0, 0, width, height);
    }

    /** What the screen shows, or null before the first frame. */
    public Bitmap getBitmap() {
        return mShownBitmap;
    }

    /** The canvas of the frame the screen shows, or null before the first. */
    public Canvas getShownFrame() {
        return mShownFrame;
    }

    @Override
    public Canvas lockCanvas() {
        mDrawing = Bitmap.createBitmap(mSurfaceFrame.width(), mSurfaceFrame.height(), Bitmap.Config.ARGB_8888);
        return new Canvas(mDrawing);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rect is ignored and a fresh blank bitmap is given, where Android keeps the
        // previous frame's pixels outside the dirty rect.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        mShownBitmap = mDrawing;
        mShownFrame = canvas;
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(mSurfaceFrame);
    }

    /**
     * Callbacks are dropped, so none ever hears surfaceCreated or surfaceChanged, unlike Android's
     * holder.
     */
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
        // Always null, unlike Android's holder, which returns its Surface.
        return null;
    }
}
