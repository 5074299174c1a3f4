package com.evnoren.pipeline.annotation;

import com.evnoren.pipeline.annotation.maps.Sentence;

/**
 * The sentence a structure belongs to.
 */
public class SentenceAnnotation implements Annotation<Sentence> {}
