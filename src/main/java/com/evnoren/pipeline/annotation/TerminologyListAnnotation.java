package com.evnoren.pipeline.annotation;

import com.evnoren.pipeline.annotation.maps.TerminologyCandidate;

import java.util.List;

/**
 * The candidates of a terminology document.
 */
public class TerminologyListAnnotation implements Annotation<List<TerminologyCandidate>> {}
