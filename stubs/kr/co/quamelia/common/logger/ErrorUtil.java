/* Stand-in for the maker's common library (kr.co.quamelia.common.logger.ErrorUtil), written for this project; not the original. */
package kr.co.quamelia.common.logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorUtil {

	/** The exception's stack trace as text, for the log. */
	public static String getStackTraceLog(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
