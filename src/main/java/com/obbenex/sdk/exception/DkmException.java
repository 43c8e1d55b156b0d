/*
 * A checked exception that carries only a message.
 */
package com.obbenex.sdk.exception;

public class DkmException extends Exception {

	public DkmException(String message) {
		super(message);
	}
}
