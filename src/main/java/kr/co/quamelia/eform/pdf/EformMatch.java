/*
 * Builds PDF files with a third-party PDF API: a CSV table behind a rotated text watermark, one
 * placed image, an image watermark stamped over every page of an existing PDF, pages overlaid with
 * polylines parsed from SVG markup, and documents rendered from XHTML with checkbox form fields
 * added. The SVG path copies each source page into a new A4 document as an image, then
 * addSVGDrawing turns each polyline's point list into Bezier curves and straight segments on the
 * writer's direct content. The static writer field is the state the drawing and checkbox helpers
 * read, so createPdf or addWatermarkwithSVG must assign it before those helpers run, and both do
 * so while holding the EformMatch class lock. Failures are mostly caught and logged inside each
 * public method rather than passed to the caller.
 */
package kr.co.quamelia.eform.pdf;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.bean.Point;
import kr.co.quamelia.eform.pdf.bean.Polyline;
import kr.co.quamelia.eform.pdf.bean.SVGInfo;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.EformUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.BaseColor;
import kr.co.quamelia.pdf.text.Document;
import kr.co.quamelia.pdf.text.DocumentException;
import kr.co.quamelia.pdf.text.Font;
import kr.co.quamelia.pdf.text.Image;
import kr.co.quamelia.pdf.text.PageSize;
import kr.co.quamelia.pdf.text.Phrase;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.Utilities;
import kr.co.quamelia.pdf.text.pdf.ColumnText;
import kr.co.quamelia.pdf.text.pdf.GrayColor;
import kr.co.quamelia.pdf.text.pdf.PdfAppearance;
import kr.co.quamelia.pdf.text.pdf.PdfContentByte;
import kr.co.quamelia.pdf.text.pdf.PdfFormField;
import kr.co.quamelia.pdf.text.pdf.PdfGState;
import kr.co.quamelia.pdf.text.pdf.PdfImportedPage;
import kr.co.quamelia.pdf.text.pdf.PdfPTable;
import kr.co.quamelia.pdf.text.pdf.PdfPageEventHelper;
import kr.co.quamelia.pdf.text.pdf.PdfReader;
import kr.co.quamelia.pdf.text.pdf.PdfStamper;
import kr.co.quamelia.pdf.text.pdf.PdfWriter;
import kr.co.quamelia.pdf.text.pdf.RadioCheckField;
import kr.co.quamelia.pdf.text.pdf.codec.Base64;
import kr.co.quamelia.pdf.tool.xml.XMLWorkerHelper;

public class EformMatch {
    
    private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformMatch.class);
    
    /**
     * Shared by every caller of the static helpers; addSVGDrawing and the checkbox methods draw
     * into whatever writer was stored here last, which is why it is only set under the EformMatch
     * class lock.
     */
    public static PdfWriter writer = null;
    
    /**
     * Field names for the checkboxes addCheckbox2 creates; the length of each array sets how many
     * boxes are placed in the top row and in the left and right columns.
     */
    public static final String[] INPUT_CHECKBOX_STR_TOP   = { "0-1", "0-2" };
    public static final String[] INPUT_CHECKBOX_STR_LEFT  = { "1-1", "1-2", "1-3", "1-4" };
    public static final String[] INPUT_CHECKBOX_STR_RIGHT = { "2-1", "2-2", "2-3", "2-4" };
    
    /**
     * Inner (non-static) class, so it can only be created from an EformMatch instance, as
     * addWatermarkwithCSV does; the writer calls onEndPage once per finished page.
     */
    public class Watermark extends PdfPageEventHelper {

        protected Phrase watermark = new Phrase("WATERMARK",
                new Font(Font.FontFamily.HELVETICA, 60.0F, Font.NORMAL, BaseColor.LIGHT_GRAY));

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // The under-content layer is painted before the page body, so the grey text sits
            // behind the table rather than covering it.
            PdfContentByte canvas = writer.getDirectContentUnder();
            // 1 = centered
            ColumnText.showTextAligned(canvas, 1, watermark, 298, 421, 45);
        }
    }
    
    public void addWatermarkwithCSV(String pdf, String csv, String newpdf) {
        Font FONT = new Font();
        Font BOLD = new Font(Font.FontFamily.HELVETICA, 12.0F, Font.BOLD);
        try {
            Document document = new Document();
            // This local writer shadows the static field, so the CSV path leaves the shared writer
            // untouched.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(newpdf));
            writer.setPageEvent(new Watermark());
            document.open();
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);
            // Relative widths over the full text width: with 4:1:3 the columns get 4/8, 1/8 and
            // 3/8 of it, e.g. 260, 65 and 195 points of a 520-point line.
            table.setWidths(new int[] { 4, 1, 3 });			
            BufferedReader br = new BufferedReader(new FileReader(csv));
            // An empty CSV gives a null first line, and tokenizing null throws, which ends in the
            // catch below with only a log entry.
            String line = br.readLine();
            process(table, line, BOLD);
            // Marks the bold first row as a header, so it is repeated at the top of each page when
            // the table runs over several pages.
            table.setHeaderRows(1);
            while ((line = br.readLine()) != null) {
                process(table, line, FONT);
            }
            br.close();
            document.add(table);
            document.close();
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    /**
     * Adds at most three cells per line; tokens past the third are ignored. StringTokenizer treats
     * consecutive semicolons as one delimiter, so an empty field adds no cell.
     */
    private void process(PdfPTable table, String line, Font font) {
        StringTokenizer tokenizer = new StringTokenizer(line, ";");
        int c = 0;
        // hasMoreTokens is checked first, so c only counts tokens that exist; c++ < 3 stops after
        // the third cell.
        while (tokenizer.hasMoreTokens() && c++ < 3) {
            table.addCell(new Phrase(tokenizer.nextToken(), font));
        }
    }
    
    /**
     * Writes a new one-page PDF at pdfpath holding only the image; positionx and positiony are in
     * points from the bottom-left page corner, and percent scales the image, e.g. 50 halves it.
     */
    public void addImage(String pdfpath, String imagepath, float positionx, float positiony, float percent) {
        Document document = null;
        PdfWriter writer = null;
        Image img = null;
        String base64string = null;
        BufferedImage bfImg = null;
        byte[] btData = null;
        
        try {
            document = new Document();
            writer = PdfWriter.getInstance(document, new FileOutputStream(new File(pdfpath)));
            document.open();
            
            bfImg = ImageIO.read(new File(imagepath));
             
            // The image is encoded to a Base64 string in its file's own format and decoded back to
            // bytes, so Image.getInstance receives the encoded file bytes rather than the decoded
            // BufferedImage.
            base64string = EformUtil.encodeToString(bfImg , JC1FileUtil.getFileExtention(imagepath));
            btData = Base64.decode(base64string);
            img = Image.getInstance(btData);
            img.scalePercent(percent);
            img.setAbsolutePosition(positionx, positiony);
            document.add(img);		
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            // Closing the document is what finishes and flushes the output file, so it runs even
            // when reading or adding the image failed.
            if (document != null) {
                document.close();
            }
        }
    }
    
    /**
     * Stamps the same image over every page of an existing PDF at the given opacity and writes the
     * result to newpdf; the image keeps its own size and is centred on each page.
     */
    public void addWatermark(String pdf, String img, float opacity, String newpdf)  {
        PdfReader reader = null;
        PdfStamper stamper = null;
        Image image = null;
        float fWidth = 0.0F;
        float fHeight = 0.0F;
        int iPageTotalNum = 0;
        
        try {
            reader = new PdfReader(pdf);
            if (reader != null) {
                iPageTotalNum = reader.getNumberOfPages();
                stamper = new PdfStamper(reader, new FileOutputStream(newpdf));
                //0:false, 1:true(rotate) 페이지 회전
                stamper.setRotateContents(false);
                image = Image.getInstance(img);
                //워터마크 이미지너비
                fWidth = image.getScaledWidth();
                //워터마크 이미지높이
                fHeight = image.getScaledHeight();
                PdfGState gs1 = new PdfGState();
                //워터마크 투명도 설정
                gs1.setFillOpacity(opacity);
                PdfContentByte over = null;
                // Pages in this API are numbered from 1, so the loop runs 1 through the page count
                // inclusive.
                for(int i=1 ; i <= iPageTotalNum ; i++) {
                    Rectangle pagesize = reader.getPageSize(i);
                    // Centre of the page box; for an A4 page from 0,0 to 595,842 that is
                    // 297.5,421.
                    float x = (pagesize.getLeft() + pagesize.getRight()) / 2;
                    float y = (pagesize.getTop() + pagesize.getBottom()) / 2;
                    over = stamper.getOverContent(i);
                    // saveState and restoreState bracket the opacity change so the reduced alpha
                    // applies only to the watermark and not to anything drawn later on the
                    // over-content layer.
                    over.saveState();
                    over.setGState(gs1);
                    /*워터마크 이미지 위치*/
                    over.addImage(image, fWidth, 0, 0, fHeight, x-(fWidth/2), y-(fHeight/2));
                    over.restoreState();
                }						
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            try {
                // The stamper writes the output on close and still needs the reader, so it is
                // closed before the reader.
                if (stamper != null) {
                    stamper.close();
                }
            } catch (DocumentException doce) {
                logger.error(doce.getMessage());
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }
    
    /**
     * Rebuilds the PDF in a zero-margin A4 document: each source page is imported as an image,
     * then the SVG polylines are drawn over it using that page's height to flip the y axis.
     */
    public void addWatermarkwithSVG(String pdf, String svgdata, String newpdf)  {
        Document document = null;
        PdfReader reader = null;
        Image instance = null;
        int iPageTotalNum = 0;
        String byteToString = null;
        PdfImportedPage page = null;
        
        try {
            document = new Document(PageSize.A4,0,0,0,0);
            reader = new PdfReader(pdf);
            if (reader != null) {
                iPageTotalNum = reader.getNumberOfPages();
                
                PdfWriter pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(newpdf));
                document.open();
                for(int i=1 ; i <= iPageTotalNum ; i++) {
                    page = pdfWriter.getImportedPage(reader, i);
                    instance = Image.getInstance(page);
                    document.add(instance);
                    byteToString = svgdata;
                    // The slice runs from the first "<svg" to the end of the last "/svg>"; if no
                    // "<svg" is found, indexOf gives -1, substring throws, and the method ends in
                    // the catch with a log entry.
                    int iStart = byteToString.indexOf("<svg");
                    int iEnd = byteToString.lastIndexOf("/svg>");
                    byteToString = byteToString.substring(iStart, iEnd + "/svg>".length());
                    // Same monitor as the static synchronized createPdf, so no other caller can
                    // replace the shared writer between this assignment and the drawing that reads
                    // it.
                    synchronized (EformMatch.class) {
                        writer = pdfWriter;
                        addSVGDrawing(byteToString, reader.getPageSize(i).getHeight(), false);
                    }
                    document.newPage();
                }					
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            if(document != null){
                document.close();
            }
            if (reader != null) {
                reader.close();
            }
            
        }
    }
    
    /**
     * Parses the SVG into polylines and strokes each one separately; isSign true forces full
     * stroke opacity, otherwise the fourth value of the stroke string sets it.
     */
    private void addSVGDrawing(String svg, float fheight, boolean isSign) {
        EformParser parser = new EformParser();
        SVGInfo svginfo = null;
        svginfo = parser.getSVGToBean(svg);
    
        Polyline polyline = null;
        String[] stroke = null;  //0 R : Red(0~255) , 1 G : Green(0~255), 2 B : Blue(0~255), 3 alpha : 0~1
        ArrayList<Point> pointlist = null;
        for (int h = 0; h < svginfo.getPolylineListCnt(); h++) {
            polyline = svginfo.getPolyline(h);
            pointlist = polyline.getPointList();
            
            // Draws on the direct content of the shared static writer, which the caller must have
            // set to the document being built.
            PdfContentByte cb = writer.getDirectContent();
            // The line width is set before saveState, so it is not undone by restoreState and
            // stays in effect for later drawing on this canvas.
            cb.setLineWidth(EformUtil.convertFromStringToFloat(polyline.getStrokewidth()));
            cb.saveState();
            stroke = EformUtil.splitStringStroke(polyline.getStroke());    //0 R : Red(0~255) , 1 G : Green(0~255), 2 B : Blue(0~255), 3 alpha : 0~1
            // Only the first three stroke values are used for colour; fewer than four values in
            // the stroke string would make the stroke[3] read below fail when isSign is false.
            cb.setColorStroke(new BaseColor(
                    EformUtil.convertFromStringToInt(stroke[0]),
                    EformUtil.convertFromStringToInt(stroke[1]),
                    EformUtil.convertFromStringToInt(stroke[2])));
            PdfGState gs1 = new PdfGState();
            if (isSign) {
                gs1.setStrokeOpacity(1.0F);
            } else {
                gs1.setStrokeOpacity(EformUtil.convertFromStringToFloat(stroke[3]));
            }
            
            cb.setGState(gs1);
            
            float x1 = 0.0F;
            float x2 = 0.0F;
            float x3 = 0.0F;
            
            float y1 = 0.0F;
            float y2 = 0.0F;
            float y3 = 0.0F;
            
            float x = 0.0F;
            float y = 0.0F;
            
            int iSize = pointlist.size();
            
            for (int i = 0; i < iSize; i++) {
                // SVG coordinates are divided by EformPropertyList.imagequality and y is measured
                // down from the top, while PDF y runs up from the bottom, so y is subtracted from
                // the page height; with imagequality 2 and height 842, point 100,200 becomes
                // 50,742.
                x = EformUtil.convertFromStringToFloat(pointlist.get(i).getX())/EformPropertyList.imagequality;
                y = fheight - EformUtil.convertFromStringToFloat(pointlist.get(i).getY())/EformPropertyList.imagequality;
                if (i == 0) {
                    cb.moveTo(x, y);
                } else if (iSize%3 == 0) { //끝이 3배수로 계산되는 경우( 3점 : Start, Control1, End)
                    if (i%3 == 1) {    //Start
                        x1 = x;
                        y1 = y;
                    } else if (i%3 == 2) {    //Control1:1.2.3점이 하나의 커브
                        x2 = x;
                        y2 = y;
                        if (i == iSize - 1) {
                            cb.curveTo(x1, y1, x2, y2);
                        }
                    } else if (i%3 == 0) {    //End
                        x3 = x;
                        y3 = y;
                        cb.curveTo(x1, y1, x2, y2, x3, y3);
                    }
                } else if (iSize%3 == 1) {    //끝이 4배수로 계산되는 경우(직선 단위)
                    if (i%3 == 1) {    //Start : 1.2.3.4점중의 1루틴( 4점 : Control1, Control2, end )
                        x1 = x;
                        y1 = y;
                    } else if (i%3 == 2) {
                        x2 = x;
                        y2 = y;
                    } else if (i%3 == 0) {    //Start : 1.2.3.4점중의 4루틴
                        x3 = x;
                        y3 = y;
                        cb.curveTo(x1, y1, x2, y2, x3, y3);
                    }
                } else if (iSize%3 == 2) {    //Terminator(직선:커브)
                    if (i == iSize - 1 || iSize - 4 <= 0) {
                        cb.lineTo(x, y);
                    } else {
                        if (i%2 == 1) {    //Start : 1.2점중의 1루틴
                            x1 = x;
                            y1 = y;
                        } else if (i%2 == 0) {    //Start : 1.2점중의 2루틴
                            x2 = x;
                            y2 = y;
                            cb.curveTo(x1, y1, x2, y2);
                        }
                    }
                }
            }
    
            // One stroke per polyline, using the colour and opacity set above; restoreState then
            // drops that colour and graphic state before the next polyline.
            cb.stroke();
            cb.restoreState();
        }
    }
    
    /**
     * Renders XHTML from the input stream into A4 pages with the margins taken from eformdoc, then
     * adds one checkbox; being static synchronized, it holds the class lock while it replaces and
     * uses the shared writer.
     */
    public static synchronized void createPdf(InputStream is, OutputStream os, EformDocument eformdoc) {
        Document document = new Document(PageSize.A4,
                eformdoc.getMarginLeft(), eformdoc.getMarginRight(), eformdoc.getMarginTop(), eformdoc.getMarginBottom());
        
        try {
            writer = PdfWriter.getInstance(document, os);
            document.open();
            XMLWorkerHelper.getInstance().parseXHtml(writer, document, is);
            
            // set checkbox
            addCheckbox(eformdoc, 300, 400, 100, 100);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        } catch (DocumentException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        } finally {
            // Closing the document writes out the PDF, including the checkbox annotation; it runs
            // in finally so the stream is completed even after a parse error.
            document.close();
        }
        
        System.out.println("PDF Created!");
    }
    
    private static void addFontProvider() {
    }
    
    /**
     * Joins every line with the platform line separator, including one after the last line; an
     * empty file gives an empty string.
     */
    private static String readFile(String file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line = null;
        StringBuilder stringBuilder = new StringBuilder();
        String ls = System.getProperty("line.separator");

        while((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
        }

        return stringBuilder.toString();
    }
    
    /**
     * Places iCount checkboxes side by side, named check1_0, check1_1 and so on; offsets and box
     * size are converted from pixels to points, but gap is added as points without conversion.
     */
    private static void addCheckboxes(EformDocument eformdoc) {
        Rectangle rect = null;
        PdfFormField field = null;
        RadioCheckField checkbox = null;
        
        float x = 0.0F;
        float y = 0.0F;
        float x_length = 0.0F;
        float y_length = 0.0F;
        
        float offsetX = 116;
        float offsetY = 200;
        float width = 14;
        float height = 14;
        
        float gap = 45;
        int iCount = 2;
        
        try {
            x = eformdoc.getMarginLeft() + EformUtil.convertPixelToPoints(offsetX);
            // PDF y runs upward, so a top-down offset is turned into a y coordinate by subtracting
            // the top margin and the offset from the page height.
            y = eformdoc.getPagesize().getHeight() - eformdoc.getMarginTop() - EformUtil.convertPixelToPoints(offsetY);

            x_length = EformUtil.convertPixelToPoints(width);
            y_length = EformUtil.convertPixelToPoints(height);
            
            System.out.println("x=[" + x + "],"
                    + "y=[" + y + "],"
                    + "x_length=[" + x_length + "],"
                    + "y_length=[" + y_length + "]");
            
            for (int i = 0; i < iCount; i++) {
                // The rectangle's first y is the top edge and the second, y - y_length, the bottom
                // edge, so each box hangs downward from y.
                rect = new Rectangle(x + (i * gap), y, 
                        x + x_length + (i * gap), y - y_length);

                System.out.println("x=[" + (x + (i * gap)) + "],"
                        + "y=[" + y + "],"
                        + "x=[" + (x + x_length + (i * gap)) + "],"
                        + "y=[" + (y - y_length) + "]");
                
                checkbox = new RadioCheckField(writer, rect, "check1_" + i, "Yes");
                checkbox.setCheckType(RadioCheckField.TYPE_CHECK);       
                checkbox.setBackgroundColor(GrayColor.WHITE);
                checkbox.setBorderColor(new BaseColor(112, 112, 112));
                field = checkbox.getCheckField();
                writer.addAnnotation(field);
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        } catch (DocumentException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }        
    }
    
    /**
     * Places one checkbox named check1 at a pixel offset measured right from the left margin and
     * down from the top margin; pixel values go through millimetres to points.
     */
    private static void addCheckbox(EformDocument eformdoc, float offsetX, float offsetY, float width, float height) {
        Rectangle rect = null;
        PdfFormField field = null;
        RadioCheckField checkbox = null;
        
        float x = 0.0F;
        float y = 0.0F;
        float x_length = 0.0F;
        float y_length = 0.0F;

        try {
            //millimetersToPoints
            x = eformdoc.getMarginLeft() + Utilities.millimetersToPoints(EformUtil.convertPixelToMillimeter(offsetX));
            y = eformdoc.getPagesize().getHeight() - eformdoc.getMarginTop() - Utilities.millimetersToPoints(EformUtil.convertPixelToMillimeter(offsetY));
            
            x_length = Utilities.millimetersToPoints(EformUtil.convertPixelToMillimeter(width));
            y_length = Utilities.millimetersToPoints(EformUtil.convertPixelToMillimeter(height));
            
            // Built from the top-left corner down and to the right, so the box's top edge is at y
            // and its bottom edge at y - y_length.
            rect = new Rectangle(x, y, x + x_length, y - y_length);
            
            System.out.println("top=[" + rect.getTop() + "],"
                    + "bottom=[" + rect.getBottom() + "],"
                    + "left=[" + rect.getLeft() + "],"
                    + "right=[" + rect.getRight() + "]");
            
            checkbox = new RadioCheckField(writer, rect, "check1", "Yes");
            checkbox.setCheckType(RadioCheckField.TYPE_CHECK);       
            checkbox.setBackgroundColor(GrayColor.WHITE);
            checkbox.setBorderColor(new BaseColor(112, 112, 112));
            field = checkbox.getCheckField();
            writer.addAnnotation(field);
        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        } catch (DocumentException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }        
    }
    
    /**
     * Places fixed checkboxes at absolute point positions: a top row laid out left to right, then
     * left and right columns laid out top to bottom, each named from the matching constant array.
     */
    private static void addCheckbox2( ) {
        PdfContentByte canvas = writer.getDirectContent();      
        Font ZAPFDINGBATS = new Font(Font.FontFamily.HELVETICA, 12);

        // create ON AppearanceStates
        PdfAppearance[] onOff = new PdfAppearance[2];
        // Both appearances are 20 by 20 point templates; the first draws only the outline of a
        // 12-point square offset 1 point from its corner.
        onOff[0] = canvas.createAppearance(20, 20);
        // the checkbox will be empty
        onOff[0].rectangle(1, 1, 12, 12);
        onOff[0].stroke();
        // the checkbox will have a red background
        onOff[1] = canvas.createAppearance(20, 20);
        onOff[1].setRGBColorFill(255, 128, 128);
        onOff[1].rectangle(1, 1, 12, 12);
        onOff[1].fillStroke();
        // with a cross
        onOff[1].moveTo(1, 1);
        onOff[1].lineTo(19, 19);
        onOff[1].moveTo(1, 19);
        onOff[1].lineTo(19, 1);
        onOff[1].stroke();  
        
        try {
            char checked = 'þ';
            int x = 0;
            int y = 0;
            int length = 0;
            int gap = 0;
            /** top */
            x = 108;
            y = 672;
            length = 10;
            gap = 45;
            
            for ( int i = 0; i < INPUT_CHECKBOX_STR_TOP.length; i++ ) {
                // Boxes in the top row sit on the same line y = 672 and step right by gap, e.g.
                // the second box spans x 153 to 163.
                Rectangle rect = new Rectangle( x + (i * gap), y, x + length + (i * gap) , y - length );
            
                RadioCheckField checkbox = new RadioCheckField(writer, rect, INPUT_CHECKBOX_STR_TOP[i], "Yes");
                checkbox.setCheckType(RadioCheckField.TYPE_CHECK);
                
                checkbox.setBackgroundColor(GrayColor.WHITE);
                checkbox.setBorderColor(new BaseColor(112, 112, 112));
                
                PdfFormField field = checkbox.getCheckField();
                writer.addAnnotation(field);
            }
            
            /** left */
            
            x = 179;
            y = 618;
            length = 10;
            gap = 19;
            
            for ( int i = 0; i < INPUT_CHECKBOX_STR_LEFT.length; i++ ) {
                // Column boxes keep x fixed and step down by gap, e.g. the third left box spans y
                // 580 down to 570.
                Rectangle rect = new Rectangle(x, y - (i * gap), x + length , y - length  - (i * gap) );
            
                RadioCheckField checkbox = new RadioCheckField(writer, rect, INPUT_CHECKBOX_STR_LEFT[i], "Yes");
                checkbox.setCheckType(RadioCheckField.TYPE_CHECK);
                
                checkbox.setBackgroundColor(GrayColor.WHITE);
                checkbox.setBorderColor(new BaseColor(112, 112, 112));
                
                PdfFormField field = checkbox.getCheckField();
                writer.addAnnotation(field);
            }
            
            /** right */
            x = 429;
            
            for ( int i = 0; i < INPUT_CHECKBOX_STR_RIGHT.length; i++ ) {
                Rectangle rect = new Rectangle(x, y - (i * gap), x + length , y - length  - (i * gap) );
            
                RadioCheckField checkbox = new RadioCheckField(writer, rect, INPUT_CHECKBOX_STR_RIGHT[i], "Yes");
                checkbox.setCheckType(RadioCheckField.TYPE_CHECK);
                
                checkbox.setBackgroundColor(GrayColor.WHITE);
                checkbox.setBorderColor(new BaseColor(112, 112, 112));
                
                PdfFormField field = checkbox.getCheckField();
                writer.addAnnotation(field);
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        } catch (DocumentException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }        
    }
}
