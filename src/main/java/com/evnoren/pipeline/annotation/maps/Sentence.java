package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.TokenListAnnotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Class representing a sentence from an input text provided by the user.
 * 
 * @see Paragraph
 * @see AnnotatedTextDocument
 * @see Token
 */
public class Sentence extends AnnotatedTextStructure<Token> {

	private static final long serialVersionUID = -7854970409765876754L;
	
	/**
	 * Constructs an empty {@code Sentence}.
	 * 
	 * @param index index of this {@code Sentence}
	 */
	public Sentence(int index) {
		super(index);
		set(TokenListAnnotation.class, new ArrayList<>());
	}
	
	/**
	 * Constructs {@code Sentence} from list of tokens.
	 * 
	 * @param index index of this {@code Sentence}
	 * @param tokens tokens belonging to this {@code Sentence}
	 */
	public Sentence(int index, List<Token> tokens) {
		super(index);
		set(TokenListAnnotation.class, tokens);
		// The token list must be non-empty; an empty list throws IndexOutOfBoundsException here.
		charOffsetBegin = getTokens().get(0).getCharOffsetBegin();
		// The sentence's span runs from the first token's begin offset to the last token's end
		// offset.
		charOffsetEnd = getTokens().get(getWordSize() - 1).getCharOffsetEnd();
	}
	
	public void setRawText(String rawText) {
		this.rawText = rawText;
	}
	
	/**
	 * Constructs {@code Sentence} from list of tokens and the original
	 * text. The original text can be obtained through
	 * {@code Sentence#getRawText()}.
	 * 
	 * @param index index of this {@code Sentence}
	 * @param tokens tokens belonging to this {@code Sentence}
	 * @param rawText original text of this {@code Sentence}
	 */
	public Sentence(int index, List<Token> tokens, String rawText) {
		this(index, tokens);
		this.rawText = rawText;
	}
	
	public void add(Token token) {
		List<Token> words = getTokens();
		// The begin offset is taken only from the first token, and the end offset from the last
		// one added, so tokens must be added in text order.
		if(words.isEmpty())
			charOffsetBegin = token.getCharOffsetBegin();
		
		words.add(token);
		charOffsetEnd = token.getCharOffsetEnd();
	}
	
	@Override
	public int hashCode() {
		// Equality and the hash depend on the mutable token list, so a Sentence changed while
		// stored in a hash set or map becomes unreachable there.
		return Objects.hash(getTokens(), charOffsetBegin, charOffsetEnd, rawText);
	}
	
	@Override
	public boolean equals(Object other) {
		if(this == other)
			return true;
		
		if((other == null) || (getClass() != other.getClass()))
			return false;
		
		Sentence o = (Sentence)other;
		if(this.charOffsetBegin == o.charOffsetBegin && 
		   this.charOffsetEnd == o.charOffsetEnd &&
		   this.getTokens().equals(o.getTokens()) &&
		   Objects.equals(this.rawText, o.rawText))
			return true;
		
		return false;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(getRawText() + System.lineSeparator());
		getTokens().forEach(t -> sb.append("\t" + t + System.lineSeparator()));
		
		return sb.toString();
	}

	@Override
	public int getWordSize() {
		return getTokens().size();
	}

	@Override
	public Iterator<Token> iterator() {
		return getTokens().iterator();
	}

	@Override
	public List<Token> getTokens() {
		return get(TokenListAnnotation.class);
	}

}
