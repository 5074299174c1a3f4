package com.evnoren.util;

/**
 * Contract for part-of-speech sets: a one-character tag plus the enum ordinal.
 */
public interface POS {

	char getTag();
	int ordinal();
}
