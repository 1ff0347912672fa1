/*
 * Pairs a response header and body and turns them into a JSON string. toString first prints a
 * plain summary to standard output, then uses Jackson to serialize a map keyed header and body,
 * leaving out null values.
 */
package kr.co.quamelia.eform.service;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 등록된 eform 응답 메시지 구조체
 */
public class ResponseMessage {
	private ResponseHeaderVo header=null;
	private ResponseBodyVo body=null;
	
	public ResponseHeaderVo getHeader() {
		return header;
	}
	public void setHeader(ResponseHeaderVo header) {
		this.header = header;
	}
	public ResponseBodyVo getBody() {
		return body;
	}
	public void setBody(ResponseBodyVo body) {
		this.body = body;
	}
	@Override
	public String toString() {
		System.out.println("Message [header=" + header + ", body=" + body
				+ "]");
		StringBuffer	sbuf = null;
		ObjectMapper om = null;

		//작업 변수
		HashMap<String, Object> map = null;
		
		sbuf = new StringBuffer();
				
		try
		{
			// HashMap does not fix key order, so header and body may appear in either order in the
			// JSON.
			map = new HashMap<String, Object>();
			map.put(ServiceDefine.EFORM_PROTOCOL_JSON_HEADER, this.header);
			map.put(ServiceDefine.EFORM_PROTOCOL_JSON_BODY, this.body);
			
			om = new ObjectMapper();
			om.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
			// Null값을 무시
			om.disable(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES);
			// NON_NULL drops null properties inside the header and body objects. The map setting
			// above drops the header or body key entirely when that part is null.
			om.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);

			//JSon 스트링으로 변환
			sbuf.append(om.writeValueAsString(map));
			
			
			
		}
		catch (Exception e)
		{
			// On any serialization error, only the stack trace is printed, and the still-empty
			// buffer is returned, so the caller gets an empty string and no exception.
			e.printStackTrace();
		}
		
		return sbuf.toString();
	}
	
}
