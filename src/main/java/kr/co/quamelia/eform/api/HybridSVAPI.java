package kr.co.quamelia.eform.api;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;

import kr.co.quamelia.dbpool.JC1ConnectionPool;
import kr.co.quamelia.dbpool.vo.jRecordSet;
import kr.co.quamelia.eform.dbtool.EformCodeGenerate;
import kr.co.quamelia.eform.pdf.common.msg.eFormLangMessage;
import kr.co.quamelia.eform.query.hsvQuery;
import kr.co.quamelia.eform.query.hsvQueryCode;
import kr.co.quamelia.eform.query.hsvQueryCompany;
import kr.co.quamelia.eform.query.hsvQueryForm;
import kr.co.quamelia.eform.query.hsvQueryFormData;
import kr.co.quamelia.eform.query.hsvQueryGoods;
import kr.co.quamelia.eform.query.hsvQueryGoodsRole;
import kr.co.quamelia.eform.query.hsvQueryMaster;
import kr.co.quamelia.eform.query.hsvQueryOrg;
import kr.co.quamelia.eform.query.hsvQueryUser;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.ElementVo;
import kr.co.quamelia.eform.vo.UserVo;

/**
 * <pre><i>
 * E-Form 프로젝트
 * HybridEform
 * 
 * </i></pre>  
 *
 *
 */
public class HybridSVAPI {
	
	private static Jc1LoggerManager Logger  =  Jc1LoggerManager.getJc1Logger(HybridSVAPI.class); 
	
	int iPageUnit = 10;
	@SuppressWarnings("unused")
	int iLineCnt =0 , iPage =0 ;
	
	/**
	 * 
	 * API EXE CLASS.
	 * 
	 * @throws Exception
	 */
	public HybridSVAPI () throws Exception {
		// Runs on every construction and its exception propagates, so if the configuration fails
		// to load, no instance is created.
		EformPropertyList.setNewConfig();
		iLineCnt = 0;
	}
	
	/**
	 * Nothing in this class changes iLineCnt after the constructor sets it to 0.
	 */
	public int getTotCnt() {
		return iLineCnt;
	}	
	/**
	 * 권한 체크 (서비스 영역 화)
	 * 
	 * @param company_id
	 * @param u_id
	 * @return
	 * @throws Exception
	 */

	public boolean isAdmin(String company_id, String u_id) throws Exception {
		String user_role = hsvQueryUser.getUserRole(company_id, u_id);
		
		// Only the roles AM and SM count as admin; an unknown user or a null role returns false.
		if("AM".equals(user_role) || "SM".equals(user_role)) {
			return true;
		}
		
		return false;
	}
	
	
	public boolean  IsDBConnect() throws Exception {
		Connection con = null;
		try {
			con = JC1ConnectionPool.getConnection("hsv");
			// Returns true only when the hsv pool actually supplies a connection; a null result
			// and an exception both give false.
			if(con==null) {
				System.out.println("[Engine] DB connection failed.......");
				return false;
			}
			else System.out.println("[Engine] DB connection success!!!.");
		}
		catch(Exception e) {
			e.printStackTrace();
			System.out.println("[Engine] DB connection failed.......");
			return false;
		}
		finally {
			// The connection is returned in finally on every path, including success, so this
			// check never keeps a pooled connection.
			JC1ConnectionPool.closeCon(con); con = null;	
		}
		
		return true;
	}
	
	public String getUUID() {
		 // Each call produces a new identifier.
		 return EformPropertyList.uuid.newUUID().toString();
	}
	
	public UserVo getLogin(String id ,String pwd, String company )
			throws Exception {
		return getLogin( id ,pwd,  null,  company );
	}
	
	public UserVo getLogin(String id ,String pwd, eFormLangMessage lang, String company )
			throws Exception {
		
		String[] arr = null;
		try {
			ArrayList al = hsvQueryUser.getLoginUser(id, company);

			if (al == null || al.size() <=0 ) {
				if(lang == null) {
					// id is used as a replaceAll replacement string, so a '$' or '\' in it is read
					// as a group reference or escape rather than copied literally.
					throw new Exception(EformPropertyList.MESSAGE.MSG_ID_DOES_NOT_EXIST.replaceAll("@1", id));
				} else {
					throw new Exception(lang.MSG_ID_DOES_NOT_EXIST.replaceAll("@1", id));
				}

			}

			arr = (String[]) al.get(0);
			al.remove(0);
			// The stored password in column 2 is compared with the upper-cased MD5 hex digest of
			// pwd, so it must be stored as upper-case hex. The check runs before any UserVo is
			// built, so a wrong password never yields a partly filled user.
			if (!EformPropertyList.jmd5.hex_md5_Str(pwd).toUpperCase().equals(arr[2])) {
				if(lang == null) {
					throw new Exception(EformPropertyList.MESSAGE.MSG_WRONG_PASSWD);
				} else {
					throw new Exception(lang.MSG_WRONG_PASSWD);
				}
			}

			UserVo uinfo = new UserVo();

			// Column positions follow the row shape that getLoginUser returns, and columns 7 and 8
			// are not copied. Only the first returned row is used.
			uinfo.setID(arr[0]);
			uinfo.setNAME(arr[1]);
			uinfo.setPWD(arr[2]);
			uinfo.setPOSITION(arr[3]);
			uinfo.setEMAIL(arr[4]);
			uinfo.setCELL_PHONE(arr[5]);
			uinfo.setOFFICE_PHONE(arr[6]);
			uinfo.setROLE(arr[9]);
			uinfo.setCOMPANY_ID(arr[10]);
			uinfo.setORG(arr[11]);
			uinfo.setTEAM(arr[12]);
			uinfo.setCOMPANY_NAME(arr[13]);
			
			// 로그인 정보 갱신 실패는 로그인 결과에 영향을 주지 않음
			try {
				//로그인 시간 정보 Update
				hsvQueryUser.setLoginInfo(id, uinfo.COMPANY_ID);
			} catch(Exception e) {
			}

			return uinfo;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	  
	  /**
	   * 사용자 관리. ( 추가, 수정, 삭제 처리 함. )
	   * 
	   * @param gubun
	   * @param id
	   * @param pwd
	   * @param name
	   * @param position
	   * @param email
	   * @param cell_phone
	   * @param office_phone
	   * @param role
	   * @param company_id
	   * @param o_id
	   * @param team
	   * @return
	   * @throws Exception
	   */
	  public int setUserManage(   String gubun
			  					, String id
			  					, String pwd
			  					, String name
			  					, String position
			  					, String email
			  					, String cell_phone
			  					, String office_phone
			  					, String role
			  					, String company_id
			  					, String o_id
			  					, String team
			  					) throws Exception
	  {
		  
		  return hsvQueryUser.setUserManage(gubun, id, pwd, name, position, email, cell_phone, office_phone, role, company_id, o_id, team);
		  
	  }	

		public ArrayList getUserList(String id , String name  , UserVo userInfo ) throws Exception {
			return hsvQueryUser.getSearchUser (id, name, userInfo);
		}
		 
	  /**
	   * 사용자 전자서명 가져오기
	   * @param company_id	회사ID
	   * @param u_id		사용자ID
	   * @return			전자서명 문자열
	   * @throws Exception
	   */
	  public String getUserSign(String company_id, String u_id) throws Exception
	  {
		  return hsvQueryUser.getUserSign(company_id, u_id);
	  }

	  /**
	   * 사용자 전자서명 저장하기
	   * @param company_id	회사ID
	   * @param u_id		사용자ID
	   * @param sign		전자서명 문자열
	   * @return
	   * @throws Exception
	   */
	  public int setUserSign(String company_id, String u_id, String sign) throws Exception
	  {
		  return hsvQueryUser.setUserSign(company_id, u_id, sign);
	  }

	  /**
	   * 조직 정보 가져오기.
	   * 
	   * @param userInfo
	   * @param company_id
	   * @param o_id
	   * @param depth
	   * @return
	   * @throws Exception
	   */
	  public ArrayList getOrgList(UserVo userInfo, String company_id, String o_id, String depth) throws Exception
	  {
		  return hsvQueryOrg.getOrgList(userInfo, company_id, o_id, depth);
	  }
	  
	  /**
	   * 조직관리, 추가,수정,삭제 처리
	   * 
	   * @param gubun			구분
	   * @param company_id		회사ID
	   * @param o_id			조직ID
	   * @param o_name			조직명
	   * @param parent_id		상위 조직ID
	   * @return
	   * @throws Exception
	   */
	  public int setOrgMngt( String gubun , String company_id , String o_id , String o_name, String parent_id )
	  	throws Exception
	  {
		  return hsvQueryOrg.setOrgMngt ( gubun,  company_id ,  o_id ,  o_name, parent_id );
	  }
	  
	  /**
	   * 회사 조회
	   * 
	   * @param id
	   * @param c_name
	   * @return
	   * @throws Exception
	   */
	  public jRecordSet getSearchCompany( String id , String c_name )
		throws Exception
	  {
		  return hsvQueryCompany.getSearchCompany( id , c_name);
	  } 

	  /**
	   * 회사 전체 조회
	   * 
	   * @return
	   * @throws Exception
	   */
	  public jRecordSet getCompanyList() throws Exception 
	  {
		  return hsvQueryCompany.getCompanyList();
	  }
	  
	  /**
	   * 회사정보 저장.
	   * 
	   * @param gubun
	   * @param u_id
	   * @param ht
	   * @return
	   * @throws Exception
	   */
	  public int setCompany( String gubun , String u_id , Hashtable ht )
	  	throws Exception
	  {
		  return hsvQueryCompany.setCompanyInsert( gubun , u_id,  ht );
	  }
	  	  
	  /**
	   * Form 정보 저장
	   * 
	   * @param ht
	   * @return
	   */
	  public boolean setFormInsert( Hashtable ht )
	  {
		int ret=0;
		
		// Any exception is swallowed and reported as false, the same as an insert count of zero or
		// less.
		try {
			ret = hsvQueryForm.setFormInsert( ht );
			
			if(ret <= 0) return false;
			else return true;
		}
		catch(Exception e) {
			return false;
		}
	  }
	  
	  /** 
	   * 폼 조회
	   * @param u_id
	   * @param f_name
	   * @param company
	   * @return
	   */
	  public ArrayList getSearchForm( String u_id , String f_name , String company ) throws Exception
	  {
		  return hsvQueryForm.getSearchForm( u_id, f_name , company );
	  }
	  
	  /**
	   * Form 사용여부 체크
	   * 
	   * @param company_id
	   * @param f_id
	   * @return
	   * @throws Exception
	   */
	  public boolean isFormUsed( String company_id , String f_id  ) throws Exception
	  {
		  return hsvQueryMaster.isFormUsed( company_id , f_id);
	  }
	  
	  /**
	   * Form 삭제
	   * 
	   * @param u_id
	   * @param key
	   * @return
	   */
	  public boolean setFormDelete(String u_id , String key) throws Exception
	  {
		  int ret=0;
		  
		  // Unlike setFormInsert, exceptions reach the caller; only a count of zero or less
		  // returns false.
		  try {
			  ret = hsvQueryForm.setFormDelete( u_id , key);
			  
			  if( ret <= 0 ) {
				  return false;
			  }
			  else return true;
		  }
		  catch( Exception e ) {
			  throw e;
		  }  
	  }  

	  /**
	   * Goods 정보 저장
	   * 
	   * @param ht
	   * @return
	   */
	  public String setGoodsInsert( Hashtable ht ) throws Exception 
	  {
		  
		  try {
			  String gid = hsvQueryGoods.setGoodsInsert( ht );
			  return gid;
		  }
		  catch( Exception e ) {
			  throw e;
		  }
	  }

	  /**
	   * 상품명 중복검사
	   * 
	   * @param g_name
	   * @return
	   */
	  public boolean getCountGoodsName( String g_name ) throws Exception 
	  {
		  int ret=0;
		  
		  try {
			  ret = hsvQueryGoods.getCountGoodsName( g_name );
			  // Returns true when no goods use g_name, so true means the name is still free.
			  if( ret <= 0 ) {
				  return true;
			  }
			  else return false;
		  }
		  catch( Exception e ) {
			  throw e;
		  }  
	  }
	  
	  /**
	   * Goods + Form 정보 리스트 가져오기
	   * 
	   * @param company
	   * @param u_id
	   * @param g_name
	   * @return
	   * @throws Exception
	   */
	  public static ArrayList getSearchGoodsNForms( String company , String u_id , String g_name ) throws Exception 
	  {
		  // Static, like getGoodsList, getGoodsRole and getSearchFormData. Calling it without an
		  // instance means the constructor's setNewConfig call does not run first.
		  return hsvQueryGoods.getSearchGoodsNForms( company , u_id ,  g_name );
	  }
	  
	  /**
	   * 상품정보 전체 순회
	   * 
	   * @param company
	   * @param u_id
	   * @return
	   * @throws Exception
	   */
	  public static ArrayList getGoodsList( String company , String u_id  ) throws Exception 
	  {
		  return hsvQueryGoods.getGoodsList( company , u_id  );
	  }
	  
	  /**
	   * Goods 삭제
	   * 
	   * @param u_id
	   * @param key
	   * @return
	   */
	  public boolean setGoodsDelete( String u_id , String key ) throws Exception
	  {
		  int ret=0;
		  
		  try {
			  ret = hsvQueryGoods.setGoodsDelete( u_id , key );
			  // Only a count of exactly 0 returns false; a negative count is reported as success.
			  if( ret == 0 ) {
				  return false;
			  }
			  else return true;
		  }
		  catch( Exception e ) {
			  throw e;
		  }  
	  }  
	  
	  /**
	   * 상품 + 권한 삽입
	   * 
	   * @param g_id
	   * @param role
	   * @return
	   * @throws Exception
	   */
	  public boolean setGoodsRoleInsert( String g_id , String[] role ) throws Exception
	  {
		int ret=0;
		try {
			  ret = hsvQueryGoodsRole.setGoodsRoleInsert(g_id , role );
			  
			  // This is the reverse of the other setters here: it returns true only when the query
			  // returns 0, and any other value gives false.
			  if( ret != 0 ) {
				  return false;
			  }
			  else return true;
		  }
		  catch( Exception e ) {
			  throw e;
		  }  
	  }

	  /**
	   * 상품 + 권한 조회
	   * 
	   * @param company
	   * @param g_id
	   * @return
	   * @throws Exception
	   */
	  public static ArrayList getGoodsRole( String company , String g_id ) throws Exception 
	  {
		  return hsvQueryGoodsRole.getGoodsRole(company , g_id);
	  }
	  
	  /**
	   * 폼의 내부 객체 정보 가져오기
	   * 
	   * @param company_id
	   * @param form_id
	   * @return
	   * @throws Exception
	   */
	  public ArrayList<ElementVo> getElementList(String company_id, String form_id) throws Exception {
		  return HybridUtil.getFormElements(company_id, form_id);
	  }
	  
	  /**
	   * 폼 데이터 조회
	   * 
	   * @param company_id
	   * @param query
	   * @return
	   * @throws Exception
	   */
	  public static ArrayList getSearchFormData( String company_id , String query ) throws Exception {
		  return hsvQueryFormData.getSearchFormData (company_id, query);
	  }  
	  
	  /**
	   * 테이블 리스트 가져오기
	   * 
	   * @return
	   * @throws Exception
	   */
	  public ArrayList getTabletList() throws Exception
	  {
		  return hsvQuery.getTableList();
	  }
	  
	  /**
	   * 요소별 코드 생성. 배열 길이가 서로 다르거나 오류가 나면 false.
	   * 
	   * @param form_id
	   * @param ele_name
	   * @param ele_type
	   * @param s_table
	   * @param s_col
	   * @param u_table
	   * @param u_col
	   * @return
	   */
	  public boolean setCodeGenerate(String form_id, String[] ele_name , String[] ele_type , String[] s_table  , String[] s_col , String[] u_table , String[] u_col )
	  		throws Exception
  	{
		try {
			int len_ele = ele_name.length;
			// Every other array must have exactly as many entries as ele_name. Any mismatch
			// returns false before EformCodeGenerate is created. A null array throws inside the
			// try and also ends as false, so callers cannot tell bad input from a failed
			// generation.
			if( len_ele != ele_name.length 
					|| len_ele != ele_type.length
					|| len_ele != s_table.length
					|| len_ele != s_col.length
					|| len_ele != u_table.length
					|| len_ele != u_col.length )
			{
				return false;
			}
			System.out.println("########################################################");
			
			EformCodeGenerate  api = new EformCodeGenerate ();
			
			api.setFORM_ID( form_id );
			api.setELE_NAME( ele_name );
			api.setELE_TYPE( ele_type );
			api.setS_TABLE( s_table );
			api.setS_COL(s_col);
			api.setU_TABLE( u_table );
			api.setU_COL(u_col);
			return api.setCodeGenerate();
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	  }

	  /**
	   * 코드 그룹의 제목 가져오기.
	   * @return
	   */
	  public String getGroupCodeTitle()
	  {
		  //TODO..코드 그룹의 제목...
		  return "****";
	  } 

	  /**
	   * 그룹 코드의 리스트 가져오기.
	   * @param c_id		회사 ID
	   * @param g_code		코드리스트 조회시 그룹 코드값
	   * @return
	   * @throws Exception
	   */
	  public ArrayList getGroupCodeList(String c_id, String g_code) throws Exception { return hsvQueryCode.getCodeListWithGoupCode(c_id, g_code); }

	  /**
	   * 그룹 코드의 리스트 가져오기.
	   * @param c_id
	   * @param g_code
	   * @return
	   * @throws Exception
	   */
	  public ArrayList getCodeListWithGoupCode(String c_id, String g_code) throws Exception
	  {
		  // Runs the same query as getGroupCodeList, so both return identical lists.
		  return hsvQueryCode.getCodeListWithGoupCode (c_id, g_code);
	  } 

	  /**
	   * 코드 내용 가져오기
	   * @param c_id		회사 ID
	   * @param g_code		분류 코드
	   * @param code		코드
	   * @return
	   * @throws Exception
	   */
	  public ArrayList getCodeContent(String c_id, String g_code, String code) throws Exception { return hsvQueryCode.getCodeContent(c_id, g_code, code); }

	  /**
	   * 코드 추가하기.
	   * @param c_id		회사 ID
	   * @param group		분류 코드
	   * @param code		코드
	   * @param cntn		내용
	   * @return
	   */
	  public  int    setCodeInsert(String c_id, String group, String code, String cntn, String etc, String use_yn)
	  {
		  return hsvQueryCode.setCodeInsert(c_id, group, code, cntn, etc, use_yn);
	  }

	  /**
	   * 코드 삭제하기.
	   * @param c_id		회사 ID
	   * @param group		분류 코드
	   * @param code		삭제할 코드
	   */
	  public void setCodeDelete(String c_id, String group, String code) { hsvQueryCode.setCodeDelete(c_id, group, code); }
	  
	  /**
	   * 코드 삭제하기. 여러개(배열)의 코드 삭제
	   * @param c_id		회사 ID
	   * @param group		분류 코드
	   * @param code		삭제할 코드들
	   */
	  public void setCodeDelete(String c_id, String group, String[] code)
	  {
		  // A null array is a no-op. Otherwise each code is deleted by its own call, in array
		  // order.
		  if (code != null) {
			  int len = code.length;
			  for (int i = 0; i < len; i++) {
				  setCodeDelete(c_id, group, code[i]);
			  }
		  }
	  } 

	  /**
		 * 코드 수정하기
		 * @param c_id		회사 ID
		 * @param g_code		분류 코드
		 * @param code		코드
		 * @param name		제목
		 * @return
		 */
	  public boolean setCodeUpdate(String c_id, String g_code, String code, String name, String etc,String use_yn) { return hsvQueryCode.setCodeUpdate(c_id, g_code, code, name, etc, use_yn); }	
}
