/*
 * Collects two things into public lists while a page's content stream is parsed: transparent
 * images that are not page-sized, and identifier strings drawn as very small Arial text. Callers
 * should call setPage before each page so the image size check and the page tag use that page. An
 * identifier arrives split across several renderText calls, so sbTemp, sResult and isContinue
 * carry a partial identifier from one call to the next. A closing '/', or a page code starting
 * "HSEFPC", completes it. The completed string is then checked by a validator, split into text and
 * an optional parent, and added with a position. EformPropertyList.EFORM_ID_ROLE_APPLY chooses
 * between the ':'-separated format and the older '|'-separated one.
 */
package kr.co.quamelia.eform.pdf.common;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.eform.pdf.bean.PdfTextInfo;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.Rectangle;
import kr.co.quamelia.pdf.text.pdf.PdfReader;
import kr.co.quamelia.pdf.text.pdf.parser.ImageRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Matrix;
import kr.co.quamelia.pdf.text.pdf.parser.PdfImageObject;
import kr.co.quamelia.pdf.text.pdf.parser.RenderListener;
import kr.co.quamelia.pdf.text.pdf.parser.TextRenderInfo;
import kr.co.quamelia.pdf.text.pdf.parser.Vector;

/**
 * RenderListener that collects transparent images and id texts of a page.
 */
public class ImageAndTextRenderListener implements RenderListener {
    //로그객체
    private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(ImageAndTextRenderListener.class);
    /**
     * Filled by renderImage and renderText and never cleared here, so a listener reused across
     * pages keeps adding to the same lists.
     */
    public ArrayList<PdfImageInfo> alPdfImageInfo = new ArrayList<PdfImageInfo>();
    public ArrayList<PdfTextInfo> alPdfTextInfo = new ArrayList<PdfTextInfo>();
    /**
     * Baseline start of the last fragment that began with a listed id prefix; it becomes the
     * entry's position when EFORM_ID_FIRST_POSITION is set.
     */
    private float fIdFirstX = 0, fIdFirstY = 0;
    
    /** PDF 페이지 정보 */
	protected int page;//현재 페이지 정보
    /**
     * Page size taken from setPage. Until setPage runs both are 0, so any image with positive
     * width and height passes the half-page test and is skipped.
     */
    private float fPageSizeWidth = 0;	private float fPageSizeHeight = 0;
    private PdfReader reader = null;
    
    public ImageAndTextRenderListener(){ }
   
    /**
     * Only this constructor supplies the reader that setPage reads page sizes from.
     */
    public ImageAndTextRenderListener(PdfReader reader){
    	this.reader = reader;
    }
    /**
	 * 현재 페이지 정보 -> page
	 * 
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
        // Read from the reader for this page, so the half-page filter in renderImage fits pages of
        // differing size.
        this.fPageSizeWidth = reader.getPageSize(this.page).getWidth();//페이지별 width 값
        this.fPageSizeHeight = reader.getPageSize(this.page).getHeight();//페이지별 height 값
	}
    
    /**
     * @see RenderListener#beginTextBlock()
     */
    public void beginTextBlock() {
    }

    /**
     * @see RenderListener#endTextBlock()
     */
    public void endTextBlock() {
    }

    /**
     * @see RenderListener#renderImage(ImageRenderInfo)
     */
    public void renderImage(ImageRenderInfo renderInfo) {
        PdfImageInfo imageinfo = null;
        
        PdfImageObject img_obj = null;
        Matrix matrix = null;
        float x = 0; float y = 0; float width = 0; float height = 0;
        
        boolean isTImage = false;
        ByteArrayInputStream in = null;
        BufferedImage image1 = null;
        
        try {
        	
            //matrix 정보를 이용해 x, y 좌표, image size 정보를 추출한다.
        	matrix = renderInfo.getImageCTM();
            // An image is painted into a unit square, so CTM elements 0 and 4 are the horizontal
            // and vertical scale, i.e. its drawn width and height in user units.
            width = matrix.get(0);//pixcel값
            height = matrix.get(4);//pixcel값
            
            //이미지 width 와 height 가 모두 페이지 width, height 의 절반보다 크면 image로 인식하지 않음.
            if(width>(fPageSizeWidth/2) && height>(fPageSizeHeight/2)) {
            	logger.debug("	# Image :: Width=["+width+"], Page width/2=["+(fPageSizeWidth/2)+"], Height=["+height+"], Page height/2=["+(fPageSizeHeight/2)+"]");
            	return;
            }
            
            // The image is decoded from its bytes with ImageIO. Only an IOException is caught; it
            // is printed and the image is dropped.
            img_obj = renderInfo.getImage();
            in = new ByteArrayInputStream(img_obj.getImageAsBytes());
            image1 = ImageIO.read(in);
            
            //transparency image 구분
            isTImage = EformUtil.isTransparencyImage(image1);
            
            if(isTImage) {//이미지 정보가 투명 정보를 가지고 있지 않다면 패스(투명 이미지만 추출한다.)
	            // Elements 6 and 7 are the translation, which is the lower-left corner of the
	            // drawn image.
	            x = matrix.get(6);
	            y = matrix.get(7);
	            
                imageinfo = new PdfImageInfo();
                imageinfo.setX(x);
                imageinfo.setY(y);
                imageinfo.setWidth(width);
                imageinfo.setHeight(height);
                // Image entries are tagged with the current page number; the text entries below
                // are not.
                imageinfo.setPage(page);
                
                //bean --> arraylist에 저장
                this.alPdfImageInfo.add(imageinfo);
                
                logger.info("	# Total size :: Image=["+this.alPdfImageInfo.size()+"], Text=["+this.alPdfTextInfo.size()+"] :: Image add the list !! (x=["+x+"], y=["+y+"], width=["+width+"], height=["+height+"])");
            }
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * State kept between renderText calls. sbTemp holds the fragments of an id being built, and
     * sResult holds the id completed in this call (empty when none). isContinue is set once a
     * separator fragment is seen, so later fragments append instead of restarting.
     */
    StringBuffer sbTemp = new StringBuffer();
    String sResult = "";
    boolean isContinue = false;
    /**
     * @see RenderListener#renderText(TextRenderInfo)
     */
    public void renderText(TextRenderInfo renderInfo) {
    	String text = "";
    	
    	text = renderInfo.getText();
    	// Only fragments whose PostScript font name contains "Arial" take part. Any other font
    	// goes to the else branch at the end, which discards a half-built id.
    	String sFontType = renderInfo.getFont().getPostscriptFontName();
    	if (sFontType.contains("Arial"))
    	{
    		logger.debug("		# text=["+text+"], type=["+sFontType+"]");
    		Vector curBaseline = renderInfo.getBaseline().getStartPoint();
    	    Vector topRight;
    	    topRight = renderInfo.getAscentLine().getEndPoint();
    	    // The box runs from the baseline start to the ascent-line end, so its height stands in
    	    // for the rendered font size.
    	    Rectangle rect = new Rectangle(curBaseline.get(0), curBaseline.get(1), topRight.get(0), topRight.get(1));
    	    float curFontSize = rect.getHeight();
    	    // The threshold is the configured id font size converted back from points, plus 0.1.
    	    // Only text strictly smaller than that is read as an id, so normal-sized Arial text is
    	    // ignored.
    	    float fInputFontSize = EformUtil.convertPointToPixelReverse(EformUtil.convertFromStringToFloat(EformPropertyList.EFORM_ID_FONT_SIZE)) + (float)0.1;
    		if(curFontSize < fInputFontSize) { //Font size 크기 필터
    			logger.debug("	# text=["+text+"], x1=["+curBaseline.get(0)+"], y1=["+curBaseline.get(1)+"], x2=["+topRight.get(0)+"], y2=["+topRight.get(1)+"]");
    	    	// True selects the ':'-separated format with page codes; false selects the
    	    	// '|'-separated format in the else branch.
    	    	if (EformPropertyList.EFORM_ID_ROLE_APPLY)
    	    	{
	    	    	// A ':' fragment shows the id spans more pieces, so plain fragments after it
	    	    	// append instead of restarting the buffer.
	    	    	if(text.contains(":")) {
	    	        	//계속 append 가 되도록 한다.
	    	    		isContinue = true;
	    	    	} 
	    	    	// A plain fragment (no '/' and no ':') begins a new id when it starts with a
	    	    	// listed type prefix plus '_', or with "HS". Otherwise it is appended to the
	    	    	// current id.
	    	    	if(!text.contains("/") && !text.contains(":")) {
	    	    		//section ID를 만들기 위한 정보
	    	    		boolean isTextStart = false;
	    	    		for(int i=0;i<EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW.length;i++) {
	    	    			if(text.trim().startsWith(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[i]+"_")) {
	    	    				isTextStart = true;
	    	    				// Only prefixed fragments update the recorded position; a start
	    	    				// detected through "HS" below leaves it unchanged.
	    	    				if (EformPropertyList.EFORM_ID_FIRST_POSITION)
	    	    				{
	    	    					fIdFirstX =  curBaseline.get(0);
	    	    					fIdFirstY = curBaseline.get(1);
	    	    				}
	    	    				break;
	    	    			}
	    	    		}
	    	    		if(text.trim().startsWith("HS")) {//이용 서식 정보 - HS 로 시작하는 경우 특별히 처리함.
	    	    			isTextStart = true;
	    	    		}
	    	    		if(isContinue) {
	    	    			//계속 append
	    	    			sbTemp.append(text);
	    	    		}else {
	    	    			//초기화
	    	    			sResult = "";//전역변수
	    	    			// Without continuation, a start fragment throws away whatever was
	    	    			// buffered, so stray text before an id does not stick to it.
	    	    			if(isTextStart) {
	    	    				sbTemp.setLength(0);//버퍼 초기화
	    	    				sbTemp.append(text);//문자열 append
	    	    			}else {
	    	    				//계속 append
	    	    				sbTemp.append(text);
	    	    			}
	    	    		}
	    	    	}else{
	    	    		//종결 조건, 조건이 맞으면 버퍼 초기화 후 다시 새로운 꺼 append
	    	    		if(text.contains(":")) {
	    	    			// A ':' fragment beginning with "HSEFPC" completes a page code at
	    	    			// once. Everything buffered so far plus this fragment becomes sResult,
	    	    			// and the state resets.
	    	    			if(text.startsWith("HSEFPC")) {//page code 시작 정보
	    	    				sbTemp.append(text);
	    	    				sResult = sbTemp.toString();
	    	    				sbTemp.setLength(0);//버퍼 초기화
	    	    				isContinue = false;
	    	    			}else {
	    	    				//계속 append
	    	    				sResult = "";//전역변수
	    	    				sbTemp.append(text);
	    	    			}
	    	    		}else if(text.contains("/")){
	    	    			//section id 종결 문자 - /
	    	    			sbTemp.append(text);//section id 마지막 문자 삽입
	    	    			sResult = sbTemp.toString();//전역변수
	    	    			sbTemp.setLength(0);//버퍼 초기화
	    	    			isContinue = false;
	    	    		}
	    	    	}
	    	    	logger.debug("		# Result :: text=["+sResult+"]");
	    	    	// A non-empty sResult means an id was completed in this call. The checks below
	    	    	// give its type: 0 for an index (no ':'), 1 for a section id with parents, 2
	    	    	// for a page code.
	    	    	if(!sResult.equals("")) {
	    	    		int iType = 0;
	    	    		// text 에 :가 포함되어 있는지 확인한다.
	    	    		if(sResult.contains(":")) {
	    					logger.debug("		# Result 1 :: contains..");
	    	    			//page code 조건 체크
	    	                boolean bIsPageCode = true;
	    	    			// A ':' id that starts with a listed prefix plus '_' is a section id;
	    	    			// any other ':' id is treated as a page code.
	    	    			for(int i=0;i<EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW.length;i++) {
	    	    				if(sResult.trim().startsWith(EformDefine.EFORM_OBJECT_ID_TYPE_LIST_NEW[i]+"_")) {
	    	    					bIsPageCode = false;
	    	    					break;
	    	    				}
	    	    			}
	    	    			if(bIsPageCode) {
	    	    				//page code 조건을 체크한다.
	    	    				if(!isSuccessPageCodeTextConditionNew(sResult)) {
	    	    					logger.error("		# Result 1 :: Page Code Format parsing is false !!! Text=["+sResult+"]");
	    							// On a failed format check the id is dropped. The buffer was
	    							// already reset, so parsing carries on with the next fragment.
	    							return;
	    	    				}else {
	    	    					iType = 2;
	    	    				}
	    	    			}else {//section id
	    	    				//section id 조건을 체크한다.
	    	    				if(!isSuccessTextConditionNew(sResult,1)) {
		    	    				logger.error("		# Result 1 :: Text Format parsing is false !!! Text=["+sResult+"], Type=["+1+"]");
		    						return;
	    	    				}else {
	    	    					iType = 1;
	    	    				}
	    	    			}
    	    		
	    	    		}else {//index
	    					logger.debug("		# Result 1 :: not contains..");
	    	    			if(!isSuccessTextConditionNew(sResult,0)) {
	    	    				logger.error("		# Result 1 :: Text Format parsing is false !!! Text=["+sResult+"], Type=["+0+"]");
								return;
	    	    			}else {
	    	    				iType = 0;
	    	    			}
	    	    		}

	    	    		logger.debug("		# Result :: Type=["+iType+"]");
	    	    		PdfTextInfo info = null;
	    	    		String sText ="";
	    	    		StringBuffer sbParent =  new StringBuffer();
	    	    		String[] alText = null;
	    	    		if(iType == 0 || iType == 2) {
	    	    			// Drops the trailing '/'. For example, index "A_12345_B_67_89/" is
	    	    			// stored as "A_12345_B_67_89", and page code "HSEFPC:1234/" as
	    	    			// "HSEFPC:1234".
	    	    			sText = sResult.substring(0, sResult.length()-1);//제일 마지막 문자 삭제
	    		            info = new PdfTextInfo();
	    		            info.setText(sText);
	    	                // With EFORM_ID_FIRST_POSITION the entry takes the point saved from
	    	                // the id's prefixed first fragment; otherwise it takes the baseline of
	    	                // the closing fragment.
	    	                if (EformPropertyList.EFORM_ID_FIRST_POSITION)
	    	                {
	    	                	info.setX(fIdFirstX);
	    	                	info.setY(fIdFirstY);
	    	                }
	    	                else
	    	                {
	    	                	info.setX(curBaseline.get(0));
	    	                	info.setY(curBaseline.get(1));
	    	                }
	    	    		}else if(iType == 1) {//section id 추가, Parent 정보 포함
	    	    			// Part 0 is the section id and each later part is a parent. Parents
	    	    			// are joined with '|' and the last one loses its '/'. For example, a
	    	    			// 15-char id followed by ":BBBBBBB:CCCCCCC/" gives parent
	    	    			// "BBBBBBB|CCCCCCC".
	    	    			alText = sResult.split("\\:");
			            	for(int i=0; i<alText.length;i++) {
			            		if(i == 0) {
			            			//section id text
			            			sText = alText[i].substring(0, alText[i].length());
			            		}else {
				            		if(i == alText.length-1) {
					            		//마지막 부모 text, 마지막 문자 삭제
				            			sbParent.append(alText[i].substring(0, alText[i].length()-1));
				            		}else {
					            		//부모 text
				            			sbParent.append(alText[i].substring(0, alText[i].length()));
				            			sbParent.append("|");//구분 문자열
				            		}
			            		}
			            	}
			            	
			            	//Section ID 추가
			            	info = new PdfTextInfo();
			            	info.setText(sText);
	    	                if (EformPropertyList.EFORM_ID_FIRST_POSITION)
	    	                {
	    	                	info.setX(fIdFirstX);
	    	                	info.setY(fIdFirstY);
	    	                }
	    	                else
	    	                {
	    	                	info.setX(curBaseline.get(0));
	    	                	info.setY(curBaseline.get(1));
	    	                }
			            	info.setContainparent(true);
			            	info.setParent(sbParent.toString());
	    	    		}

	    	            //bean --> arraylist에 저장
	    	            this.alPdfTextInfo.add(info);
	    	            
	    	            logger.info("	### Total size :: Image=["+this.alPdfImageInfo.size()+"], Text=["+this.alPdfTextInfo.size()+"], Text add the list !! (Text=["+sText+"], Parent=["+sbParent.toString()+"])");
	    	            
	    	    	}
	    		
    	    	}else {
	    	    	// The '|' format follows the ':' branch above, but has no "HS" starts and no
	    	    	// page codes.
	    	    	if(text.contains("|")) {
	    	        	//계속 append 가 되도록 한다.
	    	    		isContinue = true;
	    	    	} 
	    	    	if(!text.contains("/") && !text.contains("|")) {
	    	    		//section ID를 만들기 위한 정보
	    	    		boolean isTextStart = false;
	    	    		for(int i=0;i<EformDefine.EFORM_OBJECT_ID_TYPE_LIST.length;i++) {
	    	    			if(text.trim().startsWith(EformDefine.EFORM_OBJECT_ID_TYPE_LIST[i]+"_")) {
	    	    				isTextStart = true;
	    	                    if (EformPropertyList.EFORM_ID_FIRST_POSITION)
	    	                    {
	    	    					fIdFirstX =  curBaseline.get(0);
	    	    					fIdFirstY = curBaseline.get(1);
	    	                    }
	    	    			}
	    	    		}
	    	    		if(isContinue) {
	    	    			//계속 append
	    	    			sbTemp.append(text);
	    	    		}else {
	    	    			//초기화
	    	    			sResult = "";//전역변수
	    	    			if(isTextStart) {
	    	    				sbTemp.setLength(0);//버퍼 초기화
	    	    				sbTemp.append(text);//문자열 append
	    	    			}else {
	    	    				//계속 append
	    	    				sbTemp.append(text);
	    	    			}
	    	    		}
	    	    	}else{
	    	    		//종결 조건, 조건이 맞으면 버퍼 초기화 후 다시 새로운 꺼 append
	    	    		if(text.contains("|")) {
	    	    			//계속 append
	    	    			sResult = "";//전역변수
	    	    			sbTemp.append(text);
	    	    		}else if(text.contains("/")){
	    	    			//section id 종결 문자 - /
	    	    			sbTemp.append(text);//section id 마지막 문자 삽입
	    	    			sResult = sbTemp.toString();//전역변수
	    	    			sbTemp.setLength(0);//버퍼 초기화
	    	    			isContinue = false;
	    	    		}
	    	    	}
	    	    	
	    	    	if(!sResult.equals("")) {
	    	    		int iType = 0;
	    	    		// text 에 |가 포함되어 있는지 확인한다.
	    	    		if(sResult.contains("|")) {
	    	    			if(!isSuccessTextCondition(sResult,1)) {
	    	    				logger.error("		# Result 2 :: Text Format parsing is false !!! Text=["+sResult+"], Type=["+1+"]");
								return;
	    	    			}else {
	    	    				iType = 1;
	    	    			}
	    	    		}else {
	    	    			if(!isSuccessTextCondition(sResult,0)) {
	    	    				logger.error("		# Result 2 :: Text Format parsing is false !!! Text=["+sResult+"], Type=["+0+"]");
	    	    				return;
	    	                    
	    	    			}else {
	    	    				iType = 0;
	    	    			}
	    	    		}
	    	            //Section ID
	    	            PdfTextInfo info = null;
			            String sText ="", sParent="";
			            String[] alText = null;
			            if(iType == 0) {
			            	//text 와 좌표만 있는 경우이다.
			            	sText = sResult.substring(0, sResult.length()-1);//제일 마지막 '/' 문자 삭제
			            	//Section ID 추가
			            	info = new PdfTextInfo();
			            	info.setText(sText);
	    	                if (EformPropertyList.EFORM_ID_FIRST_POSITION)
	    	                {
	    	                	info.setX(fIdFirstX);
	    	                	info.setY(fIdFirstY);
	    	                }
	    	                else
	    	                {
	    	                	info.setX(curBaseline.get(0));
	    	                	info.setY(curBaseline.get(1));
	    	                }
			            }else if(iType == 1) {//section id 추가, Parent 정보 포함
	    	    			// Only the first two '|' parts are used.
	    	    			// "a_bbbbb_c_ddddd|e_fffff_g_hhhhh/" splits on '_' into parts of
	    	    			// 1,5,1,7,5,1,6 chars and passes. It yields text "a_bbbbb_c_ddddd"
	    	    			// with parent "e_fffff_g_hhhhh".
	    	    			alText = sResult.split("\\|");
			            	sText = alText[0].substring(0, alText[0].length());
			            	sParent = alText[1].substring(0, alText[1].length()-1);//제일 마지막 문자 삭제
			            	//Section ID 추가
			            	info = new PdfTextInfo();
			            	info.setText(sText);
	    	                if (EformPropertyList.EFORM_ID_FIRST_POSITION)
	    	                {
	    	                	info.setX(fIdFirstX);
	    	                	info.setY(fIdFirstY);
	    	                }
	    	                else
	    	                {
	    	                	info.setX(curBaseline.get(0));
	    	                	info.setY(curBaseline.get(1));
	    	                }
			            	info.setContainparent(true);
			            	info.setParent(sParent);
	    	    		}

	    	            //bean --> arraylist에 저장
	    	            this.alPdfTextInfo.add(info);
	    	            
	    	            logger.info("	# Total size :: Image=["+this.alPdfImageInfo.size()+"], Text=["+this.alPdfTextInfo.size()+"], Text add the list !! (Text=["+sText+"], Parent=["+sParent+"])");
	    	            
	    	    	}
	    	    }
    		}
    	}else {//Default font 파싱 정보는 버퍼 초기화
    		// Text in any other font breaks an id in progress: the partial buffer is logged and
    		// discarded, while isContinue and sResult keep their values.
    		if(sbTemp.toString().length() > 0) {
        		logger.info("	# This Text is skip :: Text=["+sbTemp.toString()+"]");
    			sbTemp.setLength(0);//버퍼 초기화
    		}
    	}
    }
    
    /**
     * A page code must split on ':' into exactly two parts. The first must be
     * EformDefine.EFORM_OBJECT_PAGECODE_KEY_LENGTH chars long and equal "HSEFPC"; the second must
     * end in '/'. There is no minimum total length here.
     */
    private boolean isSuccessPageCodeTextConditionNew(String text) {
    	boolean bResult = true;
    	String[] alResult = text.split(":");
    	if(alResult.length == 2) {
    		String sResult = null;
    	    for (int i=0;i<alResult.length;i++) {
    	    	sResult = alResult[i];
    	    	if(i == 0) {
	    	        if(sResult.length() == EformDefine.EFORM_OBJECT_PAGECODE_KEY_LENGTH) {
    		        	if(sResult.equals("HSEFPC")) {
	    		        	bResult = true;
	    	        	}else {
	    		        	bResult = false;
	    		        	break;
	    	        	}
    		        }else {
    		        	bResult = false;
    		        	break;
    	        	}
    	    	}else {
    	    		if(sResult.endsWith("/")) {
    		        	bResult = true;
    	    		}else {
    		        	bResult = false;
    		        	break;
    	    		}
    	    	}
    	    }
    	}else {
        	bResult = false;
    	}
        return bResult;
    }
    
    /**
     * 문서 해당 text 조건을 체크한다.
     * */
    private boolean isSuccessTextConditionNew(String text,int type) {
    	boolean bResult = true;
    	// Under 16 characters fails both id types; the count includes the closing '/'.
    	if(text.length() < 16) {//16문자 미만
    		bResult = false;
    	}else {
    		if(type == 1) {//section ID
	            String[] alResult = text.split(":");//index id, parent id 파싱
				if(alResult.length >= 2) {//":" 구분자가 존재해야 한다.
		    	    String sResult;
		    	    // 각 항목의 길이를 체크하며, 마지막 항목의 결과가 최종 결과가 된다.
		    	    for (int i=0;i<alResult.length;i++) {
		    	    	// For example, "AAAAAAAAAAAAAAA:BBBBBBB:CCCCCCC/" has parts of 15, 7 and 8
		    	    	// chars, the last one including the '/'.
		    	    	sResult = alResult[i];
		    	    	if(i == 0) {
				    		if(sResult.length() == 15) {
				    			bResult = true;
				    		}else {
				    			bResult = false;
				    		}
		    	    	}else if(i == alResult.length-1) {
		    	    		//마지막 항목
				    		if(sResult.length() == 8) {
				    			bResult = true;
				    		}else {
				    			bResult = false;
				    		}
		        	    }else {
		        	    	//중간 항목
		    		        if(sResult.length() == 7) {
				    			bResult = true;
				    		}else {
				    			bResult = false;
				    		}
		        	    }
		    	    }
				}else {
					bResult = false;
				}
    		}else if(type == 0){//index ID
                // An index id has five '_' parts of 1,5,1,2,3 chars, the last holding the '/',
                // e.g. "A_12345_B_67_89" followed by '/', exactly 16 chars.
                String[] alResult = text.split("_");
    			if(alResult.length != 5) {
    	    		bResult = false;
    			}else{
		    		if(alResult[0].length() == 1 && alResult[1].length() == 5 && alResult[2].length() == 1 && alResult[3].length() == 2 && alResult[4].length() == 3) {
			    		bResult = true;
		    		}else {
		    			bResult = false;
		    		}
    	    	}
    		}
    	}
    	return bResult;
    }
    
    /**
     * 문서 해당 text 조건을 체크한다.
     * */
    private boolean isSuccessTextCondition(String text,int type) {
    	boolean bResult = true;
    	if(text.length() < 16) {//16문자 미만
    		bResult = false;
    	}else {
    		if(type == 1) {//section id
	            // The '|' falls inside the fourth of seven '_' parts (7 chars, e.g. "ddddd|e"),
	            // and the seventh part (6 chars) ends with '/'.
	            String[] alResult = text.split("_");
				if(alResult.length != 7) {
		    		bResult = false;
				}else{
		    		if(alResult[0].length() == 1 && alResult[1].length() == 5 && alResult[2].length() == 1 && 
		    				alResult[3].length() == 7 && alResult[4].length() == 5 && alResult[5].length() == 1 && 
		    				alResult[6].length() == 6) {
			    		bResult = true;
		    		}else {
		    			bResult = false;
		    		}
				}
    		}else if(type == 0){//index id
	            // An older index id has four '_' parts of 1,5,1,6 chars, the last including the
	            // '/', for 16 chars in all.
	            String[] alResult = text.split("_");
				if(alResult.length != 4) {
		    		bResult = false;
				}else{
		    		if(alResult[0].length() == 1 && alResult[1].length() == 5 && alResult[2].length() == 1 && alResult[3].length() == 6) {
			    		bResult = true;
		    		}else {
		    			bResult = false;
		    		}
				}
    		}
    	}
    	return bResult;
    }
}
