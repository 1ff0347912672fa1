/*
 * Moves rows between one Excel sheet and HyhDataVo objects through Apache POI, and works with both
 * .xls and .xlsx files. Reading checks that the header row has 54 cells, then turns each data row
 * from index 7 on into text and hands each column to the matching setter. Writing copies a
 * template to the output path, reopens the copy and fills sheet 0 from row 7. Each cell takes its
 * style and value type from row 0 of sheet 1, and that row is removed before the workbook is saved
 * over the copy. A single shared instance is created when the class loads.
 */
package kr.co.quamelia.eform.query.database;

import com.quamelia.hieform.db.vo.HyhDataVo;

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
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelUtilHYH {
	
	/**
	 * The single shared instance, created once in the static block and returned by getInstance.
	 */
	private static ExcelUtilHYH utilHYH;
	
	/**
	 * First column mapped to a VO field on read; column 0 is skipped there because writeCell fills
	 * it with a running number.
	 */
	private static final int START_CELL_NUMBER = 1;
	/**
	 * Last mapped column index, so a valid sheet has END_CELL_NUMBER + 1 = 54 columns (0..53).
	 */
	private static final int END_CELL_NUMBER = 53;
	/**
	 * Zero-based index of the first data row, for both reading and writing; rows above it are
	 * header area.
	 */
	private static final int START_ROW_NUMBER = 7;
	
	static{
		if(utilHYH == null){
			utilHYH = new ExcelUtilHYH();
		}
	}
	
	public static ExcelUtilHYH getInstance(){
		return utilHYH;
	}
	
	/**
	 * read excel file 
	 * @param excelFilePath (absolute path)
	 * @return List Data
	 * @throws IOException
	 */
	 
	public List<HyhDataVo> readExcel(String excelFilePath) throws IOException{
		// On normal return the list is never null, because fewer than eight rows throws instead of
		// returning.
		List<HyhDataVo> list = null;
		InputStream input = null;
		Sheet sheet = null;
		Cell cell = null;
		Row dataRow = null;
		int cellCount = 0;
		int rowCount = 0;
		String tmpCell = null;
		HyhDataVo vo = null;
		try{			
			if(new File(excelFilePath).exists()){
				
				input = new FileInputStream(excelFilePath);
				sheet = getSheet(input, excelFilePath, 0);
				
				// Row 0 must exist and hold exactly 54 physical cells, otherwise the
				// format-mismatch IOException below is thrown.
				cellCount = sheet.getRow(0).getPhysicalNumberOfCells();
				if(cellCount == END_CELL_NUMBER + 1){
					// getLastRowNum is zero-based, so a sheet whose last row is index 7 gives
					// rowCount 8 and exactly one data row.
					rowCount = sheet.getLastRowNum() + 1;
					if(rowCount > START_ROW_NUMBER){
						list = new ArrayList<HyhDataVo>();
						// Reads rows 7 to rowCount - 1; for example rowCount 10 reads rows 7, 8
						// and 9.
						for(int i = START_ROW_NUMBER ; i < rowCount ; i ++){
							vo = new HyhDataVo();
							dataRow = sheet.getRow(i);
							// A missing row is skipped and its fresh VO is dropped, so the list
							// can be shorter than rowCount - 7.
							if(dataRow == null) continue;
							for (int j = START_CELL_NUMBER ; j <= END_CELL_NUMBER ; j ++){
								cell = dataRow.getCell(j);
								tmpCell = getCellValue(cell);
								// Each cell's text goes to the VO field chosen by its column index
								// j; a null cell arrives here as a null string.
								voMapping(vo, tmpCell, j);
							}
							list.add(vo);
						}
					}else{
						throw new IOException(excelFilePath+" file has no data for db registration.");
					}
				}else{
					throw new IOException(excelFilePath+" excel file is wrong.. please check file"
							+"(fixFormCell count:"+(END_CELL_NUMBER+1)+", roadFormCell count:"+cellCount);
				}			
				
			}else{
				throw new IOException(excelFilePath+" is not exist..please check file path..");
			}
		}catch(IOException io){
			// The thrown IOException wraps the original one as its cause.
			throw new IOException(io);
		}finally{
			// Runs on success and on every throw, so the stream is closed either way.
			if(input != null) input.close();
		}
		return list;
	}
	
	
	/**
	 * write excel
	 * @param templateFilePath
	 * @param downPath
	 * @param list
	 * @return true/false
	 * @throws IOException
	 */
	public boolean writeExcel(String templateFilePath, String downPath,
			List<HyhDataVo> list) throws IOException {

		boolean checkFlag = false;
		OutputStream fos = null;
		InputStream input = null;
		Workbook wb = null;
		Sheet sheet = null;
		Sheet tempSheet = null;
		Row tempRow = null;
		Row insertRow = null;
		Cell cell = null;
		HyhDataVo vo = null;
		int listCnt= 0;
		try {
			if (new File(templateFilePath).exists()) {
				// copytemplate file
				if (copyFile(templateFilePath, downPath) > 0) {
					// An empty list makes get(0) throw; the generic catch below turns that into an
					// IOException.
					vo = list.get(0);
					listCnt = list.size();					

					input = new FileInputStream(downPath);
					// The copy, not the template, is opened, so the template file stays unchanged.
					wb = getWorkbook(input, downPath);
					// first row of the second sheet holds the template cells (style and type)
					tempSheet = wb.getSheetAt(1);
					tempRow = tempSheet.getRow(0);
					sheet = wb.getSheetAt(0);
					for (int i = 0; i < listCnt; i++) {
						vo = list.get(i);						
						// Row i of the list lands on sheet row i + 7; three VOs fill rows 7, 8 and
						// 9.
						insertRow = sheet.createRow(i+START_ROW_NUMBER);
						for(int j = 0 ; j <= END_CELL_NUMBER ; j ++){
							cell = insertRow.createCell(j);
							// Style and, in writeCell, value type both come from the template cell
							// in the same column.
							cell.setCellStyle(tempRow.getCell(j).getCellStyle());
							writeCell(vo, cell, tempRow.getCell(j), j, i);
						}
					}
					// The template row is removed only after every data row has copied from it, so
					// it does not appear in the saved file.
					tempSheet.removeRow(tempRow);
					// The filled workbook is written back over the same path it was loaded from.
					fos = new FileOutputStream(downPath);
					wb.write(fos);
					checkFlag = true;
				} else {
					throw new IOException(downPath+"file make fail...");
				}
			} else {
				throw new IOException(templateFilePath +"(Templaste) file is not exist.. please check path...");
			}
		} catch (IOException io) {
			throw new IOException(io);
		} catch (Exception e) {
			// Runtime failures such as a NumberFormatException from writeCellValue also reach the
			// caller as an IOException.
			throw new IOException(e);
		} finally {
			if(fos != null) fos.close();
			if(wb != null) wb.close();
			if(input != null) input.close();
		}
		return checkFlag;
	}

	/**
	 * get sheet from stream
	 * @param input
	 * @param filePath
	 * @param sheetNumber
	 * @return Sheet
	 * @throws IOException 
	 */
	private Sheet getSheet(InputStream input, String filePath, int sheetNumber) throws IOException{
		Sheet sheet = null;
		Workbook wb = null;
		// The workbook class is chosen only by the file name's extension, ignoring case, not by
		// the file content.
		String fileExtention = getFileExtention(filePath);
		try{
			if ("XLS".equalsIgnoreCase(fileExtention)) {
				// 97-2003
				wb = new HSSFWorkbook(input);
			} else if ("XLSX".equalsIgnoreCase(fileExtention)) {
				// 2007-365
				wb = new XSSFWorkbook(input);
			}
			// Returns the sheet at the zero-based index; readExcel always asks for the first
			// sheet.
			sheet = wb.getSheetAt(sheetNumber);
		}catch(IOException ioe){
			throw new IOException(ioe);
		}finally{
			if(wb != null) wb.close();
		}
		return sheet;
	}
	
	/**
	 * return workbook
	 * @param input
	 * @param filePath
	 * @return Workbook
	 * @throws IOException
	 */
	private Workbook getWorkbook(InputStream input, String filePath) throws IOException{
		// Same extension choice as getSheet, but the open workbook is returned and the caller must
		// close it; any other extension returns null.
		Workbook workbook = null;
		
		String fileExtention = getFileExtention(filePath);
		try{
			if ("XLS".equalsIgnoreCase(fileExtention)) {
				// 97-2003
				workbook = new HSSFWorkbook(input);
			} else if ("XLSX".equalsIgnoreCase(fileExtention)) {
				// 2007-365
				workbook = new XSSFWorkbook(input);
			}
			return workbook;
		}catch(IOException ioe){
			throw new IOException(ioe);
		}
		
	}

	/**
	 * get cell value
	 * @param cell
	 * @return String
	 */
	private String getCellValue(Cell cell) {
		// Stays null for a null cell, a boolean cell and any type not listed, so callers receive
		// null there.
		String returnVal = null;
		
		if(cell != null){
			switch (cell.getCellType()) {
				case Cell.CELL_TYPE_BLANK:
					returnVal = "";
					break;
				case Cell.CELL_TYPE_BOOLEAN:
					break;
				case Cell.CELL_TYPE_ERROR:
					// An error cell becomes its numeric error code as text, not the error name.
					returnVal = String.valueOf(cell.getErrorCellValue());
					break;
				case Cell.CELL_TYPE_FORMULA:
					// Formula cells give the formula text itself, not its calculated result.
					returnVal = cell.getCellFormula();
					break;
				case Cell.CELL_TYPE_NUMERIC:
					if(DateUtil.isCellDateFormatted(cell)){
						// Date-formatted numbers are turned into the text Excel would display,
						// using the cell's own format.
						returnVal = new DataFormatter().formatCellValue(cell);
					}else{
						double num = cell.getNumericCellValue();
						BigDecimal dec = BigDecimal.valueOf(num);
						// Whole numbers drop the fraction and other numbers avoid exponent
						// notation, so 12.0 gives "12" and 1.5E-7 gives "0.00000015".
						returnVal = (num == Math.rint(num)) ? dec.toBigInteger().toString() : dec.toPlainString();
					}
					break;
				case Cell.CELL_TYPE_STRING:
					returnVal = String.valueOf(cell.getStringCellValue());
					break;
				default:
					break;
				}			
		}
		
		return returnVal;
	}

	/**
	 * write cell value
	 * @param cell
	 * @param tempCell
	 * @param value
	 */
	private void writeCellValue(Cell cell, Cell tempCell, String value){
		if(cell != null && tempCell != null){
			// The target type is taken from the template cell, not from the value, so the same
			// string may become a number, text or formula.
			switch(tempCell.getCellType()){
				case Cell.CELL_TYPE_NUMERIC:
					// A null value leaves the cell empty, while any text that is not a number
					// throws NumberFormatException.
					if(value != null) cell.setCellValue(Double.parseDouble(value));
					break;
				case Cell.CELL_TYPE_STRING:
					cell.setCellValue(value);
					break;
				case Cell.CELL_TYPE_BLANK:
					cell.setCellValue(value);
					break;
				case Cell.CELL_TYPE_FORMULA:
					cell.setCellFormula(value);
					break;
				case Cell.CELL_TYPE_BOOLEAN:
					// Boolean template cells are left without a value.
					break;
				case Cell.CELL_TYPE_ERROR:
					// The value must parse as a byte error code, as getCellValue produces for
					// error cells.
					cell.setCellErrorValue(Byte.valueOf(value));
					break;
			}
		} 
	}
	
	
	/**
	 * Copies one cell's text into the VO field for column num (1 to 53); any other number sets
	 * nothing.
	 */
	private void voMapping(HyhDataVo vo, String tmpCell, int num){		

		switch(num){
			case 1:
				vo.setP1DISEASENAME(tmpCell);
			break;
			case 2:
				vo.setP1SPECIFIED(tmpCell);
			break;
			case 3:
				vo.setP2IDCARD(tmpCell);
			break;
			case 4:
				vo.setP2HN(tmpCell);
			break;
			case 5:
				vo.setP2NAME(tmpCell);
			break;
			case 6:
				vo.setP2SURNAME(tmpCell);
			break;
			case 7:
				vo.setP2SEX(tmpCell);
			break;
			case 8:
				vo.setP2AGE(tmpCell);
				break;
			case 9:
				vo.setP2DAY(tmpCell);
				break;
			case 10:
				vo.setP2MONTH(tmpCell);
				break;
			case 11:
				vo.setP2YEAR(tmpCell);
				break;
			case 12:
				vo.setP2MARIAGES(tmpCell);
				break;
			case 13:
				// Columns 13, 14 and 17 are stored as integers only when the text parses exactly;
				// "5" is stored, while "5.5", "" or null leave the field untouched.
				if(isInteger(tmpCell)) vo.setP2NTHAI(Integer.parseInt(tmpCell));
				break;
			case 14:
				if(isInteger(tmpCell)) vo.setP2NFORIEGNER(Integer.parseInt(tmpCell));
				break;
			case 15:
				vo.setP2TYPEFORIENER(tmpCell);
				break;
			case 16:
				vo.setP2OCCUPATION(tmpCell);
				break;
			case 17:
				if(isInteger(tmpCell)) vo.setP2STUDENTY(Integer.parseInt(tmpCell));
				break;
			case 18:
				vo.setP2SCHOOL(tmpCell);
				break;
			case 19:
				vo.setP2CLASS(tmpCell);
				break;
			case 20:
				vo.setP2PARENTNAME(tmpCell);
				break;
			case 21:
				vo.setP2PARENTOCCU(tmpCell);
				break;
			case 22:
				vo.setP3ADDR(tmpCell);
				break;
			case 23:
				vo.setP3MOO(tmpCell);
				break;
			case 24:
				vo.setP3VILLAGE(tmpCell);
				break;
			case 25:
				vo.setP3SOI(tmpCell);
				break;
			case 26:
				vo.setP3ROAD(tmpCell);
				break;
			case 27:
				vo.setP3PROVINCE(tmpCell);
				break;
			case 28:
				vo.setP3AMPHUR(tmpCell);
				break;
			case 29:
				vo.setP3DISTRICT(tmpCell);
				break;
			case 30:
				vo.setP3ZIPCODE(tmpCell);
				break;
			case 31:
				vo.setP3AREARESP(tmpCell);
				break;
			case 32:
				vo.setP3SICKDATE(tmpCell);
				break;
			case 33:
				vo.setP3FOUNDDATE(tmpCell);
				break;
			case 34:
				vo.setP3TREATPLACE(tmpCell);
				break;
			case 35:
				vo.setP3PATIENTTYPE(tmpCell);
				break;
			case 36:
				vo.setP3PATIENTS(tmpCell);
				break;
			case 37:
				vo.setP3DEATHDATE(tmpCell);
				break;
			case 38:
				vo.setP4SIGNREPORTER(tmpCell);
				break;
			case 39:
				vo.setP4REPORTDATE(tmpCell);
				break;
			case 40:
				vo.setP4WORKPLACE(tmpCell);
				break;
			case 41:
				vo.setP4PROVINCE(tmpCell);
				break;
			case 42:
				vo.setP51FULLNAME(tmpCell);
				break;
			case 43:
				vo.setP52FULLNAME(tmpCell);
				break;
			case 44:
				vo.setP53FULLNAME(tmpCell);
				break;
			case 45:
				vo.setP51EMAIL(tmpCell);
				break;
			case 46:
				vo.setP52EMAIL(tmpCell);
				break;
			case 47:
				vo.setP53EMAIL(tmpCell);
				break;
			case 48:
				vo.setP51DATE(tmpCell);
				break;
			case 49:
				vo.setP52DATE(tmpCell);
				break;
			case 50:
				vo.setP53DATE(tmpCell);
				break;
			case 51:
				vo.setICD10(tmpCell);
				break;
			case 52:
				vo.setE0(tmpCell);
				break;
			case 53:
				vo.setE1(tmpCell);
				break;
		}
	}
	
	/**
	 * Returns false instead of throwing for null, empty, decimal or out-of-range text, because
	 * Integer.parseInt throws NumberFormatException for each of these.
	 */
	static boolean isInteger(String value){
		try{
			Integer.parseInt(value);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	
	/**
	 * The reverse of voMapping for one output column, with column 0 added; count is the zero-based
	 * list position.
	 */
	private void writeCell(HyhDataVo vo, Cell cell, Cell tempCell, int num, int count){
		switch(num){
			case 0: //****SEQ****
				// The sequence number is count + 1, so the first VO gets 1 and the tenth gets 10.
				writeCellValue(cell, tempCell, String.valueOf(count+START_CELL_NUMBER));
				break;
			case 1: //****P1DISEASENAME****
				writeCellValue(cell, tempCell, vo.getP1DISEASENAME());
				break;
			case 2: //****P1SPECIFIED****
				writeCellValue(cell, tempCell, vo.getP1SPECIFIED());
				break;
			case 3: //****IDCARD****
				writeCellValue(cell, tempCell, vo.getP2IDCARD());
				break;
			case 4: //****P2HN****
				writeCellValue(cell, tempCell, vo.getP2HN());
				break;
			case 5: //****NAME****
				writeCellValue(cell, tempCell, vo.getP2NAME());
				break;
			case 6: //****SURNAME****
				writeCellValue(cell, tempCell, vo.getP2SURNAME());
				break;
			case 7: //****SEX****
				writeCellValue(cell, tempCell, vo.getP2SEX());
				break;
			case 8: //****AGE****
				writeCellValue(cell, tempCell, vo.getP2AGE());
				break;
			case 9: //****DAY****
				writeCellValue(cell, tempCell, vo.getP2DAY());
				break;
			case 10: //****MONTH****
				writeCellValue(cell, tempCell, vo.getP2MONTH());
				break;
			case 11: //****YEAR****
				writeCellValue(cell, tempCell, vo.getP2YEAR());			
				break;
			case 12: //****MARIAGES****
				writeCellValue(cell, tempCell, vo.getP2MARIAGES());
				break;
			case 13: //****NTHAI****
				// The integer fields are turned into text with String.valueOf, then converted back
				// by writeCellValue to the template's type.
				writeCellValue(cell, tempCell, String.valueOf(vo.getP2NTHAI()));
				break;
			case 14: //****NFORIEGNER****
				writeCellValue(cell, tempCell, String.valueOf(vo.getP2NFORIEGNER()));
				break;
			case 15: //****TYPEFORIENER****
				writeCellValue(cell, tempCell, vo.getP2TYPEFORIENER());
				break;
			case 16: //****OCCUPATION****
				writeCellValue(cell, tempCell, vo.getP2OCCUPATION());
				break;
			case 17: //****STUDENTY****
				writeCellValue(cell, tempCell, String.valueOf(vo.getP2STUDENTY()));
				break;
			case 18: //****SCHOOL****
				writeCellValue(cell, tempCell, vo.getP2SCHOOL());
				break;
			case 19: //****CLASS****
				writeCellValue(cell, tempCell, vo.getP2CLASS());
				break;
			case 20: //****PARENTNAME****
				writeCellValue(cell, tempCell, vo.getP2PARENTNAME());
				break;
			case 21: //****PARENTOCCU****
				writeCellValue(cell, tempCell, vo.getP2PARENTOCCU());
				break;
			case 22: //****ADDR****
				writeCellValue(cell, tempCell, vo.getP3ADDR());
				break;
			case 23: //****MOO****
				writeCellValue(cell, tempCell, vo.getP3MOO());
				break;
			case 24: //****VILLAGE****
				writeCellValue(cell, tempCell, vo.getP3VILLAGE());
				break;
			case 25: //****SOI****
				writeCellValue(cell, tempCell, vo.getP3SOI());
				break;
			case 26: //****ROAD****
				writeCellValue(cell, tempCell, vo.getP3ROAD());
				break;
			case 27: //****PROVINCE****
				writeCellValue(cell, tempCell, vo.getP3PROVINCE());
				break;
			case 28: //****AMPHUR****
				writeCellValue(cell, tempCell, vo.getP3AMPHUR());
				break;
			case 29: //****DISTRICT****
				writeCellValue(cell, tempCell, vo.getP3DISTRICT());
				break;
			case 30: //****ZIPCODE****
				writeCellValue(cell, tempCell, vo.getP3ZIPCODE());
				break;
			case 31: //****AREARESP****
				writeCellValue(cell, tempCell, vo.getP3AREARESP());
				break;
			case 32: //****SICKDATE****
				writeCellValue(cell, tempCell, vo.getP3SICKDATE());
				break;
			case 33: //****FOUNDDATE****
				writeCellValue(cell, tempCell, vo.getP3FOUNDDATE());
				break;
			case 34: //****TREATPLACE****
				writeCellValue(cell, tempCell, vo.getP3TREATPLACE());
				break;
			case 35: //****PATIENTTYPE****
				writeCellValue(cell, tempCell, vo.getP3PATIENTTYPE());
				break;
			case 36: //****PATIENTS****
				writeCellValue(cell, tempCell, vo.getP3PATIENTS());
				break;
			case 37: //****DEATHDATE****
				writeCellValue(cell, tempCell, vo.getP3DEATHDATE());
				break;
			case 38: //****SIGNREPORTER****
				writeCellValue(cell, tempCell, vo.getP4SIGNREPORTER());
				break;
			case 39: //****REPORTDATE****
				writeCellValue(cell, tempCell, vo.getP4REPORTDATE());
				break;
			case 40: //****WORKPLACE****
				writeCellValue(cell, tempCell, vo.getP4WORKPLACE());
				break;
			case 41: //****P4PROVINCE****
				writeCellValue(cell, tempCell, vo.getP4PROVINCE());
				break;
			case 42: //****P51FULLNAME****
				writeCellValue(cell, tempCell, vo.getP51FULLNAME());
				break;
			case 43: //****P52FULLNAME****
				writeCellValue(cell, tempCell, vo.getP52FULLNAME());
				break;
			case 44: //****P53FULLNAME****
				writeCellValue(cell, tempCell, vo.getP53FULLNAME());
				break;
			case 45: //****P51EMAIL****
				writeCellValue(cell, tempCell,vo.getP51EMAIL());
				break;
			case 46: //****P52EMAIL****
				writeCellValue(cell, tempCell, vo.getP52EMAIL());
				break;
			case 47: //****P53EMAIL****
				writeCellValue(cell, tempCell, vo.getP53EMAIL());
				break;
			case 48: //****P51DATE****
				writeCellValue(cell, tempCell, vo.getP51DATE());
				break;
			case 49: //****P52DATE****
				writeCellValue(cell, tempCell, vo.getP52DATE());
				break;
			case 50: //****P53DATE****
				writeCellValue(cell, tempCell, vo.getP53DATE());
				break;
			case 51: //****ICD10****
				writeCellValue(cell, tempCell, vo.getICD10());
				break;
			case 52: //****E0****
				writeCellValue(cell, tempCell, vo.getE0());
				break;
			case 53: //****E1****
				writeCellValue(cell, tempCell, vo.getE1());
				break;
		}
	}
	
	
	
	/**
	 * Copy file size > 0: success, size == 0 : fail  
	 * @param filePath(source file)
	 * @param targetPath(location)
	 * @return long
	 * @throws Exception
	 */
	
	private long copyFile(String filePath, String targetPath) throws Exception{
		FileInputStream in = null;
		FileOutputStream out = null;
		FileChannel fcin = null;
		FileChannel fcout = null;
		long filecheck = 0;
		try {
			// Creates the target's folder first, so the output stream below can open a path whose
			// directories do not exist yet.
			if (!isDirectory(getFilePath(targetPath))) {
				makeFolder(getFilePath(targetPath));
			}
			in = new FileInputStream(filePath);
			out = new FileOutputStream(targetPath);

			fcin = in.getChannel();
			fcout = out.getChannel();

			long size = fcin.size();
			// One transferTo call copies the source into the target; the byte count it returns is
			// the method's result.
			filecheck = fcin.transferTo(0, size, fcout);

		}catch(Exception e){
			// The failure is printed and then rethrown unchanged to the caller.
			e.printStackTrace();
			throw e;
		}finally {
			try{
				// Each close has its own try, so one failed close does not skip the rest; channels
				// close before their streams.
				if(fcout!= null) fcout.close();
			}catch(IOException e){}
			try{
				if(fcin!= null) fcin.close();
			}catch(IOException e){}
			try{
				if(out!= null) out.close();
			}catch(IOException e){}
			try{
				if(in!= null) in.close();
			}catch(IOException e){}
		}
		return filecheck;
	}
	
	/**
	 * get file path 
	 * @param filePath
	 * @return file path (String), if no separator found the given path
	 */
	private String getFilePath(String filePath) {

		// Backslashes are made into slashes first, so Windows and Unix paths are split the same
		// way.
		filePath = getSeperatorWithSlash(filePath);


		int index = filePath.lastIndexOf("/");

		// Keeps everything up to and including the last slash; "C:\out\a.xlsx" gives "C:/out/",
		// while "/a.xlsx" or "a.xlsx" come back whole.
		if (index > 0) {
			return filePath.substring(0, index + 1);
		} else {
			return filePath;
		}
	}

	/**
	 * change backslash seperators to slash
	 * 
	 * @param path
	 * @return path (String)
	 */
	private String getSeperatorWithSlash(String path) {
		// Builds the result one character at a time, turning each backslash into a slash and
		// copying other characters as they are.
		int len = path.length();
		String tmp = "";
		for (int i = 0; i < len; i++) {
			if (path.charAt(i) == '\\') {
				tmp += "/";
			} else {
				tmp += path.charAt(i);
			}
		}
		return tmp;
	}
	
	private boolean isDirectory(String path) {

		try {
			// Returns false for a missing path or a regular file, and also when the check throws.
			return new File(path).isDirectory();
		} catch (Exception e) {
			return false;
		}
	}
	
	private void makeFolder(String folderPath)
	{
		folderPath = getSeperatorWithSlash(folderPath);
		// If the path has both a slash and a dot, the part after the last slash is cut off;
		// "C:/out/" has no dot and is left as it is.
		if(folderPath.lastIndexOf("/") >= 0 && folderPath.lastIndexOf(".") >= 0)
		{
			folderPath = folderPath.substring(0, folderPath.lastIndexOf("/"));
		}
		
		boolean is_dir = isDirectory(folderPath);
		if(!is_dir)
		{
			// mkdirs also creates any missing parent folders.
			new File(folderPath).mkdirs();
		}

	}

	private String getCurrentDate(String format) {
		Calendar cur_date;
		cur_date = Calendar.getInstance();
		SimpleDateFormat formatter;
		// The mode is fixed to NOW with offset 0, so none of the add branches run and the current
		// time is formatted.
		String term_gubun = "NOW";
		int term_digit = 0;
		try {
			if ((format != null) && (format.length() > 0)) {
				formatter = new SimpleDateFormat(format);
			} else {
				// An empty or null format falls back to yyyyMMdd, giving eight digits such as
				// year, month and day.
				formatter = new SimpleDateFormat("yyyyMMdd");
			}

			try {
				if ((term_gubun.equalsIgnoreCase("Y")) || (term_gubun.equalsIgnoreCase("M")) || (term_gubun.equalsIgnoreCase("D")) || (term_gubun.equalsIgnoreCase("H")) || (term_gubun.equalsIgnoreCase("S"))|| (term_gubun.equalsIgnoreCase("NOW")) ) {
					if (term_gubun.equalsIgnoreCase("Y"))
					{
						cur_date.add(Calendar.YEAR, term_digit);
					}
					else if (term_gubun.equalsIgnoreCase("M"))
					{
						cur_date.add(Calendar.MONTH, term_digit);
					}
					else if (term_gubun.equalsIgnoreCase("D"))
					{
						cur_date.add(Calendar.DATE, term_digit);
					}
					else if (term_gubun.equalsIgnoreCase("H"))
					{
						cur_date.add(Calendar.HOUR, term_digit);
					}
					else if (term_gubun.equalsIgnoreCase("S"))
					{
						cur_date.add(Calendar.SECOND, term_digit);
					}
				}
				return formatter.format(cur_date.getTime());
			} catch (Exception e) {
				e.printStackTrace();
				// A pattern SimpleDateFormat rejects throws IllegalArgumentException here, which
				// gives an empty string.
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * get file extention
	 * @param aFilePath
	 * @return String
	 */
	private String getFileExtention(String aFilePath) {
		// Null or blank paths give an empty extension, which matches neither XLS nor XLSX.
		if(aFilePath == null || aFilePath.trim().length() == 0){
			return "";
		}else{
			String ext = "";
			int extIndex = aFilePath.lastIndexOf('.');
			// A dot at index 0 is not counted, so ".xls" gives "" while "report.xlsx" gives
			// "xlsx".
			if (extIndex > 0) {
				ext = aFilePath.substring(extIndex + 1);
			}
			return ext;
		}
	}
}
