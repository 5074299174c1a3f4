/*
 * Text block for one tagged interval of the document. Its tag and an ordered list of sentences are
 * stored as annotations, and the word count and tokens are worked out again from those sentences
 * on each call.
 */
package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.SentenceListAnnotation;
import com.evnoren.pipeline.annotation.TextTagAnnotation;
import com.evnoren.util.Interval;
import com.evnoren.util.tags.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class Block extends AnnotatedTextStructure<Sentence> {

	private static final long serialVersionUID = -2343071581711273176L;
	
	public Block(int index, String text, Tag tag, Interval i) {
		super(index);
		
		this.rawText = text;
		this.charOffsetBegin = i.getFirst();
		this.charOffsetEnd = i.getSecond();
		
		// The inherited set only stores a key that is absent, so the tag and the list fixed here
		// cannot be replaced later, though the list itself can still grow.
		this.set(TextTagAnnotation.class, tag);
		
		this.set(SentenceListAnnotation.class, new ArrayList<>());
	}
	
	public void add(Sentence sentence) {
		List<Sentence> sentences = get(SentenceListAnnotation.class);
		sentences.add(sentence);
	}

	@Override
	public Iterator<Sentence> iterator() {
		return get(SentenceListAnnotation.class).iterator();
	}

	@Override
	public int getWordSize() {
		return get(SentenceListAnnotation.class).stream().mapToInt(Sentence::getWordSize).sum();
	}

	@Override
	public List<Token> getTokens() {
		// Builds a new list on each call, so adding to or removing from the result leaves the
		// sentences unchanged.
		return get(SentenceListAnnotation.class).stream()
													.flatMap(s -> s.getTokens().stream())
													.collect(Collectors.toList());
	}
}
