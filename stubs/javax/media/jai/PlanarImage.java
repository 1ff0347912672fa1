/* Stand-in for JAI's javax.media.jai.PlanarImage, written for this project over java.awt.image; not the original. */
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/** A computed image, held as a BufferedImage. */
public abstract class PlanarImage implements RenderedImage {

	private final BufferedImage image;

	PlanarImage(RenderedImage source) {
		if (source instanceof PlanarImage) {
			image = ((PlanarImage) source).image;
		} else if (source instanceof BufferedImage) {
			image = (BufferedImage) source;
		} else {
			// The whole source is copied here at construction, whereas JAI computes an operation's
			// tiles only when they are asked for.
			ColorModel cm = source.getColorModel();
			WritableRaster raster = cm.createCompatibleWritableRaster(source.getWidth(), source.getHeight());
			source.copyData(raster.createWritableTranslatedChild(source.getMinX(), source.getMinY()));
			image = new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
		}
	}

	public BufferedImage getAsBufferedImage() {
		return image;
	}

	/** Nothing to release beyond the image itself. */
	public void dispose() {
	}

	/**
	 * Gives null even for an image built from a source, unlike JAI, whose getSources lists that
	 * source.
	 */
	public Vector<RenderedImage> getSources() {
		return null;
	}

	public Object getProperty(String name) {
		return image.getProperty(name);
	}

	public String[] getPropertyNames() {
		return image.getPropertyNames();
	}

	public ColorModel getColorModel() {
		return image.getColorModel();
	}

	public SampleModel getSampleModel() {
		return image.getSampleModel();
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public int getMinX() {
		return image.getMinX();
	}

	public int getMinY() {
		return image.getMinY();
	}

	public int getNumXTiles() {
		return image.getNumXTiles();
	}

	public int getNumYTiles() {
		return image.getNumYTiles();
	}

	public int getMinTileX() {
		return image.getMinTileX();
	}

	public int getMinTileY() {
		return image.getMinTileY();
	}

	public int getTileWidth() {
		return image.getTileWidth();
	}

	public int getTileHeight() {
		return image.getTileHeight();
	}

	public int getTileGridXOffset() {
		return image.getTileGridXOffset();
	}

	public int getTileGridYOffset() {
		return image.getTileGridYOffset();
	}

	public Raster getTile(int tileX, int tileY) {
		return image.getTile(tileX, tileY);
	}

	public Raster getData() {
		return image.getData();
	}

	public Raster getData(Rectangle rect) {
		return image.getData(rect);
	}

	public WritableRaster copyData(WritableRaster raster) {
		return image.copyData(raster);
	}
}
