package com.evnoren.pipeline.annotation;

import com.evnoren.util.ScoredSynset;

/**
 * The synset a candidate was disambiguated to, with its score.
 */
public class ScoredSynsetAnnotation implements Annotation<ScoredSynset> {}
