/*
 * Turns Base64-encoded page images, or image files on disk, into saved image files, byte arrays or
 * multi-page TIFFs. Most methods decode the Base64 text with Base64Coder.decodeLines and pass the
 * bytes to the shared ImageHandler instance, together with a target built as target plus "." plus
 * extension and fixed quality and percent values, then return its result. Every method catches any
 * exception, prints and logs it, and reports failure as false or null where it returns a value.
 * The two TIFF methods decode each input through JAI codecs into BufferedImages. They then encode
 * the first as the main page and pass the rest as extra pages.
 */
package kr.co.quamelia.eform.pdf;

import com.quamelia.logmng.logger.Jc1LoggerManager;
import com.sun.media.jai.codec.ByteArraySeekableStream;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFEncodeParam;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.media.jai.NullOpImage;
import javax.media.jai.PlanarImage;

import kr.co.quamelia.eform.pdf.common.EformDefine;
import kr.co.quamelia.eform.pdf.common.EformUtil;
import kr.co.quamelia.eform.pdf.common.ImageHandler;
import kr.co.quamelia.eform.pdf.jni.Base64Coder;
import kr.co.quamelia.pdf.text.pdf.codec.Base64;

/**
 * <pre>
 * <b>[설명]</b>
 * 전자문서 IMAGE JPGE/TIFF 컨버전 모듈
 * </pre>
 */
public class EformImage {

	/** IMAGE 조회 LOG 객체 선언 */
	private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformImage.class);

	/**
	 * 전자문서 Image 생성 Function
	 * 
	 * @param imageList
	 *            Base64 인코딩된 Image 목록
	 * @param extension
	 *            저장될 Image 확장자 설정
	 * @param type
	 *            Image 타입 설정
	 * @param target
	 *            저장될 Image 의 경로
	 * @param dpi
	 *            저장될 Image 의 해상도 설정
	 */
	public boolean convertPdfToImageFileWithMulti(List imageList, String extension, int type, String target, int dpi) {
		byte[] decodedImageByte = null;
		boolean bResult = false;
		double percent = 100;
		float quality = 0.6f;

		OutputStream out = null;

		List<byte[]> streamList = null;
		// imageList.size() is read before the try, so a null list throws to the caller instead of
		// being logged.
		int iImageListSize = imageList.size();
		String content = null;

		try {

			// An empty list skips all work and the method returns false.
			if (iImageListSize > 0) {
				streamList = new ArrayList<byte[]>();

				for (int i = 0; i < iImageListSize; i++) {
					// Each element is turned into text with toString, so the list may hold any
					// objects whose string form is Base64 image data.
					content = imageList.get(i).toString();
						
					// Empty entries are skipped, so the byte list can be shorter than imageList;
					// for example, three inputs with one empty give two images.
					if (content != null && !content.equals("")) {
						
						decodedImageByte = Base64Coder.decodeLines(content);
						streamList.add(decodedImageByte); //get byte[] of Image decoded
						
					}
					
				}

				// All decoded images go to ImageHandler in one call with quality 0.6 and percent
				// 100; if every entry was empty, no call is made and the result stays false.
				if(streamList.size() > 0) bResult = ImageHandler.getInstance().resizeListStreamImageByPercentToFile(streamList, EformDefine.EFORM_IMAGE_EXTENSIONS[1], target + "." + extension, type, quality, percent, dpi);
			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bResult;
	}

	/**
	 * Image 생성 Function
	 * @param streamList
	 * @param extension
	 * @param target
	 * @param dpi
	 * @return
	 */
	public boolean convertPdfToImageFileSetPageWithMulti(List<byte[]> streamList, String extension, int type, String target, int dpi) {
		boolean bResult = false;
		double percent = 100;
		float quality = 0.6f;

		OutputStream out = null;

		// streamList already holds decoded image bytes, so no Base64 step happens here; a null
		// list throws before the try.
		int iImageListSize = streamList.size();

		try {

			if (iImageListSize > 0) {
				// Uses the same ImageHandler call and the same quality of 0.6 as the Base64 list
				// variant, so both give the same output for the same decoded bytes.
				bResult = ImageHandler.getInstance().resizeListStreamImageByPercentToFile(streamList, EformDefine.EFORM_IMAGE_EXTENSIONS[1], target + "." + extension, type, quality, percent, dpi);
			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bResult;
	}
	/**
	 * 전자문서 Image 생성 Function
	 * 
	 * @param content
	 *            Base64 인코딩된 Image
	 * @param extension
	 *            저장될 Image 확장자 설정
	 * @param type
	 *            Image 타입 설정
	 * @param target
	 *            저장될 Image 의 경로
	 * @param dpi
	 *            저장될 Image 의 해상도 설정
	 */
	public boolean convertPdfToImageFile(String content, String extension, int type, String target, int dpi) {
		byte[] decodedImageByte = null;
		boolean bResult = false;
		double percent = 100;
		// Quality is 1.0 here, higher than the 0.6 used by the list variants.
		float quality = 1.0f;

		OutputStream out = null;

		try {

			if (content != null && !content.equals("")) {
				decodedImageByte = Base64Coder.decodeLines(content);
				// When the extension matches index 1 of EformDefine.EFORM_IMAGE_EXTENSIONS,
				// ignoring case, and type is above 16, the decoded bytes are written to disk
				// unchanged and ImageHandler is bypassed; every other combination goes through
				// resizing.
				if (extension.equalsIgnoreCase(EformDefine.EFORM_IMAGE_EXTENSIONS[1]) && type > 16) {
					out = new FileOutputStream(target + "." + extension);
					out.write(decodedImageByte);
					out.flush();
					// Closing here flushes the file before success is reported; the finally block
					// closes it again, which has no effect on an already closed FileOutputStream.
					out.close();

					bResult = true;
				} else {
					bResult = ImageHandler.getInstance().resizeStreamImageByPercentToFile(decodedImageByte, EformDefine.EFORM_IMAGE_EXTENSIONS[1], target + "." + extension, type, quality, percent, dpi);
				}

				
			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		} finally {
			// Closes the stream when the write threw before the explicit close, so the file handle
			// is not left open.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bResult;
	}
	
	/**
	 * 전자문서 Image 생성 Function
	 * 
	 * @param content
	 *            Base64 인코딩된 Image
	 * @param extension
	 *            저장될 Image 확장자 설정
	 * @param type
	 *            Image 타입 설정
	 * @param target
	 *            저장될 Image 의 경로
	 * @param dpi
	 *            저장될 Image 의 해상도 설정
	 */
	public boolean convertPdfToImageFile(String content, String extension, int type, String target, int dpi, int width, int height) {
		byte[] decodedImageByte = null;
		boolean bResult = false;
		double percent = 100;
		float quality = 1.0f;

		OutputStream out = null;

		try {

			if (content != null && !content.equals("")) {
				decodedImageByte = Base64Coder.decodeLines(content);
				// Same pass-through rule as the overload above, so width and height are ignored on
				// this branch.
				if (extension.equalsIgnoreCase(EformDefine.EFORM_IMAGE_EXTENSIONS[1]) && type > 16) {
					out = new FileOutputStream(target + "." + extension);
					out.write(decodedImageByte);
					out.flush();
					out.close();

					bResult = true;
				} else {
					// Only this resize path forwards width and height to ImageHandler.
					bResult = ImageHandler.getInstance().resizeStreamImageByPercentToFile(decodedImageByte, EformDefine.EFORM_IMAGE_EXTENSIONS[1], target + "." + extension, type, quality, percent, dpi, width, height);
				}

				
			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bResult;
	}

	/**
	 * 전자문서 Image 생성 Function
	 * @param content
	 * @param extension
	 * @param type
	 * @param dpi
	 * @return
	 */
	public byte[] convertPdfToImageByte(String content, String extension, int type, int dpi) {
		byte[] decodedImageByte = null;
		byte[] btResult = null;
		double percent = 100;
		float quality = 1.0f;

		try {

			if (content != null && !content.equals("")) {
				decodedImageByte = Base64Coder.decodeLines(content);
				
				// Uses the same pass-through rule as the file variants: the decoded bytes are
				// returned as they are, in whatever format the caller encoded.
				if (extension.equalsIgnoreCase(EformDefine.EFORM_IMAGE_EXTENSIONS[1]) && type > 16) {
					btResult = decodedImageByte;
				} else {
					// Here the extension is passed as the output format instead of being used in a
					// file name, and the converted bytes come back in memory.
					btResult = ImageHandler.getInstance().resizeStreamImageByPercentGetByte(decodedImageByte, EformDefine.EFORM_IMAGE_EXTENSIONS[1], extension, type, quality, percent, dpi);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		}

		// Null means either empty content or a failure that was logged above.
		return btResult;
	}

	/**
	 * IDX 파일에서 Image 부분 crop
	 * 
	 * @param content
	 * @param extension
	 * @param type
	 * @param target
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param dpi
	 */
	public boolean cropPdf(String content, String extension, int type, String target, int x, int y, int width, int height, int dpi) {

		boolean bResult = false;
		byte[] decodedImageByte = null;

		// Quality is passed to the crop call as the integer 1, unlike the float quality values of
		// the resize methods.
		int quality = 1;

		String ext = extension;

		try {
			if (content != null && !content.equals("")) {
				decodedImageByte = Base64Coder.decodeLines(content);
				// The crop rectangle x, y, width and height and the dpi go to ImageHandler
				// unchanged, and the output file is named target plus "." plus extension.
				bResult = ImageHandler.getInstance().cropStreamImageToFile(decodedImageByte, EformDefine.EFORM_IMAGE_EXTENSIONS[1], target + "." + ext, type, quality, x, y, width, height, dpi);
			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		}

		return bResult;
	}
	
	/**
	 * IDX 파일에서 Image 부분 crop - Return Byte
	 * 
	 * @param content
	 * @param extension
	 * @param type
	 * @param target
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param dpi
	 */
	public byte[] cropPdfGetByte(String content, String extension, int type, String target, float x, float y, float width, float height, int dpi) {

		byte[] btResult = null;
		byte[] decodedImageByte = null;

		int quality = 1;

		try {
			if (content != null && !content.equals("")) {
				// Decodes with the pdf codec Base64 class instead of the Base64Coder.decodeLines
				// used elsewhere in this class.
				decodedImageByte = Base64.decode(content);
				// The float rectangle is converted to ints through EformUtil.convertFromFloatToInt
				// before the crop; target and extension are passed as separate arguments instead
				// of being joined into a file name.
				btResult = ImageHandler.getInstance().cropStreamImageGetByteWithPDF(decodedImageByte, extension, target, type, quality, EformUtil.convertFromFloatToInt(x), EformUtil.convertFromFloatToInt(y), EformUtil.convertFromFloatToInt(width), EformUtil.convertFromFloatToInt(height), dpi);
			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		}

		return btResult;
	}

	/**
	 * IDX File image crop function
	 * @param path
	 * @param extension
	 * @param type
	 * @param target
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 */
	public boolean cropPdfFile(String path, String extension, int type, String target, int x, int y, int width, int height) {

		boolean bResult = false;

		// Reads the source image from a file path instead of Base64 text, with quality 3 and a
		// fixed dpi of 144 in the call below, so the caller cannot choose the dpi.
		int quality = 3;

		int imageType = type;

		String ext = extension;

		try {
			if (path != null && !path.equals("")) {

				bResult = ImageHandler.getInstance().cropFileImageToFile(path, target + "." + ext, imageType, quality, x, y, width, height, 144);

			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		}

		return bResult;
	}

	/**
	 * IDX File image crop function data 까지
	 * @param path
	 * @param extension
	 * @param type
	 * @param target
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 */
	public byte[] cropPdfToData(String path, String extension, int type, String target, int x, int y, int width, int height) {

		byte[] baResult = null;

		int quality = 3;
		
		int imageType = type;

		String ext = extension;

		try {
			if (path != null && !path.equals("")) {
				
				System.out.println(
						"path=[" + path
						+ "], extension=[" + extension
						+ "], type=[" + type
						+ "], target=[" + target
						+ "], x=[" + x
						+ "], y=[" + y
						+ "], width=[" + width
						+ "], height=[" + height
						+ "]"
				);

				// Does the same crop as cropPdfFile but returns the result as bytes; target is
				// only printed above and is not passed to ImageHandler.
				baResult = ImageHandler.getInstance().cropFileImageGetByte(path, ext, imageType, quality, x, y, width, height, 144);

			}
			
		} catch (Exception e) {
			e.printStackTrace();

			logger.error(e.getMessage());

		}

		return baResult;
	}
	
	/**
	 * <pre>
	 * <b>[설명]</b>
	 * TIFF Image 생성 Function
	 * </pre>
	 * @param data
	 * @param path
	 */
	public void createTIFImageFile(ArrayList<String> data, String path) {
		
		ArrayList<String> arResult = null;
		
		OutputStream out = null;
		
		byte[] decodedImageByte = null;
		byte[] getFileStream = null;
		
		String sData = null;
		
		String ext = "tiff";
		
		try {
	
			// A null or empty list writes nothing and returns without error.
			if (data != null && data.size() != 0) {
				
				arResult = data;

		        int numImages = arResult.size();
		        System.out.println("numImages=[" + numImages + "]");
		        
		        List<BufferedImage> images = new ArrayList<BufferedImage>();

		        for (int i=0; i<numImages; i++) {
		        	
		        	sData = arResult.get(i);
			          
		            if (sData != null && !sData.equals("")) {

		                // Each entry is decoded and then converted by ImageHandler from JPG into
		                // TIFF bytes at quality 0.9, image type 8, percent 100 and 144 dpi, so
		                // that the JAI TIFF decoder below can read it.
		                decodedImageByte = Base64Coder.decodeLines(sData);
		                
		                float quality = 0.9f;
		                int imageType = 8;
		        		double percent = 100;
		                
		                getFileStream = ImageHandler.getInstance().resizeStreamImageByPercentGetByte(decodedImageByte, "JPG", ext, imageType, quality, percent, 144);
		                
		                SeekableStream ss = new ByteArraySeekableStream(getFileStream);
		        
		                ImageDecoder decoder = ImageCodec.createImageDecoder(ext, ss, null);
		                // One input may yield several pages, and each page becomes its own
		                // BufferedImage, so images can hold more entries than data.
		                int numPages = decoder.getNumPages();
		        
		                for (int page=0; page<numPages; page++) {
		                	PlanarImage op = new NullOpImage(decoder.decodeAsRenderedImage(page), null, null, 2);
		                	images.add(op.getAsBufferedImage());
		        		}

		            }
		            
		        }

				TIFFEncodeParam params = new TIFFEncodeParam();
				// Deflate compression applies to every page of the output file.
				params.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
				
				// The first image is removed from the list and encoded as the main page, and the
				// remaining images are attached as extra pages, giving one multi-page TIFF in
				// input order. If every entry was empty, images is empty and get(0) throws; the
				// catch then logs this and no file is written.
				BufferedImage main = images.get(0);
		        images.remove(0);
		        params.setExtraImages(images.iterator());
		        
		        out = new FileOutputStream(path);
		        
		        ImageEncoder encoder = ImageCodec.createImageEncoder(ext, out, params);
				
		        encoder.encode(main);

			}
			
		} catch (Exception e) {
			System.out.println("Exception --" + e);
			e.printStackTrace();
			logger.error(e.getMessage());
		} finally {
			// Closing in finally also covers the case where encode throws after the file was
			// opened.
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					logger.error(e.getMessage());
				}
		}

	}
	
	/**
	 * <pre>
	 * <b>[설명]</b>
	 * Images 폴더의 Image 파일들을 하나의 TIFF 파일로 병합
	 * </pre>
	 */
	public void imageFileMerge() {
		
		try {
			
			// Resolves the process working directory, so the four fixed JPEG names must exist
			// under its Images folder.
			File f = new File(".");
			String sBasicPath = f.getCanonicalPath();
			
			System.out.println("# Basic Path = [" + sBasicPath + "] : ");
			
	        File[] file = {
		            new File(sBasicPath + "/Images/2009_00.jpg"),
		            new File(sBasicPath + "/Images/2009_01.jpg"),
		            new File(sBasicPath + "/Images/2009_02.jpg"),
		            new File(sBasicPath + "/Images/2009_03.jpg")
			};
		    
	        int numImages = file.length;
	        
	        List<BufferedImage> images = new ArrayList<BufferedImage>();
	        
	        System.out.println("SeekableStream");
	        // Each JPEG is opened as a seekable file stream, every page is decoded into a
	        // BufferedImage, and the stream is closed before the next file.
	        for (int i=0; i<numImages; i++) {
	            SeekableStream ss = new FileSeekableStream(file[i]);
	            ImageDecoder decoder = ImageCodec.createImageDecoder("jpeg", ss, null);
	            int numPages = decoder.getNumPages();
	            System.out.println("numPages=[" + numPages + "]");
	            for (int page=0; page<numPages; page++) {
	                PlanarImage op = new NullOpImage(decoder.decodeAsRenderedImage(page), null, null, 2);
	                images.add(op.getAsBufferedImage());
	            }
	            ss.close();
	        }
	        
	        System.out.println("TIFFEncodeParam");
	        // No compression is set on these params, unlike in createTIFImageFile; the merged TIFF
	        // is written to combined.tif in the same Images folder.
	        TIFFEncodeParam params = new TIFFEncodeParam();
	        BufferedImage main = images.get(0);
	        images.remove(0);
	        params.setExtraImages(images.iterator());
	        OutputStream out = new FileOutputStream(sBasicPath + "/Images/combined.tif");
	        ImageEncoder encoder = ImageCodec.createImageEncoder("tiff", out, params);
	        encoder.encode(main);
	        out.close();
	        
		} catch (Exception e) {
			// Any failure, such as a missing input file, is printed and logged, and the method
			// returns normally.
			System.out.println("Exception " + e.getMessage());
			e.printStackTrace();
			logger.error(e.getMessage());
		}

	}
	
}
