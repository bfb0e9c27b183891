package iec.LoomaBubble.en.admob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.util.Random;
import java.util.Vector;

public class Func {

    //counter added to the random seed
    static int rdCount = 0;
    //game frame rate
    static int FrameRate = 15;
    
    static int textSize=23;
    static Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * To obtain a random number
     * @param n1 minimum
     * @param n2 maximum
     * @return n1 <= n <= n2
     */
    public static int getRandom(int n1, int n2) {
        // A fresh Random is seeded from the clock plus a counter that grows by 3 per call, so
        // calls within one millisecond still get different seeds.
        rdCount += 2;
        Random rd = new Random(System.currentTimeMillis() + rdCount * 2);
        //n is temporarily stored the random number
        int n = 0;
        if (n1 <= n2) {
            // The remainder lies between -(span-1) and span-1; folding the sign and adding n1
            // gives n1 to n2. For 50 and 700, span 651 yields 50 to 700. If n1 > n2 the result is
            // 0.
            n = rd.nextInt() % (n2 + 1 - n1);
            if (n < 0) {
                n = -n;
            }

            n = n + n1;
        }
        rdCount++;

        return n;
    }

    /**
     * sleep in steps of the frame rate
     * @param t sleep time, with the unit of milliseconds
     */
    public static void slp(long t) {
        try {
            long cur = System.currentTimeMillis();
            while (System.currentTimeMillis() - cur < t) {
                // Sleeps in 15 ms steps, so the wait can overrun t by up to one step; t <= 0
                // returns at once, and an interrupt ends the wait silently.
                Thread.sleep(FrameRate);
            }
        } catch (InterruptedException ex) {
        }
    }

    protected static Bitmap crtImg(Bitmap bitmap, Context context, int id) {
        Bitmap img = null;
        // A non-null bitmap is returned unchanged; the resource is decoded only when it is null.
        if (bitmap != null) {
            img = bitmap;
        } else {
            img = BitmapFactory.decodeResource(context.getResources(), id);
        }
        return img;
    }

    /**
     * Get the sub interval
     *
     * @param strSource
     *            string
     * @param width
     *            the width specified
     * @param strSplit
     *            characters after which a line may be broken
     * @return the lines
     */
    public static Vector<String> getSubsection(String strSource, int width,
                                               String strSplit) {
        Vector<String> vector = new Vector<String>();
        String temp = strSource;
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextSize(textSize);
        try {
            int LastLength = 1;
            while (!temp.equals("")) {
                int i = temp.indexOf("\n");

                // A newline is used as the break only when the text before it fits the width;
                // otherwise the line is cut by measurement.
                if (i > 0)
                    if ((int) mTextPaint.measureText(temp.substring(0, i)) > width)
                        i = -1;

                if (i == -1) {
                    if ((int) mTextPaint.measureText(temp) <= width) {
                        i = temp.length();
                    } else {
                        // Starting from the previous line's length, or one short of the text's,
                        // i moves one character at a time until the prefix fits and one more
                        // character would not, or the text ends.
                        i = Math.min(LastLength, temp.length() - 1);
                        int add = 1;
                        if ((int) mTextPaint.measureText(temp.substring(0, i)) > width) {
                            add = -1;
                        }
                        if (i < temp.length()) {
                            while (true) {
                                if ((int) mTextPaint.measureText(temp.substring(0,
                                        i)) <= width
                                    && (int) mTextPaint.measureText(temp.substring(
                                        0, i + 1)) > width) {
                                    break;
                                }
                                i += add;
                                if (i == temp.length())
                                    break;
                            }
                        }
                    }
                    // Then it backs up to just after the last split character; if there is none,
                    // the measured cut is kept.
                    if (!strSplit.equals("")) {
                        int j = i;
                        if (i < temp.length()) {
                            while (true) {
                                if (strSplit.indexOf(temp.substring(i - 1, i)) != -1)
                                    break;
                                i--;
                                if (i == 0) {// no separator found
                                    i = j;
                                    break;
                                }
                            }
                        }
                    }
                }

                // The next line's width search starts from this length.
                LastLength = i;
                vector.addElement(temp.substring(0, i));
                if (i == temp.length()) {
                    temp = "";
                } else {
                    temp = temp.substring(i);
                    // The newline that ended this line is dropped so the next line does not start
                    // with it.
                    if (temp.substring(0, 1).equals("\n"))
                        temp = temp.substring(1);
                }
            }
        } catch (Exception e) {
            System.out.println("getSubsection:" + e);
        }
        mTextPaint.setColor(0xffffffff);
        return vector;
    }
}
