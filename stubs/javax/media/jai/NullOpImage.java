/* Stand-in for JAI's javax.media.jai.NullOpImage, written for this project over java.awt.image; not the original. */
package javax.media.jai;

import java.awt.image.RenderedImage;
import java.util.Map;

/** Passes its source through unchanged; layout, configuration and computeType are not used. */
public class NullOpImage extends PlanarImage {

	public NullOpImage(RenderedImage source, Object layout, Map<?, ?> configuration, int computeType) {
		super(source);
	}
}
