package kr.co.quamelia.eform.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Hashtable;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import kr.co.quamelia.eform.api.HybridSVAPI;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.MasterVo;

/**
 * A form as the program registers one: its PDF (two A4 pages, "Sample form page n" on each) and its XML
 * (src/test/resources/form/sample.xml: page 1 text "name" (required), check "agree", radios "gender_m"/"gender_f",
 * combo "city"; page 2 sign "sign" (required), picture "photo") in the form folder of today, recorded through
 * HybridSVAPI.setFormInsert, and a goods holding it through HybridSVAPI.setGoodsInsert; a company through
 * HybridSVAPI.setCompany; a document of a goods through jHybridApi.setDocSave.
 */
public class TestForms {

	public static final String ADMIN = "jc1admin";

	/** Registers form formId of company; returns it as jHybridApi reads it. */
	public static FormVo register(String company, String formId) throws Exception {
		// The database comes first, since registration writes rows.
		TestDb.ready();
		// Today's form folder, which the form is registered under.
		String dir = HybridUtil.getFormPathFull();
		new File(dir).mkdirs();
		writePdf(new File(dir, formId + ".pdf"), 2);
		try (InputStream in = TestForms.class.getResourceAsStream("/form/sample.xml")) {
			// REPLACE_EXISTING lets a test re-register the same form id; the XML goes back to the
			// sample.
			Files.copy(in, new File(dir, formId + ".xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Hashtable<String, String> ht = new Hashtable<String, String>();
		ht.put("gubun", "I");
		ht.put("form_id", formId);
		ht.put("form_name", "sample " + formId);
		// Only file names are stored, relative to the form folder.
		ht.put("form_path", formId + ".pdf");
		ht.put("xml_path", formId + ".xml");
		ht.put("use_yn", "1");
		ht.put("form_version", "1");
		ht.put("reg_date", JC1DateUtil.getFormatDate("yyyyMMdd", "", 0));
		ht.put("reg_id", ADMIN);
		ht.put("company_id", company);
		ht.put("gooods_reg", "N");
		// Fails here rather than in a later lookup.
		if (!new HybridSVAPI().setFormInsert(ht)) throw new IllegalStateException("form not registered: " + formId);
		return new jHybridApi().getFormInfo(company, formId);
	}

	/** A goods of company holding the given forms (comma separated); returns its id. */
	public static String goods(String company, String formIds, String name) throws Exception {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		ht.put("form_id", formIds);
		ht.put("goods_name", name);
		ht.put("reg_id", ADMIN);
		ht.put("company_id", company);
		// Returns the goods id setGoodsInsert makes.
		return new HybridSVAPI().setGoodsInsert(ht);
	}

	/** A company as the program adds one (HybridSVAPI.setCompany: its organisation root, code groups and form data table). */
	public static void company(String id, String name) throws Exception {
		TestDb.ready();
		Hashtable<String, String> ht = new Hashtable<String, String>();
		ht.put("company_id", id);
		ht.put("company_name", name);
		ht.put("address", "");
		ht.put("email", "");
		// setCompany gives 1 on success.
		if (new HybridSVAPI().setCompany("I", ADMIN, ht) != 1) throw new IllegalStateException("company not added: " + id);
	}

	/**
	 * Step step of document uaId of goodsId, saved as the merge servlet saves it (jHybridApi.setDocSave, status "1"):
	 * the form's PDF and its XML with the text "name" filled in.
	 */
	public static void doc(String company, String goodsId, FormVo form, String uaId, int step, String regId, String name) throws Exception {
		doc(company, goodsId, form, uaId, step, regId, name, "");
	}

	/** As above, registered on day regDate (yyyyMMdd; "" for today). */
	public static void doc(String company, String goodsId, FormVo form, String uaId, int step, String regId, String name, String regDate) throws Exception {
		// One folder per document and step, so steps do not overwrite each other's XML.
		File dir = new File("target/docs/" + uaId + "_" + step);
		dir.mkdirs();
		File xml = new File(dir, form.getFormID() + ".xml");
		String s = new String(Files.readAllBytes(Paths.get(form.getXMLPath())), "UTF-8");
		// Only the first empty Value, that of "name", is filled.
		Files.write(xml.toPath(), s.replaceFirst("<Value Format=\"\"></Value>", "<Value Format=\"\">" + name + "</Value>").getBytes("UTF-8"));
		MasterVo vo = new MasterVo();
		vo.setUaID(uaId);
		vo.setStep(step);
		// "" gives today's date.
		vo.setRegDate(regDate);
		vo.setCompanyID(company);
		vo.setGoodsID(goodsId);
		vo.setPdfFileName(form.getFormPath());
		vo.setStatus("1");
		vo.setRegID(regId);
		ArrayList<String> xmls = new ArrayList<String>();
		xmls.add(xml.getPath());
		vo.setXMLFileLists(xmls);
		if (!new jHybridApi().setDocSave(vo)) throw new IllegalStateException("document not saved: " + uaId);
	}

	public static void writePdf(File f, int pages) throws Exception {
		Document doc = new Document(PageSize.A4);
		try (FileOutputStream out = new FileOutputStream(f)) {
			PdfWriter w = PdfWriter.getInstance(doc, out);
			doc.open();
			for (int i = 1; i <= pages; i++) {
				// A new page before every page but the first, so exactly pages pages.
				if (i > 1) doc.newPage();
				PdfContentByte cb = w.getDirectContent();
				cb.beginText();
				// Helvetica, a standard font, is not embedded. WinAnsi covers the ASCII text
				// written here.
				cb.setFontAndSize(BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false), 14);
				// 780 pt from the bottom puts the text near the top of the 842 pt A4 page.
				cb.setTextMatrix(60, 780);
				cb.showText("Sample form page " + i);
				cb.endText();
			}
			// The document is closed while the stream is still open, so its end is written before
			// the stream closes.
			doc.close();
		}
	}
}
