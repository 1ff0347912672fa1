package kr.co.quamelia.eform.pdf;

import java.util.ArrayList;
import java.util.Map;

/**
 * 전자문서 서버 API (PDF 생성, 병합, 이미지 변환)
 */
public class EformServerAPI {

	public boolean readPDFXMLwritePDF(String pdfOrigin, String xmlPath, String pdfResult, EformDocument eformdoc) {
		return false; // TODO(engine)
	}

	public boolean writePDFs(ArrayList<String> pdfs, String mergedPdf) {
		return false; // TODO(engine)
	}

	public boolean convertPDFtoImage(String pdfpath, String savepath, String extension, int type, int dpi, Map<String, String> pagefilename) {
		return false; // TODO(engine)
	}

	public boolean convertPDFtoImage(String pdfpath, String savepath, String extension, int type, int dpi, String filename, boolean b, Object o) {
		return false; // TODO(engine)
	}
}
