/*
 * Empty subtype of MessageBody that the request body classes extend.
 */
package kr.co.quamelia.eform.service;

public class RequestBody extends MessageBody{
}
