/*
 * Binds three native methods that load a file from a path and password, give one page's image
 * info, and release the loaded info; the class initialiser loads the native library first.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfPageImageInfo;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 * native interface
 *
 */
public class JNISmartEForm {

	static {
		System.loadLibrary(EformPropertyList.EFORM_LIB_NAME);
	}

	public native JPdfFileInfo J_LoadFile(String filePath, String password);
	public native void J_ReleaseFile(JPdfFileInfo fileInfoOfJC1);
	public native JPdfPageImageInfo J_PageImage(final JPdfFileInfo fileInfoOfJC1, final int pageNum);
}
