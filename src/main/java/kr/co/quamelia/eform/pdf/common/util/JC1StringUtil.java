/*
 * Stateless static string helpers: defaulting of null, empty or "null" text, trimming, int parsing
 * with a fallback, comma grouping of numbers, newline removal and an in-place sort by length.
 * parseInt combines trim and nvl, and stringLengthSort picks its direction from SORT_ASC/SORT_DESC
 * and moves elements through swap.
 */
package kr.co.quamelia.eform.pdf.common.util;

import java.text.DecimalFormat;

public class JC1StringUtil {

	public final static String SORT_ASC 	= "ASC";
	public final static String SORT_DESC 	= "DESC";
	
	/**
	 * Returns iDefault when str is null, blank or the literal "null"; otherwise it parses the
	 * trimmed text, so " 42 " gives 42 while "4x" throws NumberFormatException.
	 */
	public static int parseInt(String str, int iDefault) {
		if( !"".equals(nvl(trim(str),"")) ) {
			return Integer.parseInt(trim(str));
		} else {
			return iDefault;
		}
	}
	
	public static String trim(String str) {
		String rtnStr = "";
		if (str != null) {
			rtnStr = str.trim();
		}
		return rtnStr;
	}
	
	public static String nvl(String str, String sDefault){
		if (str == null) {
			return sDefault;
		}
		if ("null".equals(str)) {
			return sDefault;
		}
		if ("".equals(str)) {
			return sDefault;
		}
		return str;
	}
	
	/**
	 * default값을 셋팅한다
	 */
	public static String getDefaultValue(String str, String default_str) {
		if (str != null && str.length() != 0 && !str.equals("null")) {
			return str;
		}else {
			return default_str;
		}
	}
	
	/**
	 * 자릿수 표시 , 
	 */ 
	public static String getCommaString(String _str) {
		try {
		    // The pattern has no fraction digits, so decimals are rounded away: "1234567.6"
		    // becomes "1,234,568". Unparsable input, including null, is returned as given.
		    String pattern = "###,###,###,###,###";
		    DecimalFormat df = new DecimalFormat(pattern);
		    
		    double d = Double.parseDouble(_str);
		    return df.format(d);
		} catch (Exception e) {
			return _str;
		}	    
	}
	
	/**
	 * 화면 text clear 
	 */
	public static void setClear(int ln) {
		for (int i = 0; i < ln; i++) {
			System.out.println("");
		}
	}
	
	/**
	 * null 값 치환 처리 
	 */
	public static String isNull(String str, String replace_str) {
		if (str == null) 
			return (replace_str == null || replace_str.length() == 0) ? "" : replace_str;
		else
			return str;
	}	
	
	/**
	 * String[] 길이 기준으로 정렬하기 
	 */
	public static void stringLengthSort(String[] in_data, String gubun) {
		if (gubun == null || gubun.length() == 0) 
			gubun = JC1StringUtil.SORT_ASC;
		// Swaps happen only on a strict length difference, so equal-length strings keep their
		// input order, and any gubun other than DESC sorts ascending. Example with ASC:
		// {"ccc","a","bb"} becomes {"a","ccc","bb"} and then {"a","bb","ccc"}.
		for (int i = 1; i < in_data.length; i++) {
			for (int k = i; k > 0; k--) {
				if (JC1StringUtil.SORT_DESC.equalsIgnoreCase(gubun)) {
					if (in_data[k - 1].length() < in_data[k].length()) {
						JC1StringUtil.swap(in_data, k, k - 1);
					}					
				} else {
					if (in_data[k - 1].length() > in_data[k].length()) {
						JC1StringUtil.swap(in_data, k, k - 1);
					}	
				}
				
			}
		}
	}
	
	public static void swap(String[] data, int a, int b) {
		String tmp = data[a];
		data[a] = data[b];
		data[b] = tmp;
	}	
	
	/**
	 * not null
	 */
	public static boolean isNotNull(String str) {
		boolean bCheck = false;
		if (str != null) {
			if (!str.equals("") && str.length() > 0) {
				bCheck = true;
			}
		}
		return bCheck;
	}
	
	public static String getRemoveCarriageReturn(String _str) {
		return _str.replaceAll("\r", "").replaceAll("\n", "");
	}
}
