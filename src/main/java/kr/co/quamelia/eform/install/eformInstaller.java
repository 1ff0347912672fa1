/*
 * Declares an installer class whose main entry point does nothing when run.
 */
package kr.co.quamelia.eform.install;

public class eformInstaller {

	public static void main(String[] args) {
	}
}
