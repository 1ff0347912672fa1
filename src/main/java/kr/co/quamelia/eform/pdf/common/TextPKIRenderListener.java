/*
 * Render listener that captures a value tagged "PKI" from PDF text: each text chunk containing
 * "PKI" replaces the stored result with the chunk minus its first four characters, and getPKIValue
 * returns the last such value.
 */
package kr.co.quamelia.eform.pdf.common;

import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;

public class TextPKIRenderListener implements RenderListener {

	//******************************************************
	// field define
	//******************************************************
	String sResult = null;

	/**
	 * Null until some chunk containing "PKI" is rendered.
	 */
	public String getPKIValue() {
		return sResult;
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
		String text = "";
		text = paramTextRenderInfo.getText();
		if (text.contains("PKI")) {
			// Cuts 4 characters from the chunk's start, wherever "PKI" appears in it; "PKI:abcd"
			// yields "abcd".
			sResult = text.substring("PKI".length() + 1);
		}
	}

}
