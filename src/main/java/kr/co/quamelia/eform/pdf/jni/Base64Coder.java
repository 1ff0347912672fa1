package kr.co.quamelia.eform.pdf.jni;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 인코딩/디코딩 (엔진/페이지 이미지 문자열용)
 */
public class Base64Coder {

	/** 문자열(UTF-8)을 Base64 문자열로 */
	public static String encodeString(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/** 줄바꿈과 공백이 섞인 Base64 문자열을 바이트로 */
	public static byte[] decodeLines(String s) {
		// All whitespace, line breaks included, is stripped first, because the basic decoder
		// rejects any character outside the Base64 alphabet.
		return Base64.getDecoder().decode(s.replaceAll("\\s", ""));
	}
}
