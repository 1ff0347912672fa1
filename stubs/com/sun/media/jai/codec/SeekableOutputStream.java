/* Stand-in for JAI's com.sun.media.jai.codec.SeekableOutputStream, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import java.io.OutputStream;

/** The project only names this type (a variable left null); nothing is written through it. */
public abstract class SeekableOutputStream extends OutputStream {
}
