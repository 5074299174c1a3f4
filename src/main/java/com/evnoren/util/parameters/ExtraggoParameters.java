package com.evnoren.util.parameters;

/**
 * Three option constants, grouped under the FixedParameter type.
 */
public enum ExtraggoParameters implements FixedParameter {

	SAVE_FEATURES_MAPPING,
	MARK_SOURCE_TOKENS,
	MARK_SOURCE_MACROSTRUCTURES
}
