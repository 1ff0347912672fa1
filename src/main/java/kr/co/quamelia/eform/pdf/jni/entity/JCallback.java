/*
 * Declares a single-method callback that receives one String argument.
 */
package kr.co.quamelia.eform.pdf.jni.entity;

public interface JCallback {
	public void invoke(String appNo);
}
