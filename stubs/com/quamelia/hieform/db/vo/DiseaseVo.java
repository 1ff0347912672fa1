/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls (none); not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the disease table (query/database/DataDao.selectAllDisease); the table's one column ID maps onto nothing here.
 */
public class DiseaseVo {
}
