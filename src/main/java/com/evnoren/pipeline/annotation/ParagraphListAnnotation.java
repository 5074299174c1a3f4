package com.evnoren.pipeline.annotation;

import com.evnoren.pipeline.annotation.maps.Paragraph;

import java.util.List;

/**
 * The paragraphs of a document, in text order.
 */
public class ParagraphListAnnotation implements Annotation<List<Paragraph>> {}
