package com.evnoren.pipeline.annotation;

/**
 * Lemma of a token.
 */
public class LemmaAnnotation implements Annotation<String> {}
