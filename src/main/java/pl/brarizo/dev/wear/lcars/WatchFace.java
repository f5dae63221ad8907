/*
 * Draws a digital watch face with a round layout and a square layout, picked by the screen shape
 * or by a config setting. Each layout shows the time, date, weekday and seconds, plus either the
 * battery level or today's step count. onSurfaceChanged scales every bitmap and turns layout
 * fractions into pixel positions, and onDraw reads those positions on each frame. While the face
 * is visible and interactive, a handler message redraws once per second; otherwise the system tick
 * drives redraws. Settings arrive as a DataMap from the Wearable data layer once the API client
 * connects, and taps write changed keys back through DigitalWatchFaceUtil. Step counts are stored
 * in SharedPreferences so that today's total survives restarts of the engine.
 */
package pl.brarizo.dev.wear.lcars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowInsets;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Digital watch face with seconds. In ambient mode, the seconds aren't displayed. On devices with
 * low-bit ambient mode, the text is drawn without anti-aliasing in ambient mode.
 */
public class WatchFace extends CanvasWatchFaceService {

    /**
     * Indicator modes, stored in mIndicator and under the config key "INDICATOR". With DISABLED,
     * onDraw draws neither indicator and onTapCommand ignores the indicator area.
     */
    private final static int DISABLED = 0;
    private final static int BATTERY = 1;
    private final static int STEPS = 2;
    /**
     * Log tag for every Log call in this class, including the verbose and debug checks.
     */
    private static final String TAG = "AnalogWatchFaceService";
    /**
     * Set only by updateUiForKey. A tap on the indicator writes the other mode to the config but
     * leaves this field unchanged, so the display switches when the config map comes back through
     * updateUiForKey.
     */
    int mIndicator = BATTERY;
    /**
     * One second, the period of the interactive redraw loop in mUpdateTimeHandler.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);

    /**
     * The framework calls this for each engine it needs, and each call builds a fresh Engine with
     * its own state.
     */
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    /**
     * Holds all drawing state and receives every callback the face uses: surface and ambient
     * events, taps, data-layer changes, API connection events and step counter readings.
     */
    private class Engine extends CanvasWatchFaceService.Engine implements
            DataApi.DataListener,
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            SensorEventListener {
        /**
         * Loaded from the assets when the engine is constructed, before onCreate runs. Most text
         * paints share this typeface.
         */
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Swiss911.ttf");
        /**
         * mBatteryLevel is a whole percent, 0 to 100, set by mBatteryReceiver; mBatteryPercent
         * holds the same reading as a fraction from 0 to 1.
         */
        float mBatteryPercent;
        int mBatteryLevel;
        /**
         * Set true each time the face becomes visible. While this is true and mShowLogo is on,
         * onDraw shows the fading logo instead of the clock. FadeOutBitmap clears it once the
         * alpha reaches zero.
         */
        boolean mFromInvisibility = false;
        boolean mBatteryReceiverRegistered = false;
        /**
         * mTime12h selects the hh:mm format over HH:mm. mShowLogo enables the fade-in logo; config
         * value 1 turns it on.
         */
        boolean mTime12h;
        boolean mShowLogo;
        Paint mCircularMessagePaint;
        /**
         * A placeholder. onDraw overwrites it from mDateFormat before it is typed.
         */
        String mDateFormatString = "Date: Stardate";
        /**
         * The frames drawn this draw pass, chosen by SwitchLeftAnimation and SwitchUpperAnimation.
         */
        Bitmap currentSquareFrameLeft;
        Bitmap currentSquareFrameUpper;
        /**
         * The surface size, set by onSurfaceChanged and refreshed at the start of every onDraw.
         */
        private int width;
        private int height;
        Paint mCardBcgPaint;
        Paint mHighlightPaint;
        Paint mHighlightWhitePaint;
        Paint mCrosshairPaint;
        Paint mMessagePaint;
        Bitmap mBackgroundCircularBitmap;
        Bitmap mBackgroundCircularBitmapAmbient;
        Paint mCircularWeekdayPaint;
        Paint mCircularSecondsPaint;
        Paint mCircularDigitalClockPaint;
        Paint mCircularDigitalClockAmPmPaint;
        Paint mCircularDatePaint;
        Paint mCircularAmPmPaint;
        Paint mCardFramePaint;
        Bitmap mBackgroundCircularScaledBitmap;
        Bitmap mBackgroundCircularScaledBitmapAmbient;
        /**
         * The peek card rectangle and the same rectangle inset by one pixel. In ambient mode they
         * are drawn as a one-pixel white frame around a black fill.
         */
        Rect mCardBounds = new Rect();
        Rect mInnerRect = new Rect();
        Bitmap mAccessGrantedCircularBitmap;
        Bitmap mAccessGrantedCircularScaledBitmap;
        /**
         * Set on TAP_TYPE_TOUCH so that onDraw draws a highlight under the touched area. They are
         * cleared when the tap completes over that area or when the touch is cancelled.
         */
        boolean mDatePressed = false;
        boolean mTimePressed = false;
        boolean mIndicatorPressed = false;
        /**
         * Enables the crosshair at mPressedX and mPressedY. It is set on touch only when touch is
         * enabled, and cleared on every tap or cancel.
         */
        boolean mScreenPressedAnywhere = false;
        /**
         * Each tap handler sets exactly one of these and clears the other two, and onDraw types
         * the message for the one that is set. typeMessage clears the flag it finished.
         */
        boolean mDateChanged = false;
        boolean mTimeChanged = false;
        boolean mIndicatorChanged = false;
        int mPressedX;
        int mPressedY;
        Paint mTestRectanglePaint;
        /**
         * False while a message is pending. Taps set it false and the message code sets it back to
         * true. In the square layout, the animation frames are drawn only while this is true.
         */
        boolean mMessageShown = true;
        /**
         * True while the round message's three-frame countdown in mTimeLeft is running, which
         * keeps typeCircularMessage from restarting the countdown at 3.
         */
        boolean mMessageBeingShown;
        /**
         * The number of characters of the square message drawn so far. It starts at 1 and is reset
         * to 1 when a message ends.
         */
        int mMessageIndex = 1;
        /**
         * Frames left for the round message, counting down 3, 2, 1, 0.
         */
        int mTimeLeft = 0;
        /**
         * Taken from the window insets. Together with mForceCircularLayout it chooses the round
         * layout in both onDraw and onTapCommand.
         */
        boolean mIsRound;
        boolean mMute;
        boolean mShowDebugLayer = false;
        /**
         * Starts as true, so date and time taps and the crosshair stay off until the "TOUCH"
         * config key arrives with a value other than 1. Taps on the indicator are not gated by
         * this flag.
         */
        boolean mTouchDisabled = true;
        Bitmap mAccessGrantedBitmap;
        Bitmap mAccessGrantedScaledBitmap;
        Paint mAccessGrantedPaint;
        /**
         * The alpha for the logo bitmap. onVisibilityChanged resets it to 255 and FadeOutBitmap
         * lowers it once per frame.
         */
        int mAlphaToFadeOut;

        /**
         * Seven left-strip animation frames for the square layout. Each is held as the decoded
         * resource and as a copy scaled in onSurfaceChanged; onDraw draws only the scaled copies.
         */
        Bitmap framesSquareLeft00Bitmap;
        Bitmap framesSquareLeft00ScaledBitmap;
        Bitmap framesSquareLeft01Bitmap;
        Bitmap framesSquareLeft01ScaledBitmap;
        Bitmap framesSquareLeft02Bitmap;
        Bitmap framesSquareLeft02ScaledBitmap;
        Bitmap framesSquareLeft03Bitmap;
        Bitmap framesSquareLeft03ScaledBitmap;
        Bitmap framesSquareLeft04Bitmap;
        Bitmap framesSquareLeft04ScaledBitmap;
        Bitmap framesSquareLeft05Bitmap;
        Bitmap framesSquareLeft05ScaledBitmap;
        Bitmap framesSquareLeft06Bitmap;
        Bitmap framesSquareLeft06ScaledBitmap;

        /**
         * Seven top-strip animation frames for the square layout, held in the same decoded and
         * scaled pairs.
         */
        Bitmap framesSquareUpper00Bitmap;
        Bitmap framesSquareUpper00ScaledBitmap;
        Bitmap framesSquareUpper01Bitmap;
        Bitmap framesSquareUpper01ScaledBitmap;
        Bitmap framesSquareUpper02Bitmap;
        Bitmap framesSquareUpper02ScaledBitmap;
        Bitmap framesSquareUpper03Bitmap;
        Bitmap framesSquareUpper03ScaledBitmap;
        Bitmap framesSquareUpper04Bitmap;
        Bitmap framesSquareUpper04ScaledBitmap;
        Bitmap framesSquareUpper05Bitmap;
        Bitmap framesSquareUpper05ScaledBitmap;
        Bitmap framesSquareUpper06Bitmap;
        Bitmap framesSquareUpper06ScaledBitmap;

        /**
         * 0 selects the plain ambient background with white text. Any other value draws the colour
         * background with the interactive text colours.
         */
        private int mAmbientModeBackgroundType;

        /**
         * Seven animation frames for the round layout, each scaled to the full surface.
         */
        Bitmap framesCircular00Bitmap;
        Bitmap framesCircular00ScaledBitmap;
        Bitmap framesCircular01Bitmap;
        Bitmap framesCircular01ScaledBitmap;
        Bitmap framesCircular02Bitmap;
        Bitmap framesCircular02ScaledBitmap;
        Bitmap framesCircular03Bitmap;
        Bitmap framesCircular03ScaledBitmap;
        Bitmap framesCircular04Bitmap;
        Bitmap framesCircular04ScaledBitmap;
        Bitmap framesCircular05Bitmap;
        Bitmap framesCircular05ScaledBitmap;
        Bitmap framesCircular06Bitmap;
        Bitmap framesCircular06ScaledBitmap;

        /**
         * Animation step counters, each cycling 0 to 6. Only the Switch*Animation methods change
         * them, so they never leave that range.
         */
        int mAnimationCounterLeft = 0;
        int mAnimationCounterUpper = 0;
        int mAnimationCounterRound = 0;
        Bitmap currentCircularFrame;

        /**
         * Decoded battery icons in five levels for each layout, plus the steps icon. onDraw picks
         * a level from mBatteryLevel.
         */
        Bitmap battery100;
        Bitmap batteryCircular100;
        Bitmap battery80;
        Bitmap batteryCircular80;
        Bitmap battery60;
        Bitmap batteryCircular60;
        Bitmap battery40;
        Bitmap batteryCircular40;
        Bitmap battery20;
        Bitmap batteryCircular20;
        Bitmap steps;

        /**
         * Copies of the icons scaled in onSurfaceChanged; the steps icon is shared by both
         * layouts.
         */
        Bitmap battery100Scaled;
        Bitmap batteryCircular100Scaled;
        Bitmap battery80Scaled;
        Bitmap batteryCircular80Scaled;
        Bitmap battery60Scaled;
        Bitmap batteryCircular60Scaled;
        Bitmap battery40Scaled;
        Bitmap batteryCircular40Scaled;
        Bitmap battery20Scaled;
        Bitmap batteryCircular20Scaled;
        Bitmap stepsScaled;

        /**
         * Date format index 0 to 3, advanced by date taps and set from the "DATE_FORMAT" config.
         * initFormats maps values outside 0 to 3 to the format used for 0.
         */
        int mDateFormat = 0;

        /**
         * Full-size square backgrounds for interactive, plain ambient and colour ambient, with
         * their surface-sized copies.
         */
        Bitmap mBackgroundBitmap;
        Bitmap mBackgroundBitmapAmbient;
        Bitmap mBackgroundBitmapAmbientColor;
        Bitmap mBackgroundScaledBitmap;
        Bitmap mBackgroundScaledBitmapAmbient;
        Bitmap mBackgroundScaledBitmapAmbientColor;
        /**
         * Vertical offset of the left animation strip, set to 0.3125 of the height in
         * onSurfaceChanged.
         */
        float l_anim_square_y;
        float battery_icon_square_x;
        float battery_icon_square_y;
        float battery_txt_square_x;
        float battery_txt_square_y;
        float battery_icon_circular_x;
        float battery_icon_circular_y;
        float battery_txt_circular_x;
        float battery_txt_circular_y;
        float message_center_x;
        float message_y;
        float message_circular_row1_y;
        float message_circular_row2_y;

        /**
         * Indicator hit area: a centre and radius for the round layout and a rectangle for the
         * square layout.
         */
        float indicator_button_center_x;
        float indicator_button_center_y;
        float indicator_button_radius;
        float indicator_x1;
        float indicator_x2;
        float indicator_y1;
        float indicator_y2;

        /**
         * True when config "LOCATION_ONOFF" is 1. It forces the round layout on any screen shape.
         */
        boolean mForceCircularLayout;
        float date_y1;
        float date_y2;
        float circular_steps_y;
        Paint mBatteryTxtPaint;
        Paint mStepsTxtPaint;
        Paint mBackgroundPaint;
        Paint mDigitalClockPaint;
        Paint mDigitalClockAmPmPaint;
        Paint mAmPmPaint;
        Paint mSecondsPaint;
        Paint mDatePaint;
        Paint mWeekdayPaint;
        boolean mLowBitAmbient;
        /**
         * Text copies of today's key and the stored step preferences, refreshed by updateStepData.
         */
        String today = "-";
        String savedCurrentDay = "-";
        String savedLastStepCount = "-";
        String savedMidnightStepCount = "-";

        /**
         * Message codes for mUpdateTimeHandler: the once-per-second redraw, and one step of the
         * typed message.
         */
        static final int MSG_UPDATE_TIME = 0;
        static final int MSG_TYPE_NEXT_CHARACTER = 1;

        /**
         * Created during engine construction without an explicit Looper, so it runs on the
         * creating thread's looper. Both message types only change fields and call invalidate.
         */
        final Handler mUpdateTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_UPDATE_TIME:
                        if (Log.isLoggable(TAG, Log.VERBOSE)) {
                            Log.v(TAG, "updating time");
                        }
                        // The redraw is requested before the next tick is scheduled, so the
                        // current second is drawn even when the loop stops here.
                        invalidate();
                        // When the face is hidden or ambient, no new message is sent and the loop
                        // ends. updateTimer restarts it later.
                        if (shouldTimerBeRunning()) {
                            long timeMs = System.currentTimeMillis();
                            // The delay lands the next tick on the next whole second. For example,
                            // at 12345 ms, 12345 % 1000 = 345, so the delay is 655 ms and the tick
                            // fires at 13000 ms.
                            long delayMs = INTERACTIVE_UPDATE_RATE_MS
                                    - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                            mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
                        }
                        break;
                    case MSG_TYPE_NEXT_CHARACTER:
                        // Reveals one more character of the square message. typeMessage schedules
                        // this message and reads the index on the following draw.
                        mMessageIndex++;
                        invalidate();
                        break;
                }
            }
        };

        /**
         * Built when the engine is constructed, with this engine as both the connection and the
         * failure listener. onVisibilityChanged connects and disconnects it, and onConnected adds
         * the data listener and loads the config.
         */
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(WatchFace.this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();

        /**
         * Registered for time zone and locale changes. It re-reads the default zone, rebuilds the
         * formats so locale-dependent patterns such as the weekday follow the new locale, and
         * redraws.
         */
        final BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mCalendar.setTimeZone(TimeZone.getDefault());
                initFormats();
                invalidate();
            }
        };
        /**
         * Guards registerReceiver and unregisterReceiver against registering twice or
         * unregistering while not registered.
         */
        boolean mRegisteredReceiver = false;
        /**
         * Private preferences that hold the three step-count keys. It stays null until late in
         * onCreate, and updateStepData does nothing while it is null.
         */
        SharedPreferences mSettings;
        SensorManager mSensorManager = null;
        /**
         * Marker values passed to updateStepData instead of a sensor step count.
         */
        private final int CALLED_FROM_TIME_UPDATE = -1;
        /**
         * Both marker values are negative, so a real sensor count, which is zero or more, can
         * never be taken for a marker.
         */
        private final int CALLED_FROM_ON_CREATE = -2;
        /**
         * CurDay holds the day key computed in updateStepData. LastStepCount holds the latest raw
         * counter value. MidnightStepCount holds the counter value at the start of the day.
         * Today's steps shown on screen are LastStepCount minus MidnightStepCount.
         */
        private final String PREF_CUR_DAY = "CurDay";
        private final String PREF_LAST_STEPS = "LastStepCount";
        private final String PREF_MIDNIGHT_STEPS = "MidnightStepCount";

        SimpleDateFormat myDigitalTime; // date formats
        SimpleDateFormat myDigitalTime12h; // date formats
        SimpleDateFormat mDigitalDate;
        /**
         * mCircularSeconds yields two characters that the round layout draws one at a time.
         * mWeekday and mCircularWeekday give the abbreviated weekday.
         */
        SimpleDateFormat mCircularSeconds;
        SimpleDateFormat mCircularDigitalDate;
        SimpleDateFormat mWeekday;
        SimpleDateFormat mCircularWeekday;
        /**
         * Both are set to the current time at the start of each onDraw and then feed every format
         * call in that frame.
         */
        Calendar mCalendar;
        Date mDate;

        /**
         * Pixel positions computed in onSurfaceChanged as fractions of the surface. Names starting
         * with c_ belong to the round layout; a few x values are also recomputed in onDraw or in
         * the battery receiver.
         */
        float seconds_x;
        float seconds_y;
        float c_seconds_y;
        float c_seconds1_x;
        float c_seconds2_x;
        float time_x;
        float time_y;
        float time_ampm_x;
        float time_ampm_y;
        float c_time_x;
        float c_time_y;
        float c_time_ampm_y;
        float c_time_ampm_x;
        float date_x;
        float date_button_center_x;
        float date_button_center_y;
        float date_button_radius;
        float date_x1;
        float date_x2;
        float date_y;
        float c_date_x;
        float c_date_y;
        float weekday_x;
        float ampm_x;
        float time_button_center_x;
        float time_button_center_y;
        float time_button_radius;
        float time_x1;
        float time_x2;
        float time_y1;
        float time_y2;
        float weekday_y;
        float connecting_x;
        float c_weekday_x;
        float c_weekday_y;

        /**
         * Runs before drawing, so mIsRound is known when the first frame chooses a layout.
         */
        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            mIsRound = insets.isRound();
        }

        /**
         * Sets the face style, decodes all bitmaps, builds the paints and formats, registers the
         * step counter and checks the stored step data. Scaling and text sizes wait for
         * onSurfaceChanged, because they need the surface size.
         */
        @Override
        public void onCreate(SurfaceHolder holder) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onCreate");
            }

            super.onCreate(holder);

            // A short peek card, an interruptive card background and no system clock. Accepting
            // taps is what makes the system call onTapCommand.
            setWatchFaceStyle(new WatchFaceStyle.Builder(WatchFace.this)
                    .setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT)
                    .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                    .setShowSystemUiTime(false)
                    .setAcceptsTapEvents(true)
                    .build());

            // Bitmaps are decoded at resource size here. onSurfaceChanged makes the scaled copies
            // that are actually drawn.
            Resources resources = WatchFace.this.getResources();
            mBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_interactive);
            mBackgroundBitmapAmbient = BitmapFactory.decodeResource(resources, R.drawable.bg_ambient);
            mBackgroundBitmapAmbientColor = BitmapFactory.decodeResource(resources, R.drawable.bg_ambient_color);
            mAccessGrantedBitmap = BitmapFactory.decodeResource(resources, R.drawable.access_granted);

            framesSquareLeft00Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_left_00);
            framesSquareLeft01Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_left_01);
            framesSquareLeft02Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_left_02);
            framesSquareLeft03Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_left_03);
            framesSquareLeft04Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_left_04);
            framesSquareLeft05Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_left_05);
            framesSquareLeft06Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_left_06);

            framesSquareUpper00Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_upper_00);
            framesSquareUpper01Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_upper_01);
            framesSquareUpper02Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_upper_02);
            framesSquareUpper03Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_upper_03);
            framesSquareUpper04Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_upper_04);
            framesSquareUpper05Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_upper_05);
            framesSquareUpper06Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_square_upper_06);

            battery100 = BitmapFactory.decodeResource(resources, R.drawable.battery_100);
            battery80 = BitmapFactory.decodeResource(resources, R.drawable.battery_80);
            battery60 = BitmapFactory.decodeResource(resources, R.drawable.battery_60);
            battery40 = BitmapFactory.decodeResource(resources, R.drawable.battery_40);
            battery20 = BitmapFactory.decodeResource(resources, R.drawable.battery_20);
            steps = BitmapFactory.decodeResource(resources, R.drawable.steps);

            mBackgroundCircularBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_round_interactive);
            mBackgroundCircularBitmapAmbient = BitmapFactory.decodeResource(resources, R.drawable.bg_round_ambient);
            mAccessGrantedCircularBitmap = BitmapFactory.decodeResource(resources, R.drawable.access_circular);

            framesCircular00Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_round_00);
            framesCircular01Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_round_01);
            framesCircular02Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_round_02);
            framesCircular03Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_round_03);
            framesCircular04Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_round_04);
            framesCircular05Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_round_05);
            framesCircular06Bitmap = BitmapFactory.decodeResource(resources, R.drawable.frames_round_06);

            batteryCircular100 = BitmapFactory.decodeResource(resources, R.drawable.battery_circular_100);
            batteryCircular80 = BitmapFactory.decodeResource(resources, R.drawable.battery_circular_80);
            batteryCircular60 = BitmapFactory.decodeResource(resources, R.drawable.battery_circular_60);
            batteryCircular40 = BitmapFactory.decodeResource(resources, R.drawable.battery_circular_40);
            batteryCircular20 = BitmapFactory.decodeResource(resources, R.drawable.battery_circular_20);

            // Both bitmap paints start fully opaque with filtering on. mAccessGrantedPaint's alpha
            // is changed per frame during the logo fade.
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setAlpha(255);
            mBackgroundPaint.setFilterBitmap(true);

            mAccessGrantedPaint = new Paint();
            mAccessGrantedPaint.setAlpha(255);
            mAccessGrantedPaint.setFilterBitmap(true);

            // The square layout's warm text colour. onDraw swaps it for white in the plain ambient
            // mode and restores it otherwise.
            mDigitalClockPaint = new Paint();
            mDigitalClockPaint.setARGB(255, 247, 205, 147); // application specific colours
            mDigitalClockPaint.setTypeface(mTypeFace); // application specific fonts
            mDigitalClockPaint.setAntiAlias(true);

            mDigitalClockAmPmPaint = new Paint();
            mDigitalClockAmPmPaint.setARGB(255, 247, 205, 147); // application specific font colour
            mDigitalClockAmPmPaint.setTypeface(mTypeFace); // application specific fonts
            mDigitalClockAmPmPaint.setAntiAlias(true);

            // Round layout text is black. onDraw switches these paints to white only for the plain
            // ambient background.
            mCircularDigitalClockPaint = new Paint();
            mCircularDigitalClockPaint.setARGB(255, 0, 0, 0); // application specific colours
            mCircularDigitalClockPaint.setTypeface(mTypeFace); // application specific fonts
            mCircularDigitalClockPaint.setAntiAlias(true);

            mCircularDigitalClockAmPmPaint = new Paint();
            mCircularDigitalClockAmPmPaint.setARGB(255, 0, 0, 0); // application specific font colour
            mCircularDigitalClockAmPmPaint.setTypeface(mTypeFace); // application specific fonts
            mCircularDigitalClockAmPmPaint.setAntiAlias(true);

            mAmPmPaint = new Paint();
            mAmPmPaint.setARGB(255, 247, 205, 147); // application specific font colour
            mAmPmPaint.setTypeface(mTypeFace); // application specific fonts
            mAmPmPaint.setAntiAlias(true);

            mCircularAmPmPaint = new Paint();
            mCircularAmPmPaint.setARGB(255, 0, 0, 0); // application specific colours
            mCircularAmPmPaint.setTypeface(mTypeFace); // application specific fonts
            mCircularAmPmPaint.setAntiAlias(true);

            mSecondsPaint = new Paint();
            mSecondsPaint.setARGB(255, 254, 152, 0); // application specific colours
            mSecondsPaint.setTypeface(mTypeFace); // application specific fonts
            mSecondsPaint.setAntiAlias(true);

            mCircularSecondsPaint = new Paint();
            mCircularSecondsPaint.setARGB(255, 0, 0, 0); // application specific colours
            mCircularSecondsPaint.setTypeface(mTypeFace); // application specific fonts
            mCircularSecondsPaint.setAntiAlias(true);
            mCircularSecondsPaint.setFilterBitmap(true);

            mDatePaint = new Paint();
            mDatePaint.setARGB(255, 155, 152, 254); // application specific colours
            mDatePaint.setTypeface(mTypeFace); // application specific fonts
            mDatePaint.setAntiAlias(true);
            mBatteryTxtPaint = new Paint();
            mBatteryTxtPaint.setARGB(255, 0, 0, 0); // application specific colours
            mBatteryTxtPaint.setAntiAlias(true);

            mStepsTxtPaint = new Paint();
            mStepsTxtPaint.setARGB(255, 200, 200, 200); // application specific colours
            mStepsTxtPaint.setAntiAlias(true);

            mCircularDatePaint = new Paint();
            mCircularDatePaint.setARGB(255, 0, 0, 0); // application specific colours
            mCircularDatePaint.setTypeface(mTypeFace); // application specific fonts
            mCircularDatePaint.setAntiAlias(true);

            mWeekdayPaint = new Paint();
            mWeekdayPaint.setARGB(255, 155, 152, 254); // application specific colours
            mWeekdayPaint.setTypeface(mTypeFace); // application specific fonts
            mWeekdayPaint.setAntiAlias(true);

            mCircularWeekdayPaint = new Paint();
            mCircularWeekdayPaint.setARGB(255, 0, 0, 0); // application specific colours
            mCircularWeekdayPaint.setTypeface(mTypeFace); // application specific fonts
            mCircularWeekdayPaint.setAntiAlias(true);

            mCardFramePaint = new Paint();
            mCardFramePaint.setARGB(255, 255, 255, 255);

            mCardBcgPaint = new Paint();
            mCardBcgPaint.setARGB(255, 0, 0, 0);

            // Both highlight paints are semi-transparent (alpha 120), so the text under a pressed
            // area stays readable.
            mHighlightPaint = new Paint();
            mHighlightPaint.setARGB(120, 0, 255, 255);
            mHighlightPaint.setAntiAlias(true);

            mHighlightWhitePaint = new Paint();
            mHighlightWhitePaint.setARGB(120, 0, 255, 255);
            mHighlightWhitePaint.setAntiAlias(true);

            // A one-pixel line for the crosshair drawn through the last touch point.
            mCrosshairPaint = new Paint();
            mCrosshairPaint.setARGB(200, 0, 255, 255);
            mCrosshairPaint.setStrokeWidth(1.0f);
            mCrosshairPaint.setAntiAlias(true);
            mCrosshairPaint.setStrokeCap(Paint.Cap.BUTT);

            mMessagePaint = new Paint();
            mMessagePaint.setARGB(200, 0, 255, 255);
            mMessagePaint.setAntiAlias(true);
            mMessagePaint.setTypeface(mTypeFace); // application specific fonts
            mCircularMessagePaint = new Paint();
            mCircularMessagePaint.setARGB(255, 0, 0, 0); // application specific colours
            mCircularMessagePaint.setTypeface(mTypeFace); // application specific fonts
            mCircularMessagePaint.setAntiAlias(true);

            mTestRectanglePaint = new Paint();
            mTestRectanglePaint.setARGB(200, 0, 0, 0);
            mTestRectanglePaint.setAntiAlias(true);


            mBatteryTxtPaint = new Paint();
            mBatteryTxtPaint.setARGB(255, 0, 0, 0); // application specific colours
            mBatteryTxtPaint.setAntiAlias(true);
            mCircularWeekdayPaint.setARGB(255, 0, 0, 0); // application specific colours

            // The calendar must exist before onSurfaceChanged and onDraw read it, and initFormats
            // must run before the first format call.
            mCalendar = Calendar.getInstance();
            mDate = new Date();
            initFormats();
            // Step events arrive only when the device has a step counter. Without one, the stored
            // preferences keep whatever they held.
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (mSensorManager != null) {
                Sensor countSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                if (countSensor != null) {
                    mSensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
            // The preferences are assigned after the sensor listener is registered. A sensor event
            // that arrives before this line finds mSettings null and is dropped by updateStepData.
            mSettings = getSharedPreferences("LCARSWatchFace", Context.MODE_PRIVATE);
            // Runs only after mSettings is set, because updateStepData skips all work while the
            // preferences are null.
            updateStepData(CALLED_FROM_ON_CREATE);
        }

        @Override
        public void onDestroy() {
            // Both message types are removed, so neither the tick nor the typing step fires after
            // the engine is gone.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            mUpdateTimeHandler.removeMessages(MSG_TYPE_NEXT_CHARACTER);
            super.onDestroy();
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(this);
            }
        }

        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Read from the device properties, with false when absent. onAmbientModeChanged uses
            // it to turn off anti-aliasing in ambient mode.
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onPropertiesChanged: low-bit ambient = " + mLowBitAmbient);
            }
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onTimeTick: ambient = " + isInAmbientMode());
            }
            // In ambient mode the per-second loop is stopped, so this system tick is what redraws
            // the face.
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onAmbientModeChanged: " + inAmbientMode);
            }

            // Battery updates are received only while interactive. In ambient mode the last known
            // level stays in mBatteryLevel.
            if (inAmbientMode) {
                unregisterBattery();
            } else {
                registerBattery();
            }

            // Only low-bit ambient screens change anti-aliasing and filtering. Entering ambient
            // turns them off, and leaving it turns them back on.
            if (mLowBitAmbient) {
                boolean antiAlias = !inAmbientMode;
                boolean filter = !inAmbientMode;
                mBackgroundPaint.setFilterBitmap(filter);
                mBackgroundPaint.setAntiAlias(antiAlias);
                mSecondsPaint.setAntiAlias(antiAlias);
                mDigitalClockPaint.setAntiAlias(antiAlias);
                mCircularDigitalClockPaint.setAntiAlias(antiAlias);
                mDatePaint.setAntiAlias(antiAlias);
                mWeekdayPaint.setAntiAlias(antiAlias);
                mCircularWeekdayPaint.setAntiAlias(antiAlias);
                mDigitalClockAmPmPaint.setAntiAlias(antiAlias);
                mCircularDigitalClockAmPmPaint.setAntiAlias(antiAlias);
                mAmPmPaint.setAntiAlias(antiAlias);
                mCircularAmPmPaint.setAntiAlias(antiAlias);
                mCircularSecondsPaint.setAntiAlias(antiAlias);
                mBatteryTxtPaint.setAntiAlias(antiAlias);
                mCircularDatePaint.setAntiAlias(antiAlias);
            }

            invalidate();
            // The loop runs only when visible and interactive, so entering ambient stops it and
            // leaving ambient starts it.
            updateTimer();
        }


        /**
         * Taps are handled only in interactive mode. TOUCH marks the pressed area for a highlight,
         * TAP applies the setting for that area, and CANCEL clears every pressed flag. The areas
         * are checked in order date, time, indicator, and the first match wins.
         */
        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Tap Command: " + tapType);
            }

            if (!isInAmbientMode()) {
                if (mIsRound || mForceCircularLayout) {
                    switch (tapType) {
                        case WatchFaceService.TAP_TYPE_TOUCH:
                            // Round hit tests use the bounding square of each button circle. On a
                            // 320-pixel surface the date button centre is (80, 246) with radius
                            // 35, so x runs 45 to 115 and y runs 211 to 281. That overlaps the
                            // time button square (x and y 85 to 235) at x 85 to 115, y 211 to 235,
                            // and the date button wins there because it is checked first.
                            if (!mTouchDisabled && x >= date_button_center_x - date_button_radius && x <= (date_button_center_x + date_button_radius)
                                    && y >= date_button_center_y - date_button_radius && y <= (date_button_center_y + date_button_radius)) {

                                mDatePressed = true;
                                invalidate();
                            } else if (!mTouchDisabled && x >= time_button_center_x - time_button_radius && x <= (time_button_center_x + time_button_radius)
                                    && y >= time_button_center_y - time_button_radius && y <= (time_button_center_y + time_button_radius)) {
                                mTimePressed = true;
                                invalidate();
                            } else if (x >= indicator_button_center_x - indicator_button_radius && x <= (indicator_button_center_x + indicator_button_radius)
                                    && y >= indicator_button_center_y - indicator_button_radius && y <= (indicator_button_center_y + indicator_button_radius)
                                    && mIndicator != DISABLED) {
                                mIndicatorPressed = true;
                                invalidate();
                            }
                            // The crosshair is recorded for any touch, even one outside every
                            // button, but only when touch is enabled.
                            if (!mTouchDisabled) {
                                mPressedX = x;
                                mPressedY = y;
                                mScreenPressedAnywhere = true;
                            }
                            break;
                        case WatchFaceService.TAP_TYPE_TOUCH_CANCEL:
                            mDatePressed = false;
                            mTimePressed = false;
                            mIndicatorPressed = false;
                            mScreenPressedAnywhere = false;
                            break;
                        case WatchFaceService.TAP_TYPE_TAP:
                            // Holds only the key this tap changes, so the config write touches
                            // just that key.
                            DataMap configKeysToOverwrite = new DataMap();

                            if (!mTouchDisabled && x >= date_button_center_x - date_button_radius && x <= (date_button_center_x + date_button_radius)
                                    && y >= date_button_center_y - date_button_radius && y <= (date_button_center_y + date_button_radius)) {

                                mDatePressed = false;
                                // Cycles the format 0, 1, 2, 3 and back to 0.
                                if (mDateFormat < 3) mDateFormat++;
                                else mDateFormat = 0;
                                // The formats are rebuilt at once, so the next frame shows the new
                                // date format before the config change comes back through
                                // onDataChanged.
                                initFormats();
                                configKeysToOverwrite.putInt("DATE_FORMAT", mDateFormat);
                                DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, configKeysToOverwrite);
                                // Starts the confirmation message. Setting exactly one changed
                                // flag decides which message onDraw types.
                                mMessageShown = false;
                                mDateChanged = true;
                                mTimeChanged = false;
                                mIndicatorChanged = false;
                                invalidate();
                            } else if (!mTouchDisabled && x >= time_button_center_x - time_button_radius && x <= (time_button_center_x + time_button_radius)
                                    && y >= time_button_center_y - time_button_radius && y <= (time_button_center_y + time_button_radius)) {
                                mTimePressed = false;
                                // Toggles the local flag and writes the matching "TIME_FORMAT"
                                // value: 0 for 24-hour and 1 for 12-hour.
                                if (mTime12h) {
                                    mTime12h = false;
                                    configKeysToOverwrite.putInt("TIME_FORMAT", 0);
                                } else {
                                    mTime12h = true;
                                    configKeysToOverwrite.putInt("TIME_FORMAT", 1);
                                }
                                DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, configKeysToOverwrite);
                                mMessageShown = false;
                                mDateChanged = false;
                                mTimeChanged = true;
                                mIndicatorChanged = false;
                                invalidate();
                            } else if (x >= indicator_button_center_x - indicator_button_radius && x <= (indicator_button_center_x + indicator_button_radius)
                                    && y >= indicator_button_center_y - indicator_button_radius && y <= (indicator_button_center_y + indicator_button_radius)
                                    && mIndicator != DISABLED) {
                                mIndicatorPressed = false;
                                // Writes the other indicator mode without changing mIndicator, so
                                // the message and the indicator switch when the config returns
                                // through updateUiForKey.
                                if (mIndicator == BATTERY) {
                                    configKeysToOverwrite.putInt("INDICATOR", STEPS);
                                } else {
                                    configKeysToOverwrite.putInt("INDICATOR", BATTERY);
                                }
                                DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, configKeysToOverwrite);
                                mMessageShown = false;
                                mDateChanged = false;
                                mTimeChanged = false;
                                mIndicatorChanged = true;
                                invalidate();
                            }
                            // Ends the crosshair whether or not the tap hit a button.
                            mScreenPressedAnywhere = false;
                            break;
                    }
                } else { // SQUARE DETECTION
                    // Square hit tests use the rectangles from onSurfaceChanged. On a 320-pixel
                    // surface the date area is x 62 to 199, y 25 to 86, the time area is x 88 to
                    // 280, y 132 to 232, and the indicator area is x 63 to 186, y 257 to 295.
                    switch (tapType) {
                        case WatchFaceService.TAP_TYPE_TOUCH:
                            if (!mTouchDisabled && x >= date_x1 && x <= date_x2 && y >= date_y1 && y <= date_y2) {
                                mDatePressed = true;
                                invalidate();
                            } else if (!mTouchDisabled && x >= time_x1 && x <= time_x2 && y >= time_y1 && y <= time_y2) {
                                mTimePressed = true;
                                invalidate();
                            } else if (x >= indicator_x1 && x <= indicator_x2 && y >= indicator_y1 && y <= indicator_y2 && mIndicator != DISABLED) {
                                mIndicatorPressed = true;
                                invalidate();
                            }
                            if (!mTouchDisabled) {
                                mPressedX = x;
                                mPressedY = y;
                                mScreenPressedAnywhere = true;
                            }
                            break;
                        case WatchFaceService.TAP_TYPE_TOUCH_CANCEL:
                            mDatePressed = false;
                            mTimePressed = false;
                            mIndicatorPressed = false;
                            mScreenPressedAnywhere = false;
                            break;
                        case WatchFaceService.TAP_TYPE_TAP:
                            DataMap configKeysToOverwrite = new DataMap();

                            // The same actions as in the round layout. Only the hit test differs.
                            if (!mTouchDisabled && x >= date_x1 && x <= date_x2 && y >= date_y1 && y <= date_y2) {
                                mDatePressed = false;
                                if (mDateFormat < 3) mDateFormat++;
                                else mDateFormat = 0;
                                initFormats();
                                configKeysToOverwrite.putInt("DATE_FORMAT", mDateFormat);
                                DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, configKeysToOverwrite);
                                mMessageShown = false;
                                mDateChanged = true;
                                mTimeChanged = false;
                                mIndicatorChanged = false;
                                invalidate();
                            } else if (!mTouchDisabled && x >= time_x1 && x <= time_x2 && y >= time_y1 && y <= time_y2) {
                                mTimePressed = false;
                                if (mTime12h) {
                                    mTime12h = false;
                                    configKeysToOverwrite.putInt("TIME_FORMAT", 0);
                                } else {
                                    mTime12h = true;
                                    configKeysToOverwrite.putInt("TIME_FORMAT", 1);
                                }
                                DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, configKeysToOverwrite);
                                mMessageShown = false;
                                mDateChanged = false;
                                mTimeChanged = true;
                                mIndicatorChanged = false;
                                invalidate();
                            } else if (x >= indicator_x1 && x <= indicator_x2 && y >= indicator_y1 && y <= indicator_y2 && mIndicator != DISABLED) {
                                mIndicatorPressed = false;
                                if (mIndicator == BATTERY) {
                                    configKeysToOverwrite.putInt("INDICATOR", STEPS);
                                } else {
                                    configKeysToOverwrite.putInt("INDICATOR", BATTERY);
                                }
                                DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, configKeysToOverwrite);
                                mMessageShown = false;
                                mDateChanged = false;
                                mTimeChanged = false;
                                mIndicatorChanged = true;
                                invalidate();
                            }
                            mScreenPressedAnywhere = false;
                            break;
                    }
                }
            }

        }

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            boolean inMuteMode = (interruptionFilter == WatchFaceService.INTERRUPTION_FILTER_NONE);

            // We only need to update once when mute mode changes.
            if (mMute != inMuteMode) {
                mMute = inMuteMode;
                invalidate();
            }
        }

        private String formatTwoDigitNumber(int number) {
            // Pads to two digits, so 7 becomes "07" and 42 stays "42".
            return String.format("%02d", number);
        }

        /**
         * Each frame refreshes the time and the step day, draws the background and indicator for
         * the chosen layout, then draws either the fading logo or the clock, date, weekday,
         * seconds and any pending message. The crosshair and, in ambient mode, the peek card frame
         * are drawn last.
         */
        @Override
        public void onDraw(Canvas canvas, Rect bounds) {

            // Update time every draw
            long now = System.currentTimeMillis();
            mCalendar.setTimeInMillis(now);
            mDate.setTime(now);
            // Lets the step data notice a new day on every frame, without waiting for a sensor
            // event.
            updateStepData(CALLED_FROM_TIME_UPDATE);

            // Cached for helpers outside onDraw, such as the battery receiver and
            // typeCircularMessage. onSurfaceChanged sets them first.
            width = bounds.width();
            height = bounds.height();

            // The round layout is used when the insets report a round screen or when the config
            // forces it.
            if (mIsRound || mForceCircularLayout) { // RING
                // Draw the background, scaled to fit.
                if (!isInAmbientMode()) {
                    canvas.drawBitmap(mBackgroundCircularScaledBitmap, 0, 0, mBackgroundPaint);
                    // The animation advances one frame per draw, so its speed follows the redraw
                    // rate: once a second normally, and faster during typing or the logo fade. It
                    // neither advances nor draws while the logo is showing.
                    if (!mFromInvisibility || !mShowLogo) {
                        SwitchRoundAnimation();
                        canvas.drawBitmap(currentCircularFrame, 0, 0, mBackgroundPaint);
                    }


                    // The colours are reset to black on every interactive frame, because the plain
                    // ambient background may have left these paints white.
                    mCircularDigitalClockPaint.setARGB(255, 0, 0, 0);
                    mCircularDigitalClockAmPmPaint.setARGB(255, 0, 0, 0);
                    mCircularAmPmPaint.setARGB(255, 0, 0, 0);
                    mCircularDatePaint.setARGB(255, 0, 0, 0);
                    mCircularWeekdayPaint.setARGB(255, 0, 0, 0);

                    // Icon thresholds: 90 and up gives the 100 icon, 70 to 89 gives 80, 51 to 69
                    // gives 60, 20 to 50 gives 40, and anything lower gives 20. A level of exactly
                    // 50 shows the 40 icon because that test is strictly greater than 50.
                    if (mIndicator == BATTERY) {
                        //draw battery icon
                        if (mBatteryLevel >= 90) {
                            canvas.drawBitmap(batteryCircular100Scaled, battery_icon_circular_x, battery_icon_circular_y, mBackgroundPaint);
                        } else if (mBatteryLevel >= 70) {
                            canvas.drawBitmap(batteryCircular80Scaled, battery_icon_circular_x, battery_icon_circular_y, mBackgroundPaint);
                        } else if (mBatteryLevel > 50) {
                            canvas.drawBitmap(batteryCircular60Scaled, battery_icon_circular_x, battery_icon_circular_y, mBackgroundPaint);
                        } else if (mBatteryLevel >= 20) {
                            canvas.drawBitmap(batteryCircular40Scaled, battery_icon_circular_x, battery_icon_circular_y, mBackgroundPaint);
                        } else {
                            canvas.drawBitmap(batteryCircular20Scaled, battery_icon_circular_x, battery_icon_circular_y, mBackgroundPaint);
                        }
                        //textwidth / 2
                        float txtWidth = mBatteryTxtPaint.measureText(String.valueOf(mBatteryLevel) + "%");
                        // Centres the text on 0.584375 of the width. On 320 pixels the centre is
                        // 187, so text 30 pixels wide starts at 172. This replaces the round x the
                        // battery receiver computed.
                        battery_txt_circular_x = (0.584375F * width) - (txtWidth / 2);
                        canvas.drawText(String.valueOf(mBatteryLevel) + "%", battery_txt_circular_x, battery_txt_circular_y, mBatteryTxtPaint);

                    } else if (mIndicator == STEPS) {
                        canvas.drawBitmap(stepsScaled, battery_icon_circular_x, battery_icon_circular_y, mBackgroundPaint);
                        // Today's steps are the latest counter value minus the value stored at the
                        // start of the day. For example, 12500 minus 11000 shows 1500.
                        String stepString = String.valueOf(mSettings.getInt(PREF_LAST_STEPS, 0) - mSettings.getInt(PREF_MIDNIGHT_STEPS, 0));
                        float txtWidth = mBatteryTxtPaint.measureText(stepString);
                        // The steps text is centred on 0.553125 of the width, 177 on a 320-pixel
                        // surface, using the width measured with the battery paint.
                        float steps_txt_x = (0.553125F * width) - (txtWidth / 2);
                        canvas.drawText(stepString, steps_txt_x, battery_txt_circular_y, mStepsTxtPaint);
                    }

                } else { // AMBIENT
                    // Type 0 uses the ambient bitmap with white text. Any other type reuses the
                    // interactive round background with black text.
                    if (mAmbientModeBackgroundType == 0) {
                        canvas.drawBitmap(mBackgroundCircularScaledBitmapAmbient, 0, 0, mBackgroundPaint);

                        mCircularDigitalClockPaint.setARGB(255, 255, 255, 255);
                        mCircularDigitalClockAmPmPaint.setARGB(255, 255, 255, 255);
                        mCircularAmPmPaint.setARGB(255, 255, 255, 255);
                        mCircularDatePaint.setARGB(255, 255, 255, 255);
                        mCircularWeekdayPaint.setARGB(255, 255, 255, 255);
                    } else { // color ambient
                        canvas.drawBitmap(mBackgroundCircularScaledBitmap, 0, 0, mBackgroundPaint);

                        mCircularDigitalClockPaint.setARGB(255, 0, 0, 0);
                        mCircularDigitalClockAmPmPaint.setARGB(255, 0, 0, 0);
                        mCircularAmPmPaint.setARGB(255, 0, 0, 0);
                        mCircularDatePaint.setARGB(255, 0, 0, 0);
                        mCircularWeekdayPaint.setARGB(255, 0, 0, 0);
                    }

                }

                // While the logo is showing, the clock, date and seconds are skipped. invalidate
                // asks for the next frame right away, so the fade runs at frame rate rather than
                // once a second, until FadeOutBitmap clears mFromInvisibility.
                if (mFromInvisibility & mShowLogo & !isInAmbientMode()) {
                    mAccessGrantedPaint.setAlpha(mAlphaToFadeOut);
                    canvas.drawBitmap(mAccessGrantedCircularScaledBitmap, 0, 0, mAccessGrantedPaint);
                    FadeOutBitmap();
                    invalidate();
                } else {

                    // The config and time taps set mTime12h, which picks the HH:mm or hh:mm
                    // format.
                    if (!mTime12h) {
                        String timeString = myDigitalTime.format(mCalendar.getTime());
                        canvas.drawText(timeString, c_time_x, c_time_y, mCircularDigitalClockPaint);

                    } else {
                        String timeString = myDigitalTime12h.format(mCalendar.getTime());
                        canvas.drawText(timeString, c_time_x, c_time_y, mCircularDigitalClockPaint);
                    }


                    // The highlight circle is drawn before the date text, so the text stays on
                    // top.
                    if (mDatePressed) {
                        canvas.drawCircle(date_button_center_x, date_button_center_y, date_button_radius, mHighlightPaint);
                    }
                    String dateString = mCircularDigitalDate.format(mCalendar.getTime());
                    canvas.drawText(dateString, c_date_x, c_date_y, mCircularDatePaint);
                    // The round layout types shorter labels than the square one, one for each date
                    // format index.
                    if (mDateChanged && !mMessageShown) {
                        switch (mDateFormat) {
                            case 0:
                                mDateFormatString = "STAR";
                                break;
                            case 1:
                                mDateFormatString = "MM-DD";
                                break;
                            case 2:
                                mDateFormatString = "DD.MM";
                                break;
                            case 3:
                                mDateFormatString = "MM/DD";
                                break;
                        }
                        typeCircularMessage(canvas, mDateFormatString, 0);
                    }


                    if (mTimePressed) {
                        canvas.drawCircle(time_button_center_x, time_button_center_y, time_button_radius, mHighlightWhitePaint);
                    }


                    if (mIndicatorPressed) {
                        canvas.drawCircle(indicator_button_center_x, indicator_button_center_y, indicator_button_radius, mHighlightWhitePaint);
                    }
                    // The round layout types only the date and time messages. An indicator change
                    // sets no round message.
                    if (mTimeChanged && !mMessageShown) {
                        if (mTime12h) {
                            typeCircularMessage(canvas, "12H", 1);

                        } else {
                            typeCircularMessage(canvas, "24H", 1);

                        }
                    }


                    // DAY OF WEEK
                    String weekdayString = mCircularWeekday.format(mCalendar.getTime()).toUpperCase();
                    float txtWidth = mCircularWeekdayPaint.measureText(weekdayString);
                    // Places the weekday at 11% of the width left over after the text. On 320
                    // pixels with text 40 pixels wide, x = (320 - 40) * 0.11 = 30.8, truncated to
                    // 30.
                    c_weekday_x = (int) ((width - txtWidth) * 0.11F);
                    // Width of the "Connecting" label
                    txtWidth = mWeekdayPaint.measureText("Connecting", 0, "Connecting".length());
                    connecting_x = (int) ((width - txtWidth) * 0.85F);

                    canvas.drawText(weekdayString, c_weekday_x, c_weekday_y, mCircularWeekdayPaint);

                    // START SECONDS LOGIC
                    String secondsString = mCircularSeconds.format(mCalendar.getTime());
                    // The "ss" pattern gives two characters, such as "07", which are drawn at two
                    // separate x positions: "0" at c_seconds1_x and "7" at c_seconds2_x.
                    String circularSecondsDigit1 = secondsString.substring(0, 1);
                    String circularSecondsDigit2 = secondsString.substring(1, 2);
                    // Seconds are left out in ambient mode, where the face redraws only on the
                    // system tick.
                    if (!isInAmbientMode()) {
                        canvas.drawText(circularSecondsDigit1, c_seconds1_x, c_seconds_y, mCircularSecondsPaint);
                        canvas.drawText(circularSecondsDigit2, c_seconds2_x, c_seconds_y, mCircularSecondsPaint);
                    }


                }

            } else { // SQUARE
                // Draw the background, scaled to fit.
                if (!isInAmbientMode()) {

                    canvas.drawBitmap(mBackgroundScaledBitmap, 0, 0, mBackgroundPaint);
                    if (!mFromInvisibility || !mShowLogo) {
                        // While a message is pending, the strips are neither drawn nor advanced,
                        // so the animation resumes from the same frame afterwards.
                        if (mMessageShown) {
                            SwitchLeftAnimation();
                            SwitchUpperAnimation();
                            canvas.drawBitmap(currentSquareFrameLeft, 0, l_anim_square_y, mBackgroundPaint);
                            canvas.drawBitmap(currentSquareFrameUpper, 0, 0, mBackgroundPaint);
                        }

                    }
                    // Interactive colours are restored on every frame, because the plain ambient
                    // branch sets these paints to white.
                    mDigitalClockPaint.setARGB(255, 247, 205, 147);
                    mDigitalClockAmPmPaint.setARGB(255, 247, 205, 147);
                    mAmPmPaint.setARGB(255, 247, 205, 147);
                    mDatePaint.setARGB(255, 155, 152, 254);
                    mWeekdayPaint.setARGB(255, 155, 152, 254);

                    // The icon thresholds are the same as in the round layout.
                    if (mIndicator == BATTERY) {

                        if (mBatteryLevel >= 90) {
                            canvas.drawBitmap(battery100Scaled, battery_icon_square_x, battery_icon_square_y, mBackgroundPaint);
                        } else if (mBatteryLevel >= 70) {
                            canvas.drawBitmap(battery80Scaled, battery_icon_square_x, battery_icon_square_y, mBackgroundPaint);
                        } else if (mBatteryLevel > 50) {
                            canvas.drawBitmap(battery60Scaled, battery_icon_square_x, battery_icon_square_y, mBackgroundPaint);
                        } else if (mBatteryLevel >= 20) {
                            canvas.drawBitmap(battery40Scaled, battery_icon_square_x, battery_icon_square_y, mBackgroundPaint);
                        } else {
                            canvas.drawBitmap(battery20Scaled, battery_icon_square_x, battery_icon_square_y, mBackgroundPaint);
                        }
                        // Drawn at battery_txt_square_x, which the battery receiver sets. Before
                        // any battery event, it is the value from onSurfaceChanged, centred for
                        // the sample text "90%".
                        canvas.drawText(String.valueOf(mBatteryLevel) + "%", battery_txt_square_x, battery_txt_square_y, mBatteryTxtPaint);
                    } else if (mIndicator == STEPS) {
                        canvas.drawBitmap(stepsScaled, battery_icon_square_x, battery_icon_square_y, mBackgroundPaint);
                        String stepString = String.valueOf(mSettings.getInt(PREF_LAST_STEPS, 0) - mSettings.getInt(PREF_MIDNIGHT_STEPS, 0));
                        float txtWidth = mBatteryTxtPaint.measureText(stepString);
                        // Centred on 0.440625 of the width, 141 on a 320-pixel surface.
                        float steps_txt_x = (0.440625F * width) - (txtWidth / 2);
                        canvas.drawText(stepString, steps_txt_x, battery_txt_square_y, mStepsTxtPaint);
                    }

                } else { // AMBIENT

                    // Type 0 uses the monochrome ambient bitmap with white text. Other values use
                    // the colour ambient bitmap with the interactive colours.
                    if (mAmbientModeBackgroundType == 0) {
                        canvas.drawBitmap(mBackgroundScaledBitmapAmbient, 0, 0, mBackgroundPaint);

                        mDigitalClockPaint.setARGB(255, 255, 255, 255);
                        mDigitalClockAmPmPaint.setARGB(255, 255, 255, 255);
                        mAmPmPaint.setARGB(255, 255, 255, 255);
                        mDatePaint.setARGB(255, 255, 255, 255);
                        mWeekdayPaint.setARGB(255, 255, 255, 255);
                    } else { // color ambient
                        canvas.drawBitmap(mBackgroundScaledBitmapAmbientColor, 0, 0, mBackgroundPaint);

                        mDigitalClockPaint.setARGB(255, 247, 205, 147);
                        mDigitalClockAmPmPaint.setARGB(255, 247, 205, 147);
                        mAmPmPaint.setARGB(255, 247, 205, 147);
                        mDatePaint.setARGB(255, 155, 152, 254);
                        mWeekdayPaint.setARGB(255, 155, 152, 254);
                    }

                }

                // During the logo fade, "Connecting" and a fixed "00" are drawn in the weekday and
                // seconds positions in place of the live values.
                if (mFromInvisibility & mShowLogo & !isInAmbientMode()) {
                    mAccessGrantedPaint.setAlpha(mAlphaToFadeOut);
                    canvas.drawBitmap(mAccessGrantedScaledBitmap, 0, 0, mAccessGrantedPaint);

                    // Width of the "Connecting" label
                    float txtWidth = mWeekdayPaint.measureText("Connecting");
                    // Centred on 0.75625 of the width, 242 on a 320-pixel surface. The weekday
                    // uses the same centre.
                    connecting_x = (0.75625F * width) - txtWidth / 2;
                    canvas.drawText("Connecting", connecting_x, weekday_y, mWeekdayPaint);
                    canvas.drawText("00", seconds_x, seconds_y, mSecondsPaint);

                    FadeOutBitmap();
                    invalidate();
                } else {

                    // Draw digital time
                    if (!mTime12h) {
                        String timeString = myDigitalTime.format(mCalendar.getTime());
                        canvas.drawText(timeString, time_x, time_y, mDigitalClockPaint);

                    } else {
                        String timeString = myDigitalTime12h.format(mCalendar.getTime());
                        canvas.drawText(timeString, time_x, time_y, mDigitalClockPaint);
                    }
                    if (mDatePressed) {
                        // A rounded highlight with 5-pixel corners that covers the date hit
                        // rectangle.
                        canvas.drawRoundRect(date_x1, date_y1, date_x2, date_y2, 5, 5, mHighlightPaint);
                    }
                    String dateString = mDigitalDate.format(mCalendar.getTime());
                    canvas.drawText(dateString, date_x, date_y, mDatePaint);
                    // The square labels show the full pattern for each of the four date formats.
                    if (mDateChanged && !mMessageShown) {
                        // make string depending on current format
                        switch (mDateFormat) {
                            case 0:
                                mDateFormatString = "DATE: STARDATE";
                                break;
                            case 1:
                                mDateFormatString = "DATE: YY-MM-DD";
                                break;
                            case 2:
                                mDateFormatString = "DATE: DD.MM.YY";
                                break;
                            case 3:
                                mDateFormatString = "DATE: MM/DD/YY";
                                break;
                        }

                        typeMessage(canvas, mDateFormatString, 0);
                    }

                    if (mTimePressed) {
                        canvas.drawRoundRect(time_x1, time_y1, time_x2, time_y2, 5, 5, mHighlightWhitePaint);
                    }
                    // Types the time message. typeMessage clears mTimeChanged when the message
                    // ends.
                    if (mTimeChanged && !mMessageShown) {

                        if (mTime12h) {
                            typeMessage(canvas, "TIME: 12H", 1);
                        } else {
                            typeMessage(canvas, "TIME: 24H", 1);
                        }
                    }

                    if (mIndicatorPressed) {
                        // draw round rect for text indicator
                        canvas.drawRoundRect(indicator_x1, indicator_y1, indicator_x2, indicator_y2, 5, 5, mHighlightWhitePaint);
                    }
                    // The label follows mIndicator at draw time. After a tap it switches once the
                    // config change has reached updateUiForKey.
                    if (mIndicatorChanged && !mMessageShown) {
                        if (mIndicator == BATTERY) {
                            typeMessage(canvas, "BATTERY LEVEL", 2);
                        } else if (mIndicator == STEPS) {
                            typeMessage(canvas, "STEPS TODAY", 2);
                        }
                    }

                    // Width of the "Connecting" label
                    float txtWidth = mWeekdayPaint.measureText("Connecting", 0, "Connecting".length());
                    // Recomputes the stored "Connecting" position for the clock branch. Nothing is
                    // drawn at it here.
                    connecting_x = (int) ((width - txtWidth) * 0.76F);
                    String weekdayString = mWeekday.format(mCalendar.getTime()).toUpperCase();
                    txtWidth = mWeekdayPaint.measureText(weekdayString);
                    // Centres the upper-case weekday on the same point as "Connecting", 0.75625 of
                    // the width.
                    weekday_x = (0.75625F * width) - txtWidth / 2;
                    canvas.drawText(weekdayString, weekday_x, weekday_y, mWeekdayPaint);


                    // START SECONDS LOGIC
                    if (!isInAmbientMode()) {
                        // Reads the seconds from the calendar set at the top of this frame, padded
                        // to two digits.
                        canvas.drawText(formatTwoDigitNumber(mCalendar.get(Calendar.SECOND)), seconds_x, seconds_y, mSecondsPaint);
                    }

                }

            }

            // Crosshair at the last touch point
            if (!isInAmbientMode() && mScreenPressedAnywhere) {
                // The crosshair lines cross the whole surface through the last touch point. They
                // are drawn only in interactive mode, while a touch is active.
                canvas.drawLine(0, mPressedY, width, mPressedY, mCrosshairPaint);
                canvas.drawLine(mPressedX, 0, mPressedX, height, mCrosshairPaint);
            }

            if (isInAmbientMode()) {
                // The white rectangle and then the black rectangle inset by one pixel leave a
                // one-pixel white border around the peek card.
                canvas.drawRect(mCardBounds, mCardFramePaint);
                canvas.drawRect(mInnerRect, mCardBcgPaint);
            }
        }


        @Override
        public void onPeekCardPositionUpdate(Rect bounds) {
            super.onPeekCardPositionUpdate(bounds);
            // The rectangles change and the face redraws only when the card moves. For example,
            // bounds (0, 200, 320, 320) give an inner rectangle (1, 201, 319, 319).
            if (!bounds.equals(mCardBounds)) {
                mCardBounds.set(bounds);
                mInnerRect.set(bounds);
                mInnerRect.inset(1, 1);
                invalidate();
            }
        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onVisibilityChanged: " + visible);
            }

            // On becoming visible, the receivers are registered and the client connects.
            // onConnected then loads the config. The time zone and formats are refreshed, and the
            // logo fade restarts at full alpha.
            if (visible) {

                registerReceiver();
                registerBattery();
                mGoogleApiClient.connect();

                // Update time zone and date formats, in case they changed while we weren't visible.
                mCalendar.setTimeZone(TimeZone.getDefault());
                initFormats();
                // Starts the logo fade. It is shown only when mShowLogo is on and the face is
                // interactive.
                mFromInvisibility = true;
                mAlphaToFadeOut = 255;
            } else {
                // The data listener is added in onConnected, so it is removed before
                // disconnecting, when a connection exists or is still being made: one not yet
                // made is cancelled, so it can't connect while hidden.
                if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
                    // The listener is removed before the client disconnects. A connection still in
                    // progress is cancelled too, so it cannot finish while the face is hidden.
                    Wearable.DataApi.removeListener(mGoogleApiClient, this);
                    mGoogleApiClient.disconnect();
                }
                // Both receivers stop while hidden. Battery and time zone events are then missed
                // until the face is visible again, when registering refreshes the state.
                unregisterReceiver();
                unregisterBattery();
            }

            // Whether the timer should be running depends on whether we're visible (as well as
            // whether we're in ambient mode), so we may need to start or stop the timer.
            updateTimer();
        }

        /**
         * Runs before drawing and again on each size change. It rescales the bitmaps, sets the
         * text sizes, rebuilds the formats and turns layout fractions into pixels. Text sizes are
         * set before any measureText call below, because those widths depend on them.
         */
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.width = width;
            this.height = height;
            // A scaled copy is recreated only when it is missing or its size differs from the
            // surface, so a repeated call with the same size keeps the existing copies.
            if (mBackgroundScaledBitmap == null
                    || mBackgroundScaledBitmap.getWidth() != width
                    || mBackgroundScaledBitmap.getHeight() != height) {
                mBackgroundScaledBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap, width, height, true /* filter */);
            }

            if (mBackgroundScaledBitmapAmbient == null
                    || mBackgroundScaledBitmapAmbient.getWidth() != width
                    || mBackgroundScaledBitmapAmbient.getHeight() != height) {
                mBackgroundScaledBitmapAmbient = Bitmap.createScaledBitmap(mBackgroundBitmapAmbient, width, height, true /* filter */);
            }
            if (mBackgroundScaledBitmapAmbientColor == null
                    || mBackgroundScaledBitmapAmbientColor.getWidth() != width
                    || mBackgroundScaledBitmapAmbientColor.getHeight() != height) {
                mBackgroundScaledBitmapAmbientColor = Bitmap.createScaledBitmap(mBackgroundBitmapAmbientColor, width, height, true /* filter */);
            }

            if (mAccessGrantedScaledBitmap == null
                    || mAccessGrantedScaledBitmap.getWidth() != width
                    || mAccessGrantedScaledBitmap.getHeight() != height) {
                mAccessGrantedScaledBitmap = Bitmap.createScaledBitmap(mAccessGrantedBitmap, width, height, true /* filter */);
            }


            if (framesSquareLeft00ScaledBitmap == null
                    || framesSquareLeft00ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesSquareLeft00ScaledBitmap.getHeight() != height) {
                // Left strips are scaled to 0.1875 of the width by 0.6875 of the height, which is
                // 60 by 220 pixels on a 320-pixel surface.
                framesSquareLeft00ScaledBitmap = Bitmap.createScaledBitmap(framesSquareLeft00Bitmap, (int) (0.1875F * width), (int) (0.6875F * height), true /* filter */);
            }
            if (framesSquareLeft01ScaledBitmap == null
                    || framesSquareLeft01ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesSquareLeft01ScaledBitmap.getHeight() != height) {
                framesSquareLeft01ScaledBitmap = Bitmap.createScaledBitmap(framesSquareLeft01Bitmap, (int) (0.1875F * width), (int) (0.6875F * height), true /* filter */);
            }
            if (framesSquareLeft02ScaledBitmap == null
                    || framesSquareLeft02ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesSquareLeft02ScaledBitmap.getHeight() != height) {
                framesSquareLeft02ScaledBitmap = Bitmap.createScaledBitmap(framesSquareLeft02Bitmap, (int) (0.1875F * width), (int) (0.6875F * height), true /* filter */);
            }
            if (framesSquareLeft03ScaledBitmap == null
                    || framesSquareLeft03ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesSquareLeft03ScaledBitmap.getHeight() != height) {
                framesSquareLeft03ScaledBitmap = Bitmap.createScaledBitmap(framesSquareLeft03Bitmap, (int) (0.1875F * width), (int) (0.6875F * height), true /* filter */);
            }
            if (framesSquareLeft04ScaledBitmap == null
                    || framesSquareLeft04ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesSquareLeft04ScaledBitmap.getHeight() != height) {
                framesSquareLeft04ScaledBitmap = Bitmap.createScaledBitmap(framesSquareLeft04Bitmap, (int) (0.1875F * width), (int) (0.6875F * height), true /* filter */);
            }
            if (framesSquareLeft05ScaledBitmap == null
                    || framesSquareLeft05ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesSquareLeft05ScaledBitmap.getHeight() != height) {
                framesSquareLeft05ScaledBitmap = Bitmap.createScaledBitmap(framesSquareLeft05Bitmap, (int) (0.1875F * width), (int) (0.6875F * height), true /* filter */);
            }
            if (framesSquareLeft06ScaledBitmap == null
                    || framesSquareLeft06ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesSquareLeft06ScaledBitmap.getHeight() != height) {
                framesSquareLeft06ScaledBitmap = Bitmap.createScaledBitmap(framesSquareLeft06Bitmap, (int) (0.1875F * width), (int) (0.6875F * height), true /* filter */);
            }

            if (framesSquareUpper00ScaledBitmap == null
                    || framesSquareUpper00ScaledBitmap.getWidth() != width
                    || framesSquareUpper00ScaledBitmap.getHeight() != (int) (0.353125F * height)) {
                // Upper strips span the full width and 0.353125 of the height, which is 113 pixels
                // on a 320-pixel surface.
                framesSquareUpper00ScaledBitmap = Bitmap.createScaledBitmap(framesSquareUpper00Bitmap, width, (int) (0.353125F * height), true /* filter */);
            }
            if (framesSquareUpper01ScaledBitmap == null
                    || framesSquareUpper01ScaledBitmap.getWidth() != width
                    || framesSquareUpper01ScaledBitmap.getHeight() != (int) (0.353125F * height)) {
                framesSquareUpper01ScaledBitmap = Bitmap.createScaledBitmap(framesSquareUpper01Bitmap, width, (int) (0.353125F * height), true /* filter */);
            }
            if (framesSquareUpper02ScaledBitmap == null
                    || framesSquareUpper02ScaledBitmap.getWidth() != width
                    || framesSquareUpper02ScaledBitmap.getHeight() != (int) (0.353125F * height)) {
                framesSquareUpper02ScaledBitmap = Bitmap.createScaledBitmap(framesSquareUpper02Bitmap, width, (int) (0.353125F * height), true /* filter */);
            }
            if (framesSquareUpper03ScaledBitmap == null
                    || framesSquareUpper03ScaledBitmap.getWidth() != width
                    || framesSquareUpper03ScaledBitmap.getHeight() != (int) (0.353125F * height)) {
                framesSquareUpper03ScaledBitmap = Bitmap.createScaledBitmap(framesSquareUpper03Bitmap, width, (int) (0.353125F * height), true /* filter */);
            }
            if (framesSquareUpper04ScaledBitmap == null
                    || framesSquareUpper04ScaledBitmap.getWidth() != width
                    || framesSquareUpper04ScaledBitmap.getHeight() != (int) (0.353125F * height)) {
                framesSquareUpper04ScaledBitmap = Bitmap.createScaledBitmap(framesSquareUpper04Bitmap, width, (int) (0.353125F * height), true /* filter */);
            }
            if (framesSquareUpper05ScaledBitmap == null
                    || framesSquareUpper05ScaledBitmap.getWidth() != width
                    || framesSquareUpper05ScaledBitmap.getHeight() != (int) (0.353125F * height)) {
                framesSquareUpper05ScaledBitmap = Bitmap.createScaledBitmap(framesSquareUpper05Bitmap, width, (int) (0.353125F * height), true /* filter */);
            }
            if (framesSquareUpper06ScaledBitmap == null
                    || framesSquareUpper06ScaledBitmap.getWidth() != width
                    || framesSquareUpper06ScaledBitmap.getHeight() != (int) (0.353125F * height)) {
                framesSquareUpper06ScaledBitmap = Bitmap.createScaledBitmap(framesSquareUpper06Bitmap, width, (int) (0.353125F * height), true /* filter */);
            }

            if (battery100Scaled == null
                    || battery100Scaled.getWidth() != (int) (0.35F * width)
                    || battery100Scaled.getHeight() != (int) (0.084375F * height)) {
                // Square icons are 0.35 of the width by 0.084375 of the height, which is 112 by 27
                // pixels on a 320-pixel surface.
                battery100Scaled = Bitmap.createScaledBitmap(battery100, (int) (0.35F * width), (int) (0.084375F * height), true /* filter */);
            }
            if (battery80Scaled == null
                    || battery80Scaled.getWidth() != (int) (0.35F * width)
                    || battery80Scaled.getHeight() != (int) (0.084375F * height)) {
                battery80Scaled = Bitmap.createScaledBitmap(battery80, (int) (0.35F * width), (int) (0.084375F * height), true /* filter */);
            }
            if (battery60Scaled == null
                    || battery60Scaled.getWidth() != (int) (0.35F * width)
                    || battery60Scaled.getHeight() != (int) (0.084375F * height)) {
                battery60Scaled = Bitmap.createScaledBitmap(battery60, (int) (0.35F * width), (int) (0.084375F * height), true /* filter */);
            }
            if (battery40Scaled == null
                    || battery40Scaled.getWidth() != (int) (0.35F * width)
                    || battery40Scaled.getHeight() != (int) (0.084375F * height)) {
                battery40Scaled = Bitmap.createScaledBitmap(battery40, (int) (0.35F * width), (int) (0.084375F * height), true /* filter */);
            }
            if (battery20Scaled == null
                    || battery20Scaled.getWidth() != (int) (0.35F * width)
                    || battery20Scaled.getHeight() != (int) (0.084375F * height)) {
                battery20Scaled = Bitmap.createScaledBitmap(battery20, (int) (0.35F * width), (int) (0.084375F * height), true /* filter */);
            }
            if (stepsScaled == null
                    || stepsScaled.getWidth() != (int) (0.35F * width)
                    || stepsScaled.getHeight() != (int) (0.084375F * height)) {
                stepsScaled = Bitmap.createScaledBitmap(steps, (int) (0.35F * width), (int) (0.084375F * height), true /* filter */);
            }

            if (mBackgroundCircularScaledBitmap == null
                    || mBackgroundCircularScaledBitmap.getWidth() != width
                    || mBackgroundCircularScaledBitmap.getHeight() != height) {
                // The round backgrounds and the round logo are scaled to the full surface.
                mBackgroundCircularScaledBitmap = Bitmap.createScaledBitmap(mBackgroundCircularBitmap, width, height, true /* filter */);
            }

            if (mBackgroundCircularScaledBitmapAmbient == null
                    || mBackgroundCircularScaledBitmapAmbient.getWidth() != width
                    || mBackgroundCircularScaledBitmapAmbient.getHeight() != height) {
                mBackgroundCircularScaledBitmapAmbient = Bitmap.createScaledBitmap(mBackgroundCircularBitmapAmbient, width, height, true /* filter */);
            }

            if (mAccessGrantedCircularScaledBitmap == null
                    || mAccessGrantedCircularScaledBitmap.getWidth() != width
                    || mAccessGrantedCircularScaledBitmap.getHeight() != height) {
                mAccessGrantedCircularScaledBitmap = Bitmap.createScaledBitmap(mAccessGrantedCircularBitmap, width, height, true /* filter */);
            }

            if (framesCircular00ScaledBitmap == null
                    || framesCircular00ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesCircular00ScaledBitmap.getHeight() != height) {
                // Round animation frames are scaled to the full surface and drawn at the origin.
                framesCircular00ScaledBitmap = Bitmap.createScaledBitmap(framesCircular00Bitmap, width, height, true /* filter */);
            }
            if (framesCircular01ScaledBitmap == null
                    || framesCircular01ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesCircular01ScaledBitmap.getHeight() != height) {
                framesCircular01ScaledBitmap = Bitmap.createScaledBitmap(framesCircular01Bitmap, width, height, true /* filter */);
            }
            if (framesCircular02ScaledBitmap == null
                    || framesCircular02ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesCircular02ScaledBitmap.getHeight() != height) {
                framesCircular02ScaledBitmap = Bitmap.createScaledBitmap(framesCircular02Bitmap, width, height, true /* filter */);
            }
            if (framesCircular03ScaledBitmap == null
                    || framesCircular03ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesCircular03ScaledBitmap.getHeight() != height) {
                framesCircular03ScaledBitmap = Bitmap.createScaledBitmap(framesCircular03Bitmap, width, height, true /* filter */);
            }
            if (framesCircular04ScaledBitmap == null
                    || framesCircular04ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesCircular04ScaledBitmap.getHeight() != height) {
                framesCircular04ScaledBitmap = Bitmap.createScaledBitmap(framesCircular04Bitmap, width, height, true /* filter */);
            }
            if (framesCircular05ScaledBitmap == null
                    || framesCircular05ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesCircular05ScaledBitmap.getHeight() != height) {
                framesCircular05ScaledBitmap = Bitmap.createScaledBitmap(framesCircular05Bitmap, width, height, true /* filter */);
            }
            if (framesCircular06ScaledBitmap == null
                    || framesCircular06ScaledBitmap.getWidth() != (int) (0.1875F * width)
                    || framesCircular06ScaledBitmap.getHeight() != height) {
                framesCircular06ScaledBitmap = Bitmap.createScaledBitmap(framesCircular06Bitmap, width, height, true /* filter */);
            }

            //Battery Icons !!!
            if (batteryCircular100Scaled == null
                    || batteryCircular100Scaled.getWidth() != (int) (0.125F * width)
                    || batteryCircular100Scaled.getHeight() != (int) (0.0625F * height)) {
                // Round battery icons are 0.125 of the width by 0.0625 of the height, which is 40
                // by 20 pixels on a 320-pixel surface.
                batteryCircular100Scaled = Bitmap.createScaledBitmap(batteryCircular100, (int) (0.125F * width), (int) (0.0625F * height), true /* filter */);
            }
            if (batteryCircular80Scaled == null
                    || batteryCircular80Scaled.getWidth() != (int) (0.125F * width)
                    || batteryCircular80Scaled.getHeight() != (int) (0.0625F * height)) {
                batteryCircular80Scaled = Bitmap.createScaledBitmap(batteryCircular80, (int) (0.125F * width), (int) (0.0625F * height), true /* filter */);
            }
            if (batteryCircular60Scaled == null
                    || batteryCircular60Scaled.getWidth() != (int) (0.125F * width)
                    || batteryCircular60Scaled.getHeight() != (int) (0.0625F * height)) {
                batteryCircular60Scaled = Bitmap.createScaledBitmap(batteryCircular60, (int) (0.125F * width), (int) (0.0625F * height), true /* filter */);
            }
            if (batteryCircular40Scaled == null
                    || batteryCircular40Scaled.getWidth() != (int) (0.125F * width)
                    || batteryCircular40Scaled.getHeight() != (int) (0.0625F * height)) {
                batteryCircular40Scaled = Bitmap.createScaledBitmap(batteryCircular40, (int) (0.125F * width), (int) (0.0625F * height), true /* filter */);
            }
            if (batteryCircular20Scaled == null
                    || batteryCircular20Scaled.getWidth() != (int) (0.125F * width)
                    || batteryCircular20Scaled.getHeight() != (int) (0.0625F * height)) {
                batteryCircular20Scaled = Bitmap.createScaledBitmap(batteryCircular20, (int) (0.125F * width), (int) (0.0625F * height), true /* filter */);
            }


            Resources resources = WatchFace.this.getResources();
            // getDimension returns pixels for the current display, so text sizes come from
            // resources while positions come from surface fractions.
            float digitalClockTextSize = resources.getDimension(R.dimen.digital_clock_text_size);
            float digitalClockAmPmTextSize = resources.getDimension(R.dimen.digital_clock_am_pm__text_size);
            float circularDigitalClockTextSize = resources.getDimension(R.dimen.circular_digital_clock_text_size);
            float circularDigitalClockAmPmTextSize = resources.getDimension(R.dimen.circular_digital_clock_am_pm_text_size);
            float secondsTextSize = resources.getDimension(R.dimen.seconds_text_size);
            float circularSecondsTextSize = resources.getDimension(R.dimen.circular_seconds_text_size);
            float dateTextSize = resources.getDimension(R.dimen.date_text_size);
            float circularDateTextSize = resources.getDimension(R.dimen.circular_date_text_size);
            float weekdayTextSize = resources.getDimension(R.dimen.weekday_text_size);
            float circularWeekdayTextSize = resources.getDimension(R.dimen.circular_weekday_text_size);
            float am_pmTextSize = resources.getDimension(R.dimen.am_pm_text_size);
            float battery_text_size = resources.getDimension(R.dimen.battery_text_size);
            float message_text_size = resources.getDimension(R.dimen.message_text_size);


            mDigitalClockPaint.setTextSize(digitalClockTextSize);
            mDigitalClockAmPmPaint.setTextSize(digitalClockAmPmTextSize);
            mCircularDigitalClockPaint.setTextSize(circularDigitalClockTextSize);
            mCircularDigitalClockAmPmPaint.setTextSize(circularDigitalClockAmPmTextSize);
            mSecondsPaint.setTextSize(secondsTextSize);
            mCircularSecondsPaint.setTextSize(circularSecondsTextSize);
            mDatePaint.setTextSize(dateTextSize);
            mCircularDatePaint.setTextSize(circularDateTextSize);
            mWeekdayPaint.setTextSize(weekdayTextSize);
            mCircularWeekdayPaint.setTextSize(circularWeekdayTextSize);
            mAmPmPaint.setTextSize(am_pmTextSize);
            // The round AM/PM paint uses the square AM/PM size, and the steps paint shares the
            // battery text size.
            mCircularAmPmPaint.setTextSize(am_pmTextSize);
            mBatteryTxtPaint.setTextSize(battery_text_size);
            mStepsTxtPaint.setTextSize(battery_text_size);
            mMessagePaint.setTextSize(message_text_size);
            mCircularMessagePaint.setTextSize(message_text_size);

            // reinit formats
            initFormats();

            // START SECONDS CALC
            seconds_y = (int) (0.240625F * height);
            // The seconds x uses 89% of the width left over after the current seconds text. On 320
            // pixels with text 30 pixels wide, x = 290 * 0.89 = 258.1, truncated to 258.
            float txtWidth = mSecondsPaint.measureText(formatTwoDigitNumber(mCalendar.get(Calendar.SECOND)));
            seconds_x = (int) ((width - txtWidth) * 0.89F);
            c_seconds_y = (int) (0.5375F * height);
            // The two round digit positions are fractions of the height: 252 and 290 on a
            // 320-pixel surface.
            c_seconds1_x = (int) (0.7875F * height);
            c_seconds2_x = (int) (0.90625F * height);


            //### TIMES ##################################################################################################################

            time_y = (int) (0.70625F * height);
            // Formatting a Number treats it as milliseconds since the epoch, so this produces an
            // HH:mm string for an instant near the epoch. Only its width is used, to place the
            // time.
            String timeString = myDigitalTime.format(Integer.valueOf(mCalendar.get(Calendar.HOUR_OF_DAY)));
            float timeTxtWidth = mDigitalClockPaint.measureText(timeString);
            // The time x is 67% of the width left over after the text. On 320 pixels with text 150
            // pixels wide, x = 170 * 0.67 = 113.9, truncated to 113.
            time_x = (int) ((width - timeTxtWidth) * 0.67F);

            time_ampm_y = (int) (0.696875F * height);
            String time12hString = myDigitalTime12h.format(Integer.valueOf(mCalendar.get(Calendar.HOUR_OF_DAY)));
            timeTxtWidth = mDigitalClockAmPmPaint.measureText(time12hString);
            time_ampm_x = (int) ((width - timeTxtWidth) * 0.63F);
            // The AM/PM x sits 2 pixels right of the measured 12-hour text.
            ampm_x = time_ampm_x + timeTxtWidth + 2;


            c_time_y = (int) (0.590625F * height);
            timeTxtWidth = mCircularDigitalClockPaint.measureText(timeString);
            // The round time is centred horizontally. The factor 0.5 puts equal space on both
            // sides.
            c_time_x = (int) ((width - timeTxtWidth) * 0.5F);

            c_time_ampm_y = (int) (0.571875F * height);
            timeTxtWidth = mCircularDigitalClockAmPmPaint.measureText(time12hString);
            c_time_ampm_x = (int) ((width - timeTxtWidth) * 0.5F);

            //### DATE ###########################################################################################################

            date_y = (int) (0.2375F * height);
            // Square date positions: the baseline at 0.2375 of the height and the left edge at
            // 0.209375 of the width, 76 and 67 pixels on a 320-pixel surface.
            date_x = (int) (0.209375F * width);

            c_date_y = (int) (0.78125F * height);
            c_date_x = (int) (0.18125F * width);

            //### WEEKDAY DAY OF WEEK ############################################################################################
            weekday_y = (int) (0.90625F * height);

            c_weekday_y = (int) (0.675F * height);


            //##### SWITCH ###################################################################################################

            l_anim_square_y = (int) (0.3125F * height);

            //### BATTERY STATUS #################################################################################################

            battery_icon_square_x = 0.2125F * width;
            battery_icon_square_y = 0.821875F * height;
            // The first square battery x is centred on 0.475 of the width, using "90%" as sample
            // text. The battery receiver replaces it once a level arrives.
            txtWidth = mBatteryTxtPaint.measureText("90%");
            battery_txt_square_x = (0.475F * width) - (txtWidth / 2);
            battery_txt_square_y = 0.8875F * height;


            // Round icon and text positions are given as fractions of 160 and 240. On a 320-pixel
            // surface the icon is at (104, 260) and the text baseline at 280.
            battery_icon_circular_x = ((float) 52 / 160 * width);
            battery_icon_circular_y = ((float) 195 / 240 * height);
            txtWidth = mBatteryTxtPaint.measureText("90%");
            battery_txt_circular_x = (0.584375F * width) - (txtWidth / 2);
            battery_txt_circular_y = ((float) 210 / 240 * height);


            //###HIGHLIGHT RECT ##################################################################################################
            date_x1 = 0.19375F * width;
            // Rectangles for square hit testing and highlights, shared by onTapCommand and onDraw,
            // so changing a fraction moves the highlight and the hit area together.
            date_x2 = 0.621875F * width;
            date_y1 = 0.078125F * height;
            date_y2 = 0.26875F * height;
            time_x1 = 0.275F * width;
            time_x2 = 0.875F * width;
            time_y1 = 0.4125F * height;
            time_y2 = 0.725F * height;
            indicator_x1 = 0.196875F * width;
            indicator_x2 = 0.58125F * width;
            indicator_y1 = 0.803125F * height;
            indicator_y2 = 0.921875F * height;
            // The square message is centred on 0.571875 of the width, 183 on a 320-pixel surface.
            // The round message uses row 1 at 0.10625 of the height.
            message_center_x = 0.571875F * width;
            message_y = 0.796875F * height;
            message_circular_row1_y = 0.10625F * height;
            message_circular_row2_y = 0.2125F * height;
            // Round buttons are a centre and radius. onDraw draws them as circles, and
            // onTapCommand tests their bounding squares.
            date_button_center_x = 0.25F * width;
            date_button_center_y = 0.76875F * height;
            date_button_radius = 0.109375F * width;
            // width / 2 is integer division before widening to float, so an odd width of 321 gives
            // a centre of 160.
            time_button_center_x = width / 2;
            time_button_center_y = height / 2;
            time_button_radius = 0.234375F * width;
            indicator_button_center_x = width / 2;
            indicator_button_center_y = 0.853125F * height;
            indicator_button_radius = 0.109375F * width;

            circular_steps_y = 0.640625F * height;

        }

        /**
         * Builds every formatter again with the current default locale, picking the date patterns
         * from mDateFormat. Callers run it after a locale, time zone, size or date format change,
         * and new objects are created on each call so the new locale takes effect.
         */
        private void initFormats() {
            myDigitalTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
            myDigitalTime12h = new SimpleDateFormat("hh:mm", Locale.getDefault());

            switch (mDateFormat) {
                case 0:
                    // Format 0 writes the two-digit year and month, a dot, then the day. The round
                    // layout shows only month and day.
                    mDigitalDate = new SimpleDateFormat("yyMM.dd", Locale.getDefault());
                    mCircularDigitalDate = new SimpleDateFormat("MM.dd", Locale.getDefault());
                    break;
                case 1:
                    mDigitalDate = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
                    mCircularDigitalDate = new SimpleDateFormat("MM-dd", Locale.getDefault());
                    break;
                case 2:
                    mDigitalDate = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
                    mCircularDigitalDate = new SimpleDateFormat("dd.MM", Locale.getDefault());
                    break;
                case 3:
                    mDigitalDate = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
                    mCircularDigitalDate = new SimpleDateFormat("MM/dd", Locale.getDefault());
                    break;
                // Any index outside 0 to 3, such as a config value of 7, gets the same patterns as
                // format 0.
                default:
                    mDigitalDate = new SimpleDateFormat("yyMM.dd", Locale.getDefault());
                    mCircularDigitalDate = new SimpleDateFormat("MM.dd", Locale.getDefault());
                    break;
            }

            mCircularSeconds = new SimpleDateFormat("ss", Locale.getDefault());
            // EEE gives the abbreviated weekday name in the default locale. onDraw upper-cases it.
            mWeekday = new SimpleDateFormat("EEE", Locale.getDefault());
            mCircularWeekday = new SimpleDateFormat("EEE", Locale.getDefault());
        }

        private void registerReceiver() {
            // Returns early when already registered, because registering the same receiver twice
            // would deliver each event twice.
            if (mRegisteredReceiver) {
                return;
            }
            mRegisteredReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            WatchFace.this.registerReceiver(mReceiver, filter);
        }

        private void unregisterReceiver() {
            // Returns early when not registered, because unregistering an unregistered receiver
            // throws IllegalArgumentException.
            if (!mRegisteredReceiver) {
                return;
            }
            mRegisteredReceiver = false;
            WatchFace.this.unregisterReceiver(mReceiver);
        }

        /**
         * Starts/stops the {@link #mUpdateTimeHandler} timer based on the state of the watch face.
         */
        private void updateTimer() {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "updateTimer");
            }
            // Pending ticks are removed before one is sent, so at most one tick chain runs however
            // often this is called.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        /**
         * Returns whether the {@link #mUpdateTimeHandler} timer should be running. The timer should
         * only run when we're visible and in interactive mode.
         */
        private boolean shouldTimerBeRunning() {
            // Used both here and by the handler before each reschedule, so hiding the face or
            // entering ambient ends the loop on its next tick.
            return isVisible() && !isInAmbientMode();
        }

        /**
         * Updates the device steps for today after midnight and stores them in shared preferences
         * - or updates if necessary
         *
         * @param curStepCount -2 when called from onCreate, to reset bogus stored values
         *                     -1 for update times from onDraw
         *                     >=0 for steps from the StepCounterSensor
         */
        private synchronized void updateStepData(int curStepCount) {

            // Does nothing until onCreate has set the preferences. After each branch, the three
            // text copies are refreshed from the stored values.
            if (mSettings != null) {

                if (curStepCount == CALLED_FROM_TIME_UPDATE) {
                    // update values from within OnDraw()
                    int todayIs = mCalendar.get(Calendar.YEAR) * 10000 + mCalendar.get(Calendar.MONTH) * 100 + mCalendar.get(Calendar.DAY_OF_MONTH);
                    // The key is year * 10000 + month * 100 + day, where Calendar.MONTH counts
                    // from 0. The third month, day 5, gives year * 10000 + 205. The key grows from
                    // day to day and from year to year.
                    today = String.valueOf(todayIs);
                    // New Day?
                    if (todayIs > mSettings.getInt(PREF_CUR_DAY, 0) || todayIs < mSettings.getInt(PREF_CUR_DAY, 0) - 1) { // it's a new day or the clock has been moved back
                        // A new day is a key above the stored one, or more than one below it. If
                        // the stored key is S, then S - 1 keeps counting and S - 2 starts a new
                        // day. A stored 0 on first run counts as a new day. The midnight value
                        // becomes the latest counter reading.
                        int lastSteps = mSettings.getInt(PREF_LAST_STEPS, 0);
                        SharedPreferences.Editor editor = mSettings.edit();
                        editor.putInt(PREF_CUR_DAY, todayIs); // write todays number to the prefs
                        editor.putInt(PREF_MIDNIGHT_STEPS, lastSteps); // write the most recent step number to the prefs
                        editor.apply();
                    }
                } else if (curStepCount == CALLED_FROM_ON_CREATE) {
                    // If the stored latest count is below the midnight count, all three keys are
                    // reset to 0. The next onDraw then sees a day key above 0 and starts the day
                    // from a midnight value of 0.
                    if (mSettings.getInt(PREF_LAST_STEPS, 0) < mSettings.getInt(PREF_MIDNIGHT_STEPS, 0)) {
                        Log.e(TAG, "updateStepData: LAST_STEPS < MIDNIGHT_STEPS");
                        //Reset all values to zero, if last steps are lower than midnight steps (bogus values)
                        SharedPreferences.Editor editor = mSettings.edit();
                        editor.putInt(PREF_CUR_DAY, 0);
                        editor.putInt(PREF_MIDNIGHT_STEPS, 0);
                        editor.putInt(PREF_LAST_STEPS, 0);
                        editor.apply();
                    }
                } else if (curStepCount < mSettings.getInt(PREF_LAST_STEPS, 0)) { // just in case of a reboot
                    // A counter below the stored latest value means the counter restarted. The
                    // midnight value is set to minus today's steps so far, keeping the daily
                    // total. For example, with latest 8000 and midnight 5000 (3000 today), a new
                    // reading of 100 stores midnight -3000, and the face shows 100 + 3000 = 3100.
                    int lastSteps = mSettings.getInt(PREF_LAST_STEPS, 0);
                    int midnightSteps = mSettings.getInt(PREF_MIDNIGHT_STEPS, 0);
                    SharedPreferences.Editor editor = mSettings.edit();
                    editor.putInt(PREF_MIDNIGHT_STEPS, -(lastSteps - midnightSteps)); // keep the steps already counted today
                    editor.putInt(PREF_LAST_STEPS, curStepCount);
                    editor.apply();
                } else { // just save the current step validated step count
                    // A reading at or above the stored latest value is saved as it is. Today's
                    // steps then follow from the unchanged midnight value.
                    SharedPreferences.Editor editor = mSettings.edit();
                    editor.putInt(PREF_LAST_STEPS, curStepCount);
                    editor.apply();
                }
                savedCurrentDay = String.valueOf(mSettings.getInt(PREF_CUR_DAY, 0));
                savedLastStepCount = String.valueOf(mSettings.getInt(PREF_LAST_STEPS, 0));
                savedMidnightStepCount = String.valueOf(mSettings.getInt(PREF_MIDNIGHT_STEPS, 0));
            }
        }


        private void updateConfigDataItemAndUiOnStartup() {
            // Runs after connecting. It fetches the stored config, fills in missing keys, writes
            // the completed map back, and applies every key to the face.
            DigitalWatchFaceUtil.fetchConfigDataMap(mGoogleApiClient,
                    new DigitalWatchFaceUtil.FetchConfigDataMapCallback() {
                        @Override
                        public void onConfigDataMapFetched(DataMap startupConfig) {
                            setDefaultValuesForMissingConfigKeys(startupConfig);
                            DigitalWatchFaceUtil.putConfigDataItem(mGoogleApiClient, startupConfig);
                            updateUiForConfigDataMap(startupConfig);
                        }
                    }
            );
        }

        /**
         * Defaults for keys missing from the stored config. The completed map is written back, so
         * the stored item always holds every key. TOUCH 0 leaves taps enabled.
         */
        private void setDefaultValuesForMissingConfigKeys(DataMap config) {
            addIntKeyIfMissing(config, "LOCATION_ONOFF", 0);
            addIntKeyIfMissing(config, "AMBIENT_BACKGROUND", 0);
            addIntKeyIfMissing(config, "TIME_FORMAT", 0);
            addIntKeyIfMissing(config, "DATE_FORMAT", 0);
            addIntKeyIfMissing(config, "SHOW_LOGO", 0);
            addIntKeyIfMissing(config, "INDICATOR", BATTERY);
            addIntKeyIfMissing(config, "TOUCH", 0);
        }

        /**
         * The value is stored only when the key is absent, so existing settings are never
         * overwritten.
         */
        private void addIntKeyIfMissing(DataMap config, String key, int value) {
            if (!config.containsKey(key)) {
                config.putInt(key, value);
            }
        }


        @Override
        public void onDataChanged(DataEventBuffer dataEventBuffer) {
            try {
                // Only TYPE_CHANGED events for the DigitalWatchFaceUtil.PATH_WITH_FEATURE path are
                // applied. Deletions and other paths are ignored.
                for (DataEvent dataEvent : dataEventBuffer) {
                    if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
                        DataItem dataItem = dataEvent.getDataItem();
                        if (dataItem.getUri().getPath().equals(DigitalWatchFaceUtil.PATH_WITH_FEATURE)) {
                            DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
                            DataMap config = dataMapItem.getDataMap();
                            if (Log.isLoggable(TAG, Log.DEBUG)) {
                                Log.d(TAG, "Config DataItem updated:" + config);
                            }
                            updateUiForConfigDataMap(config);
                        }
                    }
                }
            } finally {
                // The buffer is closed in finally, so it is released even when applying a config
                // throws.
                dataEventBuffer.close();
            }
        }

        private void updateUiForConfigDataMap(final DataMap config) {
            // The face redraws once after all keys are applied, and only if at least one key was
            // recognised.
            boolean uiUpdated = false;
            for (String configKey : config.keySet()) {
                if (!config.containsKey(configKey)) {
                    continue;
                }
                // Every key is read as an int. The debug log prints it in hex.
                int value = config.getInt(configKey);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Found watch face config key: " + configKey + " -> "
                            + Integer.toHexString(value));
                }
                if (updateUiForKey(configKey, value)) {
                    uiUpdated = true;
                }
            }
            if (uiUpdated) {
                invalidate();
            }
        }

        private boolean updateUiForKey(String configKey, int value) {
            // Maps each config key to one field. Flag keys turn on only for exactly 1. DATE_FORMAT
            // also rebuilds the formatters. Unknown keys are logged and return false, so they
            // alone never cause a redraw.
            switch (configKey) {

                case "LOCATION_ONOFF":
                    mForceCircularLayout = value == 1;
                    break;
                case "AMBIENT_BACKGROUND":
                    mAmbientModeBackgroundType = value;
                    break;
                case "TIME_FORMAT":
                    mTime12h = value == 1;
                    break;
                case "DATE_FORMAT":
                    mDateFormat = value;
                    initFormats();
                    break;
                case "SHOW_LOGO":
                    mShowLogo = value == 1;
                    break;
                case "INDICATOR":
                    mIndicator = value;
                    break;
                case "TOUCH":
                    mTouchDisabled = value == 1;
                    break;
                default:
                    Log.w(TAG, "Ignoring unknown config key: " + configKey);
                    return false;

            }
            return true;
        }

        @Override  // GoogleApiClient.ConnectionCallbacks
        public void onConnected(Bundle connectionHint) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onConnected: " + connectionHint);
            }
            // The listener is added before the startup fetch, so a config change during the fetch
            // is still received.
            Wearable.DataApi.addListener(mGoogleApiClient, Engine.this);
            updateConfigDataItemAndUiOnStartup();
        }

        @Override  // GoogleApiClient.ConnectionCallbacks
        public void onConnectionSuspended(int cause) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onConnectionSuspended: " + cause);
            }
            // A suspended connection is only logged and shown as a toast. It is not retried here.
            Toast.makeText(getApplicationContext(), "API connection suspended: " + cause, Toast.LENGTH_SHORT).show();
        }

        @Override  // GoogleApiClient.OnConnectionFailedListener
        public void onConnectionFailed(ConnectionResult result) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onConnectionFailed: " + result);
            }
            // A failed connection is reported the same way, and the face keeps the settings it
            // already has.
            Toast.makeText(getApplicationContext(), "API connection failed: " + result, Toast.LENGTH_SHORT).show();
        }

        /**
         * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state
         * at once, and later changes follow while the receiver stays registered.
         */
        BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Missing extras default to -1, and the test skips them along with a zero scale
                // that would divide by zero. Raw 45 on scale 50 gives (45 * 100) / 50 = 90 percent
                // and a fraction of 0.9.
                if (rawlevel >= 0 && scale > 0) {
                    mBatteryLevel = (rawlevel * 100) / scale;
                    mBatteryPercent = (float) rawlevel / scale;
                    float txtWidth = mBatteryTxtPaint.measureText(String.valueOf(mBatteryLevel) + "%");
                    // Uses the width cached by onSurfaceChanged or the last onDraw.
                    battery_txt_square_x = (0.471875F * width) - (txtWidth / 2);
                    // The round x set here is replaced by onDraw's own centring on every
                    // interactive round frame. The square x is kept and used as it is.
                    battery_txt_circular_x = (width / 2) - (txtWidth / 2);

                }
            }
        };

        private void registerBattery() {
            // The flag keeps the receiver from being registered twice across repeated visibility
            // and ambient changes.
            if (!mBatteryReceiverRegistered) {
                final IntentFilter batFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                WatchFace.this.registerReceiver(mBatteryReceiver, batFilter);
                mBatteryReceiverRegistered = true;
            }
        }

        private void unregisterBattery() {
            // Unregistering happens only when the flag shows the receiver is registered.
            if (mBatteryReceiverRegistered) {
                WatchFace.this.unregisterReceiver(mBatteryReceiver);
                mBatteryReceiverRegistered = false;
            }
        }

        /**
         * Lowers the logo alpha once per frame: by 1 while it is 220 or above, then by 21 per
         * call. From 255 it takes 35 calls to reach 220, then the values run 199, 178 and so on
         * down to 10. The call that finds the alpha at or below zero sets it to 0 and clears
         * mFromInvisibility, which is the 47th call from 255.
         */
        private void FadeOutBitmap() {

            if (mAlphaToFadeOut > 0) {
                mAlphaToFadeOut--;
                if (mAlphaToFadeOut < 220) {
                    mAlphaToFadeOut -= 20;
                }
            } else {
                mAlphaToFadeOut = 0;
                mFromInvisibility = false;
            }
        }

        private void SwitchLeftAnimation() {
            // Returns the frame for the current counter, then advances it. Step 6 wraps back to 0,
            // so the strip loops through seven frames.
            switch (mAnimationCounterLeft) {
                case 0:
                    currentSquareFrameLeft = framesSquareLeft00ScaledBitmap;
                    mAnimationCounterLeft = 1;
                    break;
                case 1:
                    currentSquareFrameLeft = framesSquareLeft01ScaledBitmap;
                    mAnimationCounterLeft = 2;
                    break;
                case 2:
                    currentSquareFrameLeft = framesSquareLeft02ScaledBitmap;
                    mAnimationCounterLeft = 3;
                    break;
                case 3:
                    currentSquareFrameLeft = framesSquareLeft03ScaledBitmap;
                    mAnimationCounterLeft = 4;
                    break;
                case 4:
                    currentSquareFrameLeft = framesSquareLeft04ScaledBitmap;
                    mAnimationCounterLeft = 5;
                    break;
                case 5:
                    currentSquareFrameLeft = framesSquareLeft05ScaledBitmap;
                    mAnimationCounterLeft = 6;
                    break;
                case 6:
                    currentSquareFrameLeft = framesSquareLeft06ScaledBitmap;
                    mAnimationCounterLeft = 0;
                    break;
            }
        }

        private void SwitchUpperAnimation() {
            // The same seven-step cycle for the upper strip. It is advanced on the same draws as
            // the left strip, so the two stay in step.
            switch (mAnimationCounterUpper) {
                case 0:
                    currentSquareFrameUpper = framesSquareUpper00ScaledBitmap;
                    mAnimationCounterUpper = 1;
                    break;
                case 1:
                    currentSquareFrameUpper = framesSquareUpper01ScaledBitmap;
                    mAnimationCounterUpper = 2;
                    break;
                case 2:
                    currentSquareFrameUpper = framesSquareUpper02ScaledBitmap;
                    mAnimationCounterUpper = 3;
                    break;
                case 3:
                    currentSquareFrameUpper = framesSquareUpper03ScaledBitmap;
                    mAnimationCounterUpper = 4;
                    break;
                case 4:
                    currentSquareFrameUpper = framesSquareUpper04ScaledBitmap;
                    mAnimationCounterUpper = 5;
                    break;
                case 5:
                    currentSquareFrameUpper = framesSquareUpper05ScaledBitmap;
                    mAnimationCounterUpper = 6;
                    break;
                case 6:
                    currentSquareFrameUpper = framesSquareUpper06ScaledBitmap;
                    mAnimationCounterUpper = 0;
                    break;
            }
        }

        private void SwitchRoundAnimation() {
            // The same seven-step cycle for the round overlay, advanced once per interactive round
            // frame unless the logo is showing.
            switch (mAnimationCounterRound) {
                case 0:
                    currentCircularFrame = framesCircular00ScaledBitmap;
                    mAnimationCounterRound = 1;
                    break;
                case 1:
                    currentCircularFrame = framesCircular01ScaledBitmap;
                    mAnimationCounterRound = 2;
                    break;
                case 2:
                    currentCircularFrame = framesCircular02ScaledBitmap;
                    mAnimationCounterRound = 3;
                    break;
                case 3:
                    currentCircularFrame = framesCircular03ScaledBitmap;
                    mAnimationCounterRound = 4;
                    break;
                case 4:
                    currentCircularFrame = framesCircular04ScaledBitmap;
                    mAnimationCounterRound = 5;
                    break;
                case 5:
                    currentCircularFrame = framesCircular05ScaledBitmap;
                    mAnimationCounterRound = 6;
                    break;
                case 6:
                    currentCircularFrame = framesCircular06ScaledBitmap;
                    mAnimationCounterRound = 0;
                    break;
            }
        }

        /**
         * Types the message one character every 50 ms. mMessageIndex starts at 1, so "TIME: 24H" (9
         * characters) shows prefixes of length 1..9, each until MSG_TYPE_NEXT_CHARACTER moves the
         * index on and redraws; the whole message stays a second longer. The call that finds index
         * 10 > 9 resets the index, marks the message shown and clears the flag picked by field (0
         * date, 1 time, 2 indicator).
         */
        private void typeMessage(Canvas canvas, String message, int field) {

            float txtWidth = mMessagePaint.measureText(message);
            // Centres the message on message_center_x. On 320 pixels a 100-pixel message starts at
            // 183 - 50 = 133.
            float message_x = message_center_x - (txtWidth / 2);

            if (mMessageIndex <= message.length()) {
                canvas.drawText(message.substring(0, mMessageIndex), message_x, message_y, mMessagePaint);
                // Other redraws meanwhile, such as the tick, draw the same prefix.
                if (!mUpdateTimeHandler.hasMessages(MSG_TYPE_NEXT_CHARACTER)) {
                    mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_TYPE_NEXT_CHARACTER,
                            mMessageIndex < message.length() ? 50 : 1050);
                }
            } else {
                mMessageIndex = 1;


                mMessageShown = true;
                switch (field) {
                    case (0):
                        mDateChanged = false;
                        break;
                    case (1):
                        mTimeChanged = false;
                        break;
                    case (2):
                        mIndicatorChanged = false;
                        break;
                }
                // One more frame brings back what is drawn only while no message types.
                invalidate();
            }

        }

        // ROUND MESSAGE
        private void typeCircularMessage(Canvas canvas, String message, int field) {
            // Draws the round message on row 1 for three frames at alpha 255, 200 and then 100,
            // and marks it shown after the third. Each step needs a redraw, so with the per-second
            // tick the message lasts about three seconds.
            float txtWidth = mCircularMessagePaint.measureText(message);
            float message_x = (width / 2) - (txtWidth / 2);
            // The countdown restarts at 3 only when no message is running, so later frames
            // continue from where the last one stopped.
            if (!mMessageBeingShown) {
                mTimeLeft = 3;
            }
            if (!mMessageShown && mTimeLeft > 0) {
                mMessageBeingShown = true;
                switch (mTimeLeft) {
                    case (3):
                        mCircularMessagePaint.setARGB(255, 0, 0, 0);
                        canvas.drawText(message, message_x, message_circular_row1_y, mCircularMessagePaint);
                        mTimeLeft = 2;
                        break;
                    case (2):
                        mCircularMessagePaint.setARGB(200, 0, 0, 0);
                        canvas.drawText(message, message_x, message_circular_row1_y, mCircularMessagePaint);
                        mTimeLeft = 1;
                        break;
                    case (1):
                        mCircularMessagePaint.setARGB(100, 0, 0, 0);
                        canvas.drawText(message, message_x, message_circular_row1_y, mCircularMessagePaint);
                        mTimeLeft = 0;
                        mMessageBeingShown = false;
                        mMessageShown = true;
                        break;
                    default:
                        // Any unexpected countdown value ends the message at once and marks it
                        // shown.
                        mTimeLeft = 0;
                        mMessageBeingShown = false;
                        mMessageShown = true;
                        break;
                }
            }


            switch (field) {
                case (0):
                    break;
                case (1):
                    break;
                case (2):
                    break;

            }


        }

        /**
         * Passes the step counter value on to updateStepData.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {

            // The step counter reports total steps since the device last booted, as a float. The
            // cast drops the fraction, and the value is then stored or used to detect a counter
            // restart.
            updateStepData((int) event.values[0]);

        }

        /**
         * Accuracy changes do not affect the stored step data.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
