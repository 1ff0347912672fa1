/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.exceptions;

import java.io.IOException;

public class UnsupportedPdfException extends IOException {

    public UnsupportedPdfException(String message) {
        super(message);
    }
}
