package kr.co.quamelia.eform.system.common;

/**
 * FileName		: JMonDefine.java
 * Description	: JMonServer에서 사용하는 환경변수를 정의한다.  
 */

public class JMonDefine {
	
    /**
     * @if ENG
     * 서버가 로컬인지 아닌지의 여부
     * @else
     * server is local 
     * @endif
     * @detail
     */
    public static final boolean JMON_LOCAL_SERVER    			= true;
    /**
     * Static final primitives and strings are compile-time constants and get inlined into callers,
     * so changing a value here takes effect elsewhere only after those classes are recompiled.
     */
    public static final boolean JMON_DB_CONNECT    				= false;
    public static final boolean JMON_DB_QUERY    				= false;
    
    //MemoryServer Display 메모리 리스트 출력 여부 
    public static final boolean JMON_CHECK_MEMORY_NODE   	    = true;	// True : 로그 표시
    public static final boolean JMON_CHECK_MEMORY_GROUP  	    = true; // True : 로그 표시

    //로컬 파일 확인 여부 설정 
    public static final boolean JMON_CHECK_JCOMM_VERSION   	    = true;
    public static final boolean JMON_CHECK_SQL_FILE       	    = true;
    
    //엔진으로 저장장치에 통계작업을 하기 위한 변수 셋팅 
    public static final boolean JMON_MAKE_STATISTICS       	    = true;

    
    /**
     * @if ENG
     * JMonServer 프로젝트에서 사용하는 버전을 정의한다. 
     * @else
     * JMonServer Version
     * @endif
     * @detail
     * 버전 정보
     */
    public final static String JMON_VERSION = "v1.0";
    
    /**
     * @if ENG
     * 최종 수정일 정보를 셋팅한다. 
     * @else
     * JMonServer Last Modified
     * @endif
     * @detail
     */
    public final static String JMON_LAST_MODIFIED = "2014.11.05 10:30";
    
    /**
     * @uml.property  name="JCommVersionLinux"
     */
    public static String JCommVersionLinux = "1.0.0.0";	// JMonServer에서는 초기셋팅을 1.0.0.0 
    
    /**
     * @uml.property  name="JCommVersionWindows"
     */
    public static String JCommVersionWindows = "1.0.0.0"; // JMonServer에서는 초기셋팅을 1.0.0.0 
    		
    public static final boolean JMON_TYPE_REALTIME = false; // 수집하는 공간에 따라 셋팅
    
    /**
     * The string values, not the constant names, are what gets matched; editing a value changes
     * which entry is found.
     */
    public final static String EFORM_DOCUMENT_PATH	        = "DocumentPath";

    public final static String EFORM_SOURCE_PATH	        = "SourcePath";

    public final static String EFORM_FONT_PATH	            = "FontPath";

    public final static String EFORM_LIB_NAME	    	    = "LibName";
    
    public final static String EFORM_WEB_IP	       	        = "WebIP";
    
    public final static String EFORM_WEB_PORT	   	        = "WebPort";
    
    public final static String EFORM_WEB_CONTEXT	        = "WebContext";
    
    public final static String EFORM_WEB_CONTEXT_DOC	    = "WebContextDoc";
    
    public final static String ENGINE_USE	    	        = "HiImageEngineUse";
    
    public final static String ENGINE_IP	        	    = "HiImageEngineIP";
    
    public final static String ENGINE_PORT	    	        = "HiImageEnginePort";
    
    public final static String EFORM_ID_FONT_SIZE           = "IdFontSize";

    public final static String EFORM_ID_ROLE_APPLY           = "IdRoleApply";
    
    public final static String EFORM_OFFSET_HEIGHT           = "OffsetHeight";

    public final static String EFORM_PROTECTION_PRINT            = "DenyPrint";
    
    public final static String EFORM_PROTECTION_COPY            = "DenyCopy" ;
    
    public final static String EFORM_USE_OPENJDK             = "UseOpenJDK";
    
    
    /**
     * @if ENG
     * OS Type 버전
     * @else
     * OS Type Versions
     * @endif
     * @detail
     * Linux : JMon
     * Window : JMonWin
     */
    public final static String JMON_VERSION_TYPE_VALUE_LINUX  = "JMon";
    public final static String JMON_VERSION_TYPE_VALUE_WINDOWS = "JMonWin";
    
    public final static String JMON_SERVLET_CONTEXT = "JMonServer";
    
    /**
     * All *_WAIT_TIME_SECOND values are in seconds; 60 * 5 is 300.
     */
    public final static int JMON_GROUP_STATIC_WAIT_TIME_SECOND = 5; // 패킷을 생성하기 위한 제한시간
    public final static int JMON_MEMORY_CHECK_WAIT_TIME_SECOND = 60; // 60초
    public final static int JMON_CHECK_VERSION_WAIT_TIME_SECOND = 60; // 60초
    public final static int JMON_CHECK_SQL_WAIT_TIME_SECOND = 60 * 5; // 5분
    public final static int JMON_MAKE_STATISTICS_WAIT_TIME_SECOND = 60; // 60초
    /**
     * Upper bound of ten entries.
     */
    public final static int JMON_NODE_INFO_ARRAYLIST_MAX_SIZE = 10;		// 노드 정보 리스트 최대 크기
    
    /**
     * @if ENG
     * 그룹관리
     * @else
     * Groups Management
     * @endif
     * @detail
     * JMON_GROUP_SPLIT : 그룹핑할시의 Delimiter 기호
     * JMON_HOST_GROUPKEY_SPLIT : HostName + GroupKey
     */
    public final static String JMON_GROUP_SPLIT = "/";
    /**
     * A value joined with "_" cannot be split back uniquely if the host name or the group key
     * itself contains "_".
     */
    public final static String JMON_HOST_GROUPKEY_SPLIT = "_";
    
    /**
     * @if ENG
     * SA 관리 
     * @else
     * SA Management
     * @endif
     * @detail
     * JMON_SA_SPLIT : SA가 여러개 있을 시에 쉼표로 구분
     */
    public final static String JMON_SA_SPLIT = ",";

    /**
     * @if ENG
     * 로그 Delimter 셋팅 
     * @else
     * Log Delimiter 
     * @endif
     * @detail
     * Jmon para log delimiter
     * error.log, process.log field delimiter  
     */
    public final static String JMON_LOG_DELIMIT = "#" ;
    
    /**
     * @if ENG
     * 메모리내 포함/미포함 여부 
     * @else
     * Memory contain/Not Contain
     * @endif
     * @detail
     * JMON_LOG_MEMORY_CONTAIN = "C" -> 메모리에 포함됨 기타문자 -> 메모리에 포함 안됨
     */
    public final static String JMON_LOG_MEMORY_CONTAIN = "C";
    
    /**
     * @if ENG
     * 메모리내 포함/미포함 여부값 
     * @else
     * Memory contain/Not Contain
     * @endif
     * @detail
     */
    public final static String JMON_LOG_MEMORY_NOT_CONTAIN = "N";
    
    /**
     * @if ENG
     * 로그 dateformat 설정
     * @else
     * date format
     * @endif
     * @detail
     * log date
     */
    public final static String JMON_LOG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS";
    
    /**
     * @if ENG
     * 날짜 데이터 형식 셋팅 
     * @else
     * date format
     * @endif
     * @detail
     * "yyyyMMddHHmmss"
     */
    public final static String JMON_DATE_FORMAT = "yyyyMMddHHmmss";
   
    /** OS 구분자  */   
    public final static String JMON_SEPARATOR_TYPE_WIN = "\\";
    
    /**
     * OS Separator
     */
    public final static String JMON_SEPARATOR_TYPE_LINUX = "/";

    /**
     * @if ENG
     * OS별 구분자 지정
     * @else
     * OTHER
     * @endif
     * @detail
     */
    public static final int JMON_OS_TYPE_WINDOWS  = 0;
    /**
     * These are the two values JMonLoadEnv.getOSType returns; any OS name without "WINDOWS" maps
     * to JMON_OS_TYPE_OTHERS.
     */
    public static final int JMON_OS_TYPE_OTHERS   = 1;
    
    /**
     * @if ENG
     * Complete Y/N 
     * @else
     * Complete Y/N 
     * @endif
     * @detail
     * N : 아직 Complete 를 받지 않음.
     * "Y","N"
     */
    public final static String JMON_STRING_Y = "Y";
    public final static String JMON_STRING_N = "N";
    
    /**
     * @if ENG
     * Collect Y/N 
     * @else
     * Collect Y/N 
     * @endif
     * @detail
     * 수집 Run / 수집 Stop 
     */
    public final static int JMON_INT_COLLECT_RUN = 1;
    public final static int JMON_INT_COLLECT_STOP = 2;
    
    /**
     * @if ENG
     * 그룹 , 노드 관리 
     * @else
     * Node Type ( group, node )
     * @endif
     * @detail
     * "group","node"
     */
    public final static String JMON_STRING_NODE_TYPE_NODE = "node";
    public final static String JMON_STRING_NODE_TYPE_GROUP = "group";
    

    /**
     * @if ENG
     * JCOMM BASE XML 태그 정보 
     * @else
     * JComm XML Tag Management
     * @endif
     * @detail
     * JMon
     */
    public final static String JCOMM_XML_ROOT_TAG = "JMon";
    
    /**
     * JServer XML 루트 태그
     */
    public final static String JSERVER_XML_ROOT_TAG = "JServer";
    
    /** JServer XML 기본 요청 처리 태그  */

    /**
     * 1. nodelist 요청 
     */
    public final static String JSERVER_NODE_LIST_REQUEST_XML_TAG ="RequestNodeInfo";
    
    /** 2. nodelist requset 후 response 데이터를 리턴 */
    public final static String JSERVER_NODE_LIST_REPONSE_XML_TAG ="ReponseNodeList";
    
	/**
	 * 3. 그룹 변경/삭제/생성 에 대한 정보 적용 요청
	 */
    public final static String JSERVER_GROUP_INFO_NOTICE_XML_TAG ="NoticeGroupInfo";
    
    /**
     * 4. 노드정보 응답
     */
    public final static String JSERVER_NODE_INFO_REPONSE_XML_TAG ="ReponseNodeInfo";
    
    /** Contents Tag Name */
    public final static String JSERVER_NODES_XML_TAG = "Nodes";
    
    /** Contents Tag Name */
    public final static String JSERVER_NODE_XML_TAG = "Node";
    
    /** Contents Tag Name */
    public final static String JSERVER_MENIFESTS_XML_TAG = "Menifests";
    
    /** Contents Tag Name */
    public final static String JSERVER_MENIFEST_XML_TAG = "Menifest";
    
    /** Contents Tag Name */
    public final static String JSERVER_ERROR_XML_TAG = "Error";
    
    /** XML 파일 읽기 구분 인덱스 */
    public final static int JMON_XML_FILE_READ_MONITOR = 0;			
    /**
     * Values 5 through 9 are not assigned; the test readers use 10 and 11.
     */
    public final static int JMON_XML_FILE_READ_NODELIST = 1;		
    public final static int JMON_XML_FILE_READ_NODEDETAIL = 2;		
    public final static int JMON_XML_FILE_READ_NOTICEGROUP = 3;	
    public final static int JMON_XML_FILE_READ_GROUPSTATIC = 4;				
    public final static int JMON_XML_FILE_READ_MONITOR_TEST       = 10;		
    public final static int JMON_XML_FILE_READ_MONITOR_TEST_OTHER = 11;		

    /**
     * 전체 태그명 (긴명[0], 짧은명[1])
     */
    public final static String[][] JMON_XML_FIRST_TAGS = {
        { "AAA" ,  "A" } ,
        { "CPUs" , "C" } ,
        { "Memory" , "M" } ,
        { "LargeHugePage" , "L" } ,
        { "VirtualMemory" , "V" } ,
        { "Kernel" , "K" } ,
        { "Networks" , "N" } ,
        { "Filesystems" , "J" } ,
        { "Disk_IO" , "D" } ,
        { "Top_Processes" , "T" } ,
        { "NFS" , "F" } ,
        { "Networks_Error" , "E" } ,
    	{ "DiskBusyMap" , "m" } 
    };
    
    /**
     * JMON_XML_FIRST_TAGS 의 태그명 인덱스 (긴명, 짧은명)
     */
    public final static int XML_INDEX_FULL_NAME = 0;
    /**
     * Column indexes into each JMON_XML_FIRST_TAGS row: 0 is the long name, 1 the short one. "m"
     * and "M" differ only in case, so short names stay distinct only under case-sensitive
     * comparison.
     */
    public final static int XML_INDEX_SHORT_NAME = 1;
    
    /**
     * Row indexes into JMON_XML_FIRST_TAGS; reordering that array shifts what each of these points
     * to. No named index is defined here for rows 3 (LargeHugePage), 11 (Networks_Error) or 12
     * (DiskBusyMap).
     */
    public final static int XML_TAGS_AAA              = 0;
    public final static int XML_TAGS_CPUS             = 1;
    public final static int XML_TAGS_MEMORY           = 2;
    public final static int XML_TAGS_VIRTUALMEMORY    = 4;
    public final static int XML_TAGS_KERNEL			  = 5;
    public final static int XML_TAGS_NETWORKS		  = 6;
    public final static int XML_TAGS_FILESYSTEMS	  = 7;
    public final static int XML_TAGS_DISKIO			  = 8;
    public final static int XML_TAGS_TOP_PROCESSES	  = 9;
    public final static int XML_TAGS_NFS			  = 10;

    /**
     * Client에서 받은 데이터 항목 태그
     */
    
    public final static String[] JMON_XML_ITEMS = {
        // Client에서 받은 전체 데이터     
        "host" ,                    // 0  - HOST                            
        "key" ,                     // 1  - KEY                         
        "interval" ,                // 2  - Interval                    
        "loopCnt" ,                 // 3  - LoopCnt             
        "type" ,                    // 4  - Type
        "value" ,                   // 5  - Value
        "result" ,                  // 6  - Result
        "code" ,                    // 7  - Code
        "description" ,             // 8  - description
        "updatetime" ,              // 9  - updatetime          
        "ip_addr" ,                 // 10 - ip_address
        "node_name",                // 11  - node_name               
        "version_type",             // 12 - JAgent Version Type
        "version"                   // 13 - JAgent Version   
    };        

    // 1. Client에서 받은 전체 데이터                     
    public final static int XML_ITEMS_HOST              = 0;
    /**
     * Each value must equal the position of its name in JMON_XML_ITEMS (14 entries, 0 to 13);
     * inserting a name there means renumbering everything after it.
     */
    public final static int XML_ITEMS_KEY               = 1;	
    public final static int XML_ITEMS_INTERVAL          = 2;	
    public final static int XML_ITEMS_LOOPCNT           = 3;	
    public final static int XML_ITEMS_TYPE              = 4;
    public final static int XML_ITEMS_VALUE             = 5;
    public final static int XML_ITEMS_RESULT            = 6;
    public final static int XML_ITEMS_CODE              = 7;
    public final static int XML_ITEMS_DESCRIPTION       = 8;
    public final static int XML_ITEMS_UPDATETIME        = 9;
    public final static int XML_ITEMS_IPADDRESS         = 10;
    public final static int XML_ITEMS_NODENAME          = 11;
    public final static int XML_ITEMS_VERSIONTYPE       = 12;
    public final static int XML_ITEMS_VERSION           = 13;
        
    /**
     * JMON error code 정의<br>
     * [0][0] - 코드, [0][1] - 코드설명.
     */
    public final static String[][] JMON_ERROR_CODE_ARRAY = {
    	{ "E0000" , "요청하신 통계그룹의 값이 완료되지 않았습니다." },
        { "E0001" , "해당 Node Key값이 메모리상에 존재하지 않습니다." }
    };

    /**
     * Column indexes into each JMON_ERROR_CODE_ARRAY row.
     */
    public final static int JMON_ERROR_CODE        = 0;
    public final static int JMON_ERROR_DESCRIPTION = 1;
    
    /**
     * Row indexes into JMON_ERROR_CODE_ARRAY; a row must exist at a position before its index is
     * used, and the array currently has rows 0 and 1.
     */
    public final static int JMON_ERROR_CODE_E0000  = 0;
    public final static int JMON_ERROR_CODE_E0001  = 1;
    public final static int JMON_ERROR_CODE_E0002  = 2;
    
    /** 엔진 테이블 목록 */
    public final static String[] JMON_ENGINE_TABLE_LIST = {
        "JMON_AAA",
        "JMON_CPU",
        "JMON_MEMORY",
        "JMON_KERNEL",
        "JMON_NETWORK",
        "JMON_FILESYSTEM",
        "JMON_DISK",
        "JMON_STATISTICS_CPU_MIN"
    };
    
    public final static String[] JMON_SQL_FILE_EXT_LIST = {
        "gathering" ,
        "sql" ,
        "complete"
    };
    
    /**
     * Positions in JMON_SQL_FILE_EXT_LIST; keep both in the same order.
     */
    public final static int SQL_FILE_EXT_GATHERING = 0;
    public final static int SQL_FILE_EXT_SQL = 1;
    public final static int SQL_FILE_EXT_COMPLETE = 2;
    
    /**
     * Decimal megabyte: 1,000,000 bytes, not 1,048,576.
     */
    public final static long SQL_FILE_MAX_SIZE_1MB = 1000000L;
    
	//언어종류 / 언어타입 속성 키
	public static final String C_LANGUAGE_TYPE_LIST = "language.type.list";
	public static final String C_LANGUAGE_TYPE = "language.type";
}
