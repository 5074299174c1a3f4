package com.evnoren.util.parameters;

/**
 * Three mode constants, typed as FixedParameter.
 */
public enum NerParameters implements FixedParameter {
	NER,
	NER_REGEX,
	REGEX
}
