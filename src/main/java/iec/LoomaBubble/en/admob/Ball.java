package iec.LoomaBubble.en.admob;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

//Magic Ball
public class Ball {

    public Random r=new Random();
    
    public int ActCount;//Swing frequency
    public int count;//Swing frequency count

    private int ballType;//Ball of the type
    private int X;//x coordinate
    private int Y;//y coordinates
    private int SpeedX;//speed in the x direction
    private int SpeedY;//y speed
    private int W;//Width
    private int H;//height
    /**
     * Rows are picked by ballType and every table has 8 rows, so ballType must stay within 0 to 7.
     */
    private int[][] Action;//Animation
    // animation frame indices per ball type
    public static final int[][] liveAction = {{0,1},{4,5},{8,9},{12,13},{16,17},{20,21},{24,25},{28,29}};
    public static final int[][] dieAction = {{2,3},{6,7},{10,11},{14,15},{18,19},{22,23},{26,27},{30,31}};
    public static final int[] flameAction = {32,33,34,35};
    /**
     * Each sheet index appears twice, so every blast image stays up for two frame advances.
     */
    public static final int[][] blastAction = {{0,0,1,1,2,2},{3,3,4,4,5,5},{6,6,7,7,8,8},{9,9,10,10,11,11},{12,12,13,13,14,14},{15,15,16,16,17,17},{18,18,19,19,20,20},{21,21,22,22,23,23}};
    public static final int[][] blastafferAction = {{0,1,2,3},{4,5,6,7},{8,9,10,11},{12,13,14,15},{16,17,18,19},{20,21,22,23},{24,25,26,27},{28,29,30,31}};
    private int frame;//frame
    private Bitmap BallIm;//Picture
    private int ImCol;//pictures of the column
    private int ImRow;//line of pictures
    private int ballRow;//magic ball row
    private int ballCol;//magic ball listing

    public int hub_x;//x magic ball center
    public int hub_y;//y magic ball center
    
    public boolean isFlame;

    //Constructor
    public Ball(Bitmap im,int x,int y,int col,int row,int Type,int br,int bc) {
        this.X = x;
        this.Y = y;
        this.BallIm = im;
        this.ImCol = col;
        this.ImRow = row;
        this.ballRow = br;
        this.ballCol = bc;
        // The sheet is a grid of col by row cells, one frame per cell; a 320-pixel-wide sheet with
        // 8 columns gives W = 40.
        this.W = im.getWidth()/col;
        this.H = im.getHeight()/row;
        this.ballType = Type;
        this.Action = liveAction;
        // The centre must be recomputed after every position change because Collision_Roundness
        // reads hub_x and hub_y, not X and Y.
        this.hub_x = this.X + this.W/2;
        this.hub_y = this.Y + this.H/2;
        // paint takes count modulo ActCount, so it must never be 0; a larger value makes the idle
        // swing rarer.
        this.ActCount = MainCanvas.getRandom(r, 50, 700);
    }

    //return the column of the current magic bead
    public int getCol(){
        return ballCol;
    }

    //return the current ball on the line
    public int getRow(){
        return ballRow;
    }

    //set the line of magic beads
    public void setRow(int r){
        ballRow = r;
    }

    //whether the ball is dead
    public void isDie(boolean b){
        if (b){
            this.Action = dieAction;
        }else{
            this.Action = liveAction;
        }        
    }

    //set the picture
    public void setImage(Bitmap im,int col,int row){
        BallIm = im;
        ImCol = col;
        ImRow = row;
        this.W = im.getWidth()/col;
        this.H = im.getHeight()/row;
    }

    //Move the ball
    public void Move(int x,int y){
        this.X += x;
        this.Y += y;
        this.hub_x = this.X + this.W/2;
        this.hub_y = this.Y + this.H/2;
    }

    //in this area move the ball, you can change the direction when you touch the left and right edges of the area
    public void Move(int canMoveX,int canMoveY,int canMoveW,int canMoveH){
        //change direction when the left is touched
        if (SpeedX < 0){
            // On reaching the left wall the speed is reversed and X is clamped to the wall, so the
            // ball never ends up outside the area.
            if (canMoveX >= this.X){
                SpeedX = -SpeedX;
                X = canMoveX;
            }
            //change direction when the right is touched
        }else{
            // At the right wall, with area x 10, width 300 and W 40, the ball is clamped to X =
            // 270.
            if (canMoveX+canMoveW <= this.X + this.W){
                SpeedX = -SpeedX;
                X = canMoveX+canMoveW-W;
            }
        }
        // The step comes after the bounce, so the first move after a reversal already heads away
        // from the wall.
        X = X+SpeedX;
        Y = Y+SpeedY;
        this.hub_x = this.X + this.W/2;
        this.hub_y = this.Y + this.H/2;
    }

    //obtain the speed x, y direction according to the angle and speed
    public void getSpeed(int degree,int r){                     
        //degree is the angle of the speed direction; MathInt values are scaled by 10000
        int cd = MathInt.cos(degree);
        int sd = MathInt.sin(degree);

        // Integer division truncates: cosine 7071 at speed 20 gives 141420/10000 = 14. Both parts
        // are negated, so a positive sine moves the ball up the screen.
        SpeedX = -(cd*r/10000);
        SpeedY =  -(sd*r/10000);
    }

    //return to the ball's x coordinate
    public int getX(){
        return X;
    }

    //return to the ball's Y coordinate
    public int getY(){
        return Y;
    }

    //return to the width of the ball
    public int getW(){
        return W;
    }

    //return to the height of the ball
    public int getH(){
        return H;
    }

    //obtain the ball's animation
    public int getFrame(){
        return frame;
    }

    //X return to the speed of the ball
    public int getSpeedX(){
        return SpeedX;
    }

    //Y returns to the speed of the ball
    public int getSpeedY(){
        return SpeedY;
    }

    //stop the ball
    public void stop() {
        SpeedX = SpeedY = 0;
    }

    //Circle collision ball, circle collision detection
    public boolean Collision_Roundness(Ball b) {
        int lx = Math.abs(this.hub_x - b.hub_x);
        int ly = Math.abs(this.hub_y - b.hub_y);

        // Squared distances avoid a square root; with W = 32 a hit means centres at most 30 pixels
        // apart, lx²+ly² <= 900. Only this ball's width is used.
        if (lx*lx+ly*ly <= (this.W-2)*(this.W-2)){
            return true;
        }
        return false;
    }

    //rectangular collision ball rectangular collision detection
    public boolean Collision_Rect(Ball b){
        boolean Can = false;
        // Tests where this ball will be after one more step against b's box, taken from b.X-1 to
        // b.X+b.W-3.
        int ux = this.X+this.SpeedX;
        int uy = this.Y+this.SpeedY;
        int uw = this.W;
        int uh = this.H;
        int px = b.X-1;
        int py = b.Y;
        int pw = b.W-2;
        int ph = b.H;

        if (ux <= px+pw && ux+uw >= px && uy <= py+ph && uy+uh >= py){
            // A hit also advances the ball by that step, so a true result has already moved it.
            this.X = this.X + this.SpeedX;
            this.Y = this.Y + this.SpeedY;
            Can = true;
        }
        return Can;
    }

    //return to the center coordinates of the ball
    public int[] getHub(){
        int i[] = new int[2];
        i[0] = this.hub_x;
        i[1] = this.hub_y;
        return i;
    }

    //Set the picture frame
    public void setFrame(int f){
        frame = f;
    }

    //return to the ball type
    public int getType(){
        return ballType;
    }

    //advance the animation frame
    public void nextFrame(){
        frame++;
        if (isFlame){
            // The flame plays once through its four frames, then switches itself off.
            if (frame >= flameAction.length){
                frame = 0;
                isFlame = false;
            }
        }else{
            if (frame >= Action[ballType].length){
                frame=0;
            }
        }
    }

    //set the explosion action
    public void setBlast(){
        Action = blastAction;
    }

    //set the action
    public void setAction(int[][] act){
        // frame is not reset here; it must already be below the new row's length before the next
        // paint.
        Action = act;
    }

    //set the position
    public void setStation(int x,int y){
        X = x;
        Y = y;
        this.hub_x = this.X + this.W/2;
        this.hub_y = this.Y + this.H/2;
    }

    //Set the type
    public void setType(int t){
        ballType = t;
    }


    //Ball painted on
    public void paint(Canvas g,int x,int y) {
        this.hub_x = this.X + this.W/2;
        this.hub_y = this.Y + this.H/2;
        count++;
        // With ActCount 50, count values 50 and 51 each advance a frame; on a two-frame row that
        // is a swing out and straight back. The flame advances on every paint.
        if (count%ActCount<2 || isFlame){
            nextFrame();
        }
        // The clip limits drawing to one W by H cell, so only the chosen frame of the sheet shows.
        MainCanvas.setClip(g, X+x, Y+y, W, H);
        if (isFlame){
            // Sheet index n sits at column n%ImCol and row n/ImCol; the sheet is drawn shifted so
            // that cell lands on X+x,Y+y. With ImCol 4, 30-pixel cells and no offset, index 6 is
            // drawn from X-60, Y-30.
            MainCanvas.drawImage(g, BallIm, X - flameAction[frame]%ImCol*W+x, Y - flameAction[frame]/ImCol*H+y, 0);
        }else{
            MainCanvas.drawImage(g, BallIm, X - Action[ballType][frame]%ImCol*W+x, Y - Action[ballType][frame]/ImCol*H+y, 0);
        }
    }

}
