package com.evnoren.pipeline.annotation;

import com.evnoren.pipeline.annotation.maps.Token;

/**
 * A token; its list counterpart is {@link TokenListAnnotation}.
 */
public class TokenAnnotation implements Annotation<Token> {}
