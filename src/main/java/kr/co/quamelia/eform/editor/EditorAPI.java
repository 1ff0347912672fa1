/*
 * Converts editor data into files: field records in a ';'- and '_'-delimited string are written as
 * HybridEForm XML, either as a layout with position, size and font or as a value file with only
 * ID, check state and label. makePdf derives the .xml, _value.xml, .html and .pdf paths from one
 * folder and base name, reads both XML files, and hands the HTML and PDF paths to EformPDF with
 * fixed margins and fonts from the configured source path. readFile gathers the text of HTML files
 * that share a base name.
 */
package kr.co.quamelia.eform.editor;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import kr.co.quamelia.eform.pdf.EformDocument;
import kr.co.quamelia.eform.pdf.EformPDF;
import kr.co.quamelia.eform.pdf.bean.HybridEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.system.property.EformPropertyList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EditorAPI {

	/**
	 * Writes the string as is through FileWriter, so the file uses the platform default charset;
	 * an existing file is overwritten, and write errors are ignored.
	 */
	public static void StringToFileHtml(String filepath, String str){
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(filepath));
			writer.write(str);
		} catch (IOException e) {

		} finally {
			try{
				if(writer != null)
					writer.close();
			} catch (IOException e){}
		}
	}
	
	/**
	 * Every record needs at least 12 '_'-separated fields, so neither ';' nor '_' may appear
	 * inside a value; shorter records are skipped.
	 */
	public static void StringToFileXML(String filepath, String str){
		BufferedWriter writer = null;
		try {
			//init DOM objects (root tag만 있는 XML document)
			Document doc = new DocumentImpl();
			Element __elRoot = doc.createElement("HybridEForm");
			__elRoot.setAttribute("DocID", "doc-id-1");
			__elRoot.setAttribute("Version", "1.0.0");

			Element __elItems = doc.createElement("Items");

			// Example record "a_f1_x_12.7_30.2_20_100_true_Name_text_x_x" gives ID f1, Y 12, X 30,
			// Height 20, Width 100, Check Y, Label Name and FormType text; fields 0, 2, 10 and 11
			// are not read.
			String[] list = str.split(";");
			for(int i=0;i<list.length;i++){
				String[] attr = list[i].split("_");

				if(attr.length < 12){
					continue;
				}

				Element __elItem = doc.createElement("Item");
				__elItem.setAttribute("ID", attr[1]);
				// Every item is placed on page 1 and is given a fixed font name and a font size of
				// 9.
				__elItem.setAttribute("PageNum", "1");
				__elItem.setAttribute("FormType", attr[9]);
				// Coordinates are parsed as floats and truncated toward zero, so "12.7" becomes
				// 12; a non-numeric value throws NumberFormatException, which the IOException
				// handler does not catch.
				__elItem.setAttribute("Y", ""+(int)Float.parseFloat(attr[3]));
				__elItem.setAttribute("X", ""+(int)Float.parseFloat(attr[4]));
				__elItem.setAttribute("Width", attr[6]);
				__elItem.setAttribute("Height", attr[5]);

				// Only the exact lowercase string "true" maps to Y; anything else, including
				// "TRUE", maps to N.
				if(attr[7].equals("true"))
					__elItem.setAttribute("Check", "Y");
				else
					__elItem.setAttribute("Check", "N");

				__elItem.setAttribute("Label", attr[8]);
				__elItem.setAttribute("FontName", "NanumGothic");
				__elItem.setAttribute("FontSize", "9");

				__elItems.appendChild(__elItem);
			}

			__elRoot.appendChild(__elItems);
			doc.appendChild(__elRoot);

			// The DOM is serialized to a string first and then written as UTF-8, so the file
			// encoding does not depend on the platform default.
			OutputFormat output = new OutputFormat(doc);

			StringWriter stringOut = new StringWriter();  
			XMLSerializer serial = new XMLSerializer (stringOut, output);  
			serial.asDOMSerializer();  
			serial.serialize( doc.getDocumentElement() );  

			System.out.println("STRXML = "+stringOut.toString());
			OutputStreamWriter writerstr = new OutputStreamWriter( new FileOutputStream(filepath),"UTF-8");

			writer = new BufferedWriter(writerstr);
			writer.write( stringOut.toString() );

		} catch (IOException e) {

		} finally {
			try{
				if(writer != null)
					writer.close();
			} catch (IOException e){}
		}
	}
	
	/**
	 * Uses the same record format and 12-field minimum as StringToFileXML, but keeps only ID,
	 * Check and Label, producing a value file rather than a layout.
	 */
	public static void StringToFileValueXML(String filepath, String str){
		BufferedWriter writer = null;
		try {
			//init DOM objects (root tag만 있는 XML document)
			Document doc = new DocumentImpl();
			Element __elRoot = doc.createElement("HybridEForm");
			__elRoot.setAttribute("DocID", "doc-id-1");
			__elRoot.setAttribute("Version", "1.0.0");

			Element __elItems = doc.createElement("Items");

			String[] list = str.split(";");
			for(int i=0;i<list.length;i++){
				String[] attr = list[i].split("_");

				if(attr.length < 12){
					continue;
				}

				Element __elItem = doc.createElement("Item");
				__elItem.setAttribute("ID", attr[1]);

				if(attr[7].equals("true"))
					__elItem.setAttribute("Check", "Y");
				else
					__elItem.setAttribute("Check", "N");

				__elItem.setAttribute("Label", attr[8]);

				__elItems.appendChild(__elItem);
			}

			__elRoot.appendChild(__elItems);
			doc.appendChild(__elRoot);

			OutputFormat output = new OutputFormat(doc);

			StringWriter stringOut = new StringWriter();
			XMLSerializer serial = new XMLSerializer (stringOut, output);
			serial.asDOMSerializer();
			serial.serialize( doc.getDocumentElement() );

			System.out.println("STRXML = "+stringOut.toString());
			OutputStreamWriter writerstr = new OutputStreamWriter( new FileOutputStream(filepath),"UTF-8");

			writer = new BufferedWriter(writerstr);
			writer.write( stringOut.toString() );

		} catch (IOException e) {

		} finally {
			try{
				if(writer != null)
					writer.close();
			} catch (IOException e){}
		}
	}

	public static void makePdf(String filepath, String filename){

		DataOutputStream dos = null;

		String sResult = "";

		try{
			String sBasicPath = null;

			sBasicPath = EformPropertyList.EFORM_SOURCE_PATH;

			System.out.println("# Basic Path = [" + sBasicPath + "]");


			// All four paths share one folder and base name; for filepath "/d" and filename "f"
			// they are /d/f.xml, /d/f.html, /d/f.pdf and /d/f_value.xml.
			String sXmlPath = filepath + "/" + filename + ".xml";


			String sHtmlPath = filepath + "/" + filename + ".html";

			String sPdfPath = filepath + "/" + filename + ".pdf";
			
			String sInputPath = filepath + "/" + filename + "_value.xml";

			System.out.println("# XML Path [" + sXmlPath + "] : ");

			String sFileName;

			sFileName = null;

			// sFileName is set to null just above, so it always takes the XML path; the input,
			// HTML and PDF names below follow the same pattern.
			if(sFileName == null || sFileName.length() == 0){
				sFileName = sXmlPath;

			}

			String sXMLName;
			boolean isFile = false;
			
			System.out.println("# Input Path (file)["+sInputPath+"] : ");

			sXMLName = null;

			if(sXMLName == null || sXMLName.length() == 0){
				sXMLName = sInputPath;

			}

			isFile = true;


			String sContents1 = null;
			String sContents2 = null;

			EformParser parser = new EformParser();

			// Both files are read before any PDF setup, so an exception from either read skips the
			// PDF step and is only printed.
			sContents1 = parser.readXMLFileToString(sFileName);
			if(isFile)
				sContents2 = parser.readXMLFileToString(sXMLName);
			else
				sContents2 = sXMLName;
			
			System.out.println("# HTML Path ["+sHtmlPath+"] : ");

			String sFileHtml;

			sFileHtml = null;

			if(sFileHtml == null || sFileHtml.length() == 0){
				sFileHtml = sHtmlPath;

			}
			System.out.println("# PDF Path ["+sPdfPath+"] : ");

			String sFilePdf;

			sFilePdf = null;

			if(sFilePdf == null || sFilePdf.length() == 0){
				sFilePdf = sPdfPath;
			}


			float fmarginLeft 	= 20.0f;
			float fmarginRight 	= 20.0f;
			float fmarginTop 	= 20.0f;
			float fmarginBottom = 20.0f;

			EformDocument eformdoc = new EformDocument();

			eformdoc.setMarginLeft(fmarginLeft);
			eformdoc.setMarginRight(fmarginRight);
			eformdoc.setMarginTop(fmarginTop);
			eformdoc.setMarginBottom(fmarginBottom);

			// Fonts are loaded from the Font folder under EFORM_SOURCE_PATH; the name NanumGothic
			// matches the FontName written into each layout item.
			eformdoc.putFont("NanumGothic", sBasicPath + "/Font/NanumGothic.ttf");
			eformdoc.putFont("Droid Sans Fallback", sBasicPath + "/Font/DroidSansFallback.ttf");


			HybridEForm result = null;

			
			// The HTML path, the target PDF path and the EformDocument configured above are passed
			// to the EformPDF constructor; the instance itself is not kept.
			new EformPDF(sFileHtml, result, sFilePdf, eformdoc);

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(dos != null){
				try {
					dos.close();
				} catch (IOException e) {}
			}
		}
	}
	

	/**
	 * file의 text를 읽어 보내주는 method
	 * @param filepath
	 * @param filename
	 * @return
	 */
	public static ArrayList<String[]> readFile(String filepath, String filename) {
		// Returns null when the folder does not exist, and otherwise a list of {file name,
		// contents} pairs that may be empty, or partial if a read fails.
		ArrayList<String[]> result = new ArrayList<String[]>(); 
        try{
            ArrayList<File> txtFiles = new ArrayList<File>(); // 읽을 html 파일 목록
            File f = new File( filepath );     // 찾을 폴더
            if ( !f.exists() ) return null;
            File[] allFiles = f.listFiles();
            for ( File file : allFiles ) { 
            	// The base name must be followed by '_', so for filename "doc" the file doc_1.html
            	// matches but doc.html does not; any name ending in "html" counts.
            	if (file.getName().startsWith(filename+"_") && file.getName().endsWith("html")){
            		txtFiles.add( file );
            	}
            }

            // Files are read in the order listFiles returns them, which is not guaranteed to be
            // sorted.
            for ( File file : txtFiles ) {
                FileInputStream stream = new FileInputStream(file);
                InputStreamReader reader = new InputStreamReader(stream);
                BufferedReader buffer = new BufferedReader(reader);
                String ss = "";
                String line = "";
                // Lines are joined with no separator, so line breaks are lost, and the text is
                // decoded with the platform default charset.
                while( (line = buffer.readLine()) != null) {
                	ss += line;
                }
                String[] data = {file.getName(), ss};
                result.add(data);
                stream.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
