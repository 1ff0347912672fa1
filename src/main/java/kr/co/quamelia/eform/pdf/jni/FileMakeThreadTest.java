/*
 * Thread whose run copies one fixed file's bytes into a new file in the same directory, named by a
 * random UUID, printing any IOException.
 */
package kr.co.quamelia.eform.pdf.jni;

import java.io.IOException;
import java.util.UUID;

import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;

public class FileMakeThreadTest extends Thread {
	public void run() {
		try {
			byte[] org = JC1FileUtil.getByteArrayOfFile("/home/tmp/a.h");
			JC1FileUtil.makeFile("/home/tmp/" + UUID.randomUUID() + ".h", org);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
