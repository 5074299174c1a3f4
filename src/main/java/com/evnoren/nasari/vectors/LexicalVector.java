package com.evnoren.nasari.vectors;

import com.evnoren.nasari.docs.NASARIDocument;
import com.evnoren.nasari.util.Extensions;
import com.evnoren.nasari.util.SpecificityCalculator;
import com.evnoren.nasari.util.WikipediaManager;
import com.evnoren.util.exceptions.UnsupportedLanguageException;

import it.uniroma1.lcl.jlt.util.Language;

import java.io.File;
import java.util.Map;

/**
 * Class defining a Lexical Vector (reference 'Lvc'), constructed directly from
 * a corpus.
 */
public class LexicalVector extends InterpretableVector {

	/**
	 * Auxiliary private constructor. Take in input the file of a lexical vector and
	 * build the in-memory representation.
	 * 
	 * @param file
	 *            lexical vector file
	 */
	private LexicalVector(File file) {
		super(Extensions.LEXICAL.toString(), file);
	}
	
	private LexicalVector(String json) {
		super(Extensions.LEXICAL.toString(), json);
	}

	/**
	 * Creates a new, empty lexical vector
	 */
	public LexicalVector() {
		super(Extensions.LEXICAL.toString());
	}	
	
	/**
	 * Build the Lexical vector from a given corpus, defined as a NASARI document,
	 * and a reference corpus.
	 * 
	 * @param subCorpus
	 *            subCorpus.
	 * @param referenceCorpus
	 *            reference corpus from which the vector will be built.
	 */
	public LexicalVector(NASARIDocument subCorpus, NASARIDocument referenceCorpus) {
		super(Extensions.LEXICAL.toString());
		for (Map.Entry<String, Integer> entryFrequency : subCorpus.toMap().entrySet()) {
			String word = entryFrequency.getKey();
			Integer frequency = entryFrequency.getValue();

			// Arguments map to vocabularySize = reference word count, t = sub-corpus word count, f
			// = the word's count in the reference, and k = its count in the sub-corpus.
			float specificity = SpecificityCalculator.getInstance().specificity(
					referenceCorpus.getWordCount(), SPEC_LIM, subCorpus.getWordCount(),
					referenceCorpus.get(word), frequency);

			add(word, specificity);
		}
	}

	/**
	 * Build a lexical vector from a given subCorpus and from a language. The
	 * corresponding Wikipedia corpus will be automatically loaded, if exists.
	 * 
	 * @param subCorpus
	 *            subCorpus.
	 * @param language
	 *            language used.
	 * @throws UnsupportedLanguageException
	 *             if the Wikipedia corpus of the language cannot be loaded.
	 */
	public LexicalVector(NASARIDocument subCorpus, Language language) throws UnsupportedLanguageException {
		this(subCorpus, WikipediaManager.getInstance().get(language));
	}

	/**
	 * Loads the lexical vector saved in the file system by using the specified
	 * path.
	 * 
	 * @param path
	 *            filesystem path where the vector is stored.
	 * @return the in memory representation of the vector.
	 */
	public static LexicalVector loadLexical(String path) {
		// Unlike load, this path does not catch the exception that loadMap throws for a missing or
		// unreadable file.
		return new LexicalVector(new File(path));
	}

	/**
     * Clean implementation of {@link #loadLexical(String)}. Instead of throwing an Exception,
     * the method returns null if the vector to load is inability to be read.
     */
    public static LexicalVector load(String path) {
        try{
            // A missing or unreadable file makes loadMap throw, which gives null here.
            return new LexicalVector(new File(path));
        } catch(Exception e) {
            return null;
        }
    }
    
    /**
     * Load the lexical vector representation from a Json representation.
     * Returns null if the Json cannot be read.
     */
    public static LexicalVector loadFromJson(String json) {
    	try{
    		// A JSON syntax error becomes null here, but empty input fails inside the constructor
    		// and is also mapped to null.
    		return new LexicalVector(json);
    	} catch(Exception e) {
    		return null;
    	}
    }
}
