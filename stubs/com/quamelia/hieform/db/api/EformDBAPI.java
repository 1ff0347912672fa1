/* Stand-in for the maker's generated DB link API (com.quamelia.hieform.db.api.EformDBAPI), written for this project
 * after the DBAPI classes dbtool/EformCodeGenerate generates; not the original. Its callers only construct it. */
package com.quamelia.hieform.db.api;

import kr.co.quamelia.eform.system.property.EformPropertyList;

public class EformDBAPI {

	public EformDBAPI() {
		try {
			EformPropertyList.setNewConfig();
		} catch (Exception e) {}
	}
}
