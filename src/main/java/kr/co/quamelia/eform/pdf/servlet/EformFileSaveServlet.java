/*
 * Accepts a multipart upload over GET or POST and stores each file part under the configured
 * document path, in a folder built from the uuid request parameter and the docno form field, with
 * a random UUID file name. Both handlers delegate to responseAjax, which reads the parts in order,
 * collects docno and extension from the text fields, and writes each file after a folder check.
 * The reply body is uuid/docno/filename for the last file name generated.
 */
package kr.co.quamelia.eform.pdf.servlet;

import com.oreilly.servlet.multipart.FilePart;
import com.oreilly.servlet.multipart.MultipartParser;
import com.oreilly.servlet.multipart.ParamPart;
import com.oreilly.servlet.multipart.Part;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.pdf.EformCreate;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;

public class EformFileSaveServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Exceptions are printed and swallowed, so the client gets only what was already written, with
	 * the default status.
	 */
	protected void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		
	  	try	{
	  		responseAjax(request,response);
	  	} catch (Exception e) {
	            e.printStackTrace();
	  	}
	}

	protected void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		
		try {
			responseAjax(request,response);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	private void responseAjax(HttpServletRequest request,HttpServletResponse response) throws Exception{

		System.out.println("EformFileSaveServlet.do 호출");
		 
		PrintWriter headers = response.getWriter();
		
 		// Runs before EFORM_DOCUMENT_PATH is read, so the path comes from the configuration this
 		// call sets.
 		EformPropertyList.setNewConfig();
 		
 		String path = EformPropertyList.EFORM_DOCUMENT_PATH;
 		System.out.println("###path: " + path);

 		String docno = "";
 		String extension = "";
 		String filename = "";
 		String filepath = "";
 		
 		String uuid = request.getParameter("uuid");
 		// A missing or empty uuid puts uploads in the "guest" folder.
 		if( uuid == null || uuid.length() == 0 ) uuid = "guest";

 		MultipartParser parser = null; 		
	    String name = null;
	    String value = null;
	    
	    // The limit of 1073741824 bytes is 1 GiB. Parts are read one by one, so a field's value is
	    // known only once its part has been reached.
	    parser = new MultipartParser(request, 1073741824);
	    Part part;
		if (parser != null) {
		    while((part = parser.readNextPart()) != null) {
		    	name = part.getName();
		    	System.out.println("### :" + name);
		        if (part instanceof ParamPart) {
		        	ParamPart paramPart = (ParamPart)part;
					value = paramPart.getStringValue();
					// Takes the parser's string as ISO-8859-1 bytes and decodes them again as
					// EUC-KR, so Korean field values are readable.
					value = new String(value.getBytes("8859_1"),"euc-kr");
			        System.out.println("param; name=" + name + ", value=" + value);
			        if(name.equals("docno")) {
			        	docno = value;
			        }else if(name.equals("extension")) {
			        	extension = value;
			        }
			        continue;
		        }
		        // Parts are handled in order, so docno and extension must come before the file
		        // part. A file sent first gets an empty docno folder and a name ending in a bare
		        // ".".
		        filename = UUID.randomUUID() + "." + extension;
		        filepath = path + "test/" + uuid + "/" + docno + "/" + filename;
		        // If EformCreate.isWithinFolder rejects the built path, the request ends with
		        // nothing written to the reply.
		        if(!EformCreate.isWithinFolder(path + "test/", filepath))
		        	return;
		        
				File dir = new File(filepath);
				String getFilePath = JC1FileUtil.getFilePath(filepath);
				// Creates the parent folders, taken from filepath by JC1FileUtil.getFilePath,
				// before the part is written.
				if(!dir.isDirectory()){
					File genDir = new File(getFilePath);
					genDir.mkdirs();
					dir = new File(filepath);
				}
				
				if (part instanceof FilePart) {
				    FilePart filePart = (FilePart)part;
				    String fileName = filePart.getFileName();
			       	// The client's file name is dropped and the random name is used instead.
			       	fileName = filename;
			        System.out.println(filename +" 전송 중...");
				    if (fileName != null) {
				    	long size = filePart.writeTo(dir);
				        System.out.println("전송 완료; name=" + name+ "; filename=" + fileName + ", filePath=" + new String(filePart.getFilePath().getBytes("8859_1"),"euc-kr") + ", content type=" + filePart.getContentType() + ", size=" + size);
				    }
				}
		    }
		}
		/*
		 *	유효성 추가 할 것 
		 */
		headers.println(uuid+"/"+docno+"/"+filename);
	}
}
