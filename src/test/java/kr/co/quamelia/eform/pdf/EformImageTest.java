package kr.co.quamelia.eform.pdf;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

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
		g.fillRect(50, 20, 30, 30);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", out);
		return out.toByteArray();
	}

	@Test
	public void cropGivesTheAskedRegion() throws Exception {
		String b64 = Base64.getEncoder().encodeToString(png());
		byte[] crop = new EformImage().cropPdfGetByte(b64, "PNG", 24, "PNG", 40, 10, 60, 50, 96);
		BufferedImage bi = ImageIO.read(new ByteArrayInputStream(crop));
		assertEquals(60, bi.getWidth());
		assertEquals(50, bi.getHeight());
		assertEquals(Color.RED.getRGB(), bi.getRGB(15, 15));   // (55,25) of the original
		assertEquals(Color.WHITE.getRGB(), bi.getRGB(2, 2));   // (42,12) of the original
	}

	@Test
	public void twoImagesMakeATwoPageTiff() throws Exception {
		List<byte[]> pages = new ArrayList<byte[]>();
		pages.add(png());
		pages.add(png());
		String target = new File(tmp.getRoot(), "multi").getPath();
		assertTrue(new EformImage().convertPdfToImageFileSetPageWithMulti(pages, "tif", 24, target, 200));
		try (ImageInputStream in = ImageIO.createImageInputStream(new File(target + ".tif"))) {
			ImageReader r = ImageIO.getImageReaders(in).next();
			r.setInput(in);
			assertEquals(2, r.getNumImages(true));
		}
	}

	@Test
	public void jpegKeepsItsDpi() throws Exception {
		String target = new File(tmp.getRoot(), "page").getPath();
		assertTrue(new EformImage().convertPdfToImageFile(Base64.getEncoder().encodeToString(png()), "JPG", 8, target, 300));
		try (ImageInputStream in = ImageIO.createImageInputStream(new File(target + ".JPG"))) {
			ImageReader r = ImageIO.getImageReaders(in).next();
			r.setInput(in);
			IIOMetadata meta = r.getImageMetadata(0);
			Element jfif = (Element) ((Element) meta.getAsTree("javax_imageio_jpeg_image_1.0")).getElementsByTagName("app0JFIF").item(0);
			assertEquals("300", jfif.getAttribute("Xdensity"));
			assertEquals("1", jfif.getAttribute("resUnits"));
		}
	}
}
