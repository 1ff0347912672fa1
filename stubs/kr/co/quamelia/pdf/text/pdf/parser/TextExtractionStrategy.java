/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

/**
 * A RenderListener that builds the text of a page.
 */
public interface TextExtractionStrategy extends RenderListener {

	/** @return the text collected so far */
	String getResultantText();
}
