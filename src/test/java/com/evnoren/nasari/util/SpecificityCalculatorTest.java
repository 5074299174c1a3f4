package com.evnoren.nasari.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SpecificityCalculatorTest {

	/**
	 * 10 words, 3 of them the word; a sub-corpus of 4 holds it twice:
	 * P(X >= 2) = (C(3,2) C(7,2) + C(3,3) C(7,1)) / C(10,4) = (63 + 7) / 210 = 1/3.
	 */
	private static final double MINUS_LOG_TAIL = -Math.log10(1.0 / 3);

	@Test
	void specificityIsMinusLog10OfTheHypergeometricTail() {
		SpecificityCalculator calculator = SpecificityCalculator.getInstance();

		assertEquals(MINUS_LOG_TAIL, calculator.specificity(10, 100, 4, 3, 2), 1e-6);
		// With 5 instead of 100 as the second argument, the result is only expected within 0.01.
		assertEquals(MINUS_LOG_TAIL, calculator.specificity(10, 5, 4, 3, 2), 0.01);
		// One occurrence is not above the expected 4 * 3 / 10 = 1.2.
		assertEquals(0, calculator.specificity(10, 100, 4, 3, 1));
	}
}
