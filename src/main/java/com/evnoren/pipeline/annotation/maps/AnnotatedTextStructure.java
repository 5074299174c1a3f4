/*
 * Base for text units that keep their annotations in the inherited map and also record a character
 * span, raw text and index; each subclass decides what its tokens and word count are.
 */
package com.evnoren.pipeline.annotation.maps;

import java.util.List;

public abstract class AnnotatedTextStructure<T> extends AnnotatedMap implements Iterable<T>{

	protected int charOffsetBegin;
	protected int charOffsetEnd;
	protected String rawText;
	protected int index;
	
	private static final long serialVersionUID = -3575729726827105739L;
	
	public AnnotatedTextStructure(int index) {
		this.index = index;
	}
	
	public abstract int getWordSize();
	
	/**
	 * Some subclasses return their stored list and others build a new list or return an empty one,
	 * so callers should not count on edits writing back.
	 */
	public abstract List<Token> getTokens();
	
	public int getCharOffsetBegin() {
		return charOffsetBegin;
	}
	
	public int getCharOffsetEnd() {
		return charOffsetEnd;
	}
	
	public String getRawText() {
		return rawText;
	}

}
