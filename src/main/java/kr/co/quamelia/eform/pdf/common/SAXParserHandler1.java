/*
 * Builds a SmartEForm bean tree from form XML through SAX callbacks. Afterwards it can fill field
 * backgrounds from a PDF. startElement creates one bean per recognised tag and copies its
 * attributes by index from EformDefine.XML_TAG_NEW_ATTRIBUTES. endElement attaches each finished
 * bean to the parent bean held in the shared fields. characters collects text only inside Value
 * and SubValue. getSmartEform must be called after parsing ends, because it reads the tree those
 * callbacks built. When a PDF path was given, it replaces the first SubValue of qualifying fields
 * with PDF text or a base64 PNG crop.
 */
package kr.co.quamelia.eform.pdf.common;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import kr.co.quamelia.eform.pdf.EformImage;
import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.General;
import kr.co.quamelia.eform.pdf.bean.Memo;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.Properties;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.SubValue;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.common.util.JC1StringUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;

import org.apache.xerces.impl.dv.util.Base64;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXParserHandler1 extends DefaultHandler {
	/**
	 * Shared by every instance of the handler.
	 */
	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(SAXParserHandler1.class);
	
	/**
	 * Text buffer for the current Value or SubValue. SAX may deliver one text node in several
	 * characters() calls, so chunks are appended here and trimmed only at the end tag.
	 */
	private String content;
	
	/**
	 * PDF path given at construction; when it is null or empty, getSmartEform returns the parsed
	 * tree unchanged.
	 */
	private String sPdf = null;
	
	/**
	 * The most recently opened bean of each kind. A start tag replaces the previous instance, so
	 * endElement attaches the latest child to the latest parent; this relies on the document
	 * opening a parent before its children.
	 */
	SmartEForm smarteform = null;
	DocumentBean document = null;
	Page page = null;
	Comment comment = null;
	Memo memo = null;
	Field field = null;
	Properties pro = null;
	General gen = null;
	Attribute att = null;
	Shape sha = null;
	Essential ess = null;
	Dependency depend = null;
	Permission permission = null;
	Option opt = null;
	SubValue subval = null;
	Value val = null;
	
	/**
	 * Owner flags are set when a Field, Comment or Memo opens and are consumed by the next Value
	 * end tag. bSubValue and bValue gate characters() so text outside those elements is ignored.
	 */
	boolean bComment = false;
	boolean bMemo = false;
	boolean bField = false;
	boolean bSubValue = false;
	boolean bValue = false;

	public SAXParserHandler1(String sPdf){
		// Only stores the path; the tree is built later by the parser calling this handler.
		this.sPdf = sPdf;
	}
	
	// XML 구조 중 시작 태그를 정의하는 부분
	@Override
	public void startElement(String url, String localName, String qName, Attributes attributes) throws SAXException {
		// Matches on qName only; unrecognised tags fall through with no effect, and absent
		// attributes reach the setters as whatever Attributes.getValue returns for them (null per
		// the SAX API).
		if (qName.equals("General")) {
			gen = new General();
			gen.setDescription(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[6]));
			gen.setDirection(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[7]));
			gen.setVisible(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[8]));
			gen.setPrint(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[9]));
			gen.setReadonly(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[10]));
			gen.setTag(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]));
			gen.setOrder(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[29]));
		} else if (qName.equals("Attribute")) {
			att =new Attribute();
			att.setLinestyle(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[12]));
			att.setLinethickness(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[13]));
			att.setBordercolor(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[14]));
			att.setFillcolor(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[15]));
			att.setFontfamily(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[16]));
			att.setFontstyle(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[17]));
			att.setFontsize(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[18]));
			att.setFontcolor(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[19]));
			att.setEssentialcolor(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[20]));
			att.setMultiline(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[38]));
		} else if (qName.equals("Shape")) {
			sha = new Shape();
			sha.setX(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[21]));
			sha.setY(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[22]));
			sha.setWidth(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[23]));
			sha.setHeight(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[24]));
		} else if (qName.equals("Essential")) {
			ess = new Essential();
			ess.setUse(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[30]));
			ess.setWarningtext(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[31]));
		}  else if (qName.equals("Dependency")) {
			depend = new Dependency();
			depend.setParents(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[33]));
			depend.setFunc(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[34]));
		}  else if (qName.equals("Permission")) {
			permission = new Permission();
			permission.setLevel(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[58]));		
		}  else if (qName.equals("Option")) {
			opt = new Option();
			opt.setButtonstyle(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[25]));
			opt.setAlign(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[26]));
			opt.setGroup(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[27]));
			opt.setKeypadstyle(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[32]));
			opt.setMaskuse(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[39]));
			opt.setMaskshape(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[40]));
			opt.setIspopup(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[41]));
			opt.setTextclearmode(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[42]));
			opt.setIsclick(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[48]));
			opt.setIsbackgroundtext(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[49]));
			opt.setFocusborderrate(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[50]));
			opt.setFormattype(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[51]));
			opt.setFormatformula(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[52]));
			opt.setItemheight(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[53]));
			opt.setDropdownstyle(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[54]));
			opt.setItem(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[55]));
			opt.setItemvalue(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[56]));
			opt.setText(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[57]));
			opt.setBackgroundtype(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[61]));
		}  else if (qName.equals("SubValue")) {
			subval = new SubValue();
			subval.setFormat(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]));
			bSubValue = true;
			// Clearing the buffer here keeps text from an earlier SubValue or Value out of this
			// one.
			content = "";
		} else if (qName.equals("Value")) {
			val = new Value();
			val.setFormat(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]));
			bValue = true;
			content = "";
		} else if (qName.equals("Properties")) {
			pro = new Properties();
		} else if (qName.equals("Field")) {
			field = new Field();
			field.setName(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]));
			field.setType(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[5]));
			bField = true;
		}  else if (qName.equals("Comment")) {
			comment = new Comment();
			comment.setIssave(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]));	
			bComment = true;
		}  else if (qName.equals("Memo")) {
			memo = new Memo();
			memo.setIssave(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]));		
			bMemo = true;
		} else if (qName.equals("Page")) {
			page = new Page();
			// Stored as an int because getSmartEform later compares page numbers and subtracts one
			// to select a page for rendering.
			page.setNo(EformUtil.convertFromStringToInt(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[2])));		
			page.setFilename(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[3]));
			// Page reuses the same attribute indices 21 to 24 that Shape reads for its position
			// and size.
			page.setX(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[21]));
			page.setY(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[22]));
			page.setWidth(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[23]));
			page.setHeight(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[24]));
			page.setTag(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]));
		} else if (qName.equals("Document")){
			document = new DocumentBean();
			document.setName(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]));
			document.setFile(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[37]));
		} else if (qName.equals("SmartEForm")){
			smarteform = new SmartEForm();
			smarteform.setPackagename(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[36]));
			smarteform.setVersion(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[1]));
		}
	}

	// XML 구조 중 종료 태그를 정의하는 부분
	@Override
	public void endElement(String url, String localName, String qName) throws SAXException {
		// This first chain attaches the children of General to gen and gen to pro; a tag name
		// matches at most one branch across both chains.
		if (qName.equals("Attribute")) {
			gen.setAttribute(att);
		} else if (qName.equals("Shape")) {
			gen.setShape(sha);
		} else if (qName.equals("Essential")) {
			gen.setEssential(ess);
		} else if (qName.equals("Dependency")) {
			gen.setDependency(depend);
		} else if (qName.equals("Permission")) {
			gen.setPermissionList(permission);
		} else if (qName.equals("General")) {
			pro.setGeneral(gen);
		}
		
		if (qName.equals("SubValue")) {	
			// Whitespace-only text leaves the value unset, e.g. "  \n" trims to "" and setValue is
			// skipped.
			content = content.trim();
			if (!content.equals("")) {
				subval.setValue(content);
			}
			bSubValue = false;
			// The SubValue is attached to whichever Option was opened last.
			opt.setSubValue(subval);
		} else if (qName.equals("Option")) {
			pro.setOption(opt);
		} else if (qName.equals("Properties")) {
			field.setProperties(pro);
		} else if (qName.equals("Value")) {
			content = content.trim();
			if (!content.equals("")) {
				val.setValue(content);
			}
			bValue = false;
			// Every owner whose flag is still set receives this same Value object and has its flag
			// cleared. So only the first Value ending after a Field, Comment or Memo opens is
			// attached to it, and one Value can be shared if two flags are set together.
			if (bComment == true) {
				comment.setValue(val);
				bComment = false;
			}
			if (bField == true) {
				field.setValue(val);
				bField = false;
			}
			if (bMemo == true) {
				memo.setValue(val);
				bMemo = false;
			}
		} else if (qName.equals("Comment")) {
			page.setComment(comment);
		} else if (qName.equals("Memo")) {
			page.setMemo(memo);
		} else if (qName.equals("Field")) {
			page.setField(field);
		}  else if (qName.equals("Page")) {
			document.setPage(page);
		} else if (qName.equals("Document")){
			smarteform.setDocument(document);
		}
	}

	// 태그 사이의 텍스트를 SubValue 또는 Value 값으로 저장하는 부분
	@Override
	public void characters(char ch[], int start, int length) throws SAXException {
		// Appends only while inside a SubValue or Value, so indentation and text elsewhere in the
		// XML never reach content.
		if (bSubValue == true || bValue == true) {
			content = content + new String(ch, start, length);
		}
	}

	// Document를 읽기위한 메서드를 정의한다.
	public SmartEForm getSmartEform() {
		// Background를 사용하는 필드에 pdf의 텍스트 또는 이미지를 Background로 등록한다.
		if (sPdf != null && sPdf.length() > 0) {
			// Only document 0 is processed. Each field whose type equals XML_TAG_TYPE_LIST[3] and
			// whose option has background enabled gets its first SubValue overwritten with either
			// PDF text or a base64 PNG.
			String sSubValue = "";
			String sResult = "";
			String sBackgroundType = "";
			
			Option opt = null;
			Shape shape = null;
			
			int iPageListCnt = 0; //pagelist count
			int iPageNum = 0; //page num
			// Page number whose rendered image is held in sImageData. The page is rendered only
			// when the number changes, so three image-background fields on page 2 cause one
			// render.
			int iPageNumNow = 0; //page num cadidate start 0 
			
			// Cached whole-page image data reused across fields of the same page.
			String sImageData = null; // 이미지 data
			
			// Any exception stops the whole walk; fields processed before it keep their new values
			// and the tree is still returned.
			try {
				iPageListCnt = smarteform.getDocument(0).getPageListCnt(); //pagelist count
				
				for (int i = 0; i < iPageListCnt; i++) {
					page = smarteform.getDocument(0).getPage(i);
					
					iPageNum = page.getNo();
					
					for (int j = 0; j < page.getFieldListCnt(); j++) {
						field = page.getField(j);
						
						if (field.getType().equals(EformDefine.XML_TAG_TYPE_LIST[3])) {
							opt = field.getProperties(0).getOption(0);
							// The option and its first SubValue are read before the null check on
							// opt; if they are missing, the resulting exception ends the loop via
							// the catch below.
							sSubValue = opt.getSubValue(0).getValue().trim();
							
							// Background를 사용하는 경우 텍스트 또는 이미지를 Background로 등록한다.
							if (opt != null && EformUtil.convertValueToBoolean(opt.getIsbackgroundtext())) {
								sBackgroundType = opt.getBackgroundtype();
								shape = field.getProperties(0).getGeneral(0).getShape(0);
								
								// Background가 텍스트인 경우
								if (sBackgroundType.equals(EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[0])) {
									// Text mode: the format is set to "" and the value becomes the
									// text found at the shape's position on this page.
									sResult = insertXMLSubValueWithText(shape, sPdf, iPageNum);
									opt.getSubValue(0).setFormat("");
									opt.getSubValue(0).setValue(sResult);
								} else if (sBackgroundType.equals(EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[1])) {
									if (iPageNum != iPageNumNow) {
										// Renders the page at index iPageNum - 1, so a Page no of
										// 3 requests index 2. The resolution comes from
										// EformPropertyList converted to int.
										sImageData = EformUtil.getData(JC1FileUtil.getFileNameWithoutExtension(sPdf)
																			, sPdf
																			, iPageNum - 1
																			, EformUtil.convertFromFloatToInt(EformPropertyList.imageresolution));
										
										if (sImageData == null) {
											// A null result is only logged; the crop below still
											// receives it.
											logger.error("# No data from JNI!!!");
										}
										
										iPageNumNow = iPageNum;
									}
									
									sResult = insertXMLSubValueWithImage(sImageData, shape);
									// The format marks the value as base64 PNG data so consumers
									// can tell it apart from text mode.
									opt.getSubValue(0).setFormat("image/png;base64");
									opt.getSubValue(0).setValue(sResult);
								} else if (sBackgroundType.equals(EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[2])) {
									// 텍스트를 구하여보고 결과 스트링이 없는 경우에만 이미지를 Background로 사용한다.
									sResult = insertXMLSubValueWithText(shape, sPdf, iPageNum);
									// Fallback mode: the text result is kept unless it trims to
									// empty, e.g. "   " falls through to the image crop of the
									// same page.
									if (!sResult.trim().equals("")) {
										opt.getSubValue(0).setFormat("");
										opt.getSubValue(0).setValue(sResult);
									} else {
										// Uses the same render cache as image mode, so mixing both
										// modes on one page still renders it once.
										if (iPageNum != iPageNumNow) {
											sImageData = EformUtil.getData(JC1FileUtil.getFileNameWithoutExtension(sPdf)
																				, sPdf
																				, iPageNum - 1
																				, EformUtil.convertFromFloatToInt(EformPropertyList.imageresolution));
											
											if (sImageData == null) {
												logger.error("# No data from JNI!!!");
											}
											
											iPageNumNow = iPageNum;
										}
										
										sResult = insertXMLSubValueWithImage(sImageData, shape);
										opt.getSubValue(0).setFormat("image/png;base64");
										opt.getSubValue(0).setValue(sResult);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// Prints the stack trace and logs the message; the caller gets no signal that
				// enrichment failed.
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}

		// The parsed tree, or null if no SmartEForm start tag was seen.
		return smarteform;
	}
	
	/**
	 * 해당 위치에 해당하는 PDF의 텍스트 정보를 가지고 온다.
	 * @param shape 위치에 해당하는 shape
	 * @param sPdf pdf 위치
	 * @param pagenum 현제페이지
	 * @return String
	 */
	private String insertXMLSubValueWithText(Shape shape, String sPdf, int pagenum) {
		// Returns "" without touching the PDF when shape is null; otherwise EformInfoForm looks up
		// the text inside the shape's rectangle on the given page.
		String sResult = "";
		EformInfoForm form = null;
		
		if (shape != null) {
			form = new EformInfoForm();
			sResult = form.getTextPositionPDFInfo(sPdf, shape, pagenum);
		}
		
		logger.info("# Result With Text=[" + sResult + "]");
		
		return sResult;
	}

	/**
	 * 해당 위치에 해당하는 이미지 정보를 가지고 온다.
	 * @param imgdata 전체 이미지 정보
	 * @param shape 위치에 해당하는 shape
	 * @return String
	 */
	private String insertXMLSubValueWithImage(String imgdata, Shape shape) {
		// Crops the shape's rectangle out of the already rendered page image and returns it
		// base64-encoded, or "" when shape is null or the crop yields no bytes.
		String sResult = "";
		byte[] btCropByte = null;
		
		if (shape != null) {
			float fX = 0.0f;
			float fY = 0.0f;
			float fWidth = 0.0f;
			float fHeight = 0.0f;
			
			logger.info("## 1) X=[" + shape.getX() + "], Y=[" + shape.getY() + "], Width=[" + shape.getWidth() + "], Height=[" + shape.getHeight() + "]");
			
			// Each coordinate is doubled before the pixel-to-point conversion, e.g. an X of "50"
			// becomes 100 and then convertPixelToPoints(100); the same factor applies to all four
			// values.
			int iGap = 2;
			//전송받은 좌표를 2배로 하여 pdf의 pt좌표 값으로 변환한다.
			fX = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getX()) * iGap);
			fY = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getY()) * iGap);
			fWidth = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getWidth()) * iGap);
			fHeight = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getHeight()) * iGap);
			
			logger.info("## 2) X=[" + fX + "], Y=[" + fY + "], Width=[" + fWidth + "], Height=[" + fHeight + "]");

			EformImage image = new EformImage(); //이미지 객체	
			// The crop uses the full-page data, PNG as both input and output type, colour type 24,
			// the rectangle in points and 144 dpi.
			btCropByte = image.cropPdfGetByte(imgdata
											, EformDefine.EFORM_IMAGE_EXTENSIONS[2] // imgage type(png)
											, 24 // color type
											, EformDefine.EFORM_IMAGE_EXTENSIONS[2] // image type(png)
											, fX, fY, fWidth, fHeight, 144); // dpi
			
			if (btCropByte != null) {
				// Encoded with Xerces Base64, then passed through
				// JC1StringUtil.getRemoveCarriageReturn before being stored as a SubValue.
				sResult = Base64.encode(btCropByte);
				sResult = JC1StringUtil.getRemoveCarriageReturn(sResult);
			}
		}
		
		logger.info("# Result With Image..");
		
		return sResult;
	}
}
