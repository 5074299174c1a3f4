/*
 * Checks that ParameterMap keeps the first value set for a parameter class, falls back to a
 * default when one is absent, and round-trips through serialize and deserialize except for values
 * it refuses.
 */
package com.evnoren.util.parameters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;

import org.junit.jupiter.api.Test;

import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

class ParameterMapTest {

	/** A parameter holding a list of words, as a caller would declare one. */
	static class WordsParameter implements Parameter<List<String>> {
		@Override
		public Class<List<String>> getType() {
			// List<String>.class cannot be written in Java, so the raw List class is cast to the
			// generic type.
			return Parameter.uncheckedCast(List.class);
		}
	}

	@Test
	void setKeepsTheFirstValueAndSerializationRoundTrips() {
		ParameterMap parameters = new ParameterMap();
		parameters.set(Parameters.StringParameter.class, "en");
		// Ignored: the first value, "en", stays.
		parameters.set(Parameters.StringParameter.class, "it");
		parameters.set(WordsParameter.class, List.of("river", "boat"));

		assertEquals("en", parameters.get(Parameters.StringParameter.class));
		assertEquals(7, parameters.getOrDefault(Parameters.IntegerParameter.class, 7));
		assertTrue(parameters.containsKey(WordsParameter.class));

		ParameterMap copy = ParameterMap.deserialize(parameters.serialize());
		assertEquals("en", copy.get(Parameters.StringParameter.class));
		assertEquals(List.of("river", "boat"), copy.get(WordsParameter.class));

		// After remove the key is absent, getOrDefault gives the default, and set can store a new
		// value.
		copy.remove(Parameters.StringParameter.class);
		assertFalse(copy.containsKey(Parameters.StringParameter.class));
		assertEquals("none", copy.getOrDefault(Parameters.StringParameter.class, "none"));
		copy.set(Parameters.StringParameter.class, "it");
		assertEquals("it", copy.get(Parameters.StringParameter.class));
	}

	@Test
	void serializationRefusesAForeignClassAndAValueItCannotWrite() {
		ParameterMap parameters = new ParameterMap();
		parameters.set(WordsParameter.class, ImmutableList.of("river"));

		// A Guava ImmutableList serializes, yet deserialize returns null for a map holding it.
		assertNull(ParameterMap.deserialize(parameters.serialize()));

		ParameterMap firstWords = new ParameterMap();
		// An ArrayList sub-list view is not Serializable, so serialize fails with
		// UncheckedIOException.
		firstWords.set(WordsParameter.class, new ArrayList<>(List.of("river", "boat")).subList(0, 1));
		assertThrows(UncheckedIOException.class, firstWords::serialize);
	}
}
