package kr.co.quamelia.eform.pdf;

import kr.co.quamelia.eform.pdf.bean.HybridEForm;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;

/**
 * 전자문서 PDF 생성 (생성자가 작업을 한다)
 */
public class EformPDF {

	/** 파싱된 서식의 값을 원본 PDF 위에 그려 결과 PDF 를 만든다. */
	public EformPDF(String pdfOrigin, SmartEForm seform, String pdfResult, EformDocument eformdoc) {
		// TODO(engine)
	}

	/** HTML 파일을 PDF 로 변환한다. */
	public EformPDF(String htmlPath, HybridEForm hybrideform, String pdfResult, EformDocument eformdoc) {
		// TODO(engine)
	}
}
