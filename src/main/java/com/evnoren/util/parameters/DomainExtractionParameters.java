package com.evnoren.util.parameters;

/**
 * Two option constants, grouped under the FixedParameter type.
 */
public enum DomainExtractionParameters implements FixedParameter {

	SOURCE_TOKENIZATION,
	SOURCE_EXTRACTION
}
