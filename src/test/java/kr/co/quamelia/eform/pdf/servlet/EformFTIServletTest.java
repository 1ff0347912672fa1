/*
 * Runs the FTI invoice path once end to end. The test rewrites a registered form's XML into an
 * invoice layout, inserts one customer, one invoice header and two invoice lines, starts a
 * GreenMail SMTP server and the RfidApp HTTP server, and posts EformFTIServlet with the invoice
 * and customer numbers. It then checks, in order, the merged PDF's text, the TIFF and JPG images
 * beside it, the registration row, the one mail sent and the one RFID call; both servers are
 * stopped in finally so a failed check does not leave them running.
 */
package kr.co.quamelia.eform.pdf.servlet;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.sun.net.httpserver.HttpServer;

import jrfid.RfidApp;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.support.WebApp;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;
import smtp.MailServer;

/** The FTI invoice filled from the database, merged, imaged, registered, mailed, and told to the RFID app. */
public class EformFTIServletTest {

	static final String FORM = "20161554502776";
	/**
	 * The first ten names are single invoice values; the last six, from CODE on, are the columns
	 * of an invoice line.
	 */
	static final String[] FIELDS = {"CUSNAMEADDR", "CUSNO", "DOCNO", "DATE", "REFERNO", "TEXTNETTOTAL", "SUBTOTAL", "VATPRICE",
			"NETTOTAL", "VAT", "CODE", "DETAILS", "QTY", "PRICEPERUNIT", "DISCOUNT", "AMOUNT"};

	/** The invoice form: the sample's first page with one text box per FTI field, one under another, and a second invoice line. */
	static void writeInvoiceXml(FormVo form) throws Exception {
		String xml = new String(Files.readAllBytes(new File(form.getXMLPath()).toPath()), StandardCharsets.UTF_8);
		// The field named name, from its six-space indent through </Field> and the newline, serves
		// as the template for every new field; the test fails here if the form has none.
		Matcher m = Pattern.compile("(?s)      <Field Name=\"name\".*?</Field>\n").matcher(xml);
		assertTrue(m.find());
		StringBuilder fields = new StringBuilder();
		for (int i = 0; i < FIELDS.length; i++) {
			// Field i gets Order i+1 and Y = 60 + i*45, so AMOUNT, i = 15, gets Order 16 and lands
			// at Y 735; the replaces only act if the template holds Order="1" and Y="100"
			// Width="200" exactly.
			fields.append(m.group().replace("Name=\"name\"", "Name=\"" + FIELDS[i] + "\"").replace("Order=\"1\"", "Order=\"" + (i + 1) + "\"")
					.replace("Y=\"100\" Width=\"200\"", "Y=\"" + (60 + i * 45) + "\" Width=\"450\"").replace("사용", "미사용"));
		}
		// the second invoice line's fields, named as the first line's, beside them
		for (int i = 10; i < FIELDS.length; i++) {
			// For CODE, i = 10, the order is 17, following the sixteen fields above, and the box
			// moves to X 320 on the same Y as the first line's CODE.
			fields.append(m.group().replace("Name=\"name\"", "Name=\"" + FIELDS[i] + "\"").replace("Order=\"1\"", "Order=\"" + (i + 7) + "\"")
					.replace("X=\"100\" Y=\"100\" Width=\"200\"", "X=\"320\" Y=\"" + (60 + i * 45) + "\" Width=\"200\"").replace("사용", "미사용"));
		}
		// Page 1's content is swapped for the new fields, quoted so any $ or backslash in them is
		// taken literally, and page 2 is removed.
		xml = xml.replaceFirst("(?s)(<Page No=\"1\"[^>]*>\n).*?(    </Page>)", "$1" + Matcher.quoteReplacement(fields.toString()) + "$2")
				.replaceFirst("(?s)\n    <Page No=\"2\".*?</Page>", "");
		Files.write(new File(form.getXMLPath()).toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void invoiceIsFilledMergedImagedRegisteredMailedAndTold() throws Exception {
		writeInvoiceXml(TestForms.register("FTI", FORM));
		String[][] sql = {
				{"INSERT INTO fti_customers VALUES (?,?,?)", "C100", "ACME Trading, 1 Main Road", "buyer@acme.example"},
				{"INSERT INTO fti_invheader (_DOCNO,_CUSNO,_DATE,_REFERNO,_SUBTOTAL,_VATPERCENT,_VATPRICE,_NETTOTAL,_TEXTNETTOTAL) VALUES (?,?,?,?,?,?,?,?,?)",
					"INV100", "C100", "2026-12-01", "REF-9", "1000", "7", "70", "1070", "One thousand seventy"},
				{"INSERT INTO fti_invline (_DOCNO,_CODE,_DETAILS,_QTY,_PRICEPERUNIT,_DISCOUNT,_AMOUNT) VALUES (?,?,?,?,?,?,?)",
					"INV100", "P-77", "Blue widgets", "4", "250", "0", "1000"},
				{"INSERT INTO fti_invline (_DOCNO,_CODE,_DETAILS,_QTY,_PRICEPERUNIT,_DISCOUNT,_AMOUNT) VALUES (?,?,?,?,?,?,?)",
					"INV100", "P-88", "Red gadgets", "1", "50", "0", "50"}};
		for (String[] s : sql) {
			// Every parameter is bound as a String, one type per value after the SQL.
			String[] types = new String[s.length - 1];
			java.util.Arrays.fill(types, "String");
			JC1QueryDo.setSqlExecute("test", "hsv", s[0], types, java.util.Arrays.copyOfRange(s, 1, s.length));
		}

		// the mail stand-in, trusted through the trust store that surefire's argLine gives this JVM, as jetty:run-forked does
		GreenMail smtp = MailServer.start();
		HttpServer rfid = RfidApp.start(18080);
		try {
			new File(EformPropertyList.EFORM_DOCUMENT_PATH + "INV100_C100/" + FORM + ".xml").delete();  // an earlier run's filled copy
			// param's first and third ^^ parts come back to the RFID app as basezone and rfidcode.
			WebApp.post("EformFTIServlet", null, "docno", "INV100", "cusno", "C100", "cid", "FTI", "param", "Z1^^C9^^RF42");

			// The work folder is named docno_cusno under using/FTI.
			File merge = new File(EformPropertyList.EFORM_DOCUMENT_PATH + "using/FTI/INV100_C100/Merge");
			String text;
			try (PDDocument pdf = Loader.loadPDF(new File(merge, "MergeResult.pdf"))) {
				text = new PDFTextStripper().getText(pdf);
			}
			// each invoice line in its own fields
			for (String v : new String[] {"ACME Trading, 1 Main Road", "INV100", "One thousand seventy", "Blue widgets", "P-77", "Red gadgets", "P-88"})
				assertTrue(v + " in " + text, text.contains(v));
			ArrayList<String> names = new ArrayList<String>();
			for (File f : merge.listFiles()) names.add(f.getName());
			// Extensions are upper-cased so .tiff and .TIFF both count.
			assertTrue(names.toString(), names.stream().anyMatch(n -> n.toUpperCase().endsWith(".TIFF")));
			assertTrue(names.toString(), names.stream().anyMatch(n -> n.toUpperCase().endsWith(".JPG")));

			// The customer number is expected as reg_id of exactly one row.
			ArrayList rows = JC1QueryDo.getSqlResult("test", "hsv", "SELECT ua_id FROM hsv_ua_master WHERE reg_id=?", new String[] {"String"}, new String[] {"C100"});
			assertEquals(1, rows.size());

			MimeMessage[] mails = smtp.getReceivedMessages();
			assertEquals(1, mails.length);
			assertEquals("buyer@acme.example", mails[0].getAllRecipients()[0].toString());
			// Part 0 is the message body; part 1 is the filled form's PDF, named after the form
			// id.
			assertEquals(FORM + ".pdf", ((Multipart) mails[0].getContent()).getBodyPart(1).getFileName());

			assertEquals(1, RfidApp.received.size());
			Map<String, String> call = RfidApp.received.get(0);
			assertEquals("Z1", call.get("basezone"));
			assertEquals("RF42", call.get("rfidcode"));
			// url is relative to the document path and must name a file that exists there.
			assertTrue(call.get("url"), new File(EformPropertyList.EFORM_DOCUMENT_PATH + call.get("url")).isFile());
		} finally {
			// Stopping with delay 0 releases port 18080 at once, so a later run can bind it again.
			rfid.stop(0);
			smtp.stop();
		}
	}
}
