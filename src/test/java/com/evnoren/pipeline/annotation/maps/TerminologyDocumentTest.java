/*
 * Checks what a TerminologyDocument and its TerminologyCandidate entries report, using candidates
 * over single tokens of the shared annotated test document.
 */
package com.evnoren.pipeline.annotation.maps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnoren.pipeline.annotation.ScoredSynsetAnnotation;
import com.evnoren.util.NER;
import com.evnoren.util.ScoredSynset;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class TerminologyDocumentTest {

	@Test
	void candidatesTellDisambiguatedTermsAndNamedEntities() {
		AnnotatedTextDocument text = AnnotatedTextDocumentTest.document();
		Token[] river = { text.getTokenAtIndex(0) };
		Token[] boats = { text.getTokenAtIndex(4) };
		// The term has no NER class but gets a scored synset, so it counts as disambiguated and
		// not as a named entity; the entity has NER.ORG and no synset, so the reverse holds and
		// its synset ID is null.
		TerminologyCandidate term = new TerminologyCandidate(0, Set.<Token[]>of(river), "river", 0.8, null);
		term.set(ScoredSynsetAnnotation.class, new ScoredSynset("bn:00067823n", 0.9));
		TerminologyCandidate entity = new TerminologyCandidate(1, Set.<Token[]>of(boats), "Boats", 0.5, NER.ORG);

		TerminologyDocument document = new TerminologyDocument(0, List.of(term, entity));

		// Two one-token candidates give a word size of 2, and stream yields them in list order.
		assertEquals(2, document.getWordSize());
		assertEquals(List.of("river", "Boats"), document.stream().map(TerminologyCandidate::getName).collect(Collectors.toList()));
		assertTrue(term.isDisambiguated());
		assertEquals("bn:00067823n", term.getSynsetID());
		assertFalse(term.isNamedEntity());
		assertFalse(entity.isDisambiguated());
		assertNull(entity.getSynsetID());
		assertTrue(entity.isNamedEntity());
		assertEquals("Boats", entity.iterator().next()[0].getRawText());
	}
}
