/*
 * Term candidate with a name, score, optional NER label and feature scores, plus the set of its
 * text mentions, each mention being an array of tokens. Iteration walks the mentions. Whether it
 * is disambiguated, and its synset ID, depend on a ScoredSynsetAnnotation in the inherited map,
 * which can be added after construction.
 */
package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.ScoredSynsetAnnotation;
import com.evnoren.util.NER;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TerminologyCandidate extends AnnotatedTextStructure<Token[]> {

	private static final long serialVersionUID = -5756502802457769599L;
	
	/**
	 * Arrays use identity for equals and hashCode, so two arrays holding the same tokens count as
	 * separate mentions in a hash-based set. The caller's set is kept by reference.
	 */
	private final Set<Token[]> textMentions;
	private final String name;
	private final Double score;
	private final NER ner;
	private final Map<String, Double> featureMapping;
	
	public TerminologyCandidate(int index, Set<Token[]> textMentions, String outputName, Double score, NER ner) {
		super(index);
		this.textMentions = textMentions;
		this.name = outputName;
		this.score = score;
		this.ner = ner;
		
		// Starts from an empty mutable map, so getFeatureMapping on an object built this way does
		// not return null.
		this.featureMapping = new HashMap<>();
	}
	
	public TerminologyCandidate(int index, Set<Token[]> textMentions, String outputName, Double score, NER ner,
			Map<String, Double> featureMapping) {
		super(index);
		this.textMentions = textMentions;
		this.name = outputName;
		this.score = score;
		this.ner = ner;
		
		// Stores the caller's map as given, with no copy and no null check.
		this.featureMapping = featureMapping;
	}
	
	public Set<Token[]> getTextMentions() {
		return this.textMentions;
	}
	
	public String getName() {
		return this.name;
	}
	
	public Double getScore() {
		return this.score;
	}
	
	public NER getNER() {
		return this.ner;
	}
	
	public Map<String, Double> getFeatureMapping() {
		return this.featureMapping;
	}
	
	public String getSynsetID() {
		// A non-disambiguated candidate gives null.
		return isDisambiguated() ? get(ScoredSynsetAnnotation.class).getSynsetID() : null;
	}
	
	public boolean isDisambiguated() {
		if(this.get(ScoredSynsetAnnotation.class) != null)
			return true;
		else
			return false;
	}
	
	public boolean isNamedEntity() {
		if(this.ner != null)
			return true;
		else
			return false;
	}

	@Override
	public Iterator<Token[]> iterator() {
		return this.textMentions.iterator();
	}

	@Override
	public int getWordSize() {
		// Counts as one word however many mentions or tokens it has.
		return 1;
	}

	@Override
	public List<Token> getTokens() {
		return Collections.emptyList();
	}

}
