/*
 * Builds the HTML and script text for form pages with DirectMakeControl2 and checks fragments of
 * it for the edit, view and all-sign screens. Each test parses the XML of form DMC1, registered
 * once for JC1, takes one page and saves value records into it so the generators see filled
 * fields. Records are joined with || and their parts with ^^. The strings 595 and 842 passed in
 * reappear unchanged in the generated calls.
 */
package kr.co.quamelia.eform.pdf.jni;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.support.TestForms;

/** The page's controls and script, built from a page of the registered form as its user filled it. */
public class DirectMakeControl2Test {

	/**
	 * Path of the registered form's XML, set once in form() and parsed again by every call to
	 * page.
	 */
	static String xml;
	static final DirectMakeControl2 make = new DirectMakeControl2();
	/**
	 * One stroke as JSON arrays of x and y points, expected back verbatim in the edit and
	 * background scripts.
	 */
	static final String STROKE = "[{\"x\":[110,120],\"y\":[105,106]}]";

	@BeforeClass
	public static void form() throws Exception {
		xml = TestForms.register("JC1", "DMC1").getXMLPath();
	}

	/** Page idx (0-based) of the form, with the records saved into it as EformAjaxSaveServlet saves them. */
	static Page page(int idx, String records) {
		EformParser p = new EformParser();
		// The XML is parsed anew on each call, so changes one test makes to its page never reach
		// another.
		Page page = p.getXMLToBeanNew(p.readXMLFileToString(xml), "").getDocument(0).getSelectPageInfo(idx);
		JNISmartEFormAPI2.saveValue(page, records);
		return page;
	}

	@Test
	public void editPage() {
		Page p1 = page(0, "text^^^^name^^^^Hong||check^^^^agree^^True||radio^^^^gender_f^^True||select^^^^city^^^^Busan^^02");
		String html = make.MakeHtml(p1, false, "595", "842", "0");
		// The style comes from the field's shape: left 100, width 200, height 30, top 100, all in
		// px.
		assertTrue(html, html.contains("<div id='name_div' style = 'position:absolute ; opacity:1; left:100px;width:200px;height:30px;top:100px;'> <input class = 'textbox' required "));
		assertTrue(html, html.contains("id='name' value='Hong'"));
		assertTrue(html, html.contains("id='agree' value=' 'checked"));
		assertTrue(html, html.contains("id='gender_f' checked"));
		assertFalse(html, html.contains("id='gender_m' checked"));
		String script = make.MakeScript(p1, false, "595", "842", "0");
		assertTrue(script, script.startsWith("$(document).ready(function(){RegistryTextBox('name','required',"));
		// After the page width and height come the shape's x 100, y 250, height 30 and width 120,
		// then the saved code 02 and the field id.
		assertTrue(script, script.contains("RegistrySelectBox('595','842','','100','250','30','120','02','city',"));

		// The signature record carries the stroke JSON and then image data; photo's raw base64
		// appears after a JPEG data prefix in the img tag.
		Page p2 = page(1, "signature^^^^sign^^^^^^" + STROKE + "^^^^data:image/svg+xml;base64,PHN2Zz4=||image^^^^photo^^^^iVBOR");
		html = make.MakeHtml(p2, false, "595", "842", "0");
		assertTrue(html, html.startsWith("<div id='canvas0' class='signdiv'  style = 'position:absolute ; left:100px;width:200px;height:80px;top:100px;"));
		assertTrue(html, html.contains("<img id='photo'class='picturebox' style = 'position:absolute; left:100px;width:120px;height:120px;top:300px;' src='data:image/jpeg;base64,iVBOR'>"));
		script = make.MakeScript(p2, false, "595", "842", "0");
		assertTrue(script, script.contains("RegistrySignBox('0','595','842','100','100','80','200','data:image/svg+xml;base64,PHN2Zz4=','','" + STROKE + "','sign','required',"));
		assertTrue(script, script.contains("$('#canvas0').click(function(){showPadSignature('0');});"));
		// A call with numeric id 1000 covering the full page, height 842 before width 595, is
		// expected for jc1background and carries the same stroke.
		assertTrue(script, script.contains("RegistrySignBox(1000,595,842,0,0,842,595,'','','" + STROKE + "','jc1background');"));
	}

	@Test
	public void fieldsSharingAnOrderAndValuesWithQuotesAreDrawnAsGiven() {
		Page p1 = page(0, "text^^^^name^^^^O'Brien");
		// Gives the second field the same order as name and moves name to a fractional x, so the
		// test checks that neither field is dropped and that the fraction reaches the style
		// unchanged.
		p1.getField(1).getProperties(0).getGeneral(0).setOrder("1");
		p1.getField(0).getProperties(0).getGeneral(0).getShape(0).setX("100.05");
		String html = make.MakeHtml(p1, false, "595", "842", "0");
		assertTrue(html, html.contains("<div id='name_div' style = 'position:absolute ; opacity:1; left:100.05px;"));
		// A single quote in a value is written as the entity &#39; inside the single-quoted
		// attribute.
		assertTrue(html, html.contains("id='name' value='O&#39;Brien'"));
		assertTrue(html, html.contains("id='agree'"));
		String script = make.MakeScript(p1, false, "595", "842", "0");
		assertTrue(script, script.contains("RegistryTextBox('name'") && script.contains("RegistryCheckBox('','agree'"));
	}

	@Test
	public void viewPage() {
		Page p2 = page(1, "signature^^^^sign^^^^^^" + STROKE + "^^^^x||signature^^^^jc1memo^^^^^^[{\"x\":[1],\"y\":[2]}]^^^^y");
		String html = make.MakeHtml(p2, true, "595", "842", "0");
		// With the view flag set, the controls are disabled and no click opens the signature pad.
		assertTrue(html, html.contains("top:100px; disabled "));
		assertFalse(make.MakeScript(p2, true, "595", "842", "0").contains("showPadSignature"));
		String view = make.MakeHtmlView(p2, "595", "842");
		// The view markup opens with a full-page call of id 999 for jc1notice, and jc1memo gets id
		// 888 with its saved stroke.
		assertTrue(view, view.startsWith("RegistrySignBox(999,595,842,0,0,842,595,'','','','jc1notice',"));
		assertTrue(view, view.contains("RegistrySignBox(888,595,842,0,0,842,595,'client_native,','client_native,','[{\"x\":[1],\"y\":[2]}]','jc1memo',"));
	}

	@Test
	public void allSignPage() {
		Page p2 = page(1, "");
		// the signature drawn at (15,12)-(25,13) in the table cell at (5,7), as EformAjaxSaveAllSignServlet saves it
		JNISmartEFormAPI.saveValueAllSign(p2, JNISmartEFormAPI.getAllSignVo("signature^^^^sign^^^^^^[{\"x\":[15,25],\"y\":[12,13]}]^^^^padsignatureDMC1_1_0^^5^^7").get(0));
		String html = make.MakeHtmlAllSign("DMC1", "1", p2, "595", "842");
		assertTrue(html, html.startsWith("<div id='canvasDMC1_1_0' class='signdiv'  style = 'position:absolute ; left:100px;width:200px;height:80px;top:100px;"));
		assertFalse(html, html.contains("photo"));
		String table = make.MakeHtmlAllSignTable("DMC1", "1", p2, "595", "842");
		assertTrue(table, table.startsWith("<tr> <td width='20%'>DMC1</th> <td width='10%'>1</td> <td width='30%'>sign</td> <td width='40%'><div id='canvasDMC1_1_0' class='signdiv'  style = 'position:initial ;"));
		String script = make.MakeScriptAllSign("DMC1", "1", p2, "595", "842");
		// Saved points are made relative to the cell, so (15,12) minus (5,7) gives (10,5) and
		// (25,13) gives (20,6), printed as doubles.
		assertTrue(script, script.contains("RegistrySignBox('DMC1_1_0','595','842','100','100','80','200','','image/svg;base64,','[{\"x\":[10.0,20.0],\"y\":[5.0,6.0]}]','sign','required',"));
		assertTrue(script, script.endsWith("$('#canvasDMC1_1_0').click(function(){showPadSignature('DMC1_1_0');});});"));
		String back = make.MakeScriptAllSignBack(p2, false, "595", "842", "0");
		// The background script is wrapped in its own ready handler, opens with an id-999 call and
		// includes jc1memo.
		assertTrue(back, back.startsWith("$(document).ready(function(){RegistrySignBox(999,") && back.contains("'jc1memo'") && back.endsWith("});"));
	}
}
