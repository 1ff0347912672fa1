/*
 * Moves rows of 27-column spreadsheets between Excel files and DataLoadAppVo objects through one
 * shared instance. readExcel opens the file, picks the HSSF or XSSF reader by extension, checks
 * the header width, then turns each row from index 7 on into a vo, using getCellValue and
 * voMapping. writeExcel copies a template to the output path, reopens the copy and writes one row
 * per vo from row 7 on. It takes each cell's style and value type from a template row on the
 * second sheet, then removes that row and saves the copy in place. The private path helpers serve
 * copyFile, which creates the output folder first.
 */
package kr.co.quamelia.eform.query.database;

import com.quamelia.hieform.db.vo.DataLoadAppVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Class name    : ExcelUtil
 * Description   : The Class do Manage Excel File read/write
 *
 */
public class ExcelUtil {

	/**
	 * Created once by the static block when the class loads; getInstance only hands this instance
	 * out.
	 */
	private static ExcelUtil util;
    
	/**
	 * First data column; column 0 holds the 1-based row number that writeCell fills and readExcel
	 * skips.
	 */
	private static final int START_CELL_NUMBER = 1;	
	/**
	 * Last data column, inclusive, so a valid row spans 27 cells (indexes 0 to 26).
	 */
	private static final int END_CELL_NUMBER = 26;	
	/**
	 * Zero-based index of the first data row; rows 0 to 6 are the form header.
	 */
	private static final int START_ROW_NUMBER = 7;
	
	static {
		// Runs once at class load, so the check always finds util null.
		if (util == null) {  
			util = new ExcelUtil();  
		}
	}
	
	public static ExcelUtil getInstance() {  
        return util;  
	};
	
	/**
	 * Excel File Read each Cell/Size
	 * @param  {String} excelFile Path 
	 * @return  {List<DataLoadAppVo>} Db Load Data
	 * @throws IOException
	 */
	public List<DataLoadAppVo> readExcel(String excelFilePath) throws IOException{
		
		List<DataLoadAppVo> list = null;
		InputStream input = null;
		Sheet sheet		  = null;
		Cell cell		  = null;
		
		String businessCode = null;			//사업자번호
		String businessName = null;			//사업자명
		Row dataRow = null;
		int cellCount = 0;					//엑셀파일 전체 Cell 개수
		int rowCount = 0;					//엑셀파일 전체 Row 개수
		String cellValue = null;			//DataLoadAppVo Make temp Value
		DataLoadAppVo vo = null;			//DataLoadAppVo list setValue temp
		
		try {
			//파일 검사
			if (new File(excelFilePath).exists() == true) {
				input = new FileInputStream(excelFilePath);

				// Takes sheet index 0; the extension of excelFilePath decides between the .xls and
				// .xlsx readers.
				sheet = getSheet(input ,excelFilePath, 0);
				
				//엑셀파일 전체 Cell Count (파일이 변경된경우 대비)
				cellCount = sheet.getRow(0).getPhysicalNumberOfCells();
				
				// Row 0 must have exactly 27 physical cells (26 + 1 for the unused column 0); a
				// blank cell in the header lowers the count and fails the check.
				if (cellCount == END_CELL_NUMBER+1/*0번 Cell Index(사용안함) 포함 해야하므로*/) {
					//파일에 Row 존재 파악
					rowCount = sheet.getLastRowNum() + 1;
					
					// rowCount is the last row index + 1, so at least row index 7 must exist; a
					// sheet ending at row 6 has only header rows and raises the no-data error.
					if (rowCount > START_ROW_NUMBER) {
						// The code and name come from row 3, columns 0 and 3, and are preset on
						// every vo before its cells are mapped.
						businessCode = sheet.getRow(3).getCell(0).toString();
						businessName = sheet.getRow(3).getCell(START_CELL_NUMBER+2).toString();
						
						list = new ArrayList <DataLoadAppVo>();
						// Each vo is built before the row is fetched, so a missing row (null) adds
						// nothing to the list and the list can end up shorter than rowCount - 7.
						for (int i=START_ROW_NUMBER; i<rowCount; i++) {
							vo = new DataLoadAppVo();
							vo.setL1RQBORNO(businessCode);
							vo.setL1DATE(businessName);
							dataRow = sheet.getRow(i);
							if (dataRow == null) continue;
							
							// Runs j from 1 to 26 inclusive; each index picks one vo field in
							// voMapping, and a missing cell passes null through getCellValue.
							for (int j=START_CELL_NUMBER; j <= END_CELL_NUMBER; j++) {
								cell = dataRow.getCell(j);
								cellValue = this.getCellValue(cell);
								this.voMapping(vo, cellValue, j);
							}
							
							list.add(vo);
						}
						
					} else {
						// 엑셀 Data 없으면 Exception
						throw new IOException(excelFilePath+" file has no data for db registration.");
					}
					
				} else {
					// Excel file Wrong...
					throw new IOException(excelFilePath+" excel file is wrong.. please check file(fixFormCell count:"+(END_CELL_NUMBER+1)+", roadFormCell count:"+cellCount);	
				}
			} else {
				// 지정된 파일 존재 Check
				throw new IOException(excelFilePath+" is not exist..please check file path..");
			}
		} catch (IOException e) {
			// Each failure above is rethrown wrapped in a new IOException with the first as its
			// cause; the stream is still closed in finally.
			throw new IOException(e);
		} finally {
			if (input != null) input.close();
		}
		
		return list;
	}
	
	/**
	 * Excel File Write each Cell
	 * @param  {String} excelFile	Template
	 * @param  {String} down_path	Make Excel File Path
	 * @param  {List<DataLoadAppVo>} list 
	 * @throws IOException
	 */
	public boolean writeExcel(String excelFilePath, String down_path, List<DataLoadAppVo> list) throws IOException{
		
		// Stays false only until the file is written; every failure path throws instead of
		// returning false.
		boolean checkFlag = false;
		
		OutputStream fos  = null;
		InputStream input = null;
		Workbook wb		  = null;
		Sheet sheet		  = null;
		Sheet tempSheet	  = null;
		Row  tempRow	  = null;
		Row insertRow	  = null;
		Cell cell		  = null;
		DataLoadAppVo vo  = null;
		int listCnt = 0;
		
		try {
			if (new File(excelFilePath).exists() == true) {
				// copyFile returns the number of bytes copied, so a 0-byte template counts as a
				// failed copy.
				if (copyFile(excelFilePath, down_path) > 0) {
					// An empty list makes get(0) throw, and the generic catch below rethrows that
					// as an IOException.
					vo = list.get(0);
					listCnt = list.size();
						
					input = new FileInputStream(down_path);
					wb = getWorkbook(input, down_path);
					
					// The second sheet's row 0 is the style and type model for every written
					// column; it needs cells 0 to 26.
					tempSheet = wb.getSheetAt(1);
					tempRow = tempSheet.getRow(0);
					
					sheet = wb.getSheetAt(0);
					for (int i=0; i < listCnt; i++) {
						vo = list.get(i);
						
						// Data goes to sheet 0 from row 7 on, so list element 0 lands on row index
						// 7 and element i on row i + 7.
						insertRow = sheet.createRow(i+START_ROW_NUMBER);
						for (int j = 0 ; j <= END_CELL_NUMBER ; j++) {
							cell = insertRow.createCell(j);
							
							// Copies the style of template column j so each new cell matches the
							// template formatting.
							cell.setCellStyle(tempRow.getCell(j).getCellStyle());
							// The template cell's type decides how the string value is stored
							// (formula, number, text or error) in writeCellValue.
							this.writeCell(vo, cell, tempRow.getCell(j), j, i);
						}
					}
					
					// The template row is deleted only after all rows are written, since every
					// cell above reads it.
					tempSheet.removeRow(tempRow);
					// Writes the workbook back over the copied file at down_path, which the input
					// stream opened earlier.
					fos = new FileOutputStream(down_path);
		            wb.write(fos);
		            
		            checkFlag = true;
				} else {
					throw new IOException(down_path+"file make fail...");	
				}
				
			} else {
				// 지정된 파일 존재 Check
				throw new IOException(excelFilePath+"(Templaste) file is not exist.. please check path...");
			}
		} catch (IOException e) {
			// IOExceptions and any other exception, such as a NumberFormatException from a bad
			// numeric value, both reach the caller as IOException.
			throw new IOException(e);
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			if (fos 	!= null) fos.close();
			if (wb		!= null) wb.close();
			if (input 	!= null) input.close();
		}
		
		return checkFlag;
	}
	
	/**
	 * 엑셀 시트 선택
	 * @param   {InputStream} file input stream
	 * @return  {Sheet} 파싱할 Sheet
	 * @throws IOException
	 */
	private Sheet getSheet(InputStream input ,String filePath, int sheetNumber) throws IOException {
		Sheet sheet = null;
		Workbook workbook    = null;
		
		String fileExtention = getFileExtention(filePath);
		
		try {
			// The extension is compared ignoring case, so .XLS and .xls both use HSSFWorkbook.
			if ("XLS".equalsIgnoreCase(fileExtention)) {
				workbook = new HSSFWorkbook(input);	//xls 파일 워크북 생성
			} else if ("XLSX".equalsIgnoreCase(fileExtention)) {
				workbook = new XSSFWorkbook(input);			//xlsx 파일 워크북 생성
			} 
			
			sheet = workbook.getSheetAt(sheetNumber);	//sheet 읽기
		} catch (IOException e) {
			throw new IOException(e);
		} finally {
			if (workbook != null) workbook.close();
		}
		
		return sheet;
	}
	
	/**
	 * 엑셀 워크북 생성
	 * @param   {InputStream} file input stream
	 * @return  {Workbook} 엑셀 WorkBook
	 * @throws IOException
	 */
	private Workbook getWorkbook(InputStream input ,String filePath) throws IOException {
		Workbook workbook    = null;
		
		String fileExtention = getFileExtention(filePath);
		
		try {
			// Same extension test as getSheet; any other extension leaves workbook null, and null
			// is returned.
			if ("XLS".equalsIgnoreCase(fileExtention)) {
				workbook = new HSSFWorkbook(input);	//xls 파일 워크북 생성
			} else if ("XLSX".equalsIgnoreCase(fileExtention)) {
				workbook = new XSSFWorkbook(input);			//xlsx 파일 워크북 생성
			} 
		} catch (IOException e) {
			throw new IOException(e);
		}
		
		return workbook;
	}

	
	/**
	 * 엑셀 셀 읽기
	 * @param   {Cell} cell : 읽을 셀
	 * @return  {String}    : 읽어낸 결과 값
	 */
	private String getCellValue(Cell cell) {
		String cellValue = null;
		
		if (cell != null) {
			// Maps each cell type to a string; BOOLEAN has no case, so such cells give null, as
			// does a null cell.
			switch (cell.getCellType()) {
			// Returns the formula text itself, not its computed result.
			case Cell.CELL_TYPE_FORMULA:
				cellValue = cell.getCellFormula();
				break;
				
			case Cell.CELL_TYPE_NUMERIC:
				// Turns a double into plain text without trailing zeros or exponent: 3.0 gives
				// "3", 1.50 gives "1.5", and 1.0E10 gives "10000000000".
				cellValue = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
				break;
				
			case Cell.CELL_TYPE_STRING:
				cellValue = String.valueOf(cell.getStringCellValue());
				break;
				
			// A blank cell gives an empty string, unlike a missing cell, which gives null.
			case Cell.CELL_TYPE_BLANK:
				cellValue = "";					//Empty Space
				break;
				
			case Cell.CELL_TYPE_ERROR:
				cellValue = String.valueOf(cell.getErrorCellValue());
				break;
			}
		}
		
		return cellValue; 
	}
	
	/**
	 * 엑셀 셀 쓰기
	 * @param   {Cell} cell : 쓸 셀
	 */
	private void writeCellValue(Cell cell, Cell tempCell, String value) {
		if (cell != null && tempCell != null) {
			// Switches on the template cell's type, not on the value, so the same value is stored
			// differently per column.
			switch (tempCell.getCellType()) {
				case Cell.CELL_TYPE_FORMULA:
					cell.setCellFormula(value);
				break;
				
				case Cell.CELL_TYPE_NUMERIC:
					// A null or all-space value is skipped, leaving the cell empty; otherwise "12"
					// is stored as 12.0.
					if(value != null && value.trim().length() > 0) cell.setCellValue(Double.parseDouble(value));
				break;
					
				case Cell.CELL_TYPE_STRING:
					cell.setCellValue(value);
				break;
					
				case Cell.CELL_TYPE_BLANK:
					cell.setCellValue(value);
				break;
					
				case Cell.CELL_TYPE_ERROR:
					// Byte.valueOf parses the string as a decimal byte, so the value must lie in
					// -128 to 127.
					cell.setCellErrorValue(Byte.valueOf(value));
				break;
			}
		}
		
	}
	
	/**
	 * Cell > vo Value Mapping
	 * @param	{DataLoadAppVo} Excel Row Data 
	 * @param	{String} Excel Cell Data 
	 * @param	{int} Excel Cell Index
	 */
	private void voMapping(DataLoadAppVo vo, String value, int num) {
		// Each column index sets one vo field; indexes outside 1 to 26 set nothing.
		switch (num) {	
		case 1: vo.setL1RQBORNO(value);
			break;		
		case 2: vo.setL1DATE(value);
			break;		
		case 3: vo.setL1PICTURE(value);
			break;		
		// The four int fields are set only when ExcelUtilHYH.isInteger accepts the text, so other
		// values leave those fields unchanged.
		case 4: if(ExcelUtilHYH.isInteger(value)) vo.setL1COBOR(Integer.parseInt(value));
			break;
		case 5: vo.setL1COBOR2NUM(value);
			break;		
		case 6: if(ExcelUtilHYH.isInteger(value)) vo.setL1RELATION(Integer.parseInt(value));
			break;
		case 7: vo.setL1Z1FN(value);
			break;		
		case 8: vo.setL1Z1IDCARD(value);
			break;		
		case 9: if(ExcelUtilHYH.isInteger(value)) vo.setL1Z1PREFIX(Integer.parseInt(value));
			break;
		case 10: vo.setL1Z9SIGNBOR(value);
			break;		
		case 11: vo.setL1Z9BORFN(value);
			break;		
		case 12: vo.setL1Z10SIGNBOR(value);
			break;		
		case 13: vo.setL1Z10BORFN(value);
			break;		
		case 14: vo.setL1Z10DAY(value);
			break;		
		case 15: vo.setL1Z10MONTH(value);
			break;
		case 16: vo.setL1Z10YEAR(value);
			break;		
		case 17: vo.setL1Z11SIGNSTAFF(value);
			break;		
		case 18: vo.setL1Z11STAFFFN(value);
			break;		
		case 19: vo.setL1Z11STAFFP(value);
			break;		
		case 20: vo.setL1Z12CMT1FN(value);
			break;		
		case 21: vo.setL1Z12CMT2FN(value);
			break;		
		case 22: vo.setL1Z12CMT3FN(value);
			break;		
		case 23: vo.setL1Z14BORFN(value);
			break;
		case 24: vo.setL1Z14DATE(value);
			break;		
		case 25: if(ExcelUtilHYH.isInteger(value)) vo.setL1Z12AP(Integer.parseInt(value));
			break;		
		case 26: vo.setL1Z12AP1CREDITB(value);
			break;
		}
	}
	
	/**
	 * vo > Cell Value Mapping
	 * @param	{DataLoadAppVo} Excel Row Data 
	 * @param	{Cell} Excel Cell 
	 * @param	{int} Excel Cell Index
	 */
	private void writeCell(DataLoadAppVo vo, Cell cell, Cell tempCell, int num, int count) {
		switch (num) {	
		// Column 0 gets the 1-based position in the list, so list index 0 is numbered "1".
		case  0: this.writeCellValue(cell, tempCell, String.valueOf(count+1));
			break;		
		case  1: this.writeCellValue(cell, tempCell, vo.getL1RQBORNO());
			break;		
		case  2: this.writeCellValue(cell, tempCell, vo.getL1DATE());
			break;		
		case  3: this.writeCellValue(cell, tempCell, vo.getL1PICTURE());
			break;		
		case  4: this.writeCellValue(cell, tempCell, String.valueOf(vo.getL1COBOR()));
			break;		
		case  5: this.writeCellValue(cell, tempCell, vo.getL1COBOR2NUM());
			break;		
		case  6: this.writeCellValue(cell, tempCell, String.valueOf(vo.getL1RELATION()));
			break;		
		case  7: this.writeCellValue(cell, tempCell, vo.getL1Z1FN());
			break;		
		case  8: this.writeCellValue(cell, tempCell, vo.getL1Z1IDCARD());
			break;				
		case  9: this.writeCellValue(cell, tempCell, String.valueOf(vo.getL1Z1PREFIX()));
			break;				
		case 10: this.writeCellValue(cell, tempCell, vo.getL1Z9SIGNBOR());
			break;						
		case 11: this.writeCellValue(cell, tempCell, vo.getL1Z9BORFN());
			break;								
		case 12: this.writeCellValue(cell, tempCell, vo.getL1Z10SIGNBOR());
			break;								
		case 13: this.writeCellValue(cell, tempCell, vo.getL1Z10BORFN());
			break;								
		case 14: this.writeCellValue(cell, tempCell, vo.getL1Z10DAY());
			break;		
		case 15: this.writeCellValue(cell, tempCell, vo.getL1Z10MONTH());
			break;		
		case 16: this.writeCellValue(cell, tempCell, vo.getL1Z10YEAR());
			break;		
		case 17: this.writeCellValue(cell, tempCell, vo.getL1Z11SIGNSTAFF());
			break;				
		case 18: this.writeCellValue(cell, tempCell, vo.getL1Z11STAFFFN());
			break;				
		case 19: this.writeCellValue(cell, tempCell, vo.getL1Z11STAFFP());
			break;				
		case 20: this.writeCellValue(cell, tempCell, vo.getL1Z12CMT1FN());
			break;						
		case 21: this.writeCellValue(cell, tempCell, vo.getL1Z12CMT2FN());
			break;								
		case 22: this.writeCellValue(cell, tempCell, vo.getL1Z12CMT3FN());
			break;								
		case 23: this.writeCellValue(cell, tempCell, vo.getL1Z14BORFN());
			break;							
		case 24: this.writeCellValue(cell, tempCell, vo.getL1Z14DATE());
			break;			
		case 25: this.writeCellValue(cell, tempCell, String.valueOf(vo.getL1Z12AP()));
			break;				
		case 26: this.writeCellValue(cell, tempCell, vo.getL1Z12AP1CREDITB());
			break;
		}
	}
	
	/**
	 * FileExtention 정의용 길이파악
	 * @param	{String} file name
	 * @return  {String} File Extention
	 */
	private String getFileExtention(String aFilePath){
		// Null or blank paths give an empty extension, which matches neither XLS nor XLSX.
		if (aFilePath == null || aFilePath.trim().length() == 0) {
			return "";
		}
		
		
		String ext = "";
		int extIndex = aFilePath.lastIndexOf('.');
		// Requires a dot after the first character: "out/a.xlsx" gives "xlsx", while ".xls" (dot
		// at index 0) gives "".
		if( extIndex > 0 ){
			ext = aFilePath.substring(extIndex+1);               
		}
		
		return ext;
	}
	
	/**
	 * Make File Copy
	 * @param	{String} input path
	 * @param	{String} output path
	 * @return  {long}  Copy file size
	 * @throws Exception 
	 */
	private long copyFile(String aSource, String aTarget)throws Exception {
		FileInputStream   fileInputStream  = null;
		FileOutputStream  fileOutputStream = null;
		FileChannel       inputChanel      = null;
		FileChannel       outputChanel     = null;
		long  filecheck = 0;

		try {
			// The parent folder of the target is created first so opening the FileOutputStream
			// does not fail on a missing directory.
			if (! isDirectory(getFilePath(aTarget)) ){
				makeFolder (getFilePath(aTarget)); 
			}

			fileInputStream  = new FileInputStream(aSource);
			fileOutputStream = new FileOutputStream(aTarget);

			inputChanel = fileInputStream.getChannel();
			outputChanel = fileOutputStream.getChannel();
			
			long  size = inputChanel.size();
			// Copies in one transferTo call and keeps its returned byte count as the result.
			filecheck = inputChanel.transferTo(0, size, outputChanel);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {if (outputChanel   != null) outputChanel.close();}   catch (IOException ignored) { }
			try {if (inputChanel != null) inputChanel.close();}    catch (IOException ignored) { }
			try {if (fileOutputStream   != null) fileOutputStream.close();}   catch (IOException ignored) { }
			try {if (fileInputStream != null) fileInputStream.close();}    catch (IOException ignored) { }
		}

		// Returns the byte count from transferTo; on failure the exception is rethrown after each
		// channel and stream is closed.
		return  filecheck;
	}
	
	private String getFilePath (String fname) {
		fname = getSeperatorWithSlash(fname);
		int index =  fname.lastIndexOf("/");
		// Keeps the trailing slash: "C:\out\r.xlsx" becomes "C:/out/"; with no slash past index 0,
		// the converted path is returned whole.
		if (index > 0){
			fname = fname.substring(0, index + 1);
		}
		return fname;
	}
	
	private String getSeperatorWithSlash(String path) {
		int len = path.length();
		String tmp = "";
		// Builds a copy with each backslash replaced by a forward slash so later lastIndexOf("/")
		// calls work on Windows paths.
		for(int i=0; i<len; i++) {
			if(path.charAt(i) == '\\')   tmp += "/";
			else tmp += path.charAt(i);
		}
		return tmp;
	}
	
	private boolean isDirectory (String folder){
		boolean ret = false;

		try {
			java.io.File file = new java.io.File(folder);            
			ret =  file.isDirectory();
		} catch (Exception e) {
			return false;
		}
		return ret;
	}	
	
	private void  makeFolder(String folder){
		folder = getSeperatorWithSlash(folder);
		// A path with both a slash and a dot is cut at its last slash: "C:/out.v1/" becomes
		// "C:/out.v1".
		if (folder.lastIndexOf("/") >= 0 && folder.lastIndexOf(".") >= 0) {
			//File 컨드롤시
			folder = folder.substring(0, folder.lastIndexOf("/"));
		}

		boolean is_dir = isDirectory(folder);
		// mkdirs also creates any missing parent folders.
		if(!is_dir) new java.io.File(folder).mkdirs();
	}
	
	/**
	 * @see for current Date
	 * @param String format
	 * @return String
	 */
	private String getCurrentDate(String format){
		Calendar cur_date = Calendar.getInstance();
		
		// Fixed to "NOW", which matches none of the branches below, so the current time is
		// formatted unchanged.
		String term_gubun = "NOW";

		try {
			SimpleDateFormat formatter;
			// A null or empty format falls back to "yyyyMMdd", eight digits with no separators.
			if (format != null && format.length() > 0) {
				formatter = new SimpleDateFormat (format);
			} else {
				formatter = new SimpleDateFormat("yyyyMMdd");
			}

			try {
				if      (term_gubun.equalsIgnoreCase("Y")) {
					cur_date.add(Calendar.YEAR, 0);
				} else if (term_gubun.equalsIgnoreCase("M")) {
					cur_date.add(Calendar.MONTH, 0);
				} else if (term_gubun.equalsIgnoreCase("D")) {
					cur_date.add(Calendar.DATE, 0);
				} else if (term_gubun.equalsIgnoreCase("H")) {
					cur_date.add(Calendar.HOUR, 0);
				} else if (term_gubun.equalsIgnoreCase("S")) {
					cur_date.add(Calendar.SECOND, 0);
				} 

				return  formatter.format(cur_date.getTime());
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}
}
