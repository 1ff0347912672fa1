/*
 * Stamps the first page of a PDF, once that page is finished, with "BIO=" plus the constructor's
 * value, drawn as invisible 5-point text centered just below the bottom margin; later pages get
 * nothing.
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

public class BIOPageEventHelper extends PdfPageEventHelper {

        Font ffont = new Font(Font.FontFamily.HELVETICA, 5, Font.ITALIC);
        
        String sBIO = null;
        
        public BIOPageEventHelper(String bio) {
            
            sBIO = bio;
        }
        
        public void onEndPage(PdfWriter writer, Document document) {
            PdfContentByte cb = writer.getDirectContent();
           	if(writer.getPageNumber() == 1) {
                Phrase phrase = new Phrase();

                // A null value is concatenated as the text "BIO=null".
                Chunk chunk = new Chunk("BIO="+sBIO, ffont);
                
                //Invisible text (render mode 3)
                chunk.setTextRenderMode(3, 0f, null);
                
                phrase.add(chunk);
                
                // The x is the center of the content box: with right() 559, left() 36 and a 36
                // left margin it is 523/2 + 36 = 297.5. The y sits 20 units under the bottom
                // margin, and the text is not rotated.
                ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, phrase, (document.right() - document.left()) / 2 + document.leftMargin(), document.bottom() - 20, 0);
                
        	}
        }
    }
