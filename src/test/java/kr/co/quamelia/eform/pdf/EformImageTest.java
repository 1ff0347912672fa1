/*
 * Checks EformImage's crop routines and its TIFF merge, decoding every result with ImageIO. The
 * input is a generated 200x100 PNG with a red square. Crops from base64 data, from a file to a
 * file and from a file to bytes must each come out 60x50 with the square inside. The merge test
 * writes four JPEG copies into an Images folder of the working directory and expects a four-page
 * combined.tif, then removes the folder.
 */
package kr.co.quamelia.eform.pdf;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Image conversions of EformImage / ImageHandler over the JAI stand-in. */
public class EformImageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 200x100 white PNG with a red square at (50,20)-(80,50). */
	static byte[] png() throws Exception {
		BufferedImage bi = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 200, 100);
		g.setColor(Color.RED);
		// fillRect takes a width and a height, so the square covers x 50 to 79 and y 20 to 49.
		g.fillRect(50, 20, 30, 30);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", out);
		return out.toByteArray();
	}

	static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	/**
	 * Uses the first ImageIO reader found for the file; getNumImages(true) scans the whole stream
	 * to count the pages.
	 */
	static int pages(File tiff) throws Exception {
		try (ImageInputStream in = ImageIO.createImageInputStream(tiff)) {
			ImageReader r = ImageIO.getImageReaders(in).next();
			r.setInput(in);
			return r.getNumImages(true);
		}
	}

	/**
	 * A threshold rather than an exact match, so slight colour shifts from lossy encoding still
	 * count as red.
	 */
	static boolean reddish(int rgb) {
		Color c = new Color(rgb);
		return c.getRed() > 200 && c.getGreen() < 60 && c.getBlue() < 60;
	}

	@Test
	public void cropsFromBase64AndFromAFileToFilesAndBytes() throws Exception {
		File src = new File(tmp.getRoot(), "src.png");
		Files.write(src.toPath(), png());
		String t1 = new File(tmp.getRoot(), "c1").getPath();
		String t2 = new File(tmp.getRoot(), "c2").getPath();
		// The crop box starts at x 40, y 10 and is 60 wide and 50 high, so the square lands at
		// (10,10) to (39,39). Pixel (15,15) is red and (2,2) is white.
		assertTrue(new EformImage().cropPdf(b64(png()), "PNG", 24, t1, 40, 10, 60, 50, 96));
		assertTrue(new EformImage().cropPdfFile(src.getPath(), "PNG", 24, t2, 40, 10, 60, 50));
		byte[] data = new EformImage().cropPdfToData(src.getPath(), "PNG", 24, "c3", 40, 10, 60, 50);
		// The file variants append the upper-case type to the target path, so the target c1 is
		// read back as c1.PNG.
		for (BufferedImage bi : new BufferedImage[] { ImageIO.read(new File(t1 + ".PNG")), ImageIO.read(new File(t2 + ".PNG")),
				ImageIO.read(new ByteArrayInputStream(data)) }) {
			assertEquals(60, bi.getWidth());
			assertEquals(50, bi.getHeight());
			assertTrue(reddish(bi.getRGB(15, 15)) && !reddish(bi.getRGB(2, 2)));
		}
	}

	/** imageFileMerge reads Images/2009_00.jpg .. 2009_03.jpg of the working folder and writes Images/combined.tif there. */
	@Test
	public void imagesFolderMergesIntoOneTiff() throws Exception {
		File dir = new File("Images");
		// The test is skipped rather than failed when Images already exists, so the cleanup below
		// never deletes a real folder.
		assumeFalse("Images/ of the working folder is in use", dir.exists());
		try {
			dir.mkdir();
			BufferedImage bi = ImageIO.read(new ByteArrayInputStream(png()));
			for (int i = 0; i < 4; i++) ImageIO.write(bi, "jpeg", new File(dir, "2009_0" + i + ".jpg"));
			new EformImage().imageFileMerge();
			assertEquals(4, pages(new File(dir, "combined.tif")));
		} finally {
			// Removes whatever the run left in the folder, then the folder itself, even when the
			// merge throws.
			for (File f : dir.listFiles()) f.delete();
			dir.delete();
		}
	}
}
