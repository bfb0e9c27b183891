/*
 * Runs one bubble-shooter board. Mapdata holds ball types in rows that alternate between MapCol
 * and MapCol - 1 cells, and BallVt holds the sprites rebuilt from it. Each Logic tick handles keys
 * or name entry, raises level and difficulty from the score, pushes a new random row in at the top
 * every DownSpeed ticks, moves the shot ball and lets Collision pick the grid cell it lands in.
 * UpdateMapdata writes that cell, and removeBall floods the same-type group with Search, clears it
 * when it is large enough, scores it and moves the unsupported balls that offSearch finds into
 * DownBallData. paint draws the loading bar, the ready animation, the board, blasts, falling balls
 * and the end-of-game screens from the same shared fields, and the pp, pd and pr touch handlers
 * turn touches into key presses or aim changes.
 */
package iec.LoomaBubble.en.admob;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;
import java.util.Vector;

public class BeeyaaCanvas extends CustomCanvas {
	// 状态 加载图片与数据,开始画面,游戏画面,结束画面
	public final static int LOAD_RES = 1, START = 2, GAMEING = 3, PAUSE = 4, EXIT = 5;
	/**
	 * Play-field rectangle set by MatchingScreen; canMoveX and canMoveY are also the pixel origin
	 * of grid cell (0, 0), and the shot ball is moved inside this rectangle.
	 */
	public int canMoveX; // 可移动区域X
	public int canMoveY;
	public int canMoveW;
	public int canMoveH;

	/**
	 * Width of a full row; Mapdata rows alternate between MapCol and MapCol - 1 cells, and the
	 * short rows are drawn shifted right by half a ball.
	 */
	public int MapCol;
	/**
	 * Number of row slots in Mapdata; Logic ends the game once haveBallRow exceeds MapRow - 1.
	 */
	public int MapRow;

	/**
	 * Home position of the shot ball, computed in init from the play area and the launcher image;
	 * initUsingBall returns the ball here after each shot.
	 */
	public int usingballoffX;// 当前使用气泡的X与Y
	public int usingballoffY;
	public int usingballSpeed;
	public int nextballoffX;
	public int nextballoffY;
	public int nextballSpeed;

	public int ArrowheadX;
	public int ArrowheadY;
	public int ArrowheadW;// 箭头宽
	public int ArrowheadL;

	public int InputImH; // 输入框高度
	public int blockW;
	public int BallSpeed; // 气泡移动速度
	public int blastDown; // 气泡落地移动速度

	/**
	 * Launch angle in degrees, with 90 pointing straight up; keys change it by 3 and touch drags
	 * change it by 1, both stopping at the 21 to 159 range.
	 */
	public int degree = 90;// 发射的角度
	/**
	 * Rows filled with balls at the start, set in init as Level % 5 + 1.
	 */
	public int startRow = 3;
	/**
	 * Count of allocated Mapdata rows from the top; grid loops stop here, and the slots at or past
	 * it are null.
	 */
	public int haveBallRow; // 已经生成气泡的行数
	/**
	 * Smallest connected same-type group that removeBall clears.
	 */
	public int needRemove = 3;// 最小消除个数
	public int firedeskoffX;
	public int firedeskoffY;
	public int LevelX, LevelY; // 等级显示坐标
	public int ScoreX, ScoreY; // 得分显示坐标

	public boolean GamePess; // 游戏中的暂停图标
	public boolean moveBall; // 是否移动气泡
	public boolean playerMusic;
	/**
	 * Parity toggle for getMapData: when true, the next generated row is short. init does not
	 * reset it, so it carries over between games.
	 */
	public boolean isodd; // 是否偶数行还有一个气泡
	/**
	 * Shake offsets set by RockAct and passed to Ball.paint, for the board balls only.
	 */
	public int rockX; // 摇晃
	public int rockY; // 摇晃
	/**
	 * Combo label state: showMove shows moveCountBall at showMoveXY, and showMoveCount times its
	 * blinking in paint.
	 */
	public boolean showMove;
	public int showMoveCount;
	public int[] showMoveXY = new int[2];
	public int showPlayerDataX, showPlayerDataY; // 显示个人资料的坐标
	public int colstr;

	/**
	 * Sprites for the balls in Mapdata; getAllBall rebuilds it from scratch, addBall appends a
	 * single one, and Collision scans it.
	 */
	private Vector<Ball> BallVt; // 气泡的列表 从上到下,从左到右
	/**
	 * Types of the balls cut loose after a clear, laid out like the Mapdata rows; drawDownBall
	 * animates them and sets this to null when the drop leaves the screen.
	 */
	private int DownBallData[][]; // 需要下落的气泡
	/**
	 * Shared vertical offset added to every falling ball; it changes each frame by blastDown.
	 */
	private int DownBallMove; // 下落气泡移动
	/**
	 * True while the shot ball is in flight; it blocks firing and hides the aim arrow and guide
	 * dots, and initUsingBall clears it.
	 */
	private boolean canMove;

	public Bitmap LeftSoftIm; // 左软键的IMG
	public Bitmap RightSoftIm;
	public Bitmap Balles;
	public Bitmap Loading1, Loading2;
	public Bitmap BallBast;
	public Bitmap OverIm, UpLevelIm;
	public Bitmap FireRole, Ready;
	public Bitmap Level_Num, Number, Levelup_Num;
	public Bitmap Arrowhead;
	public Bitmap GameSetting, PauseSetting, PauseSetting1;
	public Bitmap MenuSetting1, MenuStr;
	public Bitmap ChooseSetting, ScoreStr1, ScoreStr2;

	public Ball usingball;
	public Ball nextball;
	/**
	 * Blast sprites for the last clear; drawBlast plays them for four frames and then sets this to
	 * null.
	 */
	public Ball[] removeBall; // 消失气泡
	/**
	 * Scratch grid of marks written by Search, holding the ball type in each cell of the connected
	 * group; removeBall builds it fresh and discards it on each call.
	 */
	public int[][] removeBalldata;
	/**
	 * Grid of ball types: 0 is empty, and any other value is the sprite type plus one. getMapData
	 * replaces this initial value.
	 */
	public int[][] Mapdata = { { 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1 } };
	/**
	 * Landing cell chosen by Collision, as {row, column, type + 1}; UpdateMapdata consumes it.
	 */
	public int[] add_Ball_Station = new int[3];

	public final int ballRow = 6; // 气泡张数
	public final int ballCol = 7;
	/**
	 * Selects the second launcher frame in paint; it is set on fire and on touch release, and
	 * Logic clears it when no key is held.
	 */
	public boolean fireBall; // 发射子弹
	/**
	 * Set by Collision when the shot ball stops, so that the same Logic tick writes the ball into
	 * the grid and then clears the flag.
	 */
	public boolean canUpdateMapdata;
	public boolean addMapdata; // 添加Mapdata
	public boolean finishInput;
	public boolean isRemove; // 是否需要消除
	/**
	 * ReadyCount is the y of the top half of the Ready image during START, and it is reused as the
	 * revealed width of the game-over image; GoCount is the y of the bottom half.
	 */
	public int ReadyCount, GoCount; // ready下落前移动的坐标
	/**
	 * Frame counter shared by the pause in the START animation and the level-up banner.
	 */
	public int stopCount; // GO停止计数
	public int RemoveCount; // 消除气泡数
	/**
	 * Ticks since the last row was pushed in; it is compared with DownSpeed and also times
	 * RockAct.
	 */
	private int addBallCount; // 生成新隔数
	public int blastCount; // 气泡爆炸速度
	public int moveCountBall; // 移动计数

	public boolean InputName; // 输入名字
	public boolean uplevel; // 提示升级
	public boolean GameOver; // 游戏结束

	public EnglishInput EI;// 英文输入控件
	public InputControl IC;// 屏幕键盘
	public int NavigationW; // 导航球的大小
	/**
	 * Index of the first high-score entry that drawHighScore draws.
	 */
	public int StrNonceRow; // 移动的开始行
	/**
	 * Ticks between new rows; getGameDegree sets it to 1000 - Level * 50.
	 */
	public int DownSpeed = 1000; // 地图下移速度
	public int maxballtype = 8; // 总气泡数
	/**
	 * Number of ball types in play, set by getGameDegree from the level; random types are drawn
	 * within it.
	 */
	public int nowballtype = 5; // 到该难度应该有多少气泡
	public int ScoreRow; // 显示高分的行

	public int nextMove; // 光标上下移动时的移动坐标

	public int SignSpeed;

	/**
	 * Lazily built, horizontally mirrored copy of the arrow sheet, used for angles above 90.
	 */
	Bitmap im2 = null;
	/**
	 * Touch drag state: sx and sy are where a press outside the launcher band started, and mx is
	 * the x where horizontal aiming began; -1 means none.
	 */
	int sx = -1, sy = -1, mx = -1;

	/**
	 * Returns s plus the points for one clear of c balls at the given level; the (c - 3) * (c - 1)
	 * term is 0 for a group of exactly three and grows quadratically for larger groups.
	 */
	public int getScore(int s, int c, byte level) {
		// c is the number of balls cleared. Example: 5 balls at level 2 add 60 + 2 * 4 + 16 = 84; 3
		// balls at level 0 add 36.
		s += c * 12 + (c - 3) * (c - 1) + level * 8;
		return s;
	}

	/**
	 * Sets the layout for the screen height first; init reads Balles and FireRole, which loadRes
	 * loads, not this constructor.
	 */
	public BeeyaaCanvas(MainCanvas mc) {
		super(mc);
		MatchingScreen(ScreenW, ScreenH);
		r = new Random();
		IC = new InputControl(this);
	}

	public Random r;

	/**
	 * Starts a new game: resets the score and counters, derives startRow from the level, builds
	 * Mapdata and its sprites, and creates the shot and next balls.
	 */
	public void init() {
		MainMenuCanvas.Score = 0;
		// Example: Level 7 gives 7 % 5 + 1 = 3 filled rows, and Level 5 gives 1.
		startRow = (MainMenuCanvas.Level % 5) + 1;
		haveBallRow = startRow;
		// Must run before getMapData, because nowballtype limits the random ball types that
		// getMapData writes.
		getGameDegree();
		BallVt = new Vector<Ball>();
		getMapData();// 产生地图,生成气泡
		getAllBall();
		ReadyCount = 0;
		GoCount = 0;
		stopCount = 0;
		GameOver = false;
		GameSign = 0;
		addBallCount = 0;
		finishInput = false;
		canMove = false;
		// usingball is created at the old home position and moved below, once usingballoffX and
		// usingballoffY have been computed from its size.
		usingball = new Ball(Balles, usingballoffX, usingballoffY, 7, 6,
				MainCanvas.getRandom(r, 1, nowballtype - 1), 0, 0);
		nextball = new Ball(Balles, nextballoffX, nextballoffY, 7, 6,
				MainCanvas.getRandom(r, 1, nowballtype - 1), 0, 0);
		// Centred horizontally in the play area and placed above the launcher, whose height sets
		// the offset from the bottom.
		usingballoffX = canMoveX + canMoveW / 2 - usingball.getW() / 2;
		usingballoffY = ScreenH - FireRole.getHeight() * 2 / 3
				- ScreenH / 100 - usingball.getH();
		usingball.setStation(usingballoffX, usingballoffY);
	}

	/**
	 * Allocates MapRow row slots but fills only the first haveBallRow, alternating their widths
	 * through isodd. Rows before startRow get values from getRandom(r, 1, nowballtype), later rows
	 * get 0, and slots past haveBallRow stay null.
	 */
	public void getMapData() {
		Mapdata = new int[MapRow][]; // 看行号 用于后面处理
		for (int i = 0; i < haveBallRow; i++) {
			if (isodd) {
				Mapdata[i] = new int[MapCol - 1];
				for (int j = 0; j < Mapdata[i].length; j++) {
					if (i < startRow) {
						Mapdata[i][j] = MainCanvas.getRandom(r, 1, nowballtype);
					} else {
						Mapdata[i][j] = 0;
					}
				}
				isodd = false; // 搞个偶数行的
			} else {
				Mapdata[i] = new int[MapCol];
				for (int j = 0; j < Mapdata[i].length; j++) {
					if (i < startRow) {
						Mapdata[i][j] = MainCanvas.getRandom(r, 1, nowballtype);
					} else {
						Mapdata[i][j] = 0;
					}
				}
				isodd = true;
			}
		}
	}

	/**
	 * Rebuilds BallVt from every nonzero cell. x is column * cell width + canMoveX, plus half a
	 * cell on short rows, and y is row * (cell height - 2) + canMoveY, so rows overlap by 2 px.
	 * Example: row 1, column 2 of a short row sits at x = canMoveX + 2.5 * w.
	 */
	public void getAllBall() {
		if (BallVt.size() > 0) {
			BallVt.removeAllElements();
		}
		for (int i = 0; i < haveBallRow; i++) {
			if (Mapdata[i] != null) {
				for (int j = 0; j < Mapdata[i].length; j++) {
					Ball b = null;
					if (Mapdata[i][j] != 0) {
						int col = 7, row = 6;
						// Cell size of the 7 by 6 ball sheet; the sprite type is the grid value
						// minus one.
						int w = Balles.getWidth() / col;
						int h = Balles.getHeight() / row;
						if (Mapdata[i].length == MapCol) {
							b = new Ball(Balles, j * w + canMoveX, i * (h - 2)
									+ canMoveY, col, row,
									Mapdata[i][j] - 1, i, j);
						} else {
							b = new Ball(Balles, j * w + canMoveX + w / 2, i
									* (h - 2) + canMoveY, col, row,
									Mapdata[i][j] - 1, i, j);
						}
						BallVt.addElement(b);
					}
				}
			}
		}
	}

	/**
	 * Loads the next ball's type into the shot ball and parks it at home; this must run before
	 * initNextBall, which overwrites that type.
	 */
	public void initUsingBall() {
		usingball.setType(nextball.getType());
		usingball.setStation(usingballoffX, usingballoffY);
		// Allows the next fire in manageKey.
		canMove = false;
	}

	public void initNextBall() {
		nextball.setType(MainCanvas.getRandom(r, 0, nowballtype - 1));
		nextball.setStation(nextballoffX, nextballoffY);
	}

	/**
	 * Appends one sprite for cell br = {row, column, type + 1}, placed as in getAllBall, so that a
	 * shot that clears nothing avoids a full rebuild.
	 */
	public void addBall(int[] br) {
		Ball b = null;
		int col = 7, row = 6;
		int w = Balles.getWidth() / col;
		int h = Balles.getHeight() / row;
		if (Mapdata[br[0]].length == MapCol) {
			b = new Ball(Balles, br[1] * w + canMoveX, br[0] * (h - 2)
					+ canMoveY, col, row, br[2] - 1, br[0], br[1]);
		} else {
			b = new Ball(Balles, br[1] * w + canMoveX + w / 2, br[0] * (h - 2)
					+ canMoveY, col, row, br[2] - 1, br[0], br[1]);
		}
		b.isFlame = true;
		BallVt.addElement(b);
	}

	/**
	 * Creates a blast sprite for every cell marked in removeBalldata. Each blast frame (one of
	 * three in a row) is centred on its ball cell, using the shot ball's width as the cell width
	 * and that width - 2 as the row pitch.
	 */
	public void getRemoveBall(int s) {
		int count = 0;
		if (removeBalldata != null) {
			// The array is sized from the clear count s only when no blast is pending; the check
			// below skips sprites beyond its length.
			if (removeBall == null) {
				removeBall = new Ball[s];
			}
			for (int i = 0; i < removeBalldata.length; i++) {
				if (removeBalldata[i] != null) {
					for (int j = 0; j < removeBalldata[i].length; j++) {
						if (removeBalldata[i][j] != 0) {
							Ball b = null;
							int col = 3, row = 1;
							int w = BallBast.getWidth() / col;
							int h = BallBast.getHeight() / row;
							if (removeBalldata[i].length == MapCol) {
								b = new Ball(BallBast, usingball.getW() * j
										+ canMoveX
										+ (usingball.getW() / 2 - w / 2), i
										* (usingball.getW() - 2)
										+ canMoveY
										+ (usingball.getW() / 2 - h / 2), col,
										row, 0, i, j);
							} else {
								b = new Ball(BallBast, usingball.getW() * j
										+ canMoveX + usingball.getW() / 2
										+ (usingball.getW() / 2 - w / 2), i
										* (usingball.getW() - 2)
										+ canMoveY
										+ (usingball.getW() / 2 - h / 2), col,
										row, 0, i, j);
							}
							b.setBlast();
							if (count < removeBall.length) {
								removeBall[count] = b;
							}
							count++;
						}
					}
				}
			}
		}
	}

	/**
	 * 往上移是一行一行添
	 */
	public void addRowMapdata() {
		// Pushes a new random row in at index 0 and shifts every existing row down by one. The new
		// row gets the width opposite to the old row 0, so the widths keep alternating.
		haveBallRow++;
		int[][] temp = new int[Mapdata.length][];
		// haveBallRow already counts the new row here, so i runs over the new top row plus all the
		// old rows, each copied from row i - 1.
		for (int i = 0; i < haveBallRow; i++) {
			if (i == 0) {
				if (Mapdata[i].length == MapCol) {
					temp[i] = new int[MapCol - 1];
				}
				if (Mapdata[i].length == MapCol - 1) {
					temp[i] = new int[MapCol];
				}
			} else {
				temp[i] = new int[Mapdata[i - 1].length];
			}
			for (int j = 0; j < temp[i].length; j++) {
				if (i == 0) {
					temp[i][j] = MainCanvas.getRandom(r, 1, nowballtype);
				} else {
					temp[i][j] = Mapdata[i - 1][j];
				}
			}
		}
		Mapdata = temp;
		// Every ball's row index has changed, so all sprites are rebuilt.
		getAllBall();// 所有添加的气泡
	}

	/**
	 * 更新地图列表
	 */
	public void UpdateMapdata(int[] b) {
		// Writes the landed ball at b = {row, column, type + 1}, runs the clear, then refreshes
		// the sprites and trims empty rows at the bottom. Landing below the last row allocates
		// that row with the width opposite to the row above and counts it in haveBallRow, which
		// needs row b[0] - 1 to exist.
		if (Mapdata[b[0]] == null) {
			if (Mapdata[b[0] - 1].length == MapCol) {
				Mapdata[b[0]] = new int[MapCol - 1];
			} else {
				Mapdata[b[0]] = new int[MapCol];
			}
			haveBallRow++;
		}
		Mapdata[b[0]][b[1]] = b[2];
		// removeBall sets isRemove when it cleared a group.
		removeBall(b);
		boolean bo = false;
		// A clear changes many cells, so all sprites are rebuilt; otherwise only the new ball is
		// added.
		if (isRemove) {
			getAllBall();
		} else {
			addBall(add_Ball_Station); // 没有消除就直接添个气泡
		}
		// Scans from the bottom for the lowest row that still holds a ball, shrinks haveBallRow to
		// just past it and nulls the rows below; if every row is empty, nothing changes.
		if (isRemove) {
			for (int i = Mapdata.length - 1; i >= 0; i--) {
				if (Mapdata[i] != null) {
					for (int j = 0; j < Mapdata[i].length; j++) {
						if (Mapdata[i][j] != 0) {
							bo = true;
							break;
						}
					}
					if (bo) { // 如果有气泡 不删除
						haveBallRow = i + 1;
						for (int j = haveBallRow; j < Mapdata.length; j++) {
							Mapdata[j] = null;
						}
						break;
					}
				}
			}
		}
		// Reset so that the next shot starts in counting mode.
		isRemove = false;
	}

	/**
	 * 从地图列表中删除
	 */
	public void removeBall(int rb[]) {
		// Marks the group connected to rb with Search and clears it when it has needRemove or more
		// balls. It then scores the clear, starts the blast and the combo label, and moves
		// unsupported balls into DownBallData.
		int count = 0;
		// removeBalldata is nulled at the end of every call, so a fresh grid shaped like the
		// allocated Mapdata rows is built here.
		if (removeBalldata == null) {
			removeBalldata = new int[Mapdata.length][];
			for (int i = 0; i < haveBallRow; i++) {
				if (Mapdata[i] != null) {
					removeBalldata[i] = new int[Mapdata[i].length];
				}
			}
		}
		System.out.println("search");
		Search(rb);
		for (int i = 0; i < removeBalldata.length; i++) {
			if (removeBalldata[i] != null) {
				for (int j = 0; j < removeBalldata[i].length; j++) {
					// The first pass only counts marks. Once count reaches needRemove, i = -1
					// restarts the outer loop in clearing mode, which zeroes each marked cell and
					// counts it again. Example with needRemove 3 and a group of 5: the first pass
					// stops at the third ball, and the second pass zeroes all five and leaves
					// count at 5.
					if (removeBalldata[i][j] != 0) {
						if (removeBalldata[i][j] == Mapdata[i][j]) {
							if (!isRemove) {
								count++;
								if (count >= needRemove) {
									i = -1;
									count = 0;
									isRemove = true;
									break;
								}
							} else {
								count++;
								Mapdata[i][j] = 0;
							}
						}
					}
				}
			}
		}
		if (isRemove) {
			MainMenuCanvas.Score = getScore(MainMenuCanvas.Score, count,
					MainMenuCanvas.Level);
			getRemoveBall(count);
			// keyLock stops the game updates in Logic until drawBlast has finished the blast
			// frames.
			keyLock = true;
			showMove = true;
			moveCountBall = count;
			// The combo label starts slightly right of where the shot ball stopped.
			showMoveXY[0] = usingball.getX() + 3;
			showMoveXY[1] = usingball.getY();
		}
		removeBalldata = null;
		if (isRemove) { // 将所有应该掉落的气泡下掉 这里就可以和动画同时进行
			System.out.println("处理泡泡掉落");
			// The drop check walks from the bottom row up to three rows above usingball.getRow(),
			// clamped at 0.
			for (int i = haveBallRow - 1; i >= (usingball.getRow() - 3 <= 0 ? 0
					: usingball.getRow() - 3); i--) {
				if (Mapdata[i] != null) {
					for (int j = 0; j < Mapdata[i].length; j++) {
						if (Mapdata[i][j] != 0) {
							// offSearch returning true means no upward chain reaches the top row,
							// so the ball leaves the grid and joins the falling set.
							if (offSearch(i, j)) {
								if (DownBallData == null
										|| DownBallData.length < haveBallRow
										|| DownBallData[0].length != Mapdata[0].length) {
									// Allocated on the first falling ball with haveBallRow rows
									// sized like Mapdata, so every row below haveBallRow must be
									// non-null here. drawDownBall sets it back to null once the
									// drop has left the screen; a drop still falling is joined
									// only while the rows keep its shape, else it is replaced.
									DownBallData = new int[haveBallRow][];
									for (int k = 0; k < haveBallRow; k++) {
										DownBallData[k] = new int[Mapdata[k].length];
									}
								}
								DownBallData[i][j] = Mapdata[i][j];
								Mapdata[i][j] = 0;
							}
						}
					}
				}
			}
		}
		System.out.println("finsh search");
	}

	/**
	 * 处理掉落气泡 r,c是地图列表中的索引
	 */
	public boolean offSearch(int r, int c) {
		// Returns true when the ball at (r, c) has no upward path to row 0. Each of its two upper
		// neighbours counts as missing when it is out of range or empty, and an occupied one is
		// followed recursively. In row 0 neither side is set, so the result is false, and any ball
		// whose chain reaches row 0 stays. On a full row the upper neighbours are (r - 1, c - 1)
		// and (r - 1, c); on a short row they are (r - 1, c) and (r - 1, c + 1).
		boolean left = false, right = false;
		for (int i = 0; i < 2; i++) {
			if (i == 0) { // roundness.left = (i, j - 1);
				if (r - 1 >= 0) {
					if (Mapdata[r].length == MapCol) { // roundness.left_up =
						// (i - 1, j - 1);
						// roundness.right_up = (i - 1, j);
						if (c - 1 >= 0) {
							if (Mapdata[r - 1][c - 1] != 0) {
								left = offSearch(r - 1, c - 1);
							} else {
								left = true;
							}
						} else {
							left = true;
						}
					} else { // roundness.left_up = (i - 1, j);
						// roundness.right_up = (i - 1, j + 1);
						if (c < Mapdata[r - 1].length) {
							if (Mapdata[r - 1][c] != 0) {
								left = offSearch(r - 1, c);
							} else {
								left = true;
							}
						} else {
							left = true;
						}
					}
				}
			} else {
				if (r - 1 >= 0) {
					if (Mapdata[r].length == MapCol) { // roundness.left_up =
						// (i - 1, j - 1);
						// roundness.right_up = (i - 1, j);
						if (c < Mapdata[r - 1].length) {
							if (Mapdata[r - 1][c] != 0) {
								right = offSearch(r - 1, c);
							} else {
								right = true;
							}
						} else {
							right = true;
						}
					} else { // roundness.left_up = (i - 1, j);
						// roundness.right_up = (i - 1, j + 1);
						if (c + 1 < Mapdata[r - 1].length) {
							if (Mapdata[r - 1][c + 1] != 0) {
								right = offSearch(r - 1, c + 1);
							} else {
								right = true;
							}
						} else {
							right = true;
						}
					}
				}
			}
		}
		return left && right;
	}

	/**
	 * Recursive flood fill from cell rb over its six hex neighbours (left, right, two above, two
	 * below). It marks in removeBalldata every connected cell whose Mapdata value equals rb[2]. A
	 * neighbour is entered only if it is not yet marked, so each cell is entered at most once. The
	 * current cell is marked only when a neighbour matches, so a lone ball stays unmarked. rb[0]
	 * and rb[1] are reset to the starting cell before each direction, and downward moves stay
	 * within haveBallRow rows.
	 */
	public void Search(int rb[]) {
		int r = rb[0];
		int c = rb[1];
		for (int i = 0; i < 6; i++) {
			rb[0] = r;
			rb[1] = c;
			switch (i) {
			case 0: // 左
				System.out.println("向左搜索");
				if (rb[0] >= 0) {
					if (rb[1] - 1 >= 0) {
						if (removeBalldata[rb[0]][rb[1] - 1] != rb[2]) {
							System.out.println("没向左搜索");
							if (Mapdata[rb[0]][rb[1] - 1] == rb[2]) {
								removeBalldata[rb[0]][rb[1] - 1] = rb[2];
								removeBalldata[rb[0]][rb[1]] = rb[2];
								rb[1] = rb[1] - 1;
								System.out.println("向左搜索 有结果");
								Search(rb);
							}
						}
					}
				}
				break;
			case 1: // 右
				System.out.println("向右搜索");
				if (rb[0] >= 0) {
					if (rb[1] + 1 < Mapdata[rb[0]].length) {
						if (removeBalldata[rb[0]][rb[1] + 1] != rb[2]) {
							System.out.println("没向右搜索");
							if (Mapdata[rb[0]][rb[1] + 1] == rb[2]) {
								removeBalldata[rb[0]][rb[1] + 1] = rb[2];
								removeBalldata[rb[0]][rb[1]] = rb[2];
								rb[1] = rb[1] + 1;
								System.out.println("向右搜索 有结果");
								Search(rb);
							}
						}
					}
				}
				break;
			case 2:// 左上
				System.out.println("向左上搜索");
				if (rb[0] - 1 >= 0) {
					if (Mapdata[rb[0]].length == MapCol) {
						if (rb[1] - 1 >= 0) {
							if (removeBalldata[rb[0] - 1][rb[1] - 1] != rb[2]) {
								System.out.println("8列 没 向左上搜索");
								if (Mapdata[rb[0] - 1][rb[1] - 1] == rb[2]) {
									removeBalldata[rb[0] - 1][rb[1] - 1] = rb[2];
									removeBalldata[rb[0]][rb[1]] = rb[2];
									rb[0] = rb[0] - 1;
									rb[1] = rb[1] - 1;
									System.out.println("8列 向左上搜索  有结果");
									Search(rb);
								}
							}
						}
					} else {
						if (removeBalldata[rb[0] - 1][rb[1]] != rb[2]) {
							System.out.println("7列  没向左上搜索");
							if (Mapdata[rb[0] - 1][rb[1]] == rb[2]) {
								removeBalldata[rb[0] - 1][rb[1]] = rb[2];
								removeBalldata[rb[0]][rb[1]] = rb[2];
								rb[0] = rb[0] - 1;
								System.out.println("7列  向左上搜索 有结果");
								Search(rb);
							}
						}
					}
				}
				break;
			case 3:// 右上
				System.out.println("向右上搜索");
				if (rb[0] - 1 >= 0) {
					if (Mapdata[rb[0]].length == MapCol) { // 满列的行
						// The row above a full row is one cell shorter, so its last index is
						// MapCol - 2.
						if (rb[1] < MapCol - 1) {
							if (removeBalldata[rb[0] - 1][rb[1]] != rb[2]) {
								System.out.println("8列  没向右上搜索");
								if (Mapdata[rb[0] - 1][rb[1]] == rb[2]) {
									removeBalldata[rb[0] - 1][rb[1]] = rb[2];
									removeBalldata[rb[0]][rb[1]] = rb[2];
									rb[0] = rb[0] - 1;
									System.out.println("8列  向右上搜索  有结果");
									Search(rb);
								}
							}
						}
					} else { // 少一列的行
						if (rb[1] + 1 < MapCol) {
							if (removeBalldata[rb[0] - 1][rb[1] + 1] != rb[2]) {
								System.out.println("7列 没 向右上搜索");
								if (Mapdata[rb[0] - 1][rb[1] + 1] == rb[2]) {
									removeBalldata[rb[0] - 1][rb[1] + 1] = rb[2];
									removeBalldata[rb[0]][rb[1]] = rb[2];
									rb[0] = rb[0] - 1;
									rb[1] = rb[1] + 1;
									System.out.println("7列 向右上搜索 有结果");
									Search(rb);
								}
							}
						}
					}
				}
				break;
			case 4:// 左下
				System.out.println("向左下搜索");
				if (rb[0] >= 0) {
					if (rb[0] + 1 < haveBallRow) {
						if (Mapdata[rb[0]].length == MapCol) {
							if (rb[1] - 1 >= 0) {
								if (removeBalldata[rb[0] + 1][rb[1] - 1] != rb[2]) {
									System.out.println("8列  没向左下搜索");
									if (Mapdata[rb[0] + 1][rb[1] - 1] == rb[2]) {
										removeBalldata[rb[0] + 1][rb[1] - 1] = rb[2];
										removeBalldata[rb[0]][rb[1]] = rb[2];
										rb[0] = rb[0] + 1;
										rb[1] = rb[1] - 1;
										System.out.println("8列  向左下搜索  有结果");
										Search(rb);
									}
								}
							}
						} else {
							if (rb[1] < Mapdata[rb[0] + 1].length) {
								if (removeBalldata[rb[0] + 1][rb[1]] != rb[2]) {
									System.out.println("7列  没 向左下搜索");
									if (Mapdata[rb[0] + 1][rb[1]] == rb[2]) {
										removeBalldata[rb[0] + 1][rb[1]] = rb[2];
										removeBalldata[rb[0]][rb[1]] = rb[2];
										rb[0] = rb[0] + 1;
										System.out.println("7列   向左下搜索 有结果");
										Search(rb);
									}
								}
							}
						}
					}
				}
				break;
			case 5:// 右下
				System.out.println("向右下搜索");
				if (rb[0] >= 0) {
					if (rb[0] + 1 < haveBallRow) {
						if (Mapdata[rb[0]].length == MapCol) {
							if (rb[1] < MapCol - 1) {
								if (removeBalldata[rb[0] + 1][rb[1]] != rb[2]) {
									System.out.println("8列  没向右下搜索");
									if (Mapdata[rb[0] + 1][rb[1]] == rb[2]) {
										removeBalldata[rb[0] + 1][rb[1]] = rb[2];
										removeBalldata[rb[0]][rb[1]] = rb[2];
										rb[0] = rb[0] + 1;
										System.out.println("8列  向右下搜索 有结果");
										Search(rb);
									}
								}
							}
						} else {
							if (rb[1] + 1 < Mapdata[rb[0] + 1].length) {
								if (removeBalldata[rb[0] + 1][rb[1] + 1] != rb[2]) {
									System.out.println("7列  没向右下搜索");
									if (Mapdata[rb[0] + 1][rb[1] + 1] == rb[2]) {
										removeBalldata[rb[0] + 1][rb[1] + 1] = rb[2];
										removeBalldata[rb[0]][rb[1]] = rb[2];
										rb[0] = rb[0] + 1;
										rb[1] = rb[1] + 1;
										System.out.println("7列  向右下搜索 有结果");
										Search(rb);
									}
								}
							}
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * 碰撞判断,还需改进
	 */

	public void Collision() {
		// Finds where the flying shot ball lands. Scanning from the end of BallVt, the first
		// sprite it overlaps decides the cell, through the relative position of their centres. If
		// none overlaps but the ball has passed above canMoveY, it snaps into row 0. On a landing
		// the ball stops, add_Ball_Station gets {row, column, type + 1}, and canUpdateMapdata is
		// set for Logic.
		boolean ok = false;
		if (BallVt.size() > 0) {
			for (int i = BallVt.size() - 1; i >= 0; i--) {
				Ball b = BallVt.elementAt(i);
				if (usingball.Collision_Roundness(b)) {
					System.out.println("Collision");
					int ux = usingball.getHub()[0];
					int uy = usingball.getHub()[1];
					int px = b.getHub()[0];
					int py = b.getHub()[1];
					int cx = Math.abs(ux - px);
					int cy = Math.abs(uy - py);
					if (ux < px) {
						System.out.println("*****在泡泡左边");
						// Treated as the lower-left corner when the shot is below the hit ball and
						// at least as far down as it is sideways (cx <= cy). Otherwise it goes
						// beside the ball in the same row, dropping a row if that cell is taken.
						if (cx <= cy && uy > py) {
							System.out.println("*********在左下角");
							add_Ball_Station[0] = b.getRow() + 1;
							// On a full row the lower-left neighbour is column c - 1 of the short
							// row below, clamped to 0; on a short row it is column c.
							if (Mapdata[b.getRow()].length == MapCol) {
								if (b.getCol() - 1 < 0) {
									add_Ball_Station[1] = 0;
								} else {
									add_Ball_Station[1] = b.getCol() - 1;
								}
							} else {
								if (b.getRow() + 1 < haveBallRow) {
									if (Mapdata[b.getRow() + 1][b.getCol()] == 0) {
										add_Ball_Station[1] = b.getCol();
									}
								} else {
									add_Ball_Station[1] = b.getCol();
								}
							}
						} else {
							System.out.println("*********在左边");
							add_Ball_Station[0] = b.getRow();
							// At the left wall, or when the cell to the left is taken, the ball
							// goes to the row below instead.
							if (b.getCol() - 1 < 0) {
								if (Mapdata[b.getRow()][0] != 0) {
									add_Ball_Station[0] = b.getRow() + 1;
								}
								add_Ball_Station[1] = 0;
							} else {
								if (Mapdata[b.getRow()][b.getCol() - 1] == 0) {
									add_Ball_Station[1] = b.getCol() - 1;
								} else {
									add_Ball_Station[0] = b.getRow() + 1;
									if (Mapdata[b.getRow()].length == MapCol) {
										add_Ball_Station[1] = b.getCol() - 1;
									} else {
										add_Ball_Station[1] = b.getCol();
									}
								}
							}
						}
						ok = true;
						break;
					} else {
						System.out.println("*********在泡泡右边");
						if (cx <= cy && uy > py) {
							System.out.println("*********在右下角");
							add_Ball_Station[0] = b.getRow() + 1;
							// Lower-right on a full row is column c of the row below, when c
							// exists there and the cell is free. If it does not and the lower-left
							// cell is also taken, the ball goes two rows down at column c;
							// otherwise it falls back to c - 1.
							if (Mapdata[b.getRow()].length == MapCol) { // 满列的行
								if (b.getCol() <= MapCol - 2
										&& (b.getRow() + 1 >= haveBallRow || Mapdata[b
												.getRow() + 1][b.getCol()] == 0)) {
									add_Ball_Station[1] = b.getCol();
								} else if (b.getRow() + 1 < haveBallRow
										&& Mapdata[b.getRow() + 1][b.getCol() - 1] != 0) {
									// 左下已有泡泡 添到下一行
									add_Ball_Station[0] = b.getRow() + 2;
									add_Ball_Station[1] = b.getCol();
								} else {
									add_Ball_Station[1] = b.getCol() - 1;
								}
							} else { // 少一列的行
								if (b.getRow() + 1 < haveBallRow) {
									if (Mapdata[b.getRow() + 1][b.getCol() + 1] == 0) {
										add_Ball_Station[1] = b.getCol() + 1;
									}
								} else {
									add_Ball_Station[1] = b.getCol() + 1;
								}
							}
						} else {
							System.out.println("*********在右边");
							add_Ball_Station[0] = b.getRow();
							// Right side: the free cell to the right in the same row; otherwise
							// the row below, whose matching column is c on a full row and c + 1 on
							// a short row. At the right edge it is the last column of the row
							// below.
							if (b.getCol() + 1 < Mapdata[b.getRow()].length) {
								if (Mapdata[b.getRow()][b.getCol() + 1] == 0) {
									add_Ball_Station[1] = b.getCol() + 1;
								} else {
									if (Mapdata[b.getRow()].length == MapCol) {
										add_Ball_Station[0] = b.getRow() + 1;
										add_Ball_Station[1] = b.getCol();
									} else {
										add_Ball_Station[0] = b.getRow() + 1;
										add_Ball_Station[1] = b.getCol() + 1;
									}
								}
							} else {
								if (Mapdata[b.getRow()].length == MapCol) {
									add_Ball_Station[0] = b.getRow() + 1;
									add_Ball_Station[1] = MapCol - 2;
								} else {
									add_Ball_Station[0] = b.getRow() + 1;
									add_Ball_Station[1] = MapCol - 1;
								}
							}
						}
						ok = true;
						break;
					}
				}
			}
		}
		// Reaching the top without touching a ball snaps to row 0 by the ball's centre x. Example
		// with w = 32 and canMoveX = 15: a centre at x = 100 gives (100 - 15) / 32 = 2 on a full
		// row. A short row first subtracts half a cell and clamps to MapCol - 2, its last index.
		if (usingball.getY() < canMoveY && !ok) {
			System.out.println("第一行  " + usingball.getY());
			ok = true;
			int w = usingball.getW();
			int tx = usingball.getX() + w / 2;
			if (Mapdata[0].length == MapCol) {
				int t = (tx - canMoveX) / w;
				System.out.println("t " + t);
				add_Ball_Station[0] = 0;
				if (Mapdata[0][t] == 0) {
					add_Ball_Station[1] = t;
				}
			} else {
				int t = (tx - canMoveX - w / 2) / w;
				if (t > MapCol - 2) {
					t = MapCol - 2;
				}
				add_Ball_Station[0] = 0;
				if (Mapdata[0][t] == 0) {
					add_Ball_Station[1] = t;
				}
				System.out.println("t " + t);
			}
		}
		// Storing type + 1 keeps 0 free to mean an empty cell.
		if (ok) { // 判断碰撞后
			usingball.stop();
			canUpdateMapdata = true;
			usingball.isFlame = true;
			add_Ball_Station[2] = usingball.getType() + 1;
			System.out.println("add_Ball_Station[0]   "+add_Ball_Station[0]);
			System.out.println("add_Ball_Station[1]   "+add_Ball_Station[1]);
		}
	}

	/**
	 * 摇晃效果
	 */
	public void RockAct() {
		// Shakes the board before a new row. In the first 5 ticks of every 50 ticks of
		// addBallCount, rockX flips between 1 and -1 on each call; rockY does the same on a
		// 60-tick cycle; otherwise both are 0. Logic calls this once addBallCount passes 80% of
		// DownSpeed, for example after tick 800 when DownSpeed is 1000.
		if (addBallCount % 50 < 5) {
			if (rockX == 0) {
				rockX = 1;
			}
			rockX = -rockX;
		} else {
			rockX = 0;
		}
		if (addBallCount % 60 < 5) {
			if (rockY == 0) {
				rockY = 1;
			}
			rockY = -rockY;
		} else {
			rockY = 0;
		}
	}

	/**
	 * Applies the current key during play: fire and aim while the game runs, restart from the
	 * right soft key after game over, and pause from the left soft key in either case.
	 */
	public void manageKey() {
		switch (getStatus()) {
		case GAMEING:
			if (!GameOver) { // 没有结束
				if (Key == MainCanvas.KEY_FIRE||Key ==KEY_NUM5) { // 确认键 // 发射
					// A shot in flight ignores further fire presses.
					if (!canMove) {
						fireBall = true;
						canMove = true;
						usingball.getSpeed(degree, BallSpeed);
					}
				}
				// Steps of 3 are allowed only while above 21 or below 159, so from 90 the angle
				// reaches exactly 21 and 159.
				if ((Key == KEY_NUM4 || Key == MainCanvas.KEY_LEFT) && degree > 21) {
					degree -= 3;
				}
				if ((Key == KEY_NUM6 || Key == MainCanvas.KEY_RIGHT) && degree < 159) {
					degree += 3;
				}
			} else { // 结束后只有一个确定键 返回游戏开始画面
				if (Key == MainCanvas.KEY_RIGHT_SOFT) {
					init();
					setStatus(START);
				}
			}
			// Pausing mutes the music and hands control to the main menu; cancelKey keeps the held
			// key from being handled again until Logic sees it released.
			if (Key == MainCanvas.KEY_LEFT_SOFT) { // 左软键 暂停
				if (MC.da.mpl != null) {
					LoomaBubble.setVolume(MC.da.mpl, 0);
				}
				setStatus(PAUSE);
				MC.MMC.setStatus(MainMenuCanvas.GAME_PAUSE);
				MC.setStatus(MainCanvas.MAIN_MENU);
				cancelKey = Key;
			}
			break;
		}
	}

	/**
	 * 升级
	 */

	public int getLevel(int level, int maxLevel) {
		// Raises level by Score / (240 * (level + 1)^2), capped at maxLevel, and sets uplevel when
		// that quotient is positive. Example: at level 2 the threshold is 240 * 9 = 2160, so a
		// score of 2200 gives level 3, and the next tick checks against 240 * 16 = 3840.
		int t = level;
		t++;
		int a = MainMenuCanvas.Score / (240 * t * t);
		if (a > 0) {
			uplevel = true;
			System.out.println("level " + (level + a));
		}
		int i = level + a;
		return i >= maxLevel ? maxLevel : i;
	}

	/**
	 * Difficulty from the level: DownSpeed is 1000 - 50 * Level, so level 4 gives 800 ticks per
	 * new row. The number of ball types is 5 for levels 0 to 2, 6 for 3 to 6, 7 for 7 to 9, and
	 * maxballtype above 9.
	 */
	public void getGameDegree() {
		DownSpeed = (1000 - MainMenuCanvas.Level * 50);
		switch (MainMenuCanvas.Level) {
		case 0:
		case 1:
		case 2:
			nowballtype = 5;
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			nowballtype = 6;
			break;
		case 7:
		case 8:
		case 9:
			nowballtype = 7;
			break;
		}
		if (MainMenuCanvas.Level > 9) {
			nowballtype = maxballtype;
		}
	}

	/**
	 * One game tick: records the key, routes it to manageKey or to name entry, and keeps the music
	 * volume in line with the setting. While neither keyLock nor GameOver holds, it updates level
	 * and difficulty, pushes rows, checks for the end, moves the shot and places it once it lands.
	 */
	@Override
	public void Logic(int key) {
		GameSign++;
		Key = key;
		// cancelKey blocks a held key only until that key is released.
		if (Key == 0) {
			cancelKey = 0;
		}

		// Name entry takes every key while it is active; otherwise keys go to manageKey unless
		// they equal cancelKey.
		if (Key != cancelKey && !InputName) {
			manageKey();
		} else if (InputName) {
			if (EI == null) {
				EI = new EnglishInput();
			}
			// Any exception while editing the name is discarded.
			try {
				if (Key != 0) {
					switch (Key) {
					case MainCanvas.KEY_RIGHT_SOFT:
						IC.erase();
						MC.keyReleased(0);
						break;
					case MainCanvas.KEY_FIRE:
					case MainCanvas.KEY_LEFT_SOFT:
						InputName = false;
						finishInput = true;
						MC.keyReleased(0);
						// The table is sorted and saved only if the score reaches at least one
						// stored entry.
						for (int i = 0; i < MainMenuCanvas.GameScore.length; i++) {
							if (MainMenuCanvas.Score >= MainMenuCanvas.GameScore[i]) {
								MainMenuCanvas.taxisScore();// 排序
								MainMenuCanvas.saveGameData();
								break;
							}
						}
						break;
					default:
						// The name is changed only while it is shorter than 6 characters.
						if (MainMenuCanvas.UserName.length() < 6) {
							MainMenuCanvas.UserName = EI.getStr(Key);
						}
						MC.keyReleased(0);
						break;
					}
				}
			} catch (Exception e) {
			}
		} else {
			// Leaving name entry sets the input helper's dieThread flag and drops the helper, so
			// it is recreated the next time.
			if (EI != null) {
				EI.dieThread = true;
				EI = null;
			}
		}
		if (Key == 0) {
			fireBall = false;
		}

		switch (getStatus()) {
		case GAMEING:
			if (MainCanvas.Music_OFFON) {
				if (LoomaBubble.curVol == 0 && MainCanvas.Music_Volume != 0) {
					LoomaBubble.setVolume(MC.da.mpl, MainCanvas.Music_Volume);
				}
			} else {
				if (LoomaBubble.curVol != 0) {
					LoomaBubble.setVolume(MC.da.mpl, 0);
				}
			}
			// GameSign is reset to 0 when the game ends, and both Logic and paint increment it.
			// Name entry opens once it passes 100, and only for a score that reaches some table
			// entry.
			if (GameOver && GameSign > 100 && !finishInput) {
				for (int i = 0; i < MainMenuCanvas.GameScore.length; i++) {
					if (MainMenuCanvas.Score >= MainMenuCanvas.GameScore[i]) {
						InputName = true;
					}
				}
			}
			if (!keyLock && !GameOver) {
				// 升级处理
				addBallCount++;
				MainMenuCanvas.Level = (byte) getLevel(MainMenuCanvas.Level,
						MainMenuCanvas.MaxLevel);
				getGameDegree();
				// Since addBallCount is incremented first, a new row is pushed in every DownSpeed
				// + 1 ticks.
				if (addBallCount > DownSpeed) {
					addBallCount = 0;
					addRowMapdata();
				}

				// With MapRow rows in use the game ends: every sprite and the shot are marked
				// dead, and the rest of the tick is skipped.
				if (haveBallRow > MapRow - 1) {
					GameOver = true;
					ReadyCount = 0;
					GameSign = 0;
					for (int i = 0; i < BallVt.size(); i++) {
						Ball b = BallVt.elementAt(i);
						b.isDie(true);
					}
					usingball.isDie(true);
					return;
				}
				if (addBallCount > DownSpeed / 10 * 8) {
					RockAct();
				}
				if (canMove && usingball != null) {
					usingball.Move(canMoveX, canMoveY, canMoveW, canMoveH);
					Collision();
				}
				// Placement must come before initUsingBall, which moves the next type into the
				// shot ball and re-enables firing.
				if (canUpdateMapdata) {
					UpdateMapdata(add_Ball_Station); // 当前泡泡放入列表中
					initUsingBall(); // 泡泡
					initNextBall();
					canUpdateMapdata = false;
					MC.keyReleased(0);
				}
			}
			break;
		}
	}

	/**
	 * Draws the score table over the board: a panel, a title strip and three column headers, then
	 * one line per entry from StrNonceRow for as many lines as fit, with the player's entry on a
	 * green bar.
	 */
	public void drawHighScore() {
		MenuSetting1 = Func.crtImg(MenuSetting1, MC.da, R.drawable.menusetting1);
		MenuStr = Func.crtImg(MenuStr, MC.da, R.drawable.menustr);
		int x = ScreenW / 2 - MenuSetting1.getWidth() / 2;
		int my = ScreenH / 2 - MenuSetting1.getHeight() / 2;
		int y = my;
		MainCanvas.setFullClip(g);
		MainCanvas.drawImage(g, MenuSetting1, x, y, 0);
		int w = MenuStr.getWidth();
		int h = MenuStr.getHeight() / 6;
		x = ScreenW / 2 - w / 2;
		y += 5;
		MainCanvas.setClip(g, x, y, w, h);
		// MenuStr holds six stacked strips; the clip shows one strip, and the -h offset selects
		// the second.
		MainCanvas.drawImage(g, MenuStr, x, y - h * 1, 0);
		MainCanvas.setFullClip(g);
		MainCanvas.setColor(MainCanvas.tpa, 0xff000000);
		x = 15;
		y += h + 2;
		// Column width is the screen minus a 15 px margin on each side, split into rank, name and
		// score.
		int t = (ScreenW - x * 2) / 3;
		for (int i = 0; i < MainMenuCanvas.GameScoreSign.length; i++) {
			int sw = (int) MainCanvas.tpa
					.measureText(MainMenuCanvas.GameScoreSign[i]);
			int sx = i * t + x + t / 2 - sw / 2;
			MainCanvas.drawString(g, MainMenuCanvas.GameScoreSign[i], sx, y,
					0);
		}
		h = MenuSetting1.getHeight() - Func.textSize * 2 - h - 2;
		w = MenuSetting1.getWidth();
		ScoreRow = h / Func.textSize;
		y += Func.textSize;
		int strRow;
		// Example: with 8 lines fitting, StrNonceRow 5 and 10 entries, strRow is 10, so entries 5
		// to 9 are drawn.
		if (ScoreRow + StrNonceRow > MainMenuCanvas.GameScore.length) {
			strRow = MainMenuCanvas.GameScore.length;
		} else {
			strRow = ScoreRow + StrNonceRow;
		}
		for (int i = StrNonceRow; i < strRow; i++) {
			if (i == MainMenuCanvas.UserScoreNo) {
				MainCanvas.setColor(MainCanvas.pa, 0xff00ff00);
				MainCanvas.fillRect(g, x, y, w - 2, Func.textSize);
			}
			MainCanvas.setColor(MainCanvas.tpa, 0xffff0000);
			int sw = (int) MainCanvas.tpa.measureText(((i + 1) + ""));
			int sx = t / 2 + x - sw / 2;
			MainCanvas.drawString(g, (i + 1) + "", sx, y, 0);
			sw = (int) MainCanvas.tpa.measureText(MainMenuCanvas.GameScoreName[i]);
			sx = x + t + t / 2 - sw / 2;
			MainCanvas.drawString(g, MainMenuCanvas.GameScoreName[i], sx, y,
					0);
			sw = (int) MainCanvas.tpa
					.measureText((MainMenuCanvas.GameScore[i] + ""));
			sx = t * 2 + x + t / 2 - sw / 2;
			MainCanvas.drawString(g, MainMenuCanvas.GameScore[i] + "", sx, y,
					0);
			y += Func.textSize;
		}
	}

	/**
	 * Draws the loading screen with a 12 px progress bar from drawPlan and returns drawPlan's
	 * result, which paint uses to leave LOAD_RES; paint passes GameSign * 8 as sign.
	 */
	public boolean drawLoading(Canvas g, int sign) {
		MainCanvas.setClip(g, 0, 0, ScreenW, ScreenH);
		MainCanvas.setColor(MainCanvas.pa, 0xffffffff);
		MainCanvas.fillRect(g, 0, 0, ScreenW, ScreenH);
		Loading1 = Func.crtImg(Loading1, MC.da, R.drawable.loading1);
		Loading2 = Func.crtImg(Loading2, MC.da, R.drawable.loading2);
		int x = ScreenW / 2 - Loading1.getWidth() / 2;
		int y = ScreenH / 2 - Loading1.getHeight();
		MainCanvas.drawImage(g, Loading1, x, y, 0);
		y = ScreenH / 2 + 5;
		boolean bo = MainCanvas.drawPlan(g, x, y, Loading1.getWidth(), 12,
				sign);
		y += 12;
		x = ScreenW / 2 - Loading2.getWidth() / 2;
		MainCanvas.drawImage(g, Loading2, x, y, 0);
		return bo;
	}

	/**
	 * Flashes a 3 px red border when the row count r is within three of MapRow, during 11 of every
	 * 50 ticks (sign % 50 from 0 to 10). Example: with MapRow 14 it starts at 11 rows.
	 */
	public void drawWarn(Canvas g, int r, int sign, int w, int h) {
		MainCanvas.setClip(g, 0, 0, w, h);
		int t = 3;
		if (r >= MapRow - 3) {
			if (sign % 50 <= 10) {
				MainCanvas.setColor(MainCanvas.pa, 0xffff0000);
				MainCanvas.fillRect(g, 0, 0, w, t);
				MainCanvas.fillRect(g, 0, h - t, w, t);
				MainCanvas.fillRect(g, 0, 0, t, h);
				MainCanvas.fillRect(g, w - t, 0, t, h);
			}
		}
	}

	/**
	 * Sets layout constants for the default screen and overrides them when h equals MC.da.h1, h2
	 * or h3; the final offsets apply in every case. Example: on h1 the arrow ends at y = 270 + 16
	 * = 286, and the grid has 9 row slots.
	 */
	@Override
	public void MatchingScreen(int w, int h) {
		canMoveX = 15;
		canMoveY = 30;
		canMoveW = 228;
		canMoveH = 468;
		MapCol = 7;
		MapRow = 14;
		nextballoffX = 270;
		nextballoffY = 449;
		ArrowheadX = 55;
		ArrowheadY = 412;
		BallSpeed = 20;
		blastDown = 0;
		ScoreX = 10;
		ScoreY = 462;
		LevelX = 274;
		LevelY = 28;
		NavigationW = 10;
		ArrowheadW = 25;
		InputImH = 25;
		if (h == MC.da.h1) {
			canMoveY = 30;
			canMoveH = 276;
			MapRow = 9;
			ArrowheadY = 270;
			ScoreY = 335;
			LevelY = 25;
			nextballoffY = 322;
		} else if (h == MC.da.h2) {
			canMoveY = 30;
			canMoveH = 408;
			MapRow = 11;
			ArrowheadY = 324;
			ScoreY = 386;
			LevelY = 27;
			nextballoffY = 372;
		} else if (h == MC.da.h3) {
			canMoveY = 35;
			canMoveX = 16;
			canMoveH = 438;
			MapRow = 12;
			ArrowheadY = 374;
			ArrowheadX = 53;
			ScoreY = 420;
			LevelY = 30;
			nextballoffX = 269;
			nextballoffY = 406;
		}
		ArrowheadY += 16;
		ArrowheadX += 29;
		nextballoffX += 2;
		nextballoffY += 2;
	}

	/**
	 * Draws one frame for the current status. In START and GAMEING it layers the background,
	 * warning, score, aim guide, level digits, board, launcher, arrow, blasts, falling balls, and
	 * the shot and next balls. On top of these come the overlays for the combo, level-up, game
	 * over, high scores, name entry, the START animation and the soft keys.
	 */
	@Override
	public void paint() {

		switch (getStatus()) {
		case LOAD_RES:
			// When loading completes, the game is initialised; loadRes runs on every LOAD_RES
			// frame after this check.
			if (drawLoading(g, GameSign * 8)) {
				setStatus(START);
				GameSign = 0;
				keyLock = false;
				init();
			}
			loadRes();
			break;
		case START:
		case GAMEING:
			MainCanvas.drawImage(g, GameSetting, 0, 0, 0);
			if (!GameOver) {
				drawWarn(g, haveBallRow, GameSign, ScreenW, ScreenH);
			}
			drawScore(g, Number, 5, MainMenuCanvas.Score, ScoreX, ScoreY);
			// The dotted trajectory guide is shown only while aiming, and only on levels below 3.
			if (!canMove && MainMenuCanvas.Level < 3) {
				MainCanvas.setFullClip(g);
				drawNavigation(
						g,
						degree,
						usingballoffX + usingball.getW() / 2 - NavigationW / 2,
						usingballoffY,
						canMoveX,
						canMoveX + canMoveW,
						canMoveY + 20,
						BallSpeed, 0xffffff00, NavigationW);
			}
			int w = Levelup_Num.getWidth() / 10;
			int h = Levelup_Num.getHeight();
			int x = LevelX;
			int y = LevelY;
			MainCanvas.setClip(g, x, y, w, h);
			// Levelup_Num has ten digit cells; each clip shows one cell, tens first and then
			// units. Example: level 12 draws cells 1 and 2.
			MainCanvas.drawImage(g, Levelup_Num, (x - (((MainMenuCanvas.Level/10 % 10) * w))), y, 0);
			x += w;
			MainCanvas.setClip(g, x, y, w, h);
			MainCanvas.drawImage(g, Levelup_Num, (x - (((MainMenuCanvas.Level)%10) * w)), y, 0);
			if (BallVt != null) {
				if (BallVt.size() > 0) {
					for (int i = 0; i < BallVt.size(); i++) {
						Ball b = BallVt.elementAt(i);
						b.paint(g, rockX, rockY);
					}
				}
			}
			w = FireRole.getWidth() / 2;
			h = FireRole.getHeight();
			int x1 = canMoveX + canMoveW / 2 - w / 2;
			y = ScreenH - h * 2 / 3 - ScreenH / 100 - 7;
			MainCanvas.setClip(g, x1, y, w, h);
			// FireRole holds two frames side by side; fireBall shows the right one.
			if (fireBall) {
				MainCanvas.drawImage(g, FireRole, x1 - w, y, 0);
			} else {
				MainCanvas.drawImage(g, FireRole, x1, y, 0);
			}
			MainCanvas.setFullClip(g);
			if (!canMove) {
				drawArrowhead(g, Arrowhead, degree, ArrowheadX, ArrowheadY);
			}
			drawBlast();
			drawDownBall(g);
			usingball.paint(g, 0, 0);
			nextball.paint(g, 0, 0);
			if (showMove) { // 多气泡消除后显示的消除个数
				// The label blinks, drawn while showMoveCount % 8 is 4 to 7, and disappears after
				// 21 frames.
				if (showMoveCount % 8 > 3) {
					MainCanvas.setFullClip(g);
					MainCanvas.setColor(MainCanvas.tpa, 0xffff0000);
					MainCanvas.drawString(g, moveCountBall + "X", showMoveXY[0],
							showMoveXY[1], 0);
				}
				showMoveCount++;
				if (showMoveCount > 20) {
					showMoveCount = 0;
					showMove = false;
				}
			}
			if (uplevel) {
				UpLevelIm = Func.crtImg(UpLevelIm, MC.da, R.drawable.uplevel);
				w = UpLevelIm.getWidth();
				h = UpLevelIm.getHeight();
				x = canMoveX + (canMoveW / 2 - w / 2);
				y = ScreenH / 2 - h / 3;
				MainCanvas.setClip(g, x, y, w, h);
				MainCanvas.drawImage(g, UpLevelIm, x, y, 0);
				stopCount++;
				// The level-up banner stays for 36 frames.
				if (stopCount > 35) {
					uplevel = false;
					stopCount = 0;
				}
			}
			if (GameOver && !InputName) {
				// The game-over image is revealed left to right, growing 6 px wider each frame
				// through the clip.
				ReadyCount += 6;
				OverIm = Func.crtImg(OverIm, MC.da, R.drawable.gameover);
				w = OverIm.getWidth();
				h = OverIm.getHeight();
				x = canMoveX + (canMoveW / 2 - w / 2);
				y = ScreenH / 2 - h / 2;
				if (ReadyCount > w) {
					ReadyCount = w;
				}
				MainCanvas.setClip(g, x, y, ReadyCount, h);
				MainCanvas.drawImage(g, OverIm, x, y, 0);
			}
			if (finishInput) {
				drawHighScore();
			}
			if (InputName) {
				ChooseSetting = Func.crtImg(ChooseSetting, MC.da,
						R.drawable.choosesetting);
				ScoreStr1 = Func.crtImg(ScoreStr1, MC.da, R.drawable.scorestr1);
				ScoreStr2 = Func.crtImg(ScoreStr2, MC.da, R.drawable.scorestr2);
				Level_Num = Func.crtImg(Level_Num, MC.da, R.drawable.levelnum);
				x = ScreenW / 2 - ChooseSetting.getWidth() / 2;
				y = ScreenH / 2 - ChooseSetting.getHeight() / 2;
				MainCanvas.setFullClip(g);
				MainCanvas.drawImage(g, ChooseSetting, x, y, 0);
				w = ScoreStr1.getWidth();
				h = ScoreStr1.getHeight();
				y += ScreenH / 10;
				x = ScreenW / 2 - w / 2;
				MainCanvas.drawImage(g, ScoreStr1, x, y, 0);
				y += ScreenH / 15 + h;
				w = ScoreStr2.getWidth();
				h = ScoreStr2.getHeight() / 2;
				int nx = x;
				MainCanvas.setClip(g, x, y, w, h);
				MainCanvas.drawImage(g, ScoreStr2, x, y, 0);
				x += ScreenH / 15 + w;
				y += h / 2 - Level_Num.getHeight() / 2;
				drawScore(g, Level_Num, 5, MainMenuCanvas.Score, x, y);
				y += ScreenH / 13 + h;
				MainCanvas.setClip(g, nx, y, w, h);
				MainCanvas.drawImage(g, ScoreStr2, nx, y - h, 0);
				MainCanvas.setFullClip(g);
				MainCanvas.setColor(MainCanvas.tpa, 0xffff0000);
				y += h / 2 - Func.textSize / 2;
				MainCanvas.drawString(g, MainMenuCanvas.UserName, x, y, 0);
				w = (int) MainCanvas.tpa.measureText(MainMenuCanvas.UserName);
				x += w;
				if (GameSign % 20 > 10) {
					MainCanvas.drawString(g, "|", x, y, 0);
				}
				IC.drawKeyboard(g);
			}
			// Entry animation: the top half of Ready drops 15 px per frame from -h until it is
			// centred at t. The bottom half then drops to t1 just above it while the top half
			// falls on. The bottom half holds for 25 frames and then falls past the screen bottom,
			// which switches the status to GAMEING.
			if (getStatus() == START) {
				boolean bo = false, bo1 = false;
				if (Ready == null) {
					Ready = Func.crtImg(Ready, MC.da, R.drawable.ready);
				}
				w = Ready.getWidth();
				h = Ready.getHeight() / 2;
				int t = ScreenH / 2 - h / 2;
				int t1 = ScreenH / 2 - h / 2 - h;
				// A ReadyCount of 0 marks the start of the animation, so both halves start one
				// image height above the top.
				if (ReadyCount == 0) {
					ReadyCount = -h;
					GoCount = -h;
				}
				x = canMoveX + (canMoveW / 2 - w / 2);
				if (ReadyCount >= t && GoCount < t1) {
					ReadyCount = t;
					bo = true;
				} else {
					ReadyCount += 15;
					if (GoCount >= t1) {
						bo = true;
						stopCount++;
						if (stopCount >= 25) {
							bo1 = true;
						}
					}
				}
				MainCanvas.setClip(g, x, ReadyCount, w, h);
				MainCanvas.drawImage(g, Ready, x, ReadyCount, 0);
				if (bo) {
					if (GoCount >= t1 && !bo1) {
						GoCount = t1;
					} else {
						GoCount += 15;
						if (GoCount > ScreenH) {
							setStatus(GAMEING);
							stopCount = 0;
						}
					}
					if (Ready != null) {
						MainCanvas.setClip(g, x, GoCount, w, h);
						MainCanvas.drawImage(g, Ready, x, GoCount - h, 0);
					}
				}
			}
			if (GameOver) {
				if (InputName) {
					MainCanvas.drawKeySoft(g, MainCanvas.KeyStyle, LeftSoftIm,
							RightSoftIm, 0, 2);
				} else {
					MainCanvas.drawKeySoft(g, MainCanvas.KeyStyle, LeftSoftIm,
							RightSoftIm, 1, 1);
				}
			} else {
				MainCanvas.drawKeySoft(g, MainCanvas.KeyStyle, LeftSoftIm,
						RightSoftIm, 1, -1);
			}
			break;
		}
		GameSign++;
	}

	/**
	 * Draws s as l zero-padded digits from a ten-cell digit strip. Digit i is s / 10^(l - 1 - i) %
	 * 10, so larger numbers show only their low l digits. Example: l = 5 and s = 84 draw 0 0 0 8
	 * 4.
	 */
	public void drawScore(Canvas g, Bitmap im, int l, int s, int x, int y) {
		int w = im.getWidth() / 10;
		int h = im.getHeight();
		for (int i = 0; i < l; i++) {
			int t = 1;
			int temp = 0;
			for (int c = 1; l - i > c; c++) {
				t = t * 10;
			}
			temp = s / t % 10;
			MainCanvas.setClip(g, x, y, w, h);
			MainCanvas.drawImage(g, im, x - temp * w, y, 0);
			x += w;
		}
	}

	/**
	 * Plays the blast sprites one frame per paint. After the fourth frame it drops them and clears
	 * keyLock, which lets Logic resume game updates.
	 */
	public void drawBlast() {
		if (removeBall != null) {
			blastCount++;
			for (int i = 0; i < removeBall.length; i++) {
				removeBall[i].paint(g, 0, 0);
				removeBall[i].nextFrame();
			}
			if (blastCount > 3) {
				System.out.println(" drawBlast");
				removeBall = null;
				keyLock = false;
				blastCount = 0;
			}
		}
	}

	/**
	 * Draws a line of length Long from (x, y) at angle c, using MathInt values scaled by 10000. It
	 * adds two lines from the far end to points 15 px from (x, y), at 220 - c and 140 - c degrees.
	 * Example: c = 90 gives a vertical line and points at 130 and 50 degrees.
	 */
	public void drawArrowhead(Canvas g, int c, int x, int y, int Long, int clor) {
		MainCanvas.setColor(MainCanvas.pa, clor);
		int[] lcs = new int[2];
		int lc = MathInt.cos(c) * Long / 10000;
		int ls = MathInt.sin(c) * Long / 10000;
		lcs[0] = x - lc;
		lcs[1] = y - ls;
		int sc = 40, bc, bc1, bs, bs1;
		int d = 180 - (180 - (180 - c) - sc);
		int d1 = 180 - c - sc;
		bc1 = MathInt.cos(d1) * 15 / 10000;
		bs1 = MathInt.sin(d1) * 15 / 10000;
		bc = MathInt.cos(d) * 15 / 10000;
		bs = MathInt.sin(d) * 15 / 10000;
		MainCanvas.drawLine(g, lcs[0], lcs[1], x + bc, y - bs);
		MainCanvas.drawLine(g, lcs[0], lcs[1], x, y);
		MainCanvas.drawLine(g, lcs[0], lcs[1], x + bc1, y - bs1);
	}

	/**
	 * Picks one of 24 arrow frames, f = |c - 90| / 3. Angles up to 90 use frame f of the sheet;
	 * larger angles use the mirrored sheet, where mirroring reverses the cell order. There the
	 * frame sits at cell 23 - f, with x shifted by w - ArrowheadW. Example: c = 120 gives f = 10
	 * and mirrored cell 13.
	 */
	public void drawArrowhead(Canvas g, Bitmap im, int c, int x, int y) {
		int t = 3;
		int f = 0;
		boolean m = false;
		if (c <= 90) {
			f = ((90 - c) / t);
		} else {
			f = (c - 90) / t;
			m = true;
		}
		int w = im.getWidth() / 24;
		int h = im.getHeight();
		if (!m) {
			MainCanvas.setClip(g, x, y, w, h);
			MainCanvas.drawImage(g, im, x - f * w, y, 0);
		} else {
			x += (w - ArrowheadW);
			if (im2 == null) {
				// 右半边用水平翻转后的图
				Matrix mt = new Matrix();
				mt.setScale(-1f, 1f);
				mt.postTranslate(im.getWidth(), 0f);
				im2 = Bitmap.createBitmap(im, 0, 0, im.getWidth(),
						im.getHeight(), mt, true);
			}
			MainCanvas.setClip(g, x, y, w, h);
			MainCanvas.drawImage(g, im2, x - (23 - f) * w, y, 0);
		}
	}

	/**
	 * Draws the falling balls with one reused sprite, all sharing DownBallMove. blastDown starts
	 * at -1 and doubles each frame, giving a short hop upward, until it falls below minus half a
	 * ball height. It then restarts at 1 and doubles again until it is above BallSpeed, after
	 * which it alternates between BallSpeed and twice BallSpeed. The drop ends when the first ball
	 * drawn passes ScreenH.
	 */
	public void drawDownBall(Canvas g) {
		int c = 0;
		if (DownBallData != null) {
			Ball b = null;
			int col = 7, row = 6;
			int w = Balles.getWidth() / col;
			int h = Balles.getHeight() / row;
			b = new Ball(Balles, w * 1 + canMoveX, 1 * (h - 2) + canMoveY, col,
					row, 1, 1, 1);
			if (blastDown == 0) {
				blastDown = -1;
			}
			if (blastDown < -usingball.getH() / 2) {
				blastDown = 1;
			}
			if (blastDown > BallSpeed) {
				blastDown = BallSpeed;
			} else {
				blastDown += blastDown;
			}
			DownBallMove += blastDown;
			for (int i = 0; i < DownBallData.length; i++) {
				for (int j = 0; j < DownBallData[i].length; j++) {
					if (DownBallData[i][j] != 0) {
						if (DownBallData[i].length == MapCol) {
							b.setStation(j * w + canMoveX, i * (h - 2)
									+ canMoveY);
						} else {
							b.setStation(j * w + canMoveX + w / 2, i * (h - 2)
									+ canMoveY);
						}
						b.setType(DownBallData[i][j] - 1);
						b.paint(g, 0, DownBallMove);
						c++;
						// 只看第一个下落的气泡是否已出屏幕
						if (c <= 1) {
							if (DownBallMove + b.getY() > ScreenH) {
								System.out.println("drawDownBall finsh ");
								DownBallData = null;
								DownBallMove = 0;
								blastDown = 0;
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Simulates the shot from (offx, offy) and draws a dot every other step. Each step moves by
	 * the angle times speed, with the upward step shortened by 2 px, and the x speed flips at the
	 * walls lmx and rmx. It stops at y = my or when the grid cell under the point is taken,
	 * stepping back once so the last dot sits before the hit.
	 */
	public void drawNavigation(Canvas g, int d, int offx, int offy, int lmx,
			int rmx, int my, int speed, int clor, int arcW) {
		int ay = canMoveY + haveBallRow * usingball.getH();
		boolean bo = true;
		int t = 0;
		int sx = -(MathInt.cos(d) * speed / 10000);
		int sy = -(MathInt.sin(d) * speed / 10000);
		sy = sy + 2;
		while (bo) {
			offx = offx + sx;
			offy = offy + sy;
			t++;
			if (offy <= my) {
				bo = false;
			}
			if (offy <= ay) { // 碰撞检测
				int br;
				int bc1, bc2;
				boolean ok = false;
				// bc1 is the column under the point and bc2 the column half a cell to its right,
				// which covers the offset of short rows. Both columns are clamped to the row, and
				// rows past haveBallRow are not tested.
				bc1 = (offx - canMoveX) / usingball.getW();
				bc2 = (offx - canMoveX + usingball.getW() / 2) / usingball.getW();
				br = (offy - canMoveY) / (usingball.getH() - 2);
				if (br >= haveBallRow) {
					br = haveBallRow - 1;
				} else {
					if (bc1 >= Mapdata[br].length) {
						bc1 = Mapdata[br].length - 1;
					}
					if (bc2 >= Mapdata[br].length) {
						bc2 = Mapdata[br].length - 1;
					}
					if (Mapdata[br][bc1] != 0 || Mapdata[br][bc2] != 0) {
						ok = true;
					}
				}
				if (ok) {
					bo = false;
					offx = offx - sx;
					offy = offy - sy;
				}
			}
			if (offx <= lmx || offx + arcW >= rmx) {
				sx = -sx;
			}
			if (offx <= lmx) {
				offx = lmx;
			}
			if (offx + arcW >= rmx) {
				offx = rmx - arcW;
			}
			if (t % 2 == 0 && t > 2) {
				MainCanvas.setColor(MainCanvas.pa, clor);
				MainCanvas.pa.setStyle(Paint.Style.FILL);
				g.drawCircle(arcW / 2 + offx, arcW / 2 + offy, arcW / 2,
						MainCanvas.pa);
			}
		}
	}

	public void setFont(int w, int h) {

	}

	/**
	 * Loads the game bitmaps once; the GameSetting null check makes later calls do nothing.
	 */
	@Override
	public void loadRes() {
		if (GameSetting == null) {
			if (ScreenH == MC.da.h4) {
				GameSetting = Func.crtImg(GameSetting, MC.da,
						R.drawable.gamesetting);
			} else if (ScreenH == MC.da.h3) {
				GameSetting = Func.crtImg(GameSetting, MC.da,
						R.drawable.gamesetting533);
			} else if (ScreenH == MC.da.h2) {
				GameSetting = Func.crtImg(GameSetting, MC.da,
						R.drawable.gamesetting480);
			} else if (ScreenH == MC.da.h1) {
				GameSetting = Func.crtImg(GameSetting, MC.da,
						R.drawable.gamesetting427);
			}
			GameSetting = Func.crtImg(GameSetting, MC.da,
					R.drawable.gamesetting);
			Balles = Func.crtImg(Balles, MC.da, R.drawable.balles);
			FireRole = Func.crtImg(FireRole, MC.da, R.drawable.firerole);
			Number = Func.crtImg(Number, MC.da, R.drawable.num);
			BallBast = Func.crtImg(BallBast, MC.da, R.drawable.ballbast);
			LeftSoftIm = Func.crtImg(LeftSoftIm, MC.da, R.drawable.softl);
			RightSoftIm = Func.crtImg(RightSoftIm, MC.da, R.drawable.softr);
			Arrowhead = Func.crtImg(Arrowhead, MC.da, R.drawable.arrowhead);
			Levelup_Num = Func
					.crtImg(Levelup_Num, MC.da, R.drawable.levelupnum);
		}

	}

	/**
	 * Touch press: the bottom corners act as soft keys. In play, a press in the launcher band aims
	 * left or right or fires, depending on its position relative to the shot ball, and a press
	 * elsewhere starts a drag. In name entry, the on-screen keyboard takes the press.
	 */
	public void pp(MainCanvas cv, int px, int py) { // 左软键 右软键出来
		if (LeftSoftIm != null) {
			int w = LeftSoftIm.getWidth();
			int h = LeftSoftIm.getHeight() / 2;
			int x = 0;
			int y = ScreenH - h * 3 / 2;
			if (px > x && px < x + w && py > y && py < h * 2 + y) {
				cv.keyPressed(MainCanvas.KEY_LEFT_SOFT);
			}
			x = ScreenW - w;
			if (px > x && px < x + w && py > y && py < h * 2 + y) {
				cv.keyPressed(MainCanvas.KEY_RIGHT_SOFT);
			}
		}
		if (getStatus() == GAMEING) {
			if (py > usingballoffY - usingball.getH() / 2
					&& py < usingballoffY + usingball.getH() * 2) {
				if (px < usingballoffX) {
					MC.keyPressed(MainCanvas.KEY_LEFT);
				} else if (px > usingballoffX + usingball.getW()) {
					MC.keyPressed(MainCanvas.KEY_RIGHT);
				} else {
					MC.keyPressed(MainCanvas.KEY_FIRE);
				}
			} else {
				sx = px;
				sy = py;
			}
		}
		if (InputName) {
			IC.press(px, py);
			MainMenuCanvas.UserName = IC.getString();
		}
		cv.postInvalidate();
	}

	/**
	 * Touch drag: an upward swipe of more than ScreenH / 7 fires. A sideways move of more than
	 * ScreenW / 40 starts aiming, and after that every ScreenW / 60 px changes the angle by 1,
	 * clamped to 21..159. Example: with ScreenW 320, aiming starts after 8 px and turns one degree
	 * per 5 px.
	 */
	public void pd(MainCanvas cv, int px, int py) {
		if (sy >= 0) {
			if (mx < 0) {
				if (sy - py > ScreenH / 7) {
					cv.keyPressed(MainCanvas.KEY_FIRE);
					sy = -1;
					sx = -1;
				} else if (mx < 0) {
					if (px > sx + ScreenW / 40) {
						mx = px;
					} else if (px < sx - ScreenW / 40) {
						mx = px;
					}
				}
			}
			if (mx > 0) {
				if (px - mx > ScreenW / 60) {
					degree++;
					if (degree > 159) {
						degree = 159;
					} else {
						mx = mx + ScreenW / 60;
					}
				} else if (mx - px > ScreenW / 60) {
					degree--;
					if (degree < 21) {
						degree = 21;
					} else {
						mx = mx - ScreenW / 60;
					}
				}
			}
		}
		cv.postInvalidate();
	}

	/**
	 * Touch release: a tap that moved less than ScreenW / 40 on both axes, without aiming and
	 * above the bottom tenth of the screen, fires. The drag state is then reset and fireBall is
	 * set.
	 */
	public void pr(MainCanvas cv, int px, int py) { // 软键区 不要响应
		if (mx < 0 && !InputName) {
			if (py < ScreenH * 9 / 10) {
				if (Math.abs(px - sx) < ScreenW / 40
						&& Math.abs(py - sy) < ScreenW / 40) {
					cv.keyPressed(MainCanvas.KEY_FIRE);
				}
			}
		}
		mx = -1;
		sy = -1;
		sx = -1;
		cv.postInvalidate();
		fireBall = true;
	}

}
