/*
 * Builds and runs SQL against the organisation table through JC1QueryDo. getOrgList lists
 * departments joined with their company names, narrowed by company, parent and depth. setOrgMngt
 * inserts, renames or deletes one department after checking its siblings or children. Queries bind
 * values by position, so each method fills a type array and a value array of the same length, in
 * the same order as the "?" marks it appends. getOrgList turns errors into a null result, while
 * setOrgMngt rethrows them.
 */
package kr.co.quamelia.eform.query;

import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.vo.UserVo;

/**
 * SQL문을 생성, 결과값을 리턴
 */
public class hsvQueryOrg {
	
	/**
	 * 부서정보 조회
	 * @param userInfo : 사용자정보
	 * @param company : 사용자로그인회사
	 * @param parent_id : 특정부서하위 기준
	 * @param depth : 부서 Depth
	 * @return ArrayList
	 */
    public static ArrayList getOrgList(UserVo userInfo, String company, String parent_id, String depth) throws Exception {

    	// where_str collects the optional filters in a fixed order (company, then parent, then
    	// depth), and param_int counts them; the binding code below relies on that order to know
    	// which value goes in each slot.
    	String	where_str	= "";
    	int		param_int	= 0;
    	String[] paramType = null;
    	String[] paramValue = null;
    	
    	StringBuffer query = new StringBuffer();
    	
    	try {
    		parent_id = parent_id.trim();
    		depth = depth.trim();

    		// SuperManager권한을 제외하고는 로그인한사용자의 회사정보입력
			if ("SM".equals(userInfo.ROLE)) {
				// A SuperManager is filtered by company only when a company is passed and it is
				// not their own; any other role is always filtered, and the bound value is the
				// company argument, not userInfo.COMPANY_ID.
				if (company.length() > 0 && !company.equals(userInfo.COMPANY_ID)) {
					param_int++;
					where_str = "\n    AND a.company_id = ?";
				}
			} else {
				param_int++;
				where_str = "\n    AND a.company_id = ?";
			}

			// 부서인경우에는 특정기준 부서명으로 조회, 회사이고 0으로 넘어온경우 전체리스트
			if (parent_id != null && parent_id.length() != 0 && (!"SM".equals(userInfo.ROLE) || !"0".equals(depth))) {
	    		// For example, a SuperManager with depth "0" gets no parent filter, so all depth-0
	    		// rows of the selected companies come back; other roles are always narrowed by a
	    		// non-empty parent_id.
	    		param_int++;
				where_str += "\n    AND a.o_parent_id = ?";
	    	}

	    	if (depth != null && depth.length() != 0) {
				param_int++;
				where_str += "\n    AND a.o_depth = ?";
			}

	    	// When no filter applies, both arrays are empty and every department joined to its
	    	// company is returned.
	    	paramType	= new String[param_int];
			paramValue	= new String[param_int];

			// 특정부서의 기준하위부서를 조회
	    	if (param_int == 3) {
	    		paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "Integer";
				
				paramValue[0] = company;
				paramValue[1] = parent_id;
				paramValue[2] = depth;
	    	}
	    	// 회사인경우 특정기준아래 회사명을 조회, 특정부서의 기준아래 하위부서를 조회
	    	else if (param_int == 2) {
	    		// Two filters can be company+parent, company+depth or parent+depth, and the string
	    		// search on where_str tells which; e.g. a SuperManager with parent "10", depth "2"
	    		// and no company gets types String, Integer and values "10", "2".
	    		boolean hasCompany = where_str.indexOf("a.company_id") >= 0;
	    		boolean hasParent = where_str.indexOf("a.o_parent_id") >= 0;
	    		paramType[0] = "String";
				paramType[1] = (hasCompany && hasParent) ? "String" : "Integer";

				paramValue[0] = hasCompany ? company : parent_id;
				paramValue[1] = (hasCompany && hasParent) ? parent_id : depth;
			}
			// 회사정보 전체조회, 특정회사조회
			else if (param_int == 1) {
				// With one filter the same search picks parent first, then depth, else company,
				// matching whichever clause was appended.
				if (where_str.indexOf("a.o_parent_id") >= 0) {
					paramType[0] = "String";
					paramValue[0] = parent_id;
				}
				else if (depth != null && depth.length() > 0) {
					paramType[0] = "Integer";
					paramValue[0] = depth;
				} else {
					paramType[0] = "String";
					paramValue[0] = company;
				}
			}

	    	// ORDER BY groups departments by parent and then level, so the children of one parent
	    	// come out together, sorted by name.
	    	query.append("SELECT a.company_id, a.o_id, a.o_depth, a.o_name, a.o_parent_id, b.company_name ").
	    		append("\nFROM ").append(hsvQuery.ENGINE_ORG_TABLE).append(" a, ").
	    		append(hsvQuery.ENGINE_COMPANY_TABLE).append(" b").
	    		append("\nWHERE a.company_id=b.company_id").
	    		append(where_str).
	    		append("\nORDER BY o_parent_id, o_depth, o_name");

	    	return JC1QueryDo.getSqlResult("getOrgList", "hsv", query.toString(), paramType, paramValue);

		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure, including a null parent_id or depth reaching trim(), is printed and
			// becomes a null result, so callers must check for null instead of catching.
			return null;
		}
    }
    
    /**
     * gubun picks the action, case-insensitively: "I" inserts a department under parent_id, "U"
     * renames org_id and "D" deletes org_id. Returns 0 when the statement changed at least one row
     * and -1 otherwise; rule violations and database errors are thrown.
     */
    public static int setOrgMngt(String gubun, String company_id, String org_id, String org_name, String parent_id) throws Exception {
    	int cnt = 0;
    	String query = "";
    	int folder_depth = 0;

    	String[] arr = null;

    	int param_int = 3;
    	String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];
		
		try {
			ArrayList al = null;

			paramType[0] = "String";
			paramType[1] = "String";
			paramType[2] = "String";

			paramValue[0] = company_id;
			paramValue[1] = parent_id;
			paramValue[2] = org_name;

			// 부서정보가 존재하는지 여부 확인
			al = JC1QueryDo.getSqlResult("setOrgMngt", "hsv", "SELECT o_depth FROM " + hsvQuery.ENGINE_ORG_TABLE +
					" WHERE company_id = ? AND o_parent_id = ? AND o_name = ?", paramType, paramValue);

			// 추가인경우 부서정보와 부서레벨을 확인
			if ("I".equalsIgnoreCase(gubun)) {
				if (al != null && al.size() > 0) {
					throw new Exception("해당 부서 밑에 부서 이름(" + org_name + ")이 이미 존재합니다.");
				} else {
					// The new department's depth is one more than its parent's, found by looking
					// up parent_id as an o_id in the same company.
					param_int = 2;
					
					paramType = new String[param_int];
					paramValue = new String[param_int];
					
					paramType[0] = "String";
					paramType[1] = "String";

					paramValue[0] = company_id;
					paramValue[1] = parent_id;
					
					// 자기부서의 레벨을 조회(ROOT일경우 O_DEPTH, O_PARENT_ID 값이 0)
					al = JC1QueryDo.getSqlResult("setOrgMngt", "hsv", "SELECT o_depth FROM " + hsvQuery.ENGINE_ORG_TABLE +
							" WHERE company_id=? AND o_id=?", paramType, paramValue);

					/*
					* 기준부서 조회가 되고, 결과값이 1줄이상인경우
					* 기준부서아래에 부서를 생성하는것이기 때문에 depth를 +1 해준다.
					*/
					if (al != null && al.size() != 0) {
						arr = (String[])al.get(0);
						// arr[0] holds o_depth as text; a parent row with o_depth "2" gives
						// folder_depth 3.
						folder_depth = Integer.parseInt(arr[0]) + 1;
						al.clear();
					}
					// 기준부서가 없으면 ROOT 입니다.
					else {
						// No parent row means the new department is a root and gets depth 0.
						folder_depth = 0;
					}

					try {
						param_int = 5;
				    	
				    	paramType = new String[param_int];
						paramValue = new String[param_int];
						
						paramType[0] = "String";
						paramType[1] = "String";
						paramType[2] = "Integer";
						paramType[3] = "String";
						paramType[4] = "String";
						
						paramValue[0] = company_id;
						paramValue[1] = org_id;
						paramValue[2] = String.valueOf(folder_depth);
						paramValue[3] = org_name;
						paramValue[4] = parent_id;
						
						query = "INSERT INTO " + hsvQuery.ENGINE_ORG_TABLE +
								" (company_id, o_id, o_depth, o_name, o_parent_id)" +
								" VALUES (?, ?, ?, ?, ?)";
				        
					} catch (Exception ex) {
						ex.printStackTrace();
						throw ex;
					}
				}
			} 
			
			// 수정인경우 추가시 부서이름호가 틀림
			if ("U".equalsIgnoreCase(gubun))	{
				// A rename is refused if a department under the same parent already has the new
				// name; the UPDATE also requires o_parent_id to match, so a wrong parent_id
				// changes nothing and yields -1.
				if (al != null && al.size() > 0) {
					throw new Exception("해당 부서 밑에 부서 이름(" + org_name + ")이 이미 존재합니다.");
				} else {
					param_int = 4;
					
					paramType = new String[param_int];
					paramValue = new String[param_int];
					
					paramType[0] = "String";
					paramType[1] = "String";
					paramType[2] = "String";
					paramType[3] = "String";

					paramValue[0] = org_name;
					paramValue[1] = company_id;
					paramValue[2] = org_id;
					paramValue[3] = parent_id;

					// 부서명을 수정
					query = "UPDATE " + hsvQuery.ENGINE_ORG_TABLE +
							" SET o_name = ?" +
							" WHERE company_id=? AND o_id = ? AND o_parent_id = ?";
		        	
				}
	        }

			// 부서삭제
			if ("D".equalsIgnoreCase(gubun)) {
				// 하위부서가 존재하는지 유무 확인
				param_int = 3;
				
				paramType = new String[param_int];
				paramValue = new String[param_int];
				
				paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "String";
				
				paramValue[0] = company_id;
				paramValue[1] = org_id;
				// org_id is bound twice: once as the parent when counting children, and once to
				// exclude a row that names itself as its own parent.
				paramValue[2] = org_id;

				// 해당부서이하 부서정보가 있는지 확인
				al = JC1QueryDo.getSqlResult("setOrgMngt", "hsv", "SELECT count(o_id) FROM " + hsvQuery.ENGINE_ORG_TABLE +
	        			" WHERE company_id = ? AND o_parent_id = ? AND o_id <> ?", paramType, paramValue);
				
				if (al != null && al.size() > 0) {
					arr = (String[])al.get(0);
					// The count comes back as a string, so any value other than "0" blocks the
					// delete.
					if (!"0".equals(arr[0])) {
						throw new Exception("하위 부서가 존재하여 삭제 할 수 없습니다.");
					}
				}

                param_int = 2;
				
				paramType = new String[param_int];
				paramValue = new String[param_int];
				
				paramType[0] = "String";
				paramType[1] = "String";

				paramValue[0] = company_id;
				paramValue[1] = org_id;

				query = "DELETE FROM " + hsvQuery.ENGINE_ORG_TABLE +
						" WHERE company_id = ? AND o_id = ?";
				
			}
			
			cnt = JC1QueryDo.setSqlExecute("setOrgMngt", "hsv", query, paramType, paramValue);
			
			// Zero affected rows, such as a rename or delete whose keys match nothing, is reported
			// as -1 rather than thrown.
			if (cnt <= 0) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
    }
}
