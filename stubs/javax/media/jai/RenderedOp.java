/* Stand-in for JAI's javax.media.jai.RenderedOp, written for this project over java.awt.image; not the original. */
package javax.media.jai;

import java.awt.image.RenderedImage;

/** The result of JAI.create, computed at once. */
public class RenderedOp extends PlanarImage {

	RenderedOp(RenderedImage source) {
		super(source);
	}
}
