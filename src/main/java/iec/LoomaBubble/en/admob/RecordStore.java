package iec.LoomaBubble.en.admob;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Phone-style record store kept in the activity's private preferences. Each name holds one
 * record, number 1, which writeInt and write replace at once.
 */
public class RecordStore {

	private SharedPreferences sp;

	public RecordStore(Context context) {
		sp = context.getSharedPreferences("RecordStore", Context.MODE_PRIVATE);
	}

	public void writeInt(String name, int value) {
		sp.edit().putString(name, String.valueOf(value)).commit();
	}

	public void write(String name, byte[] data) {
		sp.edit().putString(name, new String(data)).commit();
	}

	// A name or record number that holds nothing reads as -1.
	public int readInt(String name, int n) {
		String s = n == 1 ? sp.getString(name, null) : null;
		return s == null ? -1 : Integer.parseInt(s);
	}

	// A name that holds nothing reads as null.
	public String read(String name) {
		return sp.getString(name, null);
	}
}
