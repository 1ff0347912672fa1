/*
 * Holds the response body, a list of value entries, and renders it as one line that shows each
 * entry's type, key, value, client_native and image_svg.
 */
package kr.co.quamelia.eform.service;

import java.util.List;

/**
 * 등록된 eform 응답 메시지 Body부분  구조체
 */
public class ResponseBodyVo extends MessageBody {
	private List<ResponseBodyValueInfoVo> value_info=null;

	public List<ResponseBodyValueInfoVo> getValue_info() {
		return value_info;
	}

	public void setValue_info(List<ResponseBodyValueInfoVo> value_info) {
		this.value_info = value_info;
	}
	@Override
	public String toString() {
		String temp="";
		// The null test sits in the loop condition, so an unset list prints as value_info= with no
		// entries and does not fail.
		for(int i=0;this.value_info!=null && i<this.value_info.size();i++){
				temp+="{ type:"+this.value_info.get(i).getType()+", key:"+this.value_info.get(i).getKey()+", "
						+"value:"+this.value_info.get(i).getValue()+", client_native:"+this.value_info.get(i).getClient_native()+", image_svg:"+this.value_info.get(i).getImage_svg()+"}";
		}
		return "ResponseBody [value_info="+temp+"]";
	}	
}
