package kr.co.quamelia.eform.pdf.common;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import kr.co.quamelia.eform.pdf.bean.Mask;
import kr.co.quamelia.eform.pdf.bean.MaskPosition;
import kr.co.quamelia.eform.pdf.bean.PdfIdInfo;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.pdf.jni.JNISmartEForm;
import kr.co.quamelia.eform.pdf.jni.entity.EformPageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.EngineImageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfPageImageInfo;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.BaseColor;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.Utilities;
import kr.co.quamelia.pdf.text.pdf.PdfReader;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import org.apache.xerces.impl.dv.util.Base64;

public class EformUtil {

    private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformUtil.class);

    public EformUtil() {
    }
    
	/**
	 * src에서 oldstr을 newstr로 대체
	 * @param src 원본 문자열
	 * @param oldstr 찾을 문자열
	 * @param newstr 바꿀 문자열
	 * @return 대체된 문자열
	 */
	public static String replace(String src, String oldstr, String newstr)
	{
		// A null src returns null. Matches are replaced left to right without overlap, so
		// replace("aaa", "aa", "b") gives "ba".
		if(src == null)
		{
			return null;
		}
	
		StringBuffer dest = new StringBuffer("");
	
		int len = oldstr.length();
		int srclen = src.length();
	
		int pos = 0;
		int oldpos = 0;
	
		while ((pos = src.indexOf(oldstr, oldpos)) >= 0)
		{
			dest.append(src.substring(oldpos, pos));
			dest.append(newstr);
			oldpos = pos + len;
		}
	
		if (oldpos < srclen)
		{
			dest.append(src.substring(oldpos, srclen));
		}
	
		return dest.toString();
	}

   	/**
   	 * 입력된 파일의 유효성을 check한다.
   	 * @param  filepath
   	 * @return 파일이 존재하고 크기가 0보다 크면 true
   	 */
   	public static boolean checkFile(String filepath) {
   		boolean bResult = false;
   		// Both a missing file and an empty file are logged and return false.
   		if ( JC1FileUtil.isFileExist(filepath) ) {
   			if ( new File(filepath).length() > 0) {
   				bResult = true;
   			} else {
   				bResult = false;
   				logger.error("The capacity of this file is 0.");
   			}
   		} else {
   			bResult = false;
   			logger.error("The file does not exist in the path(" + filepath + ")");
   		}		
   		return bResult;
   	}
   	
   	/**
     * 프린트 여부와 복사 여부로 PDF 문서의 권한 값을 구합니다. 
     * @param print 프린트 권한 설정
     * @param copy 복사 권한 설정
     * @return 설정된 권한 비트의 보수 값
     */
    public static int setPdfPermissions(boolean print, boolean copy) {
    	int iResult = 0;
    	int iPrint = 0;
    	int iCopy = 0;

    	try {
            // 2052 is 2048 | 4, so two bits are set together for print.
            iPrint = (print) ? 2052 : 0;
            iCopy = (copy) ? 16 : 0;
            // The result is the bitwise complement, so a set bit means a permission that was NOT
            // requested. Print alone gives ~2052 = -2053, copy alone gives ~16 = -17, and neither
            // gives ~0 = -1.
            iResult  = ~(iPrint | iCopy);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	
        return  iResult;
    }
	
    /**
     * 확장자를 인자로 받아 해당 mime type을 return
     * @param extension mpg | mpeg | avi | mp4
     * @return
     */
    public static String getMimeType( String extension )
    {
    	String sResult = null;
    	String sLowerExtension = null;
    	sLowerExtension = extension.toLowerCase();
    	
    	// avi and every other unmatched extension fall back to video/mpeg. A null extension
    	// throws.
    	sResult = "video/mpeg"; // default
    	if( sLowerExtension.equals("mpg") || sLowerExtension.equals("mpeg")) {
    		sResult = "video/mpeg";
    	} else if ( sLowerExtension.equals("mp4") ) {
    		sResult = "video/mp4";
    	}

    	return sResult;
    }
    
    /**
	 * height 와 page 정보를 가지고 PDF상에서 TOP, Y을 구한다.
	 * @param height float 페이지 그림 높이
	 * @param page page 정보
	 * @return String Y
	 */
	public static String manualY(float height, int page) {
		String sResult = null;
		int MARGIN = 5;
		// Pages are stacked with a 5-unit gap above each one. For height 100.4 on page 3, the
		// height rounds to 100 and Y = (100 + 5) * 2 + 5 = 215. Page 1 always yields "5".
		sResult = convertFromIntToString(((convertFromFloatToInt(height) + MARGIN)* (page-1))+ MARGIN);

		return sResult;
	}
    
    /**
     * PDF 페이지 이미지를 Base64 인코딩 문자열로 구한다.
     * @param docno 문서 번호
     * @param org_pdf_path 원본 PDF 경로
     * @param int_new_page_no 페이지 번호
     * @param dpi 이미지 해상도
     * @return 줄바꿈이 제거된 인코딩 이미지 문자열
     */
    public static String getData(String docno, String org_pdf_path, int int_new_page_no, int dpi) {
    	String encodedImage = "";
		// With the image server enabled, the page number is sent as a string. Otherwise the engine
		// renders the page locally.
		if( EformPropertyList.bImageServerUse )
		{
			HttpGate http = new HttpGate();
			EngineImageInfo eii = http.GetImageInfo(org_pdf_path, int_new_page_no+"", dpi );
			encodedImage = eii.getEncodedImage(); 
			encodedImage = encodedImage.replace(System.getProperty("line.separator"), "");
		} else {
			JNISmartEForm jni = new JNISmartEForm();
			JPdfFileInfo jpfi = jni.J_LoadFile(org_pdf_path, kr.co.quamelia.eform.system.common.EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
			// These calls pause the thread between steps according to CPU_LEVEL.
			setCpuPerformance(EformPropertyList.CPU_LEVEL);
			
	    	// A file that reports no pages returns "".
	    	if ( jpfi.getnPageCount() > 0 ) {
	    		jpfi.setfResolution( dpi );
	    		JPdfPageImageInfo jppi = jni.J_PageImage(jpfi, int_new_page_no);
	    		EformPageInfo ePageInfo = new EformPageInfo(jppi);
	    		encodedImage = ePageInfo.getEncodeImageString();
	    		setCpuPerformance(EformPropertyList.CPU_LEVEL);
	    		
				encodedImage = encodedImage.replace(System.getProperty("line.separator"), "");
				setCpuPerformance(EformPropertyList.CPU_LEVEL);
	    	}
	    	// The loaded file is released after its page image has been taken.
	    	jni.J_ReleaseFile(jpfi);
		}
		
		return encodedImage;
    }
    
    /**
     * PDF List 구하기
     * 
     * @param root
     * @return
     */
    public static ArrayList<String> getPdfList(String root)
	{
		ArrayList<String> alPdflist = new ArrayList<String>();
		String sPathSendXml = "";
        
    	File dirF = new File(root);
    	String[] flist = dirF.list();
    	int len = 0;
    	// A root that is not a readable directory gives an empty list.
    	if ( flist != null ) len = flist.length;
    	System.out.println("## 폴더내 파일갯수(File count in Root folder) = ["+len+"]");
    	for ( int i = 0; i < len; i ++ ) {
    		// The extension is matched without regard to case, and each path is joined to root
    		// with "/".
    		if ( "pdf".equalsIgnoreCase(JC1FileUtil.getFileExtention(flist[i])) ) {
    			sPathSendXml = root + "/" + flist[i];
    			System.out.println("flist["+i+"] = ["+flist[i]+"], sPathSendXml = ["+sPathSendXml+"]");
    			alPdflist.add(sPathSendXml);
    		}
    	}
        
        return alPdflist;
	}
    
	/**
	 * float형 소수점을 반올림하여 int형으로 변경하여 return.
	 * @param fFloat
	 */
	public static int convertRoundFloatToInt(float fFloat) {
		// Math.round rounds half up: 2.5 gives 3, -2.5 gives -2 and NaN gives 0.
		return(Math.round(fFloat));
	}
    
	/**
	 * 투명(흰색)이미지 인지 체크하는 로직
	 * @param image BufferedImage 투명여부를 체크할 이미지객체
	 * @return boolean 이미지의 모든픽셀이 흰색(-1)일경우 true, 그렇지않을경우 false
	 */
	public static boolean isTransparencyImage( BufferedImage image ) {
		// The result is true only when every pixel's ARGB value is -1, which is opaque white. It
		// stays false once any other pixel is found, and an image with no pixels returns true.
		boolean bResult = true;
		int w = image.getWidth();
		int h = image.getHeight();

		boolean isOk = false;
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int pixel = image.getRGB(j, i);
				isOk = printPixelARGB(pixel);
				if( !isOk ) {
					bResult = false;
					break;
				}
			}
		}

		return bResult;
	}

	/**
	 * 투명픽셀인지 체크한다. 흰색일경우 true, 그렇지않을경우 false 
	 * @param pixel int 색상 rgba int 값
	 * @return boolean 투명픽셀 여부
	 */
	private static boolean printPixelARGB(int pixel) {
		boolean bResult = false;
		
		if ( pixel == -1) {
			bResult = true;
		} 

		return bResult;
	}

	/**
	 * convertHexToRGBForFontColor
	 * @param str RRGGBBAA 형식의 16진수 색상 문자열
	 * @return 색상, 투명(FF)이거나 형식이 맞지 않으면 null
	 */
	public static BaseColor convertHexToRGBForFontColor( String str )
	{
		BaseColor bcResult = null;
		int alpha = -1;
		String sInput = str.toUpperCase();
		// Alpha is in the last two characters here. "FF" returns null, "00" builds the colour from
		// the first six, and any other alpha or any length other than 8 also returns null. For
		// example, "ff000000" gives (255, 0, 0).
		if ( sInput.length() == 8 ) {
			// java and C# font color diff.
			if ( sInput.substring(6, 8).equals("FF") ) {
				bcResult = null;
			} else if ( sInput.substring(6, 8).equals("00") ) {
				int a = giveDec(sInput.substring(0, 1));
				int b = giveDec(sInput.substring(1, 2));
				int c = giveDec(sInput.substring(2, 3));
				int d = giveDec(sInput.substring(3, 4));
				int e = giveDec(sInput.substring(4, 5));
				int f = giveDec(sInput.substring(5, 6));
				int g = giveDec(sInput.substring(6, 7));
				int h = giveDec(sInput.substring(7, 8));
	
				int x=(a*16)+b;
				int y=(c*16)+d;
				int z=(e*16)+f;
				alpha=(g*16)+h;
				bcResult = new BaseColor(x, y, z);
			}
		}
		
		return bcResult;
	}

	/**
	 * convertHexToRGB
	 * @param str 16진수 색상 문자열(6자리 또는 8자리)
	 * @return 색상, 투명이거나 형식이 맞지 않으면 null
	 */
	public static BaseColor convertHexToRGB( String str )
	{
		BaseColor bcResult = null;
		int alpha = -1;
		String sInput = str.toUpperCase();
		if ( sInput.length() == 6 ) {	// normal "FFFFFF"
			int a = giveDec(sInput.substring(0, 1));
			int b = giveDec(sInput.substring(1, 2));
			int c = giveDec(sInput.substring(2, 3));
			int d = giveDec(sInput.substring(3, 4));
			int e = giveDec(sInput.substring(4, 5));
			int f = giveDec(sInput.substring(5, 6));
	
			int x=(a*16)+b;
			int y=(c*16)+d;
			int z=(e*16)+f;
			bcResult = new BaseColor(x, y, z);
		} else if ( sInput.length() == 8 ) {	// java and C# font color diff.
			if ( sInput.substring(0, 2).equals("FF") ) {	// FFFFFFFF = no color
				bcResult = null;
			} else if ( sInput.substring(0, 2).equals("00") ) {
				int a = giveDec(sInput.substring(0, 1));
				int b = giveDec(sInput.substring(1, 2));
				int c = giveDec(sInput.substring(2, 3));
				int d = giveDec(sInput.substring(3, 4));
				int e = giveDec(sInput.substring(4, 5));
				int f = giveDec(sInput.substring(5, 6));
				int g = giveDec(sInput.substring(6, 7));
				int h = giveDec(sInput.substring(7, 8));
	
				int x=(a*16)+b;
				int y=(c*16)+d;
				int z=(e*16)+f;
				alpha=(g*16)+h;
				bcResult = new BaseColor(x, y, z);
			}
		}
		
		return bcResult;
	}
	
	/**
	 * giveDec
	 * 16진수 한 자리를 10진수 값으로 변환한다.
	 */
	private static int giveDec(String hex)
	{
		int iResult = 0;
		// Expects exactly one upper-case character. Digits go through Integer.parseInt, so any
		// other character throws NumberFormatException to the caller.
		if (hex.equals("A"))
			iResult = 10;
		else if (hex.equals("B"))
			iResult = 11;
		else if (hex.equals("C"))
			iResult = 12;
		else if (hex.equals("D"))
			iResult = 13;
		else if (hex.equals("E"))
			iResult = 14;
		else if (hex.equals("F"))
			iResult = 15; 
		else
			iResult = Integer.parseInt(hex);
		return iResult;
	}

	/* XML Functions */
	/**
	 * FontStyle 을 구한다.
	 */
	public static int convertFontStyle( String str )
	{
		// Unmatched styles give 0, the same as Regular. A null str throws.
		int iResult = 0;
		if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[0]) ) { 		// FontStyleRegular
			iResult = 0;
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[1]) ) { 	// FontStyleBold
			iResult = 1;
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[2]) ) { 	// FontStyleItalic
			iResult = 2;
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_FONTSTYLE_LIST[3]) ) { 	// FontStyleUnderline
			iResult = 3;
		}
		return iResult;
	}
	
	/**
	 * object ID의 TYPE을 변경한다.
	 */
	public static String convertFieldType( String str )
	{
		// Unmatched type codes give null.
		String sResult = null;
		if ( str.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[1]) ) { // L:Label
			sResult = EformDefine.XML_TAG_TYPE_LIST[2];
		} else if ( str.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[2]) ) { // T:TextBox
			sResult = EformDefine.XML_TAG_TYPE_LIST[1];
		} else if ( str.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[0]) ) { // I:Image
			sResult = EformDefine.XML_TAG_TYPE_LIST[3];
		} else if ( str.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[3]) ) { // R:Rectangle
			sResult = EformDefine.XML_TAG_TYPE_LIST[5];
		} else if ( str.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[4]) ) { // C:Circle
			sResult = EformDefine.XML_TAG_TYPE_LIST[0];
		} else if ( str.equals(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[5]) ) { // U:JLine
			sResult = EformDefine.XML_TAG_TYPE_LIST[6];
		}
		
		return sResult;
	}
	
	/**
	 * lineStyle 을 구한다.
	 */
	public static int convertLineStyle( String str )
	{
		// Solid, Dash and DashDotDot all yield 0, and unmatched values do too. Only DashDot (2)
		// and Dot (4) are distinct.
		int nResuult = 0;
		if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[0]) ) { 		// lineStyle_Solid
			nResuult = 0;
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[1]) ) { 	// lineStyle_Dash
			nResuult = 0;
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[2]) ) { 	// lineStyle_DashDot
			nResuult = 2;
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[3]) ) { 	// lineStyle_DashDotDot
			nResuult = 0;
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINESTYLE_LIST[4]) ) { 	// lineStyle_Dot
			nResuult = 4;
		}
		return nResuult;
	}
	
	/**
	 * lineThickness 을 구한다.
	 */
	public static float convertLineThickness( String str )
	{
		float fResuult = 0.0f;
		if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[0]) ) { 		// lineThin
			fResuult = EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST_FLOAT[0];
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[1]) ) { 	// lineNormal
			fResuult = EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST_FLOAT[1];
		} else if ( str.equals(EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST[2]) ) { 	// lineThick
			fResuult = EformDefine.XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST_FLOAT[2];
		}
		return fResuult;
	}
	
	/**
	 * ButtonStyle 을 구한다.
	 */
	public static int convertButtonStyle( String str )
	{
		// Unmatched styles give 0.
		int iResult = 0;
		if ( str.equals(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[0]) ) { 		// Arrow
			iResult = 1;
		} else if ( str.equals(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[1]) ) { 	// Next
			iResult = 2;
		} else if ( str.equals(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[2]) ) { 	// Push
			iResult = 3;
		} else if ( str.equals(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[3]) ) { 	// Reset
			iResult = 4;
		} else if ( str.equals(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[4]) ) { 	// Symbol
			iResult = 5;
		} else if ( str.equals(EformDefine.XML_TAG_OPTION_BUTTONSTYLE_LIST[5]) ) { 	// Unlimited
			iResult = 6;
		}
		return iResult;
	}
	
	/**
	 * Align Element 을 구한다.
	 */
	public static int convertAlignElement( String str )
	{
		// Unmatched values give 0, the same as Left.
		int iResult = 0;
		if ( str.equals(EformDefine.XML_TAG_OPTION_ALIGN_LIST[0]) ) { 		// Align_Left
			iResult = 0;
		} else if ( str.equals(EformDefine.XML_TAG_OPTION_ALIGN_LIST[1]) ) { 	// Align_Center
			iResult = 1;
		} else if ( str.equals(EformDefine.XML_TAG_OPTION_ALIGN_LIST[2]) ) { 	// Align_Right
			iResult = 2;
		}
		return iResult;
	}

	/**
	 * value 값을 boolean 으로 변경한다.
	 */
	public static boolean convertValueToBoolean( String str )
	{
		boolean bResult = false;
		// The comparison ignores case. Anything other than true or false, in any case, gives
		// false.
		if ( str.toUpperCase().equals("True".toUpperCase()) ) {		// True
			bResult = true;
		} else if ( str.toUpperCase().equals("False".toUpperCase()) ) {	// False
			bResult = false;
		}
		
		return bResult;
	}
	
	/**
	 * the stream to read.
	 * @param input UTF-8로 읽을 스트림
	 * @return 줄바꿈 없이 이어붙인 문자열
	 */
	public static String readInputStream(final InputStream input) throws IOException {
		// Line terminators are dropped and lines are joined directly, so "a\nb" becomes "ab". The
		// stream is not closed here.
		String sResult = "";
		InputStreamReader in = null;
		in = new InputStreamReader(input, "utf-8");
		BufferedReader br = new BufferedReader(in);
		String strLine;

		while ((strLine = br.readLine()) != null) {
			sResult = sResult.concat(strLine);
		}
		
		return sResult;
	}
	
	/**
	 * Check 값을 boolean 으로 변경한다.
	 */
	public static boolean convertCheckToBoolean( String str )
	{
		boolean bResult = false;
		// Only an exact "Y" is true; "y" is false.
		if ( str.equals("Y") ) {		// True
			bResult = true;
		} else	{	// False
			bResult = false;
		}
		
		return bResult;
	}
	
	/**
	 * Level 값을 셋팅한다.
	 */
	public static String convertLevelToOneInt( String level )
	{
		String sResult = null;
		// Drops leading zeros, so "03" becomes "3". Non-numeric input throws.
		sResult = String.valueOf(Integer.parseInt(level));
		return sResult;
	}
	
	/**
	 * Field ID를 앞자리를 분리한다.
	 */
	public static String splitStringFront( String str )
	{
		// Requires at least 2 characters.
		return str.substring(0, 2);
	}
	
	/**
	 * Field ID를 뒷자리를 분리한다.
	 */
	public static int splitStringRear( String str )
	{
		// Characters 2 and 3 must be digits, and str needs at least 4 characters.
		return Integer.parseInt(str.substring(2, 4));
	}
	
	/**
	 * pixel을 point 형태로 변경한다.
	 * @param fpixel 96dpi(pixel)값
	 * @return point단위의 pixel값이 반환됩니다.
	 */
	public static float convertPixelToPoints(float fpixel) {
		// 0.35277778 is 25.4 / 72, so the trip through millimetres returns about the input. 210
		// becomes about 74.08 mm, which becomes about 210 points.
		return Utilities.millimetersToPoints(convertPixelToMillimeter(fpixel));
	}
	
	/**
	 * Point형 단위를 pixel형태로 변경한다.
	 * @param fpoint 72dpi(point)값
	 * @return pixel형태의 pixel값이 반환됩니다.
	 */
	public static float convertPointToPixel(float fpoint) {
		// For example, 72 becomes 96 and 36 becomes 48.
		return fpoint * 96 / 72;
	}
	
	/**
	 * Point형 단위를 pixel형태로 변경한다. - Reverse Method(역방향)
	 * @param fpixel 96dpi(pixel)값
	 * @return point형태의 값이 반환됩니다.
	 */
	public static float convertPointToPixelReverse(float fpixel) {
		// For example, 96 becomes 72.
		return fpixel * 72 / 96;
	}
	
	/**
	 * pixel을 mm 형태로 변경한다.
	 * @param fpixel 96dpi(pixel)값
	 * @return mm단위의 pixel값이 반환됩니다.
	 */
	public static float convertPixelToMillimeter(float fpixel) {
		return (fpixel * 0.35277778f );
	}
	
	/**
	 * String형 값을 int형 값으로 형변환한다.
	 * @param str String, int형으로 변환할 String형식의 데이터
	 * @return int
	 */
	public static int convertFromStringToInt(String str) {
		int iResult = 0;
		iResult = Integer.parseInt(str);
		return iResult;
	}
	
	/**
	 * String형 값을 float형 값으로 형변환한다.
	 * @param str String, float형으로 변환할 String형식의 데이터
	 * @return float
	 */
	public static float convertFromStringToFloat(String str) {
		float fResult = 0.0f;
		fResult = Float.parseFloat(str);
		return fResult;
	}
	
	/**
	 * int형 값을 float형 값으로 형변환한다.
	 * @param integer float형으로 변환한 int형식의 데이터
	 * @return float
	 */
	public static float convertFromIntToFloat(int integer) {
		float fResult = 0.0f;
		// Going through the string form gives the same value as casting the int to float.
		fResult = convertFromStringToFloat(convertFromIntToString(integer));
		return fResult;
	}
	
	/**
	 * int형 값을 String형 값으로 형변환한다.
	 * @param integer String형으로 변환한 int형식의 데이터
	 * @return String
	 */
	public static String convertFromIntToString(int integer) {
		String sResult = null;
		sResult = String.valueOf(integer);
		return sResult;
	}
	
	/**
	 * float형 데이터를 반올림하여 String형으로 형변환한다.
	 * @param f 변환할 float형식의 데이터
	 * @return String
	 */
	public static String convertFromFloatToString(float f) {
		String sResult = null;
		int iResult = -1;
		iResult = convertRoundFloatToInt(f);
		sResult = String.valueOf(iResult);
		return sResult;
	}
	
	/**
	 * float형 값을 반올림하여 int형으로 형변환한다.
	 * @param f 변환할 float형식의 데이터
	 * @return int
	 */
	public static int convertFromFloatToInt(float f) {
		int iResult = -1;
		iResult = convertRoundFloatToInt(f);
		return iResult;
	}
	
	/**
	 * [New ver] pdf object ID를 parsing하여 PdfIdInfo class형태로 return한다.
	 * @param id pdf object ID
	 * @return PdfIdInfo pdf object ID로 부터 parsing 된 value를 담고 있는 class
	 */
	public static PdfIdInfo splitPdfIdNew( String id ) {
		PdfIdInfo info = null;
		String sType = "";
		String sSplit1 = "";
		String sPage = "";
		String sIndex = "";
		String sMust = "";
		String sGroup = "";
		String sLevel = "";
		
		String[] arStr = splitString(id, "_");
		
		// Exactly five underscore-separated parts are required, otherwise the result is null. A
		// null or empty id makes splitString return null, which throws here.
		if ( arStr.length == 5 ) {
			// Every pass assigns the same values, so the result equals a single pass.
			for ( int i = 0 ; i < arStr.length ; i ++ ) {
				sType = arStr[0];
				sSplit1 = arStr[1];
				// The second part must be 5 characters long: 2 for the page and 3 for the index.
				// Any other length leaves page and index empty. For "T_01002_Y_G1_1" this gives
				// page "01", index "002" and id "T_01002".
				if ( sSplit1.length() == 5 ) {
					sPage = sSplit1.substring(0, 2);
					sIndex = sSplit1.substring(2, 5);
				}
				sMust = arStr[2];
				sGroup = arStr[3];
				sLevel = arStr[4];
	
				info = new PdfIdInfo();
				info.setType(sType);
				info.setPage(sPage);
				info.setIndex(sIndex);
				info.setMust(sMust);
				info.setGroup(sGroup);
				// The level part is stored through setPage2.
				info.setPage2(sLevel);
				// 전체 비교할 문자열
				info.setIdfull(sType + "_" + sPage + sIndex + "_" + sMust + "_" + sGroup + "_" + sLevel);
				info.setId(sType + "_" + sPage + sIndex);
			}
		}
		
		return info;
	}
	
	/**
	 * OLD ver - pdf object ID를 parsing하여 PdfIdInfo class형태로 return한다.
	 * @param id pdf object ID
	 * @return PdfIdInfo pdf object ID로 부터 parsing 된 value를 담고 있는 class
	 */
	public static PdfIdInfo splitPdfId( String id ) {
		PdfIdInfo info = null;
		String[] arStr = splitString(id, "_");
		String sType = "";
		String sPage = "";
		String sGroup = "";
		String sMust = "";
		String sPage2 = "";
		String sIndex = "";
		String sSplit1 = "";
		String sSplit2 = "";

		// At least four parts are required, and parts 1 and 3 must have 5 or more characters,
		// otherwise an exception is thrown. For "T_01005_Y_02003" this gives page "01", group
		// "005", page2 "02", index "003" and id "T_01003".
		sType = arStr[0];
		sSplit1 = arStr[1];
		sMust = arStr[2];
		sSplit2 = arStr[3];

		sPage = sSplit1.substring(0, 2);
		sGroup = sSplit1.substring(2, 5);		
		sPage2 = sSplit2.substring(0, 2);
		sIndex = sSplit2.substring(2, 5);

		info = new PdfIdInfo ();		
		info.setType(sType);
		info.setPage(sPage);
		info.setGroup(sGroup);
		info.setMust(sMust);
		info.setPage2(sPage2);
		info.setIndex(sIndex);		
		// 전체 비교할 문자열
		info.setIdfull(sType + "_" + sPage + sGroup + "_" + sMust + "_" + sPage2 + sIndex);
		info.setId(sType + "_" + sPage + sIndex);
		
		return info;
	}
	
	/**
	 * String 값을 token으로 분리하여 배열 형태로 반환한다.
	 * @param pStr
	 * @param pDelim
	 * @return 분리된 token 배열, 입력이 비어 있으면 null
	 */
	public static String[] splitString(String pStr, String pDelim) {
		if (pStr == null || pStr.length() == 0 || pDelim == null || pDelim.length() == 0) {
			return null;
		}
		
		// temp ArrayList to store. 
		ArrayList<String> tokens = new ArrayList<String>();

		int idx = -1;
		int lastIndex = 0;
		idx = pStr.indexOf(pDelim);
		while(idx >=0 ){
			// add to tokens 
			tokens.add(pStr.substring(lastIndex, idx));
			lastIndex = idx + pDelim.length();
			idx = pStr.indexOf(pDelim, lastIndex);
		}
			
		// Empty tokens are kept. "a__b" gives ["a", "", "b"], a trailing delimiter gives a
		// trailing "", and text without the delimiter gives a single-element array.
		tokens.add(pStr.substring(lastIndex));
		
		// convert tokens to String[] 
		return tokens.toArray(new String[tokens.size()]);
	}
	
	/**
	 * SVG XML Data를 체크한다.
	 * @param svg SVG XML Data String
	 * @return boolean True | False
	 */
	public static boolean checkSVGData( String svg )
	{
		boolean bResult = true;
		Document doc = null;
		EformParser parser = null;
		NodeList nodelistRoot = null;
		Node nodePolyline = null;
		NamedNodeMap nnmNodeAttrs = null;
		String []stroke = null;

		try {
			parser = new EformParser();

			doc = parser.getDocument(svg);
			nodelistRoot = doc.getDocumentElement().getChildNodes();
			
			/** 1. <svg> tag 에 붙는 속성 체크 */
			nnmNodeAttrs = doc.getDocumentElement().getAttributes();
			if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[0]) == null ) {	// width
				System.out.println("# Checking input data...There is no '"+EformDefine.SVG_TAG_ATTRIBUTES[0]+"' in <svg> tag ");
				bResult = false;
				return bResult;
			}
			if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[1]) == null ) {	// height
				System.out.println("# Checking input data...There is no '"+EformDefine.SVG_TAG_ATTRIBUTES[1]+"' in <svg> tag ");
				bResult = false;
				return bResult;
			}
			
			// Only direct children of <svg> named polyline are checked. A root with no polylines
			// passes as long as width and height are present.
			for ( int h = 0; h < nodelistRoot.getLength(); h++ ) {
				nodePolyline = nodelistRoot.item(h);
				if ( nodePolyline.getNodeName().equals("polyline") ) {
					nnmNodeAttrs = nodePolyline.getAttributes();
					
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[2]) == null ) {	// fill="none"
						System.out.println("# Checking input data...["+h+"] There is no '"+EformDefine.SVG_TAG_ATTRIBUTES[2]+"' in <polyline> tag ");
						bResult = false;
						return bResult;
					}
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[3]) == null ) {	// stroke-linejoin="round"
						System.out.println("# Checking input data...["+h+"] There is no '"+EformDefine.SVG_TAG_ATTRIBUTES[3]+"' in <polyline> tag ");
						bResult = false;
						return bResult;
					}
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[4]) == null ) {	// stroke-width="8"
						System.out.println("# Checking input data...["+h+"] There is no '"+EformDefine.SVG_TAG_ATTRIBUTES[4]+"' in <polyline> tag ");
						bResult = false;
						return bResult;
					}
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[5]) == null ) {	// stroke="rgb(0,0,0,0.2)"
						System.out.println("# Checking input data...["+h+"] There is no '"+EformDefine.SVG_TAG_ATTRIBUTES[5]+"' in <polyline> tag ");
						bResult = false;
						return bResult;
					}
					// A stroke that does not start with "rgb" makes splitStringStroke return null.
					// The length check then throws, and the catch returns false.
					stroke = splitStringStroke(nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[5]).getNodeValue());
					if ( stroke.length != 4 ) {	// stroke="rgb(0,0,0,0.2)"
						System.out.println("# Checking input data...["+h+"] There is '"+nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[5]).getNodeValue()+"' not the same type of 'rgb(0,0,0,0.2)' in <polyline> tag ");
						bResult = false;
						return bResult;
					}
					bResult = true;
				}
			}
		} catch (Exception e) {
			bResult = false;
			e.printStackTrace();
		}
		return bResult;
	}
	
	
	/**
	 * Stroke String rgb(0,0,0,0.2)값을 token으로 분리하여 배열 형태로 반환한다.
	 * @param pStr
	 * @return 분리된 token 배열, rgb 형식이 아니면 null
	 */
	public static String[] splitStringStroke(String pStr) {
		String[] alResult = null;
		String str = null;
		int iStart;
		int iEnd;
		
		if ( pStr == null || pStr.length() == 0 ) {
			return null;
		}
		if ( !pStr.toLowerCase().startsWith("rgb") ) {
			return null;
		}
		
		// Takes the text between the first "(" and the last ")". For example, "rgb(0,0,0,0.2)"
		// gives ["0", "0", "0", "0.2"].
		iStart = pStr.indexOf("(");
		iEnd = pStr.lastIndexOf(")");
		str = pStr.substring(iStart+1, iEnd);
		alResult = splitString( str, ",");
		
		return alResult;
	}
	
	/**
	 * String Type으로 encode된 image data
	 * @param image BufferedImage 이미지 String으로 변경하고자 하는 이미지객체
	 * @param type String 타입별 인코딩을 위해 필요한 이미지 파일의 확장자, png
	 * @return String 타입으로 encode 된 image data
	 */
	public static String encodeToString(BufferedImage image, String type) {
	     String imageString = null;
	     ByteArrayOutputStream bos = new ByteArrayOutputStream();

	     try {
	          ImageIO.write(image, type, bos);
	          byte[] imageBytes = bos.toByteArray();

	          // On IOException the method returns null.
	          imageString = Base64.encode(imageBytes);

	          bos.close();
	     } catch (IOException e) {
	          e.printStackTrace();
	     }
	     return imageString;
	}
	
	/**
	 * String Type Encoded image를 BufferedImage 형태로 변경한다.
     * @param imageString 이미지 String data
	 * @return 이미지객체
	 */
	public static BufferedImage decodeToImage(String imageString) {
	     BufferedImage image = null;
	     byte[] imageByte;
	     try {
		      imageByte = Base64.decode(imageString);
		      ByteArrayInputStream bis = new ByteArrayInputStream(imageByte);
		      // ImageIO.read returns null when no reader recognises the bytes. Decoding errors are
		      // caught, and null is returned in that case too.
		      image = ImageIO.read(bis);
		      bis.close();
	     } catch (Exception e) {
	          e.printStackTrace();
	     }
	     return image;
	}
	
	/**
	 * EForm Object XML의  Mask Tag Value를 parsing한다.
	 */
	public static Mask splitMask( String str )
	{
		Mask mkResult = null;

		String[] alStr = null;

		if (str != null && !str.equals("") && str.length() > 1 ) {
			mkResult = new Mask();
			
			// The first character is the mask shape, and the {index:count} groups follow it. For
			// example, "*{3:4}{9:2}" gives shape "*" with positions (3, 4) and (9, 2).
			mkResult.setShape(str.substring(0, 1));
			
			String sEachStr = "";
			String[] alValue = null;
			MaskPosition mkPosition = null;
			
			alStr = splitString(str, "{", "}");
			
			for ( int i = 0 ; i < alStr.length ; i ++ ) {
				sEachStr = alStr[i].toString();
				// Drops the surrounding braces before splitting on ':'. Each group needs two
				// numeric fields, or the parse throws.
				sEachStr = sEachStr.substring(1, sEachStr.length()-1);
				alValue = splitString(sEachStr, ":");
				
				if ( alValue != null ) {
					mkPosition = new MaskPosition();
					mkPosition.setIndex(convertFromStringToInt(alValue[0]));
					mkPosition.setCount(convertFromStringToInt(alValue[1]));
					mkResult.setMaskPosition(mkPosition);
				}
			}
		}
		return mkResult;
	}
	
	// pStart부터 pEnd까지(양 끝 포함)의 구간들을 잘라 배열로 반환한다.
	private static String[] splitString(String pStr, String pStart, String pEnd) {
		if (pStr == null || pStr.length() == 0 || pStart == null || pStart.length() == 0 || pEnd == null || pEnd.length() == 0) {
			return null;
		}
		
		// temp ArrayList to store. 
		ArrayList<String> tokens = new ArrayList<String>();

		int idx = -1;
		int lastIndex = 0;
		// Only the first token starts at pStart; each later token starts right after the previous
		// pEnd. So "*{3:4}{9:2}" gives "{3:4}" and "{9:2}", and any text between groups becomes
		// part of the next token.
		lastIndex = pStr.indexOf(pStart);
		idx = pStr.indexOf(pEnd);
		while(idx >=0 ){
			// add to tokens
			tokens.add(pStr.substring(lastIndex, idx+1));
			lastIndex = idx + pEnd.length();
			idx = pStr.indexOf(pEnd, lastIndex);
		}
		
		// convert tokens to String[] 
		return tokens.toArray(new String[tokens.size()]);
	}
	
	/**
	 * EForm Object XML의  HSEFPC Tag Value를 parsing한다.
	 */
	public static String splitHSEFPC( String sStr )
	{
		String sResult = null;

		String[] alStr = null;

		if (sStr != null && !sStr.equals("") && sStr.length() > 1 ) {
			// Only text with exactly one colon yields a value. "A:" also returns null, because
			// String.split drops the trailing empty part.
			alStr = sStr.split(":");
			if ( alStr.length == 2 ) {
				sResult = alStr[1];
			}
		}
		return sResult;
	}
	
	/**
	 * 문자열의 iStart 위치부터 iEnd개의 문자를 shape로 가린다.
	 * @param sStr 원본 문자열
	 * @param shape 가림 문자열
	 * @param iStart 시작 위치
	 * @param iEnd 가릴 문자 개수
	 * @return 가려진 문자열
	 */
	public static String maskNumber(String sStr, String shape, int iStart, int iEnd) {
		final StringBuilder masked = new StringBuilder();
		
	    for (int i = 0; i < sStr.length(); i++) {
	        char c = sStr.charAt(i);

	        // iEnd is a count, not an end index. For example, ("1234567890", "*", 2, 4) gives
	        // "12****7890". A multi-character shape makes the result longer than the input.
	        if ( i >= iStart && i <= ((iStart + iEnd) -1) ) {
	        	masked.append(shape);
	        } else {
	        	masked.append(c);
	        }
	    }
	    
	    return masked.toString();
	}
	
	/**
	 * x, y, w, h 중 적은 값에 맞춘 정사각형 영역을 가운데 정렬하여 구한다.
	 */
	public static Rectangle convertSquareCenter(float x, float y, float x_length, float y_length) {
		Rectangle rtResult = null;
		
		// The longer side is shrunk to the shorter one and the square is centred along it. For (0,
		// 0, 100, 60), x moves to 20 and the rectangle becomes (20, 0, 80, 60).
		if ( x_length > y_length ) { // x is bigger than y.
			x += ((x_length - y_length) / 2) ;
			x_length = y_length;
		} else if ( x_length < y_length ) {
			y += ((y_length - x_length) / 2) ;
			y_length = x_length;
		}
		
		rtResult = new Rectangle(x, y, x+x_length, y+y_length);
		
		return rtResult;
	}
	
	/**
	 * 원본 파일의 XML data를 분석하여, PictureBox의 page 번호를 int[]로 받아온다.
	 * @param xmlpath
	 * @return int[] int형식의  PictueBox의 page 배열
	 */
	public static int[] getPictureBoxPageNumInXML(String xmlpath ) {
		int[] iarResult = null;
		SmartEForm seform = null;
		EformParser parser = null;
		String sContents = null;
		ArrayList<Integer> arPageNum = null;
		
		try {
			parser = new EformParser();

			sContents = parser.readXMLFileToString(xmlpath);
			seform = parser.getXMLToBeanNew(sContents, null);
			
			// Returns null when parsing fails, the bean is null or no page list is returned.
			if ( seform != null ) {
				arPageNum = parser.getPictureBoxPageNum(seform);
				if ( arPageNum != null ) {
					iarResult = convertFromArrayListToIntegers(arPageNum);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return iarResult;
	}
	
	/**
	 * convertFromArrayListToIntegers
	 */
	public static int[] convertFromArrayListToIntegers(ArrayList<Integer> integers)
	{
	    int[] ret = new int[integers.size()];
	    for (int i=0; i < ret.length; i++)
	    {
	        // A null element throws here.
	        ret[i] = integers.get(i).intValue();
	    }
	    return ret;
	}
	
	/**
	 * delete Files
	 */
	public static void deleteFiles(String path) {
		File f = null;
		try {
			f = new File(path);
			if( f.exists() ){
				System.out.println("존재함");
				// The boolean result of delete is not checked.
				f.delete();
			}else{
				System.out.println("# Delete File :: Error = File not found"); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static int getPDFPageCount(String pdfpath) {
		// Returns -1 when the file cannot be opened. The reader is closed in finally either way.
		int iResult = -1;
		PdfReader reader = null;
		try {
			reader = new PdfReader(pdfpath);
			if( reader != null ) {
				iResult = reader.getNumberOfPages();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ( reader != null ) {
				reader.close();
			}
		}
		return iResult;
	}
	
	/**
	 * Thread idle 값을 CPU Percentage 값에 적용 setSleep 메소드
	 * @param level CPU 사용 레벨(0~100), Thread.sleep() 값(milliseconds) = ((100 - level)/ 100) * 100 
	 */
	public static void setCpuPerformance(String level) {
		double dLevel = 0d;
		long dTime = 0L;

		if( level != null ) {
			dLevel = Double.parseDouble(level);
			// An out-of-range level is only logged; the sleep is still computed from the value as
			// given.
			if(dLevel < 0 || dLevel > 100 ) {
				logger.error("# CPU Performance Level is wrong value(0~100) = ["+level+"]");
			}
    		// Sleep time in milliseconds is 100 minus the level, so "80" sleeps 20 ms, "100" does
    		// not pause and "0" sleeps 100 ms. A null level skips the sleep entirely, and a
    		// non-numeric level throws NumberFormatException out of this method.
    		dTime = (long) (100*((100-dLevel)/100));
    		try {
				Thread.sleep(dTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String[] args) {
		float fX = 210f;
		float fResult = -1f;
		fResult = convertPixelToPoints(fX);
		System.out.println("# Result = ["+fResult+"]");
	}
}
