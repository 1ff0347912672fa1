/*
 * Declares an empty class with no fields or methods.
 */
package kr.co.quamelia.eform.service;

public class EformServiceBodyVo {
	
}
