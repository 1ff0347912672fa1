/*
 * Collects the text a PDF page draws inside one form shape. setShape and setPagesizetop must be
 * called before the page is processed. Each text chunk's box, from baseline start to ascent-line
 * end, is kept only if it lies wholly inside the shape converted to PDF points. Consecutive inside
 * chunks are concatenated, and a chunk drawn outside starts a new run, so getResulttext returns
 * the last unbroken run.
 */
package kr.co.quamelia.eform.pdf.common;

import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Vector;

public class TextPositionRenderListener implements RenderListener {

	//******************************************************
	// field define
	//******************************************************
	private Shape shape = null;
	/**
	 * Empty until a chunk qualifies; after that it holds the current run's text.
	 */
	private String resulttext = "";
	StringBuffer sbTemp = new StringBuffer();
	/**
	 * Top of the page in points, used to flip the shape's top-down Y into PDF's bottom-up Y; stays
	 * 0 unless set.
	 */
	private float pagesizetop = 0;
	/**
	 * True while qualifying chunks continue the current run; any chunk outside the shape clears
	 * it.
	 */
	private boolean isLastLayer = false;

	public TextPositionRenderListener() {
	}

	@Override
	public void beginTextBlock() {
	}

	@Override
	public void endTextBlock() {
	}

	@Override
	public void renderImage(ImageRenderInfo renderInfo) {
	}

	@Override
	public void renderText(TextRenderInfo paramTextRenderInfo) {
		// Arial chunks whose height is below this threshold (the configured font size converted,
		// plus 0.1) are dropped below.
		float fInputFontSize = EformUtil.convertPointToPixelReverse(EformUtil.convertFromStringToFloat(EformPropertyList.EFORM_ID_FONT_SIZE)) + 0.1f;
		String sText = "";
		sText = paramTextRenderInfo.getText();

		Vector curBaseline = paramTextRenderInfo.getBaseline().getStartPoint();
		Vector topRight = paramTextRenderInfo.getAscentLine().getEndPoint();
		String sFontType = paramTextRenderInfo.getFont().getPostscriptFontName();

		Rectangle rect = new Rectangle(curBaseline.get(Vector.I1), curBaseline.get(Vector.I2), topRight.get(Vector.I1), topRight.get(Vector.I2));
		// The box height serves as the chunk's font size.
		float curFontSize = rect.getHeight();

		float fX = curBaseline.get(Vector.I1);
		float fY = curBaseline.get(Vector.I2);
		float fWidth = rect.getWidth();
		float fHeight = rect.getHeight();

		if (!sText.equals("")) {
			// 텍스트에 대한 범위비교
			Shape sShape = null;
			// With no shape set, nothing is ever collected.
			sShape = getShape();

			float fShapeStartX = 0, fShapeStartY = 0, fShapeEndX = 0, fShapeEndY = 0;

			if (sShape != null) {
				fShapeStartX = EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(sShape.getX()));
				// With pagesizetop 842, and y and height converting to 100 and 20 points, the
				// shape spans Y 722 to 742.
				fShapeStartY = getPagesizetop() - EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(sShape.getY())) - EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(sShape.getHeight()));

				fShapeEndX = fShapeStartX + EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(sShape.getWidth()));
				fShapeEndY = fShapeStartY + EformUtil.convertPixelToPoints(EformUtil.convertFromStringToFloat(sShape.getHeight()));

				if (fShapeStartX <= fX && fShapeStartY <= fY && fShapeEndX >= (fX + fWidth) && fShapeEndY >= (fY + fHeight)) {
					// Arial 폰트의 서명시에 필터기능
					if (sFontType.contains("Arial") && curFontSize < fInputFontSize) {

					} else {
						// The first chunk after an outside chunk clears the buffer and starts a
						// new run; empty and filtered chunks neither extend nor break a run.
						if (isLastLayer) {
							sbTemp.append(sText);
						} else {
							sbTemp.setLength(0);
							sbTemp.append(sText);
							isLastLayer = true;
						}
						resulttext = sbTemp.toString();
					}
				} else {
					isLastLayer = false;
				}
			}
		}
	}

	/**
	 * @return the shape
	 */
	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	public String getResulttext() {
		return resulttext;
	}

	/**
	 * Overwritten again by the next qualifying chunk.
	 */
	public void setResulttext(String resulttext) {
		this.resulttext = resulttext;
	}

	public float getPagesizetop() {
		return pagesizetop;
	}

	public void setPagesizetop(float pagesizetop) {
		this.pagesizetop = pagesizetop;
	}
}
