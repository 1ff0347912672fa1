/* Stand-in for JAI's com.sun.media.jai.codec.FileSeekableStream, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Lacks the seek and getFilePointer methods of JAI's FileSeekableStream.
 */
public class FileSeekableStream extends SeekableStream {

	private final RandomAccessFile file;

	public FileSeekableStream(RandomAccessFile file) throws IOException {
		this.file = file;
	}

	public FileSeekableStream(File file) throws IOException {
		this(new RandomAccessFile(file, "r"));
	}

	public int read() throws IOException {
		return file.read();
	}

	public int read(byte[] b, int off, int len) throws IOException {
		return file.read(b, off, len);
	}

	public void close() throws IOException {
		file.close();
	}
}
