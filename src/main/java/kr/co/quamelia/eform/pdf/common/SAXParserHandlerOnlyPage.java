/*
 * Builds a Page bean for one page number from an eform XML stream, then fills background content
 * for some fields from the PDF. While parsing, every element is ignored until a Page start tag
 * whose number attribute equals the requested one. From there, each start tag creates a bean of
 * its kind, text is buffered, and each end tag attaches the finished bean to its parent, until
 * that Page closes. getPage must be called after parsing ends: for fields of one type whose Option
 * enables background text, it writes into the Option's first SubValue either the text found inside
 * the field's Shape on the PDF or a base64 PNG cropped from the rendered page.
 */
package kr.co.quamelia.eform.pdf.common;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import kr.co.quamelia.eform.pdf.EformImage;
import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.General;
import kr.co.quamelia.eform.pdf.bean.Memo;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.Properties;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.bean.SubValue;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.common.util.JC1StringUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;

import org.apache.xerces.impl.dv.util.Base64;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXParserHandlerOnlyPage extends DefaultHandler {

	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(SAXParserHandlerOnlyPage.class);

	//******************************************************
	// field define
	//******************************************************
	private String content;
	/**
	 * Path of the PDF used by getPage; when null or empty, getPage returns the parsed page without
	 * filling any background content.
	 */
	private String sPdf = null;
	/**
	 * Requested page number as text; Page start tags are matched by exact string equality, so the
	 * attribute must be written in the form convertFromIntToString produces.
	 */
	private String sPageNum = null;

	/**
	 * Page being built; stays null if no Page element matched.
	 */
	Page page = null;
	/**
	 * Each of these holds the most recently started bean of its kind, and endElement attaches it
	 * to the bean held for the enclosing element, so the XML must nest them as those attach calls
	 * expect (an Option must be open when its SubValue closes).
	 */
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
	 * These route a closing Value to the current Comment or Memo instead of the Field; Comment
	 * wins if both are set.
	 */
	boolean bIsComment = false;
	boolean bIsMemo = false;
	/**
	 * True from the matching Page start tag to its end tag; all three SAX callbacks do nothing
	 * while it is false.
	 */
	boolean bSelectedPage = false;
	/**
	 * Set by every start tag inside the page and cleared by every end tag, so characters only
	 * collects text between a start tag and the next tag boundary.
	 */
	boolean bIsContinue = false;
	boolean bIsPrint1 = false;
	boolean bIsPrint2 = false;

	/**
	 * Reused text buffer, emptied at every start tag inside the page.
	 */
	StringBuffer sBuffer = new StringBuffer();

	String sTabName = null;

	public SAXParserHandlerOnlyPage(String sPdf, int iPage) {
		this.sPdf = sPdf;
		this.sPageNum = EformUtil.convertFromIntToString(iPage);
	}

	/**
	 * Before a page is selected, only Page start tags are examined. After that, every start tag
	 * clears the buffer and, for known element names, replaces the current bean of that kind,
	 * reading its attributes by index from XML_TAG_NEW_ATTRIBUTES.
	 */
	public void startElement(String url, String localName, String qName, Attributes attributes) throws SAXException {
		if (bSelectedPage) {
			sTabName = qName;
			sBuffer.setLength(0);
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
				att = new Attribute();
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
			} else if (qName.equals("Dependency")) {
				depend = new Dependency();
				depend.setParents(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[33]));
				depend.setFunc(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[34]));
			} else if (qName.equals("Permission")) {
				permission = new Permission();
				permission.setLevel(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[58]));
			} else if (qName.equals("Option")) {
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
			} else if (qName.equals("SubValue")) {
				subval = new SubValue();
				subval.setFormat(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]));
			} else if (qName.equals("Value")) {
				val = new Value();
				val.setFormat(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]));
			} else if (qName.equals("Properties")) {
				pro = new Properties();
			} else if (qName.equals("Field")) {
				field = new Field();
				field.setName(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]));
				field.setType(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[5]));
				// A new Field ends Comment routing; bIsMemo is not reset here and is cleared only
				// when a Memo closes.
				bIsComment = false;
			} else if (qName.equals("Comment")) {
				comment = new Comment();
				comment.setIssave(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]));
				bIsComment = true;
			} else if (qName.equals("Memo")) {
				memo = new Memo();
				memo.setIssave(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]));
				bIsMemo = true;
			}
			// Set for any element inside the page, recognized or not.
			bIsContinue = true;
		} else if (qName.equals("Page")) {
			// A Page tag inside the selected page never reaches this check, because this branch
			// runs only while no page is selected.
			if (sPageNum.equals(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[2]))) {
				page = new Page();
				page.setNo(EformUtil.convertFromStringToInt(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[2])));
				page.setFilename(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[3]));
				page.setX(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[21]));
				page.setY(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[22]));
				page.setWidth(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[23]));
				page.setHeight(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[24]));
				page.setTag(attributes.getValue(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]));
				bSelectedPage = true;
			}
		}
	}

	/**
	 * Attaches the bean finished by this end tag to its parent; the two chains test different
	 * names, so at most one branch across both runs per tag.
	 */
	public void endElement(String url, String localName, String qName) throws SAXException {
		if (bSelectedPage) {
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
				content = sBuffer.toString().trim();
				// Empty or whitespace-only text leaves the bean's value unset rather than storing
				// an empty string.
				if (!content.equals("")) {
					subval.setValue(content);
				}
				// The SubValue is attached to whichever Option was started most recently.
				opt.setSubValue(subval);
			} else if (qName.equals("Option")) {
				pro.setOption(opt);
			} else if (qName.equals("Properties")) {
				field.setProperties(pro);
			} else if (qName.equals("Value")) {
				content = sBuffer.toString().trim();
				if (!content.equals("")) {
					val.setValue(content);
				}
				// Inside a Comment, bIsComment is true, so comment.setValue runs; after the
				// Comment closes the flag is false and the next Value goes to the field.
				if (bIsComment) {
					comment.setValue(val);
				} else if (bIsMemo) {
					memo.setValue(val);
				} else {
					field.setValue(val);
				}
			} else if (qName.equals("Comment")) {
				page.setComment(comment);
				bIsComment = false;
			} else if (qName.equals("Memo")) {
				page.setMemo(memo);
				bIsMemo = false;
			} else if (qName.equals("Field")) {
				page.setField(field);
			} else if (qName.equals("Page")) {
				// Stops capture; a later Page with the same number would build a new Page and
				// replace this one.
				bSelectedPage = false;
			}
			bIsContinue = false;
		}
	}

	/**
	 * SAX may deliver one text node over several calls, so chunks are appended rather than
	 * assigned.
	 */
	public void characters(char[] buffer, int start, int length) throws SAXException {
		if (bSelectedPage) {
			if (bIsContinue) {
				sBuffer.append(buffer, start, length);
			}
		}
	}

	/**
	 * If no Page matched, page is null, getNo throws, the catch logs it, and null is returned. Any
	 * exception ends the loop and leaves the remaining fields unchanged.
	 */
	public Page getPage() {

		if ((sPdf != null) && (sPdf.length() > 0)) {
			String sResult = "";
			String sBackgroundType = "";
			Option opt = null;
			Shape shape = null;
			int iPageNum = 0;
			int iPageNumNow = 0;
			String sImageData = null;
			try {
				iPageNum = page.getNo();

				// Reuses the parser's field member as the loop variable, so this must not run
				// while parsing is in progress.
				for (int j = 0; j < page.getFieldListCnt(); j++) {
					field = page.getField(j);
					if (field.getType().equals(EformDefine.XML_TAG_TYPE_LIST[3])) {
						// Only the first Properties, its first Option, and its first General's
						// first Shape are consulted.
						opt = field.getProperties(0).getOption(0);
						if ((opt != null) && (EformUtil.convertValueToBoolean(opt.getIsbackgroundtext()))) {

							sBackgroundType = opt.getBackgroundtype();
							shape = field.getProperties(0).getGeneral(0).getShape(0);

							if (sBackgroundType.equals(EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[0])) { //텍스트
								sResult = insertXMLSubValueWithText(shape, sPdf, iPageNum);
								// Text result: the format is cleared to "" and the extracted text
								// is stored, even when that text is empty.
								opt.getSubValue(0).setFormat("");
								opt.getSubValue(0).setValue(sResult);
							} else if (sBackgroundType.equals(EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[1])) { //이미지
								// The page is rendered at most once per call. iPageNum is constant
								// and iPageNumNow starts at 0, so with three image fields the
								// first getData call caches sImageData and the next two reuse it.
								// The index passed is iPageNum - 1.
								if (iPageNum != iPageNumNow) {
									sImageData = EformUtil.getData(JC1FileUtil.getFileNameWithoutExtension(sPdf), sPdf, iPageNum - 1,
											EformUtil.convertFromFloatToInt(EformPropertyList.imageresolution));
									// A null render is only logged; the null is still passed on to
									// cropping.
									if (sImageData == null) {
										logger.error("# No data from JNI!!!");
									}

									iPageNumNow = iPageNum;
								}

								sResult = insertXMLSubValueWithImage(sImageData, shape);
								opt.getSubValue(0).setFormat("image/png;base64");
								opt.getSubValue(0).setValue(sResult);
							} else if (sBackgroundType.equals(EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[2])) { //텍스트, 이미지
								sResult = insertXMLSubValueWithText(shape, sPdf, iPageNum);
								// Text is preferred; the image is used only when the extracted
								// text is blank after trimming.
								if (!sResult.trim().equals("")) {
									opt.getSubValue(0).setFormat("");
									opt.getSubValue(0).setValue(sResult);
								} else {
									if (iPageNum != iPageNumNow) {
										sImageData = EformUtil.getData(JC1FileUtil.getFileNameWithoutExtension(sPdf), sPdf, iPageNum - 1,
												EformUtil.convertFromFloatToInt(EformPropertyList.imageresolution));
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
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}

		return page;
	}

	/**
	 * Returns the text that EformInfoForm finds inside the shape on the given PDF page, or "" when
	 * the shape is null.
	 */
	private String insertXMLSubValueWithText(Shape shape, String sPdf, int pagenum) {
		String sResult = "";

		EformInfoForm form = null;

		if (shape != null) {
			form = new EformInfoForm();

			sResult = form.getTextPositionPDFInfo(sPdf, shape, pagenum);
		}

		return sResult;
	}

	/**
	 * Crops the shape's area from the rendered page image and returns it as base64, or "" when the
	 * shape is null or cropping returns no bytes.
	 */
	private String insertXMLSubValueWithImage(String imgdata, Shape shape) {
		String sResult = "";

		byte[] btCropByte = null;

		if (shape != null) {
			float fX = 0, fY = 0, fWidth = 0, fHeight = 0;

			// Each shape coordinate, in pixels, is doubled before conversion to points; for
			// example, an x of "100" becomes convertPixelToPoints(200).
			int iGap = 2;
			fX = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getX()) * iGap);
			fY = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getY()) * iGap);
			fWidth = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getWidth()) * iGap);
			fHeight = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getHeight()) * iGap);

			EformImage image = new EformImage();
			btCropByte = image.cropPdfGetByte(imgdata, EformDefine.EFORM_IMAGE_EXTENSIONS[2], 24, EformDefine.EFORM_IMAGE_EXTENSIONS[2], fX, fY, fWidth, fHeight, 144);

			if (btCropByte != null) {
				sResult = Base64.encode(btCropByte);
				sResult = JC1StringUtil.getRemoveCarriageReturn(sResult);
			}
		}

		return sResult;
	}
}
