/*
 * Abstract base for the game's screens: each subclass supplies paint, MatchingScreen, loadRes and
 * Logic, and the constructor ties it to a MainCanvas. The drawing canvas and MainCanvas reference
 * are static, so every screen shares the ones set by the most recently built screen.
 */
package iec.LoomaBubble.en.admob;

import android.graphics.Canvas;

/**
 * basic version of the canvas, defines a few abstract methods, such as loading resources, screen, logic
 *
 */
public abstract class CustomCanvas {
    public final static byte LOAD_RES = 101;
    public final static byte START = 102;
    public final static byte CLOSE = 103;
    /**
     * Digit key codes are the character codes of '0' to '9', so a key minus KEY_NUM0 gives the
     * digit, as EnglishInput uses it.
     */
    static final int KEY_NUM0 = 48;
    static final int KEY_NUM1 = 49;
    static final int KEY_NUM2 = 50;
    static final int KEY_NUM3 = 51;
    static final int KEY_NUM4 = 52;
    static final int KEY_NUM5 = 53;
    static final int KEY_NUM6 = 54;
    static final int KEY_NUM7 = 55;
    static final int KEY_NUM8 = 56;
    static final int KEY_NUM9 = 57;
    static final int KEY_POUND = 46;    // #
    static final int KEY_STAR = 47;        // *
    public static int cancelKey;
    protected static Canvas g;
    protected static MainCanvas MC;
    public int GameSign;
    public boolean canInput ;
    public int ScreenW;//canvas width
    public int ScreenH;//canvas height
    private int Status;
    protected int Key;
    public boolean keyLock = false;

    /**
     * Screen size is copied only here, so MainCanvas must hold its final size before a screen is
     * built.
     */
    public CustomCanvas(MainCanvas mc) {
        MC = mc;
        g = mc.Bufg;
        ScreenW = MainCanvas.ScreenW;
        ScreenH = MainCanvas.ScreenH;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int s) {
        this.Status = s;
    }

    public abstract void paint();

    //resolution resources
    public abstract void MatchingScreen(int sw, int sh);

    //load resources
    public abstract void loadRes();

    public abstract void Logic(int time);
}
