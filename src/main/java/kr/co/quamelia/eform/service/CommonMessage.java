/*
 * Pairs a message header and body and turns them into one JSON object whose two keys are named by
 * ServiceDefine.
 */
package kr.co.quamelia.eform.service;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * eform 요청/응답 메시지 구조체 (header + body)
 */
public class CommonMessage {
	private MessageHeader header=null;
	private MessageBody body=null;

	public MessageHeader getHeader() {
		return header;
	}
	public void setHeader(MessageHeader header) {
		this.header = header;
	}
	public MessageBody getBody() {
		return body;
	}
	public void setBody(MessageBody body) {
		this.body = body;
	}

	/**
	 * 메시지를 JSon 문자열로 (Null 값은 뺀다)
	 */
	@Override
	public String toString() {
		// If serialisation fails the stack trace is printed and an empty string is returned, so
		// the caller gets "" rather than an exception.
		StringBuffer sbuf = new StringBuffer();
		try
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(ServiceDefine.EFORM_PROTOCOL_JSON_HEADER, this.header);
			map.put(ServiceDefine.EFORM_PROTOCOL_JSON_BODY, this.body);

			ObjectMapper om = new ObjectMapper();
			// Null entries in the map are dropped and null bean properties are skipped, so with a
			// null body the JSON has only the header key, and unset header fields are left out.
			om.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
			om.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
			sbuf.append(om.writeValueAsString(map));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return sbuf.toString();
	}
}
