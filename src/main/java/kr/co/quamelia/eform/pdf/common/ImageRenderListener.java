/*
 * Collects the position and size of small, transparent images drawn on a PDF page, as a parser
 * render listener. Call setPage before each page is parsed, because it caches that page's size
 * from the reader and the page number stamped on results. renderImage takes the size and offset
 * from the image transform and skips large images. It decodes the remaining images and asks
 * EformUtil whether each is transparent. Matches are appended to the public alPdfImageInfo list,
 * which grows across pages until the caller reads it. Text callbacks do nothing.
 */
package kr.co.quamelia.eform.pdf.common;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.eform.pdf.bean.PdfTextInfo;
import kr.co.quamelia.pdf.text.pdf.PdfReader;
import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Matrix;
import kr.co.quamelia.pdf.text.pdf.parser.PdfImageObject;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;

/**
 * <p>페이지의 투명 이미지 위치와 크기 정보를 수집한다.</p>
 * 
 */
public class ImageRenderListener implements RenderListener {

	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(ImageRenderListener.class);


	public ArrayList<PdfImageInfo> alPdfImageInfo = new ArrayList<PdfImageInfo>();
	public ArrayList<PdfTextInfo> alPdfTextInfo = new ArrayList<PdfTextInfo>();
	protected int page;
	private int iImageCount = 0;
	private int iTextCount = 0;
	/**
	 * Both sizes stay 0 until setPage runs; then every image with positive width and height counts
	 * as oversized and is skipped.
	 */
	private float fPageSizeWidth = 0F;
	private float fPageSizeHeight = 0F;
	private PdfReader reader = null;

	public ImageRenderListener(PdfReader reader){
		this.reader = reader;
	}

	public void setPage(int page)
	{
		this.page = page;
		fPageSizeWidth = reader.getPageSize(page).getWidth();
		fPageSizeHeight = reader.getPageSize(page).getHeight();
	}

	@Override
	public void beginTextBlock() {}

	@Override
	public void endTextBlock() {}

	@Override
	public void renderImage(ImageRenderInfo renderInfo) {
		PdfImageInfo imageinfo = null;
		PdfImageObject img_obj = null;
		Matrix matrix = null;
		float x;
		float y;
		float width;
		float height;

		boolean isTImage = false;
		ByteArrayInputStream in = null;
		BufferedImage bufferedImage = null;
		
        try {
            matrix = renderInfo.getImageCTM();
            // The scale entries of the CTM give the drawn size in points, with rotation or skew
            // ignored. On a 595x842 page, a 300x500 image is skipped, but a 300x400 image is kept
            // because 400 is under 421.
            width = matrix.get(Matrix.I11);
            height = matrix.get(Matrix.I22);

    		// 페이지 사이즈의 반보다 큰 이미지는 대상에서 제외
    		if (width > fPageSizeWidth/2 && height > fPageSizeHeight/2) 
        	{
        		return;
        	}
        	
        	img_obj = renderInfo.getImage();
            in = new ByteArrayInputStream(img_obj.getImageAsBytes());
            bufferedImage = ImageIO.read(in); 
            isTImage = EformUtil.isTransparencyImage(bufferedImage);

        	if (isTImage) // 투명 이미지만 수집
        	{
        		// The translation entries give the lower-left corner of the drawn image in page
        		// user space.
        		x = matrix.get(Matrix.I31);
        		y = matrix.get(Matrix.I32);

        		imageinfo = new PdfImageInfo();
        		imageinfo.setX(x);
        		imageinfo.setY(y);
        		imageinfo.setWidth(width);
        		imageinfo.setHeight(height);
        		imageinfo.setPage(page);
        		alPdfImageInfo.add(imageinfo);
        	} 
        } catch (IOException e) {
            // A read failure only prints its message, so that image is left out and parsing goes
            // on.
            System.out.println(e.getMessage());
        }  
	}

	@Override
	public void renderText(TextRenderInfo textRenderInfo) {}

}
