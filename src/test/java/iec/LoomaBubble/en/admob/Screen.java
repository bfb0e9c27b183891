package iec.LoomaBubble.en.admob;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part for the tests: builds the activity, stops its logic thread so that the test
 * drives the ticks itself, draws frames into one canvas and delivers touches and keys.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Screen {
    static final int[] SCORES = MainMenuCanvas.GameScore.clone();
    static final String[] NAMES = MainMenuCanvas.GameScoreName.clone();

    ActivityController<? extends LoomaBubble> controller;
    LoomaBubble game;
    MainCanvas mc;
    Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(screen);

    @Before
    public void resetStatics() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainMenuCanvas.Score = 0;
        MainMenuCanvas.Level = 0;
        MainMenuCanvas.UserName = "";
        MainMenuCanvas.UserScoreNo = -1;
        MainMenuCanvas.rms = null;
        MainMenuCanvas.GameScore = SCORES.clone();
        MainMenuCanvas.GameScoreName = NAMES.clone();
        CustomCanvas.cancelKey = 0;
        LoomaBubble.curVol = 0;
        LoomaBubble.hide = false;
        LoomaBubble.pause = false;
        MainCanvas.Music_OFFON = false;
        MainCanvas.Music_Volume = 90;
    }

    LoomaBubble start() {
        return start(LoomaBubble.class);
    }

    LoomaBubble start(Class<? extends LoomaBubble> type) {
        controller = Robolectric.buildActivity(type).setup();
        game = controller.get();
        mc = game.MC;
        mc.dieThread = true;
        return game;
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Starts the game and draws until the main menu shows. */
    void menu() {
        start();
        for (int i = 0; i < 500 && (mc.MMC == null || mc.MMC.getStatus() != 2); i++) {
            frames(1);
        }
    }

    /** From the main menu: Start, then draws through the loading bar and Ready/Go into play. */
    BeeyaaCanvas play() {
        menu();
        key(-5);
        for (int i = 0; i < 500 && (mc.BC == null || mc.BC.getStatus() != 3); i++) {
            frames(1);
            ticks(1);
        }
        return mc.BC;
    }

    /** Opens main menu entry n (0 Start .. 5 Exit) by tapping right of the strip, then on it. */
    void open(int n) {
        for (int i = 0; i < n; i++) {
            tap(300, 225);
        }
        tap(160, 225);
        frames(1);
    }

    /** One press and release, then one tick of the logic thread with no key. */
    void key(int k) {
        mc.keyPressed(k);
        mc.keyReleased(k);
        ticks(1);
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) {
            mc.GameLogic();
        }
    }

    void device(int keyCode) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        ticks(1);
    }

    void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        ticks(1);
    }
}
