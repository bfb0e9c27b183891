/*
 * Checks the rules under the jobs one at a time: scoring and levels, clearing and falling groups,
 * collision cells, new rows and game over on the game screen, then the score table, integer
 * trigonometry, random bounds, text wrapping, multi-tap input, wall bounces and layout choice.
 * Board tests build a game screen from given rows rather than playing up to them.
 */
package iec.LoomaBubble.en.admob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on. */
public class RulesTest extends Screen {

    /** A game screen with the given rows in play, loaded and started as the game does it. */
    BeeyaaCanvas board(int[]... rows) {
        // One frame first lets the main canvas load what the game screen reads; then the given
        // rows replace the map, rows beyond them stay null, and getAllBall rebuilds the balls from
        // it.
        start();
        frames(1);
        BeeyaaCanvas bc = new BeeyaaCanvas(mc);
        bc.loadRes();
        bc.init();
        bc.Mapdata = new int[bc.MapRow][];
        System.arraycopy(rows, 0, bc.Mapdata, 0, rows.length);
        bc.haveBallRow = rows.length;
        bc.getAllBall();
        return bc;
    }

    @Test
    public void scoreGrowsWithTheGroupAndTheLevel() {
        start();
        BeeyaaCanvas bc = new BeeyaaCanvas(mc);
        // getScore adds to its first argument: 36 for a group of 3 at level 0, 84 for 5 at level
        // 2. getLevel moves at 240, can jump several levels at once, and stops at its second
        // argument, 15.
        assertEquals(36, bc.getScore(0, 3, (byte) 0));
        assertEquals(100 + 84, bc.getScore(100, 5, (byte) 2));
        MainMenuCanvas.Score = 239;
        assertEquals(0, bc.getLevel(0, 15));
        assertFalse(bc.uplevel);
        MainMenuCanvas.Score = 240;
        assertEquals(1, bc.getLevel(0, 15));
        assertTrue(bc.uplevel);
        MainMenuCanvas.Score = 2000;
        assertEquals(3, bc.getLevel(1, 15));
        MainMenuCanvas.Score = 100000;
        assertEquals(15, bc.getLevel(14, 15));
    }

    @Test
    public void aGroupOfThreeIsClearedAndABallLeftHangingFalls() {
        BeeyaaCanvas bc = board(new int[] {1, 1, 0, 2, 2, 2, 2}, new int[] {0, 3, 0, 0, 0, 0});
        // Adding type 1 at row 0, column 2 makes three 1s, which clear for 36; the 3 in row 1 then
        // has nothing above and falls, leaving one row.
        bc.UpdateMapdata(new int[] {0, 2, 1});
        assertArrayEquals(new int[] {0, 0, 0, 2, 2, 2, 2}, bc.Mapdata[0]);
        assertNull(bc.Mapdata[1]);
        assertEquals(36, MainMenuCanvas.Score);
        assertEquals(1, bc.haveBallRow);
        frames(1);
        // A second drop while the first still falls, with more rows than the first had.
        bc.Mapdata[0] = new int[] {1, 1, 0, 2, 2, 2, 2};
        bc.Mapdata[1] = new int[] {0, 3, 0, 0, 0, 0};
        bc.Mapdata[2] = new int[] {0, 0, 3, 0, 0, 0, 0};
        bc.haveBallRow = 3;
        bc.getAllBall();
        // Both drops score 36, 72 in all, and each ends with one row.
        bc.UpdateMapdata(new int[] {0, 2, 1});
        assertEquals(1, bc.haveBallRow);
        assertEquals(72, MainMenuCanvas.Score);

        bc = board(new int[] {1, 0, 2, 2, 2, 2, 2}, new int[] {0, 3, 0, 0, 0, 0});
        // Two 1s are no group, so nothing clears and the score stays 0.
        bc.UpdateMapdata(new int[] {0, 1, 1});
        assertArrayEquals(new int[] {1, 1, 2, 2, 2, 2, 2}, bc.Mapdata[0]);
        assertEquals(3, bc.Mapdata[1][1]);
        assertEquals(0, MainMenuCanvas.Score);
    }

    @Test
    public void aBallHangsOnlyWhileOneOfItsUpperNeighboursHolds() {
        BeeyaaCanvas bc = board(new int[] {1, 0, 0, 2, 2, 2, 2}, new int[] {0, 3, 0, 4, 0, 0},
                new int[] {0, 0, 0, 0, 5, 0, 0});
        // true marks a ball with no chain up to row 0: (1, 1) has empty cells above, (1, 3) sits
        // under 2s, (2, 4) hangs from the 4 at (1, 3), and row 0 always holds. Clearing the 2s
        // above the 4 cuts both loose.
        assertTrue(bc.offSearch(1, 1));
        assertFalse(bc.offSearch(1, 3));
        assertFalse(bc.offSearch(2, 4));
        assertFalse(bc.offSearch(0, 0));
        bc.Mapdata[0][3] = 0;
        bc.Mapdata[0][4] = 0;
        assertTrue(bc.offSearch(2, 4));
    }

    @Test
    public void collisionPicksTheCellBesideOrBelowAndRowZeroAtTheTop() {
        BeeyaaCanvas bc = board(new int[] {2, 2, 2, 2, 2, 2, 2});
        // A ball at (101, 58) under a full row takes row 1, column 2; one at (108, 32) beside
        // three balls takes row 0, column 3, and against an empty top row it still takes row 0,
        // stored as type plus one.
        bc.usingball.setStation(101, 58);
        bc.Collision();
        assertEquals(1, bc.add_Ball_Station[0]);
        assertEquals(2, bc.add_Ball_Station[1]);
        assertTrue(bc.canUpdateMapdata);

        bc = board(new int[] {2, 2, 2, 0, 0, 0, 0});
        bc.usingball.setStation(108, 32);
        bc.Collision();
        assertEquals(0, bc.add_Ball_Station[0]);
        assertEquals(3, bc.add_Ball_Station[1]);

        bc = board(new int[] {0, 0, 0, 0, 0, 0, 0});
        bc.usingball.setStation(100, 20);
        bc.Collision();
        assertEquals(0, bc.add_Ball_Station[0]);
        assertEquals(3, bc.add_Ball_Station[1]);
        assertEquals(bc.usingball.getType() + 1, bc.add_Ball_Station[2]);
    }

    @Test
    public void newRowsAlternateWidthsAndTheLastRowEndsTheGame() {
        BeeyaaCanvas bc = board(new int[] {1, 1, 1, 1, 1, 1, 1});
        // Each new row enters at the top with the other width, 6 after 7, pushing the rest down.
        // With MapRow - 1 rows, DownSpeed ticks add nothing and the next tick adds the last row
        // and ends the game.
        bc.addRowMapdata();
        assertEquals(6, bc.Mapdata[0].length);
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1}, bc.Mapdata[1]);
        bc.addRowMapdata();
        assertEquals(7, bc.Mapdata[0].length);
        assertEquals(6, bc.Mapdata[1].length);
        assertEquals(3, bc.haveBallRow);
        while (bc.haveBallRow < bc.MapRow - 1) {
            bc.addRowMapdata();
        }
        bc.setStatus(BeeyaaCanvas.GAMEING);
        for (int i = 0; i < bc.DownSpeed; i++) {
            bc.Logic(0);
        }
        assertFalse(bc.GameOver);
        bc.Logic(0);
        assertTrue(bc.GameOver);
        assertEquals(bc.MapRow, bc.haveBallRow);
    }

    @Test
    public void aNewScoreGoesBeforeTheFirstLowerOne() {
        MainMenuCanvas.Score = 5670;
        MainMenuCanvas.UserName = "NEW";
        MainMenuCanvas.taxisScore();
        // A tie goes after the equal 5670, before 5330, and everything below moves down one place;
        // a score of 1 ranks nowhere and changes nothing.
        assertEquals(5, MainMenuCanvas.UserScoreNo);
        assertArrayEquals(new int[] {19045, 13435, 12324, 7005, 5670, 5670, 5330, 4300, 4002, 3353},
                MainMenuCanvas.GameScore);
        assertEquals("NEW", MainMenuCanvas.GameScoreName[5]);
        assertEquals("UserMan", MainMenuCanvas.GameScoreName[9]);
        MainMenuCanvas.Score = 1;
        MainMenuCanvas.taxisScore();
        assertEquals(5, MainMenuCanvas.UserScoreNo);
        assertEquals(3353, MainMenuCanvas.GameScore[9]);
    }

    @Test
    public void integerSineAndCosineFollowTheRealOnes() {
        for (int n = -360; n <= 720; n++) {
            // Values are scaled by 10000, tested across negative angles and past 360.
            assertEquals("sin " + n, 10000 * Math.sin(Math.toRadians(n)), MathInt.sin(n), 10);
            assertEquals("cos " + n, 10000 * Math.cos(Math.toRadians(n)), MathInt.cos(n), 10);
        }
    }

    @Test
    public void randomNumbersStayWithinBothBounds() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            int n = Func.getRandom(3, 6);
            assertTrue(n >= 3 && n <= 6);
            seen.add(n);
        }
        assertEquals(4, seen.size());
        // Both bounds can be drawn, and reversed bounds give 0.
        assertEquals(0, Func.getRandom(6, 3));
    }

    @Test
    public void textBreaksAtNewlinesAndAfterSpacesWithinTheWidth() {
        start();
        // Lines break at newlines and after a space, fit the width, and joined again give back the
        // text.
        assertEquals(new Vector<>(java.util.List.of("one", "two")), Func.getSubsection("one\ntwo", 200, " "));
        String text = "shoot the bubble upwards into the right position and watch it bounce";
        Vector<String> lines = Func.getSubsection(text, 120, " ");
        assertTrue(lines.size() > 2);
        for (String line : lines) {
            assertTrue(line, Func.mTextPaint.measureText(line) <= 120);
        }
        for (int i = 0; i < lines.size() - 1; i++) {
            assertTrue(lines.get(i), lines.get(i).endsWith(" "));
        }
        assertEquals(text, String.join("", lines));
    }

    @Test
    public void multiTapCyclesAKeyAndMovesOnAfterTheTimeOut() throws Exception {
        EnglishInput ei = new EnglishInput();
        // Presses of one key cycle A, B, C, 2 and back; another key fixes the letter; after the
        // timeout the same key starts a new letter.
        assertEquals("A", ei.getStr(50));
        assertEquals("B", ei.getStr(50));
        assertEquals("C", ei.getStr(50));
        assertEquals("2", ei.getStr(50));
        assertEquals("A", ei.getStr(50));
        assertEquals("Ad", ei.getStr(51));
        Thread.sleep(1300);
        assertEquals("Add", ei.getStr(51));
        assertEquals("Ad", ei.deleteStr());
    }

    @Test
    public void aBallBouncesOffBothWalls() {
        start();
        Ball b = new Ball(Func.crtImg(null, game, R.drawable.balles), 100, 300, 7, 6, 0, 0, 0);
        // At the left wall, x 15, speedX turns to 17 and the ball ends 17 past the wall; at the
        // right it turns back and ends at 15 + 228 - 32 - 17.
        b.getSpeed(30, 20);
        assertEquals(-17, b.getSpeedX());
        assertEquals(-9, b.getSpeedY());
        for (int i = 0; i < 20 && b.getSpeedX() < 0; i++) {
            b.Move(15, 30, 228, 408);
        }
        assertEquals(17, b.getSpeedX());
        assertEquals(15 + 17, b.getX());
        for (int i = 0; i < 20 && b.getSpeedX() > 0; i++) {
            b.Move(15, 30, 228, 408);
        }
        assertEquals(-17, b.getSpeedX());
        assertEquals(15 + 228 - 32 - 17, b.getX());
    }

    @Test
    public void theNearestLayoutIsChosenWithTheMidpointsAsBorders() {
        // Each pair pins a border between layout heights: 453, 506 and 551 are (a + b) / 2 of the
        // neighbouring heights in integer division, and a display at the border takes the taller
        // layout. The menu bitmap and its text row follow the chosen height.
        int[][] heights = {{452, 427}, {453, 480}, {505, 480}, {506, 533}, {550, 533}, {551, 569}};
        for (int[] h : heights) {
            RuntimeEnvironment.setQualifiers("w320dp-h" + h[0] + "dp");
            start();
            assertEquals("display " + h[0], h[1], MainCanvas.ScreenH);
        }
        RuntimeEnvironment.setQualifiers("w320dp-h427dp");
        menu();
        assertEquals(427, mc.MMC.MainMenu.getHeight());
        assertEquals(195, mc.MMC.MainMenuStrY);
        RuntimeEnvironment.setQualifiers("w320dp-h569dp");
        menu();
        assertEquals(569, mc.MMC.MainMenu.getHeight());
        assertEquals(230, mc.MMC.MainMenuStrY);
    }
}
