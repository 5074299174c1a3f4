/*
 * Checks that DomainMapping ranks domains by score, highest first, and that topDomains returns
 * every domain, here three, when asked for more than it holds.
 */
package com.evnoren.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

class DomainMappingTest {

	@Test
	void topDomainsComeHighestScoreFirst() {
		DomainMapping mapping = new DomainMapping(Map.of("Music", 0.2, "Geography", 0.7, "Transport", 0.4));

		assertEquals("Geography", mapping.topDomain());
		assertEquals(0.7, mapping.topDomainScore());
		assertEquals(List.of("Geography", "Transport"), mapping.topDomains(2));
		assertEquals(List.of("Geography", "Transport", "Music"), mapping.topDomains(5));
	}
}
