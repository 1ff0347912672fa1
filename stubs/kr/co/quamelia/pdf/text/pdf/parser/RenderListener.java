/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

/**
 * Receives the text chunks and images of a page from PdfReaderContentParser.
 */
public interface RenderListener {

	/** Called at the start of a text object (BT). */
	void beginTextBlock();

	/** Called for each shown text string. */
	void renderText(TextRenderInfo renderInfo);

	/** Called at the end of a text object (ET). */
	void endTextBlock();

	/** Called for each image drawn. */
	void renderImage(ImageRenderInfo renderInfo);
}
