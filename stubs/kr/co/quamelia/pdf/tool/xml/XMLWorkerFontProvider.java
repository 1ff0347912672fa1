/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.tool.xml), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.tool.xml;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactoryImp;
import com.lowagie.text.pdf.BaseFont;

/**
 * The fonts of XMLWorkerHelper.parseXHtml: TrueType files registered under a name, embedded as Unicode (Identity-H).
 * Text asking for a font not registered here gets the first one registered; with none registered, OpenPDF's built-in fonts.
 */
public class XMLWorkerFontProvider extends FontFactoryImp {

    private final Set<String> names = new HashSet<String>();
    private String first;

    @Override
    public void register(String fontpath, String alias) {
        super.register(fontpath, alias);
        names.add(alias.toLowerCase());
        if (first == null) first = alias;
    }

    @Override
    public Font getFont(String fontname, String encoding, boolean embedded, float size, int style, Color color) {
        if (first == null) return super.getFont(fontname, encoding, embedded, size, style, color);
        String name = fontname != null && names.contains(fontname.toLowerCase()) ? fontname : first;
        return super.getFont(name, BaseFont.IDENTITY_H, BaseFont.EMBEDDED, size, style, color);
    }
}
