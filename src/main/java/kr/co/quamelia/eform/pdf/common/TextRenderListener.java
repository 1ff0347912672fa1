package kr.co.quamelia.eform.pdf.common;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.eform.pdf.bean.PdfTextInfo;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Matrix;
import kr.co.quamelia.pdf.text.pdf.parser.PdfImageObject;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Vector;

/**
 * 텍스트 처리를 위한 RenderListener이다.
 */
public class TextRenderListener implements RenderListener {	
	// Image정보를 저장할 ArrayList
	public ArrayList<PdfImageInfo> alPdfImageInfo = new ArrayList<PdfImageInfo>();
	// Text정보를 저장할 ArrayList
	public ArrayList<PdfTextInfo> alPdfTextInfo = new ArrayList<PdfTextInfo>();;
	
	/**
	 * renderText(TextRenderInfo renderInfo) 메소드 실행전 호출
	 */
	public void beginTextBlock(){

	}
	
	/**
	 * renderText(TextRenderInfo renderInfo) 메소드 실행후 호출
	 */
	public void endTextBlock(){

	}
	
	/**
	 * Pdf의 Image파일을 읽어 파싱한다.
	 */
	public void renderImage(ImageRenderInfo renderInfo){
		PdfImageInfo imageinfo = null;			// Pdf Image정보를 저장할 객체
		PdfImageObject  img_obj = null;			// 이미지와 관련된 정보를 갖고있는 객체
		Matrix matrix = null;					// 좌표 정보를 갖고 있을 Matrix객체
		float x = 0;							// X좌표
		float y = 0;							// Y좌표
		float width = 0;						// 이미지 너비
		float height = 0;						// 이미지 높이
		boolean isTImage = false;				// 투명한 이미지인지 여부
		
		// 이미지를 처리할때 사용할 것들
		ByteArrayInputStream in = null;
		BufferedImage image = null;

		try {
			// Image객체 정보를 얻는다.
			img_obj = renderInfo.getImage();

			// 스트림을 만들어서, Image파일을 BufferedImage로 읽어들인다.
			in = new ByteArrayInputStream(img_obj.getImageAsBytes());
			image = ImageIO.read(in);			
			
			// 사용자가 만들어서 디자인한 Image인지 여부를 체크한다.
			isTImage = EformUtil.isTransparencyImage(image);
			System.out.println("# isTImage=["+isTImage+"]");
			
			// Only transparent images are recorded; every other image is decoded and then dropped.
			if (isTImage == true) {
				// 이미지 정보를 얻는다.
				matrix = renderInfo.getImageCTM();
				
				// 좌표 정보
				x = matrix.get(Matrix.I31);
				y = matrix.get(Matrix.I32);
				// An image is painted into the unit square, so the CTM scale entries give its
				// size. Under rotation or a flipped axis they are not the drawn size and can be
				// negative.
				width = matrix.get(Matrix.I11);
				height = matrix.get(Matrix.I22);
				
				// Pdf Image정보를 설정한다.
				imageinfo = new PdfImageInfo();
				imageinfo.setX(x);
				imageinfo.setY(y);
				imageinfo.setWidth(width);
				imageinfo.setHeight(height);
				
				System.out.println("# x=["+x+"], y=["+y+"], width=["+width+"], height=["+height+"]");
				
				alPdfImageInfo.add(imageinfo);				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}

	/**
	 * These fields carry partial ID text from one renderText call to the next, so chunks must
	 * arrive in drawing order and one listener should serve one parse.
	 */
	String sTemp = "";
	String sResult = "";
	boolean isContinue = false;
	
	/**
	 * Pdf 파일의의 Text를 읽어 파싱한다.
	 */
	public void renderText(TextRenderInfo renderInfo){
		int iType = 0;				// 일반 텍스트인지, ID_다음에 생성 단위를 붙이는 텍스트인지를 구분하기위한 변수
		String text = "";			// 텍스트 정보를 저장할 변수		
		PdfTextInfo info = null;	// Pdf 텍스트 정보를 저장할 객체
		String sText = "";
		String sParent = "";
		boolean isTextStart = false;
		
		// 텍스트를 읽을때 사용할 Rectangle객체 (가상의 사각형)
		Rectangle rect = null;
		
		// Text정보를 얻는다.
		text = renderInfo.getText();
		
		// Text 정보를 작성하기 위해 좌표를 얻는다.
		Vector curBaseline = renderInfo.getBaseline().getStartPoint();
		Vector topRight = renderInfo.getAscentLine().getEndPoint();
		
		// 가상의 사각형 생성에 필요한 좌표 정보들을 설정한다.
		rect = new Rectangle(curBaseline.get(Vector.I1), curBaseline.get(Vector.I2), topRight.get(Vector.I1), topRight.get(Vector.I2));
		
		// 텍스트의 크기
		float curFontSize = rect.getHeight();
		
		// 1. 텍스트의 크기가 2 미만 이면서.
		if (curFontSize < 2) {
			// Only text under 2 units tall is treated as an embedded ID; taller text leaves all
			// state untouched.
			System.out.println("	# text=["+text+"], x1=["+curBaseline.get(Vector.I1)+"], y1=["+curBaseline.get(Vector.I2)+"], x2=["+topRight.get(Vector.I1)+"], y2=["+topRight.get(Vector.I2)+"]");
			// A "|" marks a hierarchical ID. Until a "/" chunk ends it, later ID-prefixed chunks
			// append instead of restarting the buffer.
			if (text.contains("|")) {
				isContinue = true;
			}
			
			// 2. 텍스트가 "/"를 포함하지 않고, "|"을 포함하지 않는다. (일반 텍스트)
			if (!text.contains("/") && !text.contains("|")) {
				isTextStart = false;
				for (int i = 0; i < EformDefine.EFORM_OBJECT_ID_TYPE_LIST.length; i++) {
					// A chunk starts a new ID when it begins with any known type followed by "_".
					if (text.trim().startsWith(EformDefine.EFORM_OBJECT_ID_TYPE_LIST[i]+"_")) {
						isTextStart = true;
					}
				}
				if (isContinue) {
					if (isTextStart) {
						sTemp += text;
					} else {
						sTemp += text;
					}
				} else {
					// sResult is cleared on every non-final chunk so the block below runs only on
					// the call that completes an ID.
					sResult = "";
					if (isTextStart) {
						// 3. ID 유형으로 시작하는 텍스트이면 새로 모으기 시작한다.
						sTemp = "";
						sTemp += text;
					} else {
						sTemp += text;
					}
				}
				// 4. 텍스트가 "|"를 포함한다. (계층형 텍스트)
			} else if (text.contains("|")) {
				sResult = "";
				sTemp += text;					
				// 5. 텍스트가 "/"를 포함한다. (마지막 계층형 텍스트)
			} else if (text.contains("/")) {
				// A "/" ends an ID: the buffer becomes the result and all state resets, even if
				// the ID is rejected below.
				sTemp += text;
				sResult = sTemp;
				sTemp = "";
				isContinue = false;
			}
			
			// 6. 텍스트가 존재한다.
			if (!sResult.equals("")) {
				// 7. 텍스트가 "|"를 포함하였다. (계층형 텍스트인 경우)
				if (sResult.contains("|")) {
					iType = 1;
					
					// 8-1. ID패턴의 규칙을 위반한 경우 Skip
					if (!isSuccessTextCondition(sResult, iType)) {
						return;
					}
				// 9. "|"를 포함하지 않는 경우 "/"를 포함하고있을 것이다. (일반 텍스트)
				} else {
					iType = 0;
					
					// 8-2. ID패턴의 규칙을 위반한 경우 Skip
					if (!isSuccessTextCondition(sResult, iType)) {
						return;
					}
				}
				
				// 10. 추출한 Text의 시작좌표를 로그로 출력 (System.out)
				System.out.println("		# Start1 Point=["+curBaseline.get(Vector.I1)+"]");
				System.out.println("		# Start2 Point=["+curBaseline.get(Vector.I2)+"]");
				System.out.println("		# End1 Point=["+topRight.get(Vector.I1)+"]");
				System.out.println("		# End2 Point=["+topRight.get(Vector.I2)+"]");
				
				// 11. 텍스트 정보를 설정한다.
				info = null;
				sText = "";
				sParent = "";
				String[] alText = null;
				if (iType == 0) {
					
					// Drops the trailing "/", e.g. "7_00001_1_00001/" gives "7_00001_1_00001".
					sText = sResult.substring(0, sResult.length()-1);
					
					// Text정보를 설정한다.
					info = new PdfTextInfo();
					info.setText(sText);
					// The position is the baseline start of the final chunk only, not of the whole
					// ID.
					info.setX(curBaseline.get(Vector.I1));
					info.setY(curBaseline.get(Vector.I2));
				} else if (iType == 1) {	
					// "|" is escaped because split takes a regex. E.g.
					// "7_02004_1_00001|7_02004_1_00001/" gives text "7_02004_1_00001" and parent
					// "7_02004_1_00001".
					alText = sResult.split("\\|");
					sText = alText[0].substring(0, alText[0].length());
					sParent = alText[1].substring(0, alText[1].length()-1);
					
					// Text정보를 설정한다.
					info = new PdfTextInfo();
					info.setText(sText);
					info.setX(curBaseline.get(Vector.I1));
					info.setY(curBaseline.get(Vector.I2));
					info.setContainparent(true);
					info.setParent(sParent);
				}
				
				alPdfTextInfo.add(info);
			}
		}
	}
	
	/**
	 * 입력된 Text와 패턴과 일치여부를 확인한다.
	 * 
	 * @param text
	 * @param type 1:계층형 텍스트, 0:일반 텍스트
	 * @return 패턴과 일치하면 true, 그렇지않으면 false
	 */
	private boolean isSuccessTextCondition(String text, int type) {
		boolean bResult = true;
		String[] alResult = null;
		
		// 1. 텍스트의 길이 체크 16자 미만인 경우 false
		if (text.length() < 16) {
			bResult = false;
		} else {
			// 2. type이 1인경우 (계층형)
			if (type == 1) {
				alResult = text.split("_");
				
				// 3. "_"로 나눈 개수가 7개인지 체크
				if (alResult.length != 7) {
					bResult = false;
				} else {
					
					// 4. 순서대로 Length체크 (ex 7_02004_1_0000001_02004_1_000001/)
					if ((alResult[0].length() != 1) || (alResult[1].length() != 5) || (alResult[2].length() != 1) || (alResult[3].length() != 7) || (alResult[4].length() != 5) || (alResult[5].length() != 1) || (alResult[6].length() != 6)) {
						bResult = false;
					} else {
						bResult = true;
					}
				}
			// 5. type이 0인경우 (일반 텍스트)
			} else if (type == 0) {
				alResult = text.split("_");
				
				// 6. "_"로 나눈 개수가 4개인지 체크
				if (alResult.length != 4) {
					bResult = false;
				} else {
					// 7. 순서대로 Length체크 (ex 7_00001_1_000001/)
					if ((alResult[0].length() != 1) || (alResult[1].length() != 5) || (alResult[2].length() != 1) || (alResult[3].length() != 6)) {
						bResult = false;
					} else {
						bResult = true;
					}
				}				
			}
		}
		
		return bResult;
	}
}
