/*
 * Wraps one Errors object in the field error and holds no logic.
 */
package com.vallavel.ufc.fans.io.model;

public class ErrorResponse {
	public Errors error;
	
	public ErrorResponse() {
		
	}
}
