/*
 * Page event that stamps an invisible "PKI=" text line on the first page only, centered
 * horizontally just below the bottom margin. The text exists in the content stream for extraction
 * but is not painted.
 */
package kr.co.quamelia.eform.pdf.common;

import kr.co.quamelia.pdf.text.Chunk;
import kr.co.quamelia.pdf.text.Document;
import kr.co.quamelia.pdf.text.Element;
import kr.co.quamelia.pdf.text.Font;
import kr.co.quamelia.pdf.text.Phrase;
import kr.co.quamelia.pdf.text.pdf.ColumnText;
import kr.co.quamelia.pdf.text.pdf.PdfContentByte;
import kr.co.quamelia.pdf.text.pdf.PdfPageEventHelper;
import kr.co.quamelia.pdf.text.pdf.PdfWriter;

public class PKIPageEventHelper extends PdfPageEventHelper {
	
	Font ffont = new Font(Font.FontFamily.HELVETICA, 5f, Font.ITALIC);
	String sPKI = null;
	
	public PKIPageEventHelper(String pki) {
		sPKI = pki;
	}
	
	public void onEndPage(PdfWriter writer, Document document) {
		PdfContentByte cb = writer.getDirectContent();

		// Only page 1 gets the stamp; later pages end without any drawing.
		if (writer.getPageNumber() == 1){ 
			Phrase phrase = new Phrase();                
	    	Chunk chunk = new Chunk("PKI=" + sPKI, ffont);
	    	// The invisible render mode keeps the glyphs in the content, where text extraction can
	    	// find them, while drawing nothing on screen.
	    	chunk.setTextRenderMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE, 0f, null);
	        phrase.add(chunk);
	        
	        // The x value is the midpoint of the text area: with margins at 36 and 559, (559 - 36)
	        // / 2 + 36 = 297.5. The y value is 10 points below the bottom margin.
	        ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, phrase, (document.right() - document.left()) / 2f + document.leftMargin(), document.bottom() - 10f, 0);
	    }
	}
}
