package com.evnoren.util.exceptions;

/**
 * Checked exception with no fields or message of its own.
 */
public class OverlappingIntervalsException extends Exception {
	private static final long serialVersionUID = -9172082506999177280L;
}
