/*
 * Copies settings from EformProperties into public static fields that the rest of the program
 * reads. The static block calls setNewConfig once, the first time the class is used, and every
 * later call rereads the file before copying, so the fields show the file as of the last call. A
 * missing key falls back to the default passed to getProperty. The document and source paths are
 * made absolute and end in a slash.
 */
package kr.co.quamelia.eform.system.property;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.UUID;

import kr.co.quamelia.eform.pdf.common.msg.eFormLangMessage;
import kr.co.quamelia.eform.system.common.JMonDefine;

/**
 * 설정 파일(EformProperties)의 값을 프로그램 전역에서 쓰는 static 값으로 가지고 있다.
 * setNewConfig()를 부르지 않는 곳도 있으므로, 처음 쓰일 때 한번 읽어 둔다.
 */
public class EformPropertyList {

	/**
	 * getVersionInfo returns this constant.
	 */
	public static final String VERSION = "HybridEForm2 v2.0";

	public static boolean CLI_RUN = false;

	/**
	 * setNewConfig overwrites these starting values, because the static block runs after every
	 * field initialiser above it.
	 */
	public static String EFORM_DOCUMENT_PATH = "";
	public static String EFORM_SOURCE_PATH = "";
	public static String EFORM_FORM_PATH = "form/";
	public static String EFORM_UA_PATH = "rep/";
	public static String EFORM_URL_PATH_DOC = "";
	public static String EFORM_LIB_NAME = "";

	public static boolean bImageServerUse = false;
	public static String ENGINE_IP = "";
	public static String ENGINE_PORT = "";
	/**
	 * setNewConfig does not set activeImageServerPort, CLI_RUN or EFORM_UA_PATH, so they keep
	 * these values unless other code assigns them.
	 */
	public static String activeImageServerPort = "";

	public static float imageresolution = 144f;
	public static float imagequality = 1f;
	public static String CPU_LEVEL = "100";

	public static String EFORM_ID_FONT_SIZE = "3";
	public static boolean EFORM_ID_ROLE_APPLY = false;
	public static boolean EFORM_ID_FIRST_POSITION = true;
	public static String EFORM_OFFSET_HEIGHT = "";
	public static boolean EFORM_PDF_OPENJDK_USE = true;

	public static final String SEPARATOR = "/";
	public static final String FILE_GUBUN_PDF = "pdf";
	public static final String FILE_GUBUN_XML = "xml";

	/**
	 * eFormLangMessage fields are public and not final, so a change made through this shared
	 * instance is seen by every reader.
	 */
	public static eFormLangMessage MESSAGE = new eFormLangMessage();

	/**
	 * Neither helper has any state, so one shared instance of each serves all callers.
	 */
	public static final MD5 jmd5 = new MD5();
	public static final UUIDMaker uuid = new UUIDMaker();

	static {
		setNewConfig();
	}

	/** 설정 파일을 다시 읽어 값을 채운다. */
	public static synchronized void setNewConfig() {
		// The properties are rebuilt first so the values below come from a fresh read of the file;
		// getInstance then returns that new instance.
		EformProperties.setInitInstance();
		EformProperties p = EformProperties.getInstance();

		// For example "document/" run from /opt/app gives /opt/app/document/, since
		// getAbsolutePath drops the trailing slash and path() adds it back.
		EFORM_DOCUMENT_PATH = path(p.getProperty(JMonDefine.EFORM_DOCUMENT_PATH, "document/"));
		EFORM_SOURCE_PATH = path(p.getProperty(JMonDefine.EFORM_SOURCE_PATH, "source/"));
		// The default here is the current field value, so on a reread with the key gone the
		// previous value stays rather than going back to form/.
		EFORM_FORM_PATH = p.getProperty("FormPath", EFORM_FORM_PATH).trim();
		EFORM_LIB_NAME = p.getProperty(JMonDefine.EFORM_LIB_NAME, "SmartEForm").trim();

		// Only the text true, in any letter case, turns a flag on; "yes" or "1" gives false, even
		// where the default is true.
		bImageServerUse = "true".equalsIgnoreCase(p.getProperty(JMonDefine.ENGINE_USE, "false").trim());
		ENGINE_IP = p.getProperty(JMonDefine.ENGINE_IP, "localhost").trim();
		ENGINE_PORT = p.getProperty(JMonDefine.ENGINE_PORT, "").trim();

		// Each value must parse as a float, for example "144" gives 144.0; otherwise parseFloat
		// throws, and inside the static block that stops the class from loading.
		imageresolution = Float.parseFloat(p.getProperty("ImageResolution", "144").trim());
		imagequality = Float.parseFloat(p.getProperty("ImageQuality", "1").trim());
		CPU_LEVEL = p.getProperty("CpuLevel", "100").trim();

		EFORM_ID_FONT_SIZE = p.getProperty(JMonDefine.EFORM_ID_FONT_SIZE, "3").trim();
		EFORM_ID_ROLE_APPLY = "true".equalsIgnoreCase(p.getProperty(JMonDefine.EFORM_ID_ROLE_APPLY, "false").trim());
		EFORM_ID_FIRST_POSITION = "true".equalsIgnoreCase(p.getProperty("IdFirstPosition", "true").trim());
		EFORM_OFFSET_HEIGHT = p.getProperty(JMonDefine.EFORM_OFFSET_HEIGHT, "").trim();
		EFORM_PDF_OPENJDK_USE = "true".equalsIgnoreCase(p.getProperty(JMonDefine.EFORM_USE_OPENJDK, "true").trim());

		EFORM_URL_PATH_DOC = "http://" + p.getProperty(JMonDefine.EFORM_WEB_IP, "localhost").trim() + ":"
				+ p.getProperty(JMonDefine.EFORM_WEB_PORT, "8080").trim() + "/"
				+ p.getProperty(JMonDefine.EFORM_WEB_CONTEXT_DOC, "HybridEForm2Doc").trim() + "/";
	}

	/** 상대 경로는 실행 폴더 기준의 절대 경로로, 끝은 / 로 맞춘다. */
	private static String path(String s) {
		// Backslashes become forward slashes so Windows paths use the same SEPARATOR as the rest.
		String p = new File(s.trim()).getAbsolutePath().replace('\\', '/');
		return p.endsWith("/") ? p : p + "/";
	}

	public static String getVersionInfo() {
		return VERSION;
	}

	public static ArrayList<String> getLanguageList() {
		ArrayList<String> al = new ArrayList<String>();
		// Reads the current properties instance instead of a cached field. Each entry is trimmed,
		// so "ko, en" gives [ko, en]; an inner empty entry, as in "ko,,en", stays as an empty
		// string.
		for (String s : EformProperties.getInstance().getProperty(JMonDefine.C_LANGUAGE_TYPE_LIST, "ko,en").split(",")) {
			al.add(s.trim());
		}
		return al;
	}

	public static class MD5 {
		/** 소문자 16진수 MD5 */
		public String hex_md5_Str(String s) {
			try {
				StringBuilder sb = new StringBuilder();
				// Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, a
				// negative byte such as -1 becoming ff, so the result is 32 characters long.
				for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
					sb.append(String.format("%02x", b));
				}
				return sb.toString();
			} catch (Exception e) {
				// The checked exceptions for an unknown algorithm or charset are rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
		}
	}

	public static class UUIDMaker {
		public UUID newUUID() {
			// Each call returns a new random (version 4) UUID.
			return UUID.randomUUID();
		}
	}
}
