/*
 * Document-level list of terminology candidates kept under TerminologyListAnnotation. Iteration,
 * streaming and the size all read that list, and the document exposes no tokens.
 */
package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.TerminologyListAnnotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public class TerminologyDocument extends AnnotatedTextStructure<TerminologyCandidate> {

	private static final long serialVersionUID = -1246481030908646280L;

	public TerminologyDocument(int index) {
		super(index);
		// A mutable list, so candidates can be added through the list that get returns.
		this.set(TerminologyListAnnotation.class, new ArrayList<>());
	}
	
	public TerminologyDocument(int index, List<TerminologyCandidate> candidates) {
		super(index);
		// Stores the given list by reference, so later edits made by the caller show up in the
		// document.
		this.set(TerminologyListAnnotation.class, candidates);
	}

	@Override
	public List<Token> getTokens() {
		return Collections.emptyList();
	}

	@Override
	public Iterator<TerminologyCandidate> iterator() {
		return this.get(TerminologyListAnnotation.class).iterator();
	}

	@Override
	public int getWordSize() {
		return this.get(TerminologyListAnnotation.class).size();
	}
	
	public Stream<TerminologyCandidate> stream() {
		return this.get(TerminologyListAnnotation.class).stream();
	}
}
