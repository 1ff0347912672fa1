/*
 * CalendarBean wraps a Calendar and caches its year, 1-based month, day of month, day of week, the
 * weekday of the month's first day and the month's length. Each getCalendar variant replaces or
 * reads the Calendar and then refreshes every cached field. The previous/next methods shift the
 * Calendar and then call getCalendar() so the fields follow. print() uses start_day and last_date
 * to lay out a seven-column month grid.
 */
package kr.co.quamelia.eform.system.common;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarBean
{
   public static String[]  WEEK_DAY_STR = { "\u5360\uc3d9\uc619", "\u5360\uc3d9\uc619", "\ud654", "\u5360\uc3d9\uc619", "\u5360\uc3d9\uc619", "\u5360\uc3d9\uc619", "" };	   

   private int year;
   private int month;
   private int date;
   private int day;
   private int start_day;
   private int last_date = 0;
   
   private Calendar calendar;
   
   public CalendarBean()
   {
		calendar = Calendar.getInstance();
		getCalendar();
   }    

   /**
    * getCalendar(year, month) below replaces this Calendar with one set to day 1 of the given
    * month, so date becomes 1.
    */
   public CalendarBean(int _year, int _month)
   {
		year = _year;
		month = _month;
		calendar = Calendar.getInstance();
		getCalendar(year, month);
   }    

   public void setYear(int _year)
   {
      year = _year;
   }
   
   public void setMonth(int _month)
   {
      month = _month;
   }
   
   public int getYear()
   {
      return year;
   }
   
   public int getMonth()
   {
      return month;
   }
   
   public int getDate()
   {
      return date;
   }   

   public int getDay()
   {
      return day;
   }   

   /**
    * Recomputed from year and month on every call, so the result follows setYear and setMonth even
    * though getCalendar is not run again.
    */
   public int getStartDay()
   {
      getStartDayMethod();
      return start_day;
   }   

   public int getLastDate()
   {
      getLastDateMethod();
      return last_date;
   }   

   /**
    * day holds Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday), so day-1 maps it to
    * array index 0..6.
    */
   public String getDayString()
   {
       return WEEK_DAY_STR[ day-1 ];
   }   

   /**
    * A null argument falls back to the current time, so the cached fields are always refreshed
    * from a real Calendar.
    */
   public void getCalendar(Calendar calendar)
   {
		if(calendar == null){
			calendar = Calendar.getInstance();
		}
		this.calendar = calendar;
		this.getCalendar();
   }   

   public void getCalendar()
   {
       year  = calendar.get(Calendar.YEAR);
       // Calendar.MONTH counts from 0, so 1 is added to keep month in the range 1..12 used
       // throughout this class.
       month = calendar.get(Calendar.MONTH) + 1;
       date  = calendar.get(Calendar.DAY_OF_MONTH);
       day   = calendar.get(Calendar.DAY_OF_WEEK);
		 
		 start_day = getStartDay();
		 last_date = getLastDate();    
   }  
   
   public void getCalendar(int recvYear, int recvMonth, int recvDate)
   {
   	  // Converts the 1-based month back to the 0-based form that GregorianCalendar expects.
   	  calendar = new GregorianCalendar(recvYear, recvMonth-1, recvDate);
       year  = recvYear;
       month = recvMonth;
       date  = recvDate;
       day   = calendar.get(Calendar.DAY_OF_WEEK);
		 
		 start_day = getStartDay();
		 last_date = getLastDate();      
   }

   public void getCalendar(int recvYear)
   {
       getCalendar(recvYear, 1, 1);
   }
   
   public void getCalendar(int recvYear, int recvMonth)
   {
       getCalendar(recvYear, recvMonth, 1);
   } 

	 private void getStartDayMethod()
	 {
	    GregorianCalendar cal = new GregorianCalendar(year, month - 1, 1);
	    start_day = cal.get(Calendar.DAY_OF_WEEK);
	 }
	 
	 private void getLastDateMethod()
	 {
	 	// February follows the Gregorian leap rule: because && binds tighter than ||, a year
	 	// divisible by 100 but not by 400 gets 28 days, while a year divisible by 400 gets 29.
	 	last_date = 0;
	 	
	 	switch(month){
	 		case 4:
	 		case 6:
	 		case 9:
	 		case 11:
	 			last_date = 30;
	 			break;
	 			
			case 2:
				last_date = 28;
				if((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)){
					last_date = 29;
				}
				break;
				
			default:	
				last_date = 31;
				break;
	 	}
	 }
	 /**
	  * Builds yyyyMMdd with zero padding, so month 3 and date 5 append "0305".
	  */
	 public String getDateString()
	 {
			String strRet = "";
			strRet = year + "";
			
			if(month < 10){
				strRet += "0" + month;		
			}
			else{
				strRet += month;		
			}	
			
			if(date < 10){
				strRet += "0" + date;		
			}
			else{
				strRet += date;		
			}
			return strRet;
   } 
	 
	 public void print()
	 {
	    System.out.println(year + "\u5360\uc3d9\uc619 " + month + "\u5360\uc3d9\uc619 " + date + "\u5360\uc3d9\uc619 " + getDayString() + "\u5360\uc3d9\uc619\u5360\uc3d9\uc619");
	    int col = 0;
	    System.out.println("\u5360\uc3d9\uc619\t\u5360\uc3d9\uc619\t\ud654\t\u5360\uc3d9\uc619\t\u5360\uc3d9\uc619\t\u5360\uc3d9\uc619\t\u5360\uc3d9\uc619");
	    // Writes start_day-1 blank cells before day 1; col then tracks the column and wraps after
	    // the seventh.
	    for(int i = 1; i < start_day ; i++)
	    {
	      System.out.print(" \t");
	      col ++;
	    }
	    for(int i = 1; i <= last_date ; i++)
	    {
	        System.out.print(i + "\t");
	        if(++col == 7)
	        {
	          col = 0;
	          System.out.println();             
	        }      
	    }
	    System.out.println();   
   } 
   
   public void previousYear(){
		calendar.add(Calendar.YEAR, - 1);
		getCalendar();
   } 
   
   public void nextYear(){
		calendar.add(Calendar.YEAR, + 1);
		getCalendar();
   } 
   /**
    * Calendar.add clamps the day of month, so moving back from day 31 into a 30-day month lands on
    * day 30.
    */
   public void previousMonth(){
		calendar.add(Calendar.MONTH, - 1);
		getCalendar();
   } 
   
   public void nextMonth(){
		calendar.add(Calendar.MONTH, + 1);
		getCalendar();
   }      
   public void previousDate(){
		calendar.add(Calendar.DAY_OF_MONTH, - 1);
		getCalendar();
   } 
   
   public void nextDate(){
		calendar.add(Calendar.DAY_OF_MONTH, + 1);
		getCalendar();
   } 
   
 	public void nextWeek()
	{
		// Adding one WEEK_OF_MONTH moves the date by seven days, rolling into the next month when
		// needed.
		calendar.add(Calendar.WEEK_OF_MONTH, + 1);
		getCalendar();
	}  
	 
	public void previousWeek()
	{
		calendar.add(Calendar.WEEK_OF_MONTH, - 1);
		getCalendar();
	}  
   	   
}
