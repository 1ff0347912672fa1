/*
 * Holds a package name, a version and an ordered list of DocumentBean objects. Documents are
 * appended with setDocument and read by index with getDocument, which returns null when the index
 * is out of range. toString writes the package name and version through PrintFormat for debug
 * output.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

import kr.co.quamelia.eform.pdf.common.PrintFormat;

public class SmartEForm {

	public SmartEForm(){}
	
    private String packagename = null;
	private String version = null;
	/**
	 * The list starts empty, so getDocumentListCnt returns 0 until a document is added.
	 */
	private ArrayList<DocumentBean> documentList = new ArrayList<DocumentBean>();
	
		
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	public ArrayList<DocumentBean> getDocumentList() {
		return documentList;
	}

	/**
	 * Replaces the list reference; if null is passed, getDocumentListCnt then throws
	 * NullPointerException.
	 */
	public void setDocumentList(ArrayList<DocumentBean> documentList) {
		this.documentList = documentList;
	}
	
	public DocumentBean getDocument(int idx) {
		try{
			return documentList.get(idx);
		}catch(Exception e){
			return null;
		}
	}
	
	public void setDocument(DocumentBean document) {
		documentList.add(document);
	}
	
	public int getDocumentListCnt() {
		return documentList.size();
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	//
	// debug
	//
	//////////////////////////////////////////////////////////////////////////
	public String toString() {
		// Only the package name and version are printed; the documents are left out.
		PrintFormat pFormat = new PrintFormat("SmartEForm");
		pFormat.append("PackageName", getPackagename());
		pFormat.append("Version", getVersion());
		return pFormat.toString();
	}


	public String getPackagename() {
		return packagename;
	}


	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	
}
