/*
 * Checks how AnnotatedTextDocument is built, tagged, navigated, edited and serialized. The
 * document helper hand-assembles the structure a pipeline would produce: a paragraph holding
 * sentences, which hold tokens, with each token linked back to its sentence and paragraph.
 * Navigation, editing and serialization tests start from a fresh copy of it, while the builder
 * tests read intervals back as "tag start-end" strings.
 */
package com.evnoren.pipeline.annotation.maps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnoren.pipeline.annotation.LemmaAnnotation;
import com.evnoren.pipeline.annotation.NerAnnotation;
import com.evnoren.pipeline.annotation.ParagraphAnnotation;
import com.evnoren.pipeline.annotation.ParagraphListAnnotation;
import com.evnoren.pipeline.annotation.PosTagAnnotation;
import com.evnoren.pipeline.annotation.SentenceAnnotation;
import com.evnoren.pipeline.annotation.SentenceListAnnotation;
import com.evnoren.pipeline.annotation.TextIntervalMapAnnotation;
import com.evnoren.pipeline.annotation.TokenListAnnotation;
import com.evnoren.util.Interval;
import com.evnoren.util.NER;
import com.evnoren.util.UniversalPOS;
import com.evnoren.util.exceptions.OverlappingIntervalsException;
import com.evnoren.util.tags.StringTag;
import com.google.common.collect.ImmutableList;

import org.junit.jupiter.api.Test;

import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class AnnotatedTextDocumentTest {

	static final String TEXT = "Rivers run fast. Boats float.";

	/**
	 * One paragraph of two sentences, "Rivers run fast ." and "Boats float .", each token
	 * knowing its sentence and paragraph, as a pipeline joins them.
	 */
	static AnnotatedTextDocument document() {
		AnnotatedTextDocument document = new AnnotatedTextDocument(TEXT);
		Paragraph paragraph = new Paragraph(0, TEXT, 0, TEXT.length());
		List<Token> tokens = new ArrayList<>();
		List<Sentence> sentences = new ArrayList<>();
		Sentence sentence = new Sentence(0);
		// Each word or period is a token: Rivers 0-6, run 7-10, fast 11-15, "." 15-16, Boats
		// 17-22, float 23-28, "." 28-29. Its lemma is the lower-cased word, and its index counts
		// across the whole document, not per sentence.
		Matcher word = Pattern.compile("\\w+|\\.").matcher(TEXT);
		while (word.find()) {
			Token token = new Token(tokens.size(), word.start(), word.end(), word.group(), word.group().toLowerCase());
			token.set(SentenceAnnotation.class, sentence);
			token.set(ParagraphAnnotation.class, paragraph);
			sentence.add(token);
			tokens.add(token);
			// A period closes the sentence: its raw text is cut from the document between the
			// sentence's offsets, giving "Rivers run fast." and "Boats float.", and a new sentence
			// starts whose index is the number of sentences so far.
			if (word.group().equals(".")) {
				sentence.setRawText(document.getRawText(sentence.getCharOffsetBegin(), sentence.getCharOffsetEnd()));
				paragraph.add(sentence);
				sentences.add(sentence);
				sentence = new Sentence(sentences.size());
			}
		}
		document.set(TokenListAnnotation.class, tokens);
		document.set(SentenceListAnnotation.class, sentences);
		document.set(ParagraphListAnnotation.class, List.of(paragraph));
		return document;
	}

	private static List<String> intervals(AnnotatedTextDocument document) {
		// The tests rely on the map giving its intervals in text order.
		return document.get(TextIntervalMapAnnotation.class).entrySet().stream()
				.map(e -> e.getKey() + " " + e.getValue().getFirst() + "-" + e.getValue().getSecond())
				.collect(Collectors.toList());
	}

	private static List<String> words(List<Token> tokens) {
		return tokens.stream().map(Token::getRawText).collect(Collectors.toList());
	}

	@Test
	void builderTagsChunksAndFillsGapsWithVoidIntervals() throws OverlappingIntervalsException {
		// Tagged chunks keep their tag, while each untagged stretch gets a generated
		// Void_Interval_ name with a number, so "\n\n" becomes 6-8 and " The end" becomes 19-27.
		AnnotatedTextDocument document = new AnnotatedTextDocument.Builder(new StringTag("title"), "Rivers")
				.append("\n\n")
				.append(new StringTag("body"), "Water runs.")
				.append(" The end")
				.build();

		List<String> intervals = intervals(document);
		assertEquals("Rivers\n\nWater runs. The end", document.getRawText());
		assertEquals(4, intervals.size());
		assertEquals("title 0-6", intervals.get(0));
		assertTrue(intervals.get(1).matches("Void_Interval_\\d+ 6-8"));
		assertEquals("body 8-19", intervals.get(2));
		assertTrue(intervals.get(3).matches("Void_Interval_\\d+ 19-27"));

		// Tagging inside built text leaves the gap before the tag, 0-7, as a void interval.
		AnnotatedTextDocument tagged = new AnnotatedTextDocument.Builder("Rivers run fast.").tag(new StringTag("verb"), 7, 10).build();
		assertTrue(intervals(tagged).get(0).matches("Void_Interval_\\d+ 0-7"));
		assertEquals("verb 7-10", intervals(tagged).get(1));
	}

	@Test
	void tagRejectsReversedAndOverlappingIntervals() throws OverlappingIntervalsException {
		AnnotatedTextDocument.Builder builder = new AnnotatedTextDocument.Builder("Rivers run fast.");
		// An interval whose end lies before its start is rejected as well.
		assertThrows(OverlappingIntervalsException.class, () -> builder.tag(new StringTag("reversed"), 5, 2));

		builder.tag(new StringTag("a"), 0, 3);
		// Against "a" at 0-3, every interval that shares a character fails, while "touching" at
		// 3-5 is accepted because ends are exclusive.
		assertThrows(OverlappingIntervalsException.class, () -> builder.tag(new StringTag("inside"), 1, 2));
		assertThrows(OverlappingIntervalsException.class, () -> builder.tag(new StringTag("across"), 2, 8));
		assertThrows(OverlappingIntervalsException.class, () -> builder.tag(new StringTag("around"), 0, 5));
		assertThrows(OverlappingIntervalsException.class, () -> builder.tag(new StringTag("same"), 0, 3));
		builder.tag(new StringTag("touching"), 3, 5);

		assertEquals(List.of("a 0-3", "touching 3-5"), intervals(builder.build()).subList(0, 2));
	}

	@Test
	void navigatesParagraphsSentencesAndTokens() {
		AnnotatedTextDocument document = document();
		Sentence second = document.get(SentenceListAnnotation.class).get(1);

		// With one paragraph, getToken(0, 1, 0) and global index 4 both reach "Boats".
		assertEquals("Boats", document.getToken(0, 1, 0).getRawText());
		assertEquals("Boats", document.getTokenAtIndex(4).getRawText());
		// Periods are listed as words, and the document, paragraph and sentence word sizes below
		// count them.
		assertEquals(List.of("Rivers", "run", "fast", ".", "Boats", "float", "."), document.getWords());
		assertEquals(7, document.stream().count());
		assertEquals(2, document.stream(SentenceAnnotation.class).count());
		assertSame(document.get(SentenceListAnnotation.class).get(0), document.iterator(SentenceAnnotation.class).next());
		assertEquals(1, document.stream(ParagraphAnnotation.class).count());
		// A document without tokens or sentences streams no sentences rather than failing.
		assertEquals(0, new AnnotatedTextDocument(TEXT).stream(SentenceAnnotation.class).count());

		Paragraph paragraph = document.get(ParagraphListAnnotation.class).get(0);
		// A block tagged over the whole text but holding only the second sentence reports that
		// sentence's 3 words.
		Block block = new Block(0, TEXT, new StringTag("body"), new Interval(0, TEXT.length()));
		block.add(second);
		assertEquals(7, document.getWordSize());
		assertEquals(7, paragraph.getWordSize());
		assertEquals(3, second.getWordSize());
		assertEquals(3, block.getWordSize());
		// A MultiToken over "run", "fast" and "." reports 2, not the 3 tokens it spans.
		assertEquals(2, new MultiToken(document.getTokenAtIndex(1), document.getTokenAtIndex(2), document.getTokenAtIndex(3)).getWordSize());

		assertEquals("Boats float.", second.getRawText());
		// Offsets are end-exclusive: 7-15 covers "run fast" without the period.
		assertEquals("run fast", document.getRawText(7, 15));
		Token floatToken = document.getToken(0, 1, 1);
		// Relative offsets are measured from the start of the token's sentence: "float" at 23-28,
		// in a sentence starting at 17, gives 6 and 11.
		assertEquals(6, floatToken.getRelativeCharOffsetBegin());
		assertEquals(11, floatToken.getRelativeCharOffsetEnd());
		Iterator<Token> each = floatToken.iterator();
		assertSame(floatToken, each.next());
		assertFalse(each.hasNext());
	}

	@Test
	void removeTokenDropsEmptiedSentenceFromItsParagraph() {
		AnnotatedTextDocument document = document();
		Paragraph paragraph = document.get(ParagraphListAnnotation.class).get(0);

		// Removing "Boats" moves "float" to position 0 of sentence 1, so the same call keeps
		// reaching the next token.
		document.removeToken(document.getToken(0, 1, 0));
		assertEquals(List.of("float", "."), words(document.getToken(0, 1, 0).getSentence().getTokens()));
		assertEquals(6, document.getWordSize());

		// Two more removals empty the second sentence, which then leaves the paragraph's sentence
		// list and the word list.
		document.removeToken(document.getToken(0, 1, 0));
		document.removeToken(document.getToken(0, 1, 0));
		assertEquals(1, paragraph.get(SentenceListAnnotation.class).size());
		assertEquals(List.of("Rivers", "run", "fast", "."), document.getWords());
	}

	@Test
	void replaceTokenInsertsNewTokensInTheOrderGiven() {
		AnnotatedTextDocument document = document();
		Token run = document.getTokenAtIndex(1);

		// The test sets no sentence on the new tokens; replaceToken puts them where "run" was, in
		// argument order, in both the sentence and the document list, and ties them to run's
		// sentence.
		document.replaceToken(run, new Token(1, 7, 9, "ru"), new Token(2, 9, 10, "n"));

		List<String> expected = List.of("Rivers", "ru", "n", "fast", ".");
		assertEquals(expected, words(run.getSentence().getTokens()));
		assertEquals(expected, document.getWords().subList(0, 5));
		assertSame(run.getSentence(), document.getTokenAtIndex(2).getSentence());
	}

	@Test
	void serializeRoundTripsBuiltAndHandMadeDocuments() throws OverlappingIntervalsException {
		AnnotatedTextDocument built = new AnnotatedTextDocument.Builder("Rivers run fast.").tag(new StringTag("verb"), 7, 10).build();
		AnnotatedTextDocument builtCopy = AnnotatedTextDocument.deserialize(built.serialize());
		assertEquals(intervals(built), intervals(builtCopy));
		assertEquals(built.getRawText(), builtCopy.getRawText());

		// document() is called twice so the copy is compared with an untouched document; the copy
		// keeps lemmas and relative offsets.
		AnnotatedTextDocument copy = AnnotatedTextDocument.deserialize(document().serialize());
		assertEquals(document().getWords(), copy.getWords());
		assertEquals("float", copy.getToken(0, 1, 1).get(LemmaAnnotation.class));
		assertEquals(6, copy.getToken(0, 1, 1).getRelativeCharOffsetBegin());
	}

	@Test
	void serializationRefusesAForeignClassAndAValueItCannotWrite() {
		AnnotatedTextDocument document = new AnnotatedTextDocument(TEXT);
		// A Guava ImmutableList serializes, yet deserialize returns null for the document holding
		// it.
		document.set(TokenListAnnotation.class, ImmutableList.of(new Token(0, 0, 6, "Rivers")));

		assertNull(AnnotatedTextDocument.deserialize(document.serialize()));

		AnnotatedTextDocument firstWords = new AnnotatedTextDocument(TEXT);
		// A sub-list view of the token list makes serialize fail with UncheckedIOException.
		firstWords.set(TokenListAnnotation.class, document().getTokens().subList(0, 2));
		assertThrows(UncheckedIOException.class, firstWords::serialize);
	}

	@Test
	void annotatedMapKeepsTheFirstValueAndTokenPrintsItsAnnotations() {
		// The five-argument constructor sets "run" as the lemma, so the later set of "runs" is
		// ignored, because set keeps the first value.
		Token token = new Token(0, 0, 4, "runs", "run");
		token.set(PosTagAnnotation.class, UniversalPOS.VERB);
		token.set(NerAnnotation.class, NER.O);
		token.set(LemmaAnnotation.class, "runs");

		assertEquals("run", token.get(LemmaAnnotation.class));
		// Each annotation prints as its name (the class name without "Annotation") and then its
		// value, each part followed by a tab; Lemma, set first, still prints between PosTag and
		// Ner.
		assertEquals("runs\tPosTag\tVERB\tLemma\trun\tNer\tO\t", token.toString());
		assertEquals(3, token.keySet().size());
		assertTrue(token.entrySet().stream().anyMatch(e -> e.getKey() == NerAnnotation.class && e.getValue() == NER.O));

		// Only after remove does set store a new value, and the re-added Lemma keeps its printed
		// position.
		token.remove(LemmaAnnotation.class);
		assertNull(token.get(LemmaAnnotation.class));
		token.set(LemmaAnnotation.class, "runs");
		assertEquals("runs", token.get(LemmaAnnotation.class));
		assertEquals("runs\tPosTag\tVERB\tLemma\truns\tNer\tO\t", token.toString());
	}
}
