package kr.co.quamelia.eform.system.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Pattern;

import kr.co.quamelia.eform.system.property.EformPropertyList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EformUtil {
	/**
	 * SimpleDateFormat keeps mutable state, so the two methods that share this instance are
	 * synchronized on the class.
	 */
	private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	
	/**
	* To Convert the String "y" : "n" into korean
	* @param str
	* @return
	*/
	public static String convertUsedToKorean(String str ){
		String sResult = null;
		// Only "y" in any case maps to the "used" text. Every other value maps to the other text.
		if(str.equalsIgnoreCase("y"))
		{
			sResult = "사용함";
		}
		else
		{
			sResult = "사용안함";
		}
		return sResult;
	}
	
	/**
	* To Convert the int type(0 : 1) into korean
	* @param type
	* @return
	*/
	public static String convertTypeToKorean(int type){
		String sResult = null;
		// Types other than 0 and 1 return null.
		if(type == 0)
		{
			sResult = "관리자";
		}
		else if(type == 1)
		{
			sResult = "디자이너";
		}
		return sResult;
	}
	
	/**
	 * To convert File Name to remove FileExtension
	 * @param _name
	 * @return
	 */
	public static String getFileFullPathWithoutExtension(String _name) {
		String fileName = _name;
		// Cut at the last dot, e.g. "doc.tar.gz" gives "doc.tar". The > 0 test keeps a name
		// starting with its only dot, like ".env", whole.
		if (fileName.indexOf(".") > 0) {
			fileName = fileName.substring(0, fileName.lastIndexOf("."));
		}
		return fileName;
	} 
		
	/**
	 * check two string is equal(param0 = param1)
	 * @param sCompA
	 * @param sCompB
	 * @return
	 */
	public static boolean bEqual(String sCompA, String sCompB){
		boolean bRet = false;
		
		if(sCompA != null && sCompB != null){
			// Equal length plus containment means equal content. If either argument is null,
			// including both, the result is false.
			if((sCompA.length() == sCompB.length()) && sCompA.indexOf(sCompB) != -1){
				bRet = true;
			}
		}
		return bRet;
	}
	

 	/**
	 * To get localized File's Full path  
	 * @param sDirIn : arg's directory
	 * @param sFile : arg's file name
	 * @return String as local file path
	 */
	public static String getSLocalizedFileFullPath(String sDirIn, String sFile){
		String sFSeparator = JMonLoadEnv.getInstance().getFileSeparator();
		String sLocalDir = EformUtil.getConvertPathForOS(JMonLoadEnv.getInstance().getOSType(), sDirIn);
		
		String sLocalFilePath = "";
		// Reads the last character, so sDirIn must not be empty.
		String sClip = sLocalDir.substring(sLocalDir.length() - 1, sLocalDir.length());
		
		// The separator is added only when the directory does not already end with it.
		if(sClip.indexOf(sFSeparator) != -1){
			sLocalFilePath = sLocalDir + sFile;
		}
		else{
			sLocalFilePath = sLocalDir + sFSeparator + sFile;
		}
		return sLocalFilePath;
	}	

	/**
	 * Make recent date string yyyymmdd at (yyyy, mm, dd, now, year, month, day)
	 * @param format					'yyyymmdd'
	 * @param term_gubun				'Y'				
	 * @param term 						Number			
	 * @return String
	 */
    public static String getFormatDate(String format, String term_gubun, int term){
	    String   ret_date = "";
		 Calendar cur_date = Calendar.getInstance();
			
		 //system date term
		 term_gubun = term_gubun.toUpperCase();
			
		 // The unit is upper-cased first, so "y" works. An empty unit means no offset. A null unit
		 // throws before the try.
		 if("".equals(term_gubun)){
		    term_gubun = "NOW";
		 }
        
        try{            
            // An unknown unit returns "" without formatting. A bad pattern is caught and also
            // returns "".
            if(term_gubun.equals("Y") || term_gubun.equals("M") || term_gubun.equals("D") || term_gubun.equals("NOW")){	
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                
                if(term_gubun.equals("Y")){
                    // term may be negative. For example, ("yyyyMMdd", "D", -1) gives the previous
                    // day.
                    cur_date.add(Calendar.YEAR, term);               
                }
                else if(term_gubun.equals("M")){
                    cur_date.add(Calendar.MONTH, term);  
                }
                else if(term_gubun.equals("D")){
                    cur_date.add(Calendar.DAY_OF_MONTH, term); 
                }
		
                ret_date = formatter.format(cur_date.getTime());
            }
            return ret_date.trim();	
        }catch (Exception e){
            System.out.println("[MessageUtil::getDateFormt] Error = " + e);
        } 
		return "";
	}    	
    
    /**
     * to Check for exist of file
     * @param _fileName
     * @return
     */
	public static boolean isFileExist(String _fileName){
		File f = null;
		try{
			f = new File(_fileName);
			return f.exists();
		} catch(Exception e){
			return false;
		} finally{
			f = null;
		}
	}
	
	/**
	 * To get boolean is existing the folder or not
	 * @param sFullPathDir
	 * @return
	 */
	public static boolean getCheckExistedDir( String sFullPathDir ){
		boolean bIsEDir = false;
		String sSelDir   = sFullPathDir;
		File dir      = null;
		try{
		    // A null or empty path is logged with a stack trace and gives false.
		    if( sSelDir != null && sSelDir.length() > 0 ){
		        dir = new File(sSelDir);
		        if( dir.exists() && dir.isDirectory() ){
		            bIsEDir = true;
		        }
		    } else {
		    	throw new Exception("directory name is null or empty, please check it again." );
		    }
		} catch( Exception e ){
		    bIsEDir = false;
		    e.printStackTrace();
		}	
		return bIsEDir;
	}
	
	/**
	 * To get String without Null : return empty string 
	 * @param sIn
	 * @return
	 */
	public static String getConvNull2Empty(String sIn) {
		if (sIn == null)
			return "";
		// Non-null input is trimmed, so "  a " gives "a".
		return sIn.trim();
	}
	
	/**
	 * To get String with Tail Separator with directory
	 * @param sDir
	 * @return
	 */
	public static String setAddDirTail(String sDir){
		String sTempExecDir = sDir;		
		int ilast = sDir.length() - 1;
		String sChar = "";
		// Empty input returns "". A trailing '/' or '\' counts as an existing tail, whatever the
		// platform separator.
		if(ilast >= 0){
			sChar = sTempExecDir.substring(ilast, ilast + 1 );
			String sFSeparator = JMonLoadEnv.getInstance().getFileSeparator();
			if(	(sChar.indexOf('/') == -1) && 
				(sChar.indexOf('\\') == -1)) {
				sTempExecDir += sFSeparator;
			}														
		} else {
			sTempExecDir = "";
		}
		return sTempExecDir;
	}
	
	/**
	 * To convert the Path String into system environment
	 * @param iOsType
	 * @param sPath
	 * @return
	 */
	public static String getConvertPathForOS(int iOsType, String sPath){
		String sResult = sPath;
		switch( iOsType ){
			case 0:
					// The regex replacement "\\\\" in source text is read as one literal
					// backslash, so "a/b" gives "a\b". Other OS types leave the path unchanged.
					sResult = sResult.replaceAll("/", "\\\\" );
				break;
			case 1:
					// String.replace is literal: a doubled backslash becomes one, and then every
					// backslash becomes "/". So "a\\b\c" gives "a/b/c".
					sResult = sResult.replace("\\\\", "\\");
					sResult = EformUtil.replaceAll(sResult, "\\", "/");
				break;
			default:break;
		}
		return sResult;
	}
	
	/**
	 * To replace old string with new string from the given string 
	 * @param sSource
	 * @param sOld
	 * @param sNew
	 * @return
	 */
	public static String replaceAll(String sSource, String sOld, String sNew){
		String sSourceClip = sSource;
		int iDx = sSourceClip.indexOf(sOld);
		if (iDx != -1 ) {	
			// Only single characters on both sides are replaced literally. Otherwise sOld is a
			// regex, and '$' or '\' in sNew has replacement meaning.
			if( sOld.length() == 1 && sNew.length() == 1 ){
				sSourceClip = sSource.replace( sOld.charAt(0), sNew.charAt(0) );
			} else {	
				sSourceClip = Pattern.compile(sOld).matcher(sSource).replaceAll(sNew);
			}							
		}
		return sSourceClip;
	}
	
	/**
	 * To replace old string include special character with new string from the given string 
	 * @param sSource
	 * @param sOld
	 * @param sNew
	 * @return
	 */
	public static String setReplaceAllSpecial(String sSource,String sOld, String sNew){
		String sRet = "";
		if(sSource != null){
			sRet = sSource;
		}
		StringBuffer sBuff = new StringBuffer();
		int iSrcLen = 0;		
		int iOldLen = sOld.length();
		int iFDx = 0;
		int iStart = 0;
		
		while(true){
			iSrcLen = sSource.length();
			// A literal search, so characters special to regex need no escaping. For example,
			// ("a.b.c", ".", "::") gives "a::b::c".
			iFDx  = sSource.indexOf(sOld, iStart);
			if(iFDx == -1 ){
				break;
			}
			if(iFDx > 0 ){ sBuff.append(sSource.substring(0, iFDx)); }
			sBuff.append(sNew);
            if(iFDx + iOldLen < iSrcLen){
            	sBuff.append(sSource.substring( iFDx + iOldLen, iSrcLen ));
            }
			sSource = sBuff.toString();
			sRet = sSource;
			// Searching resumes after the inserted text, so an sNew that contains sOld is not
			// replaced again.
			iStart = iFDx + sNew.length();
			sBuff.delete(0, sBuff.length());
		}
		return sRet; 
	}	
	
	/**
	 * to get attribute of node-attribute
	 * @param node
	 * @param name
	 * @return
	 */
	public static String getXMLNodeValue(Node node, String name){
		String sResult = "";    			    		
		// node must carry an attribute map. A missing attribute yields "".
		Node nNode= (node.getAttributes()).getNamedItem( name );
		if(nNode != null){
			sResult = nNode.getNodeValue();
		}
		return sResult;
	}
	
	/**
	 * To read input stream as line separate value 
	 * @param input : InputStream object
	 * @return String as lines separated value
	 */
	public static String readInputStream(InputStream input){
		String sResult = "";
		StringBuilder stringBuilder = new StringBuilder(1000);	
        Scanner scanner = new Scanner(input);

		// Line terminators are dropped and lines are joined with nothing between them, so "a\nb"
		// gives "ab".
		while (scanner.hasNextLine())
		{
			stringBuilder.append(scanner.nextLine());
		}	
		
		sResult = stringBuilder.toString();
		
		return sResult;
	}	

	/**
	 * To get the Element for error meesage from Server to Client 
	 * @param doc : Document 
	 * @param errorcode
	 * @return Element that has error tag  
	 */
	public static Element tagsErrorElement(Document doc, int errorcode){
    	Element eTag1 = doc.createElement("Error"); 
		// errorcode indexes JMON_ERROR_CODE_ARRAY directly and must lie within its rows. Entries
		// [0] and [1] of the row are written under attribute names 7 and 8.
		eTag1.setAttribute(JMonDefine.JMON_XML_ITEMS[7], JMonDefine.JMON_ERROR_CODE_ARRAY[errorcode][0]);	
		eTag1.setAttribute(JMonDefine.JMON_XML_ITEMS[8], JMonDefine.JMON_ERROR_CODE_ARRAY[errorcode][1]);
		return eTag1;
	}
    

	/**
	 * To get the String of Date format : yyyy-MM-dd HH:mm:ss:SSS 
	 * @param lTime
	 * @return String date format like yyyy-MM-dd HH:mm:ss:SSS
	 */
    public static String getDateFormatyyyyMMddHHmmssSSS(long lTime)
	{
		String sResult = "";
		Date dt = new Date(lTime);
		// A new formatter is made per call, so this method needs no lock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		sResult = sdf.format(dt).toString();
		return sResult;
	}
	/**
	 * To convert from Long to String Date format yyyyMMddHHmmss 
	 * @param lTime
	 * @return String date format like yyyyMMddHHmmss
	 */
	public synchronized static String convertTimeFormatFromLongToString(long lTime)
	{
		String sResult = "";
		Date dt = new Date(lTime);
		sResult = sdf.format(dt).toString();
		return sResult;
	}
	
	/**
	 * To convert from String date format yyyyMMddHHmmss to Long type  
	 * @param sTime
	 * @return long time value
	 */
	public synchronized static long convertTimeFormatFromStringToLong(String sTime)
	{
		long lResult = 0;
		Date dt;
		try {
			// A parse failure is logged and 0 is returned.
			dt = sdf.parse(sTime);
			lResult = dt.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return lResult;
	}
	
	/**
	 * To get the Time gap between server and agent  
	 * @param lTime
	 * @param lServerTime
	 * @return long value after calculation for server time or agent time
	 */
    public static long calcTimeToLong(long lTime, long lServerTime) {
    	long lResult = 0;
    	try{
    		// A positive result means the server clock is ahead. Server 1000 and agent 400 give
    		// 600, and reCalcTimeToLong(400, 600) gives back 1000.
    		lResult = lServerTime - lTime;
    	} catch(NumberFormatException ne){
    		
    	} catch(IllegalArgumentException le){
    		
    	}
        return lResult;
    }
    
    /**
	 * To recalculate time with time gap  
	 * @param lSendTime
	 * @param iGapTime
	 * @return to reset time on server time gap between server and agent 
	 */    
    public static long reCalcTimeToLong( long lSendTime, long iGapTime ) {
    	return lSendTime + iGapTime;
    }
	
    /**
	 * To get ID of Host + group name (child tree)  
	 * @param host : id string of agent
	 * @param groupkey	: group name
	 * @return String as child key
	 */    
    public static String addHostGroupKey(String host, String groupkey)
    {
        return host+"_"+groupkey;
    }
    
  
    /**
     * To split the String with provided delimeter       
     * @param pStr : target string
     * @param pDelim : delimeter
     * @return String Array after delimeter processed
     */
    public static String[] splitString(String pStr, String pDelim){
		// Null or empty text or delimiter returns null, not an empty array.
		if( (pStr == null) || (pStr.length() == 0) || (pDelim == null) || (pDelim.length() == 0)){
			return null;
		}
		
		ArrayList<String> tokens = new ArrayList<String>();
		int idx=-1, lastIndex=0;
		
		// Unlike String.split, this is literal and keeps empty tokens, including a trailing one:
		// "a,,b," gives ["a", "", "b", ""].
		idx = pStr.indexOf(pDelim);
		while( idx >= 0){
			tokens.add(pStr.substring(lastIndex, idx));
			lastIndex = idx + pDelim.length();
			idx = pStr.indexOf(pDelim, lastIndex);
		}
		
		tokens.add(pStr.substring(lastIndex));

		return tokens.toArray(new String[tokens.size()]);		
	}
	
	public static String[] getGroupKeyList(String groupkeys){
		String[] sResults = null;
		// groupkeys must be non-empty, since splitString returns null for empty input. The result
		// holds cumulative prefixes: "A/B/C" gives ["A", "A/B", "A/B/C"].
		String[] groupKeys = EformUtil.splitString(groupkeys, "/");
		int iGroupKeys = groupKeys.length;
		sResults = new String[iGroupKeys];

    	String sGroupKey = "";
    	
    	for(int i = 0 ; i < iGroupKeys; i++){
    		if(i == 0){
    			sGroupKey = groupKeys[i];
    		} else if(i > 0){
    			sGroupKey = "";
    			for(int k = 0 ; k < i; k++){
    				sGroupKey += groupKeys[k]+"/";
    			}
    			sGroupKey += groupKeys[i];
    		}
			sResults[i] = sGroupKey;
    	}
    	return sResults;
	}
    
    /**
     * To convert from long type to String 
     * @param value
     * @return
     */
    public static String convertFromLongToString(long value) {
        return Long.toString(value);
    }

    /**
     * To change from String to long type
     * @param str
     * @return
     */
    public static long convertFromStringToLong(String str) {
        return Long.parseLong(str);
    }
    
    /**
     * To change from String to float type
     * @param str
     * @return
     */
    public static Float convertFromStringToFloat(String str){
    	Float fResult = (float) 0;
    	fResult = Float.parseFloat(str);
    	return fResult;
    }
    
    /**
     * To change from String to int type
     * @param str
     * @return
     */
    public static int convertFromStringToInt(String str){
    	int iResult = 0;
    	iResult = Integer.parseInt(str);
    	return iResult;
    }

	public static String getSeparatorWithCommon(String path){ 
    	int    len2 = path.length();
    	String tmp  = "";
    	int j = 0;
 		for ( j=0; j < len2; j++ ) 
 		{
			if (path.charAt(j) == '\\')
			{
				tmp += "/";					
			}  
			else 
			{
				tmp += path.charAt(j);
			}
		}
 		return tmp;
 	}
    
  
    /**
     * To make all folder that structured folder
     * 
     * @param _path
     * @return
     */
	public static boolean makeFolder(String _path) {
		boolean isOK = false;
		try {
			// Only the part before the last separator is created, so a file path makes its parent
			// folders. A path without the separator makes substring throw, which yields false.
			_path = _path.substring(0, _path.lastIndexOf(EformPropertyList.SEPARATOR));
			boolean is_dir = isDirectory(_path);
			if (is_dir == false) {
				File file = new File(_path);
				file.mkdirs();
				isOK = true;
			} else {
				isOK = true;
			}
		} catch(Exception e) {
			isOK = false;
		}
		return isOK;
	}
	
	/**
	 * To check whether the path is a directory
	 * @param path
	 * @return
	 */
	public static boolean isDirectory(String path){
		try{
			File dir = new File(path);			
			return dir.isDirectory();			
		}catch(Exception e){
			return false;
		}
	}
	
	public static String getPathLastSeparatorAdd(String path){
		if(path == null || path.length() == 0 )
			return path;
		// Only '/' counts as an existing tail, so "dir\" becomes "dir\/".
		if(  "/".equals( path.substring(path.length()-1) ) )
			return path;
		else{
			path = path + "/";
			return path;
		}
	}

	/**
	 * To get byte array from file
	 * 
	 * @param path : String
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] getByteArrayOfFile(String path) throws Exception{
		
		FileInputStream fis = null;
		
		try{
			
			fis = new FileInputStream(path);			
			File fp = new File( path );			
			// The result array is sized from the file length when the stream opens. The 16 KiB
			// reads then fill it in order.
			int btlen	= (int)fp.length();
			
			if(fis == null)
				return null;
			
			int    size  = 0;
			int    totLen= 0;
			byte[] buffer= new byte[ 1024 * 16];
			byte[] outBuf= new byte[btlen];
			
			while ((size = fis.read(buffer)) != -1) {	
				System.arraycopy(buffer, 0, outBuf, totLen, size);
				totLen += size;								
			}			
			fis.close();
			return outBuf;
			
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}finally{
			if(fis!=null)
				fis.close();
		}
		
	}
	
	
	public static String[] getArrayWithCarriageReturn(String _str) {
		String[] arr = null;
		if (_str != null && _str.length() > 0) {		 
			try {
				arr = _str.split("\r\n");
			} catch (Exception e) {
				e.printStackTrace();
				arr = _str.split("\n");
			}
			// Fewer than two pieces after the CRLF split means the text has no CRLF, so it is
			// split again on LF alone. Null or empty input returns null.
			if (arr.length < 2) {
			    arr = _str.split("\n");
			}
		}
		return arr;
	}	
	
	
	/**
	 * To make file (By byte array)
	 * 
	 * @param fileName
	 * @param b
	 * @return
	 */
	public static boolean makeFile(String fileName, byte[] b){

		try{
			// The file is overwritten. Any failure is logged and gives false.
			FileOutputStream fOutput = new FileOutputStream(fileName);
			fOutput.write(b);
			fOutput.close();
		}catch(Exception e){
			e.printStackTrace();
			return false;			
		} 	    	
    	
		return true;
	}	

	/**
	 * To make file
	 * 1. current
	 * 2. append
	 * 3. write array later
	 * 
	 * @param _fileName
	 * @param strContent
	 * @param bAppend
	 * @return
	 */
	public static boolean makeFile(String _fileName, String strContent, boolean bAppend) {
		boolean isOK = false;
		try {
			FileWriter fw = new FileWriter(_fileName, bAppend);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(strContent);
			// A line break is always written after the content, in append mode as well.
			bw.newLine();
			bw.flush();
			bw.close();
			fw.close();
			isOK = true;
		} catch(Exception e) {
			e.printStackTrace();
			isOK = false;
		}
		return isOK;
	}

	/**
	 * To make file name by ArrayList object
	 * 
	 * @param _fileName
	 * @param alContent
	 * @param bAppend
	 * @return
	 */
	public static boolean makeFile(String _fileName, ArrayList<String> alContent, boolean bAppend) {
		boolean isOK = false;
		try{
			FileWriter fw = new FileWriter(_fileName, bAppend);
			BufferedWriter bw = new BufferedWriter(fw);

			for (int i=0; i<alContent.size(); i++) {
				String strContent = alContent.get(i);
				bw.write(strContent);
				bw.newLine();
			}
			bw.flush();
			bw.close();
			fw.close();

			isOK = true;
		} catch (Exception e) {
			e.printStackTrace();
			isOK = false;
		}

		return isOK;
	}
	

	
	/**
	 * To get All file list for .html : getDocumentList
	 * 
	 * @throws Exception 
	 */	 
	public static ArrayList<String> getHtmlList() throws Exception {
		ArrayList<String> alResult = new ArrayList<String>();
	
		String sPathSendXml = "";
		String sRootPath 	= "";
		String sDocPath 	= "";			
		
		EformPropertyList.setNewConfig();
		// sRootPath stays empty, so the configured document path is used as is. File names are
		// appended directly, so that path must end with a separator.
		sDocPath  = sRootPath + EformPropertyList.EFORM_DOCUMENT_PATH;
		
		File dirF = new File(sDocPath);
		String[] flist = dirF.list(); 
		
		int len = 0;
		 
		// File.list returns null for a missing or non-directory path, and that gives an empty
		// list.
		if (flist != null) {
        	len = flist.length;
        }
        System.out.println("## 폴더 내 파일갯수(File count in folder) = [" + len + "]");
        
        for (int i=0; i<len; i++) {
        	// Only ".html" in any case matches. ".htm" and ".jsp" are not collected.
        	if ("html".equalsIgnoreCase(EformUtil.getFileExtention(flist[i]))) {
        		sPathSendXml = sDocPath + flist[i];
        		alResult.add(sPathSendXml); 
        	}
        }
        
        return alResult;
	}
	
	/**
	 * To get File Extenstion : return as html, htm, jsp 
	 * @param aFilePath
	 * @return
	 */
    public static String getFileExtention(String aFilePath) {
        if (aFilePath == null || aFilePath.trim().length() == 0) return null;
        String ext = null;
        int extIndex = aFilePath.lastIndexOf('.');
        // Returned in lower case without the dot, so "Report.HTML" gives "html". A name whose only
        // dot is the first character has no extension.
        if (extIndex > 0) {
            ext = aFilePath.substring(extIndex + 1).toLowerCase();
        }
        return ext;
    }	
	
	/**
	 * To get file name by Name
	 * @param _name
	 * @return
	 */
	public static String getFileName(String _name) {
		int index = _name.lastIndexOf("/");
		// Only '/' is treated as a separator. A single leading slash, as in "/a", is returned
		// whole.
		if (index > 0) {
			return _name.substring(index +1);
		} else { 
			return _name;
		}
	}
			
	/**
	 * To get File Name without Extension by name 
	 * @param _name
	 * @return
	 */
	public static String getFileNameWithoutExtension(String _name) {
		String fileName = EformUtil.getFileName(_name);
		// The directory part is removed first, so dots in folder names do not affect the cut.
		if (fileName.indexOf(".") > 0) {
			fileName = fileName.substring(0, fileName.lastIndexOf("."));
		}
		return fileName;
	}    
   
	// Test Case 
    public static void main(String[] args) {
    	String sInput = "G1,G2,G3,G4";
    	String[] alStr = splitString(sInput, ",");
    	for(int i = 0 ; i < alStr.length; i++)
    		System.out.println("["+i+"], "+alStr[i]);
    }
    
}
