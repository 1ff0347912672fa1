/* Stand-in for JAI's com.sun.media.jai.codec.ByteArraySeekableStream, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import java.io.ByteArrayInputStream;

public class ByteArraySeekableStream extends SeekableStream {

	private final ByteArrayInputStream in;

	public ByteArraySeekableStream(byte[] src) {
		in = new ByteArrayInputStream(src);
	}

	public int read() {
		return in.read();
	}

	public int read(byte[] b, int off, int len) {
		return in.read(b, off, len);
	}
}
