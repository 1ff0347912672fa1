/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.tool.xml), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.tool.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.lowagie.text.html.simpleparser.HTMLWorker;

import kr.co.quamelia.pdf.text.Document;
import kr.co.quamelia.pdf.text.pdf.PdfWriter;

/** Lays out (X)HTML into an open Document, with OpenPDF's simple HTML parser. */
public class XMLWorkerHelper {

    private static final XMLWorkerHelper INSTANCE = new XMLWorkerHelper();

    public static XMLWorkerHelper getInstance() {
        return INSTANCE;
    }

    public void parseXHtml(PdfWriter writer, Document doc, InputStream in) throws IOException {
        new HTMLWorker(doc).parse(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
