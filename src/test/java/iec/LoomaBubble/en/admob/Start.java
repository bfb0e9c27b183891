/*
 * Runs the real activity with its own logic thread under Robolectric and replays the steps given
 * in -Dsteps, printing the game's statuses after each. Each frame advances the main looper 30 ms,
 * draws the window and any showing dialog centred over it into one bitmap, then sleeps 30 ms so
 * the game's thread keeps pace. Touches go to a showing dialog, moved into its coordinates, else
 * to the activity.
 */
package iec.LoomaBubble.en.admob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as a device would, with Robolectric as the host: the LoomaBubble activity makes
 * its own canvas, thread, player and banner; this only draws the screen every 30 ms and delivers
 * the input steps given in -Dsteps, separated by commas: tap X Y, drag X1 Y1 X2 Y2,
 * key BACK|MENU|VOLUME_UP|VOLUME_DOWN, wait N (frames), shot NAME (target/shots/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    LoomaBubble game;
    Bitmap screen;
    Canvas canvas;

    @Test
    public void run() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        game = Robolectric.buildActivity(LoomaBubble.class).setup().get();
        View decor = game.getWindow().getDecorView();
        // The bitmap matches the window, so shots and dialog centring use the real size.
        screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(screen);
        // With no steps given, it draws 100 frames and saves start.png.
        for (String step : System.getProperty("steps", "wait 100,shot start").split(",")) {
            String[] a = step.trim().split("\\s+");
            switch (a[0]) {
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, n(a[1]), n(a[2]));
                    // A frame between press and release, and between moves, gives the game's
                    // thread time to see each touch.
                    frame();
                    touch(MotionEvent.ACTION_UP, n(a[1]), n(a[2]));
                    break;
                case "drag":
                    touch(MotionEvent.ACTION_DOWN, n(a[1]), n(a[2]));
                    for (int i = 1; i <= 10; i++) {
                        frame();
                        touch(MotionEvent.ACTION_MOVE, n(a[1]) + (n(a[3]) - n(a[1])) * i / 10,
                                n(a[2]) + (n(a[4]) - n(a[2])) * i / 10);
                    }
                    touch(MotionEvent.ACTION_UP, n(a[3]), n(a[4]));
                    break;
                case "key":
                    // Names without KEYCODE_, so key BACK sends KEYCODE_BACK.
                    int code = KeyEvent.keyCodeFromString("KEYCODE_" + a[1]);
                    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    break;
                case "wait":
                    for (int i = 0; i < n(a[1]); i++) {
                        frame();
                    }
                    break;
                case "shot":
                    // Saves what the last frame drew, creating target/shots first.
                    File f = new File("target/shots/" + a[1] + ".png");
                    f.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            // A frame after every step makes the printed statuses show its effect.
            frame();
            System.out.println(step + " | " + status());
        }
        // Setting dieThread stops the game's logic thread, as Screen does.
        game.MC.dieThread = true;
    }

    static int n(String s) {
        return Integer.parseInt(s);
    }

    String status() {
        MainCanvas mc = game.MC;
        String bc = mc.BC == null ? "- score=- level=- rows=-" : mc.BC.getStatus() + " score="
                + MainMenuCanvas.Score + " level=" + MainMenuCanvas.Level + " rows=" + mc.BC.haveBallRow;
        return "MC=" + mc.getStatus() + " MMC=" + (mc.MMC == null ? "-" : mc.MMC.getStatus()) + " BC=" + bc
                + (dialog() != null ? " dialog" : "") + (game.isFinishing() ? " finished" : "");
    }

    /** The window on top: a showing dialog is centred over the activity, as a device shows it. */
    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest, so only a showing one counts.
        return d != null && d.isShowing() ? d : null;
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        Dialog d = dialog();
        if (d != null) {
            View v = d.getWindow().getDecorView();
            // The dialog is centred, so a point is moved by half the size difference: with a 320
            // wide screen and a 280 wide dialog, x 160 becomes 140.
            MotionEvent e = MotionEvent.obtain(now, now, action, x - (screen.getWidth() - v.getWidth()) / 2f,
                    y - (screen.getHeight() - v.getHeight()) / 2f, 0);
            d.dispatchTouchEvent(e);
        } else {
            game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    void frame() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        game.getWindow().getDecorView().draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View v = d.getWindow().getDecorView();
            // save and restore keep the shift for the dialog from moving the next frame.
            canvas.save();
            canvas.translate((screen.getWidth() - v.getWidth()) / 2f, (screen.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        Thread.sleep(30);
    }
}
