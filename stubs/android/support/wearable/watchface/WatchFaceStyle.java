/*
 * Stand-in for the Wear support library's WatchFaceStyle (com.google.android.support:wearable), which no registry
 * here serves: the style that a watch face asks of the system, built by its Builder.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {

    public static final int PEEK_MODE_SHORT = 1;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;

    private int mCardPeekMode;
    private int mBackgroundVisibility;
    private boolean mShowSystemUiTime;
    private boolean mAcceptsTapEvents;

    public static class Builder {
        private final WatchFaceStyle mStyle = new WatchFaceStyle();

        /**
         * The service is ignored, unlike the library's Builder, which takes the style's component
         * from it.
         */
        public Builder(Service service) {
        }

        public Builder setCardPeekMode(int peekMode) {
            mStyle.mCardPeekMode = peekMode;
            return this;
        }

        public Builder setBackgroundVisibility(int backgroundVisibility) {
            mStyle.mBackgroundVisibility = backgroundVisibility;
            return this;
        }

        public Builder setShowSystemUiTime(boolean showSystemUiTime) {
            mStyle.mShowSystemUiTime = showSystemUiTime;
            return this;
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            mStyle.mAcceptsTapEvents = acceptsTapEvents;
            return this;
        }

        /**
         * Returns the builder's one instance, so later setters change a style already built; the
         * library's build() makes a new style each time.
         */
        public WatchFaceStyle build() {
            return mStyle;
        }
    }
}
