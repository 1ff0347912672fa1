package kr.co.quamelia.eform.pdf.cli;

import java.util.HashMap;
import java.util.Map;

import kr.co.quamelia.eform.pdf.EformServerAPI;
import kr.co.quamelia.eform.pdf.common.EformUtil;

/**
 * Converts every page of one PDF to images under resultPath/image_<num>/. Different numbers keep
 * separate runs out of the same folder.
 */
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
	
	/**
	 * Argument order differs from the command line: sType is the bit type and sDpi the DPI.
	 */
	public ImageConvert(int num, String sPdfPath, String sType, String sDpi, String sExtention, String sResultPath){
		iNum = num;
		sPdfPathInput = sPdfPath;			// PDF Path
		sTypeInput = sType;					// Image Type
		sDpiInput = sDpi;					// DPI
		sExtentionInput = sExtention;		// Extention
		sResultPathInput = sResultPath; 	// Save Path
		
		svapi = new EformServerAPI();		// API Constructor
	}
	
	/**
	 * PDF 를 페이지 이미지로 변환한다. 이미지는 &lt;결과 폴더&gt;/image_1/&lt;페이지&gt;.&lt;확장자&gt;
	 * 
	 * @param args PDF, 결과 폴더, 확장자(JPG, PNG, TIFF...), 이미지 비트 수(1, 8, 24...), DPI
	 */
	public static void main(String[] args) {
		// Five arguments are needed; with fewer only the usage line is printed.
		if (args.length < 5) {
			System.out.println("Usage: ImageConvert <pdf> <result folder> <extension> <bit type> <dpi>");
			return;
		}
		// run appends "image_1/" directly, so the folder must end with a slash.
		String sResultPath = args[1].endsWith("/") ? args[1] : args[1] + "/";
		// args[3] (bit type) and args[4] (DPI) come before args[2] (extension) to match the
		// constructor.
		new ImageConvert(1, args[0], args[3], args[4], args[2], sResultPath).run();
	}

	/**
	 * run changes sResultPathInput in place, so a second call on one instance nests another image_
	 * folder.
	 */
	@Override
	public void run() {
		// A non-numeric type or DPI throws and is caught here. Time and result are then skipped,
		// but the closing marker still prints.
		try{
			// 스레드별 하위 디렉토리(image_번호/) 적용
			sResultPathInput += new StringBuffer("image_").append(iNum).append("/").toString();
			
			// PDF 페이지 수
			iPage = EformUtil.getPDFPageCount(sPdfPathInput);
			
			// 페이지 및 파일명
			Map<String, String> pagefilenameMap = new HashMap<String, String>();
			
			// Page n maps to file name n, so page 3 is saved as 3.<extension>. Pages count from 1.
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
			
			// The elapsed time covers only the conversion call, not the page count.
			System.out.println(new StringBuffer("# Time = [").append(lEnd - lStart).append("]").toString());
			
			pagefilenameMap.clear();
			
			// print has no newline, so the marker at the end of run finishes this line.
			System.out.print(new StringBuffer("# Result = [").append(isSuccess).append("]").toString());
			
		}catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("==>>>>>>>>>>>>>>>>># Result");
	}

}
