/*
 * Token that keeps the index, span and raw text of the token it replaces, and reports its own list
 * of sub-tokens as its tokens, its size and its iteration.
 */
package com.evnoren.pipeline.annotation.maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MultiToken extends Token{

	private static final long serialVersionUID = 2853505680206128658L;
	
	private List<Token> tokens;
	
	public MultiToken(Token originalToken, Token... subTokens) {
		super(originalToken.index, originalToken.charOffsetBegin, originalToken.charOffsetEnd, originalToken.rawText, null);
		
		this.tokens = new ArrayList<>();
		
		// The elements are copied into a list owned by this object, so later writes to the varargs
		// array do not reach it.
		tokens.addAll(Arrays.asList(subTokens));
	}	
	
	@Override
	public List<Token> getTokens() {
		return this.tokens;
	}
	
	@Override
	public int getWordSize() {
		return this.tokens.size();
	}

	@Override
	public Iterator<Token> iterator() {
		return this.tokens.iterator();
	}
}
