package com.evnoren.pipeline.annotation;

import com.evnoren.pipeline.annotation.maps.Paragraph;

/**
 * The paragraph a structure belongs to.
 */
public class ParagraphAnnotation implements Annotation<Paragraph> {}
