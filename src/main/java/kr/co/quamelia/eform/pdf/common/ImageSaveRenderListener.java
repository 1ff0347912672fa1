/*
 * Writes every image met while parsing a page to its own file and prints diagnostics to standard
 * output as it goes. The file name comes from formatting the path pattern with the image's
 * indirect object number and its file type. For each image, renderImage decodes it, logs its CTM,
 * size and derived DPI, writes it with ImageIO and then overwrites the same file with the image's
 * stored bytes. Failures are printed, and the listener moves on to the next image. Text callbacks
 * do nothing.
 */
package kr.co.quamelia.eform.pdf.common;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.pdf.text.Image;
import kr.co.quamelia.pdf.text.exceptions.UnsupportedPdfException;
import kr.co.quamelia.pdf.text.pdf.PdfName;
import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Matrix;
import kr.co.quamelia.pdf.text.pdf.parser.PdfImageObject;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;

public class ImageSaveRenderListener implements RenderListener {
	/** Format pattern of the destination file path */
	protected String path;
	/**
	 * Counts each renderImage call, including calls whose image is null, and appears only in log
	 * output.
	 */
	private int iCount = 0;
	
	public ArrayList<PdfImageInfo> alPdfImageInfo = new ArrayList<PdfImageInfo>();
	
	
	/**
	 * Creates a RenderListener that will look for images.
	 */
	public ImageSaveRenderListener(String path) {
		this.path = path;
	}
	
	@Override
	public void beginTextBlock() {}
	
	@Override
	public void endTextBlock() {}
	
	@Override
	public void renderImage(ImageRenderInfo renderInfo) {
		float x;
		float y;
		float width;
		float height;

		// type is fixed at 0, so the switch always runs case 0.
		int type = 0;
		
		switch (type) {
		case 0 : {
	    String filename;
        FileOutputStream fos;
        
        try {
        	System.out.println("##### image count = [" + iCount++ + "] #####");
            PdfImageObject image = renderInfo.getImage();
            byte[] imageByteArray = null;
            if (image != null) {
		        System.out.println("# image.get(PdfName.FONTFAMILY) = [" + image.get(PdfName.FONTFAMILY) + "], FileType=[" + image.getFileType() + "]");
		            System.out.println("\t# image info, width =[" + image.getDictionary().getAsNumber(PdfName.WIDTH).intValue() + "], height=[" + image.getDictionary().getAsNumber(PdfName.HEIGHT).intValue() + "]");
	                // With a pattern of "img-%s.%s", object number 12 and type "png", the name
	                // becomes "img-12.png".
	                filename = String.format(path, renderInfo.getRef().getNumber(), image.getFileType());
	                System.out.println("\t# Writing image to file: " + filename);
		            imageByteArray = image.getImageAsBytes();
	                // When there are no bytes, nothing is written for this image.
	                if(imageByteArray != null) {
		                                	BufferedImage bfimage = null;
	                                        try {
	                                        	// The decoded image is used only for the ImageIO
	                                        	// write below; the later write uses the raw bytes.
	                                        	bfimage = image.getBufferedImage();
	                                        	
	                                            Image img = Image.getInstance(image.getImageAsBytes());
	                                            
	                                            System.out.println("\t# imagetype = [" + image.getFileType() + "]");
	                                            System.out.println("\t# image size: width=[" + img.getWidth() + "], height=[" + img.getHeight() + "]");
	                                            
	                                            Matrix ctm = renderInfo.getImageCTM();
	                                            x = ctm.get(Matrix.I31);
	                                            y = ctm.get(Matrix.I32);
	                                            width = ctm.get(Matrix.I11);
	                                            height = ctm.get(Matrix.I22);
	                                            System.out.println("\t# renderInfo.getArea() = [" + renderInfo.getArea() + "]");
	                                            System.out.println("\t# Matrix.I11 = [" + ctm.get(Matrix.I11) + "], Matrix.I12 = [" + ctm.get(Matrix.I12) + "], Matrix.I13 = [" + ctm.get(Matrix.I13) + "]");
	                                            System.out.println("\t# Matrix.I21 = [" + ctm.get(Matrix.I21) + "], Matrix.I22 = [" + ctm.get(Matrix.I22) + "], Matrix.I23 = [" + ctm.get(Matrix.I23) + "]");
	                                            System.out.println("\t# Matrix.I31 = [" + ctm.get(Matrix.I31) + "], Matrix.I32 = [" + ctm.get(Matrix.I32) + "], Matrix.I33 = [" + ctm.get(Matrix.I33) + "]");
	                                            
	                                            // This factor affects only the printed width and
	                                            // height and no written or stored value.
	                                            float temp = 2.7f;
	                                            System.out.println("\t# image :: Width() = [" + (width*temp) + "], Height() = [" + (height*temp) + "]");
	                                            System.out.println("\t# image.getWidth() = [" + img.getWidth() + "], image.getHeight() = [" + img.getHeight() + "]");
	                                            System.out.println("\t# image.getDpiX() = [" + img.getDpiX() + "], image.getDpiY() = [" + img.getDpiY() + "]");
	                                            System.out.println("\t# image.getScaledWidth() = [" + img.getScaledWidth() + "], image.getScaledHeight() = [" + img.getScaledHeight() + "]");
	                                            // DPI here is the image's scaled width over its
	                                            // drawn width in points, times 72. A scaled width of
	                                            // 600 drawn across 144 points gives 600/144*72 =
	                                            // 300.
	                                            System.out.println("\t# x = [" + x + "], y = [" + y + "], dpi-x = [" + ((img.getScaledWidth() / width) * 72f) + "], dpi-y = [" + ((img.getScaledHeight() / height) * 72f) + "]");
	                                            
	                                            File f = new File(filename);
	                                            // ImageIO.write returns false without writing when
	                                            // no writer handles the type, and the raw-byte write
	                                            // below still creates the file.
	                                            ImageIO.write(bfimage, image.getFileType(), f);  
	                                            
	                                            // 같은 파일을 원본 이미지 바이트로 다시 기록
	                                            fos = new FileOutputStream(filename);
	                                            fos.write(imageByteArray);
	                                            fos.flush();
	                                            fos.close();
	                                            
	                                            System.out.println("\t\t============================================================================> Create Image..");
	                                            
	                                        }
	                                        catch (Exception e) {
	                                                e.printStackTrace();
	                                        }
	                }
            }
            else {
            	System.out.println("# imageObj is null");

            }
        }catch (UnsupportedPdfException upe) {
        	System.out.println("# Can't creat image.. error(UnsupportedPdfException)");
        }
        catch (IOException e) {
        	e.printStackTrace();
        }
		}
		}
	}

	@Override
	public void renderText(TextRenderInfo textRenderInfo) {}

}
