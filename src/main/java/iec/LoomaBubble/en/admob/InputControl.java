package iec.LoomaBubble.en.admob;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * On-screen keyboard for the name entry after game over. It sits just above the name panel, clear
 * of the soft keys and the shooter band. The name typed is MainMenuCanvas.UserName, capped at 6
 * characters like the keypad path.
 */
public class InputControl {
	private static final String Letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final int KeyCol = 9; // 每行键数

	private BeeyaaCanvas BC;
	public Bitmap KeyIm, InputIm;
	/**
	 * Top left of the first key; -1 until drawKeyboard has placed the keys.
	 */
	public int keyX = -1, keyY = -1;

	public InputControl(BeeyaaCanvas bc) {
		BC = bc;
	}

	public void drawKeyboard(Canvas g) {
		KeyIm = Func.crtImg(KeyIm, BC.MC.da, R.drawable.key);
		InputIm = Func.crtImg(InputIm, BC.MC.da, R.drawable.inputim);
		int w = KeyIm.getWidth();
		int h = KeyIm.getHeight();
		int x = BC.ScreenW / 2 - InputIm.getWidth() / 2;
		int y = BC.ScreenH / 2 - BC.ChooseSetting.getHeight() / 2
				- InputIm.getHeight();
		MainCanvas.drawImage(g, InputIm, x, y, 0);
		keyX = BC.ScreenW / 2 - KeyCol * w / 2;
		keyY = y + (InputIm.getHeight() - h * 3) / 2;
		MainCanvas.setColor(MainCanvas.tpa, 0xff000000);
		for (int i = 0; i < Letters.length(); i++) {
			x = keyX + i % KeyCol * w;
			y = keyY + i / KeyCol * h;
			MainCanvas.drawImage(g, KeyIm, x, y, 0);
			String s = Letters.substring(i, i + 1);
			MainCanvas.drawString(g, s, x + w / 2
					- (int) MainCanvas.tpa.measureText(s) / 2, y + h / 2
					- Func.textSize / 2 - 2, 0);
		}
	}

	/**
	 * Adds the letter of the key under the point; a point on no key does nothing.
	 */
	public void press(int px, int py) {
		if (keyY < 0 || px < keyX || py < keyY
				|| MainMenuCanvas.UserName.length() >= 6) {
			return;
		}
		int c = (px - keyX) / KeyIm.getWidth();
		int i = (py - keyY) / KeyIm.getHeight() * KeyCol + c;
		if (c < KeyCol && i < Letters.length()) {
			MainMenuCanvas.UserName += Letters.charAt(i);
		}
	}

	/**
	 * Erases the last letter through the keypad input, so that a character it was still cycling
	 * goes too and its next key adds a new one.
	 */
	public void erase() {
		BC.EI.OutStr = MainMenuCanvas.UserName;
		MainMenuCanvas.UserName = BC.EI.deleteStr();
	}

	public String getString() {
		return MainMenuCanvas.UserName;
	}
}
