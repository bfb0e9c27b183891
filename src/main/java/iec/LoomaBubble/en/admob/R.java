package iec.LoomaBubble.en.admob;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 * This file is auto-generated from the resources located in the /res
 * directory.  It is used by the Java part of the application to refer
 * to ressource IDs at compile time.
 *
 * Changes to this file may be lost on subsequent builds.
 */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int allage=0x7f020000;
		public static final int arrowhead=0x7f020001;
		public static final int arrowsmall=0x7f020002;
		public static final int ballbast=0x7f020003;
		public static final int balles=0x7f020004;
		public static final int choosebar=0x7f020005;
		public static final int choosesetting=0x7f020006;
		public static final int exit=0x7f020007;
		public static final int firerole=0x7f020008;
		public static final int gameover=0x7f020009;
		public static final int gamesetting=0x7f02000a;
		public static final int gamesetting427=0x7f02000b;
		public static final int gamesetting480=0x7f02000c;
		public static final int gamesetting533=0x7f02000d;
		public static final int icon=0x7f02000e;
		public static final int imagestr=0x7f02000f;
		public static final int inputim=0x7f020010;
		public static final int key=0x7f020011;
		public static final int levelnum=0x7f020012;
		public static final int levelupnum=0x7f020013;
		public static final int loading1=0x7f020014;
		public static final int loading2=0x7f020015;
		public static final int logo1=0x7f020016;
		public static final int logo2=0x7f020017;
		public static final int mainmenu=0x7f020018;
		public static final int mainmenu427=0x7f020019;
		public static final int mainmenu480=0x7f02001a;
		public static final int mainmenu533=0x7f02001b;
		public static final int mainmenuact2=0x7f02001c;
		public static final int mainmenuarr=0x7f02001d;
		public static final int menusetting=0x7f02001e;
		public static final int menusetting1=0x7f02001f;
		public static final int menusetting2=0x7f020020;
		public static final int menusetting427=0x7f020021;
		public static final int menusetting480=0x7f020022;
		public static final int menusetting533=0x7f020023;
		public static final int menustr=0x7f020024;
		public static final int num=0x7f020025;
		public static final int ready=0x7f020026;
		public static final int scorestr1=0x7f020027;
		public static final int scorestr2=0x7f020028;
		public static final int softl=0x7f020029;
		public static final int softr=0x7f02002a;
		public static final int stopmenustr=0x7f02002b;
		public static final int uplevel=0x7f02002c;
		public static final int volume=0x7f02002d;
	}
	public static final class layout {
		public static final int main=0x7f030000;
	}
	public static final class raw {
		public static final int menusetting=0x7f040000;
	}
	public static final class string {
		public static final int app_name=0x7f050001;
		public static final int classarm_license_check=0x7f050002;
		public static final int err_01=0x7f050003;
		public static final int err_04=0x7f050004;
		public static final int err_08=0x7f050005;
		public static final int err_09=0x7f050007;
		public static final int err_0a=0x7f050008;
		public static final int err_0c=0x7f050009;
		public static final int err_0d=0x7f05000a;
		public static final int err_0e=0x7f050006;
		public static final int err_11=0x7f05000b;
		public static final int err_12=0x7f05000c;
		public static final int err_13=0x7f05000d;
		public static final int err_14=0x7f05000e;
		public static final int err_arm=0x7f05000f;
		public static final int hello=0x7f050000;
	}
}
