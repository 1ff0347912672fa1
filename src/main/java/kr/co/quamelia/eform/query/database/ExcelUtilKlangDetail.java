/*
 * Reads and writes a fixed-layout spreadsheet of detail records, mapping columns 1 to 53 to and
 * from fields of a value object. readExcel opens the first sheet and checks that its first row has
 * exactly 54 cells. It then turns each existing row from index 7 onward into one value object
 * through getCellValue and voMapping. writeExcel copies a template to the output path and reopens
 * the copy. For each list entry it fills a row from index 7 on the first sheet, taking styles and
 * cell types from the first row of the second sheet, via writeCell and writeCellValue.
 */
package kr.co.quamelia.eform.query.database;

import com.quamelia.hieform.db.vo.KlangDetailDataVo;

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
 * 엑셀 처리 유틸 클래스
 */
public class ExcelUtilKlangDetail {
	/**
	 * Shared instance handed out by getInstance; it is set once by the static block when the class
	 * loads, and the class keeps no per-call state in fields.
	 */
	private static ExcelUtilKlangDetail utilKlangDetail;
	/**
	 * First data column read by readExcel; writeExcel starts one column earlier, at column 0, for
	 * the running row number.
	 */
	private static final int START_CELL_NUMBER = 1;
	/**
	 * Last data column, inclusive; a valid sheet's first row must have END_CELL_NUMBER+1 = 54
	 * cells, covering columns 0 to 53.
	 */
	private static final int END_CELL_NUMBER = 53;
	/**
	 * Zero-based index of the first data row for both reading and writing; rows above it are
	 * skipped on read and not written to on write.
	 */
	private static final int START_ROW_NUMBER = 7;
	
	// 프로젝트에서 ExcelUtil을 사용 할 수 있도록 계속 제공
	// 객체가 생성 되어 있지 않는 경우 생성 해줌
	static {
		if(utilKlangDetail == null) {
			utilKlangDetail = new ExcelUtilKlangDetail();
		}
	}
	
 	/**
 	 * static 구문 이후 생성된 객체를 제공함
 	 * @return
 	 */
 	public static ExcelUtilKlangDetail getInstance() {
 		// Returns the same instance on every call.
 		return utilKlangDetail;
 	}
 	
 	/**
 	 * 읽을 엑셀 파일의 경로를 입력 받고 셀의 값을 계속 반환함
 	 * @param excelFilePath
 	 * @return
 	 * @throws IOException
 	 */
 	public List<KlangDetailDataVo> readExcel(String excelFilePath) throws IOException {
 		// Stays null unless the sheet has the expected width and more than START_ROW_NUMBER rows;
 		// every other path throws an IOException, so a normal return is a non-null list.
 		List<KlangDetailDataVo> list = null;
 		InputStream input = null;
 		Sheet sheet = null;
 		Cell cell = null;
 		Row dataRow = null;
 		String cellValue = null;
 		KlangDetailDataVo vo = null;
 		int cellCount = 0;
 		int rowCount = 0;
 		
 		try {
 			if(new File(excelFilePath).exists()) {
 				
 				input = new FileInputStream(excelFilePath);
 				sheet = getSheet(input, excelFilePath, 0);
 				// The width check counts the physically present cells of row 0, so a header with
 				// an undefined cell counts fewer and fails; if row 0 itself is absent, getRow
 				// returns null and this line throws.
 				cellCount = sheet.getRow(0).getPhysicalNumberOfCells();
 				
 				if(cellCount == END_CELL_NUMBER+1) {
 					
 					// getLastRowNum is zero-based, so adding one gives a row count; e.g. last
 					// index 9 gives 10, and data rows 7, 8 and 9 are read.
 					rowCount = sheet.getLastRowNum() + 1;
 					
 					// Needs at least one row at index START_ROW_NUMBER; with rowCount 7 (last
 					// index 6) there is no data and an IOException is raised.
 					if(rowCount > START_ROW_NUMBER) {
 						list = new ArrayList<KlangDetailDataVo>();
 						
 						for(int i = START_ROW_NUMBER ; i < rowCount ; i++) {
 							vo = new KlangDetailDataVo();
 							dataRow = sheet.getRow(i);
 							// Rows never created in the file come back null and are skipped, so
 							// the list can be shorter than rowCount - 7 and does not keep
 							// positions of such rows.
 							if(dataRow == null) {
 								continue;
 							}
 							
 							// Column j is passed as the voMapping case key, so column 1 fills the
 							// first field and column 53 the last; a missing cell gives a null
 							// value for its field.
 							for(int j = START_CELL_NUMBER ; j <= END_CELL_NUMBER; j++) {
 								cell = dataRow.getCell(j);
 								cellValue = getCellValue(cell);
 								voMapping(vo, cellValue, j);
 							}
 							list.add(vo);
 						}
 					}else {
 						throw new IOException(excelFilePath + " file has no data for db registration.");
 					}
 				}else {
 					throw new IOException(excelFilePath + " excel file is wrong.. please check file(fixFormCell count:"+ (END_CELL_NUMBER+1) + ", roadFormCell count:" + cellCount);
 				}
 				
 			}else {
 				throw new IOException(excelFilePath + " is not exist..please check file path..");
 			}
 		}catch(IOException e) {
 			throw new IOException(e);
 		}finally {
 			// The stream is closed on both success and failure.
 			if(input!=null) {input.close();}
 		}
 		return list;
 	}
 	
 	/**
 	 * 전달받은 데이터를 기반으로 엑셀을 작성하여 지정한 경로에 생성함
 	 * @param templateFilePath 엑셀 템플릿 파일 경로
 	 * @param downPath 엑셀 파일 생성 경로
 	 * @param list 출력 대상 리스트
 	 * @return
 	 * @throws IOException
 	 */
	public boolean writeExcel(String templateFilePath, String downPath, List<KlangDetailDataVo> list) throws IOException {
		// Set to true only after the workbook has been written; failures reach the caller as
		// IOException rather than as a false return.
		boolean checkFlag = false;
		OutputStream fos = null;
		InputStream input = null;
		Workbook wb = null;
		Sheet sheet = null;
		Sheet tempSheet = null;
		Row tempRow = null;
		Row insertRow = null;
		Cell cell = null;
		KlangDetailDataVo vo = null;
		int listCnt = 0;
		
		try {
			if(new File(templateFilePath).exists()) {
				
				// Work happens on a copy, so the template file itself is not modified; a copy that
				// moved zero bytes is treated as failure.
				long filecheck = copyFile(templateFilePath, downPath);
				if(filecheck <= 0) {
					throw new IOException(downPath + "file make fail...");
				}else {
					vo = list.get(0);
					// An empty list makes list.get(0) throw IndexOutOfBoundsException, which the
					// generic catch below rewraps as IOException.
					listCnt = list.size();
					
					input = new FileInputStream(downPath);
					
					wb = getWorkbook(input, downPath);
					// Row 0 of sheet index 1 is the per-column pattern: it supplies each output
					// cell's style and, through writeCellValue, the type the value is written as.
					tempSheet = wb.getSheetAt(1);
					tempRow = tempSheet.getRow(0);
					
					sheet = wb.getSheetAt(0);
					
					// Entry i goes to row START_ROW_NUMBER + i; e.g. three entries fill rows 7, 8
					// and 9.
					for(int i = 0 ; i < listCnt; i++) {
						vo = list.get(i);
						insertRow = sheet.createRow(START_ROW_NUMBER + i);
						// Starts at column 0, which writeCell fills with the one-based position
						// count+1, while columns 1 to 53 take the fields; the pattern row needs a
						// cell at each of these 54 columns, or getCell returns null and this call
						// throws.
						for(int j = START_CELL_NUMBER-1 ; j <= END_CELL_NUMBER ;j++) {
							cell = insertRow.createCell(j);
							cell.setCellStyle(tempRow.getCell(j).getCellStyle());
							
							writeCell(vo, cell, tempRow.getCell(j), j, i);
						}
					}
					// The pattern row is removed only after all rows are written, because every
					// cell above reads its style and type from it; the removal is part of the
					// saved file.
					tempSheet.removeRow(tempRow);

					// The copy is overwritten in place; the workbook was read fully from the input
					// stream when it was built.
					fos = new FileOutputStream(downPath);
					wb.write(fos);
					checkFlag = true;
				}
			}else {
				throw new IOException(templateFilePath + "(Templaste) file is not exist.. please check path...");
			}
		} catch (IOException e) {
			throw new IOException(e);
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			if(fos!=null) {fos.close();}
			if(wb!=null) {wb.close();}
			if(input!=null) {input.close();}
		}
		return checkFlag;
	}
 	
	/**
	 * 엑셀 파일에서 시트를 생성하여 반환함
	 * @param input
	 * @param filePath
	 * @param sheetNumber
	 * @return
	 * @throws IOException
	 */
	private Sheet getSheet(InputStream input, String filePath, int sheetNumber) throws IOException {
		Sheet sheet = null;
		Workbook wb = null;
		// The extension is compared case-insensitively, so "report.XLSX" selects the XSSF reader
		// and "report.xls" the HSSF one; any other extension leaves wb null.
		String fileExtention = getFileExtention(filePath);
		
		try {
			if("XLS".equalsIgnoreCase(fileExtention)) {
				wb = new HSSFWorkbook(input);
			}else if("XLSX".equalsIgnoreCase(fileExtention)) {
				wb = new XSSFWorkbook(input);
			}
			sheet = wb.getSheetAt(sheetNumber);
		}catch(IOException e) {
			throw new IOException(e);
		}finally {
			if(wb!=null) {wb.close();}
		}
		return sheet;
	}
	
	/**
	 * 엑셀 파일을 읽어 워크북을 반환함
	 * @param input 물리적인 파일의 정보
	 * @param filePath 엑셀 파일의 경로
	 * @return
	 * @throws IOException
	 */
	private Workbook getWorkbook(InputStream input, String filePath) throws IOException{
		Workbook wb = null;
		// Same extension dispatch as getSheet, but the workbook stays open and is returned, so the
		// caller owns it and must close it, as writeExcel does in its finally block; other
		// extensions return null.
		String fileExtention = getFileExtention(filePath);
		
		try {
			if("XLS".equalsIgnoreCase(fileExtention)) {
				wb = new HSSFWorkbook(input);
			}else if("XLSX".equalsIgnoreCase(fileExtention)) {
				wb = new XSSFWorkbook(input);
			}
			
		}catch(IOException e) {
			throw new IOException(e);
		}
		return wb;
	}
	
	/**
	 * 셀의 값을 가져오기 위함
	 * @param cell
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private String getCellValue(Cell cell) {
		// Returns null for a missing cell and for any type not listed, and an empty string for a
		// blank cell; formula cells yield the formula text, not its computed result.
		String cellValue = null;
		if(cell!=null) {
			switch(cell.getCellType()) {
				case Cell.CELL_TYPE_FORMULA:
					cellValue = cell.getCellFormula();
					break;
				case Cell.CELL_TYPE_NUMERIC:
					if(DateUtil.isCellDateFormatted(cell)) {
						// Date-formatted cells become their displayed text, using the cell's own
						// number format.
						cellValue = new DataFormatter().formatCellValue(cell);
					}else {
						// Plain numbers go through BigDecimal so whole values lose the trailing
						// ".0": 42.0 becomes "42", 1.50 becomes "1.5", and 1.0E7 prints as
						// "10000000" rather than in exponent form.
						cellValue = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
					}
					break;
				case Cell.CELL_TYPE_STRING:
					cellValue = String.valueOf(cell.getStringCellValue());
					break;
				case Cell.CELL_TYPE_BLANK:
					cellValue = "";
					break;
				case Cell.CELL_TYPE_ERROR:
					cellValue = String.valueOf(cell.getErrorCellValue());
					break;
				default:
					break;
			}
		}
		return cellValue;
	}
	
	/**
	 * 템플릿 셀의 타입에 맞춰 값을 입력해줌
	 * @param cell 출력할 셀
	 * @param tempCell 타입을 참조할 템플릿 셀
	 * @param value 입력할 값
	 */
	@SuppressWarnings("deprecation")
	private void writeCellValue(Cell cell, Cell tempCell,String value) {
		if(cell!=null && tempCell!=null) {
			// The type comes from the template cell, not from the value, so the same string is
			// written as formula, number or text depending on its column in the pattern row.
			switch(tempCell.getCellType()) {
				case Cell.CELL_TYPE_FORMULA:
					cell.setCellFormula(value);
					break;
				case Cell.CELL_TYPE_NUMERIC:
					// Null or blank values leave the numeric cell empty; other values must parse
					// as a double, e.g. "3.5", while "abc" throws NumberFormatException.
					if(value != null && value.trim().length() > 0) cell.setCellValue(Double.parseDouble(value));
					break;
				case Cell.CELL_TYPE_STRING:
					cell.setCellValue(value);
					break;
				case Cell.CELL_TYPE_BLANK:
					cell.setCellValue(value);
					break;
				case Cell.CELL_TYPE_ERROR:
					// Byte.valueOf expects a decimal byte string; null or non-numeric text throws
					// NumberFormatException.
					cell.setCellErrorValue(Byte.valueOf(value));
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 엑셀 셀의 값을 VO에 맵핑
	 * @param vo
	 * @param value 셀의 값
	 * @param num 셀의 위치값
	 */
	private void voMapping(KlangDetailDataVo vo, String value, int num) {
		// Column numbers 1 to 53 each select one setter, and any other number, including column 0,
		// is ignored; the order must match writeCell so a written file reads back into the same
		// fields.
		switch(num) {
			case 1:
				vo.setDFOUNDATION(value);
				break;
			case 2:
				vo.setDINFORMNO(value);
				break;
			case 3:
				vo.setDVICTIMNO(value);
				break;
			case 4:
				vo.setDSEX(value);
				break;
			case 5:
				vo.setDFIRSTNAME(value);
				break;
			case 6:
				vo.setDSURNAME(value);
				break;
			case 7:
				vo.setDTELMOBILE(value);
				break;
			case 8:
				vo.setDSTATUS(value);
				break;
			case 9:
				vo.setDSYMBOM(value);
				break;
			case 10:
				vo.setDINVEHICLEREG(value);
				break;
			case 11:
				vo.setDSENDTOHOSPITAL(value);
				break;
			case 12:
				vo.setDINJURY(value);
				break;
			case 13:
				vo.setDDIESPEC(value);
				break;
			case 14:
				vo.setDBORGAN1(value);
				break;
			case 15:
				vo.setDBORGAN2_1(value);
				break;
			case 16:
				vo.setDBORGAN2_2(value);
				break;
			case 17:
				vo.setDBORGAN3_1(value);
				break;
			case 18:
				vo.setDBORGAN3_2(value);
				break;
			case 19:
				vo.setDBORGAN4(value);
				break;
			case 20:
				vo.setDBORGAN5(value);
				break;
			case 21:
				vo.setDBORGAN6(value);
				break;
			case 22:
				vo.setDBORGAN7(value);
				break;
			case 23:
				vo.setDBORGAN8(value);
				break;
			case 24:
				vo.setDBORGAN9(value);
				break;
			case 25:
				vo.setDBORGAN10(value);
				break;
			case 26:
				vo.setDBORGAN11(value);
				break;
			case 27:
				vo.setDBORGAN12(value);
				break;
			case 28:
				vo.setDBORGAN13(value);
				break;
			case 29:
				vo.setDBORGAN14(value);
				break;
			case 30:
				vo.setDBORGAN15(value);
				break;
			case 31:
				vo.setDBORGAN16(value);
				break;
			case 32:
				vo.setDBORGAN17(value);
				break;
			case 33:
				vo.setDBORGAN18(value);
				break;
			case 34:
				vo.setDBORGAN19(value);
				break;
			case 35:
				vo.setDBORGANSPEC(value);
				break;
			case 36:
				vo.setDTYPEVEHICLE1(value);
				break;
			case 37:
				vo.setDTYPEVEHICLE2(value);
				break;
			case 38:
				vo.setDTYPEVEHICLE1_2(value);
				break;
			case 39:
				vo.setDTYPEVEHICLE2SPEC(value);
				break;
			case 40:
				vo.setDVEHICLEREG(value);
				break;
			case 41:
				vo.setDVEHICLEBRAND(value);
				break;
			case 42:
				vo.setDVEHICLECOLOR(value);
				break;
			case 43:
				vo.setDDAMAGEOFV1(value);
				break;
			case 44:
				vo.setDDAMAGEOFV2(value);
				break;
			case 45:
				vo.setDDAMAGEOFV3(value);
				break;
			case 46:
				vo.setDDAMAGEOFV4(value);
				break;
			case 47:
				vo.setDDAMAGEOFV5(value);
				break;
			case 48:
				vo.setDDAMAGEOFV6(value);
				break;
			case 49:
				vo.setSIGNVICTIM(value);
				break;
			case 50:
				vo.setDVICTIMFULLNAME(value);
				break;
			case 51:
				vo.setDVICTIMDATE(value);
				break;
			case 52:
				vo.setPdf_path(value);
				break;
			case 53:
				vo.setRef_date(value);
				break;
			default:
				break;
			
		}
	}
	
	/**
	 * 엑셀 셀에 값을 입력해줌
	 * @param vo
	 * @param cell
	 * @param tempCell
	 * @param num
	 * @param count
	 */
	private void writeCell(KlangDetailDataVo vo, Cell cell, Cell tempCell,int num, int count) {
		
		// Case 0 writes the one-based position instead of a field, so entry 0 gets "1"; cases 1 to
		// 53 mirror voMapping column for column.
		switch(num) {
			case 0:
				writeCellValue(cell, tempCell, String.valueOf(count+1));
				break;
			case 1:
				writeCellValue(cell, tempCell, vo.getDFOUNDATION());
				break;
			case 2:
				writeCellValue(cell, tempCell, vo.getDINFORMNO());
				break;
			case 3:
				writeCellValue(cell, tempCell, vo.getDVICTIMNO());
				break;
			case 4:
				writeCellValue(cell, tempCell, vo.getDSEX());
				break;
			case 5:
				writeCellValue(cell, tempCell, vo.getDFIRSTNAME());
				break;
			case 6:
				writeCellValue(cell, tempCell, vo.getDSURNAME());
				break;
			case 7:
				writeCellValue(cell, tempCell, vo.getDTELMOBILE());
				break;
			case 8:
				writeCellValue(cell, tempCell, vo.getDSTATUS());
				break;
			case 9:
				writeCellValue(cell, tempCell, vo.getDSYMBOM());
				break;
			case 10:
				writeCellValue(cell, tempCell, vo.getDINVEHICLEREG());
				break;
			case 11:
				writeCellValue(cell, tempCell, vo.getDSENDTOHOSPITAL());
				break;
			case 12:
				writeCellValue(cell, tempCell, vo.getDINJURY());
				break;
			case 13:
				writeCellValue(cell, tempCell, vo.getDDIESPEC());
				break;
			case 14:
				writeCellValue(cell, tempCell, vo.getDBORGAN1());
				break;
			case 15:
				writeCellValue(cell, tempCell, vo.getDBORGAN2_1());
				break;
			case 16:
				writeCellValue(cell, tempCell, vo.getDBORGAN2_2());
				break;
			case 17:
				writeCellValue(cell, tempCell, vo.getDBORGAN3_1());
				break;
			case 18:
				writeCellValue(cell, tempCell, vo.getDBORGAN3_2());
				break;
			case 19:
				writeCellValue(cell, tempCell, vo.getDBORGAN4());
				break;
			case 20:
				writeCellValue(cell, tempCell, vo.getDBORGAN5());
				break;
			case 21:
				writeCellValue(cell, tempCell, vo.getDBORGAN6());
				break;
			case 22:
				writeCellValue(cell, tempCell, vo.getDBORGAN7());
				break;
			case 23:
				writeCellValue(cell, tempCell, vo.getDBORGAN8());
				break;
			case 24:
				writeCellValue(cell, tempCell, vo.getDBORGAN9());
				break;
			case 25:
				writeCellValue(cell, tempCell, vo.getDBORGAN10());
				break;
			case 26:
				writeCellValue(cell, tempCell, vo.getDBORGAN11());
				break;
			case 27:
				writeCellValue(cell, tempCell, vo.getDBORGAN12());
				break;
			case 28:
				writeCellValue(cell, tempCell, vo.getDBORGAN13());
				break;
			case 29:
				writeCellValue(cell, tempCell, vo.getDBORGAN14());
				break;
			case 30:
				writeCellValue(cell, tempCell, vo.getDBORGAN15());
				break;
			case 31:
				writeCellValue(cell, tempCell, vo.getDBORGAN16());
				break;
			case 32:
				writeCellValue(cell, tempCell, vo.getDBORGAN17());
				break;
			case 33:
				writeCellValue(cell, tempCell, vo.getDBORGAN18());
				break;
			case 34:
				writeCellValue(cell, tempCell, vo.getDBORGAN19());
				break;
			case 35:
				writeCellValue(cell, tempCell, vo.getDBORGANSPEC());
				break;
			case 36:
				writeCellValue(cell, tempCell, vo.getDTYPEVEHICLE1());
				break;
			case 37:
				writeCellValue(cell, tempCell, vo.getDTYPEVEHICLE2());
				break;
			case 38:
				writeCellValue(cell, tempCell, vo.getDTYPEVEHICLE1_2());
				break;
			case 39:
				writeCellValue(cell, tempCell, vo.getDTYPEVEHICLE2SPEC());
				break;
			case 40:
				writeCellValue(cell, tempCell, vo.getDVEHICLEREG());
				break;
			case 41:
				writeCellValue(cell, tempCell, vo.getDVEHICLEBRAND());
				break;
			case 42:
				writeCellValue(cell, tempCell, vo.getDVEHICLECOLOR());
				break;
			case 43:
				writeCellValue(cell, tempCell, vo.getDDAMAGEOFV1());
				break;
			case 44:
				writeCellValue(cell, tempCell, vo.getDDAMAGEOFV2());
				break;
			case 45:
				writeCellValue(cell, tempCell, vo.getDDAMAGEOFV3());
				break;
			case 46:
				writeCellValue(cell, tempCell, vo.getDDAMAGEOFV4());
				break;
			case 47:
				writeCellValue(cell, tempCell, vo.getDDAMAGEOFV5());
				break;
			case 48:
				writeCellValue(cell, tempCell, vo.getDDAMAGEOFV6());
				break;
			case 49:
				writeCellValue(cell, tempCell, vo.getSIGNVICTIM());
				break;
			case 50:
				writeCellValue(cell, tempCell, vo.getDVICTIMFULLNAME());
				break;
			case 51:
				writeCellValue(cell, tempCell, vo.getDVICTIMDATE());
				break;
			case 52:
				writeCellValue(cell, tempCell, vo.getPdf_path());
				break;
			case 53:
				writeCellValue(cell, tempCell, vo.getRef_date());
				break;
			default:
				break;
		}
	}
 	
 	/**
	 * file copy
	 * @param filePath
	 * @param targetPath
	 * @return
	 * @throws Exception
	 */
	private long copyFile(String filePath, String targetPath) throws Exception {
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		FileChannel fcin = null;
		FileChannel fcout = null;
		long filecheck = 0;

		try {							
			// Creates the target's parent folder first, since FileOutputStream does not create
			// missing directories.
			if(!isDirectory(getFilePath(targetPath))){
				makeFolder(getFilePath(targetPath));
			}
			inputStream = new FileInputStream(filePath);
			outputStream = new FileOutputStream(targetPath);
			fcin = inputStream.getChannel();
			fcout = outputStream.getChannel();
			long size = fcin.size();
			// Returns the byte count moved by a single transferTo call; for an empty template this
			// is 0, which writeExcel treats as failure.
			filecheck = fcin.transferTo(0, size, fcout);				
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally{
			// Each close is guarded on its own, so one failure does not skip the rest and close
			// errors do not replace an exception already thrown.
			try{ if(fcout != null) fcout.close(); }catch(IOException ex){}
			try{ if(fcin != null) fcin.close(); }catch(IOException ex){}
			try{ if(outputStream != null) outputStream.close(); }catch(IOException ex){}
			try{ if(inputStream != null) inputStream.close(); }catch(IOException ex){}
		}
		return filecheck;
	}
	
	/**
	 * get file path
	 * @param filePath
	 * @return
	 */
	private String getFilePath(String filePath){
		// Backslashes are normalised first so Windows-style paths split on the same separator.
		filePath = getSeperatorWithSlash(filePath);
		int index = filePath.lastIndexOf("/");
		// Returns the prefix including the final slash, e.g. "out/x/a.xls" gives "out/x/"; a path
		// with no slash, or only a leading one, comes back unchanged.
		if(index > 0){
			return filePath.substring(0,index+1);
		}
		return filePath;  
	}
	
	/**
	 * get seperator with slash
	 * @param path
	 * @return
	 */
	private String getSeperatorWithSlash(String path){
		int len = path.length();
		String tmp = "";
		
		// Builds a new string one character at a time, replacing each backslash with a forward
		// slash; e.g. "c:\a\b" becomes "c:/a/b".
		for(int i=0;i< len; i++){
		if(path.charAt(i) == '\\')
			tmp += "/";
		else
			tmp += path.charAt(i);
		 }	
		return tmp;
	}
	
	/**
	 * is directory
	 * @param path
	 * @return
	 */
	private boolean isDirectory(String path){
		try {
			// Also false when nothing exists at the path.
			return new File(path).isDirectory();
		}catch(Exception e){
			return false;
		}  
	}    
	
	/**
	 * make folder
	 * @param folderPath
	 */
	private void makeFolder(String folderPath){
		folderPath = getSeperatorWithSlash(folderPath);
		// When the path has both a slash and a dot, everything from the last slash on is dropped;
		// e.g. "out/x/" is kept as is (no dot), while "out/v1.2/" becomes "out/v1.2".
		if(folderPath.lastIndexOf("/") >= 0 && folderPath.lastIndexOf(".") >= 0 ){
			folderPath = folderPath.substring(0, folderPath.lastIndexOf("/"));
		}
		boolean is_dir = isDirectory(folderPath);
		if(is_dir == false){
			// mkdirs also creates every missing parent directory.
			new File(folderPath).mkdirs();
		}  
	}
	
	/**
	 * get current date
	 * @param format
	 * @return
	 */
	private String getCurrentDate(String format){
		Calendar cur_date = Calendar.getInstance();
		// term_gubun is fixed to "NOW", so none of the add branches below runs and the current
		// time is formatted as is; each branch would add 0 anyway.
		String term_gubun = "NOW";
		try{
			SimpleDateFormat formatter;
			// A null or empty format falls back to the pattern yyyyMMdd.
			if(format!=null && format.length()>0)
				formatter = new SimpleDateFormat(format);
			else
				formatter = new SimpleDateFormat ("yyyyMMdd");
			try {
				if(term_gubun.equalsIgnoreCase("Y")||term_gubun.equalsIgnoreCase("M")||term_gubun.equalsIgnoreCase("D")||term_gubun.equalsIgnoreCase("H")||term_gubun.equalsIgnoreCase("S")||term_gubun.equalsIgnoreCase("NOW")){
					if (term_gubun.equalsIgnoreCase("Y"))
						cur_date.add(Calendar.YEAR,0);
					else if (term_gubun.equalsIgnoreCase("M"))
						cur_date.add(Calendar.MONTH,0);
					else if(term_gubun.equalsIgnoreCase("D"))
						cur_date.add(Calendar.DATE,0);
					else if(term_gubun.equalsIgnoreCase("H"))
						cur_date.add(Calendar.HOUR,0);
					else if(term_gubun.equalsIgnoreCase("S"))
						cur_date.add(Calendar.SECOND,0);
				}
				return formatter.format(cur_date.getTime());
			}catch(Exception ex){
				ex.printStackTrace();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Reached only when building the formatter or formatting throws, e.g. for an invalid
		// pattern.
		return "";
	}
	
	 /**
	 * get file extention
	 * @param aFilePath
	 * @return
	 */
	private String getFileExtention(String aFilePath){
		// Null or blank paths give an empty extension, which matches neither format in getSheet or
		// getWorkbook.
		if( (aFilePath==null) || (aFilePath.trim().length()==0) )
			return "";

		String ext = "";
		int extIndex = aFilePath.lastIndexOf('.');
		// A dot at index 0 does not count as a separator, so ".xls" gives "" while "a.b.xlsx"
		// gives "xlsx".
		if(extIndex>0){
			ext = aFilePath.substring((extIndex+1));
		}
		return ext;
	}
}
