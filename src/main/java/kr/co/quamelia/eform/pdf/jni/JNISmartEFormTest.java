/*
 * Loads the native library Calc when the class is first used, and from main prints the results of
 * its two native integer methods for 1+2 and 2-1.
 */
package kr.co.quamelia.eform.pdf.jni;

public class JNISmartEFormTest {
	 static {
	    System.loadLibrary("Calc"); //Calc.dll | libCalc.so파일을 로드한다.
	 }
	 
	 public native int getSum (int x, int y);
	 public native int getMinus (int x, int y);
	 
	 public static void main(String[] args) {
		 JNISmartEFormTest jnisef = new JNISmartEFormTest();
		 
		 System.out.println("getSum 1+2 = " + jnisef.getSum(1, 2));
		 System.out.println("getMinus 2-1 = " + jnisef.getMinus(2, 1));
	 }
}
