/*
 * Extracts e-form definitions from PDF templates. Pages go through the PDF library's content
 * parser, and getOrderImages2 orders the images a render listener reports from top to bottom and
 * left to right. Each image is named by the ID text whose anchor lies inside it, and SmartEForm
 * beans of pages, fields, shapes, options and values are built from the ID parts that EformUtil
 * splits out. One builder writes a SmartEFormDpjc1 template with offsets, and another applies such
 * a template to images that carry no text. Listeners are reused across pages, so their lists are
 * cleared before each processContent call. Other methods dump text, images, stream keys and
 * AcroForm fields to the console or to fixed files.
 */
package kr.co.quamelia.eform.pdf.common;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kr.co.quamelia.common.logger.ErrorUtil;
import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.General;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.PdfIdInfo;
import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.eform.pdf.bean.PdfTextInfo;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.Properties;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.SmartEFormDpjc1;
import kr.co.quamelia.eform.pdf.bean.SubValue;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.DocumentException;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.pdf.AcroFields;
import kr.co.quamelia.pdf.text.pdf.GrayColor;
import kr.co.quamelia.pdf.text.pdf.PdfContentByte;
import kr.co.quamelia.pdf.text.pdf.PdfName;
import kr.co.quamelia.pdf.text.pdf.PdfObject;
import kr.co.quamelia.pdf.text.pdf.PdfReader;
import kr.co.quamelia.pdf.text.pdf.PdfStamper;
import kr.co.quamelia.pdf.text.pdf.PdfStream;
import kr.co.quamelia.pdf.text.pdf.parser.LocationTextExtractionStrategy;
import kr.co.quamelia.pdf.text.pdf.parser.PdfReaderContentParser;
import kr.co.quamelia.pdf.text.pdf.parser.SimpleTextExtractionStrategy;
import kr.co.quamelia.pdf.text.pdf.parser.TextExtractionStrategy;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Vector;

/**
 * 전자결재양식 > PDF Info
 */
public class EformInfoForm {

	/**
	 * Shared logger used by the extraction methods for progress, debug and error output, while the
	 * inspection methods print to standard output instead.
	 */
	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformInfoForm.class);

	/**
	 * Fixed local paths used by the inspection routines. DATASHEET is the AcroForm sample that
	 * main reads and RESULT is main's report. RESULT2 and RESULT3 receive the text dumps of
	 * parsePdf and parsePdfToText, and dest is the copy that manipulatePdf writes.
	 */
	public static final String DATASHEET = "D://Test_iText/xml/datasheet_2page.pdf";
	public static final String RESULT = "D://Test_iText/xml/form_info.txt";
	public static final String RESULT2 = "D://Test_iText/xml/form_info2.txt";
	public static final String RESULT3 = "D://Test_iText/xml/form_info3.txt";
	public static final String dest = "D://Test_iText/pdf/result.pdf";
	public static final String dest1 = "D://Test_iText/pdf/";
	
	/**
	 * Text 파싱
	 */
	public void parsePdf(String pdf) throws IOException {
		// Extracts each page's text in content-stream order with SimpleTextExtractionStrategy and
		// writes it to RESULT2, one block per page, replacing any earlier file. Page numbers are
		// 1-based, so the loop runs from 1 to getNumberOfPages inclusive.
		PdfReader reader = new PdfReader(pdf);
		PdfReaderContentParser parser = new PdfReaderContentParser(reader);
		PrintWriter out = new PrintWriter(new FileOutputStream(RESULT2));
		System.out.println("# PDF Total Page Count =[" + reader.getNumberOfPages() + "]");

		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			System.out.println("# [" + i + "], ");
			TextExtractionStrategy strategy = parser.processContent(i,
							new SimpleTextExtractionStrategy());
			out.println(strategy.getResultantText());
		}
		// The PrintWriter buffers its output, so flush hands the remaining page text to the file
		// stream before it is closed.
		out.flush();
		if(out!= null){
			out.close();
		}
		if (reader != null) {
			reader.close();
		}
	}
	
	/**
	 * Text parsing..<Listener에서 Text parsing하여 Text 반환>
	 */
	public void parsePdfToText(String pdf) throws IOException {
		// Runs two passes per page. The first writes the location-sorted text from
		// LocationTextExtractionStrategy to RESULT3 under a page header. The second parses the
		// same page again with a strategy subclass that only prints to the console.
		PdfReader reader = new PdfReader(pdf);
		PdfReaderContentParser parser = new PdfReaderContentParser(reader);
		TextExtractionStrategy strategy = null;
		PrintWriter out = new PrintWriter(new FileOutputStream(RESULT3));
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			strategy = parser.processContent(i, new LocationTextExtractionStrategy());
			out.println("[" + i + "] ######################################");
			out.println(strategy.getResultantText());
			
			// A fresh anonymous strategy is built for each page, so its sTemp and sResult buffers
			// start empty on every page and ID fragments are never joined across pages.
			parser.processContent(i, new LocationTextExtractionStrategy() {
						// sTemp gathers consecutive text runs that form one ID. sResult holds a
						// completed ID only during the call that completes it and is cleared on
						// the other paths.
						String sTemp = "";
						String sResult = "";
						public void renderText(TextRenderInfo renderInfo) {
							// Calling super keeps the location strategy's own text collection
							// working; the rest of this method only reads renderInfo.
							super.renderText(renderInfo);
							
							String text = "";
							text = renderInfo.getText();
							
							// Builds a box from the baseline start (lower left) to the ascent line
							// end (upper right), and its height serves as the run's font size. For
							// example, a baseline at y 100 and an ascent at y 101.5 give a height
							// of 1.5.
							Vector curBaseline = renderInfo.getBaseline().getStartPoint();
							Vector topRight = renderInfo.getAscentLine().getEndPoint();
							Rectangle rect = new Rectangle(
										curBaseline.get(0),
										curBaseline.get(1),
										topRight.get(0),
										topRight.get(1));
							float curFontSize = rect.getHeight();
							
							// Only runs whose height is below 2 are treated as ID text, and
							// normal-size text is ignored by this pass. With the 1.5 example
							// above, the run is processed.
							boolean isTextStart = false;
							//Font Size에 따른 Text parsing
							if (curFontSize < 2) {
								// A run containing '/' or '|' closes the current ID: it is
								// appended, copied to sResult and the buffer is reset. Otherwise,
								// a run that starts with a listed type prefix plus '_' starts a
								// new buffer, and any other run is appended. With a hypothetical
								// prefix P, the runs 'P_1', '2' and '/' give 'P_1', then 'P_12',
								// and finally sResult 'P_12/'.
								System.out.println("text=[" + text + "]");
								System.out.println("text color=[" + renderInfo.getFillColor().getRGB() + "]");
		
								// Shape[Text]
								if (text.contains("/") == true || text.contains("|") == true) {
									sTemp += text;
									sResult = sTemp;
									sTemp = "";
								} else {
									// The flag is raised if the trimmed run begins with any listed
									// prefix followed by an underscore. The loop checks every
									// entry without stopping early.
									for (int i = 0; i < EformDefine.EFORM_OBJECT_ID_TYPE_LIST.length; i++) {
										if (text.trim().startsWith(EformDefine.EFORM_OBJECT_ID_TYPE_LIST[i] + "_")) {
											isTextStart = true;
										}
									}
									sResult = "";
									if (isTextStart) {
										sTemp = "";
										sTemp += text;
									} else {
										sTemp += text;
									}
								}
								
								// Positions are printed only when this run completed an ID.
								// topRight.get(2) prints the vector's third component.
								if(sResult.equals("") == false){
									System.out.println("TextRenderInfo=[" + sResult + "], Font Size=[" + curFontSize + "]");
									System.out.println("Start Point=[" + curBaseline.get(0) + "]");
									System.out.println("End2 Point=[" + topRight.get(1) + "]");
									System.out.println("End3 Point=[" + topRight.get(2) + "]");
								}
							}
						}
					});
		}
		out.flush();
		if(out!= null){
			out.close();
		}
		if (reader != null) {
			reader.close();
		}
	}
	
	/**
	 * Text parsing..<Listener에서 Text parsing하여 TextInfo에 저장(위치, Shape 포함 여부)>
	 */
	public void parsePdfToText2(String pdf) throws IOException {
		// One TextRenderListener serves every page. Its alPdfTextInfo list is cleared first so
		// each page prints only its own entries: the text, position, parent flag and parent of
		// each. Nothing is written to a file.
		PdfReader reader = new PdfReader(pdf);
		PdfReaderContentParser parser = new PdfReaderContentParser(reader);
		TextRenderListener listener = new TextRenderListener();
		int iPageNum = 0;
		iPageNum = reader.getNumberOfPages();
		for (int i = 1; i <= iPageNum; i++) {
			listener.alPdfTextInfo.clear();
			System.out.println("[" + i + "] ######################################");
			parser.processContent(i, listener);
			System.out.println("[" + listener.alPdfTextInfo.size() + "]");
			
			PdfTextInfo sTextInfo = null;
			for(int j = 0; j < listener.alPdfTextInfo.size(); j++){
				sTextInfo = listener.alPdfTextInfo.get(j);
				System.out.println("text info = [" +sTextInfo.getText() + "][" + sTextInfo.getX() + "][" + sTextInfo.getY() + "][" + sTextInfo.isContainparent() + "][" + sTextInfo.getParent() + "]");
			}
		}
		if (reader != null) {
			reader.close();
		}
	}
	
	
	/**
	 * 이미지 추출
	 * Image Object, Image Position 추출
	 */
	public void extractImages(String filename, String dest, int page)throws IOException, DocumentException {
		// isOnlyYValue is fixed to false here, so compareOrder runs after the y sort.
		boolean isOnlyYValue = false;
		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		ImagePathRenderListener listener = null;
		// An empty dest falls back to the default folder. The listener is given sDest plus the
		// name pattern '/Img%s.%s', which has two %s placeholders.
		String sDest = "D://Test_iText/pdf/";
		ArrayList<PdfImageInfo> alImage = null;
		PdfImageInfo sImageInfo = null;
		System.out.println("Processing PDF at " + filename);
		if ("".equals(dest)) {
			sDest = "D://Test_iText/pdf/";
		} else {
			sDest = dest;
		}
		System.out.println("Saving images to " + sDest);
		reader = new PdfReader(filename);
		parser = new PdfReaderContentParser(reader);
		listener = new ImagePathRenderListener(sDest + "/Img%s.%s");
		// A page of 0 passes every page to the listener without ordering or printing. Any other
		// value handles only that one page and reports, sorts and prints its images.
		if (page == 0) {
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {
				System.out.println("[" + i + "] ######################################");
				parser.processContent(i, listener);
			}
		} else {
			System.out.println("[" + page + "] ######################################");
			parser.processContent(page, listener);
			// alImage is the listener's own list, so the sort below reorders the listener's data
			// in place.
			alImage = listener.alPdfImageInfo;
			System.out.println("# Image Size = [" + alImage.size() + "]");
			if(alImage.size() > 0){
				for(int j = 0; j < alImage.size(); j++){
					sImageInfo = alImage.get(j);
					System.out.println("# image info[" + j + "] = [" + sImageInfo.getX() + "]\t\t[" + sImageInfo.getY() + "]\t\t[" + sImageInfo.getWidth() + "]\t\t[" + sImageInfo.getHeight() + "]");
				}
				
				// 1. y좌표 내림차순 정렬(큰 -> 작은 순) <== sort
				Collections.sort(alImage, new Comparator<PdfImageInfo>() {
		            // Sorts by y in descending order, so on PDF's bottom-up y axis the higher
		            // images come first; for example, y values 100, 700 and 400 end up as 700,
		            // 400, 100. Equal y values compare as 0, and because Collections.sort is
		            // stable they keep their parsed order.
		            public int compare(PdfImageInfo first, PdfImageInfo second) {
		            	int iRet = 0;
		            	if (first.getY() > second.getY()) {
		            		iRet = -1;
		            	} else if (first.getY() < second.getY()) {
		            		iRet = 1;
		            	} else {
		            		iRet = 0;
		            	}
		            	return iRet;
		            }
				});
				System.out.println();
				System.out.println("### compare[Y] ###\t[x]\t\t\t[y]\t\t[width]\t\t[height]");
				for(int j = 0; j < alImage.size(); j++){
					sImageInfo = alImage.get(j);
					System.out.println("# image info[" + j + "] = [" + sImageInfo.getX() + "]\t\t[" + sImageInfo.getY() + "]\t\t[" + sImageInfo.getWidth() + "]\t\t[" + sImageInfo.getHeight() + "]");
				}
				
				// 2. 내림차순으로 정렬 된 이미지 순서와 x좌표값을 가지고 오름차순으로 정렬 ==> compare
				if(isOnlyYValue == false){
					// compareOrder returns a new list and leaves the y-sorted list untouched. The
					// printout below shows the new list.
					alImage = compareOrder(alImage);
				}
				System.out.println("### compare[X] ###\t[x]\t\t\t[y]\t\t[width]\t\t[height]");
				for(int j = 0; j < alImage.size(); j++){
					sImageInfo = alImage.get(j);
					System.out.println("# image info[" + j + "] = [" + sImageInfo.getX() + "]\t\t[" + sImageInfo.getY() + "]\t\t[" + sImageInfo.getWidth() + "]\t\t[" + sImageInfo.getHeight() + "]");
				}
			}
			System.out.println("# extractImages end!");
		}
		if (reader != null) {
			reader.close();
		}
	}

	/**
	 * 이미지 추출 위치 순 재정렬(y, x)
	 */
	public void extractImages2(String filename, String dest, int page)throws IOException, DocumentException {
		// Same flow as extractImages, but the single page is ordered with getOrderImages2, which
		// sorts the listener's list in place and returns it.
		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		ImagePathRenderListener listener = null;
		ArrayList<PdfImageInfo> alImage = null;
		ArrayList<PdfImageInfo> alResult = null;
		String sDest = "D://Test_iText/pdf/";
		if ("".equals(dest)) {
			sDest = "D://Test_iText/pdf/";
		} else {
			sDest = dest;
		}
		reader = new PdfReader(filename);
		parser = new PdfReaderContentParser(reader);
		listener = new ImagePathRenderListener(sDest + "/Img%s.%s");
		if (page == 0) {
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {
				System.out.println("[" + i + "] ######################################");
				parser.processContent(i, listener);
			}
		} else {
			System.out.println("[" + page + "] ######################################");
			parser.processContent(page, listener);
			alImage = listener.alPdfImageInfo;
			alResult = getOrderImages2(alImage);
			System.out.println("# extractImages end!");
		}
		if (reader != null) {
			reader.close();
		}
	}
	
	/**
	 * 이미지 추출 위치 순 재정렬(y, x)
	 */
	public void extractOrderImages(String filename, String dest, int page)throws IOException, DocumentException {
		// Variant of extractImages2 that also prints the ordered positions. For page 0, nothing is
		// ordered or printed.
		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		ImagePathRenderListener listener = null;
		PdfImageInfo sImageInfo = null;
		ArrayList<PdfImageInfo> alImage = null;
		String sDest = "D://Test_iText/pdf/";
		System.out.println("# Processing PDF at [" + filename + "]");
		if ("".equals(dest)) {
			sDest = "D://Test_iText/pdf/";
		} else {
			sDest = dest;
		}
		System.out.println("# Saving images to [" + sDest + "]");
		reader = new PdfReader(filename);
		parser = new PdfReaderContentParser(reader);
		listener = new ImagePathRenderListener(sDest + "/Img%s.%s");
		if (page == 0) {
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {
				System.out.println("[" + i + "] ######################################");
				parser.processContent(i, listener);
			}
		} else {
			System.out.println("[" + page + "] ######################################");
			parser.processContent(page, listener);
			alImage = listener.alPdfImageInfo;
			System.out.println("# Image Size = [" + alImage.size() + "]");
			if(alImage.size() > 0){
				ArrayList<PdfImageInfo> alResult = null;
				alResult = getOrderImages2(alImage);
				
				System.out.println("# compare[X] ###\t[x]\t\t\t[y]\t\t[width]\t\t[height] #");
				for(int j = 0; j < alResult.size(); j++){
					sImageInfo = alResult.get(j);
					System.out.println("# image info[" + j + "] = [" + sImageInfo.getX() + "]\t\t[" + sImageInfo.getY() + "]\t\t[" + sImageInfo.getWidth() + "]\t\t[" + sImageInfo.getHeight() + "]");
				}
			}
			System.out.println("# extractImages end!");
		}
		if (reader != null) {
			reader.close();
		}
	}
	
	/**
	 * 이미지 위치 정렬(y, x)
	 */
	private ArrayList<PdfImageInfo> getOrderImages2(ArrayList<PdfImageInfo> alImage) {
		// Sorts the given list in place into reading order and returns that same list object. It
		// returns null when the list is empty or null, and a failure during sorting is printed and
		// logged.
		ArrayList<PdfImageInfo> alResult = null;
		// 842 is the height of an A4 page in points (297 mm). Subtracting y from it turns PDF's
		// bottom-up y into a top-down distance. The value is fixed and is not read from the page.
		final float fBottomHeight = 842.0F; // A4 210mm × 297mm
		try {
			if (alImage.size() > 0 && alImage != null) {
				alResult = alImage;
				Collections.sort(alImage, new Comparator<PdfImageInfo>() {
					public int compare(PdfImageInfo first, PdfImageInfo second) {
			        	int iRet = 0;
			        	float fLeft = 0;
			        	float fTop = 0;
						float fBottom = 0;
			        	float fRightLeft = 0;
						float fRightTop = 0;
						float fRightBottom = 0;

						float fHalf = 0;
						float fRightHalf = 0;
			            
			            // All vertical values below are top-down: fTop is 842 minus y, and fBottom
			            // is fTop minus the height. The same is done for the second image.
			            fLeft = first.getX();
			            
			            fTop = fBottomHeight - first.getY();
			            fBottom = fBottomHeight - first.getY() - first.getHeight();
			            
			            fRightLeft = second.getX();
			            fRightTop = fBottomHeight - second.getY();
			            fRightBottom = fBottomHeight - second.getY() - second.getHeight();
			            
			            // first sorts before second when its fBottom is below both of second's
			            // values. For example, first at y 700 with height 20 gives fTop 142 and
			            // fBottom 122; second at y 500 with height 20 gives fRightTop 342 and
			            // fRightBottom 322. Since 122 is less than both, the result is -1 and the
			            // higher image comes first.
			            if (fBottom < fRightTop && fBottom < fRightBottom) {
			            	iRet = -1;
			            } else {
				            
				            // Otherwise, the pair counts as one row when first's fTop lies
				            // strictly between second's fTop and second's midpoint, or when
				            // first's fTop is above second's fTop while first's midpoint is past
				            // it. In that case x decides, left first. Example: first at y 500, x
				            // 300, height 20 (fTop 342, fHalf 352) against second at y 505, x 100,
				            // height 20 (fRightTop 337, fRightHalf 347). 342 lies between 337 and
				            // 347, and 300 is greater than 100, so the result is 1 and second
				            // comes first.
				            fHalf = fTop + (first.getHeight() / 2);
				            fRightHalf = fRightTop + (second.getHeight() / 2);
				            
				            // fHalf, fRightHalf로 비교시의 정렬 기준
			            	if ((fTop < fRightHalf && fTop > fRightTop)
						        || (fHalf > fRightTop && fTop < fRightTop)) {
								if (fLeft < fRightLeft) {
							        iRet = -1;
							    } else if (fLeft > fRightLeft) {
							        iRet = 1;
							    } else {
							        iRet = 0;
							    }
			            	} else {
				            	// Any other pair returns 1, placing first after second.
				            	iRet = 1;
			            	}
			            }
		            return iRet;
		           	}
				});
			}
		} catch(Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
		return alResult;
	}
	
	/**
	 * 이미지 Info List Sort(x좌표 기준)
	 */
	private ArrayList<PdfImageInfo> compareOrder(ArrayList<PdfImageInfo> arraylist) {
		// Builds a new list from images expected in descending y order. The first image of each y
		// level is kept as the anchor ("standard"), and later images of that level are placed by
		// x. Each pass inserts exactly one element, so alResult.size() equals i at the start of
		// every iteration. Returns null for a null or empty input.
		ArrayList<PdfImageInfo> alResult = null;
		PdfImageInfo imageinfo = null;
		PdfImageInfo standinfo = null;
		// isDebug is a local constant; while it is false, none of the logger.info traces run.
		boolean isDebug = false;
		int iStandardIndex = 0;
		float fStandardMaxX = 0;
		float fStandardMaxY = 0;
		float fStandardMinY = 0;
		float fStandardHeight = 0;
		int iIndex = 0;
		float fMaxX = 0;
		float fMaxY = 0;
		float fMinY = 0;
		float fHeight = 0;
		
		if (arraylist == null || arraylist.size() == 0) {
			return alResult;
		}
		alResult = new ArrayList<PdfImageInfo>();
		
		for (int i = 0; i < arraylist.size(); i++) {
			if (isDebug) {
				logger.info("# Image List's Standard = [" + i + "], Index=[" + iStandardIndex + "]"
						+ "\tMaxX=[" + fStandardMaxX + "]\tMaxY=[" + fStandardMaxY + "]"
								+ "\tMinY=[" + fStandardMinY + "]\tHeight=[" + fStandardHeight + "]"
										+ ",size=[" + alResult.size() + "]");
			}
			
			imageinfo = arraylist.get(i);
			iIndex = i;
			fMaxX = imageinfo.getX();
			fMaxY = imageinfo.getY();
			// fMinY is y minus the height, so fStandardMinY plus fStandardHeight equals
			// fStandardMaxY. The test below therefore reduces to this image's y being at least the
			// standard's y.
			fMinY = imageinfo.getY() - imageinfo.getHeight();
			fHeight = imageinfo.getHeight();
			if (isDebug) {
				logger.info("\t# Image List = [" + i + "], Index=[" + iIndex + "]"
						+ "\t\tMaxX=[" + fMaxX + "]\t\tMaxY=[" + fMaxY + "]"
								+ "\t\tMinY=[" + fMinY + "]\t\tHeight=[" + fHeight + "]");
			}
			
			// The first image becomes the standard and is placed at index 0.
			if (i == 0) {
				iStandardIndex = iIndex;
				fStandardMaxX = fMaxX;
				fStandardMaxY = fMaxY;
				fStandardMinY = fMinY;
				fStandardHeight = fHeight;
				alResult.add(iStandardIndex, imageinfo);
				if (isDebug) {
					logger.info("# Image List's Standard is Changed !!");
				}
				continue;
			}
			
			// With input sorted by y in descending order, only an image whose y equals the
			// standard's y passes, meaning one on the same row. An image at a lower y starts a new
			// row in the else branch. Example: with a standard at y 700, a next image at y 700
			// joins the row, and one at y 650 starts a new row.
			if (fStandardMinY + fStandardHeight <= fMaxY) {
				if (isDebug) {
					logger.info("\t## This Max Y value is included between Standard Value.");
				}
				
				// An image at or left of the standard's x is inserted at iStandardIndex, ahead of
				// the standard, and its values become the standard's. iStandardIndex is unchanged,
				// so it now points at the new element. Example: a standard at index 0 with x 300
				// and an image at x 100 put the image at index 0 and shift the old standard to
				// index 1.
				if (fStandardMaxX >= fMaxX) {
					if (isDebug) {
						logger.info("\t## Standard Value is equal or greater than This Max X value.");
					}
					
					fStandardMaxX = fMaxX;
					fStandardMaxY = fMaxY;
					fStandardMinY = fMinY;
					fStandardHeight = fHeight;
					alResult.add(iStandardIndex, imageinfo);
					if(isDebug) {
						logger.info("# Image List's Standard is Changed !!");
					}
				} else {
					if (isDebug) {
						logger.info("\t## Standard Value is not equal or greater than This Max X value.");
					}
					
					// When the standard is the last element, the image is appended (iIndex equals
					// the current size) and becomes the standard.
					if (alResult.size() - iStandardIndex  == 1) {
						iStandardIndex = iIndex;
						fStandardMaxX = fMaxX;
						fStandardMaxY = fMaxY;
						fStandardMinY = fMinY;
						fStandardHeight = fHeight;
						alResult.add(iIndex, imageinfo);
						if (isDebug) {
							logger.info("\t#### Image insert last(" + iIndex + "), size=[" + alResult.size() + "]");
						}
						if (isDebug) {
							logger.info("# Image List's Standard is Changed !!");
						}
					} else {
						int iAlResultSize = alResult.size();
						if (isDebug) {
							logger.info("\t\t\t# iStandardIndex=[" + iStandardIndex + "], iAlResultSize=[" + iAlResultSize + "]");
						}
						// Otherwise, the entries after the standard are scanned, and the image is
						// inserted before the first one with a larger x. At the last index, the
						// image is appended after that entry without comparing x.
						for (int k = iStandardIndex + 1; k < iAlResultSize; k++) {
							standinfo = alResult.get(k);
							if (isDebug) {
								logger.info("\t\t\t# [" + k + "] standinfo.getX()=[" + standinfo.getX() + "]"
										+ ",imageinfo.getX()=[" + imageinfo.getX() + "]");
							}
							if (k == iAlResultSize - 1) {
								alResult.add(k + 1, imageinfo);
								if (isDebug) {
									logger.info("\t### Image insert(" + k + "), size=[" + alResult.size() + "]");
								}
							} else {
								if (standinfo.getX() > imageinfo.getX()) {
									alResult.add(k, imageinfo);
									if (isDebug) {
										logger.info("\t#### Image insert(" + k + "), size=[" + alResult.size() + "]");
									}
									break;
								}
							}
						}
					}
				}
			} else {
				if (isDebug) {
					logger.info("\t## This Max Y value is not included between Standard Value.");
				}
				
				// A lower image starts a new row and becomes the standard. Since the size equals i
				// here, add(i) appends it.
				iStandardIndex = iIndex;
				fStandardMaxX = fMaxX;
				fStandardMaxY = fMaxY;
				fStandardMinY = fMinY;
				fStandardHeight = fHeight;
				if (isDebug) {
					logger.info("\t#### size=[" + alResult.size() + "]");
				}
				alResult.add(i, imageinfo);
				if (isDebug) {
					logger.info("### Image List's Standard is Changed !!");
				}
			}
		}
		return alResult;
	}
	
	/**
	 * PDF 스트림 객체의 SUBTYPE 관련 정보 출력
	 */
	public void manipulatePdf(String src) throws DocumentException, IOException {
		// Walks the cross-reference table from object 1 up to getXrefSize() minus 1; object 0 is
		// the head of the free list in any PDF. For every stream object with a /Subtype entry, it
		// prints the subtype and a fixed set of font, size, bits-per-component and ID keys. Absent
		// keys print as null.
		PdfReader reader = new PdfReader(src);
		PdfStamper stamper = null;
		PdfStream stream = null;
		
		PdfObject pdfsubtype = null;
        System.out.println("# reader. getXrefSize ( ) = [" + reader.getXrefSize() + "], ");
		//1~xrefsize 만큼 돌면서 subtype이 null아닌것 출력
		for(int i=1; i < reader.getXrefSize();i++){
	        PdfObject object = reader.getPdfObject(i);
            if(object != null && object.isStream()){
            	stream = (PdfStream)object;
                pdfsubtype = stream.get(PdfName.SUBTYPE);
                if(pdfsubtype != null){
                    System.out.println("# ["+i+"]pdfsubtype.toString() = [" + pdfsubtype.toString() + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.FONT) = [" + stream.get(PdfName.FONT) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.FONTNAME) = [" + stream.get(PdfName.FONTNAME) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.FONTBBOX) = [" + stream.get(PdfName.FONTBBOX) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.FONTDESCRIPTOR) = [" + stream.get(PdfName.FONTDESCRIPTOR) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.FONTFAMILY) = [" + stream.get(PdfName.FONTFAMILY) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.FONTFILE) = [" + stream.get(PdfName.FONTFILE) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.HEIGHT) = [" + stream.get(PdfName.HEIGHT) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.WIDTH) = [" + stream.get(PdfName.WIDTH) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.BITSPERCOMPONENT) = [" + stream.get(PdfName.BITSPERCOMPONENT) + "] ");
                    System.out.println("\t# ["+i+"]stream.get(PdfName.ID) = [" + stream.get(PdfName.ID) + "] ");
                }
            }
		}
		// Opening and closing a stamper on the same reader writes an unchanged copy of the
		// document to dest.
		stamper = new PdfStamper(reader, new FileOutputStream(dest));
		if (stamper != null) {
			stamper.close();
		}
		if (reader != null) {
			reader.close();
		}
	}

	/**
	 * 텍스트 PDF 파일로부터 전자결재양식 표준 정보 추출(XML)
	 */
	public SmartEForm getTextPDFInfo(String sPath) {
		// Turns every text run the listener reports into one field, sized by the image that
		// contains its anchor point, and groups the fields into one Page for each PDF page that
		// has any text. Returns null for a null path. When reading fails with an IOException, it
		// returns the package bean without a document.
		SmartEForm smarteform = null;
		DocumentBean document = null;
		Page page = null;
		Field field = null;
		Properties properties = null;
		General general = null;
		Attribute attribute = null;
		Shape shape = null;
		Essential essential = null;
		Dependency dependency = null;
		Option option = null;
		Value value = null;
		ArrayList<Page> pageList = null;
		ArrayList<Field> fieldList = null;
		ArrayList<Properties> propertiesList = null;
		ArrayList<General> generalList = null;
		ArrayList<Attribute> attributeList = null;
		ArrayList<Shape> shapeList = null;
		ArrayList<Essential> essentialList = null;
		ArrayList<Dependency> dependencyList = null;
		ArrayList<Option> optionList = null;
		ArrayList<Value> valueList = null;
		PdfIdInfo info = null;

		float fX = 0;
		float fY = 0;
		float fWidth = 0;
		float fHeight = 0;
		
		String sFileName = null;
		// 1. 파일 정보 수집
		if(sPath != null){
			sFileName = JC1FileUtil.getFileName(sPath);
			smarteform = new SmartEForm();
			// The package name is the file name without its extension, and the version is fixed at
			// 1.0.0.
			smarteform.setPackagename(JC1FileUtil.getFileNameWithoutExtension(sFileName));
			smarteform.setVersion("1.0.0");
		}else{
			return smarteform;
		}

		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		TextRenderListener listener = null;
		int iPageTotalNum = 0;

		try {
			reader = new PdfReader(sPath);
			parser = new PdfReaderContentParser(reader);
			listener = new TextRenderListener();
			iPageTotalNum = reader.getNumberOfPages();
			System.out.println("# PDF Total Page Count =[" + iPageTotalNum + "]");

			int iOrder = 0;

			if (parser != null) {
				System.out.println("# parser != null");

				document = new DocumentBean();
				pageList = new ArrayList<Page>();
				
				String sIdName = "";
				float fPageSizeTop = 0;
				float fPageSizeWidth = 0;
				float fPageSizeHeight = 0;
				int iTotalY = 5;
				
				// 2. 페이지별 Text 정보 수집
				for (int i = 1; i <= iPageTotalNum; i++) {
					// The listener is shared by all pages, so its text and image lists are cleared
					// before each processContent call. Without this, a page would also see the
					// previous pages' entries.
					listener.alPdfTextInfo.clear();
					listener.alPdfImageInfo.clear();

					System.out.println("[" + i + "] ######################################");
					parser.processContent(i, listener);
					System.out.println("# Total Size, Text=[" + listener.alPdfTextInfo.size() + "], Image=[" + listener.alPdfImageInfo.size() + "]");
					 
					fieldList = new ArrayList<Field>();
					
					// The page size is read for each page; getTop is later used to flip y into a
					// top-down value for the shape.
					fPageSizeTop = reader.getPageSize(i).getTop();
					fPageSizeWidth = reader.getPageSize(i).getWidth();
					fPageSizeHeight = reader.getPageSize(i).getHeight();
					System.out.println("# PageSize Width = [" + fPageSizeWidth + "], Height = [" + fPageSizeHeight + "]"
							+ ", Top = [" + fPageSizeTop + "]");

					PdfTextInfo sTextInfo = null;
					PdfImageInfo pImageInfo = null;
					for(int j = 0; j < listener.alPdfTextInfo.size(); j++){
						System.out.println("\t[" + j + "] ############");
						sTextInfo = listener.alPdfTextInfo.get(j);
						
						fX = sTextInfo.getX();
						fY = sTextInfo.getY();
						
						System.out.println("\t# text info = [" +sTextInfo.getText() + "]"
								+ "[" + fX + "]"
								+ "[" + fY + "]"
								+ "[" + sTextInfo.isContainparent() + "]"
								+ "[" + sTextInfo.getParent() + "]");
						
						// 2-1. 이미지 위치 안에 있는 텍스트 정보 수집
						for (int k = 0; k < listener.alPdfImageInfo.size(); k++) {
							pImageInfo = listener.alPdfImageInfo.get(k);
							// An image contains the text when the text's anchor lies strictly
							// inside it on both axes, and then the field takes the image's origin
							// and size. The loop does not stop at a match, so with overlapping
							// images the last one in the list wins.
							if ((pImageInfo.getX() < fX && fX < pImageInfo.getX() + pImageInfo.getWidth())
									&& (pImageInfo.getY() < fY && fY < pImageInfo.getY() + pImageInfo.getHeight())) {
								fX = pImageInfo.getX();
								fY = pImageInfo.getY();
								fWidth = pImageInfo.getWidth();
								fHeight = pImageInfo.getHeight();
							}
						}
						
						sIdName = sTextInfo.getText();
						// splitPdfId breaks the text into ID parts. A getMust() value of 'Y' makes
						// the field required, and getIdfull() and getType() supply the field name
						// and type.
						info = EformUtil.splitPdfId(sIdName);

						// Every field gets the same fixed attribute, general and option defaults.
						// Only the shape, requiredness, parent dependency, order and name vary.
						attributeList = new ArrayList<Attribute>();
						attribute = new Attribute();
						attribute.setLinestyle(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[0]);
						attribute.setLinethickness(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[0]);
						attribute.setBordercolor("ffffffff");
						attribute.setFillcolor("c8c80000");
						attribute.setFontfamily("굴림");
						attribute.setFontstyle(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[0]);
						attribute.setFontsize("8");
						attribute.setFontcolor("000000");
						attributeList.add(attribute);

						shapeList = new ArrayList<Shape>();
						// X, Y 시작 위치 복사 <= Left Top
						// pdf좌표<Left Bottom> -> pdf컨텐츠스트림좌표<Left Top>
						shape = new Shape();
						shape.setWidth(EformUtil.convertFromFloatToString(fWidth));
						shape.setHeight(EformUtil.convertFromFloatToString(fHeight));
						shape.setX(EformUtil.convertFromFloatToString(fX));
						// Y is moved from PDF's bottom-up axis to a top-down one: page top minus
						// the box's y minus its height, with top and y passed through
						// convertPixelToPoints. If that conversion returned its input unchanged,
						// top 842, y 700 and height 20 would give 122.
						shape.setY(EformUtil.convertFromFloatToString(EformUtil.convertPixelToPoints(fPageSizeTop) - EformUtil.convertPixelToPoints(fY) - fHeight));
						shapeList.add(shape);

						essentialList = new ArrayList<Essential>();
						essential = new Essential();
						if(info.getMust().equals("Y")){
							essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[0]);
							essential.setWarningtext("필수항목입니다.");
						}else{
							essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[1]);
							essential.setWarningtext("");
						}
						essentialList.add(essential);

						dependencyList = new ArrayList<Dependency>();
						dependency = new Dependency();
						// The parent link is copied only when the text info reports one; otherwise
						// parents stays unset.
						if(sTextInfo.isContainparent()){
							dependency.setParents(sTextInfo.getParent());
						}
						dependency.setFunc("");
						dependencyList.add(dependency);

						generalList = new ArrayList<General>();
						general = new General();
						general.setDescription("");
						general.setDirection(EformDefine.XML_TAG_GENERAL_DIRECTION_LIST[0]);
						general.setVisible("True");
						general.setPrint("True");
						general.setReadonly("False");
						general.setTag("");
						// iOrder runs across all pages of the document, so orders keep rising
						// after a page break. For example, 3 fields on page 1 and 2 on page 2 get
						// orders 0 to 4.
						general.setOrder(EformUtil.convertFromIntToString(iOrder));
						iOrder++;
						general.setAttributeList(attributeList);
						general.setShapeList(shapeList);
						general.setEssentialList(essentialList);
						general.setDependencyList(dependencyList);
						generalList.add(general);

						optionList = new ArrayList<Option>();
						option = new Option();
						option.setButtonstyle(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[0]);
						option.setAlign(EformDefine.XML_TAG_OPTION_ALIGN_LIST[0]);
						option.setKeypadstyle(EformDefine.XML_TAG_OPTION_KEYPADSTYLE_LIST[0]);
						option.setIspopup("False");
						option.setTextclearmode(EformDefine.XML_TAG_OPTION_TEXTCLEARMODE_LIST[1]);
						optionList.add(option);

						propertiesList = new ArrayList<Properties>();
						properties = new Properties();
						properties.setGeneralList(generalList);
						properties.setOptionList(optionList);
						propertiesList.add(properties);

						valueList = new ArrayList<Value>();
						value = new Value();
						value.setValue("True");
						valueList.add(value);

						field = new Field();
						field.setName(info.getIdfull());
						field.setType(EformUtil.convertFieldType(info.getType()));
						field.setPropertiesList(propertiesList);
						field.setValueList(valueList);
						fieldList.add(field);
						System.out.println("# fieldList.size()=[" + fieldList.size() + "]");
					}
					System.out.println("\t\t############");
					
					// Pages without any text produce no Page entry, so page numbers in the result
					// can have gaps. Each Page is placed at x 5 and at the y that
					// EformUtil.manualY derives from the page height and number.
					if(fieldList.size() != 0){
						page = new Page();
						page.setNo(i);
						page.setFilename(sFileName);
						page.setX(EformUtil.convertFromIntToString(5));

						// 3. Page Y 시작 위치 설정
						page.setY(EformUtil.manualY(fPageSizeHeight, i));
						
						// 4. Page Width, Height 설정
						page.setWidth(EformUtil.convertFromFloatToString(fPageSizeWidth));
						page.setHeight(EformUtil.convertFromFloatToString(fPageSizeHeight));
						page.setTag("");
						page.setFieldList(fieldList);
						pageList.add(page);
					}
					System.out.println("\t\t\t\t#1) iTotalY=[" + iTotalY + "]");
					iTotalY = iTotalY + EformUtil.convertRoundFloatToInt(fPageSizeHeight) + 5;
					System.out.println("\t\t\t\t#2) iTotalY=[" + iTotalY + "], fPageSizeHeight=[" + fPageSizeHeight + "]");
					System.out.println("\t\t###[" + pageList.size() + "]");
				}
				document.setName(JC1FileUtil.getFileNameWithoutExtension(sFileName));
				document.setFile(sFileName);
				document.setPageList(pageList);
				smarteform.setDocument(document);
				return smarteform;
			}
		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return smarteform;
	}
	
	/**
	 * 이미지&텍스트가 포함된 PDF 파일로부터 전자결재양식 표준 정보 추출(XML)
	 */
	public SmartEForm getSearchImageAndTextPDFInfo(String sPath) throws Exception {
		// Builds the form from images that carry an ID text. Each ordered image takes the first
		// remaining text whose anchor lies inside it, that text is removed, and a field is built
		// from it. Texts starting with 'HS' supply the page tag. An IOException is logged, and the
		// package bean without a document is returned.
		SmartEForm smarteform = null;
		DocumentBean document = null;
		Page page = null;
		Field field = null;
		Properties properties = null;
		General general = null;
		Attribute attribute = null;
		Shape shape = null;
		Essential essential = null;
		Dependency dependency = null;
		Permission permission = null;
		Option option = null;
		Value value = null;
		SubValue subvalue = null;
		ArrayList<Page> pageList = null;
		ArrayList<Field> fieldList = null;
		ArrayList<Properties> propertiesList = null;
		ArrayList<General> generalList = null;
		ArrayList<Attribute> attributeList = null;
		ArrayList<Shape> shapeList = null;
		ArrayList<Essential> essentialList = null;
		ArrayList<Dependency> dependencyList = null;
		ArrayList<Option> optionList = null;
		ArrayList<Value> valueList = null;
		ArrayList<SubValue> subvalueList = null;
		ArrayList<PdfTextInfo> alPdfTextInfo = null;
		ArrayList<PdfImageInfo> alPdfImageInfo = null;
		PdfIdInfo idinfo = null;

		float fTempShapeX = 0;
		float fTempShapeY = 0;
		float fTempShapeWidth = 0;
		float fTempShapeHeight = 0;
		PdfTextInfo sTextInfo = null;
		PdfImageInfo pImageInfo = null;

		String sTextInfoText = null;
		float fTextInfoX = 0;
		float fTextInfoY = 0;
		
		int iTextInfoSize = -1;
		int iImageInfoSize = -1;
		
		String sFileName = null;
		// 1. 파일 정보 수집
		// check null
		if(sPath != null){
			sFileName = JC1FileUtil.getFileName(sPath);
			smarteform = new SmartEForm();
			smarteform.setPackagename(JC1FileUtil.getFileNameWithoutExtension(sFileName));
			smarteform.setVersion("1.0.0");
		}else{
			return smarteform;
		}

		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		ImageAndTextRenderListener listener = null;
		int iPageTotalNum = 0;
		
		// These two flags decide, after each text scan, whether an image yields a field. A field
		// is built only when both are false. Both are cleared together only on a match, and
		// bIsDuplicate is set true before every scan, so only a matched image yields a field.
		boolean bIsHSEFPC = false;
		boolean bIsDuplicate = false;
		
		// sHSEFPC holds the tag from the last 'HS' text seen and is not reset between pages. A
		// page without such a text therefore reuses an earlier page's tag.
		String sHSEFPC = null;

		try {
			reader = new PdfReader(sPath);
			parser = new PdfReaderContentParser(reader);
			listener = new ImageAndTextRenderListener(reader);
			iPageTotalNum = reader.getNumberOfPages();
			logger.info("# PDF Total Page Count =[" + iPageTotalNum + "]");

			int iOrder = 0;
			if (parser != null) {
				document = new DocumentBean();
				pageList = new ArrayList<Page>();

				String sIdName = "";
				float fPageSizeTop = 0;
				float fPageSizeWidth = 0;
				float fPageSizeHeight = 0;

				// 2. 페이지별 Text 정보 수집
				ArrayList<PdfImageInfo> alOrderPdfImageInfo = null;
				// These locals alias the listener's own lists, so clearing or removing through
				// either name changes the same data.
				alPdfTextInfo = listener.alPdfTextInfo;
				alPdfImageInfo = listener.alPdfImageInfo;
				for (int i = 1; i <= iPageTotalNum; i++) {
					listener.alPdfTextInfo.clear();
					listener.alPdfImageInfo.clear();
					alPdfTextInfo.clear();
					alPdfImageInfo.clear();
					
					logger.debug("# [" + i + "] page ######################################");
					listener.setPage(i);
					parser.processContent(i, listener);

					// getOrderImages2 sorts the listener's image list in place and returns it, or
					// null when it is empty. alOrderPdfImageInfo is therefore the same list as
					// alPdfImageInfo.
					alOrderPdfImageInfo = getOrderImages2(alPdfImageInfo);
					
					if (alOrderPdfImageInfo != null && alOrderPdfImageInfo.size() > 0) {

						fieldList = new ArrayList<Field>();
						
						fPageSizeTop = reader.getPageSize(i).getTop();
						fPageSizeWidth = reader.getPageSize(i).getWidth();
						fPageSizeHeight = reader.getPageSize(i).getHeight();
						
						iTextInfoSize = alPdfTextInfo.size();
						iImageInfoSize = alOrderPdfImageInfo.size();
						
						logger.debug("############### Total size :: Text=[" + iTextInfoSize + "], Image=[" + iImageInfoSize + "]");
						
						// A page that has images but no text is skipped entirely, and no Page is
						// added for it.
						if (iTextInfoSize == 0 || iImageInfoSize == 0) {
							continue;
						}
						
						// 2-1. 이미지 위치 안에 있는 텍스트 정보 수집
						logger.debug("############### Total Image size[" + iImageInfoSize + "]..for");
						for (int j = 0; j < iImageInfoSize; j++) {
							pImageInfo = alOrderPdfImageInfo.get(j);

							logger.debug("\t# Image=[" + j + "], x=[" + pImageInfo.getX() + "]"
								+ ", y=[" + pImageInfo.getY() + "]"
									+ ", width=[" + pImageInfo.getWidth() + "]"
										+ ", height=[" + pImageInfo.getHeight() + "]");
							// Set true before each scan so that the image is skipped when no text
							// matches, including when no texts remain.
							bIsDuplicate = true;
							for (int k = 0; k < iTextInfoSize; k++) {
								sTextInfo = alPdfTextInfo.get(k);
								sTextInfoText = sTextInfo.getText();
								
								logger.debug("\t\t# Text=[][" + sTextInfoText + "]"
										+ ", x=[" + sTextInfo.getX() + "]"
											+ ", y=[" + sTextInfo.getY() + "]"
												+ ", width=[" + sTextInfo.getWidth() + "]"
													+ ", height=[" + sTextInfo.getHeight() + "]");
								
								// HSEFPC 정보 추출
								if (sTextInfoText.trim().startsWith("HS")){
									// A trimmed text starting with 'HS' supplies the page tag
									// through splitHSEFPC and raises bIsHSEFPC. It is still tested
									// for containment below, and a match clears the flag again.
									logger.debug("\t# Except Text (HSEFPC)= [" + sTextInfoText + "]");
									sHSEFPC = EformUtil.splitHSEFPC(sTextInfoText.trim());
									bIsHSEFPC = true;
								}
								
								fTextInfoX = sTextInfo.getX();
								fTextInfoY = sTextInfo.getY();

								logger.debug("\t\t# text info = [" 
										+ sTextInfo.getText() + "][" 
											+ fTextInfoX + "][" 
												+ fTextInfoY + "][" 
													+ sTextInfo.isContainparent() + "][" 
														+ sTextInfo.getParent() + "]");

								// Containment includes the image's left and bottom edges but not
								// its right and top ones. For example, an image at x 100 with
								// width 50 accepts text x from 100 up to, but not including, 150.
								if ((pImageInfo.getX() <= fTextInfoX && fTextInfoX < pImageInfo.getX() + pImageInfo.getWidth())
									&& (pImageInfo.getY() <= fTextInfoY && fTextInfoY < pImageInfo.getY() + pImageInfo.getHeight())) {
									
									// The matched image's geometry is copied into the temporary
									// shape values used when the field is built below.
									fTempShapeX = pImageInfo.getX();
									fTempShapeY = pImageInfo.getY();
									fTempShapeWidth = pImageInfo.getWidth();
									fTempShapeHeight = pImageInfo.getHeight();

									// Object Name
									sIdName = sTextInfoText;
									
									logger.debug("############### Matching [" + sIdName + "]..remove");
									// Removing the matched text stops it from naming a second
									// image, and iTextInfoSize is decremented to match. The loop
									// breaks at once, so the shifted indices are not revisited.
									// sTextInfo still refers to the removed entry and is used
									// below.
									alPdfTextInfo.remove(k);
									iTextInfoSize--;
									
									bIsHSEFPC = false;
									bIsDuplicate = false;
									break;
								} else {
									bIsDuplicate = true;
								}
							}
							
							if (bIsHSEFPC == false) {
								if (bIsDuplicate) {
									bIsDuplicate = false;
									continue;
								}
								
								if (sTextInfo == null) {
									logger.error("\t# Text is null");
									throw new Exception("# Error Info = Text is null"
											+ "..Page=[" + i + "], Image=[" + iImageInfoSize + "]");
								}

								// Object Name
								sIdName = sTextInfo.getText();
								if (sIdName == null || sIdName.equals("")) {
									logger.error("\t# ID Text is null or empty.."
											+ "==>[" + sIdName + "]");
								}
								
								// With EFORM_ID_ROLE_APPLY set, the ID is parsed by splitPdfIdNew.
								// The same flag later selects getId over getIdfull for the name,
								// uses the ID's page2 part as the permission level, and applies
								// the 'HS' tag to the page.
								if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
									idinfo = EformUtil.splitPdfIdNew(sIdName);
								} else {
									idinfo = EformUtil.splitPdfId(sIdName);
								}

								attributeList = new ArrayList<Attribute>();
								attribute = new Attribute();
								attribute.setLinestyle(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[0]);
								attribute.setLinethickness(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[0]);
								attribute.setBordercolor("ffffffff");
								attribute.setFillcolor("c8c80000");
								// Must values 'Y' and 'P' count as required: they get the
								// essential colour here and the required warning below.
								if (idinfo.getMust().equals("Y") || idinfo.getMust().equals("P")) {
									attribute.setEssentialcolor("ffb4b400");
								}
								attribute.setFontfamily("굴림");
								attribute.setFontstyle(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[0]);
								attribute.setFontsize("8");
								attribute.setFontcolor("000000");
								attribute.setMultiline("False");
								attributeList.add(attribute);

								shapeList = new ArrayList<Shape>();
								// X, Y 시작 위치 복사 <= Left Top
								// pdf좌표<Left Bottom> -> pdf컨텐츠스트림좌표<Left Top>
								shape = new Shape();
								shape.setWidth(EformUtil.convertFromFloatToString(fTempShapeWidth));
								shape.setHeight(EformUtil.convertFromFloatToString(fTempShapeHeight));
								
								// 높이가 5 이하이면 설정된 Offset Height 적용
								if (EformUtil.convertFromStringToInt(shape.getHeight()) <= 5
										&& !EformPropertyList.EFORM_OFFSET_HEIGHT.equals("")) {
									// The shape height string is parsed back to an int. Heights of
									// 5 or less are replaced by the configured EFORM_OFFSET_HEIGHT
									// when that property is not empty.
									shape.setHeight(EformPropertyList.EFORM_OFFSET_HEIGHT);
								}
								
								shape.setX(EformUtil.convertFromFloatToString(fTempShapeX));
								// Same top-down flip as in getTextPDFInfo: converted page top
								// minus converted image y minus the image height.
								shape.setY(EformUtil.convertFromFloatToString(EformUtil.convertPixelToPoints(fPageSizeTop)
										- EformUtil.convertPixelToPoints(fTempShapeY) - fTempShapeHeight));
								shapeList.add(shape);

								essentialList = new ArrayList<Essential>();
								essential = new Essential();
								if (idinfo.getMust().equals("Y") || idinfo.getMust().equals("P")) {
									essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[0]);
									essential.setWarningtext("필수항목입니다.");
								} else {
									essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[1]);
									essential.setWarningtext("");
								}
								essentialList.add(essential);

								dependencyList = new ArrayList<Dependency>();
								dependency = new Dependency();
								if (sTextInfo.isContainparent()) {
									dependency.setParents(sTextInfo.getParent());
								}
								dependency.setFunc("");
								dependencyList.add(dependency);

								permission = new Permission();
								if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
									permission.setLevel(EformUtil.convertLevelToOneInt(idinfo.getPage2()));
								} else {
									permission.setLevel("0");
								}

								generalList = new ArrayList<General>();
								general = new General();
								general.setDescription("");
								general.setDirection(EformDefine.XML_TAG_GENERAL_DIRECTION_LIST[0]);
								general.setVisible("True");
								general.setPrint("True");
								general.setReadonly("False");
								general.setTag("");
								general.setOrder(EformUtil.convertFromIntToString(iOrder));
								iOrder++;
								general.setAttributeList(attributeList);
								general.setShapeList(shapeList);
								general.setEssentialList(essentialList);
								general.setDependencyList(dependencyList);
								general.setPermissionList(permission);
								generalList.add(general);

								optionList = new ArrayList<Option>();
								option = new Option();
								// The type at index 3 of XML_TAG_TYPE_LIST gets a SubValue list
								// and a popup flag that is set for must 'P' or 'U'. Other types
								// get alignment, keypad and clear-mode defaults, a button style
								// for types 1 and 0, and the ID's group unless it is '00', which
								// maps to no group.
								if (EformDefine.XML_TAG_TYPE_LIST[3].equals(EformUtil.convertFieldType(idinfo.getType()))) {
									subvalueList = new ArrayList<SubValue>();
									subvalue = new SubValue();
									subvalueList.add(subvalue);
									if (idinfo.getMust().equals("P") || idinfo.getMust().equals("U")) {
										option.setIspopup("True");
									} else {
										option.setIspopup("False");
									}
									option.setIsbackgroundtext("False");
									option.setFocusborderrate("1.00");
									option.setFormattype("");
									option.setFormatformula("");
									option.setSubValueList(subvalueList);
								} else {
									if (EformDefine.XML_TAG_TYPE_LIST[1].equals(EformUtil.convertFieldType(idinfo.getType()))) {
										option.setButtonstyle(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[0]);
									} else if (EformDefine.XML_TAG_TYPE_LIST[0].equals(EformUtil.convertFieldType(idinfo.getType()))) {
										option.setButtonstyle(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[1]);
									}
									option.setAlign(EformDefine.XML_TAG_OPTION_ALIGN_LIST[0]);
									if (idinfo.getGroup().equals("00")) {
										option.setGroup("");
									} else {
										option.setGroup(idinfo.getGroup());
									}
									option.setKeypadstyle(EformDefine.XML_TAG_OPTION_KEYPADSTYLE_LIST[0]);
									option.setIspopup("False");
									option.setTextclearmode(EformDefine.XML_TAG_OPTION_TEXTCLEARMODE_LIST[1]);
								}
								optionList.add(option);

								propertiesList = new ArrayList<Properties>();
								properties = new Properties();
								properties.setGeneralList(generalList);
								properties.setOptionList(optionList);
								propertiesList.add(properties);

								valueList = new ArrayList<Value>();
								value = new Value();
								// Types 4, 5 and 3 start with an empty value in the
								// 'image/svg;base64' format. Types 1 and 0 start as 'False', and
								// every other type starts as an empty string.
								if (EformDefine.XML_TAG_TYPE_LIST[4].equals(EformUtil.convertFieldType(idinfo.getType())) ||
										EformDefine.XML_TAG_TYPE_LIST[5].equals(EformUtil.convertFieldType(idinfo.getType())) ||
										EformDefine.XML_TAG_TYPE_LIST[3].equals(EformUtil.convertFieldType(idinfo.getType()))) {
									value.setFormat("image/svg;base64");
								} else {
									if (EformDefine.XML_TAG_TYPE_LIST[1].equals(EformUtil.convertFieldType(idinfo.getType()))||
											EformDefine.XML_TAG_TYPE_LIST[0].equals(EformUtil.convertFieldType(idinfo.getType()))) {
										value.setValue("False");
									} else {
										value.setValue("");
									}
								}
								valueList.add(value);

								field = new Field();
								if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
									field.setName(idinfo.getId());
								} else {
									field.setName(idinfo.getIdfull());
								}
								field.setType(EformUtil.convertFieldType(idinfo.getType()));
								field.setPropertiesList(propertiesList);
								field.setValueList(valueList);
								fieldList.add(field);
							}
						}

						// 2-2. Image 안에 없는 Text만 올 경우
						int iTextSize = alPdfTextInfo.size();
						System.out.println("=====================>Size=[" + iTextSize + "]"
								+ ", Value=[" + sTextInfoText + "]");
						// Texts left over after matching are only scanned for an 'HS' tag; they
						// never become fields.
						for (int k = 0; k < iTextSize; k++) {
							sTextInfo = alPdfTextInfo.get(k);
							sTextInfoText = sTextInfo.getText();

							// HSEFPC
							if (sTextInfoText.trim().startsWith("HS")){
								logger.debug("\t# Except Text (HSEFPC)= [" + sTextInfoText + "]");
								sHSEFPC = EformUtil.splitHSEFPC(sTextInfoText.trim());
							}
							
						}

						// Every page that reaches this point is added, and its fields are attached
						// only when there are any.
						page = new Page();
						page.setNo(i);
						page.setFilename(sFileName);
						
						// Page X 시작 위치 설정
						page.setX(EformUtil.convertFromIntToString(5));

						// Page Y 시작 위치 설정
						page.setY(EformUtil.manualY(fPageSizeHeight, i));

						// Page Width, Height 설정
						page.setWidth(EformUtil.convertFromFloatToString(fPageSizeWidth));
						page.setHeight(EformUtil.convertFromFloatToString(fPageSizeHeight));
						
						System.out.println("===============================>page :: EFORM_ID_ROLE_APPLY=[" + EformPropertyList.EFORM_ID_ROLE_APPLY + "]"
									+ ", HSEFPC=[" + sHSEFPC + "]");
						if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
							page.setTag(sHSEFPC);
						} else {
							page.setTag("");
						}
						
						if (fieldList.size() != 0) {
							page.setFieldList(fieldList);
						}
						pageList.add(page);
					} else if (alPdfTextInfo != null) {
						// When a page has no ordered images, each 'HS' text on it is removed and
						// yields a Page with geometry and a tag but no fields. Two such texts
						// would add two Page entries with the same number.
						logger.debug("else..alPdfTextInfo.size()=[" + alPdfTextInfo.size() + "]");
						Iterator<PdfTextInfo> it = alPdfTextInfo.iterator();
						while (it.hasNext()) {
							sTextInfo = it.next();
							sTextInfoText = sTextInfo.getText();
							
							if (sTextInfoText.trim().startsWith("HS")) {
								sHSEFPC = EformUtil.splitHSEFPC(sTextInfoText.trim());
								
								fPageSizeTop = reader.getPageSize(i).getTop();
								fPageSizeWidth = reader.getPageSize(i).getWidth();
								fPageSizeHeight = reader.getPageSize(i).getHeight();

								it.remove();
								page = new Page();
								page.setNo(i);
								page.setFilename(sFileName);

								// Page X 시작 위치 설정
								page.setX(EformUtil.convertFromIntToString(5));

								// Page Y 시작 위치 설정
								page.setY(EformUtil.manualY(fPageSizeHeight, i));

								// Page Width, Height 설정
								page.setWidth(EformUtil.convertFromFloatToString(fPageSizeWidth));
								page.setHeight(EformUtil.convertFromFloatToString(fPageSizeHeight));
								
								if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
									page.setTag(sHSEFPC);
								} else {
									page.setTag("");
								}
								pageList.add(page);
							}
						}
					}
				}
				// The document's name and file come from the input path, and its page list holds
				// the pages in page order.
				document.setName(JC1FileUtil.getFileNameWithoutExtension(sFileName));
				document.setFile(sFileName);
				document.setPageList(pageList);
				smarteform.setDocument(document);
				return smarteform;
			}
		} catch (IOException e) {
			e.printStackTrace();
			logger.error(ErrorUtil.getStackTraceLog(e));
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return smarteform;
	}
	
	/**
	 * 이미지&텍스트가 포함된 PDF 파일로부터 전자결재양식 표준 정보 추출(XML)
	 */
	public SmartEForm getSearchImageAndTextPDFInfoNew(String sPath, SmartEFormDpjc1 smarteformdpjc1) {
		// Combines the PDF with a SmartEFormDpjc1 template. Images that contain an ID text get a
		// field built from that text. Images without one take the template document's next field
		// in list order, placed at the image position plus the template's offsets. The PDF is
		// parsed again for each template document. Any exception is printed and logged, and the
		// bean built so far is returned.
		SmartEForm smarteform = null;
		
		DocumentBean document = null;
		Page page = null;
		Field field = null;
		Properties properties = null;
		General general = null;
		Attribute attribute = null;
		Shape shape = null;
		Essential essential = null;
		Dependency dependency = null;
		Permission permission = null;
		Option option = null;
		Value value = null;
		SubValue subvalue = null;
		ArrayList<Page> pageList = null;
		ArrayList<Field> fieldList = null;
		ArrayList<Properties> propertiesList = null;
		ArrayList<General> generalList = null;
		ArrayList<Attribute> attributeList = null;
		ArrayList<Shape> shapeList = null;
		ArrayList<Essential> essentialList = null;
		ArrayList<Dependency> dependencyList = null;
		ArrayList<Permission> permissionList = null;
		ArrayList<Option> optionList = null;
		ArrayList<Value> valueList = null;
		ArrayList<SubValue> subvalueList = null;
		
		DocumentBean dpjc1document = null;
		Field dpjc1field = null;
		Properties dpjc1properties = null;
		General dpjc1general = null;
		Shape dpjc1shape = null;
		Permission dpjc1permission = null;
		
		ArrayList<DocumentBean> dpjc1documentList = null;
		ArrayList<Field> dpjc1fieldList = null;
		ArrayList<Properties> dpjc1propertiesList = null;
		ArrayList<General> dpjc1generalList = null;
		ArrayList<Attribute> dpjc1attributeList = null;
		ArrayList<Shape> dpjc1shapeList = null;
		ArrayList<Essential> dpjc1essentialList = null;
		ArrayList<Dependency> dpjc1dependencyList = null;
		ArrayList<Option> dpjc1optionList = null;
		ArrayList<Value> dpjc1valueList = null;
		
		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		ImageAndTextRenderListener listener = null;
		ArrayList<PdfTextInfo> alPdfTextInfo = null;
		ArrayList<PdfImageInfo> alPdfImageInfo = null;
		ArrayList<PdfImageInfo> alOrderPdfImageInfo = null;
		int iPageTotalNum = 0;

		PdfIdInfo idinfo = null;
		
		String sIdName = "";
		
		float fPageSizeTop = 0;
		float fPageSizeWidth = 0;
		float fPageSizeHeight = 0;

		float fTempShapeX = 0;
		float fTempShapeY = 0;
		float fTempShapeWidth = 0;
		float fTempShapeHeight = 0;
		
		PdfTextInfo sTextInfo = null;
		PdfImageInfo pImageInfo = null;
		String sTextInfoText = null;
		float fTextInfoX = 0;
		float fTextInfoY = 0;
		
		int iOrder = 0;
		int iDpjc1Index = 0;
		
		String sHSEFPC = null;
		
		boolean bIsHSEFPC = false;
		// bIsDpcj1 being true means the current image found no text and must take a template
		// field. It starts true and is not reset for each image.
		boolean bIsDpcj1 = true;
		
		try {
			reader = new PdfReader(sPath);
			parser = new PdfReaderContentParser(reader);
			listener = new ImageAndTextRenderListener(reader);
			iPageTotalNum = reader.getNumberOfPages();
			logger.info("# PDF Total Page Count =[" + iPageTotalNum + "]");
			
			String sFileName = null;
			
			// Both the path and the template are required; otherwise nothing is built and null is
			// returned.
			if(sPath != null && smarteformdpjc1 != null){
				// 1. 파일 정보 수집
				sFileName = JC1FileUtil.getFileName(sPath);
				smarteform = new SmartEForm();
				smarteform.setPackagename(JC1FileUtil.getFileNameWithoutExtension(sFileName));
				smarteform.setVersion(smarteformdpjc1.getVersion());
				
				dpjc1documentList = smarteformdpjc1.getDocumentList();
				
				fieldList = new ArrayList<Field>();
				
				// 2. dpjc1 문서 분석
				for (int h = 0; h < dpjc1documentList.size(); h++) {
					dpjc1document = dpjc1documentList.get(h);
					document = new DocumentBean();
					pageList = new ArrayList<Page>();
					// Order and template index restart for each template document, so each
					// document's template fields are used from index 0.
					iOrder = 0;
					iDpjc1Index = 0;
					
					document.setName(JC1FileUtil.getFileNameWithoutExtension(sFileName));
					document.setFile(sFileName);
					
					// As in the other builders, these locals alias the listener's lists, so the
					// clears and removals below act on the listener's data.
					alPdfTextInfo = listener.alPdfTextInfo;
					alPdfImageInfo = listener.alPdfImageInfo;

					// 3. Pdf 페이지별 Text, Image 정보 수집
					for (int i = 1; i <= iPageTotalNum; i++) {
						alPdfTextInfo.clear();
						alPdfImageInfo.clear();
						listener.setPage(i);
						parser.processContent(i, listener);
						
						fieldList = new ArrayList<Field>();
						fPageSizeTop = reader.getPageSize(i).getTop();
						fPageSizeWidth = reader.getPageSize(i).getWidth();
						fPageSizeHeight = reader.getPageSize(i).getHeight();

						// Sorts the listener's image list in place into reading order. A page
						// without images adds no Page.
						alOrderPdfImageInfo = getOrderImages2(alPdfImageInfo);
						if(alOrderPdfImageInfo != null && alOrderPdfImageInfo.size() > 0){
							// 3-1. 각 페이지별 이미지 object 정보 수집
							for (int j = 0; j < alOrderPdfImageInfo.size(); j++) {
								pImageInfo = alOrderPdfImageInfo.get(j);

								// When every text has been used up, the image goes straight to the
								// template path.
								if (alPdfTextInfo.size() == 0) {
									bIsDpcj1 = true;
									bIsHSEFPC = false;
								}
								
								// 3-2. 이미지 위치 안에 있는 텍스트 정보 수집
								for (int k = 0; k < alPdfTextInfo.size(); k++) {
									sTextInfo = alPdfTextInfo.get(k);
									sTextInfoText = sTextInfo.getText();
									
									// HSEFPC Object remove
									if (sTextInfoText.trim().startsWith("HS")){
										// 'HS' texts are taken out of the list as they are met. k
										// is decremented so the element shifted into slot k is
										// still examined, and the tag is kept in sHSEFPC.
										sHSEFPC = EformUtil.splitHSEFPC(sTextInfoText.trim());
										alPdfTextInfo.remove(k);
										k--;
										
										bIsHSEFPC = true;
										continue;
									} 

									fTextInfoX = sTextInfo.getX();
									fTextInfoY = sTextInfo.getY();
									// Containment here is strict on all four edges, unlike the
									// one-argument builder, which includes the left and bottom
									// edges.
									if ((pImageInfo.getX() < fTextInfoX && fTextInfoX < pImageInfo.getX() + pImageInfo.getWidth())
											&& (pImageInfo.getY() < fTextInfoY && fTextInfoY < pImageInfo.getY() + pImageInfo.getHeight())) {
										
										fTempShapeX = pImageInfo.getX();
										fTempShapeY = pImageInfo.getY();
										fTempShapeWidth = pImageInfo.getWidth();
										fTempShapeHeight = pImageInfo.getHeight();
										
										sIdName = sTextInfoText;
										bIsDpcj1 = false;
										
										// The matched text is removed so it cannot name another
										// image, and the loop breaks before the shifted indices
										// matter.
										alPdfTextInfo.remove(k);
										
										bIsHSEFPC = false;
										break;
									} else {
										// Each non-matching text selects the template path. If the
										// scan's last step was an 'HS' text, bIsHSEFPC stays true,
										// and the image yields no field and no order step.
										bIsDpcj1 = true;
										bIsHSEFPC = false;
									}
								}

								if (bIsHSEFPC == false) {
									if (bIsDpcj1 == false) {
										// Object Name
										if (sIdName == null || sIdName.equals("")) {
											logger.error("\t# ID Text is null or empty.."
													+ "==>[" + sIdName + "]");
										}
										
										if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
											idinfo = EformUtil.splitPdfIdNew(sIdName);
										} else {
											idinfo = EformUtil.splitPdfId(sIdName);
										}
									}

									// 이미지 안에 텍스트가 없는 경우: dpjc1 문서의 필드 정보 사용
									if (bIsDpcj1) {
										// iDpjc1Index selects the template field by position, so
										// the n-th image without text takes the template's n-th
										// field. get throws when the template has fewer fields,
										// which ends the method through the catch.
										dpjc1fieldList = dpjc1document.getFieldListDpjc1();
										dpjc1field = dpjc1fieldList.get(iDpjc1Index);
										
										field = new Field();
										field.setName(dpjc1field.getName());
										field.setType(dpjc1field.getType());
		
										dpjc1propertiesList = dpjc1field.getPropertiesList();
		
										dpjc1properties = dpjc1propertiesList.get(0);
										propertiesList = new ArrayList<Properties>();
										properties = new Properties();
		
										// General
										dpjc1generalList = dpjc1properties.getGeneralList();
										dpjc1general = dpjc1generalList.get(0);
		
										generalList = new ArrayList<General>();
										// The template's own General object is reused as the new
										// field's General, and its order is overwritten, so the
										// template bean changes too. The attribute, essential,
										// dependency, option and value lists are shared with the
										// template, not copied.
										dpjc1general.setOrder(EformUtil.convertFromIntToString(iOrder));
										general = dpjc1general;
		
										dpjc1attributeList = dpjc1general.getAttributeList();
										attributeList = dpjc1attributeList;
										
										
										dpjc1shapeList = dpjc1general.getShapeList();
										dpjc1shape = dpjc1shapeList.get(0);
		
										shapeList = new ArrayList<Shape>();
										// X, Y 시작 위치 복사 <= Left Top
										// pdf좌표<Left Bottom> -> pdf컨텐츠스트림좌표<Left Top>
										shape = new Shape();
										
										
										// Width and height add the template's offset strings to
										// the image size. For example, an image width of 100 with
										// an offset width of '10' gives 110.
										shape.setWidth(EformUtil.convertFromFloatToString(
												(pImageInfo.getWidth() + EformUtil.convertFromStringToFloat(dpjc1shape.getOffsetwidth()))
											));
										shape.setHeight(EformUtil.convertFromFloatToString(
												(pImageInfo.getHeight() + EformUtil.convertFromStringToFloat(dpjc1shape.getOffsetheight()))
											));
										
										// 높이가 5 이하이면 설정된 Offset Height 적용
										if (pImageInfo.getHeight() <= 5
												&& !EformPropertyList.EFORM_OFFSET_HEIGHT.equals("")) {
											// This override tests the raw image height, not the
											// computed shape height.
											shape.setHeight(EformUtil.convertFromFloatToString(
													EformUtil.convertFromStringToFloat(EformPropertyList.EFORM_OFFSET_HEIGHT)
												));
										}
										
										shape.setX(EformUtil.convertFromFloatToString(
												(pImageInfo.getX() + EformUtil.convertFromStringToFloat(dpjc1shape.getOffsetx()))
											));
										// Y adds the template's offset y to the image y before the
										// same top-down flip used elsewhere: converted page top
										// minus converted (y plus offset) minus the raw image
										// height.
										shape.setY(EformUtil.convertFromFloatToString(
												(EformUtil.convertPixelToPoints(fPageSizeTop)
														- EformUtil.convertPixelToPoints(
																(pImageInfo.getY() + EformUtil.convertFromStringToFloat(
																	dpjc1shape.getOffsety()))
															)
														- pImageInfo.getHeight())
												));
										
										shapeList.add(shape);
		
										dpjc1essentialList = dpjc1general.getEssentialList();
										essentialList = dpjc1essentialList;
		
										dpjc1dependencyList = dpjc1general.getDependencyList();
										dependencyList = dpjc1dependencyList;
		
										// dpjc1permission is declared outside the loops and is
										// only overwritten when a template General has
										// permissions. A General without them gets the last
										// permission seen.
										if (dpjc1general.getPermissionList() != null) {
											dpjc1permission = dpjc1general.getPermissionList();
										}
		
										general.setAttributeList(attributeList);
										general.setShapeList(shapeList);
										general.setEssentialList(essentialList);
										general.setDependencyList(dependencyList);
										if (dpjc1permission != null) {
											general.setPermissionList(dpjc1permission);
										}
		
										generalList.add(general);
		
										// Option
										dpjc1optionList = dpjc1propertiesList.get(0).getOptionList();
										optionList = dpjc1optionList;
		
										properties.setGeneralList(generalList);
										properties.setOptionList(optionList);
										propertiesList.add(properties);
		
										// Value
										dpjc1valueList = dpjc1field.getValueList();
										valueList = dpjc1valueList;
		
										field.setPropertiesList(propertiesList);
										field.setValueList(valueList);
		
										fieldList.add(field);
										iDpjc1Index++;
		
									// 이미지 안에 텍스트가 있는 경우: 텍스트 ID로 필드 생성
									} else {
										attributeList = new ArrayList<Attribute>();
										attribute = new Attribute();
										attribute.setLinestyle(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[0]);
										attribute.setLinethickness(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[0]);
										attribute.setBordercolor("ffffffff");
										attribute.setFillcolor("c8c80000");
										attribute.setFontfamily("굴림");
										attribute.setFontstyle(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[0]);
										attribute.setFontsize("8");
										attribute.setFontcolor("000000");
										attribute.setMultiline("False");
										attributeList.add(attribute);
										
										shapeList = new ArrayList<Shape>();
										// X, Y 시작 위치 복사 <= Left Top
										// pdf좌표<Left Bottom> -> pdf컨텐츠스트림좌표<Left Top>
										shape = new Shape();
										shape.setWidth(EformUtil.convertFromFloatToString(fTempShapeWidth));
										shape.setHeight(EformUtil.convertFromFloatToString(fTempShapeHeight));
										shape.setX(EformUtil.convertFromFloatToString(fTempShapeX));
										shape.setY(EformUtil.convertFromFloatToString(EformUtil.convertPixelToPoints(fPageSizeTop)
												- EformUtil.convertPixelToPoints(fTempShapeY) - fTempShapeHeight));
										shapeList.add(shape);
		
										essentialList = new ArrayList<Essential>();
										essential = new Essential();
										if (idinfo.getMust().equals("Y") || idinfo.getMust().equals("P")) {
											essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[0]);
											essential.setWarningtext("필수항목입니다.");
										} else {
											essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[1]);
											essential.setWarningtext("");
										}
										essentialList.add(essential);
		
										dependencyList = new ArrayList<Dependency>();
										dependency = new Dependency();
										if (sTextInfo.isContainparent()) {
											dependency.setParents(sTextInfo.getParent());
										}
										dependency.setFunc("");
										dependencyList.add(dependency);
		
										permission = new Permission();
										if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
											permission.setLevel(EformUtil.convertLevelToOneInt(idinfo.getPage2()));
										} else {
											permission.setLevel("0");
										}
		
										generalList = new ArrayList<General>();
										general = new General();
										general.setDescription("");
										general.setDirection(EformDefine.XML_TAG_GENERAL_DIRECTION_LIST[0]);
										general.setVisible("True");
										general.setPrint("True");
										general.setReadonly("False");
										general.setTag("");
										general.setOrder(EformUtil.convertFromIntToString(iOrder));
										general.setAttributeList(attributeList);
										general.setShapeList(shapeList);
										general.setEssentialList(essentialList);
										general.setDependencyList(dependencyList);
										general.setPermissionList(permission);
		
										generalList.add(general);
		
										optionList = new ArrayList<Option>();
										option = new Option();
										if (EformDefine.XML_TAG_TYPE_LIST[3].equals(EformUtil.convertFieldType(idinfo.getType()))) {
											subvalueList = new ArrayList<SubValue>();
											subvalue = new SubValue();
											subvalueList.add(subvalue);
											if (idinfo.getMust().equals("P") || idinfo.getMust().equals("U")) {
												option.setIspopup("True");
											} else {
												option.setIspopup("False");
											}
											option.setIsbackgroundtext("False");
											option.setFocusborderrate("1.00");
											option.setFormattype("");
											option.setFormatformula("");
											option.setSubValueList(subvalueList);
										} else {
											if (EformDefine.XML_TAG_TYPE_LIST[1].equals(EformUtil.convertFieldType(idinfo.getType()))) {
												option.setButtonstyle(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[0]);
											} else if (EformDefine.XML_TAG_TYPE_LIST[0]
													.equals(EformUtil.convertFieldType(idinfo.getType()))) {
												option.setButtonstyle(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[1]);
											}
											option.setAlign(EformDefine.XML_TAG_OPTION_ALIGN_LIST[0]);
											if (idinfo.getGroup().equals("00")) {
												option.setGroup("");
											} else {
												option.setGroup(idinfo.getGroup());
											}
											option.setKeypadstyle(EformDefine.XML_TAG_OPTION_KEYPADSTYLE_LIST[0]);
											option.setIspopup("False");
											option.setTextclearmode(EformDefine.XML_TAG_OPTION_TEXTCLEARMODE_LIST[1]);
										}
										optionList.add(option);
		
										propertiesList = new ArrayList<Properties>();
										properties = new Properties();
										properties.setGeneralList(generalList);
										properties.setOptionList(optionList);
										propertiesList.add(properties);
		
										valueList = new ArrayList<Value>();
										value = new Value();
										if (EformDefine.XML_TAG_TYPE_LIST[4].equals(EformUtil.convertFieldType(idinfo.getType()))
												|| EformDefine.XML_TAG_TYPE_LIST[5].equals(EformUtil.convertFieldType(idinfo.getType()))
												|| EformDefine.XML_TAG_TYPE_LIST[3].equals(EformUtil.convertFieldType(idinfo.getType()))) {
											value.setFormat("image/svg;base64");
										} else {
											if (EformDefine.XML_TAG_TYPE_LIST[1].equals(EformUtil.convertFieldType(idinfo.getType()))
													|| EformDefine.XML_TAG_TYPE_LIST[0].equals(EformUtil.convertFieldType(idinfo.getType()))) {
												value.setValue("False");
											} else {
												value.setValue("");
											}
										}
										valueList.add(value);
		
										field = new Field();
										if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
											field.setName(idinfo.getId());
										} else {
											field.setName(idinfo.getIdfull());
										}
										field.setType(EformUtil.convertFieldType(idinfo.getType()));
										field.setPropertiesList(propertiesList);
										field.setValueList(valueList);
										fieldList.add(field);
									}
									// iOrder advances for every field of either kind, but not for
									// images skipped because of an 'HS' text.
									iOrder++;
								}
							}
							
							// Pages without fields are left out. The page tag is the latest 'HS'
							// value when EFORM_ID_ROLE_APPLY is on.
							if (fieldList.size() != 0) {
								page = new Page();
								page.setNo(i);
								page.setFilename(sFileName);
								// Page X 시작 위치 설정
								page.setX(EformUtil.convertFromIntToString(5));
								// Page Y 시작 위치 설정
								page.setY(EformUtil.manualY(fPageSizeHeight, i));
								// Page Width, Height 설정
								page.setWidth(EformUtil.convertFromFloatToString(fPageSizeWidth));
								page.setHeight(EformUtil.convertFromFloatToString(fPageSizeHeight));
								
								if (EformPropertyList.EFORM_ID_ROLE_APPLY) {
									page.setTag(sHSEFPC);
								} else {
									page.setTag("");
								}
								
								page.setFieldList(fieldList);
								pageList.add(page);
							}
						}
					}
					// Each template document's page list is set on its own DocumentBean, which is
					// then passed to setDocument.
					document.setPageList(pageList);
					smarteform.setDocument(document);
				}
				return smarteform;
			}
		} catch (Exception e) {
			e.printStackTrace();
        	logger.error(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return smarteform;
	}

	/**
	 * 이미지&텍스트가 포함된 PDF 파일로부터 전자결재양식 표준 정보 추출(XML)
	 */
	public SmartEFormDpjc1 getSearchImageAndTextPDFInfo(String sPath, String code) {
		// Builds a SmartEFormDpjc1 template from the PDF, where every ordered image on every page
		// becomes one field. The field is named by the first text whose anchor lies strictly
		// inside the image or, if there is none, by a generated 'S_999999_N_' name with a running
		// number. The image geometry is stored in the shape's offset fields, which
		// getSearchImageAndTextPDFInfoNew later adds to image positions.
		SmartEFormDpjc1 smarteformdpcj1 = null;
		DocumentBean document = null;
		Field field = null;
		Properties properties = null;
		General general = null;
		Attribute attribute = null;
		Shape shape = null;
		Essential essential = null;
		Dependency dependency = null;
		Option option = null;
		Value value = null;
		ArrayList<Field> fieldList = null;
		ArrayList<Properties> propertiesList = null;
		ArrayList<General> generalList = null;
		ArrayList<Attribute> attributeList = null;
		ArrayList<Shape> shapeList = null;
		ArrayList<Essential> essentialList = null;
		ArrayList<Dependency> dependencyList = null;
		ArrayList<Option> optionList = null;
		ArrayList<Value> valueList = null;
		PdfIdInfo info = null;

		float fTempX = 0;
		float fTempY = 0;
		float fX = 0;
		float fY = 0;
		float fWidth = 0;
		float fHeight = 0;
		
		int iFileNameCount = 0;

		String sFileName = null;
		// 1. 파일 정보 수집
		if(sPath != null){
			sFileName = JC1FileUtil.getFileName(sPath);
			smarteformdpcj1 = new SmartEFormDpjc1();
			smarteformdpcj1.setPackagename(JC1FileUtil.getFileNameWithoutExtension(sFileName));
			smarteformdpcj1.setVersion("1.0.0");
		}else{
			return smarteformdpcj1;
		}

		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		ImageAndTextRenderListener listener = null;
		int iPageTotalNum = 0;

		try {
			reader = new PdfReader(sPath);
			parser = new PdfReaderContentParser(reader);
			listener = new ImageAndTextRenderListener(reader);
			iPageTotalNum = reader.getNumberOfPages();
			System.out.println("# PDF Total Page Count =[" + iPageTotalNum + "]");
			logger.debug("# PDF Total Page Count =[" + iPageTotalNum + "]");

			int iOrder = 0;
			if (parser != null) {
				System.out.println("\t# parser != null");

				document = new DocumentBean();
				
				String sIdName = "";
				float fPageSizeTop = 0;
				float fPageSizeWidth = 0;
				float fPageSizeHeight = 0;
				int iTotalY = 5;
				
				ArrayList<PdfImageInfo> alOrderPdfImageInfo = null;
				
				// One field list collects the fields of all pages, because the template stores
				// them in a single flat list on the document.
				fieldList = new ArrayList<Field>();
				
				// 2. 페이지별 Text 정보 수집
				for (int i = 1; i <= iPageTotalNum; i++) {
					listener.alPdfTextInfo.clear();
					listener.alPdfImageInfo.clear();

					listener.setPage(i);
					parser.processContent(i, listener);

					System.out.println("");
					System.out.println("### [Get Result] ############################################################################");
					System.out.println("# Total Image Size = [" + listener.alPdfImageInfo.size() + "], Text Size = [" + listener.alPdfTextInfo.size() +"]");
					
					fPageSizeTop = reader.getPageSize(i).getTop();
					fPageSizeWidth = reader.getPageSize(i).getWidth();
					fPageSizeHeight = reader.getPageSize(i).getHeight();
					System.out.println("# Page Size Width = [" + fPageSizeWidth + "], Height = [" + fPageSizeHeight + "]"
							+ ", Top = [" + fPageSizeTop + "]");

					PdfTextInfo sTextInfo = null;
					PdfImageInfo pImageInfo = null;
					// Same in-place ordering as in the other builders; pages without images add
					// nothing.
					alOrderPdfImageInfo = getOrderImages2(listener.alPdfImageInfo);
					if(alOrderPdfImageInfo != null && alOrderPdfImageInfo.size() > 0){
						sTextInfo = new PdfTextInfo();
						
						for(int j = 0; j < alOrderPdfImageInfo.size(); j++){
							System.out.println("\t[" + j + "] ############");
							pImageInfo = alOrderPdfImageInfo.get(j);
							
							boolean isTextWithImage = false;
							// 2-1. 이미지 위치 안에 있는 텍스트 정보 수집
							for (int k = 0; k < listener.alPdfTextInfo.size(); k++) {
								sTextInfo = listener.alPdfTextInfo.get(k);
								
								fTempX = sTextInfo.getX();
								fTempY = sTextInfo.getY();
								
								// Texts are not removed after a match, so one text can name
								// several images that contain it.
								if (pImageInfo.getX() < fTempX && fTempX < pImageInfo.getX() + pImageInfo.getWidth()
										&& pImageInfo.getY() < fTempY && fTempY < pImageInfo.getY() + pImageInfo.getHeight()) {
									fX = pImageInfo.getX();
									fY = pImageInfo.getY();
									fWidth = pImageInfo.getWidth();
									fHeight = pImageInfo.getHeight();
									sIdName = sTextInfo.getText();
									isTextWithImage = true;
									break;
								}
							}
							
							if (isTextWithImage == false) {
								fX = pImageInfo.getX();
								fY = pImageInfo.getY();
								fWidth = pImageInfo.getWidth();
								fHeight = pImageInfo.getHeight();
								// iFileNameCount counts generated names across all pages. It is
								// formatted by JC1FileUtil.getFixedLength with length 5, pad '0'
								// and mode 'R'.
								sIdName = "S_999999_N_"
										+ JC1FileUtil.getFixedLength(
													String.valueOf(++iFileNameCount), 5, "0", "R"
												);
							}
							
							System.out.println("\t\t# Image=[" + j + "], x=[" + fX + "]"
										+ ", y=[" + fY + "]"
											+ ", width=[" + fWidth + "]"
												+ ", height=[" + fHeight + "]");
							System.out.println("\t\t# text = [" + sIdName + "]");
							
							// The name, whether generated or read, is split by splitPdfId. Its
							// must part sets requiredness and its type part sets the field type.
							info = EformUtil.splitPdfId(sIdName);
	
							attributeList = new ArrayList<Attribute>();
							attribute = new Attribute();
							attribute.setLinestyle(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[0]);
							attribute.setLinethickness(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[0]);
							attribute.setBordercolor("ffffffff");
							attribute.setFillcolor("c8c80000");
							attribute.setFontfamily("굴림");
							attribute.setFontstyle(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[0]);
							attribute.setFontsize("8");
							attribute.setFontcolor("000000");
							attributeList.add(attribute);
	
							shapeList = new ArrayList<Shape>();
							// X, Y 시작 위치 복사 <= Left Top
							// pdf좌표<Left Bottom> -> pdf컨텐츠스트림좌표<Left Top>
							shape = new Shape();
							shape.setWidth(EformUtil.convertFromFloatToString(fWidth));
							shape.setHeight(EformUtil.convertFromFloatToString(fHeight));
							shape.setOffsetx(EformUtil.convertFromFloatToString(fX));
							// The offset y uses the same top-down flip as shape y elsewhere:
							// converted page top minus converted image y minus the image height.
							shape.setOffsety(EformUtil.convertFromFloatToString(EformUtil.convertPixelToPoints(fPageSizeTop)
									- EformUtil.convertPixelToPoints(fY) - fHeight));
							shapeList.add(shape);
	
							essentialList = new ArrayList<Essential>();
							essential = new Essential();
							if(info.getMust().equals("Y")){
								essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[0]);
								essential.setWarningtext("필수항목입니다.");
							}else{
								essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[1]);
								essential.setWarningtext("");
							}
							essentialList.add(essential);
	
							dependencyList = new ArrayList<Dependency>();
							dependency = new Dependency();
							if(sTextInfo.isContainparent()){
								dependency.setParents(sTextInfo.getParent());
							}
							dependency.setFunc("");
							dependencyList.add(dependency);
	
							generalList = new ArrayList<General>();
							general = new General();
							general.setDescription("");
							general.setDirection(EformDefine.XML_TAG_GENERAL_DIRECTION_LIST[0]);
							general.setVisible("True");
							general.setPrint("True");
							general.setReadonly("False");
							general.setTag("");
							general.setOrder(EformUtil.convertFromIntToString(iOrder));
							iOrder++;
							general.setAttributeList(attributeList);
							general.setShapeList(shapeList);
							general.setEssentialList(essentialList);
							general.setDependencyList(dependencyList);
							generalList.add(general);
	
							optionList = new ArrayList<Option>();
							option = new Option();
							option.setButtonstyle(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[0]);
							option.setAlign(EformDefine.XML_TAG_OPTION_ALIGN_LIST[0]);
							option.setKeypadstyle(EformDefine.XML_TAG_OPTION_KEYPADSTYLE_LIST[0]);
							option.setIspopup("False");
							option.setTextclearmode(EformDefine.XML_TAG_OPTION_TEXTCLEARMODE_LIST[1]);
							optionList.add(option);
	
							propertiesList = new ArrayList<Properties>();
							properties = new Properties();
							properties.setGeneralList(generalList);
							properties.setOptionList(optionList);
							propertiesList.add(properties);
	
							valueList = new ArrayList<Value>();
							value = new Value();
							value.setFormat("image/svg;base64");
							
							// In test mode, the initial value depends on which entry of
							// EFORM_OBJECT_ID_TYPE_LIST the ID type equals: entries 2, 1 and 0
							// give 'T', 'True' and ''. Other types leave sResult empty, and
							// outside test mode the value is empty.
							if (EformDefine.isTest) {
								String type = info.getType();
								String sResult = "";
								if (type.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST[2])) {
									sResult = "T";
								} else if (type.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST[1])) {
									sResult = "True";
								} else if (type.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST[0])) {
									sResult = "";
								}
								value.setValue(sResult);
							} else {
								value.setValue("");
							}
							valueList.add(value);
	
							field = new Field();
							field.setName(sIdName);
							field.setType(EformUtil.convertFieldType(info.getType()));
							// The index is 1-based and counts across all pages because fieldList
							// is shared. For example, 3 images on page 1 and 2 on page 2 get
							// indexes 1 to 5.
							field.setIndex(EformUtil.convertFromIntToString(fieldList.size() + 1));
							System.out.println("\t\t################################################"
									+ " [" + field.getIndex() + "]");
							field.setPropertiesList(propertiesList);
							field.setValueList(valueList);
							fieldList.add(field);
							System.out.println("\t\t################################################"
									+ " fieldList.size()=[" + fieldList.size() + "]");
						}
						System.out.println("\t\t############");
						System.out.println("\t\t#1) iTotalY=[" + iTotalY + "]");
						
						iTotalY = iTotalY + EformUtil.convertRoundFloatToInt(fPageSizeHeight) + 5;
						System.out.println("\t\t#2) iTotalY=[" + iTotalY + "], fPageSizeHeight=[" + fPageSizeHeight + "]");
					}
				}
				document.setName(JC1FileUtil.getFileNameWithoutExtension(sFileName));
				document.setFile(sFileName);
				document.setCode(code);
				document.setFieldListDpjc1(fieldList);
				smarteformdpcj1.setDocument(document);
				return smarteformdpcj1;
			}
		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return smarteformdpcj1;
	}

	/**
	 * 이미지 파일 추출 관련 정보 추출(XML)
	 */
	public ArrayList<PdfImageInfo> getSearchImageList(String sPath) {
		// Returns every image of the document as one list, in reading order, page by page. It
		// returns an empty list for a null path or when reading fails.
		ArrayList<PdfImageInfo> alResult = new ArrayList<PdfImageInfo>();
		ArrayList<PdfTextInfo> alPdfTextInfo = null;
		ArrayList<PdfImageInfo> alPdfImageInfo = null;
		
		// 1. 파일 정보 수집
		if(sPath == null){
			return alResult;
		}
		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		ImageRenderListener listener = null;
		int iPageTotalNum = 0;
		try {
			reader = new PdfReader(sPath);
			parser = new PdfReaderContentParser(reader);
			listener = new ImageRenderListener(reader);
			iPageTotalNum = reader.getNumberOfPages();
			logger.info("# PDF Total Page Count =[" + iPageTotalNum + "]");
			
			if (parser != null) {
				alPdfTextInfo = listener.alPdfTextInfo;
				alPdfImageInfo = listener.alPdfImageInfo;
				ArrayList<PdfImageInfo> alEachPage = null; // 각 페이지 별, 정렬 된 PdfImageInfo 리스트
				
				for (int i = 1; i <= iPageTotalNum; i++) {
					alPdfTextInfo.clear();
					alPdfImageInfo.clear();
					listener.setPage(i);
					parser.processContent(i, listener);
					
					// alEachPage is the listener's own list, sorted in place. Its elements are
					// copied into alResult with addAll before the next page clears that list.
					alEachPage = getOrderImages2(alPdfImageInfo);
					if(alEachPage != null && alEachPage.size() > 0){
						alResult.addAll(alEachPage);
					}
				}
				return alResult;
			}
		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return alResult;
	}
	
	/**
	 * PDF를 다시 저장한 결과를 파일로 출력
	 */
	public SmartEForm getTextSearchPDFInfo1(String sPath) {
		// Saves the PDF again through a stamper into memory and writes the bytes to a fixed file
		// path, printing their count. The returned bean only carries a fixed package name and
		// version.
		SmartEForm smarteform = null;
		PdfReader reader = null;
		String path = "D://Test_iText/pdf/ModifiedTestFile.txt";

		if(sPath != null){
			smarteform = new SmartEForm();
			smarteform.setPackagename("개좌개설");
			smarteform.setVersion("1.0.0");
		}else{
			return smarteform;
		}
		
		try {
			reader = new PdfReader(sPath);
			/// create the output stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			/// create a pdf stamper based on the reader
			PdfStamper pdfStamper=new PdfStamper(reader,baos);
			// The stamper must be closed before baos is read, because closing it finishes writing
			// the document into the stream.
			pdfStamper.close();
			FileOutputStream fos = new FileOutputStream(path);
			fos.write(baos.toByteArray());
			byte[] bytes = baos.toByteArray();
			System.out.println("# bytes.length=["+bytes.length+"]");
			System.out.println("# baos.size="+"["+baos.size()+"]");
			// baos.toString() decodes with the platform charset, so this length can differ from
			// the byte count printed above.
			System.out.println("# baos.size="+"["+baos.toString().length()+"]");
			fos.close();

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
			if (reader != null) {
				reader.close();
			}
		}
		return smarteform;
	}

	/**
	 * 텍스트 서치
	 * 원 PDF에서 검색 &테스트 결과를 수정 PDF로 저장
	 */
	public SmartEForm getTextSearchPDFInfo(String sPath) {
		// Looks on each page for a fixed term through TextSearchRenderListener and draws a filled
		// rectangle over each text box it reports, on a copy of the PDF written to a fixed path.
		// The returned bean only carries a fixed package name and version.
		SmartEForm smarteform = null;
		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		TextSearchRenderListener listener = null;
		int iPageTotalNum = 0;

		// 1. 파일 정보 수집
		if(sPath != null){
			smarteform = new SmartEForm();
			smarteform.setPackagename("개좌개설");
			smarteform.setVersion("1.0.0");
		}else{
			return smarteform;
		}

		try {
			reader = new PdfReader(sPath);
			PdfStamper pdfStamper=new PdfStamper(reader,new FileOutputStream("D://Test_iText/pdf/ModifiedTestFile.pdf"));
			
			parser = new PdfReaderContentParser(reader);
			listener = new TextSearchRenderListener();
			// The search term is fixed; the boxes the listener puts into alPdfTextInfo for each
			// page are the ones painted.
			listener.setSearch("홍길동");
			iPageTotalNum = reader.getNumberOfPages();
			System.out.println("# PDF Total Page Count =[" + iPageTotalNum + "]");

			PdfTextInfo textinfo = null;
			if (parser != null) {
				System.out.println("# parser != null");
				// 2. 페이지별 Text 정보 수집
				for (int i = 1; i <= iPageTotalNum; i++) {
					listener.alPdfTextInfo.clear();
					System.out.println("[" + i + "] ######################################");

					parser.processContent(i, listener);
					System.out.println("[" + listener.alPdfTextInfo.size() + "]");
					
					// getOverContent draws above the page's existing content, so the rectangles
					// cover the reported text.
					PdfContentByte pageContentByte = pdfStamper.getOverContent(i);
					// writing content directly to a page:
					
					for(int j = 0; j < listener.alPdfTextInfo.size(); j++){
						textinfo = listener.alPdfTextInfo.get(j);
						
						// saveState and restoreState keep the colour change local to each
						// rectangle. The rectangle uses the text info's x, y, width and height in
						// PDF units.
						pageContentByte.saveState();
						
						// set color
						pageContentByte.setColorStroke(GrayColor.BLACK);  
						pageContentByte.rectangle(textinfo.getX(), textinfo.getY(), textinfo.getWidth(), textinfo.getHeight());
						pageContentByte.fill();
						pageContentByte.stroke();
						
						pageContentByte.restoreState();
					}
				}
				// Closing the stamper writes the output file. It must happen after all pages are
				// drawn and before the reader is closed in finally.
				pdfStamper.close();
				System.out.println("PDF modified successfully.");
			}
		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} catch (DocumentException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return smarteform;
	}
	
	/**
	 * 특정 위치에 있는 컨텐츠 스트림을 읽어서 Util에서 Object 정보로 변환
	 */
	public String getTextPositionPDFInfo(String sPath, Shape shape, int pagenum) {
		// Parses one page with a TextPositionRenderListener that is given the shape and the page's
		// top, and returns the listener's result text. It returns an empty string for a null path
		// or shape, or when reading fails.
		String sResult = "";
		
		// 1. 파일 정보 수집
		if(sPath == null){
			return sResult;
		}
		
		PdfReader reader = null;
		PdfReaderContentParser parser = null;
		TextPositionRenderListener listener = null;
		float fPageSizeTop = 0;
		
		try {
			reader = new PdfReader(sPath);
			parser = new PdfReaderContentParser(reader);
			listener = new TextPositionRenderListener();

			if (parser != null && shape != null) {
				// 2. 해당 페이지, 위치에 있는, 컨텐츠 스트림 수집
				listener.setShape(shape);
				
				// pagenum is 1-based, as getPageSize and processContent expect.
				fPageSizeTop = reader.getPageSize(pagenum).getTop();
				listener.setPagesizetop(fPageSizeTop);
				
				parser.processContent(pagenum, listener);
				sResult = listener.getResulttext();
			}
			return sResult;
		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return sResult;
	}
	
	/**
	 * Acro Field 추출(XML)
	 */
	public SmartEForm getPDFInfo(String sPath) {
		// Builds a sample form from AcroForm fields. Names that start with a listed type prefix
		// plus '_' are collected and split into ID parts. Each one whose page part matches a PDF
		// page gets a Page holding only that field, filled with fixed sample values. A null path
		// returns null.
		SmartEForm smarteform = null;
		DocumentBean document =  null;
		Page page = null;
		Field field = null;
		Properties properties = null;
		General general = null;
		Attribute attribute = null;
		Shape shape = null;
		Essential essential = null;
		Dependency dependency = null;
		Option option = null;
		Value value = null;
		ArrayList<Page> pageList = null;
		ArrayList<Field> fieldList = null;
		ArrayList<Properties> propertiesList = null;
		ArrayList<General> generalList = null;
		ArrayList<Attribute> attributeList = null;
		ArrayList<Shape> shapeList = null;
		ArrayList<Essential> essentialList = null;
		ArrayList<Dependency> dependencyList = null;
		ArrayList<Option> optionList = null;
		ArrayList<Value> valueList = null;

		String sFileName = null;
		// 1. 파일 정보 수집
		if(sPath != null){
			smarteform = new SmartEForm();
			smarteform.setPackagename("개좌개설");
			smarteform.setVersion("1.0.0");
			sFileName = JC1FileUtil.getFileName(sPath);
		}else{
			return smarteform;
		}

		PdfReader reader = null;
		int iPageTotalNum = 0;
		List<String> idList = new ArrayList<String>();

		try {
			reader = new PdfReader(sPath);
			AcroFields form = reader.getAcroFields();
			iPageTotalNum = reader.getNumberOfPages();
			System.out.println("# PDF Total Page Count =[" + iPageTotalNum + "]");

			int iCount = 0;
			PdfIdInfo info = null;
			if (form != null) {
				System.out.println("# Arcro Field != null");
			} else {
				System.out.println("# Arcro Field == null");
			}

			// 1. Field Count, ID(key) 수집
			Set<String> fields = form.getFields().keySet();
			// iCount grows once for each prefix checked, not once per field, so the printed
			// counter runs over keys times prefixes. A key is added once for each prefix it
			// matches.
			for (String sId : fields) {
				System.out.println("[" + iCount + "] Key=[" + sId + "]");
				for (int i = 0; i < EformDefine.EFORM_OBJECT_ID_TYPE_LIST.length; i++) {
					if (sId.trim().startsWith(EformDefine.EFORM_OBJECT_ID_TYPE_LIST[i] + "_")) {
						System.out.println("# [" + iCount + "] ID=[" + sId + "]");
						idList.add(sId);
					}
					iCount++;
				}
			} // Arcro Field ID
			System.out.println("# ID List Size =[" + idList.size() + "]");
			String sIdName = "";
			// 2. Field까지 추출(페이지 별 추출)
			for (int i = 1; i <= iPageTotalNum; i++) {
				// A new DocumentBean and page list are made for every PDF page, and setDocument is
				// called only for pages that received a field.
				document = new DocumentBean();
				pageList = new ArrayList<Page>();
				for (int k = 0; k < idList.size(); k++) {
					System.out.println("# now page=[" + i + "], id=[" + k + "]");
					sIdName = idList.get(k);
					System.out.println("# ID Name=[" + sIdName + "]");
					info = EformUtil.splitPdfId(sIdName);
					// The ID's page part, parsed to an int, decides which PDF page a field belongs
					// to.
					if (i == EformUtil.convertFromStringToInt(info.getPage())) {
						attributeList = new ArrayList<Attribute>();
						attribute = new Attribute();
						attribute.setLinestyle(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[0]);
						attribute.setLinethickness(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[0]);
						attribute.setBordercolor("ffffff");
						attribute.setFillcolor("ffffff");
						attribute.setFontfamily("굴림");
						attribute.setFontstyle(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[0]);
						attribute.setFontsize("9");
						attribute.setFontcolor("000000");
						attributeList.add(attribute);

						// The shape position and size, dependency, description, tag and value are
						// fixed placeholders and are not read from the field's widget.
						shapeList = new ArrayList<Shape>();
						shape = new Shape();
						shape.setX("1");
						shape.setY("2");
						shape.setWidth("3");
						shape.setHeight("4");
						shapeList.add(shape);

						essentialList = new ArrayList<Essential>();
						essential = new Essential();
						essential.setUse(EformDefine.XML_TAG_ESSENTIAL_FUNC_LIST[0]);
						essential.setWarningtext("필수항목입니다.");
						essentialList.add(essential);

						dependencyList = new ArrayList<Dependency>();
						dependency = new Dependency();
						dependency.setParents("chkSmoke|chkAlcohol");
						dependency.setFunc("");
						dependencyList.add(dependency);

						generalList = new ArrayList<General>();
						general = new General();
						general.setDescription("남자 선택란");
						general.setDirection(EformDefine.XML_TAG_GENERAL_DIRECTION_LIST[0]);
						general.setVisible("True");
						general.setPrint("True");
						general.setReadonly("False");
						general.setTag("임의의 데이터");
						general.setOrder("1");
						general.setAttributeList(attributeList);
						general.setShapeList(shapeList);
						general.setEssentialList(essentialList);
						general.setDependencyList(dependencyList);
						generalList.add(general);

						optionList = new ArrayList<Option>();
						option = new Option();
						option.setButtonstyle(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[1]);
						option.setAlign(EformDefine.XML_TAG_OPTION_ALIGN_LIST[0]);
						option.setGroup("1");
						option.setKeypadstyle(EformDefine.XML_TAG_OPTION_KEYPADSTYLE_LIST[0]);
						option.setIspopup("False");
						option.setTextclearmode(EformDefine.XML_TAG_OPTION_TEXTCLEARMODE_LIST[1]);
						optionList.add(option);

						propertiesList = new ArrayList<Properties>();
						properties = new Properties();
						properties.setGeneralList(generalList);
						properties.setOptionList(optionList);
						propertiesList.add(properties);

						valueList = new ArrayList<Value>();
						value = new Value();
						value.setValue("가나다라");
						valueList.add(value);

						fieldList = new ArrayList<Field>();
						field = new Field();
						field.setName(info.getIdfull());
						field.setType(EformUtil.convertFieldType(info.getType()));
						field.setPropertiesList(propertiesList);
						field.setValueList(valueList);
						fieldList.add(field);

						// Each matching field gets its own Page, so a page with two fields yields
						// two Page entries with the same number.
						page = new Page();
						page.setNo(i);
						page.setFilename(sFileName);
						page.setFieldList(fieldList);
						pageList.add(page);
					}
				}
				
				// 3. Document까지 Page 존재하는 것만 추가
				if (pageList.size() != 0) {
					// The document name and file are fixed strings and are not taken from the
					// path.
					document.setName("사전동의서");
					document.setFile("사전동의서.pdf");
					document.setPageList(pageList);
					smarteform.setDocument(document);
				}
			} // page
			return smarteform;
		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return smarteform;
	}
	
	/**
	 * Acro Field 위치, 타입 정보 출력
	 */
	public static void main(String[] args) throws DocumentException, IOException {
		// Writes a report of the AcroForm fields in DATASHEET to RESULT, giving each field's page,
		// rectangle edges, width, height and type name.
		PrintWriter writer = new PrintWriter(new FileOutputStream(RESULT));
		List<AcroFields.FieldPosition> positionList = null;
		AcroFields.FieldPosition fieldposition = null;
		int iPage = -1;
		Rectangle rectangle = null;
		float fLowerLeftX = 0;
		float fLowerLeftY = 0;
		float fUpperRightX = 0;
		float fUpperRightY = 0;
		
		PdfReader reader = new PdfReader(DATASHEET);
		AcroFields form = reader.getAcroFields();
		Set<String> fields = form.getFields().keySet();
		for (String key : fields) {
			writer.print(key + ": ");
			
			// Only the first widget position is reported, so a field shown on several pages lists
			// just one of them.
			positionList = (List<AcroFields.FieldPosition>) form.getFieldPositions(key);
			fieldposition = (AcroFields.FieldPosition)positionList.get(0);
			iPage = fieldposition.page;
			rectangle = fieldposition.position;
	
			writer.println("");
			writer.println("\tPage\t=[" + iPage + "]");
			
			fLowerLeftX = rectangle.getLeft();
			fLowerLeftY = rectangle.getBottom();
			fUpperRightX = rectangle.getRight();
			fUpperRightY = rectangle.getTop();
			writer.println("\tLeft\t=[" + fLowerLeftX + "]");
			writer.println("\tBottom=[" + fLowerLeftY + "]");
			writer.println("\tRight\t=[" + fUpperRightX + "]");
			writer.println("\tTop\t=[" + fUpperRightY + "]");
			
			// Width is right minus left and height is top minus bottom. For example, left 100 and
			// right 250 give a width of 150.
			writer.println("\twidth\t=[" + (fUpperRightX - fLowerLeftX) + "]");
			writer.println("\theight=[" + (fUpperRightY - fLowerLeftY) + "]");
			
			// Any type code without its own case prints '?'.
			switch (form.getFieldType(key)) {
			case AcroFields.FIELD_TYPE_CHECKBOX:
				writer.println("Checkbox");
				break;
			case AcroFields.FIELD_TYPE_COMBO:
				writer.println("Combobox");
				break;
			case AcroFields.FIELD_TYPE_LIST:
				writer.println("List");
				break;
			case AcroFields.FIELD_TYPE_NONE:
				writer.println("None");
				break;
			case AcroFields.FIELD_TYPE_PUSHBUTTON:
				writer.println("Pushbutton");
				break;
			case AcroFields.FIELD_TYPE_RADIOBUTTON:
				writer.println("Radiobutton");
				break;
			case AcroFields.FIELD_TYPE_SIGNATURE:
				writer.println("Signature");
				break;
			case AcroFields.FIELD_TYPE_TEXT:
				writer.println("Text");
				break;
			default:
				writer.println("?");
			}
		}
		// Lists the appearance states of the two fields with the fixed names 'CP_1' and
		// 'category'. The first field's states are printed one per line.
		writer.println("Possible values for CP_1:"); // 라디오 버튼
		String[] states = form.getAppearanceStates("CP_1");
		for (int i = 0; i < states.length; i++) {
			writer.print(" - ");
			writer.println(states[i]);
		}
		writer.println("Possible values for category:"); // 콤보 버튼
		states = form.getAppearanceStates("category");
		// Prints all but the last state followed by a comma, and then the last state alone, so no
		// comma trails the list.
		for (int i = 0; i < states.length - 1; i++) {
			writer.print(states[i]);
			writer.print(", ");
		}
		writer.println(states[states.length - 1]);
		writer.flush();
		
		if(writer!= null){
			writer.close();
		}
		if (reader != null) {
			reader.close();
		}
	}
}
