package kr.co.quamelia.eform.system.common;

import kr.co.quamelia.eform.system.property.EformProperties;

/**
 * This is a class for update one property in Config, and read the value from property 
 * 
 */
public class Config {
	
	private static EformProperties props= null;
	
	/**
	 * To get Property by param. 
	 * @param key
	 * @return
	 */
	public static String getProperty(String key) {
		// The instance is fetched on every call instead of being held, so whatever getInstance
		// currently returns is used. The value comes back trimmed.
		props= EformProperties.getInstance();
		return props.getProperty(key).trim();
	}
	
	/**
	 * To get Property by param. And if not exist return default. 
	 * @param key
	 * @param _default
	 * @return
	 */
	public static String getProperty(String key, String _default){
		props= EformProperties.getInstance();
		// The default, when used, is trimmed too.
		return props.getProperty(key,_default).trim();				
	}
	
	/**
	 * To re-initialize the property instance
	 */
	public static void setInitInstance() {
		EformProperties.setInitInstance();
	}
	
	/**
	 * To set the Property
	 * @param _key
	 * @param _value
	 */
	public static void setProperty(String _key, String _value) {
		props= EformProperties.getInstance();
		props.setProperty(_key,_value);
	}
}
