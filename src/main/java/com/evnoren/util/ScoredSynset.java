package com.evnoren.util;

/**
 * Immutable pair of a synset ID and an optional disambiguation score.
 */
public class ScoredSynset {

	private final String synsetID;
	private final Double disambiguationScore;

	public ScoredSynset(String synsetID) {
		// The score stays null here, so callers of getDisambiguationScore must allow for null.
		this(synsetID, null);
	}

	public ScoredSynset(String synsetID, Double disambiguationScore) {
		this.synsetID = synsetID;
		this.disambiguationScore = disambiguationScore;
	}

	public String getSynsetID() {
		return synsetID;
	}

	public Double getDisambiguationScore() {
		return disambiguationScore;
	}
}
