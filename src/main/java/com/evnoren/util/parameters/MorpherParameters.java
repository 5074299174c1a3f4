package com.evnoren.util.parameters;

/**
 * Three mutually distinct mode constants, typed as FixedParameter.
 */
public enum MorpherParameters implements FixedParameter {
	LEMMATIZE,
	INFLECT,
	LEMMATIZE_AND_INFLECT
}
