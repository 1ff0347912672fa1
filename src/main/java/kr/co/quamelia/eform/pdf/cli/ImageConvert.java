package kr.co.quamelia.eform.pdf.cli;

import java.util.HashMap;
import java.util.Map;

import kr.co.quamelia.eform.pdf.EformServerAPI;
import kr.co.quamelia.eform.pdf.common.EformUtil;

public class ImageConvert implements Runnable {

	private int iNum = -1;
	private String sPdfPathInput = null;
	private String sTypeInput = null;
	private String sDpiInput = null;
	private String sExtentionInput = null;
	private String sResultPathInput = null;
	private String sBasicPath = null;
	
	// Image Parameter
	int iPage = -1;
	
	boolean isSuccess = false;
	long lStart = 0;
	long lEnd = 0;
	
	// API Object
	EformServerAPI svapi = null;
	
	public ImageConvert(int num, String sPdfPath, String sType, String sDpi, String sExtention, String sResultPath){
		iNum = num;
		sPdfPathInput = sPdfPath;			// PDF Path
		sTypeInput = sType;					// Image Type
		sDpiInput = sDpi;					// DPI
		sExtentionInput = sExtention;		// Extention
		sResultPathInput = sResultPath; 	// Save Path
		
		svapi = new EformServerAPI();		// API Constructor
	}
	
	@Override
	public void run() {
		try{
			// 스레드별 하위 디렉토리(image_번호/) 적용
			sResultPathInput += new StringBuffer("image_").append(iNum).append("/").toString();
			
			// PDF 페이지 수
			iPage = EformUtil.getPDFPageCount(sPdfPathInput);
			
			// 페이지 및 파일명
			Map<String, String> pagefilenameMap = new HashMap<String, String>();
			
			for(int i=1; i<=iPage; i++)
				pagefilenameMap.put(String.valueOf(i), String.valueOf(i));
			
			// PDF 변환처리에 따른 Time 측정 시작
			lStart = System.currentTimeMillis();
			
			////////////////////////////////////////////////////////////////////////////
			//
			// Image Convert API
			// convertPDFtoImage(String pdfpath, String savepath, String extension, int type, int dpi, Map<String, String> pagefilename)
			isSuccess = svapi.convertPDFtoImage(sPdfPathInput, sResultPathInput, sExtentionInput, Integer.parseInt(sTypeInput), Integer.parseInt(sDpiInput), pagefilenameMap);
			
			// PDF 변환처리에 따른 Time 측정 종료
			lEnd = System.currentTimeMillis();
			
			System.out.println(new StringBuffer("# Time = [").append(lEnd - lStart).append("]").toString());
			
			pagefilenameMap.clear();
			
			System.out.print(new StringBuffer("# Result = [").append(isSuccess).append("]").toString());
			
		}catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("==>>>>>>>>>>>>>>>>># Result");
	}

}
