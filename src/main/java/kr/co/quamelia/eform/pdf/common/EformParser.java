/*
 * Converts electronic form definitions between XML text, DOM trees and the bean model (SmartEForm,
 * DocumentBean, Page, Field and their property children), and sorts parsed fields into per-type
 * lists. Reading goes through getXMLToBeanNew (DOM), the SAX methods that hand the input to
 * separate handler classes, getDpjc1ToBean and getSVGToBean. Writing goes through the
 * createBeanToDoc and createDpjc1 methods, whose DOM output convertDOMToString or convertDOMToFile
 * serialise. The parserNewXML and parserXML methods feed separateType, which appends into instance
 * lists that keep growing across calls until clearType empties them or a setter replaces them.
 * Each instance holds one SAX parser, built in the constructor and shared by the SAX methods,
 * while a new DOM builder is created on every getDocument call; most failures are logged and
 * turned into null or partly filled results rather than thrown.
 */
package kr.co.quamelia.eform.pdf.common;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kr.co.quamelia.eform.pdf.EformImage;
import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.General;
import kr.co.quamelia.eform.pdf.bean.HybridEForm;
import kr.co.quamelia.eform.pdf.bean.ItemInfo;
import kr.co.quamelia.eform.pdf.bean.ItemsInfo;
import kr.co.quamelia.eform.pdf.bean.Memo;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.PageInfo;
import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.Polyline;
import kr.co.quamelia.eform.pdf.bean.Properties;
import kr.co.quamelia.eform.pdf.bean.SVGInfo;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.SmartEFormDpjc1;
import kr.co.quamelia.eform.pdf.bean.SubValue;
import kr.co.quamelia.eform.pdf.bean.TypeCheckBox;
import kr.co.quamelia.eform.pdf.bean.TypeComboBox;
import kr.co.quamelia.eform.pdf.bean.TypeMaskingBox;
import kr.co.quamelia.eform.pdf.bean.TypePictureBox;
import kr.co.quamelia.eform.pdf.bean.TypeRadioBox;
import kr.co.quamelia.eform.pdf.bean.TypeSignBox;
import kr.co.quamelia.eform.pdf.bean.TypeTextBox;
import kr.co.quamelia.eform.pdf.bean.TypeTimestampBox;
import kr.co.quamelia.eform.pdf.bean.TypeVodBox;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.common.util.JC1StringUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.pdf.PdfReader;

import org.apache.xerces.impl.dv.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class EformParser
{
	private static Jc1LoggerManager logger	= Jc1LoggerManager.getJc1Logger(EformParser.class);
	
	/**
	 * The three tag lists are filled only by separateType(ItemInfo), through the HybridEForm and
	 * Items/Item paths. clearType leaves them untouched, so repeated parserXML calls keep
	 * appending to them until a setter swaps in another list.
	 */
	private ArrayList<ItemInfo>		tagCheckboxList	= new ArrayList<ItemInfo>();
	private ArrayList<ItemInfo>		tagRadioList	= new ArrayList<ItemInfo>();
	private ArrayList<ItemInfo>		tagTextList		= new ArrayList<ItemInfo>();
	/**
	 * Holds one type-specific wrapper (TypeRadioBox, TypeCheckBox and so on) for each field that
	 * separateType(Page) recognises. Entries are in page order and, within a page, in General
	 * order. Fields of any other type are never added. This list, the comment list and the memo
	 * list are the three lists that clearType empties.
	 */
	private ArrayList<Field>		typeBoxList = new ArrayList<Field>();
	private ArrayList<Comment>		typeCommentList	= new ArrayList<Comment>();
	private ArrayList<Memo>			typeMemoList	= new ArrayList<Memo>();

	/**
	 * Set by the one-argument parserNewXML to each document's page list in turn. After that call
	 * it refers to the last document's list itself, not a copy. It stays null until that method
	 * has run.
	 */
	public ArrayList<Page>			alTotalPageList = null;
	
	/**
	 * Built once per instance in the constructor. saxParser is what the SAX methods parse with,
	 * and reader is that parser's XMLReader, kept so the buffer-size property can be set on it.
	 * The SAX methods set factory to null after parsing; saxParser already exists at that point
	 * and is not affected, so later SAX calls on the same instance still have a parser.
	 */
	public SAXParserFactory		factory;
	public SAXParser			saxParser;
	public XMLReader			reader;
 
	/**
	 * Prepares the SAX parser with external general and parameter entities switched off, and asks
	 * for an 8192 input buffer through a Xerces-specific property. If a feature is rejected, the
	 * exception is only printed and saxParser stays null; the SAX methods then fail inside their
	 * own catch blocks and return null. If only the property is rejected, saxParser is already set
	 * and keeps the default buffer.
	 */
	public EformParser()
	{
		this.factory		= null;
		this.saxParser		= null;
		this.reader			= null;
		
		try{
			this.factory = SAXParserFactory.newInstance();
			this.factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			this.factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			this.saxParser = saxParser = factory.newSAXParser();
        		reader = saxParser.getXMLReader();
	    	        String id = "http://apache.org/xml/properties/input-buffer-size";
        		Object	value = new java.lang.Integer(8192);
        		reader.setProperty(id, value);        		
		}catch(ParserConfigurationException e){
			e.printStackTrace();
		}catch(SAXException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * SmartEForm의 모든 페이지의 Field를 타입별로 분류한다.
	 * @param eform 분류할 SmartEForm 객체
	 */
	public void parserNewXML(SmartEForm eform)
	{
		SmartEForm	smarteform			= null;
		DocumentBean documnetBean		= null;
		Page		page				= null;
		ArrayList<DocumentBean>	alDocumentBean	= null;
		ArrayList<Page>			alPage			= null;
		
		smarteform = eform;
		alDocumentBean = smarteform.getDocumentList();
		
		// Pages of every document are visited in list order and passed to separateType. That
		// method sorts each page's field list in place and appends to the instance lists. Calling
		// this twice on the same form without clearType in between therefore duplicates every
		// entry.
		for (int h = 0; h < alDocumentBean.size(); h++)
		{
			documnetBean = alDocumentBean.get(h);
			alPage = documnetBean.getPageList();
			alTotalPageList = alPage;
			for (int i = 0; i < alPage.size(); i++)
			{
				page = alPage.get(i);
				logger.info("\t\t### [" + i + "]page.getNo()=[" + page.getNo() + "]");
				separateType(page);
			}
		}
	}
	
	//페이지 번호가 num인 페이지의 Field만 타입별로 분류한다.
	public void parserNewXML(SmartEForm eform, int num)
	{
		SmartEForm	smarteform	= null;
		DocumentBean documnetBean				= null;
		Page		page		= null;
		ArrayList<DocumentBean>	alDocumentBean	= null;
		ArrayList<Page>			alPage			= null;
		
		smarteform = eform;
		alDocumentBean = smarteform.getDocumentList();
		
		for (int h = 0; h < alDocumentBean.size(); h++)
		{
			documnetBean = alDocumentBean.get(h);
			alPage = documnetBean.getPageList();
			for (int i = 0; i < alPage.size(); i++)
			{
				page = alPage.get(i);
				if( num == page.getNo() )
				{
					logger.info("\t\t### [" + i + "]page.getNo()=[" + page.getNo() + "]");
					separateType(page);
				}
			}
		}
	}

	//값이 있는 PictureBox를 가진 페이지 번호 목록을 반환한다.
	public ArrayList<Integer> getPictureBoxPageNum(SmartEForm eform)
	{
		ArrayList<Integer> arResult		= new ArrayList<Integer>();
	
		SmartEForm		smarteform		= null;
		DocumentBean	documnetBean	= null;
		ArrayList<DocumentBean> alDocumentBean	= null;
		ArrayList<Page>	alPage						= null;
		ArrayList<Field> alField				= null;
		Page	 		page			= null;
		Field 			field			= null;
		int				iPageNum		= 0;
		String 			sValue 			= null;
		
		try
		{
			smarteform = eform;
			alDocumentBean = smarteform.getDocumentList();
			
			for (int h = 0; h < alDocumentBean.size(); h++)
			{
				documnetBean = alDocumentBean.get(h);
				alPage = documnetBean.getPageList();
				for (int i = 0; i < alPage.size(); i++)
				{
					page = alPage.get(i);
					alField = page.getFieldList();
					
					iPageNum = page.getNo();
					// Fields are checked in their stored order. For pages already passed through
					// separateType, that is the sorted General order.
					for (int j = 0; j < alField.size(); j++)
					{
						field = alField.get(j);
						// Type index 5 is the one that separateType wraps as TypePictureBox. Only
						// the first Value of such a field is checked. A picture field with an
						// empty value list makes get(0) throw, and the catch below then returns
						// the page numbers gathered up to that point.
						if (field.getType().equals(EformDefine.XML_TAG_TYPE_LIST[5]))
						{
							sValue = field.getValueList().get( 0 ).getValue();
							if ( sValue != null && sValue.length() > 0 )
							{
								logger.info("\t\t### Field Name=["+ field.getName() + "]page.getNo()=[" + iPageNum + "]");
								arResult.add( iPageNum );
								// Breaking after the first non-empty picture field records each
								// page at most once per document. The same page number can still
								// appear twice across documents: two documents that both have a
								// filled picture on page 1 give [1, 1].
								break;
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// The result is never null. On any failure, including a null eform, it holds whatever was
		// added before the exception, and it is empty when no page qualifies.
		return arResult;
	}

	/**
	 * HybridEForm의 Item 정보를 타입별로 분류한다.
	 * @param eform 분류할 HybridEForm 객체
	 */
	private void parserXML(HybridEForm eform)
	{
		HybridEForm hybrideform = null;
		ItemsInfo itemsinfo = null;
		ItemInfo iteminfo = null;

		hybrideform = eform;

		ArrayList<ItemsInfo> alItemsInfo = null;
		alItemsInfo = hybrideform.getItemsInfoList();

		for (int i = 0; i < alItemsInfo.size(); i++)
		{
			itemsinfo = alItemsInfo.get(i);

			// Items are fed one at a time, in ItemsInfo group order and then item order within
			// each group. Each tag list keeps that order, and separateType decides per item which
			// list, if any, receives it.
			for (int j = 0; j < itemsinfo.getItemInfoListCnt(); j++)
			{
				iteminfo = itemsinfo.getItemInfo(j);
				separateType(iteminfo);
			}
		}
	}

	/**
	 * XML의 Items/Item 노드를 ItemInfo로 파싱하여 타입별로 분류한다.<br />
	 * @param sXML XML데이터
	 */
	private void parserXML(String sXML)
	{
		Document				doc				= null;
		NodeList			nodelistRoot		= null;
		Node				nodeItems			= null;
		NodeList				nodelistNodes	= null;
		Node				nodeItem			= null;
		
		String sId			= null;
		String sPagenum		= null;
		String sFormtype	= null;
		String sX			= null;
		String sY			= null;
		String sWidth		= null;
		String sHeight		= null;
		String sCheck		= null;
		String sLabel		= null;
		String sFontname	= null;
		String sFontsize	= null;
		
		ItemInfo iteminfo = null;

		try
		{
			doc = getDocument(sXML);
			nodelistRoot = doc.getDocumentElement().getChildNodes();

			for (int i = 0; i < nodelistRoot.getLength(); i++)
			{
				nodeItems = nodelistRoot.item(i);

				// Only Items elements directly under the root, and Item elements directly under
				// those, are read. Text nodes and elements with other names are skipped at both
				// levels.
				if ( (nodeItems instanceof Element) && (nodeItems.getNodeName().equals("Items")) )
				{
					nodelistNodes = nodeItems.getChildNodes();

					if(nodelistNodes != null)
					{
						for ( int j = 0; j < nodelistNodes.getLength(); j++ )
						{
							nodeItem = nodelistNodes.item(j);

	 						if ( (nodeItem instanceof Element) && (nodeItem.getNodeName().equals("Item")) )
							{

								iteminfo = new ItemInfo();

								// All eleven attributes are required. getNamedItem returns null
								// for a missing one, the chained getNodeValue then throws, and the
								// catch ends the whole parse. Items already passed to separateType
								// stay in the tag lists, so a failure leaves a partly classified
								// result rather than none.
								sId			= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[0]).getNodeValue();
								sPagenum	= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[1]).getNodeValue();
								sFormtype	= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[2]).getNodeValue();
								sX			= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[3]).getNodeValue();
								sY			= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[4]).getNodeValue();
								sWidth		= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[5]).getNodeValue();
								sHeight		= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[6]).getNodeValue();
								sCheck		= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[7]).getNodeValue();
								sLabel		= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[8]).getNodeValue();
								sFontname	= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[9]).getNodeValue();
								sFontsize	= nodeItem.getAttributes().getNamedItem(EformDefine.XML_TAG_ATTRIBUTES[10]).getNodeValue();
								
								iteminfo.setId( sId );
								// Page number, position, size and font size are converted with
								// EformUtil.convertFromStringToInt. Check, label and font name are
								// stored as the raw attribute strings.
								iteminfo.setPagenum( EformUtil.convertFromStringToInt(sPagenum) );
								iteminfo.setFormtype( sFormtype );
								iteminfo.setX( EformUtil.convertFromStringToInt(sX) );
								iteminfo.setY( EformUtil.convertFromStringToInt(sY) );
								iteminfo.setWidth( EformUtil.convertFromStringToInt(sWidth) );
								iteminfo.setHeight( EformUtil.convertFromStringToInt(sHeight) );
								iteminfo.setCheck(sCheck);
								iteminfo.setLabel(sLabel);
								iteminfo.setFontname(sFontname);
								iteminfo.setFontsize( EformUtil.convertFromStringToInt(sFontsize) );
								
								separateType(iteminfo);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		} finally
		{
			if (doc != null)
			{
				doc = null;
			}
		}
	}

	
	/**
	 * Appends one wrapper for each recognised field of the page to typeBoxList, then every Comment
	 * to typeCommentList, then every Memo to typeMemoList, each in the page's own order. A null
	 * page adds nothing.
	 */
	private void separateType(Page page)
	{
		ArrayList<Field> alField = null;
		//Item 시작
		if (page != null)
		{
			String sType = null;
			alField = page.getFieldList();
			
			Field field = null;
			
			//General의 Order 값 순서로 정렬
			Collections.sort(alField, new Comparator<Field>() {

			    @Override
			    public int compare(Field o1, Field o2) {
			    	return (EformUtil.convertFromStringToInt(o1.getProperties(0).getGeneral(0).getOrder()) < EformUtil.convertFromStringToInt(o2.getProperties(0).getGeneral(0).getOrder()) ? -1 : (EformUtil.convertFromStringToInt(o1.getProperties(0).getGeneral(0).getOrder()) > EformUtil.convertFromStringToInt(o2.getProperties(0).getGeneral(0).getOrder()) ? 1 : 0));
			    }
			});
			
			for (int i = 0; i < alField.size(); i++ )
			{				
				field = alField.get(i);
				sType = field.getType();
				
				logger.debug("\t\t### field Name=[" + field.getName() + "], Type=[" + sType + "]");

				// Each type string is compared with entries of XML_TAG_TYPE_LIST. Index 4 has no
				// branch here, so a field of that type is left out of typeBoxList, the same as a
				// field whose type is not in the list. A field with a null type throws on the
				// first equals call.
				if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[0]))
				{
					typeBoxList.add( new TypeRadioBox(field));
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[1]))
				{
					typeBoxList.add( new TypeCheckBox(field) );
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[3]))
				{
					typeBoxList.add( new TypeSignBox(field) );
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[2]))
				{
					typeBoxList.add( new TypeTextBox(field) );
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[5]))
				{
					typeBoxList.add( new TypePictureBox(field) );
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[6]))
				{
					typeBoxList.add( new TypeComboBox(field) );
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[7]))
				{
					typeBoxList.add( new TypeMaskingBox(field) );
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[8]))
				{
					typeBoxList.add( new TypeTimestampBox(field) );
				}
				else if (sType.equals(EformDefine.XML_TAG_TYPE_LIST[9]))
				{
					typeBoxList.add( new TypeVodBox(field) );
				}
			}
			
			Comment comment = null;
			//Item Comment
			for (int j = 0; j < page.getCommentListCnt(); j++)
			{
				comment = page.getComment(j);

				logger.debug("\t\t### field Type=[Comment]");
				typeCommentList.add( comment );
			}
			
			Memo memo = null;
			//Item Memo
			for (int j = 0; j < page.getMemoListCnt(); j++)
			{
				memo = page.getMemo(j);
				
				logger.debug("\t\t### field Type=[Memo]");
				typeMemoList.add( memo );
			}
		}
	}
	
	/**
	 * Item요소를 타입에 따라 분할한다.
	 * @param iteminfo 분할하여야 하는 Item요소
	 */	
	private void separateType(ItemInfo iteminfo)
	{
		//Item 시작
		if (iteminfo != null)
		{
			String sType = null;
			sType = iteminfo.getFormtype();
			
			// EformUtil splits the form type into a leading text part and a trailing number. The
			// text part is compared case-insensitively with CH, RA and TE. For each prefix only
			// number 0 is stored. Any other number or prefix leaves the item in no list, and a
			// null item is ignored.
			String sFrontType = EformUtil.splitStringFront(sType);
			int iRearType = EformUtil.splitStringRear(sType);
			
			if (sFrontType.equalsIgnoreCase("CH"))
			{
				switch( iRearType )
				{
					case 0:
						tagCheckboxList.add(iteminfo);
						break;
				}
			}
			else if (sFrontType.equalsIgnoreCase("RA"))
			{
				switch( iRearType )
				{
					case 0:
						tagRadioList.add(iteminfo);
						break;
				}
			}
			else if(sFrontType.equalsIgnoreCase("TE"))
			{
				switch( iRearType )
				{
					case 0:
						tagTextList.add(iteminfo);
						break;
				}
			}
		}
	}

	/**
	 * Builds a DOM whose root is a Page element: the page attributes, then its Comments and Memos
	 * with their Values, then each Field. Each Field holds its Properties (General with Attribute,
	 * Shape, Essential, Dependency and Permission, then Option with SubValue), followed by its
	 * Values. The Page element is attached only at the end, so any exception, such as a null
	 * Permission, returns a document with no root. If getDocument fails, null is returned.
	 */
	public Document createBeanToDoc(Page inpage)
	{
		Document doc = null;
	
		Page 		page		= null;
		Comment		comment		= null;
		Memo		memo		= null;
		Field		field		= null;
		Properties	pro			= null;
		Value		value		= null;
		General		general		= null;
		Option		option		= null;
		Attribute	attribute	= null;
		Shape		shape		= null;
		Essential	essential	= null;
		Dependency	dependency	= null;
		Permission	permissionLevel		= null;
		SubValue	subvalue	= null;
		
		Element		ePage	= null;
		Element		eComment= null;
		Element		eMemo	= null;
		Element		eField	= null;
		Element		eProperties	= null;
		Element		eValue	= null;
		Element 	eGeneral	= null;
		Element 	eOption	= null;
		Element 	eAttribute	= null;
		Element		eShape	= null;
		Element		eEssential	= null;
		Element		eDependency	= null;
		Element		ePermissionLevel	= null;
		Element		eSubValue	= null;
		try
		{
			doc = getDocument();

			page = inpage;

			ePage = doc.createElement( "Page" );
			// Attribute names are taken from XML_TAG_NEW_ATTRIBUTES by index. getXMLToBeanNew
			// reads the page back from the same indexes: 2 number, 3 file name, 21 to 24 position
			// and size, 28 tag. A change to an index here must be made there too.
			ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[2], EformUtil.convertFromIntToString(page.getNo() ) );
			ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[3], page.getFilename() );
			ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[21], page.getX() );
			ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[22], page.getY() );
			ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[23], page.getWidth() );
			ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[24], page.getHeight() );
			ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[28], page.getTag() );

			//Comment
			for (int s = 0; s < page.getCommentListCnt(); s++)
			{
				comment = page.getComment(s);
				eComment = doc.createElement( "Comment" );
				eComment.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[47], comment.getIssave() );

				//Value
				for (int l = 0; l < comment.getValueListCnt(); l++)
				{
					value = comment.getValue(l);
					eValue = doc.createElement( "Value" );
					eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat() );
					eValue.setTextContent( value.getValue() );
					eComment.appendChild(eValue);
				}
				ePage.appendChild(eComment);
			}	
				
			//Memo
			for (int s = 0; s < page.getMemoListCnt(); s++)
			{
				memo = page.getMemo(s);
				eMemo = doc.createElement( "Memo" );
				eMemo.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[47], memo.getIssave() );

				//Value
				for (int l = 0; l < memo.getValueListCnt(); l++)
				{
					value = memo.getValue(l);
					eValue = doc.createElement("Value");
					eValue.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat());
					eValue.setTextContent( value.getValue() );
					eMemo.appendChild(eValue);
				}
				ePage.appendChild(eMemo);
			}	
				
			// Fields are written in the current order of the page's field list. That order
			// reflects any in-place sort already done by separateType on the same Page.
			for (int j = 0; j < page.getFieldListCnt(); j++)
			{
				field = page.getField(j);
				eField = doc.createElement( "Field" );
				eField.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[4], field.getName() );
				eField.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[5], field.getType() );
				
				
				// Each Properties element gets all of its General children first and then all
				// Option children. getXMLToBeanNew matches children by name, so it reads them back
				// whatever their order.
				for (int k = 0; k < field.getPropertiesListCnt(); k++)
				{
					pro = field.getProperties(k);	
					eProperties = doc.createElement("Properties");

					//General
					for (int m = 0; m < pro.getGeneralListCnt(); m++)
					{
						general = pro.getGeneral(m);
						eGeneral = doc.createElement( "General" );
						eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[6], general.getDescription() );
						eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[7], general.getDirection() );
						eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[8], general.getVisible() );
						eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[9],  general.getPrint());
						eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[10], general.getReadonly() );
						eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[28], general.getTag() );
						eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[29], general.getOrder() );
						
						//Attribute
						for (int o = 0; o < general.getAttributeListCnt(); o++)
						{
							attribute = general.getAttribute(o);
							eAttribute = doc.createElement( "Attribute" );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[12], attribute.getLinestyle() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[13], attribute.getLinethickness() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[14], attribute.getBordercolor() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[15], attribute.getFillcolor() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[16], attribute.getFontfamily() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[17], attribute.getFontstyle() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[18], attribute.getFontsize() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[19], attribute.getFontcolor() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[20], attribute.getEssentialcolor() );
							eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[38], attribute.getMultiline() );
							eGeneral.appendChild(eAttribute);
						}
						
						//Shape
						for (int p = 0; p < general.getShapeListCnt(); p++)
						{
							shape = general.getShape(p);
							eShape = doc.createElement("Shape");
							eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[21], shape.getX() );
							eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[22], shape.getY() );
							eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[23], shape.getWidth() );
							eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[24], shape.getHeight() );
							eGeneral.appendChild(eShape);
						}
						
						//Essential
						for (int q = 0; q < general.getEssentialListCnt(); q++)
						{
							essential = general.getEssential( q );
							eEssential = doc.createElement("Essential");
							eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[30], essential.getUse() );
							eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[31], essential.getWarningtext() );
							eGeneral.appendChild(eEssential);
						}
						//Dependency
						for (int r = 0; r < general.getDependencyListCnt(); r++)
						{
							dependency = general.getDependency( r );
							eDependency = doc.createElement("Dependency");
							eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[33], dependency.getParents() );
							eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[34], dependency.getFunc() );
							eGeneral.appendChild(eDependency);
						}
						
						//Permission
						permissionLevel = general.getPermissionList();
						ePermissionLevel = doc.createElement("Permission");
						ePermissionLevel.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[58], permissionLevel.getLevel() );
						eGeneral.appendChild(ePermissionLevel);
						eProperties.appendChild(eGeneral);	
						eProperties.appendChild(eGeneral);	
					}
					
					//Option
					for (int n = 0; n < pro.getOptionListCnt(); n++)
					{	
						option = pro.getOption(n);
						eOption = doc.createElement( "Option" );
						// Each Option attribute is written only when JC1StringUtil.isNotNull
						// accepts its value. An unset option therefore produces no attribute, and
						// getXMLToBeanNew will not call the matching setter when reading it back.
						if( JC1StringUtil.isNotNull( option.getButtonstyle() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[25], option.getButtonstyle() );
						if( JC1StringUtil.isNotNull( option.getAlign() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[26], option.getAlign() );
						if( JC1StringUtil.isNotNull( option.getGroup() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[27], option.getGroup() );
						if( JC1StringUtil.isNotNull( option.getKeypadstyle() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[32], option.getKeypadstyle() );
						if( JC1StringUtil.isNotNull( option.getMaskuse() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[39], option.getMaskuse() );
						if( JC1StringUtil.isNotNull( option.getMaskshape() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[40], option.getMaskshape() );
						if( JC1StringUtil.isNotNull( option.getIspopup() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[41], option.getIspopup() );
						if( JC1StringUtil.isNotNull( option.getTextclearmode() ) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[42], option.getTextclearmode() );
						if( JC1StringUtil.isNotNull( option.getIsclick()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[48], option.getIsclick() );
						if( JC1StringUtil.isNotNull( option.getIsbackgroundtext()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[49], option.getIsbackgroundtext() );
						if( JC1StringUtil.isNotNull( option.getFocusborderrate()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[50], option.getFocusborderrate() );
						if( JC1StringUtil.isNotNull( option.getFormattype()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[51], option.getFormattype() );
						if( JC1StringUtil.isNotNull( option.getFormatformula()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[52], option.getFormatformula() );
						if( JC1StringUtil.isNotNull( option.getItemheight()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[53], option.getItemheight() );
						if( JC1StringUtil.isNotNull( option.getDropdownstyle()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[54], option.getDropdownstyle() );
						if( JC1StringUtil.isNotNull( option.getItem()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[55], option.getItem() );
						if( JC1StringUtil.isNotNull( option.getItemvalue()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[56], option.getItemvalue() );
						if( JC1StringUtil.isNotNull( option.getText()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[57], option.getText() );
						if( JC1StringUtil.isNotNull( option.getBackgroundtype()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[61], option.getBackgroundtype() );
						if( JC1StringUtil.isNotNull( option.getMaxlength()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[62], option.getMaxlength() );
						if( JC1StringUtil.isNotNull( option.getAuthtype()) )
							eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[63], option.getAuthtype() );
						
						//SubValue
						for (int p = 0; p < option.getSubValueListCnt(); p++)
						{
							subvalue = option.getSubValue(p);
							eSubValue = doc.createElement("SubValue");
							eSubValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], subvalue.getFormat() );
							eSubValue.setTextContent( subvalue.getValue() );
							eOption.appendChild(eSubValue);
						}
						eProperties.appendChild(eOption);
					}
					eField.appendChild(eProperties);
				}

				// Field values are written after all Properties, each with its format (attribute
				// 35) and text. getXMLToBeanNew gathers them back into a new list in this same
				// order.
				for (int l = 0; l < field.getValueListCnt(); l++)
				{
					value = field.getValue(l);				
					eValue = doc.createElement( "Value" );
					eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat() );
					eValue.setTextContent( value.getValue() );
					eField.appendChild(eValue);
				}
				ePage.appendChild(eField);
			}

			doc.appendChild(ePage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		}

		return doc;
	}

	/**
	 * Produces the full tree: a root with package name and version, one Document per bean with
	 * name and file, and the same per-page layout as createBeanToDoc(Page). The root is attached
	 * before the loops, and each Document is attached once it is complete. An exception therefore
	 * returns a tree with the documents finished before the failure. The Code attribute is written
	 * only by createDpjc1ToDoc.
	 */
	public Document createBeanToDoc(SmartEForm smarteform)
	{
		Document doc = null;
		
		DocumentBean documentBean	= null;
		Page 		page		= null;
		Comment		comment		= null;
		Memo		memo		= null;
		Field		field		= null;
		Properties	properties	= null;
		Value		value		= null;
		General		general		= null;
		Option		option		= null;
		Attribute	attribute	= null;
		Shape		shape		= null;
		Essential	essential	= null;
		Dependency	dependency	= null;
		Permission	permissionLevel		= null;
		SubValue	subvalue	= null;
		
		Element		eSmartEForm		= null;
		Element		eDocument	= null;
		Element		ePage	= null;
		Element		eComment= null;
		Element		eMemo	= null;
		Element		eField	= null;
		Element		eProperties	= null;
		Element		eValue	= null;
		Element 	eGeneral	= null;
		Element 	eOption	= null;
		Element 	eAttribute	= null;
		Element		eShape	= null;
		Element		eEssential	= null;
		Element		eDependency	= null;
		Element		ePermissionLevel	= null;
		Element		eSubValue	= null;
		
		ArrayList<DocumentBean> alDocument = null;
		ArrayList<Page> alPage = null;
		
		try
		{
			doc = getDocument();
			
			eSmartEForm = doc.createElement( "SmartEForm" );
			eSmartEForm.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[36], smarteform.getPackagename() );	// PackageName
			eSmartEForm.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[1], smarteform.getVersion() );
			doc.appendChild(eSmartEForm);
			
			alDocument = smarteform.getDocumentList();
			for (int h = 0; h < alDocument.size(); h++)
			{
				documentBean = alDocument.get(h);
				
				eDocument = doc.createElement("Document");
				eDocument.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[4], documentBean.getName());		// Name
				eDocument.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[37], documentBean.getFile());		// File
				
				alPage = documentBean.getPageList();
				for (int i = 0; i < alPage.size(); i++)
				{
					page = alPage.get(i);	
					ePage = doc.createElement( "Page" );
					ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[2], EformUtil.convertFromIntToString(page.getNo()) );
					ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[3], page.getFilename() );
					ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[21], page.getX() );
					ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[22], page.getY() );
					ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[23], page.getWidth() );
					ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[24], page.getHeight() );
					ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[28], page.getTag() );
					
					//Comment
					for (int s = 0; s < page.getCommentListCnt(); s++)
					{
						comment = page.getComment(s);
						eComment = doc.createElement( "Comment" );
						eComment.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[47], comment.getIssave() );

						//Value
						for (int l = 0; l < comment.getValueListCnt(); l++)
						{
							value = comment.getValue(l);
							eValue = doc.createElement( "Value" );
							eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat());
							eValue.setTextContent( value.getValue() );
							eComment.appendChild(eValue);
						}
						ePage.appendChild(eComment);
					}	
					
					//Memo
					for (int t = 0; t < page.getMemoListCnt(); t++)
					{
						memo = page.getMemo(t);
						eMemo = doc.createElement( "Memo" );
						eMemo.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[47], memo.getIssave() );

						//Value
						for (int l = 0; l < memo.getValueListCnt(); l++)
						{
							value = memo.getValue(l);
							eValue = doc.createElement("Value");
							eValue.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat());
							eValue.setTextContent(value.getValue());
							eMemo.appendChild(eValue);
						}
						ePage.appendChild(eMemo);
					}	
					
					//Field
					for (int j = 0; j < page.getFieldListCnt() ; j++)
					{
						field = page.getField(j);
						eField = doc.createElement( "Field" );
						eField.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[4], field.getName() );
						eField.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[5], field.getType() );
						
						//Properties
						for (int k = 0; k < field.getPropertiesListCnt(); k++)
						{
							properties = field.getProperties(k);	
							eProperties = doc.createElement("Properties");
		
							//General
							for (int m = 0; m < properties.getGeneralListCnt(); m++)
							{
								general = properties.getGeneral(m);
								eGeneral = doc.createElement( "General" );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[6], general.getDescription() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[7], general.getDirection() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[8], general.getVisible() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[9],  general.getPrint());
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[10], general.getReadonly() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[28], general.getTag() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[29], general.getOrder() );
								
								//Attribute
								for (int o = 0; o < general.getAttributeListCnt(); o++)
								{
									attribute = general.getAttribute(o);
									eAttribute = doc.createElement( "Attribute" );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[12], attribute.getLinestyle() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[13], attribute.getLinethickness() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[14], attribute.getBordercolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[15], attribute.getFillcolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[16], attribute.getFontfamily() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[17], attribute.getFontstyle() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[18], attribute.getFontsize() );	
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[19], attribute.getFontcolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[20], attribute.getEssentialcolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[38], attribute.getMultiline() );
									eGeneral.appendChild(eAttribute);
								}
								
								//Shape
								for (int p = 0; p < general.getShapeListCnt(); p++)
								{
									shape = general.getShape(p);
									eShape = doc.createElement("Shape");
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[21], shape.getX() );
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[22], shape.getY() );
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[23], shape.getWidth() );
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[24], shape.getHeight() );
									eGeneral.appendChild(eShape);
								}
								
								//Essential
								for (int q = 0; q < general.getEssentialListCnt(); q++)
								{
									essential = general.getEssential( q );
									eEssential = doc.createElement("Essential");
									eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[30], essential.getUse() );
									eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[31], essential.getWarningtext() );
									eGeneral.appendChild(eEssential);
								}
								//Dependency
								for (int r = 0; r < general.getDependencyListCnt(); r++)
								{
									dependency = general.getDependency( r );
									eDependency = doc.createElement("Dependency");
									eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[33], dependency.getParents() );
									eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[34], dependency.getFunc() );
									eGeneral.appendChild(eDependency);
								}
								
								//Permission
								permissionLevel = general.getPermissionList();
								ePermissionLevel = doc.createElement("Permission");
								ePermissionLevel.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[58], permissionLevel.getLevel() );
								eGeneral.appendChild(ePermissionLevel);
								eProperties.appendChild(eGeneral);	
								eProperties.appendChild(eGeneral);	
							}
							
							//Option
							for (int n = 0; n < properties.getOptionListCnt(); n++)
							{	
								option = properties.getOption(n);
								eOption = doc.createElement( "Option" );
								if( JC1StringUtil.isNotNull( option.getButtonstyle() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[25], option.getButtonstyle() );
								if( JC1StringUtil.isNotNull( option.getAlign() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[26], option.getAlign() );
								if( JC1StringUtil.isNotNull( option.getGroup() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[27], option.getGroup() );
								if( JC1StringUtil.isNotNull( option.getKeypadstyle() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[32], option.getKeypadstyle() );
								if( JC1StringUtil.isNotNull( option.getMaskuse() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[39], option.getMaskuse() );
								if( JC1StringUtil.isNotNull( option.getMaskshape() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[40], option.getMaskshape() );
								if( JC1StringUtil.isNotNull( option.getIspopup() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[41], option.getIspopup() );
								if( JC1StringUtil.isNotNull( option.getTextclearmode() ) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[42], option.getTextclearmode() );
								if( JC1StringUtil.isNotNull( option.getIsclick()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[48], option.getIsclick() );
								if( JC1StringUtil.isNotNull( option.getIsbackgroundtext()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[49], option.getIsbackgroundtext() );
								if( JC1StringUtil.isNotNull( option.getFocusborderrate()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[50], option.getFocusborderrate() );
								if( JC1StringUtil.isNotNull( option.getFormattype()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[51], option.getFormattype() );
								if( JC1StringUtil.isNotNull( option.getFormatformula()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[52], option.getFormatformula() );
								if( JC1StringUtil.isNotNull( option.getItemheight()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[53], option.getItemheight() );
								if( JC1StringUtil.isNotNull( option.getDropdownstyle()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[54], option.getDropdownstyle() );
								if( JC1StringUtil.isNotNull( option.getItem()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[55], option.getItem() );
								if( JC1StringUtil.isNotNull( option.getItemvalue()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[56], option.getItemvalue() );
								if( JC1StringUtil.isNotNull( option.getText()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[57], option.getText() );
								if( JC1StringUtil.isNotNull( option.getBackgroundtype()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[61], option.getBackgroundtype() );
								if( JC1StringUtil.isNotNull( option.getMaxlength()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[62], option.getMaxlength() );
								if( JC1StringUtil.isNotNull( option.getAuthtype()) )
									eOption.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[63], option.getAuthtype() );
			
								//SubValue
								for (int p = 0; p < option.getSubValueListCnt(); p++)
								{
									subvalue = option.getSubValue(p);
									eSubValue = doc.createElement("SubValue");
									eSubValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], subvalue.getFormat() );	//Format
									eSubValue.setTextContent( subvalue.getValue() );
									eOption.appendChild(eSubValue);
								}
								eProperties.appendChild(eOption);
							}
							eField.appendChild(eProperties);
						}
		
						for (int l = 0; l < field.getValueListCnt(); l++)
						{
							value = field.getValue(l);				
							eValue = doc.createElement( "Value" );
							eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat() );
							eValue.setTextContent( value.getValue() );
							eField.appendChild(eValue);
						}
						ePage.appendChild(eField);
					}
					eDocument.appendChild(ePage);
				}
				eSmartEForm.appendChild(eDocument);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		}

		return doc;
	}

	/**
	 * dcc프로그램의 SmartEFormDpjc1클래스를 Document객체로 전환시킨다.
	 * @param SmartEFormDpjc1 smarteformdpjc1 dcc프로그램의 SmartEFormDpjc1클래스
	 * @return Document dcc프로그램의 SmartEFormDpjc1클래스를 전환한 Docuemnt객체
	 */
	public Document createDpjc1ToDoc(SmartEFormDpjc1 smarteformdpjc1)
	{
		Document doc = null;
		
		DocumentBean documentBean	= null;
		Field		field		= null;
		Properties	properties	= null;
		Value		value		= null;
		General		general		= null;
		Option		option		= null;
		Attribute	attribute	= null;
		Shape		shape		= null;
		Essential	essential	= null;
		Dependency	dependency	= null;
		Permission	permissionLevel		= null;
		
		Element		eSmartEForm		= null;
		Element		eDocument	= null;
		Element		eField	= null;
		Element		eProperties	= null;
		Element		eValue	= null;
		Element 	eGeneral	= null;
		Element 	eOption	= null;
		Element 	eAttribute	= null;
		Element		eShape	= null;
		Element		eEssential	= null;
		Element		eDependency	= null;
		Element		ePermissionLevel	= null;
		
		try
		{
			doc = getDocument();
			
			eSmartEForm = doc.createElement( "SmartEForm" );
			eSmartEForm.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[36], smarteformdpjc1.getPackagename() );	// PackageName
			eSmartEForm.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[1], smarteformdpjc1.getVersion() );
			doc.appendChild(eSmartEForm);
			
			ArrayList<DocumentBean> alDocument = null;
			alDocument = smarteformdpjc1.getDocumentList();
			// Documents are written in list order, and each is attached to the root only after all
			// its fields. A failure partway through drops that document while keeping the earlier
			// ones.
			for (int h = 0; h < alDocument.size(); h++)
			{
				documentBean = alDocument.get(h);
				
				eDocument = doc.createElement("Document");
				eDocument.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[4], documentBean.getName());	// Name
				eDocument.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[37], documentBean.getFile());	// File

				//추가정보
				eDocument.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[43], documentBean.getCode() );	// Code
				
				// Fields hang directly under Document with no Page level. Each Field also carries
				// its index (attribute 44), and the Document its code (attribute 43);
				// getDpjc1ToBean reads both back. A document without Dpjc1 fields is still
				// written, with no children.
				if ( documentBean.getFieldListDpjc1Cnt() > 0 )
				{
					for (int j = 0; j < documentBean.getFieldListDpjc1Cnt() ; j++)
					{
						field = documentBean.getFieldListDpjc1( j );
						eField = doc.createElement("Field");
						eField.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[4], field.getName());
						eField.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[5], field.getType());
						
						//추가정보
						eField.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[44], field.getIndex() );
						
						
						//Properties
						for (int k = 0; k < field.getPropertiesListCnt(); k++)
						{
							properties = field.getProperties(k);	
							eProperties = doc.createElement("Properties");
			
							//General
							for (int m = 0; m < properties.getGeneralListCnt(); m++)
							{
								general = properties.getGeneral(m);
								eGeneral = doc.createElement( "General" );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[6], general.getDescription() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[7], general.getDirection() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[8], general.getVisible() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[9],  general.getPrint());
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[10], general.getReadonly() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[28], general.getTag() );
								eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[29], general.getOrder() );
								
								//Attribute
								for (int o = 0; o < general.getAttributeListCnt(); o++)
								{
									attribute = general.getAttribute(o);
									eAttribute = doc.createElement( "Attribute" );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[12], attribute.getLinestyle() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[13], attribute.getLinethickness() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[14], attribute.getBordercolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[15], attribute.getFillcolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[16], attribute.getFontfamily() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[17], attribute.getFontstyle() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[18], attribute.getFontsize() );	
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[19], attribute.getFontcolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[20], attribute.getEssentialcolor() );
									eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[38], attribute.getMultiline() );
									eGeneral.appendChild(eAttribute);
								}
								
								//Shape
								for (int p = 0; p < general.getShapeListCnt(); p++)
								{
									shape = general.getShape(p);
									eShape = doc.createElement("Shape");
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[45], shape.getOffsetx() );
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[46], shape.getOffsety() );
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[23], shape.getWidth() );
									eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[24], shape.getHeight() );
									eGeneral.appendChild(eShape);
								}
								
								//Essential
								for (int q = 0; q < general.getEssentialListCnt(); q++)
								{
									essential = general.getEssential( q );
									eEssential = doc.createElement("Essential");
									eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[30], essential.getUse() );
									eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[31], essential.getWarningtext() );
									eGeneral.appendChild(eEssential);
								}
								//Dependency
								for (int r = 0; r < general.getDependencyListCnt(); r++)
								{
									dependency = general.getDependency( r );
									eDependency = doc.createElement("Dependency");
									eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[33], dependency.getParents() );
									eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[34], dependency.getFunc() );
									eGeneral.appendChild(eDependency);
								}
								
								//Permission
								permissionLevel = general.getPermissionList();
								ePermissionLevel = doc.createElement("Permission");
								ePermissionLevel.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[58], permissionLevel.getLevel() );
								eGeneral.appendChild(ePermissionLevel);
								
								eProperties.appendChild(eGeneral);
							}
							
							//Option
							for (int n = 0; n < properties.getOptionListCnt(); n++)
							{	
								// Only eight Option attributes are written here, and each is
								// written whatever its value, with no isNotNull check.
								option = properties.getOption(n);
								eOption = doc.createElement("Option");
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[25], option.getButtonstyle());
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[26], option.getAlign());
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[27], option.getGroup());
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[32], option.getKeypadstyle());
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[39], option.getMaskuse());
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[40], option.getMaskshape());
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[41], option.getIspopup());
								eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[42], option.getTextclearmode());
								
								eProperties.appendChild(eOption);
							}
							eField.appendChild(eProperties);
						}
			
						for (int l = 0; l < field.getValueListCnt(); l++)
						{
							value = field.getValue(l);				
							eValue = doc.createElement( "Value" );
							eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat() );
							eValue.setTextContent( value.getValue() );
							eField.appendChild(eValue);
						}
						eDocument.appendChild(eField);
					}
				}
				eSmartEForm.appendChild(eDocument);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		}

		return doc;
	}
	
	/**
	 * Collapses a list of image records into one PageInfo for each run of consecutive records that
	 * share a page number, holding the page number and the run length. The input is expected to be
	 * grouped by page. Pages [1, 1, 2] give (1, 2), (2, 1), while [1, 2, 1] gives three entries:
	 * (1, 1), (2, 1), (1, 1). A null or empty list gives an empty result.
	 */
	private ArrayList<PageInfo> getPageInfo(ArrayList<PdfImageInfo> alImageInfo)
	{
		ArrayList<PageInfo> alResult = new ArrayList<PageInfo>();
		
		if( alImageInfo != null )
		{
			if( alImageInfo.size() > 0 )
			{
				PdfImageInfo pdfimageinfo		= null;
				PageInfo pageinfo				= null;
				int iStandardPage				= 0;
				int iPageNum					= 0;
				int iImageCountForPage			= 0;
				int iImageCountTotal			= 0;
				
				for( int i=0; i<alImageInfo.size(); i++ )
				{
					pdfimageinfo = alImageInfo.get( i );
					iPageNum = pdfimageinfo.getPage();

					// The first record only opens a run. When it is also the only record, the run
					// is closed at once as (page, 1), because the last-record branch below is
					// never reached for index 0.
					if ( i == 0 )
					{
						iStandardPage = iPageNum;
						iImageCountForPage++;
						if ( alImageInfo.size() == 1 )
						{
							pageinfo = new PageInfo();
							pageinfo.setNo( iStandardPage );
							pageinfo.setImagecnt( iImageCountForPage );
							iImageCountTotal += iImageCountForPage;
							alResult.add( pageinfo );
						}
					}
					else
					{
						// At the last record, the open run is emitted first if the page changes,
						// and a new run is started. The last record is then counted into the
						// current run and that run is emitted, so no run is left unreported. For
						// [1, 1, 2] this emits (1, 2) and then (2, 1).
						if ( i == alImageInfo.size()-1 )
						{
							if( iStandardPage != iPageNum )
							{
								pageinfo = new PageInfo();
								pageinfo.setNo( iStandardPage );
								pageinfo.setImagecnt( iImageCountForPage );
								iImageCountTotal += iImageCountForPage;
								alResult.add( pageinfo );
								iStandardPage = iPageNum;
								iImageCountForPage = 0;
							}
							iImageCountForPage++;
							pageinfo = new PageInfo();
							pageinfo.setNo( iStandardPage );
							pageinfo.setImagecnt( iImageCountForPage );
							iImageCountTotal += iImageCountForPage;
							alResult.add( pageinfo );
						}
						else
						{
							// In the middle of the list, a change of page emits the finished run
							// and starts a new run with count 1 for the current record.
							if( iStandardPage == iPageNum )
							{
								iImageCountForPage++;
							}
							else
							{
								pageinfo = new PageInfo();
								pageinfo.setNo( iStandardPage );
								pageinfo.setImagecnt( iImageCountForPage );
								iImageCountTotal += iImageCountForPage;
								alResult.add( pageinfo );
								
								iStandardPage = iPageNum;
								iImageCountForPage = 0;
								
								iImageCountForPage++;
							}
						}
					}
				}
				
				return alResult;
			}
		}
		
		return alResult;
	}

	/**
	 * dcc프로그램의 PDF에서 파라미터로 받은 이미지Field정보로 작성하여 SmartEFormDpjc1클래스를 Document객체로 전환시킨다.
	 * @param SmartEFormDpjc1 smarteformdpjc1 dcc프로그램의 SmartEFormDpjc1클래스
	 * @param ArrayList<PdfImageInfo> alImageInfo PDF의 이미지 정보
	 * @param String sPdfPath PDF 파일 경로
	 * @return Document dcc프로그램의 이미지를 XML의 Field정보를 생성하여 전환한 Docuemnt객체
	 */
	public Document createDpjc1ToBean(SmartEFormDpjc1 smarteformdpjc1, ArrayList<PdfImageInfo> alImageInfo, String sPdfPath)
	{
		Document doc = null;
		
		DocumentBean documentBean	= null;
		Field		field		= null;
		Properties	properties	= null;
		Value		value		= null;
		General		general		= null;
		Option		option		= null;
		Attribute	attribute	= null;
		Shape		shape		= null;
		Essential	essential	= null;
		Dependency	dependency	= null;
		Permission	permissionLevel		= null;
		
		Element		eSmartEForm		= null;
		Element		eDocument	= null;
		Element		ePage	= null;
		Element		eComment= null;
		Element		eMemo	= null;
		Element		eField	= null;
		Element		eProperties	= null;
		Element		eValue	= null;
		Element 	eGeneral	= null;
		Element 	eOption	= null;
		Element 	eAttribute	= null;
		Element		eShape	= null;
		Element		eEssential	= null;
		Element		eDependency	= null;
		Element		ePermissionLevel	= null;
		
		PdfReader             reader = null;
		
		try
		{
			// The PDF is opened only to read each page's size, and it is closed in the finally
			// block. If it cannot be opened, doc is still null, so the catch returns null.
			reader	= new PdfReader(sPdfPath);
			doc		= getDocument();
			
			eSmartEForm = doc.createElement( "SmartEForm" );
			eSmartEForm.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[36], smarteformdpjc1.getPackagename() );	// PackageName
			eSmartEForm.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[1], smarteformdpjc1.getVersion() );
			doc.appendChild(eSmartEForm);
			
			ArrayList<DocumentBean> alDocument = null;
			alDocument = smarteformdpjc1.getDocumentList();
			for (int h = 0; h < alDocument.size(); h++)
			{
				documentBean = alDocument.get(h);
				
				eDocument = doc.createElement("Document");
				eDocument.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[4], documentBean.getName());	// Name
				eDocument.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[37], documentBean.getFile());	// File
				
				String sPageX		= "";
				String sPageY		= "";
				String sPageWidth	= "";
				String sPageHeight	= "";
				
				// Every page gets the fixed position 5, 5. Width and height come from the PDF page
				// with the same number, formatted by EformUtil.convertFromFloatToString.
				sPageX			= "5";
				sPageY			= "5";
				
				ArrayList<PageInfo> alPageinfo = null;
				// getPageInfo is called inside the document loop. Every document is laid out with
				// the same page runs taken from alImageInfo, and the field offset below restarts
				// at zero for each document.
				alPageinfo = getPageInfo(alImageInfo);
				
				PageInfo pageinfo = null;
				
				int iImageCountForPage = 0;
				
				for( int i=0; i<alPageinfo.size(); i++ )
				{
					pageinfo = alPageinfo.get( i );
					logger.info("### Page Info :: no=[" + pageinfo.getNo() + "], count=[" + pageinfo.getImagecnt() + "], DPJC1 Field Count=[" + documentBean.getFieldListDpjc1Cnt() + "]");
					// A document with no Dpjc1 fields gets no Page elements. Otherwise one Page is
					// produced for each image run.
					if ( documentBean.getFieldListDpjc1Cnt() > 0 )
					{
						sPageWidth	= EformUtil.convertFromFloatToString( reader.getPageSize( pageinfo.getNo() ).getWidth() );
						sPageHeight	= EformUtil.convertFromFloatToString( reader.getPageSize( pageinfo.getNo() ).getHeight() );
						
						ePage = doc.createElement( "Page" );
						ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[2], EformUtil.convertFromIntToString(pageinfo.getNo()) );	// PageNo
						ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[3], documentBean.getFile() );			// Filename
						ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[21], sPageX );
						ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[22], sPageY );
						ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[23], sPageWidth );
						ePage.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[24], sPageHeight );
						
						//Comment
						for (int s = 0; s < 1; s++)
						{
							eComment = doc.createElement( "Comment" );
							//Value
							for (int l = 0; l < 1; l++)
							{
								eValue = doc.createElement( "Value" );
								eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], "image/svg;base64" );
								eValue.setTextContent( "" );
								eComment.appendChild(eValue);
							}
							ePage.appendChild(eComment);
						}
						
						//Memo
						for (int s = 0; s < 1; s++)
						{
							eMemo = doc.createElement( "Memo" );
							//Value
							for (int l = 0; l < 1; l++)
							{
								eValue = doc.createElement( "Value" );
								eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], "image/svg;base64" );
								eValue.setTextContent( "" );
								eMemo.appendChild(eValue);
							}
							ePage.appendChild(eMemo);
						}
						
						// Fields are consumed in list order through the running offset
						// iImageCountForPage. With runs (1, 2) and (3, 1), page 1 takes fields 0
						// and 1 and page 3 takes field 2. The field list is therefore expected to
						// follow the same order as the image records.
						for (int j = 0; j < pageinfo.getImagecnt() ; j++)
						{
							field = documentBean.getFieldListDpjc1( j + iImageCountForPage );
							eField = doc.createElement("Field");
							eField.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[4], field.getName());
							eField.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[5], field.getType());
						
							//Properties
							for (int k = 0; k < field.getPropertiesListCnt(); k++)
							{
								properties = field.getProperties(k);	
								eProperties = doc.createElement("Properties");
			
								//General
								for (int m = 0; m < properties.getGeneralListCnt(); m++)
								{
									general = properties.getGeneral(m);
									
									eGeneral = doc.createElement( "General" );
									eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[6], general.getDescription() );
									eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[7], general.getDirection() );
									eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[8], general.getVisible() );
									eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[9], general.getPrint() );
									eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[10], general.getReadonly() );
									eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[28], general.getTag() );
									eGeneral.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[29], general.getOrder() );
								
									//Attribute
									for (int o = 0; o < general.getAttributeListCnt(); o++)
									{
										attribute = general.getAttribute(o);
										eAttribute = doc.createElement( "Attribute" );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[12], attribute.getLinestyle() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[13], attribute.getLinethickness() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[14], attribute.getBordercolor() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[15], attribute.getFillcolor() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[16], attribute.getFontfamily() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[17], attribute.getFontstyle() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[18], attribute.getFontsize() );	
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[19], attribute.getFontcolor() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[20], attribute.getEssentialcolor() );
										eAttribute.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[38], attribute.getMultiline() );
										eGeneral.appendChild( eAttribute );
									}
					
									//Shape
									for (int p = 0; p < general.getShapeListCnt(); p++)
									{
										// The Shape X, Y, Width and Height attributes (21 to 24)
										// are filled from the offset values that getDpjc1ToBean
										// reads from attributes 45, 46, 59 and 60. Those offsets
										// become the absolute shape box that getXMLToBeanNew reads
										// from 21 to 24.
										shape = general.getShape(p);
										eShape = doc.createElement("Shape");
										eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[21], shape.getOffsetx() );
										eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[22], shape.getOffsety() );
										eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[23], shape.getOffsetwidth() );
										eShape.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[24], shape.getOffsetheight() );
										eGeneral.appendChild( eShape );
									}
									
									//Essential
									for (int q = 0; q < general.getEssentialListCnt(); q++)
									{
										essential = general.getEssential( q );
										eEssential = doc.createElement("Essential");
										eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[30], essential.getUse() );
										eEssential.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[31], essential.getWarningtext() );
										eGeneral.appendChild(eEssential);
									}
									
									//Dependency
									for (int r = 0; r < general.getDependencyListCnt(); r++)
									{
										dependency = general.getDependency( r );
										eDependency = doc.createElement("Dependency");
										eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[33], dependency.getParents() );
										eDependency.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[34], dependency.getFunc() );
										eGeneral.appendChild(eDependency);
									}
									
									//Permission
									permissionLevel = general.getPermissionList();
									ePermissionLevel = doc.createElement("Permission");
									ePermissionLevel.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[58], permissionLevel.getLevel() );
									eGeneral.appendChild(ePermissionLevel);

									eProperties.appendChild( eGeneral );
								}
					
								//Option
								for (int n = 0; n < properties.getOptionListCnt(); n++)
								{	
									option = properties.getOption(n);
									eOption = doc.createElement("Option");
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[25], option.getButtonstyle() );
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[26], option.getAlign() );
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[27], option.getGroup() );
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[32], option.getKeypadstyle() );
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[39], option.getMaskuse() );
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[40], option.getMaskshape() );
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[41], option.getIspopup() );
									eOption.setAttribute(EformDefine.XML_TAG_NEW_ATTRIBUTES[42], option.getTextclearmode() );
									
									eProperties.appendChild(eOption);
								}
								eField.appendChild(eProperties);
							}

							for (int l = 0; l < field.getValueListCnt(); l++)
							{
								value = field.getValue(l);				
								eValue = doc.createElement( "Value" );
								eValue.setAttribute( EformDefine.XML_TAG_NEW_ATTRIBUTES[35], value.getFormat() );
								eValue.setTextContent( value.getValue() );
								eField.appendChild(eValue);
							}
							ePage.appendChild(eField);
						}
						// Advancing by the run length after each page makes the next page start
						// with the field right after the last one used.
						iImageCountForPage += pageinfo.getImagecnt();
						eDocument.appendChild(ePage);
					}
				}				
				eSmartEForm.appendChild(eDocument);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		}
		finally
		{
			if( reader != null )
			{
				reader.close();
			}
		}

		return doc;
	}
	
	/**
	 * SVG XML의 데이터를 Bean객체로 파싱한다.
	 * @param String sXML SVG XML 데이터
	 * @return SVGInfo XML을 파싱한 Bean 객체
	 */	
	public SVGInfo getSVGToBean(String sXML)
	{
		Document			doc					= null;
		NodeList			nodelistRoot		= null;
		Node				nodePolyline		= null;
		
		SVGInfo svg = null;
		Polyline polyline = null;
		NamedNodeMap nnmNodeAttrs = null;
	
		try
		{
			doc	=	getDocument(sXML);

			nodelistRoot = doc.getDocumentElement().getChildNodes();
			
			svg = new SVGInfo();
			// Width and height on the root element are required. If either is missing,
			// getNodeValue throws, the catch logs it, and an SVGInfo without polylines is
			// returned.
			nnmNodeAttrs = doc.getDocumentElement().getAttributes();
			svg.setWidth( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[0]).getNodeValue() );
			svg.setHeight( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[1]).getNodeValue() );

			for (int h=0; h<nodelistRoot.getLength(); h++)
			{
				nodePolyline = nodelistRoot.item( h );

				// Only polyline elements directly under the root are read, and each is passed to
				// setPolyline as soon as it is built. Each of its four attributes is optional and
				// is left unset when absent.
				if ( (nodePolyline instanceof Element) && (nodePolyline.getNodeName().equals("polyline")) )
				{
					polyline = new Polyline();
					nnmNodeAttrs = nodePolyline.getAttributes();
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[2]) != null )
					{
						polyline.setPoints(nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[2]).getNodeValue());
					}
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[3]) != null )
					{
						polyline.setFill(nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[3]).getNodeValue());
					}
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[4]) != null )
					{
						polyline.setStrokewidth(nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[4]).getNodeValue());
					}
					if ( nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[5]) != null )
					{
						polyline.setStroke(nnmNodeAttrs.getNamedItem(EformDefine.SVG_TAG_ATTRIBUTES[5]).getNodeValue());
					}
					svg.setPolyline(polyline);
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		}finally
		{
			if (doc != null)
			{
				doc = null;
			}
		}
		return svg;
	}

	/**
	 * dcc프로그램의 XML의 데이터를 Bean객체인 SmartEFormDpjc1클래스로 파싱한다.
	 * @param String sXML XML 데이터
	 * @return SmartEFormDpjc1 XML을 파싱한 dcc프로그램의 SmartEFormDpjc1클래스
	 */	
	public SmartEFormDpjc1 getDpjc1ToBean(String sXML)
	{
		Document			doc					= null;
		NodeList			nodelistRoot		= null;
		Node				nodeDocument		= null;
		NodeList			nodelistField		= null;
		Node				nodeField			= null;
		NodeList			nodelistProperties	= null;
		Node				nodeProperties		= null;
		NodeList			nodelistGeneral		= null;
		Node				nodeGeneral			= null;
		NodeList			nodelistSubValue	= null;
		Node				nodeSubValue		= null;
		
		SmartEFormDpjc1 smarteformdpcj1	= null;
		DocumentBean document	= null;
		Field field				= null;
		NamedNodeMap nnmNodeAttrs 	= null;
	
		try
		{
			doc	=	getDocument(sXML);

			nodelistRoot = doc.getDocumentElement().getChildNodes();
			
			smarteformdpcj1 = new SmartEFormDpjc1();
			// The root's package name and version are required. When either is missing, the catch
			// leaves the freshly created object with no documents, and that object is returned.
			nnmNodeAttrs = doc.getDocumentElement().getAttributes();
			smarteformdpcj1.setPackagename(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[36]).getNodeValue());	//PackageName
			smarteformdpcj1.setVersion(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[1]).getNodeValue());		//Version
			
			//Document
			for (int h=0; h<nodelistRoot.getLength(); h++)
			{
				nodeDocument = nodelistRoot.item( h );
				// The expected layout is root, Document, Field, then Properties and Value
				// children, with no Page level, matching what createDpjc1ToDoc writes. Elements
				// with other names are skipped at each level.
				if ( (nodeDocument instanceof Element) && (nodeDocument.getNodeName().equals("Document")) )
				{
					nodelistField = nodeDocument.getChildNodes();
					
					//Field
					if(nodelistField != null)
					{
						document = new DocumentBean();
						nnmNodeAttrs = nodeDocument.getAttributes();
						
						if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]) != null )
						{
							document.setName(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]).getNodeValue());		//Name
						}
						if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[37]) != null )
						{
							document.setFile(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[37]).getNodeValue());		//File
						}
						if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[43]) != null )
						{
							document.setCode(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[43]).getNodeValue());		//Code
						}
						
						//Field
						for ( int j=0; j<nodelistField.getLength(); j++)
						{
							nodeField = nodelistField.item( j );
							if ( (nodeField instanceof Element) && (nodeField.getNodeName().equals("Field")) )
							{
								nodelistProperties = nodeField.getChildNodes();

								//Properties
								if(nodelistProperties != null)
								{
									field = new Field();
									nnmNodeAttrs = nodeField.getAttributes();
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]) != null )
									{
										field.setName( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]).getNodeValue() );			//Name
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[5]) != null )
									{
										field.setType( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[5]).getNodeValue() );			//Type
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[44]) != null )
									{
										field.setIndex( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[44]).getNodeValue() );			//Index
									}
									
									//Properties
									for ( int k=0; k<nodelistProperties.getLength(); k++)
									{
										nodeProperties = nodelistProperties.item( k );
										if ( (nodeProperties instanceof Element) && (nodeProperties.getNodeName().equals("Properties")) )
										{
											nodelistGeneral = nodeProperties.getChildNodes();

											//General,Option
											if ( nodelistGeneral != null )
											{
												Properties pro = new Properties();
												
												for ( int l=0; l<nodelistGeneral.getLength(); l++ )
												{
													nodeGeneral = nodelistGeneral.item( l );
													
													if ((nodeGeneral instanceof Element) && (nodeGeneral.getNodeName().equals("General")) && nodeGeneral != null )
													{
														General gen = new General();
														nnmNodeAttrs = nodeGeneral.getAttributes();
														
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[6]) != null )
														{
															gen.setDescription( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[6]).getNodeValue() );			//Description
														}
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[7]) != null )
														{
															gen.setDirection( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[7]).getNodeValue() );			//Direction
														}
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[8]) != null )
														{
															gen.setVisible( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[8]).getNodeValue() );			//Visible
														}
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[9]) != null )
														{
															gen.setPrint( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[9]).getNodeValue() );			//Print
														}
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[10]) != null )
														{
															gen.setReadonly( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[10]).getNodeValue() );		//Readonly
														}
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]) != null )
														{
															gen.setTag( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]).getNodeValue() );			//Tag
														}
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[29]) != null )
														{
															gen.setOrder( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[29]).getNodeValue() );			//Order
														}
														
														// Children of a General are matched by element name.
														// Attribute, Shape, Essential, Dependency and
														// Permission may appear in any order and any number
														// of times, and each match calls the General's
														// setter once.
														NodeList attributeList = nodeGeneral.getChildNodes();
														
														for (int m=0; m<attributeList.getLength(); m++)
														{
															Node nodeAttribute = attributeList.item( m );

															if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Attribute")) && nodeAttribute != null )
															{
																Attribute att = new Attribute();
																nnmNodeAttrs = nodeAttribute.getAttributes();
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[12]) != null )
																{
																	att.setLinestyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[12]).getNodeValue() );		//Linestyle
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[13]) != null )
																{
																	att.setLinethickness( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[13]).getNodeValue() );		//Linethickness
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[14]) != null )
																{
																	att.setBordercolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[14]).getNodeValue() );		//Bordercolor
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[15]) != null )
																{
																	att.setFillcolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[15]).getNodeValue() );		//Fillcolor
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[16]) != null )
																{
																	att.setFontfamily( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[16]).getNodeValue() );		//Fontfamily
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[17]) != null )
																{
																	att.setFontstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[17]).getNodeValue() );		//Fontstyle
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[18]) != null )
																{
																	att.setFontsize( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[18]).getNodeValue() );		//Fontsize
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[19]) != null )
																{
																	att.setFontcolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[19]).getNodeValue() );		//Fontcolor
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[20]) != null )
																{
																	att.setEssentialcolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[20]).getNodeValue() );	//Essentialcolor
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[38]) != null )
																{
																	att.setMultiline( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[38]).getNodeValue() );		//Multiline
																}
																gen.setAttribute( att );
															}
															
															if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Shape")) && nodeAttribute != null )
															{
																Shape sha = new Shape();
																nnmNodeAttrs = nodeAttribute.getAttributes();
																// Shape is read as offsets from attributes 45, 46,
																// 59 and 60, not from the X, Y, Width and Height
																// attributes that getXMLToBeanNew uses.
																// createDpjc1ToBean later writes these offsets out
																// as the absolute box.
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[45]) != null )
																{
																	sha.setOffsetx( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[45]).getNodeValue() );		//Offsetx
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[46]) != null )
																{
																	sha.setOffsety( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[46]).getNodeValue() );		//Offsety
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[59]) != null )
																{
																	sha.setOffsetwidth( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[59]).getNodeValue() );	//Offsetwidth
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[60]) != null )
																{
																	sha.setOffsetheight( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[60]).getNodeValue() );	//Offsetheight
																}
																gen.setShape( sha );
															}
															
															if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Essential")) && nodeAttribute != null )
															{
																Essential ess = new Essential();
																nnmNodeAttrs = nodeAttribute.getAttributes();
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[30]) != null )
																{
																	ess.setUse( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[30]).getNodeValue() );			//Use
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[31]) != null )
																{
																	ess.setWarningtext( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[31]).getNodeValue() );	//Warningtext
																}
																gen.setEssential( ess );
															}
															
															if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Dependency")) && nodeAttribute != null )
															{
																Dependency depend = new Dependency();
																nnmNodeAttrs = nodeAttribute.getAttributes();
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[33]) != null )
																{
																	depend.setParents( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[33]).getNodeValue() );	//Parents
																}
																if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[34]) != null )
																{
																	depend.setFunc( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[34]).getNodeValue() );	//Func
																}
																gen.setDependency( depend );
															}
															
															if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Permission")) && nodeAttribute != null )
															{
																Permission permission = new Permission();
																if ( nodeAttribute.getAttributes().getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[58]) != null )
																{
																	permission.setLevel( nodeAttribute.getAttributes().getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[58]).getNodeValue() );	//Level
																}
																gen.setPermissionList( permission );
															}
														}
														pro.setGeneral( gen );
													}

													// Option attributes are copied for the indexes
													// listed here, each only when present. Each SubValue
													// child keeps its format attribute and its text
													// content, in document order.
													if ( (nodeGeneral instanceof Element) && (nodeGeneral.getNodeName().equals("Option")) )
													{
														nodelistSubValue = nodeGeneral.getChildNodes();//SubValue

														if ( nodeGeneral != null )
														{
															Option opt = new Option();
															nnmNodeAttrs = nodeGeneral.getAttributes();
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[25]) != null )
															{
																opt.setButtonstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[25]).getNodeValue() );			//Buttonstyle
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[26]) != null )
															{
																opt.setAlign( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[26]).getNodeValue() );			//Align
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[27]) != null )
															{
																opt.setGroup( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[27]).getNodeValue() );				//Group
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[32]) != null )
															{
																opt.setKeypadstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[32]).getNodeValue() );		//Keypadstyle
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[39]) != null )
															{
																opt.setMaskuse( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[39]).getNodeValue() );			//Maskuse
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[40]) != null )
															{
																opt.setMaskshape( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[40]).getNodeValue() );		//Maskshape
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[41]) != null )
															{
																opt.setIspopup( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[41]).getNodeValue() );			//Ispopup
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[42]) != null )
															{
																opt.setTextclearmode( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[42]).getNodeValue() );//Textclearmode
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[48]) != null )
															{
																opt.setIsclick( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[48]).getNodeValue() );			//Isclick
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[49]) != null )
															{
																opt.setIsbackgroundtext( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[49]).getNodeValue() );//Isbackgroundtext
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[50]) != null )
															{
																opt.setFocusborderrate( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[50]).getNodeValue() );//Focusborderrate
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[51]) != null )
															{
																opt.setFormattype( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[51]).getNodeValue() );		//Formattype
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[52]) != null )
															{
																opt.setFormatformula( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[52]).getNodeValue() );//Formatformula
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[53]) != null )
															{
																opt.setItemheight( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[53]).getNodeValue() );		//Itemheight
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[54]) != null )
															{
																opt.setDropdownstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[54]).getNodeValue() );	//Dropdownstyle
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[55]) != null )
															{
																opt.setItem( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[55]).getNodeValue() );		//Item
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[56]) != null )
															{
																opt.setItemvalue( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[56]).getNodeValue() );	//Itemvalue
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[57]) != null )
															{
																opt.setText( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[57]).getNodeValue() );			//Text
															}
															if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[61]) != null )
															{
																opt.setBackgroundtype( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[61]).getNodeValue() );	//Backgroundtype
															}

															for( int n=0; n<nodelistSubValue.getLength(); n++ )
															{
																nodeSubValue = nodelistSubValue.item( n );
																
																if ( (nodeSubValue instanceof Element) && (nodeSubValue.getNodeName().equals("SubValue")) && nodeSubValue != null )
																{
																	SubValue subval = new SubValue();
																	nnmNodeAttrs = nodeSubValue.getAttributes();
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]) != null )
																	{
																		subval.setFormat( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]).getNodeValue() );	//Format
																	}
																	subval.setValue( nodeSubValue.getTextContent() );
																	opt.setSubValue( subval );
																}
															}
															pro.setOption( opt );
														}
													}
												}
												field.setProperties( pro );
											}
										}
										
										// Values come from child Value elements of the Field and
										// are added one at a time through setValue, in document
										// order.
										if ( (nodeProperties instanceof Element) && (nodeProperties.getNodeName().equals("Value")) && nodeProperties != null )
										{
											Value val = new Value();
											
											nnmNodeAttrs = nodeProperties.getAttributes();
											if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]) != null )
											{
												val.setFormat( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]).getNodeValue() );	//Format
											}
											val.setValue( nodeProperties.getTextContent() );	//Value
											field.setValue( val );
										}
									}
									// A Field is stored even when it has no Properties or Value
									// children, because getChildNodes never returns null and the
									// check above always passes.
									document.setFieldListDpjc1(field);
								}
							}
						}
						smarteformdpcj1.setDocument( document );
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		}finally
		{
			if (doc != null)
			{
				doc = null;
			}
		}
		return smarteformdpcj1;
	}

	/**
	 * SAX로 XML을 파싱하여 SmartEForm 객체로 반환한다.
	 * 
	 * @param String xml, String pdf
	 * @return SmartEForm
	 */
	public SmartEForm getXMLToBeanNewSAX(String sXML, String sPdf)
	{
		// A null or empty sXML returns null at once. A missing PDF path is only logged and is
		// still passed to the handler.
		if (sXML == null || sXML.length() == 0)
		{
			logger.error("XML's value is null or length == 0.");
			return null;
		}

		if(sPdf == null || sPdf.length() == 0)
		{
			logger.info("PDF's value is null or length == 0.");
		}

		SmartEForm smarteform		= null;

		try
		{
			SAXParserHandler saxhandler = new SAXParserHandler(sPdf);
			// SAXParser.parse(String, handler) treats its first argument as the URI of the input.
			// sXML here must therefore name a location to read, not hold XML text as
			// getXMLToBeanNew expects. The result is whatever the handler built.
			saxParser.parse(sXML, saxhandler);
			
			smarteform = saxhandler.getSmartEform();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		} finally
		{
			// Only the factory reference is cleared. saxParser was created earlier and stays
			// usable for later calls on the same instance.
			if (factory != null)
			{
				factory = null;
			}
		}

		return smarteform;
	} 
	//프로파일러 테스트용
	private SmartEForm getXMLToBeanNewSAX1(String sXML, String sPdf)
	{
		if (sXML == null || sXML.length() == 0)
		{
			logger.error("XML's value is null or length == 0.");
			return null;
		}
		if(sPdf == null || sPdf.length() == 0)
		{
			logger.info("PDF's value is null or length == 0.");
		}
		SmartEForm smarteform		= null;
		long lStart = 0;
		long lEnd = 0;

		try
		{
			// The elapsed times are printed in milliseconds to standard output, not to the logger.
			// Time3 covers creating SAXParserHandler1 and running the parse.
			lStart = System.currentTimeMillis();
			lEnd = System.currentTimeMillis();
			System.out.println("# Time1 = [" + (lEnd-lStart) + "]"); 
			
			lStart = System.currentTimeMillis();
			SAXParserHandler1 saxhandler = new SAXParserHandler1(sPdf);
			saxParser.parse(sXML, saxhandler);
			
			smarteform = saxhandler.getSmartEform();

			lEnd = System.currentTimeMillis();
			System.out.println("# Time3 = [" + (lEnd-lStart) + "]"); 
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		} finally
		{
			if (factory != null)
			{
				factory = null;
			}
		}
		return smarteform;
	} 
	
	/**
	 * SAX로 XML을 파싱하여 특정 페이지만 반환한다.
	 * @param String xml, String pdf
	 * @return Page
	 */
	public Page getXMLToBeanNewSAXOnlyPage(String sXML, String sPdf, int iPage)
	{
		if (sXML == null || sXML.length() == 0)
		{
			logger.error("XML's value is null or length == 0.");
			return null;
		}

		if(sPdf == null || sPdf.length() == 0)
		{
			logger.info("PDF's value is null or length == 0.");
		}

		Page page		= null;

		try
		{
			// The page number is handed to SAXParserHandlerOnlyPage, and the method returns only
			// what that handler's getPage yields. As in getXMLToBeanNewSAX, sXML is read as a URI,
			// and a parse failure returns null.
			SAXParserHandlerOnlyPage saxhandler = new SAXParserHandlerOnlyPage(sPdf, iPage);
			saxParser.parse(sXML, saxhandler);
			page = saxhandler.getPage();
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		} finally
		{
			if (factory != null)
			{
				factory = null;
			}
		}

		return page;
	}
	
	/**
	 * XML의 데이터를 Bean객체로 파싱한다.<br />
	 * @param sXML XML데이터
	 * @param sPdf PDF 파일 경로
	 * @return Bean객체
	 */
	public SmartEForm getXMLToBeanNew(String sXML, String sPdf)
	{
		Document			doc					= null;
		NodeList			nodelistRoot		= null;
		Node				nodeDocument		= null;
		NodeList			nodelistPage		= null;
		Node				nodePage			= null;
		NodeList			nodelistField		= null;
		Node				nodeField			= null;
		NodeList			nodelistProperties	= null;
		Node				nodeProperties		= null;
		NodeList			nodelistGeneral		= null;
		Node				nodeGeneral			= null;
		NodeList			nodelistSubValue	= null;
		Node				nodeSubValue		= null;
		
		SmartEForm smarteform	= null;
		DocumentBean document	= null;
		Page page				= null;
		Comment	comment			= null;
		Memo memo				= null;
		Field field				= null;
		NamedNodeMap nnmNodeAttrs 	= null;
		ArrayList<Value> valueList		= null;
	
		try
		{
			// A null or blank XML string returns null before anything else is done.
			if( "".equals( JC1StringUtil.getDefaultValue(sXML, "").trim() ) ){
				logger.error("XML's value is null or length == 0.");
				return null;
			}
			// A non-blank PDF path is opened and closed again only to check that PdfReader can
			// read it. If that fails, the whole method returns null without parsing the XML. A
			// blank path skips this check here and also skips the sign-field background step at
			// the end.
			if( !"".equals( JC1StringUtil.getDefaultValue(sPdf, "").trim() ) )
			{
				PdfReader	reader	= null;
				
				try
				{
					reader	= new PdfReader(sPdf);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return null;
				}finally
				{
					if( reader != null )
					{
						reader.close();
					}
				}
			}
			else
			{
				logger.info("PDF's value is null or length == 0.");
			}
			
			// The string itself is parsed, as UTF-8 bytes through getDocument, unlike the SAX
			// methods. The root must carry package name and version attributes; otherwise the
			// catch below discards the result.
			doc	=	getDocument(sXML);

			nodelistRoot = doc.getDocumentElement().getChildNodes();
			smarteform = new SmartEForm();
			nnmNodeAttrs = doc.getDocumentElement().getAttributes();
			smarteform.setPackagename(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[36]).getNodeValue());	//PackageName
			smarteform.setVersion(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[1]).getNodeValue());		//Version
			
			//Document
			for (int h=0; h<nodelistRoot.getLength(); h++)
			{
				nodeDocument = nodelistRoot.item( h );
				if ( (nodeDocument instanceof Element) && (nodeDocument.getNodeName().equals("Document")) )
				{
					nodelistPage = nodeDocument.getChildNodes();
					
					//Page
					if(nodelistPage != null)
					{
						document = new DocumentBean();
						nnmNodeAttrs = nodeDocument.getAttributes();
						
						if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]) != null )
						{
							document.setName(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]).getNodeValue());		//Name
						}
						if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[37]) != null )
						{
							document.setFile(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[37]).getNodeValue());		//File
						}
						
						//Page
						for (int i=0; i<nodelistPage.getLength(); i++)
						{
							nodePage = nodelistPage.item( i );
							if ( (nodePage instanceof Element) && (nodePage.getNodeName().equals("Page")) )
							{
								nodelistField = nodePage.getChildNodes();
								
								//Field
								if ( nodelistField != null )
								{
									// A new Page is built for every Page element and added to its
									// DocumentBean in document order. A missing attribute leaves
									// its setter uncalled. The number is converted with
									// EformUtil.convertFromStringToInt and the other attributes
									// stay strings.
									page = new Page();
									nnmNodeAttrs = nodePage.getAttributes();
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[2]) != null )
									{
										page.setNo( EformUtil.convertFromStringToInt(nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[2]).getNodeValue()) );	//No
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[3]) != null )
									{
										page.setFilename( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[3]).getNodeValue() );		//Filename
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[21]) != null )
									{
										page.setX( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[21]).getNodeValue() );				//X
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[22]) != null )
									{
										page.setY( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[22]).getNodeValue() );				//Y
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[23]) != null )
									{
										page.setWidth( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[23]).getNodeValue() );			//Width
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[24]) != null )
									{
										page.setHeight( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[24]).getNodeValue() );			//Height
									}
									if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]) != null )
									{
										page.setTag( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]).getNodeValue() );			//Tag
									}
									
									//Field
									for ( int j=0; j<nodelistField.getLength(); j++)
									{
										nodeField = nodelistField.item( j );
										
										//Comment
										if ( (nodeField instanceof Element) && (nodeField.getNodeName().equals("Comment")) )
										{
											nodelistProperties = nodeField.getChildNodes();
											if ( nodelistProperties != null )
											{
												comment = new Comment();
												nnmNodeAttrs = nodeField.getAttributes();
												if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]) != null )
												{
													comment.setIssave( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]).getNodeValue() );	//Issave
												}
												// Comment and Memo values are attached one at a time
												// through setValue. Field values are instead
												// gathered in valueList and set in a single call
												// below.
												for ( int k=0; k<nodelistProperties.getLength(); k++)
												{
													nodeProperties = nodelistProperties.item( k );
													if ( (nodeProperties instanceof Element) && (nodeProperties.getNodeName().equals("Value")) && nodeProperties != null )
													{
														Value val = new Value();
														nnmNodeAttrs = nodeProperties.getAttributes();
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]) != null )
														{
															val.setFormat( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]).getNodeValue() );	//Format
														}
														val.setValue( nodeProperties.getTextContent() );	//Value
														comment.setValue( val );
													}
												}
												page.setComment( comment );
											}
										}
										
										//Memo
										if ( (nodeField instanceof Element) && (nodeField.getNodeName().equals("Memo")) )
										{
											nodelistProperties = nodeField.getChildNodes();
											if ( nodelistProperties != null )
											{
												memo = new Memo();
												nnmNodeAttrs = nodeField.getAttributes();
												if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]) != null )
												{
													memo.setIssave( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[47]).getNodeValue() );	//Issave
												}
												
												for ( int k=0; k<nodelistProperties.getLength(); k++)
												{
													nodeProperties = nodelistProperties.item( k );
													if ( (nodeProperties instanceof Element) && (nodeProperties.getNodeName().equals("Value")) && nodeProperties != null )
													{
														Value val = new Value();
														nnmNodeAttrs = nodeProperties.getAttributes();
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]) != null )
														{
															val.setFormat( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]).getNodeValue() );	//Format
														}
														val.setValue( nodeProperties.getTextContent() );	//Value
														memo.setValue( val );
													}
												}
												page.setMemo( memo );
												
											}
										}
										
										//Field
										if ( (nodeField instanceof Element) && (nodeField.getNodeName().equals("Field")) )
										{
											nodelistProperties = nodeField.getChildNodes();
											
											//Properties
											if ( nodelistProperties != null )
											{
												field = new Field();
												nnmNodeAttrs = nodeField.getAttributes();
												if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]) != null )
												{
													field.setName( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[4]).getNodeValue() );			//Name
												}
												if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[5]) != null )
												{
													field.setType( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[5]).getNodeValue() );			//Type
												}
												// A fresh list for each field, so values of one
												// field never carry into the next. It is set on the
												// field even when empty.
												valueList = new ArrayList<Value>();
												
												//Properties
												for ( int k=0; k<nodelistProperties.getLength(); k++)
												{
													nodeProperties = nodelistProperties.item( k );
													if ( (nodeProperties instanceof Element) && (nodeProperties.getNodeName().equals("Properties")) )
													{
														nodelistGeneral = nodeProperties.getChildNodes();

														//General,Option
														if ( nodelistGeneral != null )
														{
															Properties pro = new Properties();
															
															for ( int l=0; l<nodelistGeneral.getLength(); l++ )
															{
																nodeGeneral = nodelistGeneral.item( l );
																
																// General children are matched by name, as in
																// getDpjc1ToBean; the only difference is how Shape
																// is read.
																if ((nodeGeneral instanceof Element) && (nodeGeneral.getNodeName().equals("General")) && nodeGeneral != null )
																{
																	General gen = new General();
																	nnmNodeAttrs = nodeGeneral.getAttributes();
																	
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[6]) != null )
																	{
																		gen.setDescription( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[6]).getNodeValue() );			//Description
																	}
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[7]) != null )
																	{
																		gen.setDirection( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[7]).getNodeValue() );			//Direction
																	}
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[8]) != null )
																	{
																		gen.setVisible( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[8]).getNodeValue() );			//Visible
																	}
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[9]) != null )
																	{
																		gen.setPrint( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[9]).getNodeValue() );			//Print
																	}
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[10]) != null )
																	{
																		gen.setReadonly( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[10]).getNodeValue() );		//Readonly
																	}
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]) != null )
																	{
																		gen.setTag( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[28]).getNodeValue() );			//Tag
																	}
																	if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[29]) != null )
																	{
																		gen.setOrder( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[29]).getNodeValue() );			//Order
																	}
																	
																	NodeList attributeList = nodeGeneral.getChildNodes();
																	
																	for (int m=0; m<attributeList.getLength(); m++)
																	{
																		Node nodeAttribute = attributeList.item( m );

																		if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Attribute")) && nodeAttribute != null )
																		{
																			Attribute att = new Attribute();
																			nnmNodeAttrs = nodeAttribute.getAttributes();
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[12]) != null )
																			{
																				att.setLinestyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[12]).getNodeValue() );		//Linestyle
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[13]) != null )
																			{
																				att.setLinethickness( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[13]).getNodeValue() );		//Linethickness
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[14]) != null )
																			{
																				att.setBordercolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[14]).getNodeValue() );		//Bordercolor
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[15]) != null )
																			{
																				att.setFillcolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[15]).getNodeValue() );		//Fillcolor
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[16]) != null )
																			{
																				att.setFontfamily( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[16]).getNodeValue() );		//Fontfamily
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[17]) != null )
																			{
																				att.setFontstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[17]).getNodeValue() );		//Fontstyle
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[18]) != null )
																			{
																				att.setFontsize( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[18]).getNodeValue() );		//Fontsize
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[19]) != null )
																			{
																				att.setFontcolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[19]).getNodeValue() );		//Fontcolor
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[20]) != null )
																			{
																				att.setEssentialcolor( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[20]).getNodeValue() );	//Essentialcolor
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[38]) != null )
																			{
																				att.setMultiline( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[38]).getNodeValue() );		//Multiline
																			}
																			gen.setAttribute( att );
																		}
																		
																		if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Shape")) && nodeAttribute != null )
																		{
																			Shape sha = new Shape();
																			nnmNodeAttrs = nodeAttribute.getAttributes();
																			// Shape is read here from the absolute X, Y, Width
																			// and Height attributes (21 to 24), the same ones
																			// createBeanToDoc and createDpjc1ToBean write.
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[21]) != null )
																			{
																				sha.setX( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[21]).getNodeValue() );				//X
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[22]) != null )
																			{
																				sha.setY( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[22]).getNodeValue() );				//Y
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[23]) != null )
																			{
																				sha.setWidth( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[23]).getNodeValue() );			//Width
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[24]) != null )
																			{
																				sha.setHeight( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[24]).getNodeValue() );			//Height
																			}
																			gen.setShape( sha );
																		}
																		
																		if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Essential")) && nodeAttribute != null )
																		{
																			Essential ess = new Essential();
																			nnmNodeAttrs = nodeAttribute.getAttributes();
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[30]) != null )
																			{
																				ess.setUse( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[30]).getNodeValue() );			//Use
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[31]) != null )
																			{
																				ess.setWarningtext( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[31]).getNodeValue() );	//Warningtext
																			}
																			gen.setEssential( ess );
																		}
																		
																		if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Dependency")) && nodeAttribute != null )
																		{
																			Dependency depend = new Dependency();
																			nnmNodeAttrs = nodeAttribute.getAttributes();
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[33]) != null )
																			{
																				depend.setParents( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[33]).getNodeValue() );	//Parents
																			}
																			if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[34]) != null )
																			{
																				depend.setFunc( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[34]).getNodeValue() );	//Func
																			}
																			gen.setDependency( depend );
																		}
																		if ( (nodeAttribute instanceof Element) && (nodeAttribute.getNodeName().equals("Permission")) && nodeAttribute != null )
																		{
																			Permission permission = new Permission();
																			if ( nodeAttribute.getAttributes().getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[58]) != null )
																			{
																				permission.setLevel( nodeAttribute.getAttributes().getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[58]).getNodeValue() );	//Level
																			}
																			gen.setPermissionList( permission );
																		}
																	}
																	pro.setGeneral( gen );
																}

																if ( (nodeGeneral instanceof Element) && (nodeGeneral.getNodeName().equals("Option")) )
																{
																	nodelistSubValue = nodeGeneral.getChildNodes();//SubValue

																	if ( nodeGeneral != null )
																	{
																		Option opt = new Option();
																		nnmNodeAttrs = nodeGeneral.getAttributes();
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[25]) != null )
																		{
																			opt.setButtonstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[25]).getNodeValue() );			//Buttonstyle
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[26]) != null )
																		{
																			opt.setAlign( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[26]).getNodeValue() );			//Align
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[27]) != null )
																		{
																			opt.setGroup( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[27]).getNodeValue() );				//Group
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[32]) != null )
																		{
																			opt.setKeypadstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[32]).getNodeValue() );		//Keypadstyle
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[39]) != null )
																		{
																			opt.setMaskuse( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[39]).getNodeValue() );			//Maskuse
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[40]) != null )
																		{
																			opt.setMaskshape( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[40]).getNodeValue() );		//Maskshape
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[41]) != null )
																		{
																			opt.setIspopup( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[41]).getNodeValue() );			//Ispopup
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[42]) != null )
																		{
																			opt.setTextclearmode( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[42]).getNodeValue() );//Textclearmode
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[48]) != null )
																		{
																			opt.setIsclick( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[48]).getNodeValue() );			//Isclick
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[49]) != null )
																		{
																			opt.setIsbackgroundtext( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[49]).getNodeValue() );//Isbackgroundtext
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[50]) != null )
																		{
																			opt.setFocusborderrate( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[50]).getNodeValue() );//Focusborderrate
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[51]) != null )
																		{
																			opt.setFormattype( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[51]).getNodeValue() );		//Formattype
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[52]) != null )
																		{
																			opt.setFormatformula( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[52]).getNodeValue() );//Formatformula
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[53]) != null )
																		{
																			opt.setItemheight( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[53]).getNodeValue() );		//Itemheight
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[54]) != null )
																		{
																			opt.setDropdownstyle( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[54]).getNodeValue() );	//Dropdownstyle
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[55]) != null )
																		{
																			opt.setItem( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[55]).getNodeValue() );		//Item
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[56]) != null )
																		{
																			opt.setItemvalue( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[56]).getNodeValue() );	//Itemvalue
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[57]) != null )
																		{
																			opt.setText( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[57]).getNodeValue() );			//Text
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[61]) != null )
																		{
																			opt.setBackgroundtype( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[61]).getNodeValue() );	//Backgroundtype
																		}
																		// Maxlength and Authtype are also read here,
																		// matching the Option attributes that
																		// createBeanToDoc writes when they are set.
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[62]) != null )
																		{
																			opt.setMaxlength( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[62]).getNodeValue() );	//Maxlength
																		}
																		if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[63]) != null )
																		{
																			opt.setAuthtype( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[63]).getNodeValue() );		//Authtype
																		}

																		for( int n=0; n<nodelistSubValue.getLength(); n++ )
																		{
																			nodeSubValue = nodelistSubValue.item( n );
																			
																			if ( (nodeSubValue instanceof Element) && (nodeSubValue.getNodeName().equals("SubValue")) && nodeSubValue != null )
																			{
																				SubValue subval = new SubValue();
																				nnmNodeAttrs = nodeSubValue.getAttributes();
																				if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]) != null )
																				{
																					subval.setFormat( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]).getNodeValue() );	//Format
																				}
																				subval.setValue( nodeSubValue.getTextContent() );	//Value
																				opt.setSubValue( subval );
																			}
																		}
																		pro.setOption( opt );
																	}
																}
															}
															// Each Properties element becomes one Properties
															// bean on the field, holding every General and
															// Option found inside it.
															field.setProperties( pro );
														}
													}
													
													if ( (nodeProperties instanceof Element) && (nodeProperties.getNodeName().equals("Value")) && nodeProperties != null )
													{
														Value val = new Value();
														
														nnmNodeAttrs = nodeProperties.getAttributes();
														if ( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]) != null )
														{
															val.setFormat( nnmNodeAttrs.getNamedItem(EformDefine.XML_TAG_NEW_ATTRIBUTES[35]).getNodeValue() );	//Format
														}
														val.setValue( nodeProperties.getTextContent() );	//Value
														valueList.add( val );
													}
												}
												field.setValueList( valueList );
												page.setField( field );
											}
										}
									}
									document.setPage( page );
								}
							}
						}
						smarteform.setDocument( document );
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
			
			// Any failure while walking the DOM drops the partly built form, so the caller gets
			// null and the PDF step below is skipped.
			if( smarteform != null )
				smarteform = null;
		}finally
		{
			if (doc != null)
			{
				doc = null;
			}
		}
		// The PDF step runs only with a parsed form and a non-empty PDF path. It looks at the
		// first document only. There it picks fields of the type that separateType wraps as
		// TypeSignBox whose first Option has isbackgroundtext set, and replaces that Option's
		// first SubValue with text or an image taken from the PDF page.
		if( smarteform != null )
		{
			if ( sPdf != null )
			{
				if ( sPdf.length() > 0 )
				{
					String sResult				= "";
					String sBackgroundType		= "";
					
					Option opt	= null;
					Shape	shape	= null;
					int iPageListCnt				= 0;
					int iPageNum					= 0;
					int iPageNumNow					= 0;
					
					String sImageData				= null;
					
					try
					{
						iPageListCnt = smarteform.getDocument(0).getPageListCnt();
						
						for (int i = 0; i < iPageListCnt ; i++)
						{
							page = smarteform.getDocument(0).getPage(i);
							iPageNum = page.getNo();
							
							for (int j = 0; j < page.getFieldListCnt() ; j++)
							{
								field = page.getField(j);

								// Each matching field needs Properties(0) with Option(0); when a
								// background is used, it also needs General(0) with Shape(0) and
								// SubValue(0). A gap throws, and the catch below stops all
								// remaining fields while keeping the changes already made.
								if (field.getType().equals(EformDefine.XML_TAG_TYPE_LIST[3]))
								{
									opt = field.getProperties(0).getOption(0);
									if( opt != null )
									{
										if( EformUtil.convertValueToBoolean( opt.getIsbackgroundtext() ) )
										{
											sBackgroundType = opt.getBackgroundtype();
											shape = field.getProperties(0).getGeneral(0).getShape(0);
											
											// Background type 0 takes the PDF text inside the
											// shape. If none is found, it keeps the existing
											// SubValue text. The format is cleared either way.
											if( sBackgroundType.equals( EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[0] ) )
											{
												sResult = insertXMLSubValueWithText( shape, sPdf, iPageNum, opt.getSubValue(0).getValue() );
												opt.getSubValue(0).setFormat( "" );
												opt.getSubValue(0).setValue( sResult );
											}
											else if( sBackgroundType.equals( EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[1] ) )
											{
												// The rendered page image is kept in sImageData and
												// reused while consecutive sign fields sit on the
												// same page. iPageNumNow starts at 0, so the first
												// page with any other number always renders. getData
												// receives the zero-based index iPageNum - 1 and the
												// configured image resolution converted to an int.
												if ( iPageNum != iPageNumNow )
												{
													sImageData = EformUtil.getData( JC1FileUtil.getFileNameWithoutExtension(sPdf)
																					, sPdf
																					, iPageNum-1
																					, EformUtil.convertFromFloatToInt( EformPropertyList.imageresolution ) );
													// A null render is only logged. The crop below still
													// runs with that null data.
													if ( sImageData == null )
													{
														logger.error("# No data from JNI!!!");
													}
													iPageNumNow = iPageNum;
												}
												
												sResult = insertXMLSubValueWithImage( sImageData, shape );
												// The SubValue becomes base64 image data with format
												// image/png;base64. It is an empty string when the
												// shape is null or the crop returns nothing.
												opt.getSubValue(0).setFormat( "image/png;base64" );
												opt.getSubValue(0).setValue( sResult );
											}
											else if( sBackgroundType.equals( EformDefine.XML_TAG_OPTION_BACKGROUNDTYPE_LIST[2] ) )
											{
												// Type 2 tries text first and keeps it when
												// non-blank. A blank result, meaning neither PDF
												// text nor existing text, falls back to the same
												// cached page-image crop used by type 1.
												sResult = insertXMLSubValueWithText( shape, sPdf, iPageNum, opt.getSubValue(0).getValue() );
												if ( !sResult.trim().equals("") )
												{
													opt.getSubValue(0).setFormat( "" );
													opt.getSubValue(0).setValue( sResult );
												}
												else
												{
													if ( iPageNum != iPageNumNow )
													{
														sImageData = EformUtil.getData( JC1FileUtil.getFileNameWithoutExtension(sPdf)
																						, sPdf
																						, iPageNum-1
																						, EformUtil.convertFromFloatToInt( EformPropertyList.imageresolution ) );
														if ( sImageData == null )
														{
															logger.error("# No data from JNI!!!");
														}
														iPageNumNow = iPageNum;
													}
													
													sResult = insertXMLSubValueWithImage( sImageData, shape );
													opt.getSubValue(0).setFormat( "image/png;base64" );
													opt.getSubValue(0).setValue( sResult );
												}
											}
										}
									}
								}
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						logger.error( e.getMessage() );
					}
				}
			}
		}

		return smarteform;
	}
	
	/**
	 * Asks EformInfoForm for the PDF text inside the shape on the given page. The page number is
	 * passed unchanged, whereas the image path uses iPageNum - 1. When the shape is null or the
	 * lookup returns an empty string, the caller's text is returned instead: an empty lookup with
	 * text "N/A" yields "N/A".
	 */
	private String insertXMLSubValueWithText(Shape shape, String sPdf, int pagenum, String text)
	{
		String sResult	= "";
		EformInfoForm	form = null;
		
		if ( shape != null )
		{
			form = new EformInfoForm();
			sResult = form.getTextPositionPDFInfo(sPdf, shape, pagenum);
		}
			
		if ( sResult.length() == 0 )
		{
			sResult = text;
		}
		logger.info( "# Result With Text=[" + sResult + "]" );
		return sResult;
	}
	
	/**
	 * Crops the shape's box out of the rendered page image and returns the crop as base64 text.
	 * Returns an empty string when the shape is null or the crop gives no bytes.
	 */
	private String insertXMLSubValueWithImage(String imgdata, Shape shape)
	{
		String sResult = "";
		byte[] btCropByte = null;

		if( shape != null )
		{
			float fX = 0;
			float fY = 0;
			float fWidth = 0;
			float fHeight = 0;
			// Each shape value is multiplied by iGap before EformUtil.convertPixelToPoints: a
			// shape x of "30" becomes 60 before conversion. Position and size are scaled the same
			// way, so the box keeps its proportions.
			int iGap	= 2;
			
			fX			= EformUtil.convertPixelToPoints( EformUtil.convertFromStringToFloat( shape.getX() ) * iGap );
			fY			= EformUtil.convertPixelToPoints( EformUtil.convertFromStringToFloat( shape.getY() ) * iGap );
			fWidth		= EformUtil.convertPixelToPoints( EformUtil.convertFromStringToFloat( shape.getWidth() ) * iGap );
			fHeight		= EformUtil.convertPixelToPoints( EformUtil.convertFromStringToFloat( shape.getHeight()) * iGap );

			EformImage image = new EformImage();
			// The same image extension entry is passed as both the input and the output format;
			// the rendered data and the cut box go to EformImage, which does the cropping.
			btCropByte = image.cropPdfGetByte(imgdata
												, EformDefine.EFORM_IMAGE_EXTENSIONS[2]
												, 24
												, EformDefine.EFORM_IMAGE_EXTENSIONS[2]
												, fX, fY, fWidth, fHeight
												, 144 );
			if ( btCropByte != null)
			{
				sResult = Base64.encode(btCropByte);
				sResult = JC1StringUtil.getRemoveCarriageReturn( sResult );
			}
		}

		return sResult;
	}
	
	/**
	 * Reads the file as UTF-8, line by line, and rejoins the lines with a newline. CR characters
	 * of CRLF endings are dropped and a final newline is always added. A null or empty path
	 * returns null, and so does a read error, because result is assigned only after the loop
	 * finishes.
	 */
	public String readXMLFileToString(String xmlPath)
	{
		StringBuilder inputXml			= new StringBuilder();
		BufferedReader bufferReader	= null;
		Reader reader				= null;
		String buffer				= null;
		String result				= null;

		if (xmlPath == null || xmlPath.length() == 0)
		{
			return null;
		}
		else
		{
			try
			{
				reader = new InputStreamReader( new FileInputStream(xmlPath), "UTF-8");
				bufferReader = new BufferedReader(reader);			
				while ((buffer = bufferReader.readLine()) != null)
				{
					inputXml.append(buffer).append("\n");
				}
				
				result = inputXml.toString();
				
				// The escape is all or nothing: "A & B" becomes "A &amp; B", but a file that
				// already contains "&amp;" anywhere is returned unchanged, whatever else it holds.
				if(result.indexOf("&amp;")  < 0){
					//이스케이프되지 않은 & 가 있으면 XML 파싱 오류가 발생하므로 &amp; 로 변환한다.
					result =result.replaceAll("&", "&amp;");				
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
				logger.error( e.getMessage() );
			} finally
			{
				try
				{
					if (bufferReader != null)
					{
						bufferReader.close();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					logger.error( e.getMessage() );
				}
				try
				{
					if (reader != null)
					{
						reader.close();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					logger.error( e.getMessage() );
				}
			}
		}
		return result;
	}
	
	/**
	 * Document객체를 생성한다.
	 * 
	 * @return Document 생성된 Document 객체
	 */
	public Document getDocument()
	{
		Document docResult									= null;
		DocumentBuilderFactory documentbuilderfactory	= null;
		DocumentBuilder documentbuilder				= null;

		try
		{
			// A new factory and builder on every call. Any failure is logged and null is returned;
			// the writer methods then fail on their first createElement and return null
			// themselves.
			documentbuilderfactory = DocumentBuilderFactory.newInstance();
			documentbuilder = documentbuilderfactory.newDocumentBuilder();

			docResult = documentbuilder.newDocument();

		}
		catch (ParserConfigurationException pce)
		{
			pce.printStackTrace();
			logger.error( pce.getMessage() );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
		}
		finally
		{
			if( documentbuilder != null )
				documentbuilder = null;
			if( documentbuilderfactory != null )
				documentbuilderfactory = null;
		}
		return docResult;
	}

	/**
	 * XML형식의 문자열을 파라미터로 받아 Document 객체로 변환하여 반환한다.
	 * 
	 * @param String StrXml XML형식의 문자열
	 * @return Document 문자열을 파싱한 Document 객체
	 */
	public Document getDocument(String StrXml) throws Exception
	{
		Document docResult									= null;
		DocumentBuilderFactory documentbuilderfactory	= null;
		DocumentBuilder documentbuilder				= null;
		try
		{
			documentbuilderfactory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are not loaded, the same settings the
			// constructor applies to the SAX factory.
			documentbuilderfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentbuilderfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentbuilder = documentbuilderfactory.newDocumentBuilder();
			// The text reaches the parser as UTF-8 bytes. An XML prolog that declares a different
			// encoding would make the parser decode these bytes with that encoding instead.
			docResult = documentbuilder.parse(new ByteArrayInputStream(StrXml.getBytes("UTF-8")));
		}
		catch (ParserConfigurationException pce)
		{
			pce.printStackTrace();
			logger.error( pce.getMessage() );
			// Every failure, including a plain parse error, is logged and rethrown wrapped in a
			// new Exception, so callers see the original only as its cause.
			throw new Exception( pce );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error( e.getMessage() );
			throw new Exception( e );
		}
		finally
		{
			if( documentbuilder != null )
				documentbuilder = null;
			if( documentbuilderfactory != null )
				documentbuilderfactory = null;
		}
		return docResult;
	}

	public ArrayList<ItemInfo> getTagCheckboxList()
	{
		return tagCheckboxList;
	}

	/**
	 * The setters replace the list reference itself, so later separateType calls append into the
	 * list the caller passed in.
	 */
	public void setTagCheckboxList(ArrayList<ItemInfo> tagCheckboxList)
	{
		this.tagCheckboxList = tagCheckboxList;
	}

	public int getTagCheckboxListCnt()
	{
		return tagCheckboxList.size();
	}

	public ArrayList<ItemInfo> getTagRadioList()
	{
		return tagRadioList;
	}

	public void setTagRadioList(ArrayList<ItemInfo> tagRadioList)
	{
		this.tagRadioList = tagRadioList;
	}

	public int getTagRadioListCnt()
	{
		return tagRadioList.size();
	}

	public ArrayList<ItemInfo> getTagTextList()
	{
		return tagTextList;
	}

	public void setTagTextList(ArrayList<ItemInfo> tagTextList)
	{
		this.tagTextList = tagTextList;
	}

	public int getTagTextListCnt()
	{
		return tagTextList.size();
	}
	
	/**
	 * Serialises the whole tree with indentation and without an XML declaration. Transformer
	 * errors propagate to the caller instead of being logged.
	 */
	public String convertDOMToString(Document doc) throws Exception{
		TransformerFactory transfac = TransformerFactory.newInstance();      //팩토리 얻기
		Transformer trans = transfac.newTransformer();    //Transformer 얻기      
		trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");      //설정하기  
		trans.setOutputProperty(OutputKeys.INDENT, "yes");      //설정하기
        
		//DOM Source 구성
		StringWriter sw = new StringWriter();
		StreamResult result = new StreamResult(sw);
		DOMSource source = new DOMSource(doc);      
		
		//변환
		trans.transform(source, result);      
		return sw.toString();
	}
	
	/**
	 * Writes the same output as convertDOMToString to the absolute form of path. Success is
	 * reported by checking afterwards that a file exists there, and transformer errors are thrown
	 * rather than returned as false.
	 */
	public boolean convertDOMToFile(Document doc, String path) throws Exception{
		boolean bResult = false;
		
		TransformerFactory transfac = TransformerFactory.newInstance();      //팩토리 얻기
		Transformer trans = transfac.newTransformer();    //Transformer 얻기      
		trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");      //설정하기  
		trans.setOutputProperty(OutputKeys.INDENT, "yes");      //설정하기
        
		//DOM Source 구성
		DOMSource source = new DOMSource(doc);      
		StreamResult result = new StreamResult(new File(path).getAbsolutePath());
		
		//변환
		trans.transform(source, result);      

		if( JC1FileUtil.isFileExist( path ) ){
			bResult = true;
		}
		else{
			bResult = false;
		}
		return bResult;
	}

	public ArrayList<Comment> getTypeCommentList()
	{
		return typeCommentList;
	}

	public void setTypeCommentList(ArrayList<Comment> typeCommentList)
	{
		this.typeCommentList = typeCommentList;
	}

	public int getTypeCommentListCnt()
	{
		return typeCommentList.size();
	}

	/**
	 * Returns the live list, not a copy, so the caller sees later additions and clearType.
	 */
	public ArrayList<Field> getTypeBoxList()
	{
		return typeBoxList;
	}

	/**
	 * separateType(Page) appends wrappers into whatever list is stored here, including one passed
	 * in by a caller.
	 */
	public void setTypeBoxList(ArrayList<Field> typeBoxList)
	{
		this.typeBoxList = typeBoxList;
	}

	public int getTypeBoxListCnt()
	{
		return typeBoxList.size();
	}
	
	public ArrayList<Memo> getTypeMemoList()
	{
		return typeMemoList;
	}

	public void setTypeMemoList(ArrayList<Memo> typeMemoList)
	{
		this.typeMemoList = typeMemoList;
	}

	public int getTypeMemoListCnt()
	{
		return typeMemoList.size();
	}
	
	/**
	 * Empties the box, comment and memo lists in place. That also empties any list a caller
	 * obtained from the getters or passed in through the setters. The three tag lists are not
	 * cleared.
	 */
	public void clearType()
	{
		typeBoxList.clear();
		typeCommentList.clear();
		typeMemoList.clear();
	}
}
