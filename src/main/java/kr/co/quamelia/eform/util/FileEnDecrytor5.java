/*
 * Command-line driver that runs the AES file utility on fixed local PDF paths with the key below
 * and the 256 size, printing the returned flag.
 */
package kr.co.quamelia.eform.util;

public class FileEnDecrytor5 {

	
	public static String enDecrytKey = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
	
	
	public static void main(String[] args) throws Exception {
		
		// Only decryption runs; encryptFile is reached only if something else calls it.
		decryptFile();
	}
	
	public static void encryptFile(){
		
		String orgFilePath = "D:/60_Source/Eclipse_web_workspace/HybridEForm2/Pdf/rentcar.pdf";
		String encryptFilePath = "D:/60_Source/Eclipse_web_workspace/HybridEForm2/Pdf/rentcar_encrypt.pdf";
		boolean checkFlag = false;
		try{
			checkFlag = AseEnDecryptFileUtil.getInstance().encrypt(orgFilePath, encryptFilePath, enDecrytKey, AseEnDecryptFileUtil.ENCRYPT_SIZE_256);
			System.out.println("checkFlag==============>"+checkFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void decryptFile(){

		String dectyptFilePath = "D:/60_Source/Eclipse_web_workspace/HybridEForm2/Pdf/rentcar_decrypt_1.pdf";
		// Reads rentcar_encrypt_1.pdf, not the rentcar_encrypt.pdf that encryptFile writes, so
		// this path must already hold a file encrypted with the same key and size.
		String enctyptFilePath = "D:/60_Source/Eclipse_web_workspace/HybridEForm2/Pdf/rentcar_encrypt_1.pdf";
		boolean checkFlag = false;
		try{
			checkFlag = AseEnDecryptFileUtil.getInstance().decrypt(enctyptFilePath, dectyptFilePath, enDecrytKey, AseEnDecryptFileUtil.ENCRYPT_SIZE_256);
			System.out.println("checkFlag==============>"+checkFlag);
		} catch (Exception e) {
			// Failures are printed here and not passed on, so main exits normally.
			e.printStackTrace();
		}
		
	}
}
