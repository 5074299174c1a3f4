package com.evnoren.example;

import com.evnoren.nasari.docs.NASARIDocument;
import com.evnoren.nasari.vectors.LexicalVector;
import com.evnoren.pipeline.annotation.ParagraphListAnnotation;
import com.evnoren.pipeline.annotation.TokenListAnnotation;
import com.evnoren.pipeline.annotation.maps.AnnotatedTextDocument;
import com.evnoren.pipeline.annotation.maps.Paragraph;
import com.evnoren.pipeline.annotation.maps.Sentence;
import com.evnoren.pipeline.annotation.maps.Token;
import com.evnoren.util.exceptions.UnsupportedLanguageException;

import it.uniroma1.lcl.jlt.util.Language;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Example: the lexical specificity vector of a short English text, measured
 * against the English reference dump.
 */
public class LexicalVectorExample {

	public static void main(String[] args) throws UnsupportedLanguageException {
		String text = "Boats carry goods along the river to the city, and after heavy rain the river can flood the streets of the city.";

		// A tokenizer and a lemmatizer would give these: here each word is a token whose lemma
		// is the word in lower case.
		Sentence sentence = new Sentence(0);
		// Runs of letters only, so the comma and the final period never become tokens.
		Matcher word = Pattern.compile("\\p{L}+").matcher(text);
		// Indices count from 0 in text order, and the offsets are the match's, so each end is
		// exclusive.
		for (int index = 0; word.find(); index++)
			sentence.add(new Token(index, word.start(), word.end(), word.group(), word.group().toLowerCase()));
		sentence.setRawText(text);

		Paragraph paragraph = new Paragraph(0, text, 0, text.length());
		paragraph.add(sentence);
		// The builder is given only the text: the paragraph and token lists are set by hand just
		// after.
		AnnotatedTextDocument document = new AnnotatedTextDocument.Builder(text).build();
		document.set(ParagraphListAnnotation.class, List.of(paragraph));
		document.set(TokenListAnnotation.class, sentence.getTokens());

		NASARIDocument words = new NASARIDocument(document.getTokens(), Language.EN);
		// Measured against the English reference dump; the vector test expects Italian to throw
		// UnsupportedLanguageException.
		LexicalVector vector = new LexicalVector(words, Language.EN);

		System.out.println("Top components:");
		// The vector test expects the highest-specificity word first in this map.
		vector.toTreeMap().entrySet().stream().limit(5)
				.forEach(e -> System.out.println(e.getKey() + "\t" + e.getValue()));
		System.out.println(vector.exportJson());
	}
}
