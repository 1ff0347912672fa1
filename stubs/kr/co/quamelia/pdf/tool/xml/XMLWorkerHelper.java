/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.tool.xml), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.tool.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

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

    /** As above, reading the HTML in the given charset and taking every text's font from fontProvider. */
    public void parseXHtml(PdfWriter writer, Document doc, InputStream in, Charset charset, XMLWorkerFontProvider fontProvider) throws IOException {
        HTMLWorker worker = new HTMLWorker(doc);
        Map<String, Object> props = new HashMap<String, Object>();
        props.put("font_factory", fontProvider);
        worker.setInterfaceProps(props);
        worker.parse(new InputStreamReader(in, charset));
    }
}
