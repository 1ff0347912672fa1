package kr.co.quamelia.eform.pdf.common;

import static org.junit.Assert.*;

import org.junit.Test;

import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.jni.JNISmartEFormAPI2;
import kr.co.quamelia.eform.support.TestForms;

public class EformParserSaxTest {

	/** The registered form as its user filled and saved it (EformAjaxSaveServlet's way): fields, comment and memo carry values; the name holds an entity, which the SAX parser hands over in pieces. */
	@Test
	public void saxReadersReadTheSavedFormAsTheDomReaderDoes() throws Exception {
		String xml = TestForms.register("JC1", "SAX1").getXMLPath(), saved = xml.replace(".xml", "_saved.xml");
		EformParser p = new EformParser();
		SmartEForm sef = p.getXMLToBeanNew(p.readXMLFileToString(xml), "");
		// Records are "type^^^^key^^^^value" joined by "||". The & in the name becomes an entity
		// in the saved file, and SAX may deliver it in several character events that must be
		// joined.
		JNISmartEFormAPI2.saveValue(sef.getDocument(0).getPage(0), "text^^^^name^^^^Hong & Gil-dong||check^^^^agree^^True||select^^^^city^^^^Busan^^02");
		JNISmartEFormAPI2.saveValue(sef.getDocument(0).getPage(1), "signature^^^^sign^^^^^^[{\"x\":[1],\"y\":[2]}]^^^^sv"
				+ "||signature^^^^jc1memo^^^^^^[{\"x\":[3],\"y\":[4]}]^^^^mv||signature^^^^jc1notice^^^^png,abc^^[{\"x\":[5],\"y\":[6]}]^^^^nv");
		p.convertDOMToFile(p.createBeanToDoc(sef), saved);

		SmartEForm dom = p.getXMLToBeanNew(p.readXMLFileToString(saved), "");
		// Both beans are serialised back to XML strings, so any value read differently makes the
		// strings differ.
		assertEquals(p.convertDOMToString(p.createBeanToDoc(dom)), p.convertDOMToString(p.createBeanToDoc(new EformParser().getXMLToBeanNewSAX(saved, ""))));
		// The page-only reader takes a 1-based page number, while getPage takes a 0-based index.
		for (int no = 1; no <= 2; no++)
			assertEquals(p.convertDOMToString(p.createBeanToDoc(dom.getDocument(0).getPage(no - 1))),
					p.convertDOMToString(p.createBeanToDoc(new EformParser().getXMLToBeanNewSAXOnlyPage(saved, "", no))));
	}
}
