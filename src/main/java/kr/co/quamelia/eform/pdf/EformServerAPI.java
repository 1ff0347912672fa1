package kr.co.quamelia.eform.pdf;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.EformUtil;
import kr.co.quamelia.eform.pdf.common.ImageHandler;
import kr.co.quamelia.eform.pdf.jni.Base64Coder;

/**
 * 전자문서 서버 API (PDF 생성, 병합, 이미지 변환)
 */
public class EformServerAPI {

	/** API LOG 객체 선언 */
	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformServerAPI.class);

	/**
	 * 서식 XML 의 값을 원본 PDF 위에 그려 결과 PDF 를 만든다.
	 *
	 * @param pdfOrigin 원본(서식) PDF
	 * @param xmlPath 값이 들어 있는 서식 XML
	 * @param pdfResult 결과 PDF
	 * @param eformdoc 여백, 글꼴
	 * @return 결과 PDF 를 만들었으면 true
	 */
	public boolean readPDFXMLwritePDF(String pdfOrigin, String xmlPath, String pdfResult, EformDocument eformdoc) {
		SmartEForm seform = null;
		try {
			EformParser parser = new EformParser();
			String sContents = parser.readXMLFileToString(xmlPath);
			// A read or parse exception is logged and treated the same as an unreadable XML.
			seform = parser.getXMLToBeanNew(sContents, pdfOrigin);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
		if (seform == null) {
			logger.error("# Form XML can't be read: [" + xmlPath + "]");
			return false;
		}
		// The result is simply EformPDF's isSuccess.
		return new EformPDF(pdfOrigin, seform, pdfResult, eformdoc).isSuccess();
	}

	/**
	 * PDF 들을 순서대로 하나의 PDF 로 합친다.
	 *
	 * @param pdfs 합칠 PDF 목록
	 * @param mergedPdf 합친 PDF
	 * @return 합친 PDF 에 모든 페이지가 들어갔으면 true
	 */
	public boolean writePDFs(ArrayList<String> pdfs, String mergedPdf) {
		List<InputStream> streams = new ArrayList<InputStream>();
		int iPageTotal = 0;
		try {
			for (String pdf : pdfs) {
				// One unreadable PDF stops the method before anything is merged. The streams
				// already opened are closed by finally.
				int iPage = EformUtil.getPDFPageCount(pdf);
				if (iPage < 1) {
					logger.error("# PDF can't be read: [" + pdf + "]");
					return false;
				}
				iPageTotal += iPage;
				streams.add(new FileInputStream(pdf));
			}
			File merged = new File(mergedPdf);
			if (merged.getParentFile() != null) {
				merged.getParentFile().mkdirs();
			}
			new EformMerge().concatNewPDFs(streams, new FileOutputStream(merged), true);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return false;
		} finally {
			for (InputStream is : streams) {
				try {
					is.close();
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
		}
		// Success means the merged page count equals the sum of the inputs, for example 3 + 2 = 5
		// pages.
		return iPageTotal > 0 && EformUtil.getPDFPageCount(mergedPdf) == iPageTotal;
	}

	/**
	 * PDF 의 페이지들을 pagefilename 에 적힌 이름의 이미지 파일로 만든다.
	 *
	 * @param pdfpath PDF
	 * @param savepath 이미지를 저장할 폴더
	 * @param extension 이미지 확장자 (JPG, PNG, TIFF, ...)
	 * @param type 이미지 비트 수 (1, 8, 24, ...)
	 * @param dpi 해상도
	 * @param pagefilename 페이지 번호(1부터) - 파일 이름(확장자 없이), 적힌 페이지만 만든다.
	 * @return 모든 이미지를 만들었으면 true
	 */
	public boolean convertPDFtoImage(String pdfpath, String savepath, String extension, int type, int dpi, Map<String, String> pagefilename) {
		return convertPDFtoImage(pdfpath, savepath, extension, type, dpi, null, false, pagefilename);
	}

	/**
	 * PDF 의 페이지들을 이미지 파일로 만든다.
	 *
	 * @param pdfpath PDF
	 * @param savepath 이미지를 저장할 폴더
	 * @param extension 이미지 확장자 (JPG, PNG, TIFF, ...)
	 * @param type 이미지 비트 수 (1, 8, 24, ...)
	 * @param dpi 해상도
	 * @param filename 파일 이름 바탕: 페이지마다 &lt;filename&gt;_&lt;페이지&gt;.&lt;extension&gt;
	 * @param isMultiPage 부르는 곳은 모두 false (페이지마다 파일 하나)
	 * @param pagefilename null 이면 모든 페이지, 아니면 페이지 번호(1부터) - 파일 이름(확장자 없이)에 적힌 페이지만 그 이름으로
	 * @return 모든 이미지를 만들었으면 true
	 */
	public boolean convertPDFtoImage(String pdfpath, String savepath, String extension, int type, int dpi,
			String filename, boolean isMultiPage, Map<String, String> pagefilename) {
		boolean bResult = false;
		double percent = 100;
		float quality = 1.0f;

		int iPage = EformUtil.getPDFPageCount(pdfpath);
		if (iPage < 1) {
			logger.error("# PDF can't be read: [" + pdfpath + "]");
			return bResult;
		}
		// The trailing separator is added so that file names can be appended directly.
		String sSavePath = savepath.endsWith("/") || savepath.endsWith(File.separator) ? savepath : savepath + "/";
		new File(sSavePath).mkdirs();

		try {
			bResult = true;
			for (int i = 1; i <= iPage; i++) {
				String target = null;
				if (pagefilename != null) {
					// Map keys are decimal page numbers starting at "1". Pages that are not listed
					// are skipped without counting as a failure.
					if (!pagefilename.containsKey(String.valueOf(i))) {
						continue;
					}
					target = sSavePath + pagefilename.get(String.valueOf(i));
				} else {
					target = sSavePath + filename + "_" + i;
				}

				// 페이지 이미지 (렌더러 또는 이미지 서버, 0 부터)
				String content = EformUtil.getData(filename, pdfpath, i - 1, dpi);
				if (content == null || content.length() == 0) {
					logger.error("# No image of page [" + i + "] of [" + pdfpath + "]");
					bResult = false;
					// A missing page image marks the result false but the other pages are still
					// converted.
					continue;
				}
				byte[] image = Base64Coder.decodeLines(content);

				// percent 100 and quality 1.0 keep the size. The source is read as PNG and written
				// under the requested extension.
				if (!ImageHandler.getInstance().resizeStreamImageByPercentToFile(image, "PNG", target + "." + extension, type, quality, percent, dpi)) {
					bResult = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			bResult = false;
		}

		return bResult;
	}
}
