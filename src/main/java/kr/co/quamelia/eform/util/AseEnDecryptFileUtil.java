/*
 * Encrypts or decrypts a whole file with AES in CBC mode with PKCS5 padding, streaming it through
 * a Cipher in 1024-byte chunks. A caller gets the shared instance from getInstance, then calls
 * encrypt or decrypt with a source path, a target path, a key string and one of the ENCRYPT_SIZE
 * byte counts. Both methods build their Cipher through getAesCipher, which cuts the key to that
 * count and uses a fixed IV, so a file decrypts only with the same key and size that encrypted it.
 */
package kr.co.quamelia.eform.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AseEnDecryptFileUtil {

	/** 128bit 암호화 사이즈 */
	public static final int ENCRYPT_SIZE_128 = 16;
	/** 192bit 암호화 사이즈 */
	public static final int ENCRYPT_SIZE_192 = 24;
	/** 256bit 암호화 사이즈 */
	public static final int ENCRYPT_SIZE_256 = 32;

	/**
	 * Created lazily on the first getInstance call and reused after that; the instance holds no
	 * fields of its own, so every caller shares it.
	 */
	private static AseEnDecryptFileUtil service;

	private static String encryptType = "AES"; // 암호화 알고리즘
	public static String key = null;

	public static AseEnDecryptFileUtil getInstance() throws Exception {
		if (service == null) {
			service = new AseEnDecryptFileUtil();
		}
		return service;
	}

	/**
	 * [method logic] key size 별 암호화
	 * 
	 * @param orgFilePath
	 *            : 원본 파일
	 * @param encryptFilePath
	 *            : 원본 파일에서 암호화 by aes
	 * @param keySize
	 *            : ENCRYPT_SIZE_256 / ENCRYPT_SIZE_192 : ENCRYPT_SIZE_128
	 */
	public boolean encrypt(String orgFilePath, String encryptFilePath, String key, int keySize)
			throws Exception {
		boolean checkFlag = false;
		Cipher cipher = null;
		InputStream input = null;
		OutputStream output = null;
		byte[] buffer = null;
		int read = -1;

		try {
			cipher = getAesCipher(Cipher.ENCRYPT_MODE, key, keySize);

			input = new BufferedInputStream(new FileInputStream(new File(
					orgFilePath)));
			output = new BufferedOutputStream(new FileOutputStream(new File(
					encryptFilePath)));

			buffer = new byte[1024];
			// update returns only whole 16-byte blocks and holds back the rest, so a written chunk
			// can be shorter than what was read; a 1000-byte file yields 992 bytes from this loop.
			while ((read = input.read(buffer)) != -1) {
				output.write(cipher.update(buffer, 0, read));
			}
			// buffer 사이즈에 포함되지 않고 남은 것들이 raw 데이터로 한꺼번에 저장된다.
			output.write(cipher.doFinal());
			// By here doFinal has padded the held remainder: for the 1000-byte file, 8 left bytes
			// plus 8 padding bytes make 1008 in total, and an empty file still gives one 16-byte
			// block.
			output.flush();

			// Set only after doFinal and flush succeed; any failure is rethrown instead, so the
			// method returns true or throws and never returns false.
			checkFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			// Output is closed before input, and errors from either close are swallowed, so a
			// failed write during close is not reported.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}

		return checkFlag;
	}

	/**
	 * [method logic] key size 별 DECRYPT
	 * 
	 * @param enctyptFilePath
	 *            : 암호화된 파일
	 * @param dectyptFilePath
	 *            : 암호화된 파일에서 복호화 by aes
	 * @param key
	 *            aes key
	 */
	public boolean decrypt(String enctyptFilePath, String dectyptFilePath, String key, int keySize)
			throws Exception {
		boolean checkFlag = false;
		Cipher cipher = null;
		InputStream input = null;
		OutputStream output = null;
		byte[] buffer = null;
		int read = -1;

		try {
			cipher = getAesCipher(Cipher.DECRYPT_MODE, key, keySize);

			input = new BufferedInputStream(new FileInputStream(new File(
					enctyptFilePath)));
			output = new BufferedOutputStream(new FileOutputStream(new File(
					dectyptFilePath)));

			buffer = new byte[1024];
			while ((read = input.read(buffer)) != -1) {
				// In decrypt mode update likewise holds back the last block, so that doFinal can
				// check and strip the padding.
				output.write(cipher.update(buffer, 0, read));
			}
			// doFinal throws if the encrypted length is not a multiple of 16 or the padding does
			// not match, as with a wrong key; the target file may already hold bytes written by
			// update before that.
			output.write(cipher.doFinal());
			output.flush();

			checkFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return checkFlag;
	}

	/**
	 * AES/CBC/PKCS5Padding cipher, key truncated to keySize, zero IV
	 * 
	 * @param cipherMode
	 * @return
	 */
	private Cipher getAesCipher(int cipherMode, String key, int keySize)
			throws Exception {
		Cipher cipher = null;
		byte[] keyBytes = null;

		byte[] b = new byte[16];
		// keySize is compared with the character count: a null key throws before the try, a
		// shorter key throws, and a longer key keeps its first keySize characters.
		if (key.length() < keySize) {
			throw new Exception("key size must be 32 bytes..please check key....");
		} else if (key.length() > keySize) {
			key = key.substring(0, keySize);
		}

		AlgorithmParameterSpec ivSpec = null;
		SecretKeySpec skeySpec = null;

		try {
			// AES accepts only 16, 24 or 32 byte keys, so init fails unless the UTF-8 form of the
			// cut key has exactly keySize bytes, which holds when every kept character is ASCII.
			keyBytes = key.getBytes("UTF-8");
			// b is a new 16-byte array left at zero, so every call uses the same IV.
			ivSpec = new IvParameterSpec(b);
			skeySpec = new SecretKeySpec(keyBytes, encryptType);

			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(cipherMode, skeySpec, ivSpec);

		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}

		return cipher;
	}
}
