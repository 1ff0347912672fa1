/*
 * Fills an invoice e-form from database rows, renders it to PDF, merges the result and converts it
 * to images, records it, and mails a PDF to the customer. Each GET or POST goes to responseAjax.
 * It copies the form's XML into a node folder named from the docno and cusno parameters, parses it
 * into a bean tree, and writes customer, header and line values into page fields through
 * setCustom, setHeader and setInvline, which all end in setFTI or setFTIAt. The saved XML then
 * drives PDF creation, ordered merging, image conversion, a document record, the mail and an
 * optional activity call. The customer's mail address travels from setCustom to the mail step in a
 * per-thread slot, which responseAjax clears at the start of each request.
 */
package kr.co.quamelia.eform.pdf.servlet;

import com.quamelia.hieform.db.api.EformDBAPI;
import com.quamelia.hieform.db.vo.FtiCustomersVo;
import com.quamelia.hieform.db.vo.FtiInvheaderVo;
import com.quamelia.hieform.db.vo.FtiInvlineVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.EformCreate;
import kr.co.quamelia.eform.pdf.EformMerge;
import kr.co.quamelia.eform.pdf.EformServerAPI;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.EformDefine;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.system.common.Config;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.MasterVo;

public class EformFTIServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	/**
	 * Per-thread slot for the recipient address: setCustom writes it while filling the form, and
	 * responseAjax reads it later in the same request. Being a ThreadLocal, it keeps concurrent
	 * requests on one servlet instance from seeing each other's address; because container threads
	 * are reused, responseAjax resets it to an empty string first.
	 */
	private static final ThreadLocal<String> requestMail = new ThreadLocal<String>();

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Any exception from responseAjax, including a NumberFormatException from a non-numeric
		// new_page_no, is only printed, so the container sees a normal return.
		try 
		{
			responseAjax( request, response);
		}   
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Same handling as doGet; since both share one path and getParameter reads the query
		// string and form body alike, callers may use either method.
		try {    
			responseAjax( request, response);
		} catch ( Exception e ) {    
			e.printStackTrace();
		}
	}
	//email     
	public class SMTPAuthenticatorG extends javax.mail.Authenticator {   
		String id, pwd; SMTPAuthenticatorG(String id, String pwd){
				this.id  = id;    
				this.pwd = pwd;  
		}    
		/**
		 * Called by JavaMail when the session needs credentials; the user and password are looked
		 * up in Config under MailAuthId and MailPassword on each call.
		 */
		public PasswordAuthentication getPasswordAuthentication(){
			return new PasswordAuthentication(Config.getProperty("MailAuthId", "eform.mailer"), Config.getProperty("MailPassword", "PASSWORD_PLACEHOLDER"));   
		} 
	}
	
	//페이지에서 이름이 같은 첫 필드에 값을 설정하는 공통함수 
	public void setFTI(Page new_page, String searchname, String valuestr)
	{
		// Linear scan in page order: only the first field whose name matches gets the value, and
		// if none matches the page is left unchanged. The string is wrapped in a new Value that
		// replaces whatever the field held.
		for( int i = 0; i < new_page.getFieldListCnt(); i++  )
		{
			Field field = new_page.getField(i);
			
			if(field.getName().equals(searchname))	
			{	
				Value value = new Value();
				
				value.setValue(valuestr);
				
				field.setValue(value);
				
				break;
			}
		}	
	}

	//페이지에서 이름이 같은 index번째 필드에 값을 설정하는 함수
	private void setFTIAt(Page new_page, String searchname, String valuestr, int index)
	{
		// Counts fields with the matching name, so the row index selects the index-th occurrence
		// and repeated table cells on one page receive successive rows.
		int found = 0;
		for( int i = 0; i < new_page.getFieldListCnt(); i++  )
		{
			Field field = new_page.getField(i);
			// The counter only advances on a name match because && short-circuits, and the
			// post-increment compares the old count, so index 0 hits the first match. Example:
			// with three fields named QTY and index 2, found goes 0, 1, 2 and the third QTY field
			// is set. If the page has fewer matching fields than the index requires, nothing is
			// set.
			if(field.getName().equals(searchname) && found++ == index)
			{
				Value value = new Value();
				value.setValue(valuestr);
				field.setValue(value);
				break;
			}
		}
	}

	//ArrayList로 고객명 받아와 xml에 setting
	public void setCustom(ArrayList<FtiCustomersVo> hal, Page new_page, String searchname)
	{
		    String CUSNAMEADDR="";
	        String CUSNO="";
	        String mailtmp="";
	        FtiCustomersVo haVo = null;
	       
	        
	        // Every row writes to the same first matching field, so with several rows only the
	        // last row's value remains; searchname picks the column to copy, and any other name
	        // does nothing.
	        for (int i = 0; i < hal.size(); i++) {
	            
	             haVo = hal.get(i);
	             
	             if( searchname.equals("CUSNAMEADDR") )
	             {
            	    CUSNAMEADDR = haVo.get_CUSNAMEADDR();
            	    setFTI(new_page, searchname, CUSNAMEADDR);
	             }
	             else if( searchname.equals("CUSNO") )
	             {	
	            	CUSNO = haVo.get_CUSNO();
	       			setFTI(new_page, searchname, CUSNO);
	             }
	             else if( searchname.equals("mailtmp") )
		             {	
		            	System.out.print("mailtmp!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		            	mailtmp = haVo.get_CUSEMAIL();
		            	System.out.println(">>>>>>>>>mail>>>>>>>>>>>;"+ mailtmp);
		            	// Instead of filling a field, this case stores the customer address for
		            	// the mail step in responseAjax; with several rows the last one wins.
		            	requestMail.set(mailtmp);
		             }
	        }
	    }
	
	//FTI 품목헤더 업데이트
  public void setHeader(ArrayList<FtiInvheaderVo> hal, Page new_page, String searchname)
  {      
           
          String CUSNO="";
          String DOCNO="";
          String DATE="";
          String REFERNO="";
          String TEXTNETTOTAL="";
          String SUBTOTAL="";
          String VATPRICE="";
          String NETTOTAL="";
          String VAT="";
          FtiInvheaderVo haVo = null;
          
          // As in setCustom, each header row overwrites the same first matching field, so the last
          // row in the list decides the shown value.
          for (int i = 0; i < hal.size(); i++) {
              haVo = hal.get(i);
              if( searchname.equals("CUSNO") )
              {	
             	 CUSNO = haVo.get_CUSNO();
             	setFTI(new_page, searchname, CUSNO);
              }
              else if( searchname.equals("DOCNO") )
              {	
             	 DOCNO = haVo.get_DOCNO();
        			setFTI(new_page, searchname, DOCNO);
              }
              else if( searchname.equals("DATE") )
              {	
             	 DATE = haVo.get_DATE();
                setFTI(new_page, searchname, DATE);
              }
              else if( searchname.equals("REFERNO") )
              {	
             	 REFERNO = haVo.get_REFERNO();
            	 setFTI(new_page, searchname, REFERNO);
              }
              else if( searchname.equals("TEXTNETTOTAL") )
              {	
             	 TEXTNETTOTAL = haVo.get_TEXTNETTOTAL();
        			setFTI(new_page, searchname, TEXTNETTOTAL);
              }
              else if( searchname.equals("SUBTOTAL") )
              {	
             	 SUBTOTAL = haVo.get_SUBTOTAL();
            	setFTI(new_page, searchname, SUBTOTAL);
              }
              else if( searchname.equals("VATPRICE") )
              {	
             	 VATPRICE = haVo.get_VATPRICE();
                setFTI(new_page, searchname, VATPRICE);
              }
              else if( searchname.equals("NETTOTAL") )
              {	
             	 NETTOTAL = haVo.get_NETTOTAL();
        			setFTI(new_page, searchname, NETTOTAL);
              }
              else if( searchname.equals("VAT") )
              {	
             	 // The VAT field receives the percentage column, while VATPRICE above carries the
             	 // amount.
             	 VAT = haVo.get_VATPERCENT();
            	setFTI(new_page, searchname, VAT);
              }
          }
       
	}
	
	//ArrayList로 FTI 품목으로 xml setting
	    public void setInvline(ArrayList<FtiInvlineVo> hal, Page new_page, String searchname)
	    {      
	            
	            String DOCNO="";
	            String CODE="";
	            String DETAILS="";
	            String QTY="";
	            String PRICEPERUNIT="";
	            String DISCOUNT="";
	            String AMOUNT="";
	            FtiInvlineVo haVo = null;
	            
	            // Unlike header values, line values go through setFTIAt with the row index, so row
	            // 0 fills the first field of that name, row 1 the second, and so on down the item
	            // table.
	            for (int i = 0; i < hal.size(); i++) {
	                haVo = hal.get(i);
	                if( searchname.equals("DOCNO") )
	                {	
	               	 DOCNO = haVo.get_DOCNO();
	               	setFTIAt(new_page, searchname, DOCNO, i);
	                }
	                else if( searchname.equals("CODE") )
	                {	
	               	 CODE = haVo.get_CODE();
	          			setFTIAt(new_page, searchname, CODE, i);
	                }
	                else if( searchname.equals("DETAILS") )
	                {	
	               	 DETAILS = haVo.get_DETAILS();
	              	setFTIAt(new_page, searchname, DETAILS, i);
	                }
	                else if( searchname.equals("QTY") )
	                {	
	               	 QTY = haVo.get_QTY();
	              	setFTIAt(new_page, searchname, QTY, i);
	                }
	                else if( searchname.equals("PRICEPERUNIT") )
	                {	
	                	PRICEPERUNIT = haVo.get_PRICEPERUNIT();
	              	setFTIAt(new_page, searchname, PRICEPERUNIT, i);
	                }
	                else if( searchname.equals("DISCOUNT") )
	                {	
	               	 DISCOUNT = haVo.get_DISCOUNT();
	                setFTIAt(new_page, searchname, DISCOUNT, i);
	                }
	                else if( searchname.equals("AMOUNT") )
	                {	
	               	 AMOUNT = haVo.get_AMOUNT();
	                setFTIAt(new_page, searchname, AMOUNT, i);
	                }
	    
	            }
		       
	    	}
	
	//구글 메일
	public void sendGoogleMail(String name, String from, String to, String title, String content, String tar, String filename) throws Exception{
	
		 // System.getProperties() returns the JVM-wide properties object, so the SMTP settings
		 // written below stay in place for the whole process and are seen by every later session
		 // built from it.
		 Properties p = System.getProperties();
		p.put("mail.smtp.user", Config.getProperty("MailUser", "eform.mailer@mail.example"));
		p.put("mail.smtp.host", Config.getProperty("MailSmtpHost", "smtp.gmail.com"));
		p.put("mail.smtp.port", Config.getProperty("MailSmtpPort", "465"));
		p.put("mail.smtp.starttls.enable", "true");
		p.put("mail.smtp.auth", "true");
		p.put("mail.smtp.debug", "true");
		// The SSL socket factory on the same port makes the connection encrypted from the start;
		// with fallback false, JavaMail does not retry over a plain socket if SSL setup fails.
		p.put("mail.smtp.socketFactory.port", Config.getProperty("MailSmtpPort", "465"));
		p.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
		p.put("mail.smtp.socketFactory.fallback", "false");
		// Authentication is answered by getPasswordAuthentication, which takes user and password
		// from Config.
		Authenticator auth = new SMTPAuthenticatorG("eform.mailer@mail.example"	, "PASSWORD_PLACEHOLDER");
		Session session = Session.getInstance(p, auth);
		session.setDebug(true);
		MimeMessage msg = new MimeMessage(session);
		// The display name is encoded to KSC5601 bytes, and each byte becomes one ISO-8859-1 char,
		// so the header carries those bytes unchanged; the address follows in angle brackets.
		msg.setFrom(new InternetAddress(new String(name.getBytes("KSC5601"),"8859_1")+"<"+from+">"));
		msg.setRecipients(Message.RecipientType.TO, to);
		msg.setSubject(title, "KSC5601");
	
		// 본문
		MimeBodyPart mbp1 = new MimeBodyPart();
		// Only the exact value html gives an HTML body; any other value, including the text passed
		// by responseAjax, gives plain text in KSC5601.
		if (tar.equals("html")) {
			mbp1.setContent(content.replaceAll(" ", " "), "text/html;charset=euc-kr");
		} else {
			mbp1.setText(content.replaceAll(" ", " "), "KSC5601");
		}
		
		// fileSize turns an oversize path into an empty string; the attachment part is still
		// built, but the check below then leaves it out of the message.
		filename=fileSize(filename);
		MimeBodyPart mbp2 = new MimeBodyPart();
		FileDataSource fds = new FileDataSource(filename);
		mbp2.setDataHandler(new DataHandler(fds));
		// The attachment name is the file's base name, MIME-encoded in KSC5601 with B (base64)
		// encoding so non-ASCII names fit in mail headers.
		mbp2.setFileName(MimeUtility.encodeText(fds.getName(),"KSC5601","B"));
		
		// 첨부파일만들 경우
		Multipart mp = new MimeMultipart();
		mp.addBodyPart(mbp1);
		if (!filename.equals(""))
			mp.addBodyPart(mbp2);
		msg.setContent(mp);
		
		// 메일발송
		Transport.send(msg);
}
	
     /**
      * 2.5M 용량을 넘어서면 빈값을 리턴한다.
     * @param filename
     * @return
     */
    private String fileSize(String filename)
	 {
		 File file = new File(filename);
		 
		// The limit is 1024*1024*2.5 = 2,621,440 bytes, and a file of exactly that size is kept.
		// File.length() returns 0 for a missing file, so a missing path passes through unchanged.
		if ( file.length()  >  (1024 * 1024 * 2.5))
			filename = "";
		return filename;
	 }	 

    private void responseAjax( HttpServletRequest request, HttpServletResponse response ) throws Exception 
    {
    	// Runs before any EformPropertyList path is read in this request.
    	EformPropertyList.setNewConfig();// properties 변경
    	// Clears any address left by an earlier request on this pooled thread; if no customer row
    	// is found, it stays empty and that empty string becomes the recipient.
    	requestMail.set("");

        // Fixed form id, used to look up the template, to name the node XML and the mailed PDF,
        // and to gate the field filling below.
        String docno = "20161554502776"; // 원본pdf 파일이 있는 변환하고자하는 양식  
        
        String hyhdocno = request.getParameter("docno");
        // Empty values, or values containing a slash or backslash, become the literal docno, so
        // the folder name built from it never gains an extra directory level; cusno below gets the
        // same treatment.
        if (hyhdocno == null || hyhdocno.length() == 0 || hyhdocno.contains("/") || hyhdocno.contains("\\")) hyhdocno = "docno";
        
        String cusno = request.getParameter("cusno");
        if (cusno == null || cusno.length() == 0 || cusno.contains("/") || cusno.contains("\\")) cusno = "cusno";
        
        String order = request.getParameter("order");
        // Defaults to the form id. The value is a slash-separated list of name fragments (A/B
        // gives A then B), used later to pick merge inputs in that order.
        if (order == null || order.length() == 0) order = docno;
        String[] arrorder = order.split("/"); 

        //노드 생성
        String path = EformPropertyList.EFORM_DOCUMENT_PATH + hyhdocno + "_" + cusno;
        String param = request.getParameter("param");
        // An empty param splits into a single part, which later skips the activity call.
        if(param==null || param.length()==0) param = "";
        
        //project_id        
        String org_project_id = request.getParameter("project_id");
        if (org_project_id == null || org_project_id.length() == 0) org_project_id="";
        
        // A missing cid stays null; the path strings built with it would then contain the text
        // null.
        String company_id = request.getParameter("cid");

    	jHybridApi api = new jHybridApi();    	
    	// Template PDF and XML paths come from the form record for this company and the fixed form
    	// id.
    	FormVo vo = api.getFormInfo(company_id,docno);
    	String org_pdf_path = vo.getFormPath();
    	String org_xml_path = vo.getXMLPath();   
    	           
        System.out.println("org = "+org_pdf_path);
        // 노드폴더생성
        JC1FileUtil.makeFolder(path);
        // xml 파일 복사
        if (!JC1FileUtil.isFileExist(path+"/"+docno + ".xml")) JC1FileUtil.copyFile( org_xml_path, path+"/"+docno + ".xml"  );
        
        // Create Bean
        // xml 파일 읽은 후 요소 추출        
        EformParser parser = new EformParser();
        // The template XML is copied into the node folder only when no copy exists. A repeated
        // request for the same docno and cusno therefore re-reads the earlier saved XML, and the
        // values set below overwrite its fields.
        String sContents = parser.readXMLFileToString( path+"/"+docno + ".xml" ); 
        
        SmartEForm sef = parser.getXMLToBeanNew(sContents, org_pdf_path);
       
        String str_old_page_no = "", str_new_page_no = "" ;
        
        str_old_page_no = request.getParameter( "old_page_no" ) ; 
        str_new_page_no = request.getParameter( "new_page_no" ) ; 
        
        System.out.println("str_new_page_no "+str_new_page_no);
  
        // Missing page numbers default to 0; a present but non-numeric new_page_no makes parseInt
        // throw, which ends the request in the doGet or doPost catch.
        if( str_old_page_no == null ) str_old_page_no = "0" ;
        if( str_new_page_no == null ) str_new_page_no = "0" ;

        int int_new_page_no = 0;
        
        // Only the first document in the bean is used. When the XML holds no documents, no fields
        // are filled, but the XML is still saved and the PDF steps still run.
        if( sef.getDocumentListCnt() != 0 ) {  
            DocumentBean db = sef.getDocument( 0 );            
            int_new_page_no = Integer.parseInt( str_new_page_no );
            Page new_page = db.getSelectPageInfo( int_new_page_no );
            
            // Fields are filled only for page 0 of this form; any other page number goes straight
            // to saving.
            if( docno.equals("20161554502776") && int_new_page_no == 0 )
            {   
            	 	//FTI
            		ArrayList<FtiCustomersVo> fcl = null;
            	    ArrayList<FtiInvheaderVo> fhl = null;
            	    ArrayList<FtiInvlineVo> fvl = null;
            		 
                String _DOCNO= hyhdocno;
                String _CUSNO=cusno;
                System.out.println("EformFTIServlet>>>>>>>>>>>>>>:"+_DOCNO+"/"+_CUSNO);
                
                //고객정보
    	        String CUSNAMEADDR="CUSNAMEADDR";
    	        String CUSNO="CUSNO";
    	        
    	        //헤더정보
    	        String DOCNO="DOCNO";
    	        String DATE="DATE";
    	        String REFERNO="REFERNO";
    	        String TEXTNETTOTAL="TEXTNETTOTAL";
    	        String SUBTOTAL="SUBTOTAL";
    	        String VATPRICE="VATPRICE";
    	        String NETTOTAL="NETTOTAL";
    	        String VAT="VAT";  
    	        
    	        //라인
    	        String CODE="CODE";
    	        String DETAILS="DETAILS";
    	        String QTY="QTY";
    	        String PRICEPERUNIT="PRICEPERUNIT";
    	        String DISCOUNT="DISCOUNT";
    	        String AMOUNT="AMOUNT";
                
    	     // 기타
     	        String  mailtmp="mailtmp";
     	       
                // Each block below re-queries its list before filling one field name; a null or
                // empty result leaves that field as it was in the XML.
                fcl = api.getFtiCustomersList(_CUSNO);
   	            //구매처 업데이트
                if(fcl != null && fcl.size()>0) 
	 			setCustom(fcl, new_page, CUSNAMEADDR);                
                
                fcl = api.getFtiCustomersList(_CUSNO);
   	            //고객번호 업데이트
                 if(fcl != null && fcl.size()>0) 
	 			setCustom(fcl, new_page, CUSNO); 
                
                fcl = api.getFtiCustomersList(_CUSNO);
               
                 if(fcl != null && fcl.size()>0) 
	 			setCustom(fcl, new_page, mailtmp);   
                
                // 품목헤더
                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			//고객번호
                if(fhl !=  null &&  fhl.size()>0) 
	 			setHeader(fhl, new_page, CUSNO);
                				
                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			//문서번호
                if(fhl !=  null &&  fhl.size()>0) 
	 			setHeader(fhl, new_page, DOCNO);
                
                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			// 문서일자
                if(fhl !=  null &&  fhl.size()>0) 
	 			setHeader(fhl, new_page, DATE);
                
                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			//reference
                if(fhl !=  null &&  fhl.size()>0) 
	 			setHeader(fhl, new_page, REFERNO);
                
                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			//일백만원(글자)
                if(fhl !=  null &&  fhl.size()>0)
                	setHeader(fhl, new_page, TEXTNETTOTAL);
            
                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			//소계
                if(fhl !=  null &&  fhl.size()>0)
                	setHeader(fhl, new_page, SUBTOTAL);
               
                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			//부가세 금액
                if(fhl !=  null &&  fhl.size()>0)  
                	setHeader(fhl, new_page, VATPRICE);

                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			//네트총계
                if(fhl !=  null &&  fhl.size()>0)  
	 			setHeader(fhl, new_page, NETTOTAL);

                fhl = api.getFtiInvheaderList(_DOCNO,_CUSNO);
	 			// vat
                if(fhl !=  null &&  fhl.size()>0)  
	 			setHeader(fhl, new_page, VAT);
	 			
                // Line rows are fetched by document number only, while the header query also takes
                // the customer number.
                fvl = api.getFtiInvlineList(_DOCNO);
   	            //문서번호
                if(fvl !=  null &&  fvl.size()>0)  
   	 			setInvline(fvl, new_page, DOCNO);
	 			
                fvl = api.getFtiInvlineList(_DOCNO);
                //코드
                if(fvl !=  null &&  fvl.size()>0)  
   	 			setInvline(fvl, new_page, CODE);
	 			
                fvl = api.getFtiInvlineList(_DOCNO);
	 			//설명
                if(fvl !=  null &&  fvl.size()>0)  
	 			setInvline(fvl, new_page, DETAILS);
	 			
                fvl = api.getFtiInvlineList(_DOCNO);
	 			//수량
                if(fvl !=  null &&  fvl.size()>0)  
  	 			setInvline(fvl, new_page, QTY);
	 			
                fvl = api.getFtiInvlineList(_DOCNO);
	 			//단가
                if(fvl !=  null &&  fvl.size()>0)  
	 			setInvline(fvl, new_page, PRICEPERUNIT);
 
                fvl = api.getFtiInvlineList(_DOCNO);
	 			//할인
                if(fvl !=  null &&  fvl.size()>0)  
	 			setInvline(fvl, new_page, DISCOUNT);
 
                fvl = api.getFtiInvlineList(_DOCNO);
	 			//금액
                if(fvl !=  null &&  fvl.size()>0)  
	 			setInvline(fvl, new_page, AMOUNT);
        		}
            }
        
        try 
        {
        	// xml 파일 저장
        	boolean bsave = false;
			// The filled bean tree is written back over the node XML. A failure is only printed,
			// and PDF creation continues from whatever file is on disk.
			bsave = parser.convertDOMToFile( parser.createBeanToDoc( sef ), path+"/"+docno+".xml"  );	
			System.out.println("bsave : "+bsave );
		} 
        catch (Exception e1) {
			
			e1.printStackTrace();
		}
        
    	
        try {
	        EformCreate  ec = new EformCreate( EformPropertyList.EFORM_SOURCE_PATH, EformPropertyList.EFORM_DOCUMENT_PATH );
	        String mergePath = EformPropertyList.EFORM_DOCUMENT_PATH + "using/" + company_id + "//" + hyhdocno + "_" + cusno; // EformCreate 가 PDF 를 만드는 곳
	        
	        // Every file in the node folder, not only the form XML, is passed to EformCreate, and
	        // the next step looks for its output under mergePath/Merge/Tmp.
	        ArrayList al = JC1FileUtil.getDirAllFileList(path, false);

	        for (int i = 0; i<al.size();i++){
	        	System.out.println("al.get(i).toString() = "+al.get(i).toString());
	        	ec.createPdfMergeWithPath(company_id, al.get(i).toString(), hyhdocno + "_" + cusno,"");
	        }
			
			// order 순서대로 병합할 pdf 수집
			List<InputStream> pdfs = new ArrayList<InputStream>();	
			al = JC1FileUtil.getDirAllFileList(mergePath+"/Merge/Tmp", false);	
			
			// The outer loop follows the order list, so the merge keeps that sequence; for each
			// fragment only the first file containing it is taken, and a fragment matching nothing
			// adds no pages. The test is a substring check on the full path string, so a fragment
			// that also occurs in the folder part matches the first listed file. Example: order
			// X/Y with files a_Y.pdf and b_X.pdf yields b_X then a_Y.
			for (int i = 0; i< arrorder.length;i++){
				for (int j = 0; j < al.size();j++){
					if (al.get(j).toString().contains(arrorder[i])){
						pdfs.add(new FileInputStream(al.get(j).toString()));
						break;
					}
				}
			} 

	        // The merged PDF always goes to MergeResult.pdf, replacing any earlier result for this
	        // docno and cusno.
	        OutputStream output = new FileOutputStream(mergePath+"/Merge/MergeResult.pdf");
	        // Timing starts here, so the printed Complete Time covers merging, image conversion,
	        // the record save and the mail, but not form filling.
	        long lStartTime = System.currentTimeMillis(); // 시작 시간
	        EformMerge merge = new EformMerge();
	        merge.concatNewPDFs(pdfs, output, true);        
			
	        output.close();  
	        
	        boolean isSuccess = false;
	        String sPdfPathInput = mergePath+"/Merge/MergeResult.pdf";
	        
	        String sResultPathInput = mergePath+"/Merge/";
	        String sExtensionInput = "";
	        
	        //merge 파일이름으로 이미지 파일명 결정함
	        String sImageNameDefault = JC1FileUtil.getFileNameWithoutExtension( sPdfPathInput );
	        // A random name keeps each request's JPG output distinct in the shared Merge folder;
	        // strURL points at this name plus _1.JPG, the first-page image it expects.
	        String jpgFilename = UUID.randomUUID().toString();
	        
	        String strURL = "using/" + company_id + "/" + hyhdocno + "_" + cusno + "/Merge/" + jpgFilename + "_1.JPG";
	        
	        
	        EformServerAPI svapi = new EformServerAPI();
	        
		    //srcFile = sPdfPathInput, srcPath = sResultPathInput, destFileName = sImageNameDefault 
		    sExtensionInput = EformDefine.EFORM_IMAGE_EXTENSIONS[0];
	      	// The first conversion names its output after MergeResult. Both results are only
	      	// printed, so a failed conversion does not stop the record or the mail.
	      	isSuccess = svapi.convertPDFtoImage( sPdfPathInput, sResultPathInput, sExtensionInput, 24, 144, sImageNameDefault, false, null);
	        System.out.print("# PDF to Image(Tiff) Convert..Result = ["+isSuccess+"]");
	        
	        sExtensionInput = EformDefine.EFORM_IMAGE_EXTENSIONS[1];
	      	isSuccess = svapi.convertPDFtoImage( sPdfPathInput, sResultPathInput, sExtensionInput, 24, 144, jpgFilename, false, null);  
	        System.out.print("# PDF to Image(JPG) Convert..Result = ["+isSuccess+"]");
	        
	        jHybridApi api2 = new jHybridApi(); 
	 	    // The record stores fixed GoodsID and DocName strings, the merged PDF path, and cusno
	 	    // as the registrant.
	 	    MasterVo mvo = new MasterVo();
	 	    mvo.setGoodsID("GoodsID");
	 	    mvo.setPdfFileName(mergePath+"/Merge/MergeResult.pdf");
	 	    mvo.setDocName("DocName");
			mvo.setRegID(cusno);
			api2.setDocSave(mvo); 
			
			System.out.println("jsh fti mail test>>>>>>>>>>>>>>>>>>>>>>>>>>>:"+requestMail.get());
             // The mail attaches the per-form PDF in Merge/Tmp named after the form id, not
             // MergeResult.pdf; above the 2,621,440-byte limit, fileSize drops it and only the
             // body is sent.
             String mailPath=mergePath+"/Merge/Tmp/"+docno+".pdf";
				// The recipient is the address setCustom stored for this thread; an exception here
				// skips the rest of the block, including the activity call.
				this.sendGoogleMail("FTI TEST", "eform.mailer@mail.example", requestMail.get(), "FTI TEST", "PDF", "text", mailPath);
			
			try {
			    new EformDBAPI();
			} catch (Exception eex) { 
				eex.printStackTrace();
			}
			
			
		    long lEndTime = System.currentTimeMillis(); // 끝난 시간
		    	
		    System.out.println( param );
		    System.out.println( strURL );
		    
		    // Splits on the literal ^^: a^^b^^c gives three parts, and a, b, c are sent with the
		    // JPG URL. Parts beyond the third are ignored, and fewer than three skip the call.
		    String paramarr[] = param.split("\\^\\^");
		    if (paramarr.length > 2) {
		    	HttpGate http = new HttpGate();
		    	http.SetRFIDActivityInsert(paramarr[0], paramarr[1], paramarr[2], strURL);
		    }
		    System.out.println( "Complete Time=[" + (lEndTime - lStartTime - 0)+"]"  );   
		    
        } catch (Exception e){ 
        	// A failure in creation, merging, conversion, the record or the mail is printed, and
        	// no later step in this block runs.
        	e.printStackTrace();
        }
    } 
}
