/*
 * Integer sine and cosine of whole degrees, scaled by 10000, read from a table sampled every 4
 * degrees.
 */
package iec.LoomaBubble.en.admob;

/**
 * 整数正余弦 (结果放大10000倍)
 */
public class MathInt
{
	private static int sintable[] = {
		0, 697, 1391, 2079, 2756, 3420, 4067, 4694, 5299, 5877, 6427, 6946, 7431, 7880, 8290, 8660, 8987, 9271, 9510, 9702, 9848, 9945, 9993, 10009
};

public static int sin(int n)
{
	if (n >= 0) {
		while (n > 360) n -= 360;

		if (n > 90) {
			return sin(180 - n);
		} else if (n == 0) {
			return 0;
		} else if (n == 90) {
		
			return 10000;
		} else {
			int k = n / 4;
			int p = n % 4;
			// Interpolates between neighbouring samples; for n=30, k=7 and p=2 give (4694×2 +
			// 5299×2) / 4 = 4996.
			return (sintable[k] * (4 - p) + sintable[k + 1] * p) / 4;
		}
	} else {
		return -sin(-n);
	}
}

public static int cos(int n)
{
	return sin(90 - n);
}

}
