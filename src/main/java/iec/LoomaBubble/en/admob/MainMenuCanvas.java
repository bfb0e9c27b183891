/*
 * Runs the menu screens of the bubble game: loading, main menu, high scores, help, about, options
 * and their level, sound and volume pages, the in-game pause menu and an exit prompt, switched by
 * a status code. Logic forwards each new key to manageKey, which changes the status, menu indexes,
 * Level or MainCanvas sound settings. The touch handlers pp, pd and pr turn taps and drags into
 * the same key codes or set values directly. They hit-test against positions such as optY and
 * MaxRow that paint stores on each frame. paint draws the current status and advances the GameSign
 * frame counter, which drives animation and the periodic collection in Logic. The static
 * high-score table is sorted by taxisScore and stored through saveGameData and readGameData.
 */
package iec.LoomaBubble.en.admob;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

/**
 * Holds the menu state and the bitmaps for every menu status; the status codes below are values
 * for getStatus/setStatus, while GAMEING and MAIN_MENU on MainCanvas belong to the outer screen
 * switch.
 */
public class MainMenuCanvas extends CustomCanvas
{
	public Bitmap Number;
 	/**
 	 * Index of the first visible text line in HELP, ABOUT and HIGH_SCORES; scrolling changes it
 	 * and leaving HELP or ABOUT resets it to 0.
 	 */
 	public int StrNonceRow;
 	/**
 	 * Number of text lines that fit in the panel; paint recomputes it for each screen, so the key
 	 * and drag limits use the value from the last frame drawn.
 	 */
 	public int MaxRow;
 	/**
 	 * Set after the first HIGH_SCORES frame has loaded the stored table, so readGameData runs once
 	 * rather than on every frame.
 	 */
 	public boolean istaxisScore;
 
 	/**
 	 * Selected main-menu entry, 0..MenuMax-1; it also selects which row of the MenuStr strip is
 	 * shown as the title of the sub-screens.
 	 */
 	public byte MenuChoose=0;
   	public byte MenuMax=6;
   	
   	public int MenuStrY;
   	public int MainMenuY;
   	
   	public int MainMenuAct1X;
   	public int MainMenuAct2X;
	public int MainMenuAct2Y;
	public int MainMenuStrY;
   	public int ChooseBarY;	
   	public int  OPTIONS_Clearance;
   	
   	
   	public Vector<String> HelpVt;
   	public Vector<String> AboutVt;
   	
 	public static int TriangleW;
	public static int TriangleH;
	public int MenuSettingW;
	public int MenuSettingH;
	
   	/**
   	 * 0 = no arrow pressed, 1 = left, 2 = right; paint uses it to draw the pressed frame of that
   	 * arrow.
   	 */
   	public  byte PressArrowhead;
	/**
	 * Frame of the MainMenuAct2 animation, cycling 0,1,2.
	 */
	public int ActCount;
	public int MenuActCount;
	public static byte Level=0;
	/**
	 * Copy of Level taken on entering OPTIONS_LEVEL, restored when the page is cancelled with the
	 * right soft key.
	 */
	public static byte tempLevel;
	public static byte MaxLevel=15;
	public static int Score=0;
	public static String UserName="";
	
	 	/** 游戏用户排行榜 */
 	public static int[] GameScore=new int[]{19045,13435,12324,7005,5670,5330,4300,4002,3353,13};
 	/**
 	 * High-score table of ten entries kept in descending score order; GameScore[i] and
 	 * GameScoreName[i] form one row, and taxisScore moves both arrays together.
 	 */
 	public static String[] GameScoreName=new String[]{"LEO","Oliver","Silence","Pebbles","Alice","Ella","Elsa","Ix","UserMan","NPC"};
 	/**
 	 * Column headings of the score table, drawn centred in three equal columns.
 	 */
 	public static String[] GameScoreSign=new String[]{"NO","NAME","SCORE"};
 	public static RecordStore rms=null;
 	/**
 	 * Row of the table that the last taxisScore call filled with the player's score, highlighted
 	 * in green; -1 when none.
 	 */
 	public static int UserScoreNo=-1;
 	
 	public String AboutStr="Copyright, 2009,\nNorthwind Studio\n" +
 			"www.northwind.example\n" +
 			"All rights reserved.\n" +
 			"The game is a Sunvale Mobile collection.\n"+
 			" Looma is a character of the Sunvale Brand.\n" +
 			"www.sunvale.example\n"+
 			"*Looma*\n"+
 			"Looma, happy simple Outer Space baby making Earth its new home.\n";
 	
 	public String HelpStr=
 		"Help prevent the bubbles from raining down on our Sunvale character.\n" +
 		"Shoot the bubble upwards into the right position.\n" +
 		"The falling bubbles will disappear when 3 or more of the same colour are put together.\n" +
 		"Game is over when the falling bubbles overwhelm the line at the top of the Sunvale character.\n" +
 		"Tip:\n" +
 		"Shoot to bounce the bubble off the side walls for better placement when needed.\n" +
 		"Go into Option to go directly to higher levels of the game, and to turn sound on/off.\n" +
 		"Pass the game amongst friends and compare high score in the score board.\n" +
 		"swipe the pointer left/right to aim, and tap the bubble to release it. you can " +
 		"adjust the angle by tapping the left/right side of the bubble.";
   	
   	public Bitmap MainMenu;
   	
   	public Bitmap  MenuStr;
   	public Bitmap  MainMenuAct1;
   	public Bitmap  MainMenuAct2;
   	public Bitmap  MainMenuChooseArrowhead;
   	public Bitmap  LeftSoftIm;
	public Bitmap  RightSoftIm;
	
	public Bitmap  Loading1;
	public Bitmap  Loading2;
	public Bitmap  Exit;
  	
  	public Bitmap  MenuSetting;
  	public Bitmap  MenuSetting1;
  	public Bitmap  ChooseSetting;
  	public Bitmap  ChooseBar;
  	public Bitmap  StopMenuStr;
  	public Bitmap  Arrowhead_Small;
  	public Bitmap  VolumeIm;
  	
  	public Bitmap  ImageStr;
  	public int MenuSetting1Y;

   	/**
   	 * Selected row in OPTIONS, OPTIONS_MUSIC and GAME_PAUSE. In OPTIONS_MUSIC only 1 (sound on)
   	 * and 2 (sound off) are used.
   	 */
   	public byte OptionsChoose;
   	public  static final int LOAD_RES=1;
   	public  static final int MAIN_MENU=2;
   	public  static final int ABOUT=3;
   	public  static final int HELP=4;
   	public  static final int OPTIONS=5;
   	public  static final int HIGH_SCORES=6;
   	public  static final int EXIT=7;
   	public  static final int OPTIONS_MUSIC=8;
   	public  static final int OPTIONS_LEVEL=9;
    public  static final int GAME_PAUSE=10;
   	public  static final int OPTIONS_VOLUME=11;
   	
    
 	public  int tempVolume;
 		
/**
 * Each row lists the ImageStr strip rows drawn as menu entries: row 0 for OPTIONS (level, sound,
 * volume), row 1 for OPTIONS_MUSIC, row 2 for GAME_PAUSE (resume, sound, quit).
 */
public  int[][] ImageStrArray =
{
		{1,2,0},
		{2,3,4},
		{5,2,6}
};
	
/**
 * Stores the table as ten ints under keys "score0".."score9" and ten name byte arrays under
 * "name0".."name9", creating the store on first use.
 */
public  static void saveGameData()
{
	if(rms==null)
	{
		rms= new RecordStore(MC.da);
	}
	for(int i=0;i<GameScore.length;i++)
	{	
		rms.writeInt("score"+i,GameScore[i]);
		
	}		

	for(int i=0;i<GameScoreName.length;i++)
	{	
		rms.write("name"+i,GameScoreName[i].getBytes());
		
	}	
}
/**
 * Replaces the in-memory table with the stored one, but only when the value read for "score0" is
 * non-negative; otherwise the default table stays.
 */
public  static void readGameData()
{
	if(rms==null)
	{
		rms= new RecordStore(MC.da);
	}
	if(rms.readInt("score"+0,1)>=0)
	{
		for(int i=0;i<GameScore.length;i++)
		{	
			GameScore[i]=rms.readInt("score"+i,1);
			
		}		

		for(int i=0;i<GameScoreName.length;i++)
		{	
			GameScoreName[i]=rms.read("name"+i);
			
		}	
	}	
	
}

	/**
	 * Sets the layout offsets for the current screen height as soon as the canvas is built.
	 */
	public MainMenuCanvas(MainCanvas mc)
	{
		super(mc);
	
			MatchingScreen(ScreenW,ScreenH);
			
	}

	/**
	 * Every status takes the default branch, so any key handling is done by manageKey.
	 */
	@Override
	public void Logic(int key)
	{
		Key=key;
		switch(getStatus())
		{
		default:
			if(!keyLock)
			{
				// A key is handled only when it differs from the previous one, so a held key acts
				// once; a 0 key updates cancelKey, which lets the same key act again on the next
				// press.
				if(cancelKey!=Key)
				{
					manageKey();
				}
			}
			if(Key == 0)
			{
				PressArrowhead = 0;
			}
			// GameSign is incremented once per paint, so this requests a collection every 200
			// frames.
			if(GameSign % 200 == 0)
			{
				System.gc();
			}
			break;
		}
			
	}
	
	// Key codes: -1/-2/-3/-4 up/down/left/right, -5 fire, -6/-7 left/right soft key, 48+n digit n
	public void manageKey()              
	{
	  	// Each case reads Key, which Logic has just set; cancelKey is updated after the switch
	  	// whatever the status.
	  	switch(getStatus())
		{          
		
			case MAIN_MENU:
				// MenuChoose wraps both ways over 0..MenuMax-1. PressArrowhead picks the pressed
				// frame of the matching arrow until the key reads 0.
				if(Key == MainCanvas.KEY_LEFT||Key==KEY_NUM4)
				{
					MenuChoose--;	
					if(MenuChoose < 0)
					MenuChoose = (byte)(MenuMax - 1);
				    PressArrowhead = 1;
				}
                if(Key == MainCanvas.KEY_RIGHT||Key==KEY_NUM6)
				{
                	MenuChoose++;	
					if(MenuChoose > MenuMax - 1)
					MenuChoose = 0;
					PressArrowhead = 2;
				}
				if(Key == MainCanvas.KEY_FIRE||Key==KEY_NUM5)
				{						
						
				switch(MenuChoose)
				 {
				 	case 0:
				 		{
				 		// Entry 0 hands control to the game screen through MainCanvas; entry 5
				 		// ends the app by calling finish on MC.da.
				 		MC.setStatus(MainCanvas.GAMEING);
				 		}
				 	break;
				 	case 1:
				 		{	setStatus(HIGH_SCORES);
			 			}
			 	    break;
				 	case 2:
				 		{	setStatus(OPTIONS);
				 			OptionsChoose=0;
				 		}
		     	    break;
				 	case 3:
				 		{
				 		setStatus(ABOUT);
					
				 		}
			     	    break;
				 	case 4:
				 		{
				 		setStatus(HELP);
				
				 		}
			     	    break;
				 	case 5:
				 		{
				        MC.da.finish();
				 		}
			    	break;		    	
				 	default:
				 	break;
				 }	
					
				}
				break;
			case OPTIONS:
				if(Key==MainCanvas.KEY_UP||Key==KEY_NUM2)
				{
					OptionsChoose--;	
					if(OptionsChoose <0)
					{
						// Selection wraps over 0..2, the three OPTIONS entries; for example, up
						// from 0 goes to 2.
						OptionsChoose =(byte)( ImageStrArray[0].length-1);
					}
				}
				if(Key==MainCanvas.KEY_DOWN||Key==KEY_NUM8)
				{
					OptionsChoose++;	
					if(OptionsChoose > ImageStrArray[0].length-1)
					{
						OptionsChoose = 0;
					}
				}
				if(Key == MainCanvas.KEY_LEFT_SOFT||Key==MainCanvas.KEY_FIRE)
				{                    //0,1,2  0级别 // 声音开关 	//音量
					if(OptionsChoose == 0)
					{
						 setStatus(OPTIONS_LEVEL) ;
					     // Level is edited live on the level page, so its current value is saved
					     // first for cancel.
					     tempLevel=Level;
					    
					}else
					if(OptionsChoose == 1)
					{
						 setStatus(OPTIONS_MUSIC) ;
						 // Starts the sound page with the bar on the current setting: row 1 when
						 // music is on, row 2 when off.
						 if(MainCanvas.Music_OFFON)
						 {
						  OptionsChoose=1;
						 }else
						 {
						  OptionsChoose=2;
						 }
					}else
					if(OptionsChoose == 2)
					{
						 tempVolume=MainCanvas.Music_Volume;
						 setStatus(OPTIONS_VOLUME) ;
					}	
					
				}
				// Back to the main menu with the selection reset for the next visit.
				if(Key==MainCanvas.KEY_RIGHT_SOFT)
				{
					setStatus(MAIN_MENU);
					OptionsChoose = 0;
				}
				break;
			case HELP:
			    if(Key==MainCanvas.KEY_UP||Key==KEY_NUM2)
				{
					if(StrNonceRow>0)
					{
						StrNonceRow--;
					}
				}
				if(Key==MainCanvas.KEY_DOWN||Key==KEY_NUM8)
				{
					// Stops scrolling once the last line is at the bottom of the visible rows;
					// with 20 lines and MaxRow 8 the first visible row can reach 12.
					if(StrNonceRow<HelpVt.size()-MaxRow)
					{
						StrNonceRow++;
					}
				}
				
				if(Key==MainCanvas.KEY_RIGHT_SOFT)
				{
					setStatus(MAIN_MENU);
					StrNonceRow = 0;
				}
				break;
			case ABOUT:
				if(Key==MainCanvas.KEY_UP||Key==KEY_NUM2)
				{
					if(StrNonceRow>0)
					{
						StrNonceRow--;
					}
				}
				if(Key==MainCanvas.KEY_DOWN||Key==KEY_NUM8)
				{
					if(StrNonceRow<AboutVt.size()-MaxRow)
					{
						StrNonceRow++;
					}
				}
				if(Key==MainCanvas.KEY_RIGHT_SOFT)
				{
					setStatus(MAIN_MENU);
					StrNonceRow = 0;
				}
				break;
			case HIGH_SCORES:
				if(Key==MainCanvas.KEY_RIGHT_SOFT)
				{
					setStatus(MAIN_MENU);
				}
				break;
			case EXIT:
				 if(Key == MainCanvas.KEY_LEFT_SOFT||Key==MainCanvas.KEY_FIRE)	
				 {  	
					MC.da.finish();	
				  } 
				  if(Key==MainCanvas.KEY_RIGHT_SOFT)
				  {
					 setStatus(MAIN_MENU);
				  }
				  break;
			// OPTIONS_MUSIC can be entered from OPTIONS or from GAME_PAUSE; the selection wraps
			// within 1..2 only.
			case OPTIONS_MUSIC:
				    if(Key==MainCanvas.KEY_UP||Key==KEY_NUM2)
					{
						OptionsChoose--;	
						if(OptionsChoose <1)
						{
							OptionsChoose =2;
						}
					}
					if(Key==MainCanvas.KEY_DOWN||Key==KEY_NUM8)
					{
						OptionsChoose++;	
						if(OptionsChoose > 2)
						{
							OptionsChoose = 1;
						}
					}
					if(Key == MainCanvas.KEY_LEFT_SOFT||Key==MainCanvas.KEY_FIRE)
					{
						if(OptionsChoose ==1)
						{
							  MainCanvas.Music_OFFON=true;
						}else
						{
							  MainCanvas.Music_OFFON=false;
							   
						}	
						 
						 // Confirming or cancelling leaves the selection on row 1. It returns to
						 // the pause menu while a game canvas exists (MC.BC not null), otherwise
						 // to OPTIONS.
						 OptionsChoose=1;
						 
						  if(MC.BC!=null)
						  {
							  setStatus(MainMenuCanvas.GAME_PAUSE); 
						  }else
						  {
							  setStatus(MainMenuCanvas.OPTIONS);   
						  }
					}
					
				    if(Key==MainCanvas.KEY_RIGHT_SOFT)
					{
						OptionsChoose=1;
						if(MC.BC!=null) 
						{
							setStatus(MainMenuCanvas.GAME_PAUSE);
						}
						else
						{
							setStatus(MainMenuCanvas.OPTIONS);   
						}
					}
				break;
			// Level is clamped to 0..MaxLevel. Confirming keeps the edited value and cancelling
			// restores tempLevel.
			case OPTIONS_LEVEL:
				
				if(Key==MainCanvas.KEY_LEFT||Key==KEY_NUM2)
				{
					Level--;	
					if(Level < 0)
					{
						Level = 0;
					}
				}	
				if(Key==MainCanvas.KEY_RIGHT||Key==KEY_NUM6)
				{
					Level++;	
					if(Level > MaxLevel)
					{
						Level = MaxLevel;
					}
				}
				
				 if(Key==MainCanvas.KEY_RIGHT_SOFT)
				 {                    
					    Level=tempLevel;
					    
						setStatus(MainMenuCanvas.OPTIONS);   
							
				 }
				 if(Key == MainCanvas.KEY_LEFT_SOFT||Key==MainCanvas.KEY_FIRE)	
				 {   
					 	setStatus(MainMenuCanvas.OPTIONS) ;
				
				 } 
				 break;
			// Keys step the volume by 10 within 0..120, while taps step by 20; the value is
			// written straight to MainCanvas.Music_Volume.
			case OPTIONS_VOLUME:
					if(Key==MainCanvas.KEY_LEFT||Key==KEY_NUM2)
					{
						MainCanvas.Music_Volume-=10;	
						if(MainCanvas.Music_Volume < 0)
						{
							MainCanvas.Music_Volume = 0;
						}
					}	
					if(Key==MainCanvas.KEY_RIGHT||Key==KEY_NUM6)
					{
						MainCanvas.Music_Volume+=10;	
						if(MainCanvas.Music_Volume > 120)
						{
							MainCanvas.Music_Volume =120;
						}
					}
				 
				 
				 if(Key == MainCanvas.KEY_LEFT_SOFT||Key==MainCanvas.KEY_FIRE)	
				 {   
					 	setStatus(MainMenuCanvas.OPTIONS) ;
				
				 } 
				 break;
			// Pause menu rows: 0 resumes, 1 opens the sound page, 2 quits to the main menu. The
			// right soft key also resumes.
			case GAME_PAUSE:
				
				 if(Key==MainCanvas.KEY_UP||Key==KEY_NUM2)
				 {
					OptionsChoose--;	
					if(OptionsChoose <0)
					{
						OptionsChoose =(byte)( ImageStrArray[2].length-1);
					}
				 }
				 if(Key==MainCanvas.KEY_DOWN||Key==KEY_NUM8)
				 {
					OptionsChoose++;	
					if(OptionsChoose > ImageStrArray[2].length-1)
					{
						OptionsChoose = 0;
					}
				 }
				 
				 if(Key == MainCanvas.KEY_LEFT_SOFT||Key==MainCanvas.KEY_FIRE)	
				 {   
						if(OptionsChoose==0)
						{
							MC.BC.setStatus(BeeyaaCanvas.GAMEING);
							MC.setStatus(MainCanvas.GAMEING) ;
						}else
						if(OptionsChoose==1)
						{	
							// Sets the title row to the Options entry so the sound page shows that
							// heading, then preselects the current sound state.
							MenuChoose=2;
							if(MainCanvas.Music_OFFON)
							{
								OptionsChoose=1;
							}else
							{
								OptionsChoose=2;
							}
							setStatus(MainMenuCanvas.OPTIONS_MUSIC) ; 
						}	
						else
						if(OptionsChoose==2)
						{	
							// Quitting resets the frame counter, selection and Level and sends the
							// menu back through LOAD_RES before the main menu. It also sets the
							// game canvas status to EXIT.
							GameSign=0;
							OptionsChoose=0;
							Level=0;
							MC.setStatus(MainCanvas.MAIN_MENU);
							MC.MMC.setStatus(MainMenuCanvas.LOAD_RES);
							MC.BC.setStatus(BeeyaaCanvas.EXIT);
						}
	
					}
				 if(Key==MainCanvas.KEY_RIGHT_SOFT)
				 {
					 		OptionsChoose=0;
							 MC.setStatus(MainCanvas.GAMEING);
					 	    MC.BC.setStatus(BeeyaaCanvas.GAMEING)	;
				 }
				
				 
				 break;

		}
		cancelKey=Key;
		
	}	

	/**
	 * Y of the first option row as last drawn by paint, used by pp to work out which row was
	 * tapped; -1 until an options-style screen has been drawn.
	 */
	int optY=-1;
	/**
	 * Y where the current drag last scrolled a line in HELP or ABOUT; -1 while no touch is active.
	 */
	int sy=-1;
	/**
	 * Handles a touch press at (px,py), either by sending a key code to cv.keyPressed or by
	 * changing state directly, then requests a redraw.
	 */
	public  void pp(MainCanvas cv,int px,int py)
	{
		// Soft-key images hold two frames stacked vertically, so one frame is half the height. The
		// hit box spans from 1.5 frames above the bottom edge, at the left corner for the left key
		// and the right corner for the right key. Returning early keeps a soft-key tap from also
		// hitting the menu under it.
		if(LeftSoftIm!=null)
		{
			int w,h;
			int x,y;
			w=LeftSoftIm.getWidth();
			h=LeftSoftIm.getHeight()/2;
			x=0;
			y=ScreenH-h*3/2;
			if(px>x&&px<x+w&&py>y&&py<y+h*2)
			{
				cv.keyPressed(MainCanvas.KEY_LEFT_SOFT);
				return;
			}		
			x=ScreenW-w;
			if(px>x&&px<x+w&&py>y&&py<y+h*2)
			{
				cv.keyPressed(MainCanvas.KEY_RIGHT_SOFT);
				return;
			}
		}
		if(getStatus()==MAIN_MENU)
		{
			int w,h;
			int x,y;
			w=MenuStr.getWidth();
			h=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-w/2;
			y=MainMenuStrY;
			// Inside the band around the title row, a tap on the title fires the entry and taps
			// left or right of it step the selection.
			if(py>y-h&&py<y+h*2)
			{
				if(px>x&&px<x+w)
				{
					cv.keyPressed(MainCanvas.KEY_FIRE);
				}else
				if(px<x)
				{
					cv.keyPressed(MainCanvas.KEY_LEFT);
				}else
				if(px>x+w)
				{
					cv.keyPressed(MainCanvas.KEY_RIGHT);
				}
			}
		}else
		if(getStatus()==OPTIONS)
		{
			int w,h;
			int x,y;
			// Each row's pitch is one ImageStr row (height/7) plus the gap. For example, a strip
			// 280 high gives rows of 40, plus 35 is a pitch of 75; with optY 100 the band starts
			// at 83, and a tap at y 200 gives (200-83)/75 = 1.
			h=ImageStr.getHeight()/7+OPTIONS_Clearance;
			w=ImageStr.getWidth()/2;
			x=ScreenW/2-w/2;
			y=optY-OPTIONS_Clearance/2;
			if(px>x&&px<x+w&&py>y&&py<y+h*3)
			{
				// The first tap on a row only selects it; a tap on the row that is already
				// selected fires it.
				if(OptionsChoose==(py-y)/h)
				{
					cv.keyPressed(MainCanvas.KEY_FIRE);
				}else
				OptionsChoose=(byte)((py-y)/h);
			}
		}else
		if(getStatus()==OPTIONS_LEVEL)
		{
			// The screen's centre line splits the band: taps on the left lower the level and taps
			// on the right raise it.
			int w=Number.getWidth()/10;
			int h=Number.getHeight()*2;
			int x=ScreenW/2;
			int y=ScreenH/2+ScreenH/5-ChooseSetting.getHeight()/2-h/4;
			if(px<x&&py>y&&py<y+h)
			{
				cv.keyPressed(MainCanvas.KEY_LEFT);
			}
			if(px>x&&py>y&&py<y+h)
			{
				cv.keyPressed(MainCanvas.KEY_RIGHT);
			}
		}else
		if(getStatus()==OPTIONS_MUSIC)
		{
			int w,h;
			int x,y;
			h=ImageStr.getHeight()/7+OPTIONS_Clearance;
			w=ImageStr.getWidth()/2;
			x=ScreenW/2-w/2;
			y=optY-OPTIONS_Clearance/2;
			// The band starts one row pitch lower, so only rows 1 and 2, the on and off choices,
			// can be tapped.
			if(px>x&&px<x+w&&py>y+h&&py<y+h*3)
			{
				if(OptionsChoose==(py-y)/h)
				{
					cv.keyPressed(MainCanvas.KEY_FIRE);
				}else
				OptionsChoose=(byte)((py-y)/h);
			}
		}else
		if(getStatus()==OPTIONS_VOLUME)
		{
			int w,h,t;
			int x,y;
			h=VolumeIm.getHeight()/2;
			w=VolumeIm.getWidth();
			x=ScreenW/2-w*3;
			y=ScreenH/2-h;
			// The bar is six cells wide. A tap on a cell sets volume to (cell+1)*20, so cell 0
			// gives 20 and cell 5 gives 120. Taps left or right of the bar step by 20 within
			// 0..120.
			if(py>y&&py<y+h*3)
			{
				if(px>x&&px<x+w*6)
				{
					// t is the cell index 0..5; the post-increment in the test makes it 1..6
					// before it is multiplied.
					t=(px-x)/w;
					if(t++>=0&&t<=6)
					{
						MainCanvas.Music_Volume=t*20;
					}
				}else
				if(px<x)
				{
					MainCanvas.Music_Volume-=20;
					if(MainCanvas.Music_Volume<0)
					{
						MainCanvas.Music_Volume=0;
					}
				}else
				if(px>x+w*6)
				{
					MainCanvas.Music_Volume+=20;
					if(MainCanvas.Music_Volume>120)
					{
						MainCanvas.Music_Volume=120;
					}
				}
			}
		}else
		if(getStatus()==ABOUT||getStatus()==HELP)
		{
			// Only records the starting Y; pd does the scrolling as the finger moves.
			sy=py;
		}else
		if(getStatus()==GAME_PAUSE)
		{
			int w,h;
			int x,y;
			h=ImageStr.getHeight()/7+OPTIONS_Clearance;
			w=ImageStr.getWidth()/2;
			x=ScreenW/2-w/2;
			y=optY-OPTIONS_Clearance/2;
			if(px>x&&px<x+w&&py>y&&py<y+h*3)
			{
				if(OptionsChoose==(py-y)/h)
				{
					cv.keyPressed(MainCanvas.KEY_FIRE);
				}else
				OptionsChoose=(byte)((py-y)/h);
			}
		}
		cv.postInvalidate();
	}
	
	/**
	 * Handles a drag to (px,py). In HELP and ABOUT it scrolls by lines, and on the volume page it
	 * sets the volume from the cell under the finger.
	 */
	public  void pd(MainCanvas cv,int px,int py)
	{
		int t,i;
		// One scroll step equals one drawn line height, the same textSize+1 that paint advances
		// by.
		int h=Func.textSize+1;
		if(getStatus()==ABOUT||getStatus()==HELP)
		{
			if(sy!=-1)
			{
				if(getStatus()==HELP)
				{
					i=HelpVt.size();
				}else
				{
					i=AboutVt.size();
				}
				// Dragging down by more than a line scrolls back one row and moves sy by a line,
				// so a long drag scrolls several rows over successive events.
				if(py-sy>h)
				{
					if(StrNonceRow>0)
					{	
						StrNonceRow--;
					}
					sy+=h;
				}else
				if(py-sy<-h)
				{
					// The drag limit allows the first visible row to go two rows further than the
					// key limit in manageKey.
					if(StrNonceRow<i-MaxRow+2)
					{
						StrNonceRow++;
					}
					sy-=h;
				}
			}
		}else
		if(getStatus()==OPTIONS_VOLUME)
		{
			if(VolumeIm!=null)
			{
				h=VolumeIm.getHeight()/2;
				int w=VolumeIm.getWidth();
				int x=ScreenW/2-w*3;
				int y=ScreenH/2-h;
				if(py>y&&py<y+h*3)
				{
					// Java division truncates toward zero, so a drag less than one cell width left
					// of the bar also counts as cell 0 and gives volume 20.
					t=(px-x)/w;
					if(++t>0&&t<=6)
					{
						MainCanvas.Music_Volume=t*20;
					}
				}
			}
		}
		cv.postInvalidate();
	}
	
	/**
	 * Ends the touch so the next drag in HELP or ABOUT must start with a new press.
	 */
	public  void pr(MainCanvas cv,int px,int py)
	{
		sy=-1;
		cv.postInvalidate();
	}
	
	/**
	 * Clears the screen to white and draws the two loading images with a 12-pixel progress bar
	 * between them; returns the result of MainCanvas.drawPlan for progress sign.
	 */
	public boolean drawLoading(Canvas g,int sign)
	{
		int x,y;
		boolean bo;
		MainCanvas.setClip(g,0,0,ScreenW,ScreenH);
		MainCanvas.setColor(MainCanvas.pa,0xffffffff);
		MainCanvas.fillRect(g,0,0,ScreenW,ScreenH);
		Loading1=Func.crtImg(Loading1,MC.da,R.drawable.loading1);
		Loading2=Func.crtImg(Loading2,MC.da,R.drawable.loading2);
		x=ScreenW/2-Loading1.getWidth()/2;
		y=ScreenH/2-Loading1.getHeight();
		MainCanvas.drawImage(g,Loading1,x,y,0);
		y=ScreenH/2+5;
		bo=MainCanvas.drawPlan(g,x,y,Loading1.getWidth(),12,sign);
		y+=12;
		x=ScreenW/2-Loading2.getWidth()/2;
		MainCanvas.drawImage(g,Loading2,x,y,0);
		return bo;
	}
	
	/**
	 * Sets default layout offsets, which are the h4 layout, then overrides some of them for h1, h2
	 * and h3; sizeEvent makes ScreenH one of the four.
	 */
	@Override
	public void MatchingScreen(int w, int h)
	{
		MenuSetting1Y=45;
		MenuStrY=60;
		MainMenuY=0;
		
		MainMenuAct2X=200;
		MainMenuAct2Y=50;
		
		MainMenuAct1X=200;
		ChooseBarY=80;
		OPTIONS_Clearance=35;
		TriangleW=20;
		TriangleH=16;
		MenuSettingH=39;
		MenuSettingW=25;
		MainMenuStrY=230;
		if(h==MC.da.h1)
		{
			MenuStrY=30;
			MenuSetting1Y=15;
		    MainMenuAct2X=204;
			MainMenuAct2Y=30;
			MainMenuStrY=195;
		}else
		if(h==MC.da.h2)
		{
			MainMenuAct2X=204;
			MainMenuAct2Y=42;
			MainMenuStrY=210;
		}else
		if(h==MC.da.h3)
		{
			MainMenuAct2X=204;
			MainMenuAct2Y=30;
			MainMenuStrY=230;
		}
		
	}

	/**
	 * Loads the menu bitmaps once, guarded by MainMenu being null. The background images are
	 * chosen to match the screen height, one of MC.da.h1..h4.
	 */
	@Override
	public void loadRes()
	{
		if(MainMenu==null)
		{
			if(ScreenH==MC.da.h4)
			{
				MainMenu=Func.crtImg(MainMenu,MC.da,R.drawable.mainmenu);
				
			}else
			if(ScreenH==MC.da.h3)
			{
				MainMenu=Func.crtImg(MainMenu,MC.da,R.drawable.mainmenu533);
				
			}else
			if(ScreenH==MC.da.h2)
			{
				MainMenu=Func.crtImg(MainMenu,MC.da,R.drawable.mainmenu480);
				
			}else
			if(ScreenH==MC.da.h1)
			{
				MainMenu=Func.crtImg(MainMenu,MC.da,R.drawable.mainmenu427);
				
			}
			
		   if(ScreenH==MC.da.h4)
			{
			   MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting);
				
			}else
			if(ScreenH==MC.da.h3)
			{
				MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting533);
				
			}else
			if(ScreenH==MC.da.h2)
			{
				MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting480);
				
			}else
			if(ScreenH==MC.da.h1)
			{
				MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting427);
				
			}
		   MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting);
		   // Screens no taller than h2 get the menusetting2 panel; taller ones get menusetting1.
		   if(ScreenH<=MC.da.h2)
			{
			   MenuSetting1=Func.crtImg(MenuSetting1,MC.da,R.drawable.menusetting2);
				
			}else
			{
				MenuSetting1=Func.crtImg(MenuSetting1,MC.da,R.drawable.menusetting1);
				
			}
			 MainMenuAct2=Func.crtImg(MainMenuAct2,MC.da,R.drawable.mainmenuact2);
			 MainMenuChooseArrowhead=Func.crtImg(MainMenuChooseArrowhead,MC.da,R.drawable.mainmenuarr);
			 MenuStr=Func.crtImg(MenuStr,MC.da,R.drawable.menustr);
			 ChooseSetting=Func.crtImg(ChooseSetting,MC.da,R.drawable.choosesetting);
			 ImageStr=Func.crtImg(ImageStr,MC.da,R.drawable.imagestr);
			 LeftSoftIm=Func.crtImg(LeftSoftIm,MC.da,R.drawable.softl);
			 RightSoftIm=Func.crtImg(RightSoftIm,MC.da,R.drawable.softr);
			 ChooseBar=Func.crtImg(ChooseBar,MC.da,R.drawable.choosebar);
		}
	
		
		
	}
	public void setFont(int w, int h)
	{
		
	}
	

	public void SystemGc()
	{
	
	}

	/**
	 * Draws the current status into g and ends by advancing GameSign, the counter used for
	 * animation timing and the collection in Logic.
	 */
	@Override
	public void paint()
	{

		int x,y;
		int w,h;
		int t,i;
		MainCanvas.setClip(g,0,0,ScreenW,ScreenH);
		
		
		switch(getStatus())
		{
		case LOAD_RES:
			{
			  // The progress passed to drawLoading grows by 7 per frame. Once it reports done, the
			  // menu opens with keys unlocked and the frame counter reset.
			  if(drawLoading(g,GameSign*7))
				{
					setStatus(MAIN_MENU);
					GameSign=0;
					keyLock=false;
				}
			  loadRes();
			}
			break;
		case MAIN_MENU:
			{
			int mw,mh;
			x=ScreenW/2-MainMenu.getWidth()/2;
			
			y=MainMenuY;
			MainCanvas.drawImage(g,MainMenu,x,y,0);
			
			mw=MenuStr.getWidth();
			mh=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-mw/2;
			y=MainMenuStrY;
			// MenuStr is a vertical strip of MenuMax titles. Clipping to one row and shifting the
			// strip up by MenuChoose rows shows only the selected title; for example, with rows 30
			// high, entry 2 is drawn at y-60.
			MainCanvas.setClip(g,x,y,mw,mh);
			MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*mh,0);
	 		
			
			// The arrow image holds four frames side by side. The left arrow shows frame 0, or
			// frame 2 when pressed; the right arrow shows frame 1, or frame 3 when pressed.
			w=MainMenuChooseArrowhead.getWidth()/4;
			h=MainMenuChooseArrowhead.getHeight();
			
			x=x-w-16;
			
			y=y+mh/2-h/2;
			MainCanvas.setClip(g,x,y,w,h);
			if(PressArrowhead==1)
			{
				MainCanvas.drawImage(g,MainMenuChooseArrowhead,x-w*2,y,0);
			}else
			{
				MainCanvas.drawImage(g,MainMenuChooseArrowhead,x,y,0);
			}
			
			// Moves from the left arrow across the title to the right arrow, keeping a 16-pixel
			// gap on each side.
			x=x+w+mw+32;
			MainCanvas.setClip(g,x,y,w,h);
		
			if(PressArrowhead==2)
			{
			MainCanvas.drawImage(g,MainMenuChooseArrowhead,x-w*3,y,0);
			}else
			{
				MainCanvas.drawImage(g,MainMenuChooseArrowhead,x-w*1,y,0);
			}
			w=MainMenuAct2.getWidth()/3;
			h=MainMenuAct2.getHeight();
		    x=MainMenuAct2X;
			y=MainMenuAct2Y;
			MainCanvas.setClip(g,x,y,w,h);
				// Advances the three-frame animation every sixth frame, wrapping from 2 back to 0.
				if(GameSign%6==0)
				{
				ActCount++;
				ActCount=ActCount>2?0:ActCount;
				}
			MainCanvas.drawImage(g,MainMenuAct2,x-ActCount*w,y,0);
			
			}
			break;
		case EXIT:
			{
			Exit=Func.crtImg(Exit,MC.da,R.drawable.exit);
			MainCanvas.drawImage(g,MenuSetting,0,0,0);
			x=ScreenW/2-Exit.getWidth()/2;
			y=ScreenH/2-Exit.getHeight()/2;
			MainCanvas.drawImage(g,Exit,x,y,0);
			MainCanvas.drawKeySoft(g,true,LeftSoftIm,RightSoftIm,0,0);
			}
			break;
		case HIGH_SCORES:
		{
			int strRow,sw;
			// The stored table is read on the first frame of this screen only.
			if(!istaxisScore)
			{
				readGameData();
				istaxisScore=true;
			}
			MainCanvas.drawImage(g,MenuSetting,0,0,0);
			x=ScreenW/2-MenuSetting1.getWidth()/2;
			int Sx=x;
			y=MenuSetting1Y;
			MainCanvas.setFullClip(g);
			MainCanvas.drawImage(g,MenuSetting1,x,y,0);
			w=MenuStr.getWidth();
			h=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-w/2;
			 y=y+5;
			MainCanvas.setClip(g,x,y,w,h);
			MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*h,0);
			
			 MainCanvas.setFullClip(g);
			 MainCanvas.setColor(MainCanvas.tpa,0xff000000);
			x=Sx;
			
		 	 y=y+h+2;
		 	 // Splits the width inside the panel's margins into three equal columns; each heading
		 	 // and cell is centred in its column by its measured text width.
		 	 t=(ScreenW-x*2)/3;
		 	for(i=0;i<GameScoreSign.length;i++)
		 	{
		 		w=(int)MainCanvas.tpa.measureText(GameScoreSign[i]);
		 		 x=(i)*t+Sx+t/2-w/2;
		 		 MainCanvas.drawString(g,GameScoreSign[i],x,y,0);
		 	}	
		 	
			// Text rows fit the panel height minus the title row and its 5-pixel offset, the
			// heading line and the space kept for the two scroll triangles.
			h=MenuSetting1.getHeight()-(h+5)-((Func.textSize+2))-(TriangleH*2+2);
			w=MenuSetting1.getWidth();
			MaxRow=h/(Func.textSize);
			y=y+Func.textSize;	
			// Draws rows StrNonceRow up to the smaller of StrNonceRow+MaxRow and the table size,
			// so a short panel shows a window of the ten entries.
			if(MaxRow+StrNonceRow>GameScore.length)
			{
				strRow=GameScore.length;
			}else
			{
				strRow=MaxRow+StrNonceRow;
			}
		 	
		 	for(i=StrNonceRow;i<strRow;i++)
		 	{
		 		// Highlights the row where taxisScore placed the player's score.
		 		if(i==UserScoreNo)
		 		{
		 		 MainCanvas.setColor(MainCanvas.pa,0xff00ff00);
				 MainCanvas.fillRect(g,Sx,y,w-2,Func.textSize);
		 		}
		 		MainCanvas.setColor(MainCanvas.tpa,0xffff0000);
		 		sw=(int)MainCanvas.tpa.measureText((i+1)+"");
		 		 x=Sx+t/2-sw/2;
		 		MainCanvas.drawString(g,(i+1)+"",x,y,0);
		 		sw=(int)MainCanvas.tpa.measureText(GameScoreName[i]);
		 		 x=Sx+t+t/2-sw/2;
		 		MainCanvas.drawString(g,GameScoreName[i],x,y,0);
		 		sw=(int)MainCanvas.tpa.measureText(GameScore[i]+"");
		 		 x=t*2+Sx+t/2-sw/2;
		 		MainCanvas.drawString(g,GameScore[i]+"",x,y,0);
		 		y+=Func.textSize+1;
		 	}
		 	MainCanvas.drawKeySoft(g,MainCanvas.KeyStyle,LeftSoftIm,RightSoftIm,-1,0);
		}
			break;
		case OPTIONS:
			int clearance=OPTIONS_Clearance;
			MainCanvas.drawImage(g,MenuSetting,0,0,0);
			w=MenuStr.getWidth();
			h=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-w/2;
			y=MenuStrY;
			MainCanvas.setClip(g,x,y,w,h);
			MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*h,0);
			 x=ScreenW/2-ChooseSetting.getWidth()/2;
			 y=ScreenH/2-ChooseSetting.getHeight()/2;
			 MainCanvas.setFullClip(g);
			MainCanvas.drawImage(g,ChooseSetting,x,y,0);
			w=ChooseBar.getWidth();
			// The selection bar sits at OptionsChoose row pitches below the first row, half a gap
			// above it. For example, with pitch 75, row 2 is drawn 150 lower.
			y=y+ChooseBarY-clearance/2;
			x=ScreenW/2-w/2;
			h=ImageStr.getHeight()/7;
			MainCanvas.drawImage(g,ChooseBar,x,y+OptionsChoose*(clearance+h),0);
			w=ImageStr.getWidth()/2;
			x=ScreenW/2-w/2;
		 	y=y+ChooseBar.getHeight()/2-h/2;
		 	// Stores the first row's Y for pp, which hit-tests taps against this frame's layout.
		 	optY=y;
		 		
				for(i=0;i<ImageStrArray[0].length;i++)
				{
					
					boolean bo=false;
					if(i==OptionsChoose)
					{
						bo=true;
					}
					// The flag is true only for the selected row.
					MainCanvas.drawImageStr(g,ImageStr, x, y,7,ImageStrArray[0][i],bo);
					
					y+=clearance+h;
				}
	
				MainCanvas.drawKeySoft(g,MainCanvas.KeyStyle,LeftSoftIm,RightSoftIm,0,0);
			break;
		case HELP:
		{
			int x0,y0,w0,h0;
			MainCanvas.drawImage(g,MenuSetting,0,0,0);
			x=ScreenW/2-MenuSetting1.getWidth()/2;
			 x0=x;
			y=MenuSetting1Y;
			MainCanvas.setFullClip(g);
			MainCanvas.drawImage(g,MenuSetting1,x,y,0);
			w=MenuStr.getWidth();
			h=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-w/2;
			 y=y+5;
			MainCanvas.setClip(g,x,y,w,h);
			MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*h,0);
			
			
			x=x0+8;
			y=y+h;
			w=MenuSetting1.getWidth()-5;
			h=MenuSetting1.getHeight()-(h+5)-((TriangleH*2+2));
			// The help text is wrapped to the panel width once and cached, so the text is not
			// re-wrapped on later frames.
			if(HelpVt==null)
		 	HelpVt=Func.getSubsection(HelpStr,w," ");
		 	// HELP keeps one row fewer than ABOUT does for the same panel height.
		 	MaxRow=h/(Func.textSize+2)-1;
		 	if(MaxRow+StrNonceRow>=HelpVt.size())
		 	{
		 		t=HelpVt.size();
		 	}else
		 	{
		 		t=MaxRow+StrNonceRow;
		 	}
	 		String s;
	 	
			 MainCanvas.setFullClip(g);
			 MainCanvas.setColor(MainCanvas.tpa,0xff000000);
	 		for(i=StrNonceRow;i<t;i++)
	 		{
	 			s=HelpVt.elementAt(i);
	 			
	 			MainCanvas.drawString(g,s,x,y,0);
	 			y+=Func.textSize+1;
	 		}
	 		
	 		w0=TriangleW;
			h0=TriangleH;
			x0=ScreenW/2-w0/2;
		 	// The up triangle appears once scrolled down. The down triangle appears whenever the
		 	// text has more lines than MaxRow, whatever the scroll position.
		 	if(StrNonceRow>0)
		 	{
		 		y0=MenuSetting1Y+MenuSetting1.getHeight()-h0*2-6;
		 		
		 		MainCanvas.drawTriangle(g,x0,y0,w0,h0,0xffff0000,2);
		 	}
		 	if(MaxRow<HelpVt.size())
		 	{
		 		y0=MenuSetting1Y+MenuSetting1.getHeight()-h0-4;
		 		
		 		MainCanvas.drawTriangle(g,x0,y0,w0,h0,0xffff0000,3);
		 	}
		 	MainCanvas.drawKeySoft(g,MainCanvas.KeyStyle,LeftSoftIm,RightSoftIm,-1,0);
		}
			break;
			
		case ABOUT:
		{
			int x0,y0,w0,h0;
			MainCanvas.drawImage(g,MenuSetting,0,0,0);
			x=ScreenW/2-MenuSetting1.getWidth()/2;
			 x0=x;
			y=MenuSetting1Y;
			MainCanvas.setFullClip(g);
			MainCanvas.drawImage(g,MenuSetting1,x,y,0);
			w=MenuStr.getWidth();
			h=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-w/2;
			 y=y+5;
			MainCanvas.setClip(g,x,y,w,h);
			MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*h,0);
			y=y+h;
			x=x0+8;
			w=MenuSetting1.getWidth()-5;
			h=MenuSetting1.getHeight()-(h+5)-((TriangleH*2+2));
			if(AboutVt==null)
		 	AboutVt=Func.getSubsection(AboutStr,w," ");
		 	// Rows are counted at textSize+2 while lines are drawn textSize+1 apart, which leaves
		 	// a little spare space at the bottom.
		 	MaxRow=h/(Func.textSize+2);
		 	if(MaxRow+StrNonceRow>=AboutVt.size())
		 	{
		 		t=AboutVt.size();
		 	}else
		 	{
		 		t=MaxRow+StrNonceRow;
		 	}
	 		String s;
	 	
			 MainCanvas.setFullClip(g);
			 MainCanvas.setColor(MainCanvas.tpa,0xff000000);
	 		for(i=StrNonceRow;i<t;i++)
	 		{
	 			s=AboutVt.elementAt(i);
	 			
	 			MainCanvas.drawString(g,s,x,y,0);
	 			y+=Func.textSize+1;
	 		}
	 		
	
			MainCanvas.setFullClip(g);
	 		w0=TriangleW;
			h0=TriangleH;
			x0=ScreenW/2-w0/2;
		 	if(StrNonceRow>0)
		 	{
		 		y0=MenuSetting1Y+MenuSetting1.getHeight()-h0*2-6;
		 		
		 		MainCanvas.drawTriangle(g,x0,y0,w0,h0,0xffff0000,2);
		 	}
		 	if(MaxRow<AboutVt.size())
		 	{
		 		y0=MenuSetting1Y+MenuSetting1.getHeight()-h0-4;
		 		
		 		MainCanvas.drawTriangle(g,x0,y0,w0,h0,0xffff0000,3);
		 	}
		 	MainCanvas.drawKeySoft(g,MainCanvas.KeyStyle,LeftSoftIm,RightSoftIm,-1,0);
		}
			break;

		case OPTIONS_MUSIC:
			
		    clearance=OPTIONS_Clearance;
			MainCanvas.drawImage(g,MenuSetting,0,0,0);
			w=MenuStr.getWidth();
			h=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-w/2;
			y=MenuStrY;
			MainCanvas.setClip(g,x,y,w,h);
			MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*h,0);
			 x=ScreenW/2-ChooseSetting.getWidth()/2;
			 y=ScreenH/2-ChooseSetting.getHeight()/2;
			 MainCanvas.setFullClip(g);
			MainCanvas.drawImage(g,ChooseSetting,x,y,0);
			w=ChooseBar.getWidth();
			y=y+ChooseBarY-clearance/2;
			x=ScreenW/2-w/2;
			h=ImageStr.getHeight()/7;
			// On this page OptionsChoose is 1 or 2, so the bar sits on the second or third drawn
			// row; the first row of ImageStrArray[1] is never selected.
			MainCanvas.drawImage(g,ChooseBar,x,y+OptionsChoose*(clearance+h),0);
			
			w=ImageStr.getWidth()/2;
			x=ScreenW/2-w/2;
		 	y=y+ChooseBar.getHeight()/2-h/2;
		 	 optY=y;
		 		
				for(i=0;i<ImageStrArray[1].length;i++)
				{
					
					boolean bo=false;
					if(i==OptionsChoose)
					{
						bo=true;
					}
					MainCanvas.drawImageStr(g,ImageStr, x, y,7,ImageStrArray[1][i],bo);
					
					y+=clearance+h;
				}
	
				MainCanvas.drawKeySoft(g,MainCanvas.KeyStyle,LeftSoftIm,RightSoftIm,0,0);
			break;
			
		case OPTIONS_LEVEL:
		{
			int w1,ax,aw;
			Number=Func.crtImg(Number,MC.da,R.drawable.levelnum);
			Arrowhead_Small=Func.crtImg(Arrowhead_Small,MC.da,R.drawable.arrowsmall);
			
			MainCanvas.drawImage(g,MenuSetting,0,0,0);
			w=MenuStr.getWidth();
			h=MenuStr.getHeight()/MenuMax;
			x=ScreenW/2-w/2;
			y=MenuStrY;
			MainCanvas.setClip(g,x,y,w,h);
			MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*h,0);
			 x=ScreenW/2-ChooseSetting.getWidth()/2;
			 y=ScreenH/2-ChooseSetting.getHeight()/2;
			 MainCanvas.setFullClip(g);
			MainCanvas.drawImage(g,ChooseSetting,x,y,0);
			 
			w=ImageStr.getWidth()/2;
			h=ImageStr.getHeight()/7;
			x=ScreenW/2-w/2;
			y=y+ScreenH/10;
			MainCanvas.drawImageStr(g,ImageStr, x, y,7,1,false);
			
			w1=Number.getWidth()/10;
			x=ScreenW/2;
			ax=x;
			y=y+ScreenH/10;
			MainCanvas.drawStep(g,Number, Level,x,y);
			
    		aw=Arrowhead_Small.getWidth()/2;
        	h=Arrowhead_Small.getHeight();
        	// Puts the arrows clear of the level digits. The number is one digit wide below level
        	// 10 and two from 10 on; with digits 20 wide, level 12 is offset 20 each side plus the
        	// arrow width and a 10-pixel gap.
        	ax=ax-w1/2*(Level/10+1)-aw-10;
        	y=y+Number.getHeight()/2-h/2;
        	MainCanvas.setClip(g,ax,y,aw,h);
        	MainCanvas.drawImage(g,Arrowhead_Small,ax,y,0);
        	
    		x=x+w1/2*(Level/10+1)+10;
        	MainCanvas.setClip(g,x,y,aw,h);
        	MainCanvas.drawImage(g,Arrowhead_Small,x-aw,y,0);
			

			MainCanvas.drawKeySoft(g, MainCanvas.KeyStyle, LeftSoftIm, RightSoftIm,0, 0);
		}
			break;
		case OPTIONS_VOLUME:
				VolumeIm=Func.crtImg(VolumeIm,MC.da,R.drawable.volume);
				Arrowhead_Small=Func.crtImg(Arrowhead_Small,MC.da,R.drawable.arrowsmall);
				MainCanvas.drawImage(g,MenuSetting,0,0,0);
				w=MenuStr.getWidth();
				h=MenuStr.getHeight()/MenuMax;
				x=ScreenW/2-w/2;
				y=MenuStrY;
				MainCanvas.setClip(g,x,y,w,h);
				MainCanvas.drawImage(g,MenuStr,x,y-MenuChoose*h,0);
				 x=ScreenW/2-ChooseSetting.getWidth()/2;
				 y=ScreenH/2-ChooseSetting.getHeight()/2;
				 MainCanvas.setFullClip(g);
				MainCanvas.drawImage(g,ChooseSetting,x,y,0);
		
				
				w=ImageStr.getWidth()/2;
				x=ScreenW/2-w/2;
				y=y+ScreenH/10;
				MainCanvas.drawImageStr(g,ImageStr, x, y,7,0,false);
				
				w=VolumeIm.getWidth();
				 h=VolumeIm.getHeight()/2;
				 x=ScreenW/2-w*6/2;
				 int ax=x;
				
				 y=y+ScreenH/20+ImageStr.getHeight()/7;
				
				 // Each of the six cells stands for 20 volume. For example, volume 70 gives 3
				 // cells drawn from the lower frame of VolumeIm and 3 from the upper.
				 i=MainCanvas.Music_Volume/20;
				 
				 for(int j=0;j<6;j++)
				 {
					 if(j<i)
					 {
						 MainCanvas.setClip(g,x,y,w,h);
						 MainCanvas.drawImage(g,VolumeIm,x,y-h,0);
					 }else
					 {
						 MainCanvas.setClip(g,x,y,w,h);
						 MainCanvas.drawImage(g,VolumeIm,x,y,0);
					 }
					
					 x=x+w;
				 }
				 
				 
				 w=Arrowhead_Small.getWidth()/2;
	        	  h=Arrowhead_Small.getHeight();
	        	  y=y+VolumeIm.getHeight()/4-h/2;
	        	  ax=ax-w-2;
	        	  x=x+2;
		        	MainCanvas.setClip(g,ax,y,w,h);
		        	MainCanvas.drawImage(g,Arrowhead_Small,ax,y,0);
		      
		        	MainCanvas.setClip(g,x,y,w,h);
		        	MainCanvas.drawImage(g,Arrowhead_Small,x-w,y,0);
				 
				MainCanvas.drawKeySoft(g,MainCanvas.KeyStyle,LeftSoftIm,RightSoftIm,0,-1);
				break;
			
		case GAME_PAUSE:
			// Pause can be reached straight from the game, so the bitmaps this screen needs are
			// requested here rather than relying on loadRes.
			if(ScreenH==MC.da.h4)
			{
			   MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting);
				
			}else
			if(ScreenH==MC.da.h3)
			{
				MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting533);
				
			}else
			if(ScreenH==MC.da.h2)
			{
				MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting480);
				
			}else
			if(ScreenH==MC.da.h1)
			{
				MenuSetting=Func.crtImg(MenuSetting,MC.da,R.drawable.menusetting427);
				
			}
			MenuStr=Func.crtImg(MenuStr,MC.da,R.drawable.menustr);
			 ChooseSetting=Func.crtImg(ChooseSetting,MC.da,R.drawable.choosesetting);
			 ChooseBar=Func.crtImg(ChooseBar,MC.da,R.drawable.choosebar);
			 ImageStr=Func.crtImg(ImageStr,MC.da,R.drawable.imagestr);
			 LeftSoftIm=Func.crtImg(LeftSoftIm,MC.da,R.drawable.softl);
			 RightSoftIm=Func.crtImg(RightSoftIm,MC.da,R.drawable.softr);
			 StopMenuStr=Func.crtImg(StopMenuStr,MC.da,R.drawable.stopmenustr);
				clearance=OPTIONS_Clearance;
				MainCanvas.drawImage(g,MenuSetting,0,0,0);
				
				w=StopMenuStr.getWidth();
				
				x=ScreenW/2-w/2;
				y=MenuStrY;
				MainCanvas.drawImage(g,StopMenuStr,x,y,0);
			
				x=ScreenW/2-ChooseSetting.getWidth()/2;
				 y=ScreenH/2-ChooseSetting.getHeight()/2;
				 MainCanvas.setFullClip(g);
				MainCanvas.drawImage(g,ChooseSetting,x,y,0);
				w=ChooseBar.getWidth();
				y=y+ChooseBarY-clearance/2;
				x=ScreenW/2-w/2;
				h=ImageStr.getHeight()/7;
				MainCanvas.drawImage(g,ChooseBar,x,y+OptionsChoose*(clearance+h),0);
				w=ImageStr.getWidth()/2;
				x=ScreenW/2-w/2;
			 	y=y+ChooseBar.getHeight()/2-h/2;
			 	optY=y;
		  
				for(i=0;i<ImageStrArray[1].length;i++)
				{
					
					boolean bo=false;
					if(i==OptionsChoose)
					{
						bo=true;
					}
					MainCanvas.drawImageStr(g,ImageStr, x, y,7,ImageStrArray[2][i],bo);
					
					y+=clearance+h;
				}
	
				MainCanvas.drawKeySoft(g,MainCanvas.KeyStyle,LeftSoftIm,RightSoftIm,0,0);
		
			}
		
		// Counts frames for every status, including LOAD_RES, where it sets the loading progress.
		GameSign++;

	}
	/**画声音大小*/
	public static void drawSoundLevel(Canvas g,int x,int y,int w,int h,int level)
	{
		// Draws ten bars that grow taller from left to right, each outlined and filled red when
		// its index is below level/10. For example, level 35 fills the first 3 bars.
		int i;
		int lw=w/10;
		int lh=h/10;
		int colorLevel=level/10;
		for(i=0;i<10;i++)
		{
			MainCanvas.setColor(MainCanvas.pa,0x00ffffff);
			MainCanvas.drawRect(g,x+i*(lw+1),y-(1+i),lw,lh*(1+i));
			if(i<colorLevel)
			{
				MainCanvas.setColor(MainCanvas.pa,0xffff0000);
				MainCanvas.fillRect(g,x+i*(lw+1),y-(1+i),lw,lh*(1+i));
			}
		}
	}
	/**排序分数*/
	public static void taxisScore()
	{
		int i,t,w;
		String s;
		int tempScore;
		String tempScoreName;
		// Finds the first entry that Score strictly beats and inserts Score with UserName there.
		// Each lower entry shifts down one place and the last is dropped. For example, 6000
		// against the default table beats 5670 at index 4, so 5670 moves to index 5 and 13 leaves
		// the table. A score equal to an entry does not displace it, and a score that beats none
		// leaves the table and UserScoreNo unchanged.
		for(i=0;i<GameScore.length;i++)
		{
			if(Score>GameScore[i])
			{
				System.out.println("taxisScore");
				tempScore=GameScore[i];
				tempScoreName=GameScoreName[i];
				GameScore[i]=Score;
				GameScoreName[i]=UserName;
				 UserScoreNo=i;
				// Carries each displaced score and name down through the rest of the table,
				// swapping through the temporary pair.
				for(t=i+1;t<GameScore.length;t++)
				{
					w=GameScore[t];
					s=GameScoreName[t];
					GameScore[t]=tempScore;
					GameScoreName[t]=tempScoreName;
					tempScore=w;
					tempScoreName=s;
				}
				break;
			}
		}
	}

}
