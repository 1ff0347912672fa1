/* Stand-in for the maker's "Calc" JNI sample library (libCalc.so) loaded by
 * kr.co.quamelia.eform.pdf.jni.JNISmartEFormTest, written for this project; not the original. */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_kr_co_quamelia_eform_pdf_jni_JNISmartEFormTest_getSum(JNIEnv *env, jobject obj, jint x, jint y)
{
	return x + y;
}

JNIEXPORT jint JNICALL
Java_kr_co_quamelia_eform_pdf_jni_JNISmartEFormTest_getMinus(JNIEnv *env, jobject obj, jint x, jint y)
{
	return x - y;
}
