package kr.co.quamelia.eform.pdf.common;

import java.io.PrintWriter;
import java.util.ArrayList;

import kr.co.quamelia.eform.pdf.bean.PdfTextInfo;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Vector;

/**
 * 텍스트 처리를 위한 RenderListener이다.
 */
public class TextSearchRenderListener implements RenderListener {
	// Text정보를 저장할 ArrayList
	public ArrayList<PdfTextInfo> alPdfTextInfo = new ArrayList<PdfTextInfo>();
	/**
	 * Null until setSearch is called.
	 */
	private String sSearchText  = null;				// 검색할 단어 변수
	protected PrintWriter out;			// Print를 위한 Writer객체
	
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
	 * Pdf의 Image는 처리하지 않는다.
	 */
	public void renderImage(ImageRenderInfo renderInfo){
		
	}
	
	/**
	 * Pdf 파일의의 Text를 읽어 파싱한다.
	 */
	public void renderText(TextRenderInfo renderInfo){
		String text = "";			// 텍스트 정보를 저장할 변수		
		PdfTextInfo textinfo = null;	// Pdf 텍스트 정보를 저장할 객체
		
		// Start1 Point, Start2 Point의 x, y좌표
		float fX = 0;
		float fY = 0;
		float fWidth = 0;
		float fHeight = 0;
		
		// 텍스트를 읽을때 사용할 Rectangle객체 (가상의 사각형)
		Rectangle rect = null;
		
		// Text정보를 얻는다.
		text = renderInfo.getText();
		
		// Text 정보를 작성하기 위해 좌표를 얻는다.
		Vector curBaseline = renderInfo.getBaseline().getStartPoint();
		Vector topRight = renderInfo.getAscentLine().getEndPoint();
		
		// 가상의 사각형 생성에 필요한 좌표 정보들을 설정한다.
		rect = new Rectangle(curBaseline.get(Vector.I1), curBaseline.get(Vector.I2), topRight.get(Vector.I1), topRight.get(Vector.I2));
		
		// X좌표 (Start1 Point)
		fX = curBaseline.get(Vector.I1);
		// Y좌표 (Start2 Point)
		fY = curBaseline.get(Vector.I2);
		
		// 텍스트의 크기
		fWidth = rect.getWidth();
		// Height runs from the baseline to the ascent line, so descenders are not included. Width
		// is the horizontal run of the whole chunk.
		fHeight = rect.getHeight();
		
		System.out.println("	### text=["+text+"], Size=["+fHeight+"]");
		System.out.println("		### ["+curBaseline.get(Vector.I1)+","+curBaseline.get(Vector.I2)+"]["+topRight.get(Vector.I1)+","+topRight.get(Vector.I2)+"]");
		
		textinfo = null;
			
		// 검색할 단어를 포함한 텍스트의 좌표 정보를 저장한다.
		String sSearch = getSearch();
		// Matching is done per chunk, so a word split across chunks is not found. setSearch must
		// be given a non-null word first, since contains throws on null.
		if (text.trim().equals(sSearch) || text.trim().contains(sSearch)) {

			// Text정보를 설정한다.
			textinfo = new PdfTextInfo();
			// X and Y are the baseline start of the whole chunk, not of the matched word within
			// it.
			textinfo.setX(fX);
			textinfo.setY(fY);
			textinfo.setWidth(fWidth);
			textinfo.setHeight(fHeight);
			
			System.out.println("	### text=["+text+"], fWidth=["+fWidth+"], fHeight=["+fHeight+"]");
			System.out.println("		### ["+fX+","+fY+"]["+topRight.get(Vector.I1)+","+topRight.get(Vector.I2)+"]");
			System.out.println("		### ["+renderInfo.getFont().getFontType()+"]");
			
			alPdfTextInfo.add(textinfo);
		}
	}
	

	/**
	 * 검색할 단어를 설정한다.
	 * 
	 * @param search
	 */
	public void setSearch(String search){
		this.sSearchText = search;
	}
	
	/**
	 * 검색할 단어를 반환한다.
	 */
	public String getSearch(){
		return this.sSearchText;
	}
}
