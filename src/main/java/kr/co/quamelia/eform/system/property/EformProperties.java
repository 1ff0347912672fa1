package kr.co.quamelia.eform.system.property;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * 전자서식 설정 파일(eform.properties)을 읽어 가지고 있는 Properties 싱글톤.
 * 설정 폴더는 시스템 속성 eform.conf.dir, 없으면 실행 폴더의 conf/ 이다.
 */
public class EformProperties extends Properties {

	private static final long serialVersionUID = 1L;

	/** 설정 파일이 있는 폴더 */
	public static String PROPERTY_FILE_DIR = System.getProperty("eform.conf.dir", "conf/");

	/** 설정 파일 이름 */
	public static final String PROPERTY_FILE_NAME = "eform.properties";

	private static EformProperties instance = null;

	private EformProperties() {
		// Adds a slash only when the folder lacks one, e.g. conf gives conf/eform.properties.
		String path = PROPERTY_FILE_DIR + (PROPERTY_FILE_DIR.endsWith("/") ? "" : "/") + PROPERTY_FILE_NAME;
		// Read as UTF-8 so non-ASCII values load intact. Properties.load on a raw stream would
		// read ISO-8859-1.
		try (Reader in = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
			load(in);
		} catch (Exception e) {
			// A missing or unreadable file is only printed. The instance stays empty, and every
			// lookup falls back to its default.
			System.out.println("[EformProperties] can not read " + path + " : " + e.getMessage());
		}
	}

	public static synchronized EformProperties getInstance() {
		if (instance == null) {
			instance = new EformProperties();
		}
		return instance;
	}

	/** 설정 파일을 다시 읽는다. */
	public static synchronized void setInitInstance() {
		// Replaces the instance outright. Code still holding the old instance keeps the old
		// values.
		instance = new EformProperties();
	}
}
