/*
 * Reads and writes spreadsheet rows of KlangMainDataVo records with Apache POI, through one shared
 * instance from getInstance. readExcel opens the first sheet of an .xls or .xlsx file and checks
 * that row 0 has 54 physical cells. It then turns each row from index 7 onward into a record by
 * passing each cell's text through getCellValue and voMapping. writeExcel copies a template to the
 * output path and, for each record, creates a row on the first sheet whose cells take their style
 * and type from row 0 of the second sheet before writeCell fills them. That template row is then
 * removed and the workbook is saved over the copy.
 */
package kr.co.quamelia.eform.query.database;

import com.quamelia.hieform.db.vo.KlangMainDataVo;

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

/**
 * Keeps no instance fields, so the shared instance carries no data from one call to the next.
 */
public class ExcelUtilKlangMain {
	/**
	 * Set once by the static block; getInstance hands out this same object to every caller.
	 */
	private static	ExcelUtilKlangMain utilKlangMain;
	
	/**
	 * First column read into a record; column 0 is skipped on read and holds the sequence number
	 * on write.
	 */
	private static final int			START_CELL_NUMBER				= 1;
	/**
	 * Last column index, so a valid sheet spans columns 0 to 53, and row 0 must have 54 physical
	 * cells.
	 */
	private static final int			END_CELL_NUMBER					= 53;
	/**
	 * Rows 0 to 6 are header rows; records start at zero-based row 7, which is Excel row 8.
	 */
	private static final int			START_ROW_NUMBER				= 7;
	
	static {
		// The static block runs once at class load, when the field is still null, so the check
		// always passes.
		if(utilKlangMain == null) utilKlangMain = new ExcelUtilKlangMain();
	}
	
	public static ExcelUtilKlangMain getInstance()	{
		return utilKlangMain;
	}
	
	/**
	 * Returns one record per non-null row from index 7. Every failure, including a missing file, a
	 * wrong column count or no data rows, is thrown as an IOException.
	 */
	public List<KlangMainDataVo> readExcel(String excelFilePath) throws IOException{
		List<KlangMainDataVo>		list		= null; 
		InputStream					input		= null;
		Sheet						sheet		= null;
		Cell						cell		= null;
		Row							dataRow		= null;
		int							cellCount	= 0;
		int							rowCount	= 0;
		String						cellValue	= null;
		KlangMainDataVo				vo			= null;
		
		try	{
			if(new File(excelFilePath).exists())	{
				input		= new FileInputStream(excelFilePath);
				sheet		= getSheet(input,excelFilePath,0);
				// getPhysicalNumberOfCells counts only cells that exist, so a header cell that was
				// never created lowers the count and fails the check.
				cellCount	= sheet.getRow(0).getPhysicalNumberOfCells();
				if(cellCount == END_CELL_NUMBER+1)	{
					// getLastRowNum is zero-based: a last row at index 9 gives rowCount 10, so
					// rows 7, 8 and 9 are read.
					rowCount		= sheet.getLastRowNum() + 1;
					if(rowCount > START_ROW_NUMBER)	{
						list		= new ArrayList<KlangMainDataVo>();
						
						
						for(int i = START_ROW_NUMBER ; i < rowCount ; i++)	{
							vo			= new KlangMainDataVo();
							dataRow		= sheet.getRow(i);						
							// Missing rows are skipped, so the list can be shorter than rowCount -
							// 7 and its indexes need not match sheet rows.
							if(dataRow == null) continue;
							
							// Columns 43 to 53 are read too, but voMapping ignores them.
							for(int j = START_CELL_NUMBER ; j <= END_CELL_NUMBER ; j++)	{
								cell			= dataRow.getCell(j);
								cellValue		= getCellValue(cell);
								voMapping(vo,cellValue,j);
							}
							list.add(vo);
						}
					}
					else	{
						throw new IOException(excelFilePath+" file has no data for db registration.");
					}
				}
				else	{

					throw new IOException(excelFilePath+" excel file is wrong.. please check file(fixFormCell count:"+(END_CELL_NUMBER+1)+", roadFormCell count:"+cellCount);

				}
			}
			else	{
				throw new IOException(excelFilePath+" is not exist..please check file path..");
			}
		} catch (IOException e)	{
			// Every IOException from the block is wrapped once more, with the original kept as the
			// cause.
			throw new IOException(e);
		} finally {
			if(input !=null) input.close();
		}
		// Non-null here, since every other path throws.
		return list;
	}
	
	/**
	 * Returns true once the filled workbook is saved to downPath. The template file itself is
	 * never modified; only its copy is.
	 */
	public boolean writeExcel(String templateFilePath, String downPath, List<KlangMainDataVo> list) throws IOException{
		boolean							checkFlag			= false;
		OutputStream					fos					= null;
		InputStream						input				= null;
		Workbook						wb					= null;	
		Sheet							sheet				= null;
		Sheet							tempSheet			= null;
		Row								tempRow				= null;
		Row								insertRow			= null;
		Cell							cell				= null;
		KlangMainDataVo						vo					= null;
		
		int listCnt = 0;
		try	{
			if(new File(templateFilePath).exists())	{
				
				// copyFile returns the bytes transferred, so an empty template file counts as a
				// failed copy.
				if(copyFile(templateFilePath,downPath) > 0)	{

					// An empty or null list throws here, and the catch for Exception rethrows it
					// as an IOException.
					vo			= list.get(0);
					listCnt	= list.size();
					
					input	= new FileInputStream(downPath);
					wb		= getWorkbook(input,downPath);
					// Row 0 of the second sheet supplies the style and cell type for each column
					// of every written row.
					tempSheet	= wb.getSheetAt(1);
					tempRow		= tempSheet.getRow(0);
					
					
					sheet		= wb.getSheetAt(0);

					for(int i = 0 ; i< listCnt ; i++)	{
						vo = list.get(i);
						// Record i lands on row i + 7, so the first record goes to row index 7.
						// createRow replaces any row already at that index.
						insertRow = sheet.createRow(i+START_ROW_NUMBER);
						for (int j = 0; j <= END_CELL_NUMBER; j++) {
							cell = insertRow.createCell(j);
							// The template row must have a cell in every column from 0 to 53; a
							// missing one raises a NullPointerException, which surfaces as an
							// IOException.
							cell.setCellStyle( (tempRow.getCell(j).getCellStyle()) );
							writeCell(vo, cell, tempRow.getCell(j), j,i);
						}
					}
					// The template row is dropped before saving, so the output keeps only the
					// styled data rows on the first sheet.
					tempSheet.removeRow(tempRow);
					fos		= new FileOutputStream(downPath);
					wb.write(fos);
					
					checkFlag = true;
				}
				else	{
					throw new IOException(downPath+"file make fail...");
				}
			}
			else	{
				throw new IOException(templateFilePath + "(Templaste) file is not exist.. please check path...");
			}		
		} catch (IOException e)	{
			throw new IOException(e);
		} catch (Exception e)	{
			throw new IOException(e);
		} finally {
			if (fos != null) fos.close();
			if (wb != null) wb.close();
			if (input != null) input.close();
		}
		return checkFlag;
	}
	
	/**
	 * Chooses the POI class from the extension, XLS for HSSF and XLSX for XSSF,
	 * case-insensitively. No other extension is handled.
	 */
	private Sheet getSheet(InputStream input, String filePath, int sheetNumber) throws IOException	{
		Sheet					sheet			= null;
		Object 					o				= null;
		
		String fileExtention = getFileExtention(filePath);
		
		try	{
			if("XLS".equalsIgnoreCase(fileExtention))	{
				o = new HSSFWorkbook(input);
			} else if("XLSX".equalsIgnoreCase(fileExtention))	{
				o = new XSSFWorkbook(input);
			}
			
			sheet = ((Workbook)o).getSheetAt(sheetNumber);
		} catch (IOException e)	{
			throw new IOException(e);
		} finally	{
			if(o != null) ((Workbook)o).close();
		}
		
		return sheet;		
	}

	/**
	 * Unlike getSheet, this leaves the workbook open; writeExcel closes it in its finally block.
	 */
	private Workbook getWorkbook(InputStream input, String filePath) throws IOException	{		
		Object 					o				= null;
		
		String fileExtention = getFileExtention(filePath);
		
		try	{
			if("XLS".equalsIgnoreCase(fileExtention))	{
				o = new HSSFWorkbook(input);
			} else if("XLSX".equalsIgnoreCase(fileExtention))	{
				o = new XSSFWorkbook(input);
			}
			
			
		} catch (IOException e)	{
			throw new IOException(e);
		}
		
		return (Workbook)o;		
	}
	/**
	 * Returns null for a missing cell or an unhandled type such as boolean, and "" for a blank
	 * cell.
	 */
	private String getCellValue(Cell cell) {
		String value = null;

		if (cell != null) {
			switch (cell.getCellType()) {
			// Returns the formula text, not its computed value, which is why writeCellValue sets
			// formulas from this same text.
			case Cell.CELL_TYPE_FORMULA:
				value = cell.getCellFormula();
				break;
			case Cell.CELL_TYPE_NUMERIC:
				if(DateUtil.isCellDateFormatted(cell)) {
					value = new DataFormatter().formatCellValue(cell);
				}else {
					// A plain number loses its trailing zeros: 12.50 becomes "12.5", and 100.0
					// becomes "100" because toPlainString avoids the 1E+2 form.
					value = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
				}
				break;
			case Cell.CELL_TYPE_STRING:
				value = String.valueOf(cell.getStringCellValue());
				break;
			case Cell.CELL_TYPE_ERROR:
				value = String.valueOf(cell.getErrorCellValue());
				break;
			// With no break, control falls into default, which only breaks, so the "" is kept.
			case Cell.CELL_TYPE_BLANK:
				value = "";
			default:
				break;
			}
		}
		return value;
	}
	
	/**
	 * The written type follows the template cell, not the value: the same string becomes a
	 * formula, number, text or error code depending on that template column.
	 */
	private void writeCellValue(Cell cell, Cell tempCell, String value)	{
		if(cell != null && tempCell != null)	{
			switch (tempCell.getCellType()) {
			case Cell.CELL_TYPE_FORMULA:
				cell.setCellFormula(value);
				break;
			case Cell.CELL_TYPE_NUMERIC:
				// A null or blank value leaves the numeric cell empty, and non-numeric text throws
				// a NumberFormatException.
				if(value != null && value.trim().length() > 0) cell.setCellValue(Double.parseDouble(value));
				break;
			case Cell.CELL_TYPE_STRING:
				cell.setCellValue(value);
				break;
			case Cell.CELL_TYPE_ERROR:
				// The value must parse as a byte error code, as produced by getCellValue for error
				// cells.
				cell.setCellErrorValue(Byte.valueOf(value));
				break;
			case Cell.CELL_TYPE_BLANK:
				// A blank template cell still receives the value as text.
				cell.setCellValue(value);
				break;
			default:
				break;
			}
			
		}
	}
	
	/**
	 * Maps sheet column numbers 1 to 42 onto record setters; any other column number is ignored,
	 * so extra columns never reach the record.
	 */
	private void voMapping(KlangMainDataVo vo, String value, int num)	{
		switch(num)	{
		case 1:
			vo.setFOUNDATION(value);
			break;
		case 2:
			vo.setINFORMNO(value);
			break;
		case 3:
			vo.setVICTIM1(value);
			break;
		case 4:
			vo.setVEHICLEREG1(value);
			break;
		case 5:
			vo.setVICTIM2(value);
			break;
		case 6:
			vo.setVEHICLEREG2(value);
			break;
		case 7:
			vo.setVICTIM3(value);
			break;
		case 8:
			vo.setVEHICLEREG3(value);
			break;
		case 9:
			vo.setVICTIM4(value);
			break;
		case 10:
			vo.setVEHICLEREG4(value);
			break;
		case 11:
			vo.setVICTIM5(value);
			break;
		case 12:
			vo.setVEHICLEREG5(value);
			break;
		case 13:
			vo.setVICTIM6(value);
			break;
		case 14:
			vo.setVEHICLEREG6(value);
			break;
		case 15:
			vo.setVICTIM7(value);
			break;
		case 16:
			vo.setVEHICLEREG7(value);
			break;
		case 17:
			vo.setVICTIM8(value);
			break;
		case 18:
			vo.setVEHICLEREG8(value);
			break;
		case 19:
			vo.setVICTIM9(value);
			break;
		case 20:
			vo.setVEHICLEREG9(value);
			break;
		case 21:
			vo.setVICTIM10(value);
			break;
		case 22:
			vo.setVEHICLEREG10(value);
			break;
		case 23:
			vo.setVICTIM11(value);
			break;
		case 24:
			vo.setVEHICLEREG11(value);
			break;
		case 25:
			vo.setVICTIM12(value);
			break;
		case 26:
			vo.setVEHICLEREG12(value);
			break;
		case 27:
			vo.setSCENEDATE(value);
			break;
		case 28:
			vo.setTIMEHR(value);
			break;
		case 29:
			vo.setTIMEMIN(value);
			break;
		case 30:
			vo.setNATUREACCIDENT(value);
			break;
		case 31:
			vo.setPROVINCE(value);
			break;
		case 32:
			vo.setAUMPHUR(value);
			break;
		case 33:
			vo.setTAMBOL(value);
			break;
		case 34:
			vo.setKIOMETRE(value);
			break;
		case 35:
			vo.setOTHERDETAIL(value);
			break;
		case 36:
			vo.setSUMREPORTACCIDENT(value);
			break;
		case 37:
			vo.setMAPFOUND(value);
			break;
		case 38:
			vo.setSIGNREPORTER(value);
			break;
		case 39:
			vo.setREPORTERFULLNAME(value);
			break;
		case 40:
			vo.setREPORTDATE(value);
			break;
		case 41:
			vo.setPdf_path(value);
			break;
		case 42:
			vo.setRef_date(value);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Inverse of voMapping for columns 1 to 42, with column 0 added. Columns 43 to 53 keep only
	 * their copied style.
	 */
	private void writeCell(KlangMainDataVo vo, Cell cell, Cell tempCell, int num,int count)	{
		switch(num)	{
		case 0:
			// count is the zero-based record index, so the third record gets "3" in column 0.
			writeCellValue(cell,tempCell,String.valueOf(count+1));
			break;
		case 1:
			writeCellValue(cell,tempCell,vo.getFOUNDATION());
			break;
		case 2:
			writeCellValue(cell,tempCell,vo.getINFORMNO());
			break;
		case 3:
			writeCellValue(cell,tempCell,vo.getVICTIM1());
			break;
		case 4:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG1());
			break;
		case 5:
			writeCellValue(cell,tempCell,vo.getVICTIM2());
			break;
		case 6:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG2());
			break;
		case 7:
			writeCellValue(cell,tempCell,vo.getVICTIM3());
			break;
		case 8:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG3());
			break;
		case 9:
			writeCellValue(cell,tempCell,vo.getVICTIM4());
			break;
		case 10:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG4());
			break;
		case 11:
			writeCellValue(cell,tempCell,vo.getVICTIM5());
			break;
		case 12:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG5());
			break;
		case 13:
			writeCellValue(cell,tempCell,vo.getVICTIM6());
			break;
		case 14:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG6());
			break;
		case 15:
			writeCellValue(cell,tempCell,vo.getVICTIM7());
			break;
		case 16:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG7());
			break;
		case 17:
			writeCellValue(cell,tempCell,vo.getVICTIM8());
			break;
		case 18:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG8());
			break;
		case 19:
			writeCellValue(cell,tempCell,vo.getVICTIM9());
			break;
		case 20:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG9());
			break;
		case 21:
			writeCellValue(cell,tempCell,vo.getVICTIM10());
			break;
		case 22:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG10());
			break;
		case 23:
			writeCellValue(cell,tempCell,vo.getVICTIM11());
			break;
		case 24:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG11());
			break;
		case 25:
			writeCellValue(cell,tempCell,vo.getVICTIM12());
			break;
		case 26:
			writeCellValue(cell,tempCell,vo.getVEHICLEREG12());
			break;
		case 27:
			writeCellValue(cell,tempCell,vo.getSCENEDATE());
			break;
		case 28:
			writeCellValue(cell,tempCell,vo.getTIMEHR());
			break;
		case 29:
			writeCellValue(cell,tempCell,vo.getTIMEMIN());
			break;
		case 30:
			writeCellValue(cell,tempCell,vo.getNATUREACCIDENT());
			break;
		case 31:
			writeCellValue(cell,tempCell,vo.getPROVINCE());
			break;
		case 32:
			writeCellValue(cell,tempCell,vo.getAUMPHUR());
			break;
		case 33:
			writeCellValue(cell,tempCell,vo.getTAMBOL());
			break;
		case 34:
			writeCellValue(cell,tempCell,vo.getKIOMETRE());
			break;
		case 35:
			writeCellValue(cell,tempCell,vo.getOTHERDETAIL());
			break;
		case 36:
			writeCellValue(cell,tempCell,vo.getSUMREPORTACCIDENT());
			break;
		case 37:
			writeCellValue(cell,tempCell,vo.getMAPFOUND());
			break;
		case 38:
			writeCellValue(cell,tempCell,vo.getSIGNREPORTER());
			break;
		case 39:
			writeCellValue(cell,tempCell,vo.getREPORTERFULLNAME());
			break;
		case 40:
			writeCellValue(cell,tempCell,vo.getREPORTDATE());
			break;
		case 41:
			writeCellValue(cell,tempCell,vo.getPdf_path());
			break;
		case 42:
			writeCellValue(cell,tempCell,vo.getRef_date());
			break;
		default:
			break;
		}
	}
	/**
	 * Creates the target's folder if needed, then copies through file channels. It returns the
	 * byte count reported by transferTo.
	 */
	private long copyFile(String filePath, String targetPath) throws Exception	{
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		FileChannel fcin =  null; 
		FileChannel fcout = null;

		long size;
		long filecheck = 0;

		try {				
			// The folder part of targetPath is checked before FileOutputStream opens, since that
			// stream cannot create missing folders.
			if (isDirectory(getFilePath(targetPath)) == false ) {
				makeFolder(getFilePath(targetPath));
			}

			inputStream = new FileInputStream(filePath);
			outputStream = new FileOutputStream(targetPath);
			fcin = inputStream.getChannel();
			fcout = outputStream.getChannel();

			size = fcin.size();
			// A single transferTo call covers the range from 0 to the source size.
			filecheck = fcin.transferTo(0, size, fcout);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Close errors are swallowed so they cannot hide the copy result or the exception
			// already being thrown.
			try {if(fcout != null) fcout.close();}					catch (IOException ex) {}
			try {if(fcin != null) fcin.close();}					catch (IOException ex) {}
			try {if(outputStream != null) outputStream.close();}	catch (IOException ex) {}	
			try {if(inputStream != null) inputStream.close(); }		catch (IOException ex) {}
		}

		return filecheck;
	}
	/**
	 * Keeps everything up to and including the last slash: "C:\out\a.xlsx" becomes "C:/out/". A
	 * path with no slash, or one only at index 0, is returned whole.
	 */
	private String getFilePath(String filePath) {

		String return_Str = filePath;
		int pos;

		return_Str = getSeperatorWithSlash(return_Str);

		pos = return_Str.lastIndexOf("/");
		if (pos > 0) {
			return_Str = return_Str.substring(0, pos + 1);
		}

		return return_Str;

	}
	/**
	 * Builds a new string, replacing each backslash with a forward slash and copying every other
	 * character as it is.
	 */
	private String getSeperatorWithSlash(String path) {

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
	/**
	 * Any exception from File counts as not a directory.
	 */
	private boolean isDirectory(String path) {
		try {
			return new File(path).isDirectory();
		} catch (Exception e) {
			return false;
		}
	}
	private void makeFolder(String folderPath) {

		folderPath = getSeperatorWithSlash(folderPath);

		// a path that looks like a file name is cut back to its parent folder
		if (folderPath.lastIndexOf("/") >= 0
				&& folderPath.lastIndexOf(".") >= 0) {
			folderPath = folderPath.substring(0, folderPath
					.lastIndexOf("/"));
		}

		boolean is_dir = isDirectory(folderPath);

		if (is_dir == false) {
			// mkdirs creates missing parents too; its result is not checked, so a failure shows up
			// later when the output stream is opened.
			new File(folderPath).mkdirs();
		}

	}
	/**
	 * Returns the current moment in the given pattern. term_gubun is fixed at "NOW", and every
	 * shift branch adds zero anyway.
	 */
	private String getCurrentDate(String format) {
		Calendar cur_date = Calendar.getInstance();


		String term_gubun = "NOW";    //Y,M,D,H,S- year, month,...,second.  NOW : current date
		
		try {			
			SimpleDateFormat formatter;
			// A null or empty pattern falls back to yyyyMMdd, for example "20240131" style output.
			if(format !=null && format.length() > 0) {
				formatter = new SimpleDateFormat(format);
			}else{
				formatter = new SimpleDateFormat("yyyyMMdd");
			}
						
			try{
				if (term_gubun.equalsIgnoreCase("Y") ||
						term_gubun.equalsIgnoreCase("M") ||
						term_gubun.equalsIgnoreCase("D") ||
						term_gubun.equalsIgnoreCase("H") ||
						term_gubun.equalsIgnoreCase("S") || 
						term_gubun.equalsIgnoreCase("NOW")) { 

					if (term_gubun.equalsIgnoreCase("Y")){
						cur_date.add(Calendar.YEAR, 0);
								
					}else if (term_gubun.equalsIgnoreCase("M")){
						cur_date.add(Calendar.MONTH, 0);
						
					}else if (term_gubun.equalsIgnoreCase("D")){
						cur_date.add(Calendar.DATE, 0);
								
					}else if (term_gubun.equalsIgnoreCase("H")){
						cur_date.add(Calendar.HOUR, 0);
						
					}else if (term_gubun.equalsIgnoreCase("S")){
						cur_date.add(Calendar.SECOND, 0);
								
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
			return formatter.format(cur_date.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Takes the text after the last dot in the whole path, not just the file name. "a.tar.xlsx"
	 * gives "xlsx", while a leading-dot name such as ".xls" or a path with no dot gives "".
	 */
	private String getFileExtention(String aFilePath) {  
		String ext;  
		if ((aFilePath == null) || (aFilePath.trim().length() == 0)) {  
			return "";  
		} else {  
			ext = "";  
			int extIndex = aFilePath.lastIndexOf('.');  
			if (extIndex > 0) {  
				ext = aFilePath.substring(extIndex + 1);  
			}  
		}
		return ext;  
	}
}
