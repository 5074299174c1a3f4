package com.evnoren.pipeline.annotation;

import com.evnoren.util.NER;

/**
 * Named-entity class of a token.
 */
public class NerAnnotation implements Annotation<NER> {}
