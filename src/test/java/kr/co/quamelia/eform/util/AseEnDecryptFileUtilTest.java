/*
 * Round-trips a 5000-byte file through AseEnDecryptFileUtil's encrypt and decrypt with
 * FileEnDecrytor5.enDecrytKey. It then checks that decrypting with another key fails with a
 * BadPaddingException as the cause. Each test gets a fresh TemporaryFolder for its files.
 */
package kr.co.quamelia.eform.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.BadPaddingException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AseEnDecryptFileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void encryptThenDecryptGivesTheFileBack() throws Exception {
		byte[] data = new byte[5000];
		// (i × 31) cast to byte gives a varying byte pattern, so a copy left unchanged would be
		// caught.
		for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
		File org = tmp.newFile("org.pdf");
		Files.write(org.toPath(), data);
		String enc = new File(tmp.getRoot(), "enc.pdf").getPath();
		String dec = new File(tmp.getRoot(), "dec.pdf").getPath();

		AseEnDecryptFileUtil util = AseEnDecryptFileUtil.getInstance();
		assertTrue(util.encrypt(org.getPath(), enc, FileEnDecrytor5.enDecrytKey, AseEnDecryptFileUtil.ENCRYPT_SIZE_256));
		byte[] encBytes = Files.readAllBytes(new File(enc).toPath());
		// 5008 is 313 × 16, eight bytes more than the input.
		assertEquals(5008, encBytes.length);
		assertFalse(Arrays.equals(Arrays.copyOf(encBytes, 5000), data));

		assertTrue(util.decrypt(enc, dec, FileEnDecrytor5.enDecrytKey, AseEnDecryptFileUtil.ENCRYPT_SIZE_256));
		assertArrayEquals(data, Files.readAllBytes(new File(dec).toPath()));
	}

	@Test
	public void aWrongKeyFailsOnThePadding() throws Exception {
		File org = tmp.newFile("a.txt");
		Files.write(org.toPath(), "some text to hide".getBytes("UTF-8"));
		AseEnDecryptFileUtil util = AseEnDecryptFileUtil.getInstance();
		util.encrypt(org.getPath(), org.getPath() + ".enc", FileEnDecrytor5.enDecrytKey, AseEnDecryptFileUtil.ENCRYPT_SIZE_256);
		try {
			util.decrypt(org.getPath() + ".enc", org.getPath() + ".dec", "0123456789abcdef0123456789abcdef", AseEnDecryptFileUtil.ENCRYPT_SIZE_256);
			// fail() throws an AssertionError, which is not an Exception, so the catch below does
			// not swallow it.
			fail();
		} catch (Exception e) {
			// The message shows the actual cause if the check fails.
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof BadPaddingException);
		}
	}
}
