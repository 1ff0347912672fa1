/*
 * Calls ImageConvert.main with an input PDF, an output folder and the arguments JPG, 24 and 72. It
 * then checks that each of the two pages became a JPEG under image_1 of that folder, numbered from
 * 1 and sized 595 by 842, and that no third image was written.
 */
package kr.co.quamelia.eform.pdf.cli;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kr.co.quamelia.eform.support.TestForms;

/** ImageConvert from its main: a JPEG of each page, through the native renderer. */
public class ImageConvertTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainWritesAnImageOfEachPage() throws Exception {
		File pdf = tmp.newFile("in.pdf");
		TestForms.writePdf(pdf, 2);

		ImageConvert.main(new String[] { pdf.getPath(), tmp.getRoot().getPath(), "JPG", "24", "72" });

		for (int page = 1; page <= 2; page++) {
			File jpg = new File(tmp.getRoot(), "image_1/" + page + ".JPG");
			// The first two bytes FF D8 are the JPEG start-of-image marker, so an image of another
			// format saved under a .JPG name would fail here.
			byte[] head = Files.readAllBytes(jpg.toPath());
			assertEquals(0xFF, head[0] & 0xFF);		// a JPEG, as its extension says
			assertEquals(0xD8, head[1] & 0xFF);
			BufferedImage img = ImageIO.read(jpg);
			assertEquals(595, img.getWidth());		// A4 at 72 dpi
			assertEquals(842, img.getHeight());
		}
		assertFalse(new File(tmp.getRoot(), "image_1/3.JPG").exists());
	}
}
