package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.Annotation;
import com.evnoren.pipeline.annotation.ParagraphAnnotation;
import com.evnoren.pipeline.annotation.ParagraphListAnnotation;
import com.evnoren.pipeline.annotation.SentenceAnnotation;
import com.evnoren.pipeline.annotation.SentenceListAnnotation;
import com.evnoren.pipeline.annotation.TextIntervalMapAnnotation;
import com.evnoren.pipeline.annotation.TokenAnnotation;
import com.evnoren.pipeline.annotation.TokenListAnnotation;
import com.evnoren.util.Interval;
import com.evnoren.util.exceptions.OverlappingIntervalsException;
import com.evnoren.util.tags.StringTag;
import com.evnoren.util.tags.Tag;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Class representing an input text provided by the user. This class is a
 * wrapper of a string containing the text provided, and has three kinds of
 * siblings:
 * 
 * <ul>
 * <li>{@code Paragraph}</li> a block of text separated from other blocks
 * through line-breaks.
 * 
 * <li>{@code Sentence}</li> a collection of tokens separated by a sentence
 * splitter.
 * 
 * <li>{@code Token}</li> a token extracted from the text document. A token
 * doesn't match necessarily a word, they can be also numbers or symbols.
 * 
 * </ul>
 * 
 * @see Sentence
 * @see Paragraph
 * @see Token
 *
 */
public class AnnotatedTextDocument extends AnnotatedTextStructure<Token>  {
	
	private static final long serialVersionUID = -6245209035077976775L;
	

	
	/**
	 * These suffixes map an element annotation to its list annotation, for example TokenAnnotation
	 * to TokenListAnnotation.
	 */
	private static final String ANNOTATION = "Annotation";
	private static final String LIST_ANNOTATION = "ListAnnotation";

	public AnnotatedTextDocument(String text) {
		super(0);
		this.charOffsetBegin = 0;
		// The document spans the whole text: a 12-character text gives the range 0 to 12.
		this.charOffsetEnd = text.length();
		this.rawText = text;
	}
	
	@Override
	public List<Token> getTokens() {
		return get(TokenListAnnotation.class);
	}
	
	public Stream<Token> stream() {
		return stream(TokenAnnotation.class).map(Token.class::cast);
	}
	
	/**
	 * Streams the elements stored under the list annotation matching
	 * {@code annotationClass}, i.e. the class named like it with
	 * "Annotation" replaced by "ListAnnotation".
	 */
	@SuppressWarnings("unchecked")
	public <G, T extends AnnotatedTextStructure<G>> Stream<? extends AnnotatedTextStructure<G>> stream(Class<? extends Annotation<T>> annotationClass) {
		Class<? extends Annotation<List<T>>> clazz;
		try {
			// Every occurrence of "Annotation" in the fully qualified name is removed, not just
			// the suffix, so a package or class containing that word elsewhere resolves to a
			// different name.
			clazz = (Class<? extends Annotation<List<T>>>) Class.forName(annotationClass.getName().replace(ANNOTATION, "") + LIST_ANNOTATION);
			if(containsKey(clazz)) {
				return this.get(clazz).stream();
			}
		} catch (ClassNotFoundException e) {}
		// An unknown list class, or one not stored in this document, gives an empty stream rather
		// than an error.
		return Stream.empty();
	}
	
	public List<String> getWords() {
		
		return getTokens().stream().map(AnnotatedTextStructure::getRawText).collect(Collectors.toList());
	}
	
	public String serialize() {
		return super.serialize(this);
	}
	
	public static AnnotatedTextDocument deserialize(String serialized) {
		return deserialize(AnnotatedTextDocument.class, serialized);
	}
	
	public Token getTokenAtIndex(int globalIndex) throws IndexOutOfBoundsException {
		return getTokens().get(globalIndex);
	}
	
	public Token getToken(int paragraphIndex, int sentenceIndex, int wordIndex) throws IndexOutOfBoundsException {
		
		return get(ParagraphListAnnotation.class)
				.get(paragraphIndex)
				.get(SentenceListAnnotation.class)
				.get(sentenceIndex)
				.get(TokenListAnnotation.class)
				.get(wordIndex);
	}
	
	/**
	 * Deletes the word from the document and all of its associations to the word.
	 * 
	 * @param word word to be deleted
	 */
	public void removeToken(Token word) {
		// The token must carry a sentence annotation, or this throws a NullPointerException.
		var sentence = word.get(SentenceAnnotation.class);
		var sentenceWords = sentence.get(TokenListAnnotation.class);
		
		sentenceWords.remove(word);
		// A sentence left with no tokens is also removed from its paragraph, when the token knows
		// its paragraph.
		if(sentenceWords.size() == 0) {
			Paragraph paragraph = word.get(ParagraphAnnotation.class);
			if(paragraph != null)
				paragraph.get(SentenceListAnnotation.class).remove(sentence);
		}
		
		// The token is removed from the document-wide list too, so both lists stay in step.
		this.getTokens().remove(word);
		
	}
	
	public void replaceToken(Token oldToken, Token... newTokens) {
		
		Sentence sentence = oldToken.get(SentenceAnnotation.class);
		Paragraph paragraph = oldToken.get(ParagraphAnnotation.class);
		
		// Each new token is inserted just before the old one, so the new tokens keep the order
		// given. Replacing B in [A,B,C] with X,Y gives [A,X,Y,B,C], and then B is removed.
		for(Token newWord : newTokens) {
			
			newWord.set(SentenceAnnotation.class, sentence);
			newWord.set(ParagraphAnnotation.class, paragraph);
			
			addAtIndexOf(sentence.get(TokenListAnnotation.class), oldToken, newWord);
			addAtIndexOf(this.getTokens(), oldToken, newWord);
		}
		
		removeToken(oldToken);
	}
	
	private void addAtIndexOf(List<Token> tokens, Token oldToken, Token newToken) {
		int index = tokens.indexOf(oldToken);
		// If oldToken is absent, indexOf is -1 and add throws IndexOutOfBoundsException.
		tokens.add(index, newToken);
	}
	
	@Override
	public Iterator<Token> iterator() {
		
		return getTokens().iterator();
	}
	
	@SuppressWarnings("unchecked")
	public <G, T extends AnnotatedTextStructure<G>> Iterator<? extends AnnotatedTextStructure<G>> iterator(Class<? extends Annotation<T>> annotationClass) {
		Class<? extends Annotation<List<T>>> clazz;
		try {
			// The same name rewriting as in stream(Class) is used here.
			clazz = (Class<? extends Annotation<List<T>>>) Class.forName(annotationClass.getName().replace(ANNOTATION, "") + LIST_ANNOTATION);
			if(containsKey(clazz)) {
				return this.get(clazz).iterator();
			}
		} catch (ClassNotFoundException e) {}
		return Collections.emptyIterator();
	}
	

	@Override
	public int getWordSize() {
		return getTokens().size();
	}
	
	public String getRawText(int charOffsetBegin, int charOffsetEnd) {
		return this.rawText.substring(charOffsetBegin, charOffsetEnd);
	}
	
	public static class Builder {
		private static final String VOID_BLOCK = "Void_Interval_";
		/**
		 * This counter is static, so void tag names stay unique across all builders in the JVM,
		 * but it is not synchronized.
		 */
		private static int countVoidBlocks = 0;
		
		private String text = "";
		
		private Map<Tag, Interval> textIntervalsMap = new HashMap<>();
		/**
		 * Tags are ordered by their intervals, so two tags with intervals that compare equal
		 * collapse into one TreeMap entry.
		 */
		private Comparator<Tag> comp =
				(k1, k2) -> textIntervalsMap.get(k1).compareTo(textIntervalsMap.get(k2));
		
		private Map<Tag, Interval> mapOrderedByKey = new TreeMap<>(comp);
		
		private boolean fillGaps = false;
		
		public Builder(Tag tag, String text) throws OverlappingIntervalsException {
			append(tag, text);
		}
		
		public Builder(String text) {
			this.text = text;
			this.fillGaps = true;
		}
		
		public Builder() {	
		}
		
		public Builder append(String text) {
			this.text = this.text + text;
			this.fillGaps = true;
			
			return this;
		}
		
		public Builder append(Tag tag, String text) {
			// Appended chunks are laid end to end: appending "ab" after "xyz" tags the interval 3
			// to 5.
			int charOffsetBegin = this.text.length();
			int charOffsetEnd = charOffsetBegin + text.length();
			this.text = this.text + text;
			
			// An overlapping interval is dropped silently, but the text is still appended.
			try {
				tag(tag, charOffsetBegin, charOffsetEnd);
			} catch (OverlappingIntervalsException e) {
			}
			
			return this;
		}
		
		public Builder append(Map<Tag, String> chunksMap) {
			for(Map.Entry<Tag, String> e : chunksMap.entrySet()) {
				append(e.getKey(), e.getValue());
			}
			
			return this;
		}
		
		public Builder tag(Tag tag, int startIndex, int endIndex) throws OverlappingIntervalsException {
			return tag(tag, new Interval(startIndex, endIndex));
		}
		public Builder tag(Tag tag, Interval block) throws OverlappingIntervalsException {
			// An interval that ends before it begins is rejected with the same exception as an
			// overlap.
			if(block.getSecond() < block.getFirst()) {
				throw new OverlappingIntervalsException();
			}
			
			boolean overlapping = mapOrderedByKey.entrySet()
												 .stream()
												 .filter(e -> {
														// Intervals that only touch at an endpoint do not
														// count as overlapping, so [0,3) and [3,5) can both
														// be tagged; an interval equal to a tagged one does.
														if(block.compareTo(e.getValue()) == 0 ||
														   (block.getFirst() > e.getValue().getFirst() && block.getFirst() < e.getValue().getSecond()) || 
													       (block.getSecond() > e.getValue().getFirst() && block.getSecond() < e.getValue().getSecond()) ||
														   (e.getValue().getFirst() > block.getFirst() && e.getValue().getFirst() < block.getSecond()) || 
														   (e.getValue().getSecond() > block.getFirst() && e.getValue().getSecond() < block.getSecond())
														   )
															   return true;
														   else
															   return false;
														})
												.findFirst()
												.isPresent();
			
			if(overlapping)
				throw new OverlappingIntervalsException();
			
			textIntervalsMap.put(tag, block);
			mapOrderedByKey.put(tag, block);
			
			this.fillGaps = true;
			
			return this;
		}
		
		private void addVoidBlock(Interval interval2Add) {
			Tag voidTag = new StringTag(VOID_BLOCK + (countVoidBlocks++));
			textIntervalsMap.put(voidTag, interval2Add);
			mapOrderedByKey.put(voidTag, interval2Add);
		}
		
		/**
		 * Covers the untagged parts of the text (before, between and after the
		 * tagged intervals) with void intervals.
		 */
		private void fillGaps() {
			Map.Entry<Tag, Interval> last = null;
			int lastIndex = mapOrderedByKey.size() - 1;
			int count = 0;
			
			// The loop iterates over a copy because addVoidBlock inserts into mapOrderedByKey
			// during the iteration.
			Map<Tag, Interval> tmpMap = new LinkedHashMap<>(mapOrderedByKey);
			for(Map.Entry<Tag, Interval> e : tmpMap.entrySet()) {
				if(last != null) {
					if(last.getValue().getSecond() != e.getValue().getFirst())
						addVoidBlock(new Interval(last.getValue().getSecond(), e.getValue().getFirst()));
					last = e;
				}
				else {
					if(e.getValue().getFirst() != 0)
						addVoidBlock(new Interval(0, e.getValue().getFirst()));
				}
				
				// After the last tagged interval, the remaining text up to its end gets a void
				// block. For a 10-character text whose last tag ends at 7, this adds 7 to 10.
				if(count == lastIndex && e.getValue().getSecond() != this.text.length())
					addVoidBlock(new Interval(e.getValue().getSecond(), this.text.length()));
				
				last = e;
				count++;
			}
		}
		
		public AnnotatedTextDocument build() {
			AnnotatedTextDocument annotatedTextDocument = new AnnotatedTextDocument(this.text);
			
			if(fillGaps) {
				fillGaps();
			}
			
			// A document with no intervals at all gets no interval map annotation. The map stored
			// is an ordered copy, since the TreeMap's comparator does not serialize.
			if(mapOrderedByKey.size() != 0)
				annotatedTextDocument.set(TextIntervalMapAnnotation.class, new LinkedHashMap<>(mapOrderedByKey));
			
			return annotatedTextDocument;
		}
	}
}
