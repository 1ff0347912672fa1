/* Stand-in for the maker's native PDF renderer library (JNI back end of
 * kr.co.quamelia.eform.pdf.jni.JNISmartEForm), written for this project over
 * poppler's C++ API; not the original. Built as libSmartEForm.so. */
#include <jni.h>
#include <cstdio>
#include <cstdint>
#include <cstdlib>
#include <string>
#include <unistd.h>
#include <poppler-document.h>
#include <poppler-page.h>
#include <poppler-image.h>
#include <poppler-page-renderer.h>

#define FILE_INFO  "kr/co/quamelia/eform/pdf/jni/entity/JPdfFileInfo"
#define IMAGE_INFO "kr/co/quamelia/eform/pdf/jni/entity/JPdfPageImageInfo"
#define DEFAULT_DPI 96.0f

static std::string toString(JNIEnv *env, jstring js)
{
	if (js == NULL) return std::string();
	const char *s = env->GetStringUTFChars(js, NULL);
	std::string r(s);
	env->ReleaseStringUTFChars(js, s);
	return r;
}

static std::string base64(const std::string &in)
{
	static const char *tbl = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	std::string out;
	size_t i = 0;
	for (; i + 2 < in.size(); i += 3) {
		unsigned int n = ((unsigned char)in[i] << 16) | ((unsigned char)in[i + 1] << 8) | (unsigned char)in[i + 2];
		out += tbl[(n >> 18) & 63]; out += tbl[(n >> 12) & 63]; out += tbl[(n >> 6) & 63]; out += tbl[n & 63];
	}
	if (i + 1 == in.size()) {
		unsigned int n = (unsigned char)in[i] << 16;
		out += tbl[(n >> 18) & 63]; out += tbl[(n >> 12) & 63]; out += "==";
	} else if (i + 2 == in.size()) {
		unsigned int n = ((unsigned char)in[i] << 16) | ((unsigned char)in[i + 1] << 8);
		out += tbl[(n >> 18) & 63]; out += tbl[(n >> 12) & 63]; out += tbl[(n >> 6) & 63]; out += '=';
	}
	return out;
}

/* poppler::image saves only to a file: write the PNG to a temporary file and read it back. */
static std::string toPng(const poppler::image &img, int dpi)
{
	std::string data;
	char path[] = "/tmp/smarteformXXXXXX";
	int fd = mkstemp(path);
	if (fd < 0) return data;
	close(fd);
	if (img.save(path, "png", dpi)) {
		FILE *f = fopen(path, "rb");
		if (f != NULL) {
			char buf[65536];
			size_t n;
			while ((n = fread(buf, 1, sizeof(buf), f)) > 0) data.append(buf, n);
			fclose(f);
		}
	}
	unlink(path);
	return data;
}

static int rotationOf(poppler::page *p)
{
	switch (p->orientation()) {
	case poppler::page::landscape:   return 90;
	case poppler::page::upside_down: return 180;
	case poppler::page::seascape:    return 270;
	default:                         return 0;
	}
}

extern "C" JNIEXPORT jobject JNICALL
Java_kr_co_quamelia_eform_pdf_jni_JNISmartEForm_J_1LoadFile(JNIEnv *env, jobject, jstring filePath, jstring password)
{
	jclass cls = env->FindClass(FILE_INFO);
	jobject info = env->NewObject(cls, env->GetMethodID(cls, "<init>", "()V"));
	env->SetObjectField(info, env->GetFieldID(cls, "szFilename", "Ljava/lang/String;"), filePath);
	env->SetFloatField(info, env->GetFieldID(cls, "fResolution", "F"), DEFAULT_DPI);

	std::string pw = toString(env, password);
	poppler::document *doc = poppler::document::load_from_file(toString(env, filePath), pw, pw);
	if (doc == NULL) return info;
	if (doc->is_locked()) {
		delete doc;
		return info;
	}
	int rotate = 0;
	if (doc->pages() > 0) {
		poppler::page *p = doc->create_page(0);
		if (p != NULL) {
			rotate = rotationOf(p);
			delete p;
		}
	}
	env->SetLongField(info, env->GetFieldID(cls, "pContext", "J"), (jlong)(intptr_t)doc);
	env->SetLongField(info, env->GetFieldID(cls, "pDocument", "J"), (jlong)(intptr_t)doc);
	env->SetIntField(info, env->GetFieldID(cls, "nPageCount", "I"), doc->pages());
	env->SetIntField(info, env->GetFieldID(cls, "nRotate", "I"), rotate);
	return info;
}

extern "C" JNIEXPORT void JNICALL
Java_kr_co_quamelia_eform_pdf_jni_JNISmartEForm_J_1ReleaseFile(JNIEnv *env, jobject, jobject info)
{
	if (info == NULL) return;
	jclass cls = env->GetObjectClass(info);
	jfieldID fDoc = env->GetFieldID(cls, "pDocument", "J");
	poppler::document *doc = (poppler::document *)(intptr_t)env->GetLongField(info, fDoc);
	delete doc;
	env->SetLongField(info, fDoc, 0);
	env->SetLongField(info, env->GetFieldID(cls, "pContext", "J"), 0);
	env->SetIntField(info, env->GetFieldID(cls, "nPageCount", "I"), 0);
}

extern "C" JNIEXPORT jobject JNICALL
Java_kr_co_quamelia_eform_pdf_jni_JNISmartEForm_J_1PageImage(JNIEnv *env, jobject, jobject info, jint pageNum)
{
	jclass cls = env->FindClass(IMAGE_INFO);
	jobject result = env->NewObject(cls, env->GetMethodID(cls, "<init>", "()V"));
	std::string text;
	int width = 0, height = 0;

	jclass fcls = env->GetObjectClass(info);
	poppler::document *doc = (poppler::document *)(intptr_t)env->GetLongField(info, env->GetFieldID(fcls, "pDocument", "J"));
	float dpi = env->GetFloatField(info, env->GetFieldID(fcls, "fResolution", "F"));
	if (dpi <= 0) dpi = DEFAULT_DPI;

	if (doc != NULL && pageNum >= 0 && pageNum < doc->pages()) {
		poppler::page *p = doc->create_page(pageNum);
		if (p != NULL) {
			poppler::page_renderer renderer;
			renderer.set_render_hint(poppler::page_renderer::antialiasing);
			renderer.set_render_hint(poppler::page_renderer::text_antialiasing);
			renderer.set_image_format(poppler::image::format_rgb24);
			poppler::image img = renderer.render_page(p, dpi, dpi);
			if (img.is_valid()) {
				width = img.width();
				height = img.height();
				text = base64(toPng(img, (int)dpi));
			}
			delete p;
		}
	}

	jbyteArray bytes = env->NewByteArray((jsize)text.size());
	env->SetByteArrayRegion(bytes, 0, (jsize)text.size(), (const jbyte *)text.data());
	env->SetObjectField(result, env->GetFieldID(cls, "Image", "[B"), bytes);
	env->SetIntField(result, env->GetFieldID(cls, "nWidth", "I"), width);
	env->SetIntField(result, env->GetFieldID(cls, "nHeight", "I"), height);
	env->SetIntField(result, env->GetFieldID(cls, "nCount", "I"), (jint)text.size());
	return result;
}
