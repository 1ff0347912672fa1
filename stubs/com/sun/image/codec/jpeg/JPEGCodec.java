/* Stand-in for the old JDK's com.sun.image.codec.jpeg.JPEGCodec, written for this project over javax.imageio; not the original. */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	private JPEGCodec() {
	}

	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
