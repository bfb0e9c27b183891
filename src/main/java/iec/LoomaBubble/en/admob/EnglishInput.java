package iec.LoomaBubble.en.admob;

/**
 *
 *keypad input english characters
 *
 */
public class EnglishInput {

	/**
	 * Row k holds the characters for digit key k; repeated presses of the same key step through
	 * the row, ending on the digit itself.
	 */
	private static char[][] Estr = {{'0','　'},{'.',',','?','!','1'},{'a','b','c','2'},{'d','e','f','3'},{'g','h','i','4'},{'j','k','l','5'},{'m','n','o','6'},{'p','q','r','s','7'},{'t','u','v','8'},{'w','x','y','z','9'}};
	private int Key;
	private long Count;
	private char oldStr;
	public int keyCount;
	public boolean iscanGetStr;
	public boolean firstInput;
	public boolean getSoonStr;//Next character
	public String OutStr;
	public volatile boolean dieThread;//stops the watcher thread

	public byte InputStyle;
	private byte changeCase=0;

	//Initialization
	public EnglishInput(){
		firstInput = true;
		InputStyle=0;
		Key = -1;
		OutStr = "";
		// Each instance starts its own watcher thread, which runs until dieThread is set.
		getOverTime();
	}

	//Modify the case of English
	public String toCase(String str,byte caseType){
		String newStr=null;
		switch(caseType){
			case 0 :
				// substring(0,1) throws on an empty string; getStr only passes text it has just
				// added to.
				String headstr = str.substring(0,1);  //Captured word
				String s = str.substring(1);  //truncated word
				headstr = headstr.toUpperCase();   //Small header to capital
				newStr=headstr+s;  //The initial capital letter
				break;
			case 1 :
				newStr = str.toLowerCase();//Lowercase
				break;
			case 2 : newStr = str.toUpperCase(); //uppercase
			break;
			default : break;
		}
		return newStr;
	}

	//Delete the specified number of characters
	public String deleteStr(int c){
		if(c>0){
			OutStr.toCharArray();
		}
		return null;
	}

	//delete a character
	public synchronized String deleteStr(){
		// A one-character or empty string both become empty. The pending character goes too, so
		// the next key adds a new one.
		if(OutStr.length()>1){
			OutStr=OutStr.substring(0,OutStr.length()-1);
		}else{
			OutStr="";
		}
		Reset();
		return OutStr;
	}

	//Clear all text
	public void deleteAllStr(){
		OutStr="";
	}

	//enter a number to get a string
	public synchronized String getStr(int key) throws Exception{
		char   c_str=getChar(key);
		if(iscanGetStr){
			OutStr+=String.valueOf(c_str);
			Reset();
		}else{
			if(OutStr==""){
				OutStr=String.valueOf(c_str);
			}else{
				// Pressing the same key again replaces the pending last character instead of
				// appending.
				OutStr= OutStr.substring(0,OutStr.length()-1) +String.valueOf(c_str);
			}
		}
		Key=key-CustomCanvas.KEY_NUM0;

		OutStr=toCase(OutStr,changeCase);
		return OutStr;
	}

	//enter a number to get a corresponding character
	public char getChar(int key) throws Exception{

		char c =' ';

		// Only codes 48 to 57 index Estr; lower codes throw here, higher ones fail at the Estr
		// lookup.
		if(key-CustomCanvas.KEY_NUM0<0){
			throw new Exception();
		}
		int k = key-CustomCanvas.KEY_NUM0;
		// The watcher commits the pending character by calling Reset once 1000 ms pass after this
		// time stamp.
		Count = System.currentTimeMillis();

		if(Key==k){
			Next(k);
		}else{
			keyCount=0;
			//Timing is not timely, can input a string
			if (!firstInput){
				// After the first key ever, a different key appends a new character rather than
				// replacing one.
				iscanGetStr=true;
			}
			firstInput = false;
 		}
		c = Estr[k][keyCount];
		return c;
	}

	//timed processing, timeout from adding characters
	public void getOverTime(){
		Thread t = new Thread(new Runnable(){
			public void  run() {
				while(!dieThread){
					try {
						Thread.sleep(100);
						// Under the input's lock, so a key being handled is not reset halfway.
						synchronized(EnglishInput.this){
							if(Count!=0){
								// Count is never cleared, so once idle, Reset runs again every 100
								// ms.
								if(Count+1000 < System.currentTimeMillis()){
									Reset();
								}
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		t.start();
	}

	//switch
	public void Next(int f){
		keyCount++;
		// Key 7 has five entries: the fifth press gives '7', the sixth wraps back to 'p'.
		if(keyCount>=Estr[f].length){
			keyCount=0;
		}
	}

	//overtime processing
	public void Reset(){
		keyCount=0;
		Key=-1;
		iscanGetStr=false;
	}

}
