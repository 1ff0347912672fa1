/* Stand-in for the maker's common library (kr.co.quamelia.common.hash.JC1Hash), written for this project over java.security; not the original. */
package kr.co.quamelia.common.hash;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class JC1Hash {

	public static final String TYPE_SHA1 = "SHA-1";

	/** Lower-case hex digest of the file at path. */
	public String getHashValueF(String path, String type) throws Exception {
		MessageDigest md = MessageDigest.getInstance(type);
		try (InputStream in = new FileInputStream(path)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				md.update(buf, 0, n);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : md.digest()) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
