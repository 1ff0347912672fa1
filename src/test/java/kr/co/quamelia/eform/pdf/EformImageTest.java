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

	static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	static int pages(File tiff) throws Exception {
		try (ImageInputStream in = ImageIO.createImageInputStream(tiff)) {
			ImageReader r = ImageIO.getImageReaders(in).next();
			r.setInput(in);
			return r.getNumImages(true);
		}
	}

	static boolean reddish(int rgb) {
		Color c = new Color(rgb);
		return c.getRed() > 200 && c.getGreen() < 60 && c.getBlue() < 60;
	}

	@Test
	public void base64ImagesStackIntoOneJpeg() throws Exception {
		List<String> list = new ArrayList<String>();
		list.add(b64(png()));
		list.add("");   // left out
		list.add(b64(png()));
		String target = new File(tmp.getRoot(), "stack").getPath();
		assertTrue(new EformImage().convertPdfToImageFileWithMulti(list, "jpg", 24, target, 96));
		BufferedImage bi = ImageIO.read(new File(target + ".jpg"));
		assertEquals(200, bi.getWidth());
		assertEquals(200, bi.getHeight());
		assertTrue(reddish(bi.getRGB(65, 35)) && reddish(bi.getRGB(65, 135)) && !reddish(bi.getRGB(10, 135)));
	}

	@Test
	public void imageIsResizedToTheAskedSizeOrWrittenAsItIs() throws Exception {
		String target = new File(tmp.getRoot(), "small").getPath();
		assertTrue(new EformImage().convertPdfToImageFile(b64(png()), "PNG", 24, target, 96, 100, 50));
		BufferedImage bi = ImageIO.read(new File(target + ".PNG"));
		assertEquals(100, bi.getWidth());
		assertEquals(50, bi.getHeight());
		assertTrue(reddish(bi.getRGB(32, 17)));   // (65, 35) of the original, halved
		// a JPG of more than 16 bits is the decoded content itself
		target = new File(tmp.getRoot(), "asis").getPath();
		assertTrue(new EformImage().convertPdfToImageFile(b64(png()), "JPG", 32, target, 96));
		assertArrayEquals(png(), Files.readAllBytes(new File(target + ".JPG").toPath()));
	}

	@Test
	public void cropsFromBase64AndFromAFileToFilesAndBytes() throws Exception {
		File src = new File(tmp.getRoot(), "src.png");
		Files.write(src.toPath(), png());
		String t1 = new File(tmp.getRoot(), "c1").getPath();
		String t2 = new File(tmp.getRoot(), "c2").getPath();
		assertTrue(new EformImage().cropPdf(b64(png()), "PNG", 24, t1, 40, 10, 60, 50, 96));
		assertTrue(new EformImage().cropPdfFile(src.getPath(), "PNG", 24, t2, 40, 10, 60, 50));
		byte[] data = new EformImage().cropPdfToData(src.getPath(), "PNG", 24, "c3", 40, 10, 60, 50);
		for (BufferedImage bi : new BufferedImage[] { ImageIO.read(new File(t1 + ".PNG")), ImageIO.read(new File(t2 + ".PNG")),
				ImageIO.read(new ByteArrayInputStream(data)) }) {
			assertEquals(60, bi.getWidth());
			assertEquals(50, bi.getHeight());
			assertTrue(reddish(bi.getRGB(15, 15)) && !reddish(bi.getRGB(2, 2)));
		}
	}

	@Test
	public void base64ImagesBecomeOneMultiPageTiff() throws Exception {
		ArrayList<String> data = new ArrayList<String>();
		for (int i = 0; i < 3; i++) data.add(b64(png()));
		File out = new File(tmp.getRoot(), "all.tiff");
		new EformImage().createTIFImageFile(data, out.getPath());
		assertEquals(3, pages(out));
	}

	/** imageFileMerge reads Images/2009_00.jpg .. 2009_03.jpg of the working folder and writes Images/combined.tif there. */
	@Test
	public void imagesFolderMergesIntoOneTiff() throws Exception {
		File dir = new File("Images");
		assumeFalse("Images/ of the working folder is in use", dir.exists());
		try {
			dir.mkdir();
			BufferedImage bi = ImageIO.read(new ByteArrayInputStream(png()));
			for (int i = 0; i < 4; i++) ImageIO.write(bi, "jpeg", new File(dir, "2009_0" + i + ".jpg"));
			new EformImage().imageFileMerge();
			assertEquals(4, pages(new File(dir, "combined.tif")));
		} finally {
			for (File f : dir.listFiles()) f.delete();
			dir.delete();
		}
	}
}
