package com.evnoren.babelmorph;

import java.io.Serializable;
import java.util.Set;

/**
 * Category of an {@link Inflection}: the set of grammemes that the inflected
 * forms carry. Two categories with the same grammemes are equal.
 */
public class InflectionCategory implements Serializable {

	private static final long serialVersionUID = -2000913402476517214L;

	/**
	 * Kept as given, not copied: changing the set later changes equality and the hash.
	 */
	private final Set<Enum<? extends Grammeme>> grammemes;

	public InflectionCategory(Set<Enum<? extends Grammeme>> grammemes) {
		this.grammemes = grammemes;
	}

	@Override
	public int hashCode() {
		// Follows the set's hash, so it agrees with equals and categories can serve as map keys.
		return grammemes.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || getClass() != other.getClass())
			return false;
		return grammemes.equals(((InflectionCategory) other).grammemes);
	}

	@Override
	public String toString() {
		return grammemes.toString();
	}
}
