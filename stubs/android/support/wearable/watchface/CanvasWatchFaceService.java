/*
 * Stand-in for the Wear support library's CanvasWatchFaceService (com.google.android.support:wearable), which no
 * registry here serves. invalidate() asks for one frame on the main looper; the frame is drawn by onDraw on the
 * canvas of the SurfaceHolder that the system handed to onCreate, then posted back to it.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WatchFaceService {

    public class Engine extends WatchFaceService.Engine {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mDrawFrame = new Runnable() {
            @Override
            public void run() {
                Canvas canvas = mSurfaceHolder.lockCanvas();
                if (canvas != null) {
                    onDraw(canvas, mSurfaceHolder.getSurfaceFrame());
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        };
        private SurfaceHolder mSurfaceHolder;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            mSurfaceHolder = holder;
        }

        @Override
        public void onDestroy() {
            mHandler.removeCallbacks(mDrawFrame);
            super.onDestroy();
        }

        /**
         * Only this call draws a frame here; the library's engine also redraws on its own when its
         * surface changes or needs redrawing.
         */
        public void invalidate() {
            if (!mHandler.hasCallbacks(mDrawFrame)) {
                mHandler.post(mDrawFrame);
            }
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }
    }
}
