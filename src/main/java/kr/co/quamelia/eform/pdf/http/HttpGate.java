/*
 * Client for an image engine reached over HTTP, plus one request to a local RFID activity
 * endpoint. The engine calls send their arguments as request headers in a POST and read results
 * from the response headers TotalCnt, Width and Height through getSendResult; only GetImageInfo
 * also reads the body, as the encoded image. The engine port is shared static state in
 * EformPropertyList.activeImageServerPort: GetPort sets it lazily to the first entry of the
 * semicolon-separated ENGINE_PORT list, and a ConnectException advances it through ChangePort so
 * the next call tries the following port. Failures are printed, and an EngineImageInfo with unset
 * fields is returned.
 */
package kr.co.quamelia.eform.pdf.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import kr.co.quamelia.eform.pdf.jni.entity.EngineImageInfo;
import kr.co.quamelia.eform.system.property.EformPropertyList;

public class HttpGate {

	public EngineImageInfo GetImageInfo(String pdfPath, String PageNo, float imageresolution) {

		HttpURLConnection httpcon = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		EngineImageInfo voResult = new EngineImageInfo();
		// A 1 MiB read buffer; the whole body is collected in baos whatever its size.
		byte[] buffer = new byte[1024 * 1024];
		int bytes_read = 0;

		try {
			// Picks the first configured port on the first call; after that the port changes only
			// through ChangePort.
			if (EformPropertyList.activeImageServerPort.isEmpty()) {
				GetPort();
			}

			String url = "http://" + EformPropertyList.ENGINE_IP + ":" + EformPropertyList.activeImageServerPort + "/GetImageString";
			URL u = new URL(url);
			httpcon = (HttpURLConnection) u.openConnection();
			httpcon.setDoInput(true);
			httpcon.setUseCaches(false);
			httpcon.setDoOutput(true);
			httpcon.setRequestMethod("POST");
			httpcon.setRequestProperty("Content-Type", "multipart/form-data;");
			httpcon.setRequestProperty("content-disposition", "form-data");
			// Arguments travel as request headers, and no body is written.
			httpcon.setRequestProperty("PdfPath", pdfPath);
			httpcon.setRequestProperty("PageNo", PageNo);
			httpcon.setRequestProperty("ImageResolution", String.valueOf(imageresolution));
			httpcon.connect();

			is = httpcon.getInputStream();
			baos = new ByteArrayOutputStream();
			while ((bytes_read = is.read(buffer)) != -1) {
				baos.write(buffer, 0, bytes_read);
			}
			// Headers are read after the body has been drained; a missing header yields "" rather
			// than null.
			String TotalCnt = this.getSendResult(httpcon, "TotalCnt");
			String Width = this.getSendResult(httpcon, "Width");
			String Height = this.getSendResult(httpcon, "Height");

			String EncodedImage = "";
			httpcon.disconnect();
			if (httpcon != null)
				httpcon.disconnect();
			if (baos != null && baos.size() > 0) {
				// Decoded with the platform default charset; an empty body leaves EncodedImage as
				// "".
				EncodedImage = baos.toString();
			}

			voResult.setTotalCnt(TotalCnt);
			voResult.setHeight(Height);
			voResult.setWidth(Width);
			voResult.setEncodedImage(EncodedImage);

		} catch (ConnectException ce) {
			// The request is not retried here: the port is advanced for the next call, and this
			// call returns voResult with nothing set.
			System.out.println("엔진연결오류 : " + EformPropertyList.activeImageServerPort);
			ChangePort();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each cleanup step has its own try, so a failure in one does not skip the others;
			// errors here are discarded.
			try {
				if (is != null)
					is.close();
			} catch (Exception ex) {
			}

			try {
				if (baos != null)
					baos.close();
			} catch (Exception ex) {
			}

			try {
				if (httpcon != null)
					httpcon.disconnect();
			} catch (Exception ex) {
			}
		}

		return voResult;
	}

	public void SetRFIDActivityInsert(String Basezone, String Basecompnum, String Rfidcode, String Url) {
		HttpURLConnection httpcon = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		EngineImageInfo voResult = new EngineImageInfo();
		byte[] buffer = new byte[1024 * 1024];
		int bytes_read = 0;

		try {
			String url = "http://localhost:18080/JRfid/ActivityInsertServlet.do";
			// String.valueOf turns a null argument into the text "null" before UTF-8 URL encoding.
			// Url goes only in the query string, while the other three are also sent as headers.
			String param = "?basezone=" + URLEncoder.encode(String.valueOf(Basezone), "UTF-8") + "&basecompnum=" + URLEncoder.encode(String.valueOf(Basecompnum), "UTF-8") + "&rfidcode=" + URLEncoder.encode(String.valueOf(Rfidcode), "UTF-8") + "&url=" + URLEncoder.encode(String.valueOf(Url), "UTF-8");

			URL u = new URL(url + param);
			httpcon = (HttpURLConnection) u.openConnection();
			httpcon.setDoInput(true);
			httpcon.setUseCaches(false);
			httpcon.setDoOutput(true);
			httpcon.setRequestMethod("POST");
			httpcon.setRequestProperty("Content-Type", "multipart/form-data;");
			httpcon.setRequestProperty("content-disposition", "form-data");
			httpcon.setRequestProperty("basezone", Basezone);
			httpcon.setRequestProperty("basecompnum", Basecompnum);
			httpcon.setRequestProperty("rfidcode", Rfidcode);

			httpcon.connect();

			// Reading a header makes the connection send the request and wait for the response.
			// Errors, including a refused connection, are only printed and leave the engine port
			// unchanged.
			String Result = this.getSendResult(httpcon, "Result");

			httpcon.disconnect();
			if (httpcon != null)
				httpcon.disconnect();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception ex) {
			}

			try {
				if (baos != null)
					baos.close();
			} catch (Exception ex) {
			}

			try {
				if (httpcon != null)
					httpcon.disconnect();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Moves activeImageServerPort to the entry after its current one and wraps from the last to
	 * the first: with "9001;9002;9003", 9003 becomes 9001. If the current port is not in the list,
	 * nothing changes. The lock is this instance, so calls through separate HttpGate objects are
	 * not serialized against each other.
	 */
	public synchronized void ChangePort() {
		String[] arrport = EformPropertyList.ENGINE_PORT.split(";");

		for (int i = 0; i < arrport.length; i++) {
			if (EformPropertyList.activeImageServerPort.equals(arrport[i])) {
				if (i == (arrport.length - 1)) { // 마지막이면 처음으로
					EformPropertyList.activeImageServerPort = arrport[0];
					break;
				} else {
					EformPropertyList.activeImageServerPort = arrport[i + 1];
					break;
				}
			}
		}
	}

	public synchronized void GetPort() {
		String[] arrport = EformPropertyList.ENGINE_PORT.split(";");

		// split always returns at least one element, so an empty ENGINE_PORT sets the port to "".
		if (arrport.length > 0) {
			EformPropertyList.activeImageServerPort = arrport[0];
		}
	}

	/**
	 * Sends the same request as GetImageInfo to /GetImageString, but reads only the page-count and
	 * size headers; the body is never consumed.
	 */
	public EngineImageInfo GetPdfInfo(String pdfPath, String PageNo, float imageresolution) {

		HttpURLConnection httpcon = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		EngineImageInfo voResult = new EngineImageInfo();

		try {
			if (EformPropertyList.activeImageServerPort.isEmpty()) {
				GetPort();
			}

			String url = "http://" + EformPropertyList.ENGINE_IP + ":" + EformPropertyList.activeImageServerPort + "/GetImageString";
			URL u = new URL(url);
			httpcon = (HttpURLConnection) u.openConnection();
			httpcon.setDoInput(true);
			httpcon.setUseCaches(false);
			httpcon.setDoOutput(true);
			httpcon.setRequestMethod("POST");
			httpcon.setRequestProperty("Content-Type", "multipart/form-data;");
			httpcon.setRequestProperty("content-disposition", "form-data");
			httpcon.setRequestProperty("PdfPath", pdfPath);
			httpcon.setRequestProperty("PageNo", PageNo);
			httpcon.setRequestProperty("ImageResolution", String.valueOf(imageresolution));
			httpcon.connect();

			String TotalCnt = this.getSendResult(httpcon, "TotalCnt");
			String Width = this.getSendResult(httpcon, "Width");
			String Height = this.getSendResult(httpcon, "Height");

			httpcon.disconnect();
			if (httpcon != null)
				httpcon.disconnect();

			voResult.setTotalCnt(TotalCnt);
			voResult.setHeight(Height);
			voResult.setWidth(Width);

		} catch (ConnectException ce) {
			System.out.println("엔진연결오류 : " + EformPropertyList.activeImageServerPort);
			ChangePort();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception ex) {
			}

			try {
				if (baos != null)
					baos.close();
			} catch (Exception ex) {
			}

			try {
				if (httpcon != null)
					httpcon.disconnect();
			} catch (Exception ex) {
			}
		}

		return voResult;
	}

	/**
	 * Sends only PdfPath, to /GetPdfTotalCnt, and fills only TotalCnt.
	 */
	public EngineImageInfo GetPdfTotalCnt(String pdfPath) {

		HttpURLConnection httpcon = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		EngineImageInfo voResult = new EngineImageInfo();

		try {
			if (EformPropertyList.activeImageServerPort.isEmpty()) {
				GetPort();
			}

			String url = "http://" + EformPropertyList.ENGINE_IP + ":" + EformPropertyList.activeImageServerPort + "/GetPdfTotalCnt";
			URL u = new URL(url);
			httpcon = (HttpURLConnection) u.openConnection();
			httpcon.setDoInput(true);
			httpcon.setUseCaches(false);
			httpcon.setDoOutput(true);
			httpcon.setRequestMethod("POST");
			httpcon.setRequestProperty("Content-Type", "multipart/form-data;");
			httpcon.setRequestProperty("content-disposition", "form-data");
			httpcon.setRequestProperty("PdfPath", pdfPath);
			httpcon.connect();

			String TotalCnt = this.getSendResult(httpcon, "TotalCnt");

			httpcon.disconnect();
			if (httpcon != null)
				httpcon.disconnect();

			voResult.setTotalCnt(TotalCnt);

		} catch (ConnectException ce) {
			System.out.println("엔진연결오류 : " + EformPropertyList.activeImageServerPort);
			ChangePort();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception ex) {
			}

			try {
				if (baos != null)
					baos.close();
			} catch (Exception ex) {
			}

			try {
				if (httpcon != null)
					httpcon.disconnect();
			} catch (Exception ex) {
			}
		}

		return voResult;
	}

	// Scans the response headers for the given key; returns "" when it is absent.
	private String getSendResult(HttpURLConnection _httpcon, String Key) throws IOException {
		String result = "";
		int n = 0;
		HttpURLConnection httpcon = _httpcon;
		// Header index 0 is usually the status line, which has a null key, so the loop moves past
		// it. The loop stops when both key and value are null, which means there are no more
		// headers. The key match is case-sensitive, so "totalcnt" would not match "TotalCnt".
		while (true) {
			try {
				result = "";
				String headerKey = httpcon.getHeaderFieldKey(n);
				String headerVal = httpcon.getHeaderField(n);
				if (headerKey == null && headerVal == null) {
					break;
				} else {
					if (Key.equals(headerKey)) {
						result = httpcon.getHeaderField(Key);
						break;
					}
					n = n + 1;
				}
			} catch (Exception e) {
				break;
			}
		}
		return result;
	}
}
