/*
 * Checks that each Extensions constant accepts a name ending in its own string form and rejects
 * names ending in any other constant's.
 */
package com.evnoren.nasari.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExtensionsTest {

	@Test
	void eachVectorTypeUsesOnlyItsOwnFiles() {
		for (Extensions type : Extensions.values())
			for (Extensions other : Extensions.values())
				assertEquals(type == other, other.isUsable("river" + type), other.name() + " on river" + type);
	}
}
