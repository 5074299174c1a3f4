package com.evnoren.util;

import java.io.Serializable;

/**
 * A range of character offsets in a text, from {@code first} (inclusive) to
 * {@code second} (exclusive). Intervals are ordered by their start, then by
 * their end.
 */
public class Interval implements Comparable<Interval>, Serializable {

	private static final long serialVersionUID = 2707390546264410147L;

	private final int first;
	private final int second;

	public Interval(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}

	@Override
	public int compareTo(Interval other) {
		// The start decides first and the end only breaks ties, so 0-5 sorts before 1-2 and 0-3
		// before 0-5.
		int comparison = Integer.compare(first, other.first);
		return comparison != 0 ? comparison : Integer.compare(second, other.second);
	}
}
