package kr.co.quamelia.eform.system.common;

import java.io.File;
import java.io.FilenameFilter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * 시스템의 환경변수를 초기화한다.
 */
public class JMonLoadEnv {
    
	/**
	 * Load 해서 가지고 있을 인스턴스 변수.
	 */
	private static JMonLoadEnv loadEnv = null ;   

	/** 시스템의 속성을 가지고 있는 Properties객체를 저장한다. */
	private Properties propSystem = null;

	/** OS이름 */
	private String  sOS_name = null;

	/** OS Architecture */		
	private String  sOS_Architecture = null;
	
	/** OS Version */		
	private String  sOS_Version = null;

	/** 파일시스템의 구분자. */
	private String sFileSeparator = null;

	/** 라인 구분자 */
	private String sLineSeparator = null;

	/** Java Version */
	private String  sJava_Version = null;

	/** Java Home */
	private String  sJava_Home = null;
	
	/** Local IP */
    private String msLocalIP = null;
    
    private JMonLoadEnv() {

    	// Properties are read once here; later System.setProperty calls are not seen by this
    	// instance.
    	propSystem = System.getProperties();

    	sOS_name                  = "";
    	sOS_Architecture          = "";
    	sOS_Version               = "";
    	sFileSeparator            = "";
    	sLineSeparator            = "";
    	sJava_Version             = "";
    	sJava_Home                = "";
        msLocalIP                 = "";

    	// os.name must be read before the separator fallbacks below, because checkIsWindows reads
    	// sOS_name.
    	sOS_name 		  = propSystem.getProperty("os.name");
    	sOS_Architecture  = propSystem.getProperty("os.arch");
    	sOS_Version       = propSystem.getProperty("os.version");  
    	sJava_Version     = propSystem.getProperty("java.version" );
    	sJava_Home        = propSystem.getProperty("java.home" );

		// Windows's separator is \ different from others.
        try {
            sFileSeparator = propSystem.getProperty("file.separator");
        } catch( SecurityException se) {
            sFileSeparator = null;   
        }		

		// Windows and Linux have different line separator
        try {
            sLineSeparator = propSystem.getProperty("line.separator");
        } catch ( SecurityException sec ) {
        	sLineSeparator = null;
        }

    	// The fallback is used only when reading the property failed.
    	if ( sLineSeparator == null ) {
    		// In Case Can't get properties.
    		if( checkIsWindows() ) {
    			sLineSeparator = "\r\n";
    		} else {
    			sLineSeparator = "\n\r";
    		}
    	}
		
    	if ( sFileSeparator == null ) {
    		// In Case Can't get properties.
    		if( checkIsWindows() ) {
    			sFileSeparator = "\\";
    		} else {
    			sFileSeparator = "/";
    		}
    	}
       
    	// Empty means not resolved yet; getLocalIpAddres fills it on first use.
    	msLocalIP = "";
     }


    public static JMonLoadEnv getInstance() {

		// Built on first call and reused afterwards.
		if( loadEnv == null ) {

			loadEnv = new JMonLoadEnv();
			
		} 

		return loadEnv ;
	 }

    /**
     * OS가 Windows인지를 확인한다.
     * @return Windows 여부
     */
     public  boolean checkIsWindows(){
    	
    	boolean bRet = false;
    	
    	String sTmpOs = sOS_name.toUpperCase();
    	
    	if( sTmpOs.indexOf("WINDOWS") != -1 )
    	{
    		bRet = true;
    	}
    	
    	return bRet;
    	
    }
     
     /**
      * 주어진 이름에 해당하는 디렉토리내의 파일 목록을 가져온다. (디렉토리와 "."으로 시작하는 파일은 제외됨)
      * @param sDir
      * @return
      * @throws Exception
      */
     public String[] getFileLists(String sDir  ) throws Exception
     {
    	 File dir = new File(sDir);
    	 
    	 FilenameFilter filter = new FilenameFilter() {
    	      @Override
    	      public boolean accept(File dir, String name) {
    	    	  
    	    	 boolean bIsAccept = true ;
    	    	 
    	         if( name.startsWith(".") ) bIsAccept= false ; 
    	         if( new File( dir +  File.separator + name ).isDirectory() ) bIsAccept= false ; 
    	         
    	        return bIsAccept;
    	      }
    	    };

        // File.list returns null when sDir is not a readable directory; the order of names is not
        // specified.
        String[] children = dir.list(filter);
    	
    	return children ;
     }
     
     /**
      * 로컬 IPAddress를 Get한다. 
      * @return IP
      */
     public String getLocalIpAddres() {

         String sIPADDRESS = "127.0.0.1";
         String sRetLIP     = sIPADDRESS;
         
    	 // Once resolved, the address is cached and never looked up again.
    	 if( msLocalIP.trim().length() > 0 ) {
    		 sRetLIP = msLocalIP.trim();
    	 } else {

             try {

                 InetAddress addr =InetAddress.getLocalHost();
                 sRetLIP = addr.getHostAddress().toString();

             } catch ( UnknownHostException e ) {

                 // When the host name cannot be resolved, loopback is returned and cached.
                 sRetLIP = sIPADDRESS;

             }
             if( sRetLIP == null ) sRetLIP = sIPADDRESS;	
    	 }
    	 
    	 msLocalIP = sRetLIP;
    	 
    	 return sRetLIP;
    	 
     }

     /**
      * OS 이름 Information 
      * @return
      */
     public String getOSInformation() 
     {
    	 return sOS_name;
     }
     
     /**
      * OS 타입 정보를 가져온다. 
      * @return 
      */
	 public int getOSType()
	 {
		 // Same test as checkIsWindows; keep the two in agreement.
		 if( sOS_name.toUpperCase().indexOf("WINDOWS") != -1 ) {
			 return JMonDefine.JMON_OS_TYPE_WINDOWS;
		 } else {
			 return JMonDefine.JMON_OS_TYPE_OTHERS;
		 }
	 }
     
	 
	/**
	 * File Separator Type을 return한다.
	 * @return sFileSeparator
	 */
	public String getFileSeparator() {
		return sFileSeparator;
	}

	/**
	 * line Separator Type을 return한다.
	 * @return sLineSeparator
	 */
	public String getLineSeparator() {
		return sLineSeparator;
	}
	
	@Override
	public String toString() {

		PrintFormat pFormat = new PrintFormat("loaded environment informtion.");

		// append calls toString on each value, so a null property here throws
		// NullPointerException.
		pFormat.append("OS"			    , sOS_name);
		pFormat.append("OS's Architecture"	, sOS_Architecture);
		pFormat.append("OS's Version"   , sOS_Version);
		pFormat.append("Java's Version" , sJava_Version); 

		return pFormat.toString() ;
	 }

}
