package com.evnoren.util.parameters;

/**
 * Four option constants, grouped under the FixedParameter type.
 */
public enum BabelfyDisambiguationParameters implements FixedParameter {

	SOURCE_TOKENIZATION,
	SOURCE_EXTRACTION,
	LOG_INPUT,
	USE_MCS
}
