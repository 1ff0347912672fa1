/*
 * Produces a result PDF file in one of two ways; each constructor does all the work and reports
 * the outcome through isSuccess. The SmartEForm constructor opens a template PDF, walks its
 * documents, pages and fields, and stamps each field value into a box derived from the field's
 * Shape. It then draws Comment and Memo lines or pictures across the whole page. The HybridEForm
 * constructor renders an HTML file with the document's page size, margins and registered fonts.
 * Both build the PDF in memory and write the file only after it is complete; any failure is logged
 * and leaves isSuccess false.
 */
package kr.co.quamelia.eform.pdf;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.General;
import kr.co.quamelia.eform.pdf.bean.HybridEForm;
import kr.co.quamelia.eform.pdf.bean.Mask;
import kr.co.quamelia.eform.pdf.bean.Memo;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Point;
import kr.co.quamelia.eform.pdf.bean.Polyline;
import kr.co.quamelia.eform.pdf.bean.SVGInfo;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.EformDefine;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.EformUtil;
import kr.co.quamelia.eform.pdf.jni.Base64Coder;
import kr.co.quamelia.eform.pdf.jni.JNISmartEFormAPI2;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.BaseColor;
import kr.co.quamelia.pdf.text.Document;
import kr.co.quamelia.pdf.text.Element;
import kr.co.quamelia.pdf.text.Font;
import kr.co.quamelia.pdf.text.Image;
import kr.co.quamelia.pdf.text.Phrase;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.pdf.BaseFont;
import kr.co.quamelia.pdf.text.pdf.ColumnText;
import kr.co.quamelia.pdf.text.pdf.PdfContentByte;
import kr.co.quamelia.pdf.text.pdf.PdfGState;
import kr.co.quamelia.pdf.text.pdf.PdfReader;
import kr.co.quamelia.pdf.text.pdf.PdfStamper;
import kr.co.quamelia.pdf.text.pdf.PdfWriter;
import kr.co.quamelia.pdf.tool.xml.XMLWorkerFontProvider;
import kr.co.quamelia.pdf.tool.xml.XMLWorkerHelper;

/**
 * 전자문서 PDF 생성 (생성자가 작업을 한다)
 * <pre>
 * - 서식 PDF 위에 각 필드의 값을 그 필드의 Shape(페이지 위쪽에서 잰 픽셀 단위) 위치에 그린다.
 * - HTML 파일을 문서 여백과 글꼴로 PDF 로 변환한다.
 * </pre>
 */
public class EformPDF {

	/** PDF 생성 LOG 객체 선언 */
	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformPDF.class);

	/** 글꼴 파일이 없는 글꼴을 대신할 프로그램 글꼴 (SourcePath/Font/) */
	private static final String[] DEFAULT_FONT_FILES = { "NanumGothic.ttf", "DroidSansFallback.ttf" };

	/** 글자와 박스 테두리 사이 여백(point) */
	private static final float TEXT_PADDING = 2f;

	/** 값 형식 */
	private static final String FORMAT_NATIVE = "client_native";
	/**
	 * getPicture falls back to this format when no image/png;base64 value is present.
	 */
	private static final String FORMAT_CLIENT_PNG = "client_png_base64";

	/**
	 * Set first in both constructors, because toBox, drawSVG and getBaseFont read the margins and
	 * fonts from it.
	 */
	private EformDocument eformdoc = null;

	/** 글꼴 파일 경로(내장 글꼴은 "") - BaseFont */
	private Map<String, BaseFont> baseFontMap = new HashMap<String, BaseFont>();

	/**
	 * Becomes true only after writeFile returns, so any exception before that point leaves it
	 * false.
	 */
	private boolean isSuccess = false;

	/** 파싱된 서식의 값을 원본 PDF 위에 그려 결과 PDF 를 만든다. */
	public EformPDF(String pdfOrigin, SmartEForm seform, String pdfResult, EformDocument eformdoc) {
		this.eformdoc = eformdoc;

		PdfReader reader = null;
		PdfStamper stamper = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			// A null form is thrown inside the try, so it is logged like any other failure and no
			// file is written.
			if (seform == null) {
				throw new IllegalArgumentException("No form to draw: " + pdfOrigin);
			}
			reader = new PdfReader(pdfOrigin);
			stamper = new PdfStamper(reader, out);

			for (DocumentBean document : seform.getDocumentList()) {
				for (Page page : document.getPageList()) {
					// Page numbers are 1-based. For example, page 5 of a 3-page template is logged
					// and skipped, and the other pages are still drawn.
					if (page.getNo() < 1 || page.getNo() > reader.getNumberOfPages()) {
						logger.error("# No page [" + page.getNo() + "] in " + pdfOrigin);
						continue;
					}
					// Uses the size with rotation applied, so distances measured from the top
					// follow the page as it is shown.
					Rectangle pagesize = reader.getPageSizeWithRotation(page.getNo());
					// Over content is drawn above the template's own content, so stamped values
					// are not hidden by it.
					PdfContentByte cb = stamper.getOverContent(page.getNo());

					for (Field field : page.getFieldList()) {
						// Each field has its own try, so a bad value, such as broken base64 or an
						// unreadable font, costs only that field.
						try {
							drawField(cb, pagesize, field);
						} catch (Exception e) {
							// 그릴 수 없는 값은 건너뛰고 나머지 필드를 그린다.
							e.printStackTrace();
							logger.error("# Field [" + field.getName() + "] of page [" + page.getNo() + "] not drawn: " + e.getMessage());
						}
					}
					// Comments and memos are drawn after the fields, so their lines lie on top.
					// They have no per-item catch, so an exception here ends the whole run without
					// output.
					for (Comment comment : page.getCommentList()) {
						drawPageValues(cb, pagesize, comment.getValueList());
					}
					for (Memo memo : page.getMemoList()) {
						drawPageValues(cb, pagesize, memo.getValueList());
					}
				}
			}
			// The stamper must be closed before out holds a complete PDF. Setting it to null stops
			// the finally block from closing it a second time.
			stamper.close();
			stamper = null;

			writeFile(pdfResult, out.toByteArray());
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			// Reached with a non-null stamper only when an exception happened before it was closed
			// above.
			if (stamper != null) {
				try {
					stamper.close();
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
			if (reader != null) {
				reader.close();
			}
		}
	}

	/** HTML 파일을 PDF 로 변환한다. (hybrideform 은 쓰지 않는다) */
	public EformPDF(String htmlPath, HybridEForm hybrideform, String pdfResult, EformDocument eformdoc) {
		this.eformdoc = eformdoc;

		// eformdoc must be non-null. This line runs before the try, so its exception reaches the
		// caller instead of being logged.
		Document document = new Document(eformdoc.getPagesize(),
				eformdoc.getMarginLeft(), eformdoc.getMarginRight(), eformdoc.getMarginTop(), eformdoc.getMarginBottom());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream is = null;

		try {
			is = new FileInputStream(htmlPath);
			// The writer is bound to the document before open, so the output goes to the in-memory
			// stream.
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();

			// 글꼴 파일이 있는 글꼴만 등록한다 (없으면 내장 글꼴)
			XMLWorkerFontProvider fontProvider = new XMLWorkerFontProvider();
			// Only fonts whose file exists are registered, with the family name as the alias. A
			// missing file is just logged, and HTML that asks for that family uses whatever the
			// provider falls back to.
			for (Map.Entry<String, String> font : eformdoc.getFontMap().entrySet()) {
				if (isFile(font.getValue())) {
					fontProvider.register(font.getValue(), font.getKey());
				} else {
					logger.info("# Font file not found [" + font.getValue() + "]");
				}
			}

			// The HTML file is read as UTF-8 whatever encoding it declares.
			XMLWorkerHelper.getInstance().parseXHtml(writer, document, is, Charset.forName("UTF-8"), fontProvider);
			// Closing flushes the last page into out, so it must come before toByteArray.
			document.close();

			writeFile(pdfResult, out.toByteArray());
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			// The document is still open here only if an exception stopped the run before the
			// close above.
			if (document.isOpen()) {
				try {
					document.close();
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
		}
	}

	/** 결과 PDF 를 만들었는지 */
	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * 필드 하나의 값을 그 Shape 위치에 그린다.
	 */
	private void drawField(PdfContentByte cb, Rectangle pagesize, Field field) throws Exception {
		// A field without properties or a general block is skipped silently.
		if (field.getProperties(0) == null || field.getProperties(0).getGeneral(0) == null) {
			return;
		}
		General general = field.getProperties(0).getGeneral(0);
		Shape shape = general.getShape(0);
		// A missing Attribute is replaced by a new one whose strings are all empty. A missing
		// Option is replaced by a new one, so the drawing code needs no null checks.
		Attribute attr = general.getAttribute(0) != null ? general.getAttribute(0) : new Attribute();
		Option option = field.getProperties(0).getOption(0) != null ? field.getProperties(0).getOption(0) : new Option();

		// A field with no Shape, or with a print flag of false in any letter case, is not drawn.
		if (shape == null || EformDefine.XML_TAG_FALSE.equalsIgnoreCase(general.getPrint())) {
			return;
		}
		Rectangle box = toBox(pagesize, shape);
		ArrayList<Value> values = field.getValueList();
		// A null type throws at the first comparison below, and the constructor's per-field catch
		// logs it.
		String type = field.getType();

		if (type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_TEXTBOX])
				|| type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_MASKINGBOX])
				|| type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_TIMESTAMPBOX])) {
			// Text, masking and timestamp boxes share one path. maskText changes the value only
			// when the Option turns masking on.
			drawText(cb, box, maskText(getValue(values, ""), option), attr, option);
		} else if (type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_COMBOBOX])) {
			drawText(cb, box, getComboText(values, option), attr, option);
		} else if (type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_CHECKBOX])) {
			// Only a true value draws a mark; a false or missing value leaves the template's box
			// as it is.
			if (EformUtil.convertValueToBoolean(getValue(values, ""))) {
				drawCheck(cb, box);
			}
		} else if (type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_RADIOBOX])) {
			if (EformUtil.convertValueToBoolean(getValue(values, ""))) {
				drawRadio(cb, box);
			}
		} else if (type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_SIGNBOX])) {
			// A signature is first drawn as SVG lines in page coordinates, not clipped to its box.
			// The picture is stretched into the box only when there is no SVG or no line was
			// drawn.
			String svg = getSVG(values);
			if (svg == null || !drawSVG(cb, pagesize, svg, true)) {
				drawImage(cb, box, getPicture(values));
			}
		} else if (type.equals(EformDefine.XML_TAG_TYPE_LIST[EformDefine.XML_TAG_TYPE_PICTUREBOX])) {
			drawImage(cb, box, getPicture(values));
		}
	}

	/**
	 * 페이지 전체에 걸친 Comment/Memo 값(서명 선 또는 그림)을 그린다.
	 */
	private void drawPageValues(PdfContentByte cb, Rectangle pagesize, ArrayList<Value> values) throws Exception {
		String svg = getSVG(values);
		if (svg == null || !drawSVG(cb, pagesize, svg, false)) {
			// The fallback picture is stretched over the whole page rectangle.
			drawImage(cb, pagesize, getPicture(values));
		}
	}

	/**
	 * Shape(픽셀, 페이지 위쪽 기준)를 PDF 좌표(point, 페이지 아래쪽 기준)의 사각형으로 바꾼다.
	 */
	private Rectangle toBox(Rectangle pagesize, Shape shape) {
		// Pixels from the top are turned into points from the bottom. For example, on A4 (top 842)
		// with margin top 0, a Y that converts to 100 points and a height that converts to 20
		// points give top 742 and bottom 722.
		float x = pagesize.getLeft() + eformdoc.getMarginLeft() + EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getX()));
		float top = pagesize.getTop() - eformdoc.getMarginTop() - EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getY()));
		float width = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getWidth()));
		float height = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(shape.getHeight()));
		// Rectangle takes lower-left x, lower-left y, upper-right x and upper-right y, in that
		// order.
		return new Rectangle(x, top - height, x + width, top);
	}

	/**
	 * 글자를 박스 안에 그린다. (글꼴, 크기, 색, 정렬, 여러 줄)
	 */
	private void drawText(PdfContentByte cb, Rectangle box, String text, Attribute attr, Option option) throws Exception {
		// Null or empty text draws nothing.
		if (text == null || text.length() == 0) {
			return;
		}
		// The default size is used when fontsize is blank. Any other value is parsed as a float.
		float size = EformDefine.EFORM_DEFAULT_FONT_SIZE;
		if (attr.getFontsize() != null && attr.getFontsize().trim().length() > 0) {
			size = EformUtil.convertFromStringToFloat(attr.getFontsize().trim());
		}
		BaseFont bf = getBaseFont(attr.getFontfamily());
		Font font = new Font(bf, size, getFontStyle(attr.getFontstyle()), getFontColor(attr.getFontcolor()));

		int[] aligns = { Element.ALIGN_LEFT, Element.ALIGN_CENTER, Element.ALIGN_RIGHT };
		// convertAlignElement yields an index into aligns; a null align means left.
		int align = option.getAlign() == null ? Element.ALIGN_LEFT : aligns[EformUtil.convertAlignElement(option.getAlign())];

		if (EformDefine.XML_TAG_TRUE.equalsIgnoreCase(attr.getMultiline())) {
			// Text wraps inside the box, narrowed by the padding on each side, with a leading of
			// 1.2 times the font size. Lines that do not fit above the box bottom are left
			// undrawn.
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(text, font), box.getLeft() + TEXT_PADDING, box.getBottom(),
					box.getRight() - TEXT_PADDING, box.getTop(), size * 1.2f, align);
			ct.go();
		} else {
			// A single-line value has each run of line breaks collapsed to one space, so "a\r\nb"
			// becomes "a b".
			text = text.replaceAll("[\\r\\n]+", " ");
			float ascent = bf.getFontDescriptor(BaseFont.ASCENT, size);
			float descent = bf.getFontDescriptor(BaseFont.DESCENT, size);
			// Centers the glyph height in the box. For example, at size 10 with ascent 8 and
			// descent -2, a box from 100 to 120 gives y = 100 + (20 - 10)/2 + 2 = 107, so the
			// glyphs span 105 to 115.
			float y = box.getBottom() + (box.getHeight() - (ascent - descent)) / 2 - descent;
			float x = box.getLeft() + TEXT_PADDING;
			// Center alignment anchors at the box midpoint with no padding. Left and right
			// alignment anchor 2 points inside the matching edge.
			if (align == Element.ALIGN_CENTER) {
				x = (box.getLeft() + box.getRight()) / 2;
			} else if (align == Element.ALIGN_RIGHT) {
				x = box.getRight() - TEXT_PADDING;
			}
			ColumnText.showTextAligned(cb, align, new Phrase(text, font), x, y, 0);
		}
	}

	/**
	 * 체크된 CheckBox 에 체크 표시를 그린다.
	 */
	private void drawCheck(PdfContentByte cb, Rectangle box) {
		// The check is a stroke through three points placed at fractions of the width s of the
		// square that EformUtil.convertSquareCenter returns for the box.
		Rectangle sq = EformUtil.convertSquareCenter(box.getLeft(), box.getBottom(), box.getWidth(), box.getHeight());
		float s = sq.getWidth();
		// saveState and restoreState keep this color and line width from reaching later drawing.
		cb.saveState();
		cb.setColorStroke(new BaseColor(0, 0, 0));
		// The width is 12% of s but never below 1 point: s = 20 gives 2.4, and s = 5 gives 1.
		cb.setLineWidth(Math.max(1f, s * 0.12f));
		cb.moveTo(sq.getLeft() + s * 0.2f, sq.getBottom() + s * 0.5f);
		cb.lineTo(sq.getLeft() + s * 0.42f, sq.getBottom() + s * 0.22f);
		cb.lineTo(sq.getLeft() + s * 0.8f, sq.getBottom() + s * 0.8f);
		cb.stroke();
		cb.restoreState();
	}

	/**
	 * 선택된 RadioBox 에 채운 원을 그린다.
	 */
	private void drawRadio(PdfContentByte cb, Rectangle box) {
		Rectangle sq = EformUtil.convertSquareCenter(box.getLeft(), box.getBottom(), box.getWidth(), box.getHeight());
		cb.saveState();
		cb.setColorFill(new BaseColor(0, 0, 0));
		// A filled black circle at the square's center, with a radius of 0.3 times its width.
		cb.circle((sq.getLeft() + sq.getRight()) / 2, (sq.getBottom() + sq.getTop()) / 2, sq.getWidth() * 0.3f);
		cb.fill();
		cb.restoreState();
	}

	/**
	 * SVG 의 polyline 들을 그린다. 점은 페이지 위쪽 기준 픽셀(이미지 품질 배율 적용)이다.
	 * @return 그린 선이 있으면 true
	 */
	private boolean drawSVG(PdfContentByte cb, Rectangle pagesize, String svg, boolean isSign) {
		SVGInfo svginfo = new EformParser().getSVGToBean(svg);
		boolean bResult = false;
		if (svginfo == null) {
			return bResult;
		}
		for (int h = 0; h < svginfo.getPolylineListCnt(); h++) {
			Polyline polyline = svginfo.getPolyline(h);
			ArrayList<Point> pointlist = polyline.getPointList();
			// A polyline with no points is skipped and does not count toward the true result.
			if (pointlist.size() == 0) {
				continue;
			}
			String[] stroke = EformUtil.splitStringStroke(polyline.getStroke());	//0 R, 1 G, 2 B, 3 alpha
			cb.saveState();
			// A missing stroke width means 1 point.
			cb.setLineWidth(polyline.getStrokewidth() == null ? 1f : EformUtil.convertFromStringToFloat(polyline.getStrokewidth().trim()));
			// A stroke with fewer than three components falls back to black.
			if (stroke != null && stroke.length >= 3) {
				cb.setColorStroke(new BaseColor(
						EformUtil.convertFromStringToInt(stroke[0].trim()),
						EformUtil.convertFromStringToInt(stroke[1].trim()),
						EformUtil.convertFromStringToInt(stroke[2].trim())));
			} else {
				cb.setColorStroke(new BaseColor(0, 0, 0));
			}
			// Opacity from a fourth component is applied only to page comments and memos;
			// signature lines stay opaque.
			if (!isSign && stroke != null && stroke.length >= 4) {
				PdfGState gs = new PdfGState();
				gs.setStrokeOpacity(EformUtil.convertFromStringToFloat(stroke[3].trim()));
				cb.setGState(gs);
			}
			for (int i = 0; i < pointlist.size(); i++) {
				// Coordinates are divided by the image quality factor before conversion. With a
				// factor of 2, x = 200 is treated as 100 pixels.
				float x = pagesize.getLeft() + eformdoc.getMarginLeft()
						+ EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(pointlist.get(i).getX()) / EformPropertyList.imagequality);
				float y = pagesize.getTop() - eformdoc.getMarginTop()
						- EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(pointlist.get(i).getY()) / EformPropertyList.imagequality);
				if (i == 0) {
					cb.moveTo(x, y);
				}
				// The first point starts the path. A polyline with a single point also gets a
				// lineTo that same point, so stroke has a zero-length segment to draw.
				if (i > 0 || pointlist.size() == 1) {
					cb.lineTo(x, y);
				}
			}
			cb.stroke();
			cb.restoreState();
			// True once any polyline has been stroked, even if later ones are skipped.
			bResult = true;
		}
		return bResult;
	}

	/**
	 * 그림(base64)을 박스에 맞춰 그린다.
	 */
	private void drawImage(PdfContentByte cb, Rectangle box, String base64) throws Exception {
		if (base64 == null || base64.length() == 0) {
			return;
		}
		// Any data-URL prefix is removed before decoding. Bytes that are not an image make
		// getInstance throw, and that exception reaches the caller.
		Image image = Image.getInstance(Base64Coder.decodeLines(stripDataPrefix(base64)));
		// The matrix scales the image to the box width and height independently, so the aspect
		// ratio is not kept.
		cb.addImage(image, box.getWidth(), 0, 0, box.getHeight(), box.getLeft(), box.getBottom());
	}

	/**
	 * 서명 SVG 문서: image/svg;base64, svg(SVG 또는 그 base64), client_native(선 좌표 JSON) 순서로 찾는다.
	 */
	private String getSVG(ArrayList<Value> values) {
		String svg = getValue(values, EformDefine.EFORM_DATA_IMAGE_BASE64_SVG);
		if (svg.length() == 0) {
			svg = getValue(values, EformDefine.EFORM_DATA_IMAGE_SVG);
		}
		// Only a native value starting with "[" is converted to an SVG in base64 form, drawn in
		// black with width 1.
		if (svg.length() == 0 && getValue(values, FORMAT_NATIVE).startsWith("[")) {
			svg = JNISmartEFormAPI2.makeSvgBase64(getValue(values, FORMAT_NATIVE), "rgb(0,0,0)", "1");
		}
		if (svg.length() == 0) {
			return null;
		}
		svg = svg.trim();
		try {
			// A value that does not start with "<" is treated as base64. If decoding fails, null
			// is returned and the caller falls back to a picture.
			if (!svg.startsWith("<")) {
				svg = new String(Base64Coder.decodeLines(stripDataPrefix(svg)), "UTF-8");
			}
		} catch (Exception e) {
			logger.error("# SVG value is not base64: " + e.getMessage());
			return null;
		}
		return svg;
	}

	/** 그림 값 (image/png;base64 또는 client_png_base64) */
	private String getPicture(ArrayList<Value> values) {
		String picture = getValue(values, EformDefine.EFORM_DATA_IMAGE_BASE64_PNG);
		if (picture.length() == 0) {
			picture = getValue(values, FORMAT_CLIENT_PNG);
		}
		return picture;
	}

	/**
	 * ComboBox 에 보일 글자: "value" 값, 없으면 "code" 값과 같은 ItemValue 의 Item 글자.
	 */
	private String getComboText(ArrayList<Value> values, Option option) {
		// A non-empty "value" entry wins. Otherwise the "code" is looked up among the option's
		// item values.
		String text = getValue(values, EformDefine.EFORM_DATA_COMBOBOX_VALUE);
		String code = getValue(values, EformDefine.EFORM_DATA_COMBOBOX_CODE);
		if (text.length() == 0 && code.length() > 0 && option.getItem() != null && option.getItemvalue() != null) {
			// The separator is prefixed with a backslash so that a single-character separator that
			// is a regex metacharacter is matched literally by split.
			String[] items = option.getItem().split("\\" + EformDefine.XML_TAG_SPLIT);
			String[] itemvalues = option.getItemvalue().split("\\" + EformDefine.XML_TAG_SPLIT);
			// Items and values are paired by index, up to the shorter list, and the first matching
			// value wins. With no match, the text stays "".
			for (int i = 0; i < itemvalues.length && i < items.length; i++) {
				if (itemvalues[i].equals(code)) {
					text = items[i];
					break;
				}
			}
		}
		return text;
	}

	/**
	 * 마스킹 사용 필드는 MaskShape({시작:개수}...)대로 글자를 가린다.
	 */
	private String maskText(String text, Option option) {
		String use = option.getMaskuse();
		// Masking runs only for non-empty text when maskuse is true in any letter case or is
		// exactly "사용".
		if (text.length() == 0 || use == null || !(EformDefine.XML_TAG_TRUE.equalsIgnoreCase(use) || "사용".equals(use))) {
			return text;
		}
		Mask mask = EformUtil.splitMask(option.getMaskshape());
		if (mask != null) {
			// Each mask position is applied in turn to text that earlier positions have already
			// masked.
			for (int i = 0; i < mask.getMaskPositionListCnt(); i++) {
				text = EformUtil.maskNumber(text, mask.getShape(), mask.getMaskPosition(i).getIndex(), mask.getMaskPosition(i).getCount());
			}
		}
		return text;
	}

	/** format 형식의 값 (없으면 "") */
	private static String getValue(ArrayList<Value> values, String format) {
		// Returns the first entry whose format matches and whose value is non-empty. A null list
		// gives "", and format itself must not be null.
		if (values != null) {
			for (Value value : values) {
				if (value != null && format.equals(value.getFormat()) && value.getValue() != null && value.getValue().length() > 0) {
					return value.getValue();
				}
			}
		}
		return "";
	}

	/** "data:image/png;base64," 같은 앞부분을 뗀다. */
	private static String stripDataPrefix(String value) {
		// For example, "data:image/png;base64,XYZ" becomes "XYZ"; a value without the marker is
		// returned unchanged.
		int i = value.indexOf("base64,");
		return i >= 0 ? value.substring(i + "base64,".length()) : value;
	}

	/**
	 * 글꼴: 문서에 등록된 글꼴 파일, SourcePath/Font/ 의 같은 이름 파일, 문서의 다른 글꼴, 프로그램 글꼴 순서로 찾고
	 * 모두 없으면 내장 글꼴(Helvetica)을 쓴다.
	 */
	private BaseFont getBaseFont(String family) throws Exception {
		// Candidates are tried in order and the first existing regular file wins, so earlier
		// candidates take priority.
		String sFontFolder = EformPropertyList.EFORM_SOURCE_PATH + EformDefine.EFORM_FONT_FOLDER + "/";
		ArrayList<String> candidates = new ArrayList<String>();
		if (family != null && family.trim().length() > 0) {
			// This adds null when the family is not registered. isFile rejects null, so the lookup
			// goes on to the next candidate.
			candidates.add(eformdoc.getFontMap().get(family));
			candidates.add(sFontFolder + family.trim() + ".ttf");
			// A second try without spaces: "Nanum Gothic" also tries NanumGothic.ttf.
			candidates.add(sFontFolder + family.replace(" ", "") + ".ttf");
		}
		// Next come all registered font files in insertion order, so one may stand in for an
		// unknown family.
		candidates.addAll(eformdoc.getFontMap().values());
		for (String file : DEFAULT_FONT_FILES) {
			candidates.add(sFontFolder + file);
		}

		String path = "";
		for (String candidate : candidates) {
			if (isFile(candidate)) {
				path = candidate;
				break;
			}
		}

		// Fonts are cached by path. The key "" stands for the built-in Helvetica, so each font is
		// created once per instance.
		BaseFont bf = baseFontMap.get(path);
		if (bf == null) {
			if (path.length() > 0) {
				// Identity-H with embedding can show any glyph the file contains. Built-in
				// Helvetica uses WinAnsi, which cannot show characters such as Hangul.
				bf = BaseFont.createFont(path, BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			} else {
				logger.info("# No font file for [" + family + "], built-in font used");
				bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
			}
			baseFontMap.put(path, bf);
		}
		return bf;
	}

	/** FontStyle(보통, 기울임꼴, 굵게, 굵은 기울임꼴) */
	private static int getFontStyle(String fontstyle) {
		// An exact, case-sensitive match against the style list. Null or unknown text gives
		// NORMAL.
		String[] styles = EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST;
		if (styles[EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_ITALIC].equals(fontstyle)) {
			return Font.ITALIC;
		} else if (styles[EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_BOLD].equals(fontstyle)) {
			return Font.BOLD;
		} else if (styles[EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_BOLDITALIC].equals(fontstyle)) {
			return Font.BOLDITALIC;
		}
		return Font.NORMAL;
	}

	/** FontColor(#RRGGBB, RRGGBB, RRGGBBAA), 알 수 없으면 검정 */
	private static BaseColor getFontColor(String fontcolor) {
		BaseColor color = null;
		try {
			// Any "#" is removed first. Eight hex digits use the converter that also reads alpha;
			// other lengths use the RGB converter.
			String hex = fontcolor.replace("#", "").trim();
			color = hex.length() == 8 ? EformUtil.convertHexToRGBForFontColor(hex) : EformUtil.convertHexToRGB(hex);
		} catch (Exception e) {
			color = null;
		}
		return color != null ? color : new BaseColor(0, 0, 0);
	}

	private static boolean isFile(String path) {
		// True only for a non-empty path to an existing regular file; directories give false.
		return path != null && path.length() > 0 && new File(path).isFile();
	}

	private static void writeFile(String path, byte[] data) throws Exception {
		File file = new File(path);
		// Missing parent directories are created. If they cannot be, FileOutputStream throws and
		// the caller logs the failure.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream os = new FileOutputStream(file);
		try {
			os.write(data);
		} finally {
			// The stream is closed even when write throws.
			os.close();
		}
	}
}
