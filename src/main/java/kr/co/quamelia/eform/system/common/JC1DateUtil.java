package kr.co.quamelia.eform.system.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <pre>
 * 프로그램명(Program Name) : JC1DateUtil
 * 프로그램설명(Program Desc) : 날짜 관련 유틸
 * </pre>
 */
public class JC1DateUtil {

	/**
	 * 현재 날짜에서 n YEAR(Y),MONTH(M),DAY(D),HOUR(H),MINUTE(MI),SECOND(S) 이후의 날짜를 얻는다. (포맷 미지정시 yyyyMMdd)
	 *
	 * @param format        text 포맷
	 * @param term_gubun    시간 구분 String으로 입력
	 * @param term          증가 또는 감소할 시간 값
	 * @return String String형의 년, 월, 일
	 */
	public static String getFormatDate(String format, String term_gubun, int term) {
    	return getDateAdd("", format, term_gubun, term);
	}

	/**
	 * 시작날짜에서 n YEAR(Y),MONTH(M),DAY(D),HOUR(H),MINUTE(MI),SECOND(S) 이후의 날짜를 얻는다. (포맷 미지정시 yyyyMMdd)
	 *
	 * @param strDate       시작 날짜
	 * @param format        text 포맷
	 * @param term_gubun    시간 구분 String 으로 입력
	 * @param term          증가 또는 감소할 시간 값
	 * @return String String 형의 년, 월, 일
	 */
	public static String getDateAdd(String strDate, String format, String term_gubun, int term) {
		// Every failure, including a null term_gubun or an unparsable strDate, is printed and
		// returned as an empty string, never thrown.
		try {
			SimpleDateFormat formatter = null;

			if (format != null && format.length() > 0) {
				formatter = new SimpleDateFormat(format);
			} else {
				formatter = new SimpleDateFormat("yyyyMMdd");
			}

			Calendar cur_date = Calendar.getInstance();

			// A blank strDate keeps the current moment as the starting point.
			if (strDate != null && strDate.length() > 0) {
				// The same formatter parses and prints, so strDate must match format. Parsing is
				// lenient: "20240230" reads as 2024-03-01.
				cur_date.setTime(formatter.parse(strDate));
			}

			try {
				// Units match ignoring case. "NOW", an empty string or any other unit leaves the
				// date unshifted, so the call only reformats.
				if (term_gubun.equalsIgnoreCase("Y") || term_gubun.equalsIgnoreCase("M")
				 || term_gubun.equalsIgnoreCase("D") || term_gubun.equalsIgnoreCase("H")
				 || term_gubun.equalsIgnoreCase("MI") || term_gubun.equalsIgnoreCase("S")
				 || term_gubun.equalsIgnoreCase("NOW")) {
					if (term_gubun.equalsIgnoreCase("Y")) {
					   cur_date.add(Calendar.YEAR, term);
					} else if (term_gubun.equalsIgnoreCase("M")) {
						cur_date.add(Calendar.MONTH, term);
					} else if (term_gubun.equalsIgnoreCase("D")) {
						cur_date.add(Calendar.DAY_OF_MONTH, term);
					} else if (term_gubun.equalsIgnoreCase("H")) {
						cur_date.add(Calendar.HOUR, term);
					} else if (term_gubun.equalsIgnoreCase("MI")) {
						cur_date.add(Calendar.MINUTE, term);
					} else if (term_gubun.equalsIgnoreCase("S")) {
						cur_date.add(Calendar.SECOND, term);
					}
				}
				return formatter.format(cur_date.getTime());
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * <pre>
	 * 인수로 받은 2개의 날자(yyyymmdd)를 비교하여 날자 리스트를 return 한다.
	 *  - 입력값은 yyyymmdd 형식만 가능하다
	 *  - 구분자가 "-" 또는 "/" 일경우 삭제한다.
	 *
	 * getDateListBetween2Date("20050226", "20050226") : 20050226
	 * getDateListBetween2Date("20050226", "20050228") : 20050226 ~ 20050228
	 * </pre>
	 *
	 * @param          f_date  시작날자
	 * @param          t_date  종료날자
	 * @return         ArrayList  날자 ArrayList    yyyyMMdd 포맷
	 * @exception      Exception
	 */
	public static ArrayList getDateListBetween2Date(String f_date, String t_date) throws Exception {

		ArrayList al = new ArrayList();
		String work_date = "";

		try{
			f_date = f_date.replaceAll("-", "");
			f_date = f_date.replaceAll("/", "");
			t_date = t_date.replaceAll("-", "");
			t_date = t_date.replaceAll("/", "");

			// After '-' and '/' are removed, both inputs must be exactly eight characters;
			// otherwise the exception is caught below and an empty list comes back.
			if(f_date.length() != 8) { throw new Exception(""); }
			if(t_date.length() != 8) { throw new Exception(""); }

			CalendarBean cb = new CalendarBean();
			cb.getCalendar(Integer.parseInt(f_date.substring(0, 4)), Integer.parseInt(f_date.substring(4, 6)), Integer.parseInt(f_date.substring(6, 8)));
			while (true) {
				work_date = cb.getDateString();
				if (work_date.length() < 8) {
					if("9".equals(work_date.substring(4, 5))) { work_date=work_date.substring(0, 4)+"0"+work_date.substring(4); }
					if("9".equals(work_date.substring(6)))    { work_date=work_date.substring(0, 6)+"0"+work_date.substring(6); }
				}
				if (work_date.equals(t_date)) {
					break;
				} else {
					// String comparison orders fixed-width yyyyMMdd values chronologically, e.g.
					// "20050228" < "20050301". If f_date is after t_date, the loop stops on its
					// first pass with an empty list.
					if ((work_date.compareTo(t_date)) < 0) {
						al.add(work_date);
					} else {
						break;
					}
				}
				cb.nextDate();
			}
			// t_date is added only when reached exactly, so both ends are included.
			if( work_date.equals(t_date) ) al.add(work_date);

		} catch(Exception e) {
			e.printStackTrace();
		}
		return al;
	}

	/**
	 * 입력된 문자형날짜에 대해 원하는 포맷으로 리턴한다.
	 *
	 * @param strDate       문자열로 되어 있는 날짜 (format 형식)
	 * @param format        사용자 날짜 포맷
	 * @return date         포맷형식으로 리턴된 날짜
	 */
	public static String getStringToFormatedDate(String strDate, String format) {
		// An empty unit means no shift, so this parses strDate with format and prints it back;
		// out-of-range fields come back normalized.
		return getDateAdd(strDate, format, "", 0);
	}

	/**
	 * 끝지점날자 - 시작지점 날자의 SECOND 를 리턴 한다. 날짜포맷은 인수로 전달 받는다.
	 *
	 * @param f_date        시작 날짜
	 * @param t_date        종료 날짜
	 * @param formatter     날짜 포맷
	 * @return second    초
	 * @exception Exception Date Parse 에러
	 */
	public static int getSeconds2DateDiff(String f_date, String t_date, String formatter) throws Exception {
		Date from_time = null;
		Date to_time = null;
		long second_from = 0;
		long second_to = 0;

	    from_time = (new SimpleDateFormat(formatter)).parse(f_date);
	    to_time = (new SimpleDateFormat(formatter)).parse(t_date);

	    second_from = from_time.getTime();
	    second_to = to_time.getTime();

		// Truncates toward zero and is negative when t_date precedes f_date. Example:
		// "20240101000000" to "20240101000130" gives 90. Spans past Integer.MAX_VALUE seconds
		// (about 68 years) do not fit the int.
		return (int) ((second_to - second_from) / 1000);
	}

	/**
	 * True only for what Integer.parseInt accepts; "12.5", "2147483648" and null give false.
	 */
	public static boolean isNumberString(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * <pre>
	 * 초를 입력받아 01:00:01 형식으로 변경함.
	 * </pre>
	 *
	 * @param sec 초
	 * @return HH:mm:ss 형식 문자열
	 */
	public static String getHMSWithSeconds (String sec) {
		String hour = "";
		String minute = "";
		String second = "";

		if (sec == null || sec.trim().length() == 0) { return "00:00:00"; }
		sec = sec.trim();

		try {
			// Hours are not capped at 24: 90061 gives "25:01:01". Non-numeric input leaves the
			// fields empty and yields "::".
			int t_second = Integer.parseInt(sec);
			hour = (t_second / 3600) + "";
			t_second = t_second % 3600;
			minute = (t_second / 60) + "";
			second = (t_second % 60) + "";

			if (hour.length() == 1) { hour =  "0" + hour; }
			if (minute.length() == 1) { minute =  "0" + minute; }
			if (second.length() == 1) { second =  "0" + second; }

        } catch (Exception e) {
        	e.printStackTrace();
        }

        return hour + ":" + minute + ":" + second;
	}

	/**
	 * <pre>
	 * 'XX:XX:XX 포맷' 을 초로 변경
	 *
	 * getHMSToSecond("01:00:01") : 3601
	 * getHMSToSecond("1:0:s")    : Exception
	 * </pre>
	 *
	 * @param _str HH:mm:ss 형식 문자열
	 * @return 초
	 * @throws Exception
	 */
	public static String getHMSToSecond (String _str) throws Exception {
		String hour = "";
		String minute = "";
		String second = "";
		int t_second = 0;

		if (_str == null || _str.trim().length() == 0) { return "0"; }
		_str = _str.trim();

		try {
			// With colons removed, the first six characters are read as hhmmss, so each part needs
			// two digits: "1:0:5" becomes "105" and fails. Fields are not range-checked:
			// "00:99:00" gives 5940.
			_str = _str.replaceAll(":", "");

			hour = _str.substring(0,2);
			minute = _str.substring(2,4);
			second = _str.substring(4,6);

			t_second = Integer.parseInt(second);
			t_second += Integer.parseInt(minute) * 60;
			t_second += Integer.parseInt(hour) * 60 * 60;

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
		return t_second + "";
	}

	/**
	 * 입력된 날자가 올바른 날짜인지 여부 체크 (yyyyMMdd 8자리형태만 사용가능 하나가 아닐시에는 false)
	 *
	 * @param   str
	 * @return  boolean
	 */
	public static boolean isDateValid (String str) {
	    boolean ret = false;

	    try {
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	        // Formatting the parsed date back and comparing rejects rolled-over dates, e.g.
	        // "20230230" returns as "20230302".
	        String format_parsed_str = sdf.format(sdf.parse(str));

	        if (str.equals(format_parsed_str)) {
	            ret = true;
	        }
	    } catch (ParseException e) {
	        ret = false;
	    } catch (IllegalArgumentException e) {
	        ret = false;
	    } catch (Exception e) {
	        ret = false;
	    }
	    return ret;
	}

	/**
	 * 해당년월(M) 또는 해당년(Y)의 말일자를 Return한다. (D는 입력일자 그대로)
	 *
	 * @param date_yyyymmdd yyyyMMdd 형식 날짜
	 * @param gubun         D / M / Y
	 * @return yyyyMMdd 형식 날짜
	 */
	public static String getLastDayMonthYearDate (String date_yyyymmdd, String gubun) throws Exception {
		String result = null;
		Calendar cur_date = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		int year = 0;
		int month = 0;
		int day = 0;

		// Unparsable parts stay 0 and reach the lenient Calendar; day 0 means the previous month's
		// last day, so "202403" with "D" gives "20240229".
		try {
			year = Integer.parseInt(date_yyyymmdd.substring(0, 4));
		} catch (Exception e) {}
		try {
			month = Integer.parseInt(date_yyyymmdd.substring(4, 6));
		} catch (Exception e) {}
		try {
			day = Integer.parseInt(date_yyyymmdd.substring(6, 8));
		} catch (Exception e) {}

		cur_date.set(year, month - 1, day);

		if ("D".equalsIgnoreCase(gubun)) {}
		else if ("M".equalsIgnoreCase(gubun)) {
        	int lastday = cur_date.getActualMaximum(Calendar.DATE);
        	cur_date.set(year, month - 1, lastday);
		} else if ("Y".equalsIgnoreCase(gubun)) {
        	int lastday = 1;
        	// Setting December 1 first makes getActualMaximum read December. "20240215" gives
        	// "20241231" with "Y" and "20240229" with "M".
        	cur_date.set(year, 11, lastday);
        	lastday = cur_date.getActualMaximum(Calendar.DATE);
        	cur_date.set(year, 11, lastday);
		}

		result = formatter.format(cur_date.getTime());

		return result;
	}

	/**
	 * <pre>
	 * GMT시간을 KST 형태로 변환함.
	 *
	 * Sat May 30 07:00:00 GMT 2009 -> 2009/05/30 16:00
	 * </pre>
	 *
	 * @param src_date      시작 날짜
	 * @param src_format    날짜 포맷
	 * @param src_locale    국가별 로케일변수 (null 이면 Locale.KOREAN)
	 * @param out_format    날짜 포맷
	 * @return
	 * @throws Exception
	 */
	public static String getGmt2Kst(String src_date, String src_format, Locale src_locale, String out_format) throws Exception {

		if (src_locale == null) {
			src_locale = Locale.KOREAN;
		}
		SimpleDateFormat formatter = new SimpleDateFormat (src_format, src_locale);
		// Parsing and formatting both in GMT with 9 hours added yields GMT+9 wall time whatever
		// the JVM's default zone.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		Calendar cur_date = Calendar.getInstance();
		cur_date.setTime(formatter.parse(src_date));
		formatter = new SimpleDateFormat(out_format);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		cur_date.add(Calendar.HOUR, 9);

		return formatter.format(cur_date.getTime());
	}

	static long start = System.currentTimeMillis();
	public static void initTime() {
		start = System.currentTimeMillis();
	}

	public static void printNowTime(String tag) {

		long time = System.currentTimeMillis();
		long term = (time - start);

	    SimpleDateFormat dayTime = new SimpleDateFormat("ss.SSS");
	    // Elapsed time is shown through a Date as ss.SSS, so whole minutes drop out: 61234 ms
	    // prints "01.234".
	    String str = dayTime.format(new Date(term));

	    System.out.println ("tag:" + tag + " " + str);

	    // Each call measures from the previous call, initTime or class load.
	    start = time;
	}
}
