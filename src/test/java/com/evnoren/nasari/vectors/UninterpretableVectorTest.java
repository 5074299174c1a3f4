/*
 * Checks that UninterpretableVector reads tab-separated numbers from a file, joining all lines
 * into one list in file order, survives a JSON round trip, and returns null for a non-numeric
 * value or a missing file.
 */
package com.evnoren.nasari.vectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

class UninterpretableVectorTest {

	@Test
	void loadsTabSeparatedValuesAndRoundTripsJson(@TempDir Path folder) throws IOException {
		Path file = folder.resolve("river.embedded");
		Files.writeString(file, "0.1\t0.1\t0.2\n-0.5\t0.25\n");

		UninterpretableVector vector = UninterpretableVector.load(file.toString());
		// Two lines of three and two values give five values in order.
		assertEquals(List.of(0.1, 0.1, 0.2, -0.5, 0.25), vector.toList());
		assertEquals(vector.toList(), UninterpretableVector.loadFromJson(vector.exportJson()).toList());

		Files.writeString(file, "0.1\tnorth\n");
		assertNull(UninterpretableVector.load(file.toString()));
		assertNull(UninterpretableVector.load(folder.resolve("missing").toString()));
	}
}
