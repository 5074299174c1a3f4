package com.evnoren.util.parameters;

/**
 * Three scope constants, typed as FixedParameter.
 */
public enum NasariParameter implements FixedParameter {

	ALL_TEXT,
	SENTENCE,
	BLOCK
}
