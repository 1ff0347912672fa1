/*
 * Reads rows from the fti_customers, fti_invheader and fti_invline tables through JC1QueryDo and
 * copies chosen columns into FtiCustomersVo, FtiInvheaderVo and FtiInvlineVo lists. Each query
 * uses SELECT *, so the array indexes below depend on the tables' column order. Every method
 * returns an empty list rather than null when nothing matches.
 */
package kr.co.quamelia.eform.query;

import com.quamelia.hieform.db.vo.FtiCustomersVo;
import com.quamelia.hieform.db.vo.FtiInvheaderVo;
import com.quamelia.hieform.db.vo.FtiInvlineVo;

import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1QueryDo;

public class hsvQueryFTI {
	/**
	 * 고객 목록
	 * @param _CUSNO
	 * @return
	 * @throws Exception
	 */
	public static  ArrayList<FtiCustomersVo> getFtiCustomersList(String _CUSNO) throws Exception{
		String query_name = "getFtiCustomersList";
		StringBuffer query = new StringBuffer();
		// Columns 0 to 2 are read as the customer number, the name-address and the email.
		query.append("SELECT * FROM fti_customers where _CUSNO=?");
		String[] paramType = new String[1];
		String[] paramValue = new String[1];
		paramType[0] = "String";
		paramValue[0] = _CUSNO;
		
		ArrayList<FtiCustomersVo> r_al = new ArrayList<FtiCustomersVo>();
		FtiCustomersVo vo = null;
		ArrayList al = JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
		// Rows are drained from the head of al, so len is captured first and results keep query
		// order.
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			for(int i = 0 ; i < len ; i++){
				arr = (String[])al.get(0);
				al.remove(0);
				vo = new FtiCustomersVo();
				vo.set_CUSNO(arr[0]);
				vo.set_CUSNAMEADDR(arr[1]);
				vo.set_CUSEMAIL(arr[2]);
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}else{
			return r_al;
		}
	}
	
	/**
	 * 헤더 목록
	 * @param _DOCNO
	 * @param _CUSNO
	 * @return
	 * @throws Exception
	 */
	public static  ArrayList<FtiInvheaderVo> getFtiInvheaderList(String _DOCNO, String _CUSNO) throws Exception{
		String query_name = "getFtiInvheaderList";
		StringBuffer query = new StringBuffer();
		System.out.println("_DOCNO:"+_DOCNO+"/"+_CUSNO);
		query.append("SELECT * FROM fti_invheader where _DOCNO=? AND _CUSNO=?");
		String[] paramType = new String[2];
		String[] paramValue = new String[2];
		paramType[0] = "String";
		paramType[1] = "String";
		paramValue[0] = _DOCNO;
		paramValue[1] = _CUSNO;
		
		ArrayList<FtiInvheaderVo> r_al = new ArrayList<FtiInvheaderVo>();
		FtiInvheaderVo vo = null;
		System.out.println(">>>>>>>>>>>>>>:"+query.toString());
		ArrayList al = JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
		System.out.println("al.size>>>>>>>:"+(al == null ? 0 : al.size()));
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			for(int i = 0 ; i < len ; i++){
				arr = (String[])al.get(0);
				al.remove(0);
				vo = new FtiInvheaderVo();
				// Indexes start at 1 here, unlike the customer mapping, so column 0 of
				// fti_invheader is skipped and columns 1 to 9 fill the header fields.
				vo.set_DOCNO(arr[1]);
				vo.set_CUSNO(arr[2]);
				vo.set_DATE(arr[3]);
				vo.set_REFERNO(arr[4]);
				vo.set_SUBTOTAL(arr[5]);
				
				vo.set_VATPERCENT(arr[6]);
				vo.set_VATPRICE(arr[7]);
				vo.set_NETTOTAL(arr[8]);
				vo.set_TEXTNETTOTAL(arr[9]);
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}else{
			// A null or empty result gives an empty list.
			return r_al;
		}
	}
	
	/**
	 * invline 리스트
	 * @param _DOCNO
	 * @return
	 * @throws Exception
	 */
	public static  ArrayList<FtiInvlineVo> getFtiInvlineList(String _DOCNO) throws Exception{
		String query_name = "getFtiInvlineList";
		StringBuffer query = new StringBuffer();
		System.out.println("_DOCNO:"+_DOCNO);
		query.append("SELECT * FROM fti_invline where _DOCNO=?");
		String[] paramType = new String[1];
		String[] paramValue = new String[1];
		paramType[0] = "String";
		paramValue[0] = _DOCNO;
		
		ArrayList<FtiInvlineVo> r_al = new ArrayList<FtiInvlineVo>();
		FtiInvlineVo vo = null;
		ArrayList al = JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			for(int i = 0 ; i < len ; i++){
				arr = (String[])al.get(0);
				al.remove(0);
				vo = new FtiInvlineVo();
				// Same offset as the header: column 0 is skipped and columns 1 to 7 fill the line
				// fields.
				vo.set_DOCNO(arr[1]);
				vo.set_CODE(arr[2]);
				vo.set_DETAILS(arr[3]);
				vo.set_QTY(arr[4]);
				vo.set_PRICEPERUNIT(arr[5]);
				vo.set_DISCOUNT(arr[6]);
				vo.set_AMOUNT(arr[7]);
				
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}else{
			// A null or empty result gives an empty list.
			return r_al;
		}
	}
}
