package kr.co.quamelia.eform.query.database;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.quamelia.hieform.db.vo.DataLoadAppVo;
import com.quamelia.hieform.db.vo.DiseaseVo;
import com.quamelia.hieform.db.vo.GermIntelliVo;
import com.quamelia.hieform.db.vo.HyhDataVo;
import com.quamelia.hieform.db.vo.KlangDetailDataVo;
import com.quamelia.hieform.db.vo.KlangMainDataVo;

import java.sql.SQLException;
import java.util.List;

/**
 * Class name    : DataDao
 * Description   : The Class do Manage DB Select
 *
 */
public class DataDao {

	final String RESPONSE_OK = "true";
	final String RESPONSE_FAULT = "false";
	private final int BATCH_COUNT = 10;
	
	/**
	 * The constructor only logs. A DataDao holds no connection; every method takes the
	 * SqlMapClient to use.
	 */
	public DataDao(){
		System.out.println("############################### [DataDao]");
	}
	
   /**
    * @see Executing All Select sql using QueryMap
    * @return List<DataLoadAppVo>
   */
	public List<DataLoadAppVo> selectAll(SqlMapClient sqlMap){
		List<DataLoadAppVo> result = null;
		try{
			// Runs the SqlMap statement with id "selectAll". The raw List is cast unchecked, so
			// the element type comes from that statement's result mapping and not from this
			// signature.
			result = (List) sqlMap.queryForList("selectAll");
		} catch (SQLException e) {
			// On SQLException the message is only printed and null is returned. Callers must treat
			// null as a failed query, distinct from an empty list.
			System.err.println("[selectAll]"+e.getMessage());
		}
		return result;
	}              
	
   /**
    * @see Executing All Select sql using QueryMap
    * @return List<HyhDataVo>
   */
	public List<HyhDataVo> selectAllHYH(SqlMapClient sqlMap){
		List<HyhDataVo> result = null;
		try{
			// Same pattern as selectAll: statement id "selectAllHYH", and null on SQLException.
			result = (List) sqlMap.queryForList("selectAllHYH");
		} catch (SQLException e) {
			System.err.println("[selectAllHYH]"+e.getMessage());
		}
		return result;
	}
	
   /**
    * @see Executing All Select sql using QueryMap
    * @return List<KlangDetailDataVo>
   */
	public List<KlangDetailDataVo> selectAllKlangDetail(SqlMapClient sqlMap){
		List<KlangDetailDataVo> result = null;
		try{
			result = (List) sqlMap.queryForList("selectAllKlangDetail");
		} catch (SQLException e) {
			System.err.println("[selectAllKlangDetail]"+e.getMessage());
		}
		return result;
	}
	
   /**
    * @see Executing All Select sql using QueryMap
    * @return List<KlangMainDataVo>
   */
	public List<KlangMainDataVo> selectAllKlangMain(SqlMapClient sqlMap){
		List<KlangMainDataVo> result = null;
		try{
			result = (List) sqlMap.queryForList("selectAllKlangMain");
		} catch (SQLException e) {
			System.err.println("[selectAllKlangMain]"+e.getMessage());
		}
		return result;
	}
	
   /**
    * @see Executing All Select sql using QueryMap
    * @return List<DiseaseVo>
   */
	public List<DiseaseVo> selectAllDisease(SqlMapClient sqlMap){
		List<DiseaseVo> result = null;
		try{
			result = (List) sqlMap.queryForList("selectAllDisease");
		} catch (SQLException e) {
			System.err.println("[selectAllDisease]"+e.getMessage());
		}
		return result;
	}
	
   /**
    * @see Executing All Select sql using QueryMap
    * @return List<GermIntelliVo>
   */
	public List<GermIntelliVo> selectAllGerm(SqlMapClient sqlMap){
		List<GermIntelliVo> result = null;
		try{
			result = (List) sqlMap.queryForList("selectAllGerm");
		} catch (SQLException e) {
			System.err.println("[selectAllGerm]"+e.getMessage());
		}
		return result;
	}
	
}
