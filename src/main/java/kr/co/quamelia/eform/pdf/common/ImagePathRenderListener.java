/*
 * Scans a page's images and collects the position and size, read from the image CTM, of each image
 * EformUtil reports as transparent. It prints diagnostics to standard output along the way. Text
 * callbacks are ignored. Entries get no page number, and no page-size filter is applied.
 */
package kr.co.quamelia.eform.pdf.common;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.pdf.text.pdf.PdfName;
import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Matrix;
import kr.co.quamelia.pdf.text.pdf.parser.PdfImageObject;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;

public class ImagePathRenderListener implements RenderListener {
    /** The format of the image file names. */
    protected String path;
    
    /**
     * Appears only in the printed trace; the post-increment prints 0 for the first image.
     */
    private int iCount = 0;
    
    /**
     * Result list the caller reads after parsing; it is never cleared.
     */
    public ArrayList<PdfImageInfo> alPdfImageInfo = new ArrayList<PdfImageInfo>();

    /**
     * Creates a RenderListener that will look for images.
     * @param path the path to the resulting images
     */
    public ImagePathRenderListener(String path) {
        // Used as a String.format pattern that receives the object reference number and the image
        // file type, e.g. "img-%s.%s".
        this.path = path;
    }

    @Override
    public void beginTextBlock() {

    }
    
    @Override
    public void endTextBlock() {

    }
    /**
     * @see RenderListener#renderImage(ImageRenderInfo)
     */
    public void renderImage(ImageRenderInfo renderInfo) {
        try {
            PdfImageObject image = renderInfo.getImage();
            byte[] bytes = null;
            PdfImageInfo imageinfo = null;
            
            // A null image returns before anything is printed or collected.
            if (image == null) return;
            
            System.out.println("##### count = ["+(iCount++)+"] #####");
            System.out.println("# image.get(PdfName.FONTFAMILY) = ["+image.get(PdfName.FONTFAMILY)+"], FileType=["+image.getFileType()+"]");
            System.out.println("	# image info, width =["+image.getDictionary().getAsNumber(PdfName.WIDTH).intValue()+"], height=["+image.getDictionary().getAsNumber(PdfName.HEIGHT).intValue()+"]");
            
            // The pattern gets the image's indirect reference number and its file type as
            // arguments.
            String filename = String.format(path, renderInfo.getRef().getNumber(), image.getFileType());
            System.out.println("	# Writing image to file: "+filename);
            bytes = image.getImageAsBytes();
            // Transparency is tested on the decoded BufferedImage; an image with no bytes is
            // skipped.
            if (bytes != null){
                BufferedImage bfimage = null;
                boolean isTImage = false;
                Matrix matrix = null;
                float height = 0;
                try{
                    //transparency image 구분
                    bfimage = image.getBufferedImage();
                    isTImage = EformUtil.isTransparencyImage(bfimage);
                    System.out.println("		# isTImage=["+isTImage+"]");
                    if(isTImage) {//이미지 정보가 투명 정보를 가지고 있지 않다면 패스
                        //matrix 정보를 이용해 x, y 좌표, image size 정보를 추출한다.
                        matrix = renderInfo.getImageCTM();
                        // CTM elements 6 and 7 give the lower-left corner; 0 and 4 give the drawn
                        // width and height in user units.
                        float x = matrix.get(6);
                        float y = matrix.get(7);
    	                float width = matrix.get(0);//pixcel값
    	                height = matrix.get(4);//pixcel값
                        System.out.println("		# x=["+x+"], y=["+y+"], width=["+width+"], height=["+height+"]");
    	                
	                    imageinfo = new PdfImageInfo();
	                    imageinfo.setX(x);
	                    imageinfo.setY(y);
	                    imageinfo.setWidth(width);
	                    imageinfo.setHeight(height);
	                    
	                    //bean --> arraylist에 저장
	                    this.alPdfImageInfo.add(imageinfo);                	
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see RenderListener#renderText(TextRenderInfo)
     */
    public void renderText(TextRenderInfo renderInfo) {
    }
}
