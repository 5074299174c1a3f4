/*
 * Checks which lemmas NASARIDocument counts from a token list, how an added document merges its
 * counts, and how counts survive tab-separated files, JSON and a zipped dump loaded from the
 * classpath; its words helper also builds documents for other tests.
 */
package com.evnoren.nasari.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evnoren.pipeline.annotation.TokenListAnnotation;
import com.evnoren.pipeline.annotation.maps.AnnotatedTextDocument;
import com.evnoren.pipeline.annotation.maps.Token;

import it.uniroma1.lcl.jlt.util.Language;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NASARIDocumentTest {

	/**
	 * A document whose tokens are the words of the text, each with the word in
	 * lower case as its lemma.
	 */
	public static NASARIDocument words(String text, Language language) {
		AnnotatedTextDocument document = new AnnotatedTextDocument(text);
		List<Token> tokens = new ArrayList<>();
		// Splits on whitespace only; each token's index is the list size at insertion, and its
		// lemma is the lower-cased word.
		Matcher word = Pattern.compile("\\S+").matcher(text);
		while (word.find())
			tokens.add(new Token(tokens.size(), word.start(), word.end(), word.group(), word.group().toLowerCase()));
		document.set(TokenListAnnotation.class, tokens);
		return new NASARIDocument(document.getTokens(), language);
	}

	@Test
	void countsLemmasLeavingOutStopwordsAndShortLemmas() {
		NASARIDocument words = words("The river and the River of boats is an http river", Language.EN);

		// Of the eleven words only "river" (three times, with "River" folded by the lower-case
		// lemma) and "boats" are counted, so the word count is 4.
		assertEquals(3, words.get("river"));
		assertEquals(1, words.get("boats"));
		assertEquals(0, words.get("the"));
		assertEquals(0, words.get("http"));
		assertEquals(0, words.get("of"));
		assertEquals(4, words.getWordCount());
		// A token built without a lemma adds nothing to the count.
		assertEquals(0, new NASARIDocument(List.of(new Token(0, 0, 5, "River")), Language.EN).getWordCount());
		// Keys come by count, highest first, not alphabetically.
		assertEquals(List.of("river", "boats"), new ArrayList<>(words.toTreeMap().keySet()));
		assertEquals(3, words.toMap().get("river"));
		assertFalse(words.toMap().containsKey("city"));

		NASARIDocument italian = words("the river http", Language.IT);
		// Under Italian "the" is counted, while "http" is left out in both languages.
		assertEquals(1, italian.get("the"));
		assertEquals(0, italian.get("http"));
	}

	@Test
	void addedDocumentsSaveLoadAndExport(@TempDir Path folder) throws IOException {
		NASARIDocument reference = words("river boats river", Language.EN);
		reference.addDocument(words("river bridge", Language.EN));
		// "river" counts 2 + 1 = 3, and the word count is 3 + 2 = 5.
		assertEquals(3, reference.get("river"));
		assertEquals(5, reference.getWordCount());

		// The "new" folder does not exist yet, so save must create missing parent folders.
		String path = folder.resolve("new/counts.tsv").toString();
		reference.save(path);
		NASARIDocument loaded = NASARIDocument.load(path);
		assertEquals("river\t3\nboats\t1\nbridge\t1\n", loaded.toString());
		assertEquals(5, loaded.getWordCount());

		NASARIDocument imported = NASARIDocument.importJson(reference.exportJson());
		assertEquals(reference.toString(), imported.toString());
		assertEquals(5, imported.getWordCount());

		// A bare name in the working directory has no parent folder; the finally block deletes the
		// file even when an assertion fails.
		Path here = Path.of("counts-" + System.nanoTime() + ".tsv");
		try {
			reference.save(here.toString());
			assertEquals(reference.toString(), NASARIDocument.load(here.toString()).toString());
		} finally {
			Files.deleteIfExists(here);
		}
	}

	@Test
	void loadsAZippedDumpFromTheClasspath() {
		// A bare name is found on the classpath and the zip is read; load returns null for the
		// Italian dump and for a missing file instead of throwing.
		NASARIDocument dump = NASARIDocument.load("WikipediaEN.all.zip");

		assertEquals(dump.entrySet().stream().mapToLong(Map.Entry::getValue).sum(), dump.getWordCount());
		assertEquals(0, dump.get("the"));
		assertEquals(3, dump.get("river"));
		assertNull(NASARIDocument.load("WikipediaIT.all.zip"));
		assertNull(NASARIDocument.load("missing.tsv"));
	}
}
