package com.evnoren.util.exceptions;

/**
 * Checked exception with no state beyond what Exception provides.
 */
public class UnsupportedLanguageException extends Exception {

	private static final long serialVersionUID = -4896912880745270491L;

}
