/*
 * Turns the field, comment and memo beans of a PDF form page into JavaScript call strings for a
 * browser page that overlays the PDF. makeReadyScript reads one field's stored values and decides
 * its read-only keyword through multiLevel and fieldReadonlyCheck. It decides the field's
 * visibility through getFieldVisibility, then appends a Registry* call for the field's type to the
 * shared StringBuilder dom. SignBox fields also push their native sign string into the shared
 * backgrounds list. getComment_Memo later folds that list into one array string with drawBGSign
 * and hands it to MakeSignBoxUtil, so it sees only the SignBox fields registered before it is
 * called. adjustShapeCheck, fillcolor and essentialcolor are helpers that fit a rectangle to a
 * square and pick colors with defaults.
 */
package kr.co.quamelia.eform.pdf.jni;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Memo;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.Shape;

public class MakeUtil {

	/**
	 * Appends one statement group to dom, chosen by field.getType(); any type not matched below,
	 * and any TextBox whose visibility resolved to hidden, appends nothing. Every argument is
	 * written between single quotes exactly as the bean returns it.
	 */
	public static void makeReadyScript(Page page, boolean preview, ArrayList<Integer> grid, HashMap<Integer, Integer> grid_map, String signId,
			String level, Field field, Shape shape, Attribute attr, Option option, Essential essential, Dependency dependency, Permission permissionLevel,
			StringBuilder dom, ArrayList<String> backgrounds, String pdfWidth, String pdfHeight, boolean signFlag)
	{
		String value			= ""; // value
		String valueFormat		= ""; // image format
		String valueSvr         = "";
		String valueSvrFormat   = "";
		String valueNative		= ""; // registered setting
		String valueCode		= "";
		String readonly			= ""; // readonly setting
		String description		= ""; // description setting

		// Both colors are worked out once here and reused by every branch that passes them.
		String attrfillcolor      = fillcolor(attr);		// fill color setting
		String attressentialcolor = essentialcolor(attr);	// essential color setting

		String tag 			= field.getProperties(0).getGeneral(0).getTag();
		String name			= field.getName();				// name
		String group		= option.getGroup();			// group
		String required		= essential.getUse();			// required
		String message		= essential.getWarningtext();	// message
		String visibility	= field.getProperties(0).getGeneral(0).getVisible();

		description		= field.getProperties(0).getGeneral(0).getDescription();  // description

		// Preview forces "TRUE", which multiLevel always turns into the type's keyword from
		// fieldReadonlyCheck, so every field in a preview is locked.
		if (preview) readonly = "TRUE"; // read only in preview
		else readonly = field.getProperties(0).getGeneral(0).getReadonly(); // read only

		// readonly settings
		readonly = multiLevel(level, permissionLevel, readonly, field);

		// Only the exact string 사용 marks the field as required, since toUpperCase leaves it
		// unchanged; any other value clears required to "".
		if(required.length() > 0 && required.toUpperCase().equals("사용")) required = "required"; // required setting
		else required = "";

		// Entries with a null value or format are skipped. When two entries share a format, the
		// later one overwrites the earlier one.
		for(int j =0; j < field.getValueListCnt(); j++) {
			if(field.getValue(j) != null && field.getValue(j).getFormat() != null) {
				if(field.getValue(j).getFormat().equals("client_png_base64")) {
					value = field.getValue(j).getValue();
					valueFormat = field.getValue(j).getFormat();
					// The stored format name is replaced by a MIME-style prefix; the SignBox
					// branch later joins it to value with a comma.
					valueFormat = "image/png;base64";
				}
				else if(field.getValue(j).getFormat().equals("image/svg;base64")) {
					valueSvr = field.getValue(j).getValue(); // server SVG string setting
					valueSvrFormat = field.getValue(j).getFormat(); // server SVG image format setting
				}
				else if(field.getValue(j).getFormat().equals("client_native")) {
					valueNative = field.getValue(j).getValue();

					Shape sh = field.getProperties(0).getGeneral(0).getShape(0);
					if(signFlag == true) {
						// With signFlag set, the native sign string is rebuilt through the JNI
						// call. This uses the dependent X and Y of the general shape, not the
						// shape parameter, parsed as float and truncated, so "12.7" gives 12.
						String tmpstr = JNISmartEFormAPI.getOrgSignStr(valueNative, (int) Float.parseFloat(sh.getXDependent()), (int) Float.parseFloat(sh.getYDependent())); // registered setting 2
						valueNative = tmpstr;
					}
				}
				else if(field.getValue(j).getFormat().equals("code")) {
					valueCode = field.getValue(j).getValue();
				}
				else {
					// For RadioBox and CheckBox, a value of "true" in any case becomes "checked".
					// Other values leave value as it was, which may come from an earlier entry.
					if(field.getType().equals("RadioBox") || field.getType().equals("CheckBox")) { // in case of RadioBox, CheckBox, true/false checking
						if(field.getValue(j).getValue().toUpperCase().equals("TRUE")) {
							value = "checked";
						}
					} 
					else 
					{
						value = field.getValue(j).getValue();
					}
				}
			}
		}

		// visibility check
		visibility = getFieldVisibility(field, visibility);

		// generate dom for each field
		if(field.getType().equals("RadioBox"))
		{
			// The fallback to the field name only feeds the click handler below; RegistryRadioBox
			// still receives option.getGroup() as it is.
			if(group == null || group == ""){
				group = name;
			}
			dom.append("RegistryRadioBox(")
			.append("'" + name + "',")
			.append("'" + option.getGroup() + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + required + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" + value + "',")
			.append("'" + message + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "',")
			.append("'" + readonly + "');")

			.append("$('#" + name + "_div input[id=" + name + "]').click(function() { ")
			.append("OnClickRadiobox(")
			.append("'" + name + "',")
			.append("'" + group + "'")
			.append(");});");
		}
		else if(field.getType().equals("CheckBox"))
		{
			// The CheckBox argument order differs from the RadioBox one, with value first. Its
			// click handler uses group without the name fallback.
			dom.append("RegistryCheckBox(")
			.append("'" + value + "',")
			.append("'" + name + "',")
			.append("'" + required + "',")
			.append("'" + readonly + "',")
			.append("'" + message + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "',")
			.append("'" + option.getGroup() + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "');")

			.append("$('#" + name + "_div input[id=" + name + "]').click(function() { ")
			.append("OnClickCheckbox(")
			.append("'" + name + "',")
			.append("'" + group + "',")
			.append("'" + required + "'")
			.append(");});");
		}
		else if(field.getType().equals("TextBox") && !attr.getMultiline().toUpperCase().equals("TRUE") && visibility != "hidden")
		{
			// The two TextBox branches differ only in the last argument: empty here, 'multiline'
			// in the next branch, chosen by the attribute's multiline flag in any case.
			dom.append("RegistryTextBox(")
			.append("'" + name + "',")
			.append("'" + required + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" + option.getFormattype() + "',")
			.append("'" + option.getFormatformula() + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "',")
			.append("''")
			.append(");");
		}
		else if(field.getType().equals("TextBox") && attr.getMultiline().toUpperCase().equals("TRUE") && visibility != "hidden")
		{
			dom.append("RegistryTextBox(")
			.append("'" + name + "',")
			.append("'" + required + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" + option.getFormattype() + "',")
			.append("'" + option.getFormatformula() + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "',")
			.append("'multiline'")
			.append(");");
		}
		else if(field.getType().equals("SignBox"))
		{
			// The comma is added only when a format was found, so a PNG sign becomes
			// "image/png;base64,<value>" and an absent one stays empty.
			if(valueFormat.length() > 0) valueFormat += ",";
			if(valueSvrFormat.length() > 0) valueSvrFormat += ",";

			// Every SignBox adds its native string, even an empty one; drawBGSign skips the empty
			// entries.
			backgrounds.add(valueNative);
			String backtext = "";
			String backimg = "";
			
			// A sub value with a non-empty format is taken as a background image; otherwise its
			// value is used as background text.
			if(field.getProperties(0).getOption(0).getSubValue(0) != null)
			{
				if(field.getProperties(0).getOption(0).getSubValue(0).getFormat() != null && 
						!field.getProperties(0).getOption(0).getSubValue(0).getFormat().equals(""))
					backimg = field.getProperties(0).getOption(0).getSubValue(0).getValue();
				else backtext = field.getProperties(0).getOption(0).getSubValue(0).getValue();
			}

			dom.append("RegistrySignBox(")
			.append("'" + signId + "',")
			.append("'" + pdfWidth + "',")
			.append("'" + pdfHeight + "',")
			.append("'" + shape.getXDependent().replaceAll("\\.0$", "") + "',")
			.append("'" + shape.getYDependent().replaceAll("\\.0$", "") + "',")
			.append("'" + shape.getHeightDependent().replaceAll("\\.0$", "") + "',")
			.append("'" + shape.getWidthDependent().replaceAll("\\.0$", "") + "',")
			.append("'" +	valueFormat + value + "',")
			.append("'" + valueSvrFormat + "',")
			.append("'" +	valueNative + "',")
			.append("'" +	name + "',")
			.append("'" + required + "',")
			.append("'" + message + "',")
			.append("'" + tag + "',")
			.append("'" + option.getIspopup() + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" +	visibility + "',")
			.append("'" +	description + "',")
			.append("'" + backtext + "',")	
			.append("'" + backimg + "',")
			.append("'" + option.getIsbackgroundtext() + "',")
			.append("'" + option.getBackgroundtype() + "',")
			.append("'" + field.getProperties(0).getOption(0).getFocusborderrate() + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "',")
			.append("'" + readonly + "');");

			// A SignBox locked by fieldReadonlyCheck gets "disabled", so it gets no click handler
			// that would open the signature pad.
			if(!readonly.equals("disabled"))
			{
				dom
				.append("$('#canvas" + signId + "').click(function(){")
				.append("showPadSignature('" + signId + "');")
				.append("});");
			}
		}
		else if(field.getType().equals("PictureBox"))
		{
			try {
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String uri_dec = "";
			try {
				uri_dec = URLDecoder.decode(value, "UTF-8");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// RegistryPictureBox receives this flag rather than the picture data itself.
			String PicValue = "";
			if(!(value != null && value == "")) {
				PicValue = "1";
			}

			dom.append("RegistryPictureBox(")
			.append("'" + pdfWidth + "',")
			.append("'" + pdfHeight + "',")
			.append("'" + shape.getXDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getYDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getHeightDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getWidthDependent().replaceAll("\\.0$", "") + "',")
			.append("'" + PicValue + "',")
			.append("'" + name + "',")
			.append("'" + required + "',")
			.append("'" + visibility + "',")
			.append("'" + message + "',")
			.append("'" + tag + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" + readonly + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "');");
		}
		else if(field.getType().equals("VodBox"))
		{
			// Unlike PictureBox, the VodBox value is passed through as it is.
			dom.append("RegistryVodBox(")
			.append("'" + pdfWidth + "',")
			.append("'" + pdfHeight + "',")
			.append("'" + shape.getXDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getYDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getHeightDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getWidthDependent().replaceAll("\\.0$", "") + "',")
			.append("'" + value + "',")
			.append("'" + name + "',")
			.append("'" + required + "',")
			.append("'" + visibility + "',")
			.append("'" + message + "',")
			.append("'" + tag + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" + readonly + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "');");
		}
		else if(field.getType().equals("ComboBox"))
		{
			// The select box gets valueCode, taken from the "code" format entry, as its selection,
			// not value. Font size and family come from the attribute bean.
			dom.append("RegistrySelectBox(")
			.append("'" + pdfWidth + "',")
			.append("'" + pdfHeight + "',")
			.append("'" + option.getItemheight() + "',")
			.append("'" + shape.getXDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getYDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getHeightDependent().replaceAll("\\.0$", "") +"',")
			.append("'" + shape.getWidthDependent().replaceAll("\\.0$", "") + "',")
			.append("'" + valueCode + "',")
			.append("'" + name + "',")
			.append("'" + required + "',")
			.append("'" + visibility + "',")
			.append("'" + message + "',")
			.append("'" + tag + "',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" + option.getDropdownstyle() + "',")
			.append("'" + option.getItem() + "',")
			.append("'" + option.getItemvalue() + "',")
			.append("'" + option.getText() + "',")
			.append("'" + attr.getFontsizeDependent() + "',")
			.append("'" + readonly + "',")
			.append("'" + attr.getFontfamily() + "');");
		}
		else if(field.getType().equals("TimestampBox"))
		{
			// The read-only argument is always the literal 'readonly', whatever multiLevel
			// resolved.
			dom.append("RegistryTimestampBox(")
			.append("'" + name + "',")
			.append("'" + required + "',")
			.append("'readonly',")
			.append("'" + dependency.getParents() + "',")
			.append("'" + dependency.getFunc() + "',")
			.append("'" + option.getFormatformula() + "',")
			.append("'" + attrfillcolor + "',")
			.append("'" + attressentialcolor + "');");
		}
	}

	// create and draw background sign string
	public static String drawBGSign(ArrayList<String> backgrounds)
	{
		// Each non-empty entry loses its first and last character, and the remains are joined with
		// commas inside one pair of brackets. For example "[a,b]", "" and "[c]" give "[a,b,c]". A
		// non-empty entry must be at least two characters long, or the second substring throws.
		String resultstr = "[";

		for (int i = 0; i < backgrounds.size(); i++) {
			String nativestr = backgrounds.get(i);

			if(nativestr.isEmpty()) continue;
			nativestr = nativestr.substring(1);
			nativestr = nativestr.substring(0, nativestr.length() - 1);

			// No comma is added before the first kept part or for a part that trimmed to empty, so
			// "[]" and "[x]" never leave a stray comma.
			if(!resultstr.equals("[") && !nativestr.isEmpty()) resultstr += ",";
			resultstr += nativestr; 
		}

		resultstr += ']';
		return resultstr;
	}

	/**
	 * gubun selects "com" or "memo"; any other value appends nothing. Only the page's first
	 * Comment or Memo is read.
	 */
	public static void getComment_Memo(Page page, String gubun, StringBuilder dom, String pdfWidth, String pdfHeight, ArrayList<String> backgrounds)
	{
		String valueSvrFormat		= ""; 
		String valueFormat			= ""; 
		String value				= ""; 
		String valueSvr				= ""; 
		String valueNative			= ""; 

		if(gubun.equals("com"))
		{
			Comment com = page.getComment(0);

			if(com != null)
			{
				for(int j=0; j < com.getValueListCnt(); j++)
				{
					if(com.getValue(j).getFormat().equals("client_png_base64"))
					{
						value = com.getValue(j).getValue();
						valueFormat = com.getValue(j).getFormat();
						valueFormat = "image/png;base64";
					}
					else if(com.getValue(j).getFormat().equals("image/svg;base64"))
					{
						valueSvr = com.getValue(j).getValue();
						valueSvrFormat = com.getValue(j).getFormat();
					}
					else if(com.getValue(j).getFormat().equals("client_native"))
					{
						valueNative = com.getValue(j).getValue();
						// A client_native entry overrides the SVG format name, so whichever of the
						// two comes last decides the prefix sent below.
						valueSvrFormat = "client_native";
					}
				}
			}

			// The prefix is joined to the data with a comma, giving "image/svg;base64,<svg>". With
			// only a native entry this is "client_native," followed by an empty string.
			if(valueFormat.length() > 0) valueFormat += ",";
			if(valueSvrFormat.length() > 0) valueSvrFormat += ",";

			// CommentSignbox
			dom.append(MakeSignBoxUtil.MakeNoticeSignBox(valueSvrFormat + valueSvr, valueNative, pdfWidth, pdfHeight));			

			// background sign	
			dom.append(MakeSignBoxUtil.MakeBackGroundSignBox(valueSvrFormat + valueSvr, drawBGSign(backgrounds), pdfWidth, pdfHeight, "comment"));

		}
		else if(gubun.equals("memo"))
		{
			Memo memo = page.getMemo(0);

			if(memo != null)
			{
				for(int j=0; j<memo.getValueListCnt(); j++)
				{
					if(memo.getValue(j).getFormat().equals("client_png_base64"))
					{
						value = memo.getValue(j).getValue();
						valueFormat = memo.getValue(j).getFormat();
						valueFormat = "image/png;base64";
					}
					else if(memo.getValue(j).getFormat().equals("image/svg;base64"))
					{
						valueSvr = memo.getValue(j).getValue();
						valueSvrFormat = memo.getValue(j).getFormat();
					}
					else if(memo.getValue(j).getFormat().equals("client_native"))
					{
						valueNative = memo.getValue(j).getValue();
						// Same format handling as the comment branch, including the override of
						// the SVG format name.
						valueSvrFormat = "client_native";
					}
				}
			}

			if(valueFormat.length() > 0) valueFormat += ",";
			if(valueSvrFormat.length() > 0) valueSvrFormat += ",";

			// create MemoSignbox
			dom.append(MakeSignBoxUtil.MakeMemoSignBox(valueSvrFormat + valueSvr, valueNative, pdfWidth, pdfHeight));

			// background sign	
			dom.append(MakeSignBoxUtil.MakeBackGroundSignBox(valueSvrFormat + valueSvr, drawBGSign(backgrounds), pdfWidth, pdfHeight, "memo"));	
		}
	}

	/**
	 * Only a value equal to "false" in any case hides the field. PictureBox gets "False" instead
	 * of "hidden", and types not listed, such as VodBox, keep the original string. Every other
	 * input returns "".
	 */
	public static String getFieldVisibility(Field field, String visibility)
	{
		if(visibility.length() > 0 && visibility.toUpperCase().equals("FALSE"))
		{
			if(field.getType().equals("TextBox") || field.getType().equals("SignBox") || field.getType().equals("TimestampBox"))
			{
				visibility = "hidden";
			}
			if (field.getType().equals("RadioBox") || field.getType().equals("CheckBox")) visibility = "hidden";
			if (field.getType().equals("PictureBox")) visibility = "False";
			if (field.getType().equals("ComboBox")) visibility = "hidden";
		}
		else visibility = "";

		return visibility;
	}

	/**
	 * level is either one integer or two or three comma-separated integers, and each part must
	 * parse with Integer.parseInt, so "1, 2" throws. An empty permission level counts as 0. The
	 * field locks when its readonly flag is "true" in any case, or when the first level and the
	 * permission are both non-zero and the permission matches none of the listed levels. For
	 * example, level "1,2" with permission "3" locks the field, while permission "2" or "0" leaves
	 * it open.
	 */
	public static String multiLevel(String level, Permission permissionLevel, String readonly, Field field)
	{
		String[] temp = null;	
		int nLevelO = 0;
		int nLevelT = 0;
		int nLevelTh = 0;
		int nLevel = 0;
		boolean checkFlag = false;

		if(level.contains(","))
		{
			checkFlag = true;
			temp = level.split(",");
			if(temp.length == 2)
			{
				nLevelO = Integer.parseInt(temp[0]);
				nLevelT = Integer.parseInt(temp[1]);
			}
			else if(temp.length == 3)
			{
				nLevelO = Integer.parseInt(temp[0]);
				nLevelT = Integer.parseInt(temp[1]);
				nLevelTh = Integer.parseInt(temp[2]);
			}
		}
		else
		{
			checkFlag = false;
			nLevel = Integer.parseInt(level);
		}

		int nPermiLevel = 0;
		if(permissionLevel.getLevel().isEmpty()) nPermiLevel = 0;
		else nPermiLevel = Integer.parseInt(permissionLevel.getLevel());

		if(checkFlag == true)
		{
			// A list of any other length, such as "1,2,3,4", matches neither branch and returns
			// readonly unchanged.
			if(temp.length == 2)
			{
				if((readonly.length() > 0 && readonly.toUpperCase().equals("TRUE")) || 
						((nLevelO != nPermiLevel && nLevelT != nPermiLevel) && (nLevelO != 0) && 
								(nPermiLevel != 0)))
					readonly = fieldReadonlyCheck(field);
				else readonly ="";
			}
			else if(temp.length == 3)
			{
				if((readonly.length() > 0 && readonly.toUpperCase().equals("TRUE")) || 
						((nLevelO != nPermiLevel && nLevelT != nPermiLevel && nLevelTh != nPermiLevel) && 
								(nLevelO != 0) && (nPermiLevel != 0)))
					readonly = fieldReadonlyCheck(field);
				else readonly = "";
			}
		}
		else
		{
			if((readonly.length() > 0 && readonly.toUpperCase().equals("TRUE")) || 
					((nLevel != nPermiLevel) && (nLevel != 0) && (nPermiLevel != 0)))
				readonly = fieldReadonlyCheck(field);
			else readonly = "";	
		}

		return readonly;
	}

	/**
	 * Text-like types get the "readonly" keyword, while choice, sign, picture and combo types get
	 * "disabled". Any other type, such as VodBox, gets "", so it stays editable.
	 */
	public static String fieldReadonlyCheck(Field field)
	{
		String readonly = "";
		if (field.getType().equals("TextBox") || field.getType().equals("TimestampBox")) readonly = "readonly";
		if (field.getType().equals("RadioBox") || field.getType().equals("CheckBox") || field.getType().equals("SignBox") ||
				field.getType().equals("PictureBox") || field.getType().equals("ComboBox")) readonly = "disabled";

		return readonly;
	}

	/**
	 * Builds a new Shape holding the largest centered square inside the raw x, y, height and
	 * width. The longer side shrinks to the shorter one and moves by half the difference: x=10,
	 * y=20, h=100, w=60 gives h=60 and y=40.0. Values are written as float strings like "60.0".
	 */
	public static Shape adjustShapeCheck(Shape shape)
	{
        float x = 0, y = 0, height = 0, width = 0;

        String strX = shape.getX();
        String strY = shape.getY();
        String strHeight = shape.getHeight();
        String strWidth = shape.getWidth();

        Shape vo = new Shape();

        try
        {
            // A parse failure stops at that field, so it and the ones after it stay 0; a bad
            // height leaves both height and width at 0, and no change is made.
            if(!strX.isEmpty()) x = Float.parseFloat(strX);
            if(!strY.isEmpty()) y = Float.parseFloat(strY);
            if(!strHeight.isEmpty()) height = Float.parseFloat(strHeight);
            if(!strWidth.isEmpty()) width = Float.parseFloat(strWidth);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        vo.setX(x + "");
        vo.setY(y + "");
        vo.setHeight(height + "");
        vo.setWidth(width + "");

        if (height > width) {
            vo.setHeight(width + "");
            vo.setY(y + (height - width)/2 + "");
        } else if(height < width) {
            vo.setWidth(height + "");
            vo.setX(x + (width - height)/2 + "");
        }

        return vo;
	}

	// Insert hash code for fillcolor
	public static String fillcolor(Attribute attr) {

			String attrfillcolor = ""; // fill color setting
			// Only colors longer than five characters are kept, cut to six, so "ff0000ff" becomes
			// "ff0000". The default here carries a leading '#', unlike essentialcolor's default.
			if(attr.getFillcolor().length() > 5) attrfillcolor = attr.getFillcolor().substring(0, 6);
			else attrfillcolor = "#ffdc6c"; // default setting

		return attrfillcolor;
	}

	// Insert essential color hash code
	public static String essentialcolor(Attribute attr) {

		String attressentialcolor = ""; // essential color setting
		// Same six-character cut as fillcolor; shorter or empty values fall back to the default.
		if(attr.getEssentialcolor().length() > 5) attressentialcolor = attr.getEssentialcolor().substring(0,6);
		else attressentialcolor = "ffb4b4"; // default setting

		return attressentialcolor;
	}
}
