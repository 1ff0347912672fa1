package kr.co.quamelia.eform.pdf;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.vo.FormVo;

/**
 * 
 * <pre>
 * <b>[설명]</b>
 * 전자문서 PDF 생성 모듈
 * </pre>
 */

public class EformCreate {
	
	/** 
	 * PDF 생성 LOG 객체 선언
	 */
	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformCreate.class); 

   /** 
    * 전자문서 기준 경로 설정
    */
	private static String EFORM_PATH_ROOT = "";
	
	/** 
	    * 전자문서 기준 경로 설정
	    */
		private static String EFORM_PATH_BASIC = "";

	/**
	 * 서버 시스템 시간 (yyyyMMddHHmmss)
	 */
	private static String sSimpleDateFormat = "";

	/**
	 * 서버 시스템 시간
	 */
	private static long lJServerTime = 0;

	/**
	 * XML 파일명
	 */
	String sXmlFilePath = "";

	/**
	 * 원본 PDF 파일명
	 */
	String sPdfOriginFilePath = "";

	/**
	 * 결과 PDF 파일명
	 */
	String sPdfResultFilePath = "";
	
	/**
	 * 전자문서 생성 Constructor
	 * 
	 * @param rootPath 해당 서버의 PDF를 생성할 Template/XML 을 조회할 경로
	 * @param basicPath 해당 서버의 PDF를 생성할 경로 
	 */
	public EformCreate(String rootPath, String basicPath){
		
		EFORM_PATH_ROOT=rootPath;
		EFORM_PATH_BASIC=basicPath;
	}

	/**
	 * 전자문서 생성 함수
	 * 
	 * @param company_id 사업장 관리 코드
	 * @param path Template/XML 정보
	 * @param uuid 병합 전자문서 정보 및 결과 PDF
	 * @param ua_id 전자문서 등록 계정번호
	 * @throws Exception
	 */
	public void createPdfMergeWithPath(String company_id, String path, String uuid, String ua_id) throws Exception {
		// 서버 시스템 시간
		lJServerTime = System.currentTimeMillis();
		sSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(lJServerTime));

		String docid = JC1FileUtil.getFileNameWithoutExtension(path);
		
		if (!path.equals("")) {
			
			// 파일명(For MakePDF)
			sXmlFilePath = path;
			 
			SmartEForm seform = null;
			
			EformParser eformparser = new EformParser(); 
			String sContents = null;
			
			// 원본 PDF 파일 추출지점
			jHybridApi api=new jHybridApi();
			FormVo vo=api.getFormInfo(company_id, docid);
			String org_pdf_path=vo.getFormPath();
			
			// PDF 파일명(원본)
			sPdfOriginFilePath = org_pdf_path;
			// PDF 파일명(결과)
			sPdfResultFilePath = EFORM_PATH_BASIC+"using/"+company_id+"/"+ua_id+"/"+uuid+"/Merge/Tmp/" + docid + ".pdf";
			String sTmpFolderPath = EFORM_PATH_BASIC+"using/"+company_id+"/"+ua_id+"/"+uuid+"/Merge/Tmp/";
			if (!isWithinFolder(EFORM_PATH_BASIC+"using/", sTmpFolderPath)
					|| !isWithinFolder(sTmpFolderPath, sPdfResultFilePath)) {
				throw new IllegalArgumentException("Invalid result path: " + sPdfResultFilePath);
			}
			JC1FileUtil.makeFolder( EFORM_PATH_BASIC+"using/"+company_id+"/"+ua_id+"/"+uuid+"/Merge/Tmp/");
			
			//갈 마진
			float fmarginLeft = 0;
			float fmarginRight = 0;
			float fmarginTop = 0;
			float fmarginBottom = 0;
			  
			//PDF에 MARGIN 설정
			EformDocument eformdoc = new EformDocument();
			eformdoc.setMarginLeft(fmarginLeft);
			eformdoc.setMarginRight(fmarginRight);
			eformdoc.setMarginTop(fmarginTop);
			eformdoc.setMarginBottom(fmarginBottom);
			boolean isSuccess = false;

			EformServerAPI svapi = new EformServerAPI();
			isSuccess = svapi.readPDFXMLwritePDF(sPdfOriginFilePath,sXmlFilePath,sPdfResultFilePath,eformdoc);
			
			System.out.print("# Result = [" + isSuccess + "]");

		}
		
	}
	
	/**
	 * <pre>
	 * <b>[설명]</b>
	 * PDF 파일 생성 Function using Java
	 * </pre>
	 * @param pdforiginpath
	 * @param seform
	 * @param pdfresultpath
	 */
	private void createPdfFile(String pdforiginpath, SmartEForm seform, String pdfresultpath) {
		createPdfFileInternal(pdforiginpath, seform, pdfresultpath);
	}

	/**
	 * 대상 경로가 기준 폴더 하위에 있는지 확인
	 */
	public static boolean isWithinFolder(String basePath, String targetPath) throws IOException {
		String sBase = new File(basePath).getCanonicalPath();
		String sTarget = new File(targetPath).getCanonicalPath();
		return sTarget.startsWith(sBase.endsWith(File.separator) ? sBase : sBase + File.separator);
	}

	/**
	 * 사용자 폴더의 파일이 서식 XML 인지 확인 (1001 의 결과 사본과 이전 Merge 의 파일은 서식이 아니다)
	 */
	public static boolean isFormXml(String path) {
		return path.endsWith(".xml") && !path.endsWith("_ESA.xml");
	}

	private void createPdfFileInternal(String pdforiginpath, SmartEForm seform, String pdfresultpath) {
		
		// 갈 마진
		float fmarginLeft = 0;
		float fmarginRight = 0;
		float fmarginTop = 0;
		float fmarginBottom = 0;

		// PDF에 MARGIN 설정
		EformDocument eformdoc = new EformDocument();
		eformdoc.setMarginLeft(fmarginLeft);
		eformdoc.setMarginRight(fmarginRight);
		eformdoc.setMarginTop(fmarginTop);
		eformdoc.setMarginBottom(fmarginBottom);

		new EformPDF(pdforiginpath, seform, pdfresultpath, eformdoc);
	}
}
