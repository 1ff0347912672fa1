/*
 * Holds the user-facing texts as public, non-final instance strings, so code holding an instance
 * can change any of them. The caller replaces @1 itself, and the texts ending in " : " expect a
 * detail appended after them.
 */
package kr.co.quamelia.eform.pdf.common.msg;

/**
 * 화면/API에서 사용하는 메세지 문구 (@1 은 호출하는 쪽에서 치환한다).
 */
public class eFormLangMessage {
	public String MSG_ID_DOES_NOT_EXIST = "ID [@1] does not exist.";
	public String MSG_WRONG_PASSWD = "Wrong password.";
	public String MSG_INVALID_DATE = "Invalid date.";
	public String MSG_INDEX_CREATE_SUCCESS = "Index created.";
	public String MSG_INDEX_CREATE_FAIL = "Index creation failed.";
	public String MSG_INIT_USER_CREATE_SUCCESS = "Initial user created.";
	public String MSG_INIT_USER_CREATE_FAIL = "Initial user creation failed.";
	public String MSG_MERGE_PDF_DOES_NOT_EXIST = "Merged PDF does not exist : ";
	public String MSG_MERGE_PDF_SAVE_FAIL = "Merged PDF could not be saved : ";
	/**
	 * HybridSVAPITest expects this exact text when a goods has documents, but only checks that the
	 * form-deletion message starts with the next text.
	 */
	public String MSG_GOODS_USED_CAN_NOT_DELETE = "The goods is in use and can not be deleted.";
	public String MSG_GOODS_CAN_NOT_DELETE = "The form is used by a goods and can not be deleted.";
	public String MSG_GOODS_PRE_DELETE = "Delete it from the goods first.";
}
