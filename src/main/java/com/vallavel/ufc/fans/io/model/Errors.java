/*
 * Holds an error code, a message and an errors array, with no logic.
 */
package com.vallavel.ufc.fans.io.model;

public class Errors {
	public Error[] errors;
	public String code;
	public String message;
	
	public Errors() {
		
	}
}
