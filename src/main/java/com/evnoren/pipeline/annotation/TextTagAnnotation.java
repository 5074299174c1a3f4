package com.evnoren.pipeline.annotation;

import com.evnoren.util.tags.Tag;

/**
 * The tag naming a block of text.
 */
public class TextTagAnnotation implements Annotation<Tag> {}
