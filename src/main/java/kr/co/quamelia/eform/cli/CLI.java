/*
 * Runs an interactive console menu that reads choices and arguments from standard input and calls
 * the database pool, query helpers and form API to test them by hand. Each pass of the loop
 * refreshes configuration, prints the menu, reads one choice into the shared static field and runs
 * the matching branch, which prints its results or a stack trace. Lists that come back are printed
 * by draining them from the front. Entering "x", or reaching end of input, ends the loop and
 * closes the readers.
 */
package kr.co.quamelia.eform.cli;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1ConnectionPool;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.query.hsvQuery;
import kr.co.quamelia.eform.query.hsvQueryFormData;
import kr.co.quamelia.eform.query.hsvQueryUser;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.GoodsVo;
import kr.co.quamelia.eform.vo.SubVo;

public class CLI {
	/**
	 * Holds the last menu choice; it is static and read at the top of the next pass, so the exit
	 * check sees the value typed in the previous pass.
	 */
	static String mnu = "";

	public static void main(String[] args) {
		try {
			// Set before any configuration or pool call, so everything run from this menu sees the
			// flag already raised.
			EformPropertyList.CLI_RUN = true;
			
			InputStreamReader inputReader = new InputStreamReader(System.in);
	        BufferedReader stdin = new BufferedReader(inputReader);
	        
	        while(true) {

	        	// "x" matches no branch below, so the pass that reads it does nothing and the loop
	        	// ends here on the following pass.
	        	if ("x".equalsIgnoreCase(mnu)) {
            		break;
            	}
	        	
	        	// Runs on every pass before the menu, so each command works with configuration set
	        	// up after the previous command finished.
	        	EformPropertyList.setNewConfig();
	        	
	        	setClear();
	        	
	        	System.out.println(EformPropertyList.getVersionInfo());
	        	System.out.println("------------------------------------------------------");
            	System.out.println("[Menu]");
            	System.out.println("1. DB Connection Test");
            	System.out.println("2. Table Create");
            	System.out.println("  21. Company FormData Table Create");
            	System.out.println("3. getFormInfo");
            	System.out.println("4. getFormList");
            	System.out.println("5. getFormPathList");
            	System.out.println("6. Get Goods Lists");
            	System.out.println("7. Query");
            	System.out.println("8. getLangList");
            	System.out.println("9. getMD5");
            	System.out.println("10. getFormData");
            	System.out.println("11. setFormData");
            	System.out.println("12. set User Sign");
            	System.out.println("13. get User Sign");
            	System.out.println("x. Exit");
            	
            	System.out.print("[Choice Menu] : ");
            	mnu = stdin.readLine();
            	// readLine returns null at end of input; treating that as "x" stops the loop
            	// instead of spinning on a closed stream.
            	if (mnu == null)
            		mnu = "x";
            	
            	setClear();
            	
            	if ("1".equals(mnu)) {
            		Connection con = null;
	    			try {
	    				// A null return and a thrown exception both report failure; the finally
	    				// block hands the connection back through closeCon in every case.
	    				con = JC1ConnectionPool.getConnection("hsv");
	    				if (con != null) {
	    					System.out.println("[Engine] DB connection success!!!.");
	    		        } else {
	    		        	System.out.println("[Engine] DB connection failed.......");
	    		        }
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				System.out.println("[Engine] DB connection failed.......");
	    			} finally {
	    				JC1ConnectionPool.closeCon(con);
	    				con = null;
	    			}
            	}
            	else if ("2".equals(mnu)) {
            		hsvQuery.setTableCreate();	
            	}
            	else if ("21".equals(mnu)) {
            		System.out.print("[Company ID] : ");
                	String c_id = stdin.readLine();
                	// An empty ID skips table creation, so pressing Enter returns to the menu.
                	if (c_id.length() > 0)
                		hsvQuery.setFormDataTableCreate(c_id);
            	}
            	else if ("3".equals(mnu)) {
            		jHybridApi api = new jHybridApi();
            		FormVo vo = new FormVo();
            		try {
                    	System.out.print("[Form ID] : ");
                    	String form_id = stdin.readLine();
                    	System.out.print("[Company ID] : ");
                    	String company_id = stdin.readLine();
                    	// Both IDs must be non-empty, or nothing is looked up and nothing is
                    	// printed.
                    	if (form_id != null && form_id.length() > 0 && company_id != null && company_id.length() > 0) {
                    		vo = api.getFormInfo(company_id, form_id);
                    		if (vo != null) {
                    			System.out.println("PDF=" + vo.getFormPath());
                    			System.out.println("XML=" + vo.getXMLPath());
                    		}
                    	}
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
            	else if ("4".equals(mnu)) {
            		jHybridApi api = new jHybridApi();
            		try {
            			System.out.print("[UA ID] : ");
            			String ua_id = stdin.readLine();
            			
            			System.out.print("[Step-0] : ");
            			String step = stdin.readLine();
            			// An empty step is read as 0; a non-numeric step makes parseInt throw, and
            			// the empty catch below drops that error without printing anything.
            			if (step == null || step.length() == 0)
            				step = "0";
            			if (ua_id != null && ua_id.length() > 0) {
            				ArrayList al = api.getFormList4XML(ua_id, Integer.parseInt(step));
            				if (al != null && al.size() > 0) {
            					int len = al.size();
            					String[] arr_l = null;
            					// len is taken before the loop because each pass removes the head
            					// element; reading index 0 len times prints every row once and
            					// leaves the list empty. Only the first column of each row is
            					// printed.
            					for (int i = 0; i < len; i++) {
            						arr_l = (String[])al.get(0);
            						al.remove(0);
            						System.out.println("        form_id=" + arr_l[0]);
            					}
            				}
            			}
            		} catch (Exception e) {}
            	}
            	else if ("5".equals(mnu)) {
            		jHybridApi api = new jHybridApi();
            		try {
            			System.out.print("[UA ID] : ");
            			String ua_id = stdin.readLine();
            			
            			System.out.print("[Step-0] : ");
            			String step = stdin.readLine();
            			if (step == null || step.length() == 0)
            				step = "0";
            			
            			if (ua_id != null && ua_id.length() > 0) {
            				ArrayList al = api.getFormList4XMLPath(ua_id, Integer.parseInt(step));
            				if (al != null && al.size() > 0) {
            					int len = al.size();
            					for (int i = 0; i < len; i++) {
            						
            						// Elements here are plain strings rather than arrays, so each
            						// one is cast and printed directly.
            						System.out.println("        form_path=" + (String)al.get(0));
            						al.remove(0);
            						
            					}
            				}
            			}
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
            	else if ("6".equals(mnu)) {
            		jHybridApi api = new jHybridApi();
            		GoodsVo vo = new GoodsVo();
            		try {
                    	System.out.print("[Company ID] : ");
                    	String company_id = stdin.readLine();
                    	System.out.print("[Form ID] : ");
                    	// Whatever is typed at the Form ID prompt becomes the second argument to
                    	// getGoodsList.
                    	String u_id = stdin.readLine();
                    	if (company_id != null && company_id.length() > 0 && u_id != null && u_id.length() > 0) {
                    		ArrayList<GoodsVo> al = api.getGoodsList(company_id, u_id);
                    		if (al != null && al.size() > 0) {
                    			int len = al.size();
                    			System.out.println("len =" + len );
                    			for (int i = 0; i < len; i++) {
                    				vo = al.get(0);
                    				al.remove(0);
                    				System.out.println("goods id=" + vo.getGoodsID());
                    			}
                    		}
                    	}
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
            	else if ("7".equals(mnu)) {
            		String query = "";
		        	ArrayList al = null;
		        	String ret = "";
		        	// An inner loop keeps prompting for SQL until "q" or "quit", so several
		        	// statements can be run without going back to the menu.
		        	while (true) {
			        	System.out.println("  q, quit For Exit.");
			        	System.out.print("[Query] : ");
			        	query = stdin.readLine();
			        	if (query.equalsIgnoreCase("q") || query.equalsIgnoreCase("quit"))
			        		break;
			        	else {
			        		if (query != null && query.length() > 0) {
					        	// Only the first six characters decide the statement kind; "select
					        	// * from t" gives cmd "select", which matches SELECT regardless of
					        	// case.
					        	String cmd = query.length() < 6 ? query : query.substring(0, 6);
					        	try {
					        		if (cmd.equalsIgnoreCase("SELECT") || query.substring(0, 4).equalsIgnoreCase("SHOW")) {
						        		// Every semicolon is removed before a read query is run,
						        		// so "SELECT 1;" is sent as "SELECT 1".
						        		query = query.replaceAll(";", "");
				    					al = JC1QueryDo.getSqlResult("WebApi::getSqlResult", "hsv", query, null, null);   				
				    					if (al != null) {
				    						// A one-column header row "result" is put in front of
				    						// the rows so it prints first.
				    						al.add(0, new String[] {"result"});
				    					}
					        		} else {
					        			ret = "";
					        			String[] arr_l = null;
					        			String[] arr_ret = null;
					        			int len = 0;
					        			// Text containing semicolons is split and each trimmed,
					        			// non-empty piece is executed in turn. "A; ;B" runs A and
					        			// B, and their results are joined with no separator into a
					        			// single output cell.
					        			if (query.indexOf(";") >= 0) {
					        				arr_l = query.split(";");
					        				len = arr_l.length;
					        				for (int i = 0; i < len; i++) {
					        					if (arr_l[i].trim().length() > 0)
					        						ret += JC1QueryDo.setSqlExecute("getSqlResult", "hsv", arr_l[i].trim(), null, null);
					        				}
					        				
					        			} else {
					        				ret = "" + JC1QueryDo.setSqlExecute("getSqlResult", "hsv", query, null, null);
					        			}
					        			arr_ret = new String[1];
					        			arr_ret[0] = ret + "";
					        			// After a printed result the list is empty rather than
					        			// null, so a later statement reuses it; it is only created
					        			// when no query has set it yet.
					        			if (al == null)
					        				al = new ArrayList();
					        			al.add(arr_ret);
					        		}
				    				
				    				if (al != null && al.size() > 0) {
				    					String[] arr = null;
				    					int len = al.size();
				    					int len2 = 0;
				    					
				    					// Each row is printed tab-separated on one line, and
				    					// removing it from the head leaves the list empty for the
				    					// next query.
				    					for (int i = 0; i < len; i++) {
				    						arr = (String[])al.get(0);
				    						al.remove(0);
				    						if (arr != null) {
				    							len2 = arr.length;
				    							for (int j = 0; j < len2; j++) {
				    								System.out.print(arr[j] + "\t");
				    							}
				    						}
				    						System.out.println("");
				    					}
				    				} else { 
				    					System.out.println(" Query result is null...");
				    				}
					        	} catch (Exception e) {
					        		e.printStackTrace();
					        	}
			        		}
			        	}
		        	}
            	}
            	else if ("8".equals(mnu)) {
            		// The language list is drained one entry at a time, then cleared and dropped.
            		ArrayList al = EformPropertyList.getLanguageList();
					int len = al.size();
					for (int i = 0; i < len; i++) {
						System.out.println((String)al.get(0));
						al.remove(0);
					}
					al.clear();
					al = null;
            	}
            	else if ("9".equals(mnu)) {
            		System.out.print("[input value] : ");
                	String query = stdin.readLine();
                	// Prints the hex MD5 digest of exactly the text typed, with no trimming.
                	System.out.println(EformPropertyList.jmd5.hex_md5_Str(query));
            	}
            	else if ("10".equals(mnu)) {
            		try {
            			System.out.print("[Company ID] : ");
            			String c_id = stdin.readLine();
            			System.out.print("[Query(ele_name=value)] : ");
            			String query = stdin.readLine();
            			// The company ID and the ele_name=value text are passed through unchecked;
            			// each matching row is printed with its columns joined by tabs.
            			ArrayList al = hsvQueryFormData.getSearchFormData(c_id, query);
            			if (al != null && al.size() > 0) {
            				int len = al.size();
            				String[] arr_l = null;
            				for (int i = 0; i < len; i++) {
            					arr_l = (String[])al.get(0);
            					al.remove(0);
            					System.out.println(String.join("\t", arr_l));
            				}
            			}
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
            	else if ("11".equals(mnu)) {
            		// The record written here uses IDs, step and sequence fixed in the code, not
            		// values read from input.
            		SubVo vo = new SubVo();
            		vo.setUaID("20171105588510");
            		vo.setStep(1);
            		vo.setSeq(0);
            		vo.setFormID("20171267736007");
            		try {
						hsvQueryFormData.setFormDataInsert("JC1RND", vo);
					} catch (Exception e) {
						e.printStackTrace();
					} 
            	}
            	else if ("12".equals(mnu)) {
            		try {
            			// Runs against a fixed company and user with a fixed sign text, then
            			// prints whatever setUserSign returns.
            			System.out.println("Update result=" + hsvQueryUser.setUserSign("JC1", "jc1admin", "test sign"));
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
            	else if ("13".equals(mnu)) {
            		try {
            			// Reads the sign back for the same fixed company and user that option 12
            			// writes.
            			System.out.println(hsvQueryUser.getUserSign("JC1", "jc1admin"));
            		} catch (Exception e) {
            			e.printStackTrace();
            		}
            	}
	        } // [MENU] END
	        // Reached only after the loop breaks; closing these readers also closes standard
	        // input.
	        inputReader.close();
	        stdin.close();
		} catch (Exception e) {
        	e.printStackTrace();
        }
	}
    /**
     * Pushes earlier output off the screen by printing 25 blank lines, which works on any console
     * without terminal control codes.
     */
    private static void setClear() {
    	for (int i = 0; i < 25; i++)
    		System.out.println("");
    }
}
