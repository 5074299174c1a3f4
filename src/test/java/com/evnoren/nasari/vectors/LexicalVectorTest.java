/*
 * Checks LexicalVector specificity values against a small hand-built reference corpus and against
 * the English dump, and checks its round trips through files and JSON.
 */
package com.evnoren.nasari.vectors;

import static com.evnoren.nasari.docs.NASARIDocumentTest.words;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnoren.nasari.docs.NASARIDocument;
import com.evnoren.util.exceptions.UnsupportedLanguageException;

import it.uniroma1.lcl.jlt.util.Language;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

class LexicalVectorTest {

	/**
	 * Four words: "river" twice, "boats" and "city" once each.
	 */
	private static final NASARIDocument SUB_CORPUS = words("river river boats city", Language.EN);

	/** Ten words, three of them "river": against it "river" has specificity -log10(1/3). */
	private static LexicalVector vector() {
		NASARIDocument reference = words("river boats city market", Language.EN);
		reference.addDocument(words("river river bridge tower street field", Language.EN));
		return new LexicalVector(SUB_CORPUS, reference);
	}

	@Test
	void specificityOfEachWordAgainstAReferenceCorpus() {
		LexicalVector vector = vector();

		assertEquals(-Math.log10(1.0 / 3), vector.get("river"), 1e-6);
		// "boats" occurs once in the ten reference words; with four sub-corpus words, P(X >= 1) =
		// 1 - C(9,4)/C(10,4) = 1 - 126/210 = 0.4.
		assertEquals(-Math.log10(0.4), vector.get("boats"), 1e-6);
		// toTreeMap puts the highest specificity first, here "river".
		assertEquals("river", vector.toTreeMap().keySet().iterator().next());
	}

	@Test
	void languageVectorsUseTheReferenceDump() throws UnsupportedLanguageException {
		LexicalVector vector = new LexicalVector(SUB_CORPUS, Language.EN);

		// One entry for each distinct lemma of the sub-corpus.
		assertEquals(3, vector.size());
		assertTrue(vector.get("river") > vector.get("city"));
		// Italian is rejected with UnsupportedLanguageException, on a repeated attempt as well.
		assertThrows(UnsupportedLanguageException.class, () -> new LexicalVector(SUB_CORPUS, Language.IT));
		assertThrows(UnsupportedLanguageException.class, () -> new LexicalVector(SUB_CORPUS, Language.IT));
	}

	@Test
	void savesLoadsAndExportsVectors(@TempDir Path folder) throws IOException {
		LexicalVector vector = vector();
		// The "vectors" folder does not exist yet, so save must create it.
		String path = folder.resolve("vectors/river").toString();

		vector.save(path);
		assertEquals(vector.toString(), LexicalVector.load(path).toString());
		// saveWithExtension writes to the path plus ".lexical", which loadLexical reads back.
		vector.saveWithExtension(path);
		assertEquals(vector.toString(), LexicalVector.loadLexical(path + ".lexical").toString());
		assertEquals(vector.toString(), LexicalVector.loadFromJson(vector.exportJson()).toString());

		// A non-numeric value or broken JSON makes the loaders return null rather than throw.
		Files.writeString(Path.of(path), "river\tmany\n");
		assertNull(LexicalVector.load(path));
		assertNull(LexicalVector.loadFromJson("{river"));
	}
}
