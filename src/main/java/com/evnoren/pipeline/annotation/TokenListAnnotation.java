package com.evnoren.pipeline.annotation;

import com.evnoren.pipeline.annotation.maps.Token;

import java.util.List;

/**
 * The tokens of a structure, in text order.
 */
public class TokenListAnnotation implements Annotation<List<Token>> {}
