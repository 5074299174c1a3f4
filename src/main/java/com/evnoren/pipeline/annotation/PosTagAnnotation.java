package com.evnoren.pipeline.annotation;

import com.evnoren.util.POS;

/**
 * Part-of-speech tag of a token.
 */
public class PosTagAnnotation implements Annotation<POS> {}
