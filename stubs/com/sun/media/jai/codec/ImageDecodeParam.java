/* Stand-in for JAI's com.sun.media.jai.codec.ImageDecodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

public interface ImageDecodeParam {
}
