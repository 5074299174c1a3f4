/*
 * Checks that valueOf on a tag letter gives a constant carrying that letter, and gives null for an
 * unknown letter.
 */
package com.evnoren.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class UniversalPOSTest {

	@Test
	void everySingleLetterTagGivesItsFirstConstant() {
		// Constants whose tag is the zero char are skipped; where constants share a letter, only
		// the letter of the result is compared.
		for (UniversalPOS pos : UniversalPOS.values())
			if (pos.getTag() != 0)
				assertEquals(pos.getTag(), UniversalPOS.valueOf(pos.getTag()).getTag(), pos.name());

		assertEquals(UniversalPOS.CCONJ, UniversalPOS.valueOf('c'));
		assertEquals(UniversalPOS.VERB, UniversalPOS.valueOf('v'));
		assertEquals(UniversalPOS.NOUN, UniversalPOS.valueOf('n'));
		assertNull(UniversalPOS.valueOf('z'));
	}
}
