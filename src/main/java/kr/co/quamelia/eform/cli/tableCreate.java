/*
 * Loads configuration, sets console mode, prints version information and creates the tables once,
 * printing the stack trace of any exception.
 */
package kr.co.quamelia.eform.cli;

import kr.co.quamelia.eform.query.hsvQuery;
import kr.co.quamelia.eform.system.property.EformPropertyList;

public class tableCreate {
	static String mnu = "";
	public static void main(String[] args) {
		try {
			EformPropertyList.setNewConfig();
			EformPropertyList.CLI_RUN = true;
			System.out.println(EformPropertyList.getVersionInfo());
			hsvQuery.setTableCreate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
