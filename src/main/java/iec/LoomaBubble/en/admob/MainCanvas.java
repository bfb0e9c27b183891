/*
 * A custom View that runs its own game thread and draws the game's screens. Every SleepTime
 * milliseconds the thread runs GameLogic under the view's lock and then calls postInvalidate.
 * onDraw then calls paint, which reads Status: it reveals two logos tile by tile, then hands each
 * frame to a MainMenuCanvas or BeeyaaCanvas, each built lazily when its state is first drawn.
 * Touch events are turned into press, drag and release calls and routed to whichever sub-canvas
 * matches Status, while key codes wait in the static InputKey for GameLogic to use. The static
 * helpers share the pa and tpa paints, shift drawing by screenOffX/Y, and most of them end with
 * restore() and save() so the next clip starts fresh.
 */
package iec.LoomaBubble.en.admob;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * 游戏最基础类
 */
public class MainCanvas extends View implements Runnable
{
	/**
	 * 是否继续运行
	 */
	public boolean isRun =true;//继续运行
	/**
	 * 睡眠间隔时间 毫秒
	 */
	public int SleepTime=30;
	/**
	 * 游戏缓冲区 图片
	 */
	private Bitmap BufferImage;
	/**
	 * Holds the canvas of the latest paint call; in the LOGO2 state, drawLogo draws through it.
	 */
	public Canvas Bufg;
	
	/**
	 * paint moves this through LOGO1, LOGO2, MUSIC_CUE and then MAIN_MENU; other states are set
	 * from outside through setStatus.
	 */
	private int Status = LOGO1;//游戏状态
	
	
	/**
	 * 键盘
	 */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_FIRE = -5;
	
	public static final int KEY_LEFT_SOFT = -6;//左软按键
	public static final int KEY_RIGHT_SOFT = -7;//右软按键-
	
	
	/**
	 * 图片矩阵变换界面
	 */
	public static final int TRANS_NONE         = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR        = 2;
	public static final int TRANS_ROT180        = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90         = 5;
	public static final int TRANS_ROT270        = 6; 
	public static final int TRANS_MIRROR_ROT90  = 7;
	
	/**
	 * AA扩展包步骤
	 */
	public static final int LOGO1 = 1;
	public static final int MUSIC_CUE = 2;
	public static final int ACROSS_PRINT_CUE = 3;
	public static final int MAIN_MENU = 4;
	public static final int GAME_HELP = 5;
	public static final int GAME_CHOOSE = 6;
	public static final int GAME_ABOUT = 7;
	
	public static final int GAME_EXIT = 8;
	public static final int GAMEING = 9;
	public static final int LOGO2 = 10;
	public static final int GAME_PAUSE = 11;
	
	public static final int MENU_LOAD_RES = 12;
	public static final int GALLERY = 13;
	public static final int MUSIC_CHOOSE = 14;
	public static final int DEGREE_CHOOSE = 15;
	
	public static final int GAME_LOAD_RES = 16;
	
	
	public static boolean Music_OFFON = false;//音乐打开关闭
	public static int Music_Volume = 90;//音乐音量
	public static boolean KeyStyle = true;//按键样式 true为正常样式 false为原先样式
	
	/**
	 * Used for the full-screen clip and for centring the logos and soft keys.
	 */
	public static int ScreenW=320;
	public static int ScreenH=569;
	
	LoomaBubble da;//总类
	boolean startK = false;//键盘是否按下
	/**
	 *  按下后是否必须运行一次 防止连按失败情况 NOKIA手机
	 */
	boolean mustRun=false;
	/**
	 * 按了之后是否不第一次必须释放才
	 * 能解开方向键
	 */
	boolean mustRelease = false;//按了之后是否不第一次必须释放才能解开方向键
	/**
	 * Shared between the UI thread (keyPressed, pointerReleased) and the logic thread (GameLogic).
	 */
	private static int InputKey = 0;//按键部分
	
	/**
	 * True while no finger is down, so that onTouchEvent sends only one press per touch.
	 */
	boolean booltouch= true;
	
	/**
	 * Logo数组
	 */
	public int[]LogoArray;
	
	/**
	 * Counts the frames of the current logo screen and is reset to 0 on each change of screen.
	 */
	public int showLogoCount;//显示LOGO的时间计数
	
	public final int LogoCol =4;
	public final int LogoRow =6;
	/**
	 * How long, in milliseconds, a logo is held after it is fully shown; it is compared with the
	 * extra frames times SleepTime.
	 */
	public int LogoCount = 1000;//LOGO显示时间
	
	public Bitmap Logo1;
	public Bitmap Logo2;
	
	public MainMenuCanvas MMC ;//主菜单类 
	public BeeyaaCanvas BC;//游戏类
	public int GameSign;//游戏标志
	
	
	public boolean dieThread;//停止线程
	static int screenOffX = 0;
	static int screenOffY = 0;
	static Paint tpa = new Paint(Paint.ANTI_ALIAS_FLAG);//画文字笔刷
	static Paint pa = new Paint();//画图笔刷
	public Bitmap allage;
	 /**
	    * Constructor. Sets up all the initial state for the game.
	    */
	    public MainCanvas(LoomaBubble ca){
	   	   super(ca);
	   	   da = ca;
		   
		   Logo1= Func.crtImg(Logo1, da, R.drawable.logo1);//创建第一个LOGO
	   	   Logo2 = Func.crtImg(Logo2, da, R.drawable.logo2);//创建第二个LOGO
	     	     
	   	   // The thread starts right away, so logic ticks can run before the first draw; GameLogic
	   	   // only acts in the MAIN_MENU and GAMEING states.
	   	   startThread();
	    }
	public void setStatus(int s){
		Status = s;
	}
	public int getStatus(){
		return Status;
	}
	/**启动线程*/
 	public void startThread(){
        // Must be false before start, or run's loop would exit at once.
        dieThread=false;
        Thread td = new Thread(this);
        td.start();
 	}
    /**
     * Synchronized with GameLogic, so the logic thread cannot change the state in the middle of a
     * frame.
     */
    protected synchronized void paint(Canvas g)
    {
    	Bufg = g;
    	drawImage(g,BufferImage,0,0,0);
    	
    	tpa.setTextSize(Func.textSize);
    	setColor(pa,0xffffffff);
    	// Clip to the whole screen and fill with white so each frame starts blank.
    	setClip(g, 0, 0, ScreenW, ScreenH);
		fillRect(g, 0, 0, ScreenW, ScreenH);
		
		
		
    	switch (Status)
		{
			case LOGO1://LOGO1
				showLogoCount++;
				
				drawLogo(g,Logo1,LogoCol,LogoRow,showLogoCount);//显示LOGO 
				
				if(showLogoCount>=LogoCol*LogoRow)//逐渐褪去
				{
					// With a 4×6 grid, the tiles finish at count 24, and (count−24)×30 > 1000
					// first holds at count 58, so the hold lasts 34 more frames.
					if((showLogoCount-LogoCol*LogoRow)*SleepTime>LogoCount)
					{
						Status = LOGO2;//指向下一画面
						showLogoCount = 0;
					}
				}
				break;
			case LOGO2:
				showLogoCount++;
				// The first logo is drawn whole and centred, and the second one is revealed over
				// it. drawLogo builds LogoArray only when it is null, so both logos use the same
				// tile order.
				int x=ScreenW/2-Logo1.getWidth()/2;
				int y=ScreenH/2-Logo1.getHeight()/2;
				
				setClip(g, 0, 0, ScreenW, ScreenH);
				
				drawImage(g,Logo1,x,y,0);
				
				drawLogo(Bufg,Logo2,LogoCol,LogoRow,showLogoCount);//显示LOGO 
				
				if(showLogoCount>=LogoCol*LogoRow)//逐渐褪去
				{
					if((showLogoCount-LogoCol*LogoRow)*SleepTime>LogoCount)
					{
						Status = MUSIC_CUE;//指向下一画面
						showLogoCount = 0;
					}
				}
				break;
			
			case MUSIC_CUE://切换场景LOGO
				// MUSIC_CUE drops both logo bitmaps and moves straight on to MAIN_MENU, so it
				// lasts one frame.
				Logo1 = null;//释放LOGO
				Logo2=null;
				System.gc();
			
				Status = MAIN_MENU;//指向主菜单准备
				break;
				
			case MAIN_MENU://景主菜单
				if(MMC==null)
				{
					// Built on the first frame of the menu and started at its LOAD_RES step.
					MMC = new MainMenuCanvas(this);
					MMC.setStatus(MainMenuCanvas.LOAD_RES);
				}
				
				MMC.paint();
				break;
				
			case GAMEING:
				if(BC==null)
				{
					// Built the first time GAMEING is drawn; GameLogic sets it to null after it
					// reaches EXIT, so the next game gets a new instance.
					BC = new BeeyaaCanvas(this);
					BC.setStatus(BeeyaaCanvas.LOAD_RES);
				}
				BC.paint();
				break;
			
			default:
				break;
		}
    	

    }
    /**
     * Runs GameLogic at once on the caller's thread, besides the regular ticks.
     */
    public void keyPressed(int keyCode){
     	InputKey = keyCode;
     	GameLogic();
    }
    public void keyReleased(int keyCode){
    	InputKey = 0;
    }
    public void KeyManage()
    {
    }
    
	/**
	 * 游戏逻辑
	 * Runs on the logic thread and, for key presses, on the UI thread; it and paint hold the
	 * canvas's lock, so neither sees the map half changed.
	 */
    public synchronized void GameLogic()
    {
        // The key is read first because it may be cleared next. InputKey is kept for the next tick
        // only while BC exists and BC.fireBall is true; otherwise each key is used once.
        int key = InputKey;
        if(BC!=null)
    	{
    		if (!BC.fireBall)
    		{
    			InputKey = 0;
    		}
    	}
        else
        {
        	InputKey = 0;
        }
    	mustRun=false;
        if (mustRelease)
        {
            mustRelease = false;
        }
        switch(getStatus())
        {
	        case MAIN_MENU:
	        	if(MMC!=null)
	        	{
	        		MMC.Logic(key);
	        	}
	        	if(BC!=null)
	        	{
	        		// A game that has finished is dropped while the menu is showing, which frees
	        		// it and lets GAMEING build a new one.
	        		if(BC.getStatus()==BeeyaaCanvas.EXIT)
	        		{
		        		BC=null;
		        		System.gc();
	        		}
	        	}
	        break;
	             
	        case GAMEING:
	        	if(MMC!=null)
	        		MMC.SystemGc();
	        
	        	if(BC!=null)
	        		BC.Logic(key);
	        	break;
			default:
				break;
		}
  
    }
    
    //得到取[off end)之间的值
	public static int getRandom(Random r,int off,int end)
	{
		int d = 0;
		if(off<end)
		{
			// The shift by >>> 1 makes the value non-negative; for example off=3 and end=7 give a
			// value from 3 to 6. When off >= end, a stack trace is printed and 0 is returned.
			d = ((r.nextInt()>>> 1)%(end-off))+off;
		}
		else
		{
			try {
				throw new IllegalAccessException();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return d;
	}
	public static void setFullClip(Canvas g)
	{
		setClip(g, 0, 0, ScreenW, ScreenH);
	}
    /**
     * 画出数字
     * @param g
     * @param im
     * @param step
     * @param x
     * @param y
     */
    public static void drawStep(Canvas g,Bitmap im,int step ,int x , int y)
    {
    	// im is a strip of ten glyph cells of equal width, one for each digit 0–9.
    	int w = im.getWidth()/10;
    	int h = im.getHeight();
    	int temp = step;
    	int t=1;
    	int startX;
    	// Counts the decimal digits of step, for example 305 gives t=3.
    	do
    	{
    		temp = temp/10;
    		if(temp>0)
    			t++;
    		else
    			break;
    	}while(true);
    	
    	// Centres the number on x.
    	startX = x-t*w/2;
    	for(int i = t;i>0;i--)
    	{
    		temp = 1;
    		for(int j=1;j<i;j++)
    		{
    			temp = temp*10;
    		}
    		setClip(g, startX, y, w, h);
    		// Goes from the most significant digit down: the clip shows one cell and the image is
    		// shifted left by digit×w. For 305 with w=10, the first cell draws at startX−30.
    		drawImage(g,im,startX-(step/temp)%10*w,y,0);
    		startX = startX+w;
    	}
    }
 	public static void drawTriangle(Canvas g,int x,int y,int w,int h,int color,int way)
 	{
 		// A filled triangle in the box: way 2 points up, way 3 points down.
 		setColor(pa,color);
 		pa.setStyle(Paint.Style.FILL);
 		setClip(g, x, y, w, h);
 		// The offset is added only after setClip, because setClip adds it itself.
 		x+=screenOffX;
 		y+=screenOffY;
 		Path p = new Path();
 		// Any way other than 2 gives the downward triangle.
 		p.moveTo(x+w/2, way==2?y:y+h);
 		p.lineTo(x, way==2?y+h:y);
 		p.lineTo(x+w, way==2?y+h:y);
 		p.close();
 		g.drawPath(p, pa);
 		g.restore();
 		g.save();
 	}
    /**
     * 画方块
     * @param g
     * @param x
     * @param y
     * @param w
     * @param h
     */
    public static boolean drawPlan(Canvas g,int x,int y,int w,int h,int sign)
    {
     	boolean bo = false;
    	// Returns true once sign reaches the original width, which is before the clamp below.
    	if(sign>=w)
    		bo = true;
    	
    	
    	setColor(pa,0xffc7c7c7);
    	pa.setStyle(Paint.Style.FILL);
    	setFullClip(g);
    	g.drawRoundRect(new RectF(x,y,x+w,y+h), 10, 10, pa);
    	
    	// Shrinks the bar inside the grey frame and leaves room for the round end caps. With w=100
    	// and h=20, the result is h=18 and w=80, and a sign of 120 is clamped to 80.
    	h=h-2;w=w-(h+2);
    	x=x+1;y=y+1;
    	setColor(pa,0xffff0000);
    	if(sign>w)
    		sign = w;
    	fillRect(g, x+2, y+3, sign, h-6);
    	
    	// Caps of radius h/2 are drawn at the left end and at the left end plus sign.
    	g.drawCircle(h/2+x, h/2+y, h/2, pa);
    	g.drawCircle(h/2+x+sign, h/2+y, h/2, pa);
    	
    	return bo;
    }

    /**
     * 得到一组LOGO随机顺序
     * @param col
     * @param row
     * @return
     */
    public static int[] getLogoArrayRandom(int col,int row)
    {
    	Random r = new Random();
    	
    	int[] tempArray1 = new int[col*row];
    	int[] tempArray2 = new int[col*row];
    	for(int i=0;i<tempArray1.length;i++)
    	{
    		tempArray1[i] = i+1;
    	}
    	int tr;
    	for(int i=0;i<tempArray2.length;)
    	{
    		// Picks random slots until it finds one that is not used. The values are stored
    		// 1-based so that 0 can mark a slot as taken. The result is a permutation of
    		// 0..col×row−1.
    		tr = (r.nextInt()>>>1)%(tempArray2.length);
    		if(tempArray1[tr]!=0)
    		{
    			tempArray2[i] = tempArray1[tr]-1;
    			tempArray1[tr]=0;
    			i++;
    		}
    	}
    	return tempArray2;
    }
//bo为左边有图 否为右边有图 L为左边图R为右边图 Lnum为左图帧序号
    public static  void drawKeySoft(Canvas g,boolean bo,Bitmap L,Bitmap R,int Lnum,int Rnum)
    {
    	int w = L.getWidth();
    	// L holds 2 frames stacked vertically and R holds 3. The frame is chosen by shifting the
    	// image up by index×h under a clip, and a negative index hides that image. bo swaps which
    	// side each image goes on.
    	int h = L.getHeight()/2;
    	int x = bo?2:(ScreenW - w);
   		int y = ScreenH - h-2;
    	if(Lnum>=0)
    	{
    		setClip(g, x, y, w, h);
    		drawImage(g, L, x, y-Lnum*h, 0);
    	}
    	h = R.getHeight()/3;
        w = R.getWidth();
        y = ScreenH - h-2;
    	x = bo?(ScreenW - w):2;
    	if(Rnum>=0)
    	{
    		setClip(g, x, y, w, h);
    		drawImage(g, R, x, y-Rnum*h, 0);
    	}
    }
    
    public static void drawBeautyString(Canvas g,String str ,int x,int y,int c1,int c2)
    {
    	// Draws an outline by drawing in c2 one pixel off in each of four directions, then draws
    	// c1 on top.
    	setColor(tpa,c2);
    	drawString(g, str, x-1, y, 0);
    	drawString(g, str, x+1, y, 0);
    	drawString(g, str, x, y-1, 0);
    	drawString(g, str, x, y+1, 0);
    	
    	setColor(tpa,c1);
    	drawString(g, str, x, y, 0);
    }
//普通的加阴影字体
    public static void drawBeautyString(Canvas g,String str ,int x,int y)
    {
    	setColor(tpa,0xff606060);
    	// The shadow is one pixel up and to the left.
    	drawString(g, str, x-1, y-1, 0);
    	setColor(tpa,0xffffffff);
    	drawString(g, str, x, y, 0);
    	
    }
    
    
    /**
     * 画Logo0或1
     * @param g
     * @param im 图片
     * @param col 行列数
     * @param row
     * @param count 所画次数
     */
    public void drawLogo(Canvas g,Bitmap im,int col,int row,int count)
    {
    	int x = ScreenW/2-im.getWidth()/2;
    	int y = ScreenH/2-im.getHeight()/2;
		if(LogoArray==null)
		{
			LogoArray = MainCanvas.getLogoArrayRandom(col, row);
		}
		int imW = im.getWidth()/col;
		int imH = im.getHeight()/row;
		
		int time;
		// Shows only the first min(count, col×row) tiles of LogoArray, so one more tile appears
		// each frame.
		if(count<(col*row))
			time = count;
		else
			time = col*row;
    	for(int i=0;i<time;i++)
		{
    		// Turns a tile index into a grid cell; with col 4, index 9 gives column 1, row 2. The
    		// clip then lets only that tile of the whole image show.
    		int lx = LogoArray[i]%col;
    		int ly = LogoArray[i]/col;
			setClip(g, lx*imW+x, ly*imH+y, imW, imH);
			drawImage(g,im,x,y,0);
		}
    }
    public void drawMemory(Canvas g)
    {
    	setFullClip(g);
    	setColor(tpa,0xff00ff00);
    	Runtime rt = Runtime.getRuntime();
    	drawString(g, "总内存:"+rt.totalMemory()/1024+"KB", 0, 0, 0);
    	drawString(g, "已内存:"+(rt.totalMemory()-rt.freeMemory())/1024+"KB", 0, 25, 0);
    }
    public static void releaseMemory(){
    	 Runtime rt = Runtime.getRuntime();
    	 int allm = (int)(rt.totalMemory()/1024);//总内存
         int usem = (int)((rt.totalMemory()-rt.freeMemory())/1024);//已用内存
    	
    	// Forces a garbage collection when used memory is within 80 KB of the heap that is
    	// currently allocated.
    	if(usem>allm-80)
    	{
    		System.gc();//强制
    	}
    }
    /**
     * 画数字字符串 换行打印
     */
    public static  void drawImageStr(Canvas g,Bitmap im,int x,int y,int most,int i,boolean bo)
    {
    	// The image is 2 columns by `most` rows. bo selects the right column, and i selects the
    	// row.
    	int w = im.getWidth()/2;
    	int h = im.getHeight()/most;
    	setClip(g, x, y, w, h);
    	if(bo)
    		drawImage(g, im, x-w, y-i*h,0);
    	else
    		drawImage(g, im, x, y-i*h,0);
    }
    //----------------------------------------------------------------------------------------
    //处理引擎部分
    //----------------------------------------------------------------------------------------
    public void hideNotify()
    {
    	if(BC!=null)
    	{
    		// A running game is paused and the view switches to the menu's pause screen.
    		if(BC.getStatus()==BeeyaaCanvas.GAMEING)
    		{
	    		BC.setStatus(BeeyaaCanvas.PAUSE);
	    		MMC.setStatus(MainMenuCanvas.GAME_PAUSE);
	    		setStatus(MAIN_MENU);//切换
    		}
    	}
    }
    public void run()
    {
    	
        while(!dieThread)
        {
            long First=System.currentTimeMillis()+SleepTime;
            // Waits until SleepTime has passed, and also waits while isRun is false, yielding on
            // each check.
            while ((System.currentTimeMillis() < First) || !isRun)
            {
                Thread.yield();//线程让步，表示我已经完成一个循环，可以让给其他同等优先级的线程运行
            }
            
            if(startK==true){
            	mustRun=true;
         	    startK=false;
         	}
            
            
            KeyManage();
            // onDestroy sets dieThread under this lock, so no tick follows the player's release.
            synchronized(this)
            {
            	if(!dieThread)
            		GameLogic();
            }
            // Asks for onDraw on the UI thread after each tick.
            postInvalidate();
        }
    }
    protected void pointerPressed( int px,int py ){
    	// Touches go only to the sub-canvas that matches Status; other states ignore them.
    	if(Status==MAIN_MENU)
    	{
    		if(MMC!=null)
    		{
    			MMC.pp(this,px,py);
    		}
    	}
    	else
    	if(Status==GAMEING)
    	{
    		if(BC!=null)
    		{
    			BC.pp(this,px,py);
    		}
    	}
    	
    }

    protected void pointerDragged( int px,int py ){
    	if(Status==MAIN_MENU)
    	{
    		if(MMC!=null)
    		{
    			MMC.pd(this,px,py);
    		}
    	}
    	else
    	if(Status==GAMEING)
    	{
    		if(BC!=null)
    		{
    			BC.pd(this,px,py);
    		}
    	}
    }

    protected void pointerReleased( int px,int py ){
    	if(Status==MAIN_MENU)
    	{
    		if(MMC!=null)
    		{
    			MMC.pr(this,px,py);
    		}
    	}
    	else
    	if(Status==GAMEING)
    	{
    		if(BC!=null)
    		{
    			BC.pr(this,px,py);
    		}
    	}
    	// A release clears InputKey unless mustRun is set, in which case mustRelease is set
    	// instead.
    	if(!mustRun)
    	{
    		InputKey = 0;
    	}
    	else
    	{
    		mustRelease=true;
    	}
    }
    static void setColor(Paint pa, int r, int g, int b) {
          pa.setColor(0xffffffff);
          pa.setColor(Color.rgb(r, g, b));
  }

  static void setColor(Paint pa, int color){
	 int i = color<0xff000000?color-0xff000000:color;
     pa.setColor(0xffffffff);
     pa.setColor(i);
  }

  static void fillRect(Canvas g, int x, int y, int w, int h){
 	 // pa is shared, so its style is switched to FILL here; drawRect switches it to STROKE.
 	 if(pa.getStyle() != Paint.Style.FILL) pa.setStyle(Paint.Style.FILL);
 	
      g.drawRect(screenOffX+x,screenOffY+y,screenOffX+x+w,screenOffY+y+h, pa);
      // restore() undoes the clip set before this draw, and save() pushes a new level so the next
      // restore has one to pop.
      g.restore();
      g.save();
  }

  static void drawRect(Canvas g, int x, int y, int w, int h){
 	 if(pa.getStyle() != Paint.Style.STROKE) pa.setStyle(Paint.Style.STROKE);
 	  g.drawRect(screenOffX+x,screenOffY+y,screenOffX+x+w,screenOffY+y+h, pa);
      g.restore();
      g.save();
  }

  static void setClip(Canvas g,int x, int y, int w, int h){
      // clipRect narrows the current clip, so clips add up until a draw helper calls restore.
      g.clipRect(screenOffX+x,screenOffY+y,screenOffX+x+w,screenOffY+y+h);
  }

  static void drawImage(Canvas g, Bitmap img, int x, int y, int style){
	  if(img!=null)
	  {
		  g.drawBitmap(img,screenOffX+x,screenOffY+y,new Paint());
	  }
      g.restore();//save()是添加许多层 每次添加之前均需要restore()
      g.save();
  }

  static void drawString(Canvas g, String s, int x, int y, int style){
      // y is treated as the top of the text and is moved to the baseline. Unlike the other
      // helpers, drawString and drawLine are not shifted by screenOffX/Y.
      g.drawText(s,x,y+tpa.getTextSize()-1, tpa);
      g.restore();
      g.save();
  }
  static void drawLine(Canvas g, int x, int y, int x1, int y1){
      g.drawLine(x,y,x1,y1,pa);
      g.restore();
      g.save();
  }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 
		 int x = (int)event.getX();
		 int y = (int)event.getY();
		 switch(event.getAction()){
		 	case MotionEvent.ACTION_DOWN:
		 		// A press is sent only for the first DOWN of a touch.
		 		if(booltouch){
		 			pointerPressed(x,y);
		 		}
		 		booltouch = false;
		 		break;
		 	case MotionEvent.ACTION_UP:
		 		pointerReleased(x,y);
		 		booltouch=true;
		 		break;
		 }
		 // A drag is sent for every event while the finger is down, including the DOWN itself; the
		 // UP resets the flag, so no drag follows it.
		 if(!booltouch){
		 	pointerDragged(x,y);
		 }
		 return super.onTouchEvent(event);
	}
	
	protected void onDraw(Canvas canvas){
	    paint(canvas);
	}
}
