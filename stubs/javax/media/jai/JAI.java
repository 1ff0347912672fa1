/* Stand-in for JAI's javax.media.jai.JAI, written for this project over javax.imageio; not the original. */
package javax.media.jai;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;
import java.io.UncheckedIOException;

/** The two operations the project uses: "tiff" (first page of a TIFF stream) and "translate" by the default 0, 0. */
public final class JAI {

	private JAI() {
	}

	public static RenderedOp create(String opName, ParameterBlock args) {
		if ("tiff".equalsIgnoreCase(opName)) {
			// Any page or decode parameter is ignored here; only page 0 is read.
			ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", (SeekableStream) args.getObjectParameter(0), null);
			try {
				return new RenderedOp(decoder.decodeAsRenderedImage(0));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		if ("translate".equalsIgnoreCase(opName) && args.getNumParameters() == 0) {
			return new RenderedOp(args.getRenderedSource(0));
		}
		throw new IllegalArgumentException("JAI stand-in: operation not supported: " + opName);
	}
}
