/*
 * Hosts the game: onCreate sets up looping menu music, builds MainCanvas, picks a logical screen
 * height from the display, and stacks the canvas under an ad banner in a FrameLayout. Touch events
 * go to the canvas; keys adjust music volume, pause through the menu key, or ask before killing
 * the process. Static fields pause, hide and curVol track the pause dialog, the backgrounded state
 * and the last volume applied. setVolume starts or mutes the player and records that volume in
 * curVol.
 */
package iec.LoomaBubble.en.admob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class LoomaBubble extends Activity implements MediaPlayer.OnCompletionListener, AdListener{

    MainCanvas MC;
    public MediaPlayer mpl;

    AdView adView;
    
    /**
     * Candidate logical heights for a 320-wide layout; sizeEvent scales them by the display width
     * and picks one.
     */
    int h1=427;
    int h2=480;
    int h3=533;
    int h4=569;
    static LoomaBubble game;
    /**
     * Display width over 320, computed with integer division, so a 480-wide display gives 1 and a
     * 640-wide display gives 2.
     */
    static float scaleTimes=1;

    static boolean init = true;
    static boolean pause = false;
    /**
     * Last volume passed to setVolume; 0 means silent, and setVolume rewinds the track when
     * leaving 0.
     */
    static int curVol = 0;
    /**
     * True while the activity is paused; setVolume keeps the player muted while it is set.
     */
    static boolean hide = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mpl = MediaPlayer.create(this, R.raw.menusetting);
        mpl.setOnCompletionListener(this);
        mpl.setLooping(true);
        setVolumeControlStream (AudioManager.STREAM_MUSIC);
        // Static handle to the running activity.
        game = this;
        init = true;
        MC = new MainCanvas(this);
        
        // Sets MainCanvas.ScreenH from the display height.
        sizeEvent();
        
        // Create the layout
        FrameLayout layout = new FrameLayout(this);

        // Ad unit id
        String adUnitID = "YOUR_AD_UNIT_ID";

        
        // The canvas is added first, so the banner added later is drawn above it at the top.
        layout.addView(MC);
        
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, adUnitID);

        // Listen to events
        adView.setAdListener(this);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

        //Add the AdView to the view hierarchy.
        layout.addView(adView, FrameLayout.LayoutParams.FILL_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
        
        setContentView(layout);
        
       
    }
    
    

    private void sizeEvent()
    {

        Display d = getWindowManager().getDefaultDisplay();
        scaleTimes = (d.getWidth()/320);
        int height = d.getHeight();
        h1 = (int)(h1*scaleTimes);
        h2 = (int)(h2*scaleTimes);
        h3 = (int)(h3*scaleTimes);
        h4 = (int)(h4*scaleTimes);

        // The layout is the nearest of h1..h4; the midpoints between them are the borders.
        MainCanvas.ScreenH = height>=(h1+h2)/2 ? h2 : h1;
        // With a 320-wide display the heights stay 427, 480, 533 and 569, and the borders are 453,
        // 506 and 551; a 540-high display passes 453 and 506 but not 551, so ScreenH becomes 533.
        if(height>=(h1+h2)/2 && height>=(h3+h2)/2){
            MainCanvas.ScreenH = h3;
            if(height>=(h3+h4)/2){
                MainCanvas.ScreenH = h4;
            }
        }
    }
    
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // pause is raised while the dialog is open and cleared by NO; YES finishes and
                // ends the process.
                pause = true;
                new AlertDialog.Builder(this)
                    .setIcon(R.drawable.icon)
                    .setTitle("Looma Bubble v1.0")
                    .setMessage("Do you want to exit?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            LoomaBubble.this.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            pause = false;
                        }
                    })
                    .setCancelable(false)
                    .show();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume moves in steps of 20; it tops out at 120, as in the options, and never
                // drops below 0.
                MainCanvas.Music_Volume += 20;
                if (MainCanvas.Music_Volume > 120)
                    MainCanvas.Music_Volume = 120;
                // Music_Volume is in hundredths of gain, so 60 sets both channels to 0.6.
                float vol = (float)(MainCanvas.Music_Volume*0.01);
                System.out.println("aaaaaaaa "+vol);
                mpl.setVolume(vol, vol);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (MainCanvas.Music_Volume >= 20)
                    MainCanvas.Music_Volume -= 20;
                float voll = (float)(MainCanvas.Music_Volume*0.01);
                System.out.println("aaaaaaaa "+voll);
                mpl.setVolume(voll, voll);
                break;
            case KeyEvent.KEYCODE_MENU:
                // Menu acts as the left soft key only while both the main canvas and the game
                // screen are in play.
                if(MC!=null&&MC.getStatus()==MainCanvas.GAMEING)
                {
                    if(MC.BC.getStatus()==BeeyaaCanvas.GAMEING)
                    {
                        MC.keyPressed(MainCanvas.KEY_LEFT_SOFT);
                    }
                }
                break;
        }
        return true; 
    }    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return MC.onTouchEvent(event);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts the track from the beginning at the current volume, unless music was last set
        // to 0.
        if (curVol != 0 && mp.isPlaying()==false){
            mp.seekTo(0);
            setVolume(mpl, MainCanvas.Music_Volume);
            mp.start();
        }
    }
    
    static void setVolume(MediaPlayer mpV, int vol){
        // A non-zero volume while shown plays the track, rewinding first when coming from silence;
        // otherwise the player is muted but not stopped.
        if (vol != 0 && !hide){
            try{
                if (curVol == 0){mpV.seekTo(0);}
                float v = (float)vol/100;
                mpV.setVolume(v, v);
                mpV.start();
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            mpV.setVolume(0, 0);
        }
        curVol = vol;
    }
    
    @Override    
    protected void onPause() {    
        //if Game is playing ,pause game    
        if(MC!=null&&MC.getStatus()==MainCanvas.GAMEING)
        {
            // Pauses the game as the menu key does, unless name entry is open.
            if(MC.BC.getStatus()==BeeyaaCanvas.GAMEING && !MC.BC.InputName)
            {
                MC.keyPressed(MainCanvas.KEY_LEFT_SOFT);         
            }
        }
        
        // Mutes through setVolume and marks hide, so onResume restores Music_Volume only if music
        // was playing when paused.
        if (curVol != 0 && hide == false){
            hide = true;
            setVolume(mpl, 0);
        }
        super.onPause();    
    }
    protected void onResume() {
        if (hide){
            hide = false;
            setVolume(mpl, MainCanvas.Music_Volume);
        }
        super.onResume();
    } 

    @Override
    protected void onDestroy() {
        // The logic thread, which sets this player's volume, stops under the canvas's lock before
        // the player is released.
        synchronized (MC) {
            MC.dieThread = true;
            mpl.release();
        }
        super.onDestroy();
    }



    // Ad event callback adListener
    @Override
    public void onDismissScreen(Ad arg0) {
    }

    /**
     * Ad callbacks do nothing, so ad load results do not affect the game.
     */
    @Override
    public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
    }

    @Override
    public void onLeaveApplication(Ad arg0) {
    }

    @Override
    public void onPresentScreen(Ad arg0) {
    }

    @Override
    public void onReceiveAd(Ad arg0) {
    }



}
