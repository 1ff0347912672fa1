/* Stand-in for JAI's com.sun.media.jai.codec.SeekableStream, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import java.io.InputStream;

/** An image source; ImageCodec reads it through an ImageIO memory-cached stream. */
public abstract class SeekableStream extends InputStream {
}
