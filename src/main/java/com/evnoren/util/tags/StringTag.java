package com.evnoren.util.tags;

import java.util.Objects;

/**
 * A tag named by its text: two string tags with the same text are equal.
 */
public class StringTag implements Tag {

	private static final long serialVersionUID = -3177262125935328447L;

	private final String tag;

	public StringTag(String tag) {
		this.tag = tag;
	}

	@Override
	public int hashCode() {
		// A null text hashes to 0 and equals another null-text tag instead of throwing.
		return Objects.hashCode(tag);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || getClass() != other.getClass())
			return false;
		return Objects.equals(tag, ((StringTag) other).tag);
	}

	@Override
	public String toString() {
		// Interval listings print this text as the tag's name, as in "title 0-6".
		return tag;
	}
}
