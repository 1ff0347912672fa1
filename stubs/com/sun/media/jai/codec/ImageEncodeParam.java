/* Stand-in for JAI's com.sun.media.jai.codec.ImageEncodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

public interface ImageEncodeParam {
}
