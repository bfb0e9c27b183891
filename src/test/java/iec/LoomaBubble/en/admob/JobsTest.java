/*
 * Runs each job of the game end to end through the real activity with Screen's helpers: start,
 * menu and play build it with the logic thread stopped, frames draw the window into one bitmap,
 * and ticks, taps and keys advance the logic one step at a time, so each status change comes at a
 * known point. Statics are reset before each test, so the score table, level, name and music
 * settings always start alike.
 */
package iec.LoomaBubble.en.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test for each job of the game, driven through the activity. */
public class JobsTest extends Screen {

    @Test
    public void launchShowsLogosLoadingBarAndMainMenu() {
        // start sets dieThread, so the launch stages move on only as frames are drawn here: one
        // batch takes the main canvas from status 1 to 10, the next to 4.
        start();
        assertNotNull(game.mpl);
        assertFalse(game.mpl.isPlaying());
        assertEquals(480, MainCanvas.ScreenH);
        assertEquals(1, mc.getStatus());
        frames(24 + 35);
        assertEquals(10, mc.getStatus());
        frames(24 + 35);
        frames(2);
        assertEquals(4, mc.getStatus());
        assertEquals(1, mc.MMC.getStatus());
        for (int i = 0; i < 100 && mc.MMC.getStatus() == 1; i++) {
            frames(1);
        }
        assertEquals(2, mc.MMC.getStatus());
        frames(1);
        // The menu bitmap matches the 480 screen height chosen for the default display, and the
        // first logo is gone once the menu shows.
        assertEquals(480, mc.MMC.MainMenu.getHeight());
        assertNull(mc.Logo1);
    }

    @Test
    public void mainMenuCyclesEntriesAndOpensOne() {
        menu();
        // Taps on row 225 step the choice, x 300 on and x 20 back, wrapping 0 to 5; key 54 steps
        // on, wrapping 5 to 0, and 53 opens the choice, here 2, Options.
        tap(300, 225);
        assertEquals(1, mc.MMC.MenuChoose);
        tap(20, 225);
        tap(20, 225);
        assertEquals(5, mc.MMC.MenuChoose);
        key(54);
        assertEquals(0, mc.MMC.MenuChoose);
        key(54);
        key(54);
        key(53);
        assertEquals(MainMenuCanvas.OPTIONS, mc.MMC.getStatus());
    }

    @Test
    public void playAimsFiresAndLandsTheBallOnTheGrid() {
        BeeyaaCanvas bc = play();
        assertEquals(9, mc.getStatus());
        // The two taps at x 200 add 3 degrees each, taking the aim from 87 to 93.
        tap(60, 420);
        assertEquals(87, bc.degree);
        tap(200, 420);
        tap(200, 420);
        assertEquals(93, bc.degree);
        // A full row 0 gives the shot a ceiling; getAllBall must follow any direct change to
        // Mapdata so the balls match it.
        for (int j = 0; j < 7; j++) {
            bc.Mapdata[0][j] = 2;
        }
        bc.getAllBall();
        bc.usingball.setType(0);
        tap(129, 420);
        assertTrue(bc.usingball.getSpeedY() < 0);
        for (int i = 0; i < 100 && bc.usingball.getSpeedY() != 0; i++) {
            ticks(1);
        }
        assertEquals(0, bc.usingball.getSpeedY());
        // The shot lands in row 1, column 3 as its type plus one, since 0 marks an empty cell;
        // DownSpeed + 1 ticks later one more row is in play.
        assertEquals(2, bc.haveBallRow);
        assertEquals(1, bc.Mapdata[1][3]);
        int rows = bc.haveBallRow;
        ticks(bc.DownSpeed + 1);
        assertEquals(rows + 1, bc.haveBallRow);
        frames(1);
    }

    /** The multi-tap watcher threads running now. */
    static long watchers() {
        // Counts live threads running code of a nested class of EnglishInput, the multi-tap
        // timeout threads, so a test can see one end after the game drops its input.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().startsWith(EnglishInput.class.getName() + "$"))).count();
    }

    @Test
    public void nameEntryTypesNameAndSavesTheTable() throws Exception {
        BeeyaaCanvas bc = play();
        // With no shots the rows keep coming until the game ends, bounded at 20000 ticks; the
        // score set afterwards ranks in the table, and 101 more ticks reach name entry.
        for (int i = 0; i < 20000 && !bc.GameOver; i++) {
            ticks(1);
        }
        assertTrue(bc.GameOver);
        MainMenuCanvas.Score = 5000;
        ticks(101);
        assertTrue(bc.InputName);
        // Key 50 types A through the multi-tap input and -7 erases it; the second round leaves a
        // timeout thread running, counted below.
        key(50);
        assertEquals("A", MainMenuCanvas.UserName);
        key(-7);
        assertEquals("", MainMenuCanvas.UserName);
        key(50);
        assertEquals("A", MainMenuCanvas.UserName);
        key(-7);
        long watching = watchers();
        frames(1);
        int w = bc.IC.KeyIm.getWidth();
        int h = bc.IC.KeyIm.getHeight();
        // The frame above drew the keyboard and set keyX and keyY. With 9 keys a row, these taps
        // hit row 0 column 1, B, row 0 column 4, E, and row 2 column 0, index 18, S.
        tap(bc.IC.keyX + w + w / 2, bc.IC.keyY + h / 2);
        tap(bc.IC.keyX + 4 * w + w / 2, bc.IC.keyY + h / 2);
        tap(bc.IC.keyX + w / 2, bc.IC.keyY + 2 * h + h / 2);
        assertEquals("BES", MainMenuCanvas.UserName);
        tap(300, 455);
        assertEquals("BE", MainMenuCanvas.UserName);
        // Four taps on A bring the name to the cap of 6, so the fifth adds nothing, and a tap 5
        // pixels left of the first key hits no key.
        for (int i = 0; i < 5; i++) {
            tap(bc.IC.keyX + w / 2, bc.IC.keyY + h / 2);
        }
        tap(bc.IC.keyX - 5, bc.IC.keyY + h / 2);
        assertEquals("BEAAAA", MainMenuCanvas.UserName);
        // Confirming places 5000 at index 6, before 4300, the first lower score, which moves to 7,
        // and saves records named score6 and name6.
        tap(30, 455);
        assertFalse(bc.InputName);
        assertEquals(5000, MainMenuCanvas.GameScore[6]);
        assertEquals("BEAAAA", MainMenuCanvas.GameScoreName[6]);
        assertEquals(4300, MainMenuCanvas.GameScore[7]);
        RecordStore saved = new RecordStore(game);
        assertEquals(5000, saved.readInt("score6", 1));
        assertEquals("BEAAAA", saved.read("name6"));
        frames(1);
        // Tapping (300, 455) on the next frame starts a new game and drops the input; 300 ms later
        // one timeout thread fewer runs.
        tap(300, 455);
        assertEquals(BeeyaaCanvas.START, bc.getStatus());
        assertFalse(bc.GameOver);
        assertNull(bc.EI);
        Thread.sleep(300);
        assertEquals(watching - 1, watchers());
    }

    @Test
    public void highScoresShowTheSavedTableAfterARestart() {
        menu();
        open(1);
        assertEquals(MainMenuCanvas.HIGH_SCORES, mc.MMC.getStatus());
        assertEquals(19045, MainMenuCanvas.GameScore[0]);
        MainMenuCanvas.Score = 20000;
        MainMenuCanvas.UserName = "ZED";
        MainMenuCanvas.taxisScore();
        MainMenuCanvas.saveGameData();
        tap(300, 455);
        assertEquals(MainMenuCanvas.MAIN_MENU, mc.MMC.getStatus());

        // Putting back the test's copies of the table and clearing rms means ZED can only come
        // back by reading the saved records, as after a restart.
        MainMenuCanvas.GameScore = SCORES.clone();
        MainMenuCanvas.GameScoreName = NAMES.clone();
        MainMenuCanvas.rms = null;
        menu();
        open(1);
        assertEquals(20000, MainMenuCanvas.GameScore[0]);
        assertEquals("ZED", MainMenuCanvas.GameScoreName[0]);
        // NAMES is the untouched copy, still ending in NPC, while the loaded table ends in UserMan
        // because ZED pushed each entry down one place.
        assertEquals("NPC", NAMES[9]);
        assertEquals("UserMan", MainMenuCanvas.GameScoreName[9]);
        assertEquals(0xff00ff00, screen.getPixel(20, 107));
        assertNotEquals(0xff00ff00, screen.getPixel(20, 131));
    }

    @Test
    public void optionsSetLevelMusicAndVolume() {
        // After -5, two presses of -4 raise the level to 2 and -7 throws the change away, back to
        // 0; the second round ends with -5 and keeps 3.
        menu();
        open(2);
        assertEquals(MainMenuCanvas.OPTIONS, mc.MMC.getStatus());
        key(-5);
        key(-4);
        key(-4);
        assertEquals(2, MainMenuCanvas.Level);
        key(-7);
        assertEquals(0, MainMenuCanvas.Level);
        key(-5);
        key(-4);
        key(-4);
        key(-4);
        key(-5);
        assertEquals(3, MainMenuCanvas.Level);
        key(-2);
        key(-5);
        assertEquals(MainMenuCanvas.OPTIONS_MUSIC, mc.MMC.getStatus());
        key(-1);
        key(-5);
        assertTrue(MainCanvas.Music_OFFON);
        key(-2);
        key(-5);
        assertEquals(MainMenuCanvas.OPTIONS_VOLUME, mc.MMC.getStatus());
        // Key -3 lowers the volume from 90 to 80; once a frame has drawn the slider, a tap sets
        // 40, a drag to x 205 sets 100 and a tap at x 20 sets 80.
        key(-3);
        assertEquals(80, MainCanvas.Music_Volume);
        frames(1);
        tap(115, 230);
        assertEquals(40, MainCanvas.Music_Volume);
        drag(100, 230, 205, 230);
        assertEquals(100, MainCanvas.Music_Volume);
        tap(20, 230);
        assertEquals(80, MainCanvas.Music_Volume);
        // The menu choice is still 2, so two presses of -3 reach Start; level 3 begins with 4 rows
        // and a DownSpeed of 850.
        key(-5);
        key(-7);
        assertEquals(MainMenuCanvas.MAIN_MENU, mc.MMC.getStatus());
        key(-3);
        key(-3);
        key(-5);
        frames(30);
        assertEquals(BeeyaaCanvas.START, mc.BC.getStatus());
        assertEquals(4, mc.BC.haveBallRow);
        assertEquals(850, mc.BC.DownSpeed);
    }

    @Test
    public void helpWrapsScrollsAndShowsMarkers() {
        menu();
        open(4);
        assertEquals(MainMenuCanvas.HELP, mc.MMC.getStatus());
        int width = mc.MMC.MenuSetting1.getWidth() - 5;
        for (String line : mc.MMC.HelpVt) {
            assertTrue(line, Func.mTextPaint.measureText(line) <= width);
        }
        // The red marker sits at y 409 on the first page and moves to 397 once -2 scrolls one row;
        // a 60 pixel drag up scrolls to row 3.
        assertEquals(0xffff0000, screen.getPixel(160, 409));
        assertNotEquals(0xffff0000, screen.getPixel(160, 397));
        key(-2);
        frames(1);
        assertEquals(1, mc.MMC.StrNonceRow);
        assertEquals(0xffff0000, screen.getPixel(160, 397));
        drag(160, 300, 160, 240);
        assertEquals(3, mc.MMC.StrNonceRow);
        key(-1);
        assertEquals(2, mc.MMC.StrNonceRow);
        // One step back from entry 4 and a tap in the middle open entry 3, About, whose text wraps
        // to more than 9 lines.
        key(-7);
        tap(20, 225);
        tap(160, 225);
        frames(1);
        assertEquals(MainMenuCanvas.ABOUT, mc.MMC.getStatus());
        assertTrue(mc.MMC.AboutVt.size() > 9);
        key(-7);
        assertEquals(MainMenuCanvas.MAIN_MENU, mc.MMC.getStatus());
    }

    @Test
    public void pauseMenuContinuesOrDropsTheGame() {
        BeeyaaCanvas bc = play();
        // The tap at (30, 455) pauses: the game holds PAUSE while the menu canvas shows GAME_PAUSE
        // and the main canvas turns to status 4.
        tap(30, 455);
        assertEquals(BeeyaaCanvas.PAUSE, bc.getStatus());
        assertEquals(MainMenuCanvas.GAME_PAUSE, mc.MMC.getStatus());
        assertEquals(4, mc.getStatus());
        frames(1);
        key(-5);
        assertEquals(9, mc.getStatus());
        assertEquals(BeeyaaCanvas.GAMEING, bc.getStatus());
        device(KeyEvent.KEYCODE_MENU);
        assertEquals(BeeyaaCanvas.PAUSE, bc.getStatus());
        key(-7);
        assertEquals(9, mc.getStatus());
        controller.pause();
        assertEquals(BeeyaaCanvas.PAUSE, bc.getStatus());
        controller.resume();
        // The third pause entry drops the game: its canvas is released, the menu goes back to
        // loading and the level returns to 0.
        key(-2);
        key(-2);
        key(-5);
        assertNull(mc.BC);
        assertEquals(MainMenuCanvas.LOAD_RES, mc.MMC.getStatus());
        assertEquals(0, MainMenuCanvas.Level);
    }

    @Test
    public void musicPlaysAtTheVolumeAndIsMutedWhilePaused() {
        // Volume 60 gives the player 0.6, the volume over 100; the device volume keys move it in
        // steps of 20.
        MainCanvas.Music_OFFON = true;
        MainCanvas.Music_Volume = 60;
        BeeyaaCanvas bc = play();
        ShadowMediaPlayer player = shadowOf(game.mpl);
        assertTrue(game.mpl.isPlaying());
        assertEquals(0.6f, player.getLeftVolume(), 0.001f);
        device(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(80, MainCanvas.Music_Volume);
        assertEquals(0.8f, player.getLeftVolume(), 0.001f);
        device(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(60, MainCanvas.Music_Volume);
        tap(30, 455);
        assertEquals(0f, player.getLeftVolume(), 0.001f);
        key(-5);
        assertEquals(0.6f, player.getLeftVolume(), 0.001f);
        // With name entry showing, pausing the activity also mutes, and resuming restores 0.6.
        bc.InputName = true;
        controller.pause();
        assertEquals(0f, player.getLeftVolume(), 0.001f);
        controller.resume();
        assertEquals(0.6f, player.getLeftVolume(), 0.001f);
        assertTrue(game.mpl.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void exitFromTheMenuAndFromTheBackDialog() {
        menu();
        open(5);
        assertTrue(game.isFinishing());

        start();
        // BACK raises a dialog and sets pause; the negative button clears it once the main looper
        // runs the posted work, the positive one finishes.
        device(KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(LoomaBubble.pause);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoomaBubble.pause);
        assertFalse(game.isFinishing());
        device(KeyEvent.KEYCODE_BACK);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    /** The game as it is, remembering what the banner's listener is told. */
    public static class Listening extends LoomaBubble {
        /**
         * The banner's last failure and its ad, kept after the game's own handler has run.
         */
        AdRequest.ErrorCode failed;
        Ad from;

        @Override
        public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
            super.onFailedToReceiveAd(ad, error);
            from = ad;
            failed = error;
        }
    }

    @Test
    public void adBannerSitsOverTheCanvasAndItsListenerGetsTheAnswer() {
        // The canvas is the layout's first child and the banner the second, over it at the top;
        // the banner's own NO_FILL reaches the listener.
        Listening listening = (Listening) start(Listening.class);
        ViewGroup layout = (ViewGroup) mc.getParent();
        assertSame(mc, layout.getChildAt(0));
        assertSame(game.adView, layout.getChildAt(1));
        assertEquals(0, game.adView.getTop());
        assertSame(game.adView, listening.from);
        assertEquals(AdRequest.ErrorCode.NO_FILL, listening.failed);
    }
}
