package kr.co.quamelia.eform.service;

/**
 * Eform Json Service 응답 메시지 생성 관리
 */
public class EformServiceMake{
    /**
     * 생성된 응답 메시지
     */
	private CommonMessage ResponseMsg=null;
	/**
	 * Builds the whole response during construction. If either argument is null, nothing is built
	 * and getResponseMsg returns null.
	 */
	public EformServiceMake(CommonMessage cmRequestMsg,EformServiceVo svResponseInfo) throws Exception
	{
		try
		{
		make(cmRequestMsg,svResponseInfo);
		}
		catch (Exception e)
		{
			// Rethrows with only the message text, so the caller loses the original exception type
			// and stack trace.
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * 응답 메시지 헤더 및 바디 정보를 생성한다.
	 * @param cmRequestMsg 요청 메시지 정보
	 * @param svResponseInfo 요청 메시지 서비스 처리 결과 정보
	 * @throws Exception
	 */
	private void make(CommonMessage cmRequestMsg,EformServiceVo svResponseInfo) throws Exception
	{
		try
		{
			if((cmRequestMsg != null)  && (svResponseInfo != null))
			{
				// The header is built before the body, and both read request_code from the request
				// header. That header must be a RequestHeaderVo with a non-null code.
				this.ResponseMsg = new CommonMessage();
				this.ResponseMsg.setHeader(makeHeader(cmRequestMsg,svResponseInfo));
				this.ResponseMsg.setBody(makeBody(cmRequestMsg,svResponseInfo));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	/**
	 * 응답 메시지 헤더 정보를 생성한다.
	 * @param cmRequestMsg 요청 메시지 정보
	 * @param svResponseInfo 요청 메시지 서비스 처리 결과 정보
	 * @throws Exception
	 */
	private ResponseHeaderVo makeHeader(CommonMessage cmRequestMsg,EformServiceVo svResponseInfo) throws Exception
	{
		ResponseHeaderVo	rshResult = null;
		try
		{
			rshResult = new ResponseHeaderVo();
			rshResult.setResponse_code(ESAUtil.convertRequestToResponseCode(((RequestHeaderVo)cmRequestMsg.getHeader()).getRequest_code()));
			rshResult.setResult_code(svResponseInfo.getResult_code());
			rshResult.setResult_msg(svResponseInfo.getResult_msg());
			System.out.println("# ResponseHeader:" + rshResult.toString());
			return rshResult;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	/**
	 * 응답 메시지 바디 정보를 생성한다.
	 * @param cmRequestMsg 요청 메시지 정보
	 * @param svResponseInfo 요청 메시지 서비스 처리 결과 정보
	 * @throws Exception
	 */
	private ResponseBodyVo makeBody(CommonMessage cmRequestMsg,EformServiceVo svResponseInfo) throws Exception
	{
		ResponseBodyVo	rsbResult = null;
		String code = "";
		int iCode = 0;
		boolean bResult = false;
		try
		{
			//요청 코드 앞 4자리로 업무 구분
			code = ((RequestHeaderVo)cmRequestMsg.getHeader()).getRequest_code().substring(0,4);
			// The first four characters of request_code select the service, so a request_code
			// beginning "1003" gives 1003. A code shorter than four characters or not numeric
			// throws here.
			iCode = Integer.parseInt(code);
			// Only 1003 and 1004 build a body. Any other code leaves the body null.
			switch (iCode)
			{
				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1003:
					rsbResult = new ResponseBodyVo();
					rsbResult.setValue_info(svResponseInfo.getValue_info());
					System.out.println("# ResponseBody:" + rsbResult.toString());
					break;
				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1004:
					rsbResult = new ResponseBodyVo();
					rsbResult.setValue_info(svResponseInfo.getValue_info());
					System.out.println("# ResponseBody:" + rsbResult.toString());
					break;
					
			}
			return rsbResult;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	
	/**
	* @return the responseMsg
	*/
	public CommonMessage getResponseMsg() {
	return ResponseMsg;
	}
	
	/**
	* @param responseMsg the responseMsg to set
	*/
	public void setResponseMsg(CommonMessage responseMsg) {
	ResponseMsg = responseMsg;
	}
}
