package com.evnoren.pipeline.annotation;

import com.evnoren.util.Interval;
import com.evnoren.util.tags.Tag;

import java.util.Map;

/**
 * The tagged intervals of a document's text.
 */
public class TextIntervalMapAnnotation implements Annotation<Map<Tag, Interval>> {}
