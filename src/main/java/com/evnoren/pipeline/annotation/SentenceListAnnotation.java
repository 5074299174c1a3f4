package com.evnoren.pipeline.annotation;

import com.evnoren.pipeline.annotation.maps.Sentence;

import java.util.List;

/**
 * The sentences of a structure, in text order.
 */
public class SentenceListAnnotation implements Annotation<List<Sentence>> {}
