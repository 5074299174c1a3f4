/*
 * Paragraph that keeps its text span and an ordered list of sentences under
 * SentenceListAnnotation. The word count, the iteration and the tokens all read that list on each
 * call, so they follow any later edits made to it.
 */
package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.SentenceListAnnotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Class representing a paragraph from an input text provided by the user.
 * 
 * @see Sentence
 * @see AnnotatedTextDocument
 */
public class Paragraph extends AnnotatedTextStructure<Sentence> {
	
	private static final long serialVersionUID = 5265408937991955526L;
	
	
	public Paragraph(int index, String text, int charOffsetBegin, int charOffsetEnd){
		super(index);
		this.rawText = text;
		this.charOffsetBegin = charOffsetBegin;
		this.charOffsetEnd = charOffsetEnd;
		set(SentenceListAnnotation.class, new ArrayList<>());
	}

	/**
	 * Appends only; unlike Sentence.add, this leaves the character offsets as they were.
	 */
	public void add(Sentence sentence) {
		List<Sentence> sentences = get(SentenceListAnnotation.class);
		sentences.add(sentence);
	}
	
	@Override
	public int getWordSize() {
		return get(SentenceListAnnotation.class).stream().mapToInt(Sentence::getWordSize).sum();
	}
	
	@Override
	public Iterator<Sentence> iterator() {
		return get(SentenceListAnnotation.class).iterator();
	}
	
	@Override
	public List<Token> getTokens(){
		// Builds a fresh flat list in sentence order, so sentences of 2 and 3 tokens give 5
		// tokens, and removing from it does not touch the sentences.
		return get(SentenceListAnnotation.class).stream()
													.flatMap(s -> s.getTokens().stream())
													.collect(Collectors.toList());
	}
	
}
