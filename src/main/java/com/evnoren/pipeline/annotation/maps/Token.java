/*
 * Represents one word of text as an annotated structure: its index, begin and end character
 * offsets and raw text, with further data such as lemma, part of speech, entity and owning
 * sentence kept as annotations through the inherited set and get. Offsets relative to the sentence
 * subtract the begin offset of the Sentence stored under SentenceAnnotation, so that annotation
 * must be set before those calls. Iteration, word size and the token list all treat the token as a
 * structure holding exactly itself.
 */
package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.Annotation;
import com.evnoren.pipeline.annotation.LemmaAnnotation;
import com.evnoren.pipeline.annotation.NerAnnotation;
import com.evnoren.pipeline.annotation.PosTagAnnotation;
import com.evnoren.pipeline.annotation.SentenceAnnotation;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class Token extends AnnotatedTextStructure<Token> {

	private static final long serialVersionUID = 1303074078619016525L;
	
	public Token(int index, int charOffsetBegin, int charOffsetEnd, String rawText, String lemmaText) {
		this(index, charOffsetBegin, charOffsetEnd, rawText);
		// A null lemma leaves LemmaAnnotation unset, so parametricString and toString then skip
		// the lemma.
		if (lemmaText != null)
			set(LemmaAnnotation.class, lemmaText);
	}

	public Token(int index, int charOffsetBegin, int charOffsetEnd, String rawText) {
		super(index);

		this.charOffsetBegin = charOffsetBegin;
		this.charOffsetEnd = charOffsetEnd;
		this.rawText = rawText;
	}
	
	public int getIndex() {
		return index;
	}
	
	public int getCharOffsetBegin() {
		return charOffsetBegin;
	}

	public int getCharOffsetEnd() {
		return charOffsetEnd;
	}

	public int getRelativeCharOffsetBegin() {
		// Example: a token starting at character 120 in a sentence starting at 100 gives 20.
		return charOffsetBegin - get(SentenceAnnotation.class).getCharOffsetBegin();
	}

	public int getRelativeCharOffsetEnd() {
		return charOffsetEnd - get(SentenceAnnotation.class).getCharOffsetBegin();
	}
	
	public Sentence getSentence() {
		return get(SentenceAnnotation.class);
	}
	
	@Override
	public int hashCode() {
		// Hashes the same four values that equals compares, so annotations never affect equality
		// or hashing.
		return Objects.hash(index, charOffsetBegin, charOffsetEnd, rawText);
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || (getClass() != other.getClass()))
			return false;
		Token o = (Token) other;
		if (index != o.index 
			|| charOffsetBegin != o.charOffsetBegin 
			|| charOffsetEnd != o.charOffsetEnd 
			|| !rawText.equals(o.rawText))
			return false;
		return true;
	}
	
	@SuppressWarnings("unchecked")
	public String parametricString(Class<? extends Annotation<?>>... classes) {
		StringBuffer sb = new StringBuffer();
		for (Class<? extends Annotation<?>> c : classes) {
			Annotation<?> a;
			// The cast lets the wildcard class match the key type that containsKey and get expect.
			Class<? extends Annotation<Object>> key = (Class<? extends Annotation<Object>>) c;
			try {
				a = c.newInstance();
				if (containsKey(key))
					sb.append(a.getName() + "\t" + get(key) + "\t");
			} catch (InstantiationException | IllegalAccessException e) {
				e.printStackTrace();
			} 
		}
		return sb.toString();
	}
	@Override
	public String toString() {
		// Example shape: raw text, a tab, then only those pairs among part of speech, lemma and
		// entity that are set.
		return getRawText() + "\t" + parametricString(PosTagAnnotation.class, LemmaAnnotation.class, NerAnnotation.class);
	}

	@Override
	public Iterator<Token> iterator() {
		// The token is its own single element: next gives this token once, then hasNext is false.
		return new Iterator<Token>() {
			private boolean returned = false;

			@Override
			public boolean hasNext() {
				return !returned;
			}

			@Override
			public Token next() {
				returned = true;
				return Token.this;
			}
		};
	}

	@Override
	public int getWordSize() {
		return 1;
	}

	@Override
	public List<Token> getTokens() {
		// Arrays.asList gives a fixed-size list, so adding to or removing from the result throws.
		return Arrays.asList(this);
	}
}
