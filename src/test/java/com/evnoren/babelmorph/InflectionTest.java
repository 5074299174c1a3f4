/*
 * Checks that Inflection equality and hashing ignore whether the form came as a single string or a
 * one-element set, and ignore the rule number but not the exception flag; checks how an inflection
 * prints; and checks that MorpherAnnotationObject keeps lemmas and inflections in the order given.
 */
package com.evnoren.babelmorph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnoren.babelmorph.MorpherAnnotationObject.MorphObj;
import com.evnoren.util.UniversalPOS;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class InflectionTest {

	/** Grammatical number, as a morphology caller declares its grammemes. */
	enum Number implements Grammeme { SINGULAR, PLURAL }

	/**
	 * Wraps one grammeme in a category; the explicit type witness is needed because Set.of(number)
	 * would infer Set<Number>, which Java's invariant generics do not accept as Set<Enum<? extends
	 * Grammeme>>.
	 */
	private static InflectionCategory category(Number number) {
		return new InflectionCategory(Set.<Enum<? extends Grammeme>>of(number));
	}

	@Test
	void inflectionsCompareByCategoryFormsAndExceptionAndPrintTheirCategory() {
		Inflection plural = new Inflection(category(Number.PLURAL), "rivers", "river", UniversalPOS.NOUN);
		Inflection same = new Inflection(category(Number.PLURAL), Set.of("rivers"), "river", UniversalPOS.NOUN);
		assertEquals("[PLURAL]:[rivers]", plural.toString());
		assertEquals(same, plural);
		assertEquals(same.hashCode(), plural.hashCode());
		assertNotEquals(new Inflection(category(Number.SINGULAR), "rivers", "river", UniversalPOS.NOUN), plural);

		// The rule number prints as {3} but leaves equality with the plain inflection intact,
		// whereas the exception flag set next breaks it and prints as {EXC}.
		plural.setRuleNumber(3);
		assertEquals(same, plural);
		plural.setException();
		assertNotEquals(same, plural);
		assertTrue(plural.isException());
		assertEquals("[PLURAL]{3}{EXC}:[rivers]", plural.toString());

		MorphObj river = new MorphObj("river", UniversalPOS.NOUN, List.of(plural, same));
		MorpherAnnotationObject annotation = new MorpherAnnotationObject(List.of(river, new MorphObj("boat")));
		assertEquals(List.of("river", "boat"), annotation.getLemmas().stream().map(MorphObj::getLemma).collect(Collectors.toList()));
		assertEquals(List.of(plural, same), annotation.getLemmas().get(0).getInflections());
	}
}
