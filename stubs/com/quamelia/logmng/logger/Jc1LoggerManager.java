/* Stand-in for the maker's logging library (com.quamelia.logmng), written for this project over java.util.logging; not the original. */
package com.quamelia.logmng.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Jc1LoggerManager {

	private final Logger logger;

	private Jc1LoggerManager(Class<?> c) {
		logger = Logger.getLogger(c.getName());
	}

	public static Jc1LoggerManager getJc1Logger(Class<?> c) {
		return new Jc1LoggerManager(c);
	}

	public void error(String msg) {
		logger.log(Level.SEVERE, msg);
	}

	public void info(String msg) {
		logger.log(Level.INFO, msg);
	}

	public void debug(String msg) {
		logger.log(Level.FINE, msg);
	}
}
