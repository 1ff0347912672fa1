/*
 * Loads rows through DataDao and writes lists of rows into timestamped .xls files built from Excel
 * templates. Each select method asks SqlMapConfig for an iBATIS SqlMapClient, hands it to a new
 * DataDao and returns that DAO's list unchanged. Each export method takes such a list, makes sure
 * a download folder exists, and passes a template path, a target path and the list to its matching
 * ExcelUtil class. It then returns the target path. No state is shared between calls, so the
 * methods can be called in any order.
 */
package kr.co.quamelia.eform.query.database;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.quamelia.hieform.db.vo.DataLoadAppVo;
import com.quamelia.hieform.db.vo.DiseaseVo;
import com.quamelia.hieform.db.vo.GermIntelliVo;
import com.quamelia.hieform.db.vo.HyhDataVo;
import com.quamelia.hieform.db.vo.KlangDetailDataVo;
import com.quamelia.hieform.db.vo.KlangMainDataVo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kr.co.quamelia.eform.query.ibatis.SqlMapConfig;
import kr.co.quamelia.eform.system.property.EformPropertyList;

public class QueryData {

	private String respResult = "";
	
	public QueryData() {
		System.out.println("################################################################### [QueryData]");
	}

	// 모든 호출
	public List<DataLoadAppVo> selectAll() {
		// 변수 선언
		DataDao dataDao = new DataDao();

		// ibatis 선언
		SqlMapClient sqlMap = SqlMapConfig.getSqlMapInstance();
		// The query itself lives in DataDao. This method only supplies the SqlMapClient from
		// SqlMapConfig.getSqlMapInstance() and returns the DAO's result as is.
		return dataDao.selectAll(sqlMap);
	}
	
	/**
	 * Returns the full path of the written workbook. That path is built as EFORM_DOCUMENT_PATH +
	 * "/test/download/" + a 14-digit timestamp + ".xls", and the template comes from
	 * EFORM_SOURCE_PATH + "test/exceltemp.xls".
	 */
	public String ExportTest(List<DataLoadAppVo> list){
		
		boolean checkFlag = false;
		// The pattern gives four digits of year followed by two each of month, day, hour, minute
		// and second. Two exports started within the same second therefore get the same file name.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date nowdate = new Date();
		String dateString = formatter.format(nowdate);		
		String fileName = dateString+"."+"xls";
		String templateFilePath = EformPropertyList.EFORM_SOURCE_PATH+"test/exceltemp.xls";
		// Unlike the other export methods, this one writes under EFORM_DOCUMENT_PATH, and the
		// literal starts with a slash.
		String downPath = EformPropertyList.EFORM_DOCUMENT_PATH+"/test/download/";

		File dir = new File(downPath);	// 다운로드 폴더 경로명으로 File 을 생성한다.
		// mkdirs also creates missing parent folders. Its boolean result is not checked, so a
		// failure only shows up later when writeExcel opens the target.
		if(!dir.isDirectory()){
			dir.mkdirs();				// 저장할 폴더 없으면 폴더를 생성한다.
		}
		
		downPath = downPath + fileName;
		System.out.println("templateFilePath/downPath>>>>>>>>>>>>>:"+ templateFilePath+"/"+downPath);
		try {
			// Any exception from writeExcel is printed and swallowed. Whether the call throws or
			// returns false, the path below is still returned, so callers cannot tell from the
			// return value that the file exists.
			checkFlag = ExcelUtil.getInstance().writeExcel(templateFilePath, downPath, list);
			System.out.println("checkFlag============>"+checkFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downPath;
	}
	
	// 모든 호출
	public List<HyhDataVo> selectAllHYH() {
		// 변수 선언
		DataDao dataDao = new DataDao();

		// ibatis 선언
		SqlMapClient sqlMap = SqlMapConfig.getSqlMapInstance();
		// Same pattern as selectAll, delegating to DataDao.selectAllHYH.
		return dataDao.selectAllHYH(sqlMap);
	}
	
	// 모든 호출
	public List<KlangDetailDataVo> selectAllKlangDetail() {
		// 변수 선언
		DataDao dataDao = new DataDao();

		// ibatis 선언
		SqlMapClient sqlMap = SqlMapConfig.getSqlMapInstance();
		return dataDao.selectAllKlangDetail(sqlMap);
	}
	
	// 모든 호출
	public List<KlangMainDataVo> selectAllKlangMain() {
		// 변수 선언
		DataDao dataDao = new DataDao();

		// ibatis 선언
		SqlMapClient sqlMap = SqlMapConfig.getSqlMapInstance();
		return dataDao.selectAllKlangMain(sqlMap);
	}
	
	// 모든 호출
	public List<DiseaseVo> selectAllDisease() {
		// 변수 선언
		DataDao dataDao = new DataDao();

		// ibatis 선언
		SqlMapClient sqlMap = SqlMapConfig.getSqlMapInstance();
		return dataDao.selectAllDisease(sqlMap);
	}
	
	// 모든 호출
	public List<GermIntelliVo> selectAllGerm() {
		// 변수 선언
		DataDao dataDao = new DataDao();

		// ibatis 선언
		SqlMapClient sqlMap = SqlMapConfig.getSqlMapInstance();
		return dataDao.selectAllGerm(sqlMap);
	}
	
	
	/**
	 * Same steps as ExportTest, but with the exceltempHYH.xls template and ExcelUtilHYH. Here the
	 * download folder sits under EFORM_SOURCE_PATH rather than EFORM_DOCUMENT_PATH.
	 */
	public String ExportTestHYH(List<HyhDataVo> list){
		boolean checkFlag = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date nowdate = new Date();
		String dateString = formatter.format(nowdate);		
		String fileName = dateString+"."+"xls";
		String templateFilePath = EformPropertyList.EFORM_SOURCE_PATH+"test/exceltempHYH.xls";
		String downPath = EformPropertyList.EFORM_SOURCE_PATH+"test/download/";

		File dir = new File(downPath);	// 다운로드 폴더 경로명으로 File 을 생성한다.
		if(!dir.isDirectory()){
			dir.mkdirs();				// 저장할 폴더 없으면 폴더를 생성한다.
		}
		
		downPath = downPath + fileName;
		System.out.println("templateFilePath/downPath>>>>>>>>>>>>>:"+ templateFilePath+"/"+downPath);
		try {
			checkFlag = ExcelUtilHYH.getInstance().writeExcel(templateFilePath, downPath, list);
			System.out.println("checkFlag============>"+checkFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downPath;
	}
		
	/**
	 * Same steps as ExportTestHYH, using the exceltempKlangDetail.xls template and
	 * ExcelUtilKlangDetail. The output goes to EFORM_SOURCE_PATH + "test/download/".
	 */
	public String ExportTestKlangDetail(List<KlangDetailDataVo> list){
		boolean checkFlag = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date nowdate = new Date();
		String dateString = formatter.format(nowdate);		
		String fileName = dateString+"."+"xls";
		String templateFilePath = EformPropertyList.EFORM_SOURCE_PATH+"test/exceltempKlangDetail.xls";
		String downPath = EformPropertyList.EFORM_SOURCE_PATH+"test/download/";

		File dir = new File(downPath);	// 다운로드 폴더 경로명으로 File 을 생성한다.
		if(!dir.isDirectory()){
			dir.mkdirs();				// 저장할 폴더 없으면 폴더를 생성한다.
		}
		
		downPath = downPath + fileName;
		System.out.println("templateFilePath/downPath>>>>>>>>>>>>>:"+ templateFilePath+"/"+downPath);
		try {
			checkFlag = ExcelUtilKlangDetail.getInstance().writeExcel(templateFilePath, downPath, list);
			System.out.println("checkFlag============>"+checkFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downPath;
	}
	
	/**
	 * Same steps as ExportTestHYH, using the exceltempKlangMain.xls template and
	 * ExcelUtilKlangMain.
	 */
	public String ExportTestKlangMain(List<KlangMainDataVo> list){
		boolean checkFlag = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date nowdate = new Date();
		String dateString = formatter.format(nowdate);		
		String fileName = dateString+"."+"xls";
		String templateFilePath = EformPropertyList.EFORM_SOURCE_PATH+"test/exceltempKlangMain.xls";
		String downPath = EformPropertyList.EFORM_SOURCE_PATH+"test/download/";

		File dir = new File(downPath);	// 다운로드 폴더 경로명으로 File 을 생성한다.
		if(!dir.isDirectory()){
			dir.mkdirs();				// 저장할 폴더 없으면 폴더를 생성한다.
		}
		
		downPath = downPath + fileName;
		System.out.println("templateFilePath/downPath>>>>>>>>>>>>>:"+ templateFilePath+"/"+downPath);
		try {
			checkFlag = ExcelUtilKlangMain.getInstance().writeExcel(templateFilePath, downPath, list);
			System.out.println("checkFlag============>"+checkFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downPath;
	}	
}
