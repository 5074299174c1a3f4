package com.evnoren.nasari.util;

import com.evnoren.nasari.docs.NASARIDocument;
import com.evnoren.util.exceptions.UnsupportedLanguageException;

import it.uniroma1.lcl.jlt.util.Language;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The class provides functionalities to automatically retrieve from the file
 * system Wikipedia manually prepared or downloaded.
 */
public class WikipediaManager {
	private static WikipediaManager instance;
	/**
	 * String indicating the correct path and filename of the zipped Wikipedia dump.
	 */
	private static final String WIKIPEDIA_FILE = "Wikipedia%s.all.zip";
	/**
	 * Map caching zip representation of Wikipedia in different languages.
	 */
	private static Map<Language, NASARIDocument> mapWikipediaDocuments = new HashMap<Language, NASARIDocument>();

	private WikipediaManager() {
	}

	/**
	 * Returns the Singleton WikipediaManger of this application
	 * 
	 * @return the WikipediaManger of this application
	 */
	public static WikipediaManager getInstance() {
		if (instance == null) {
			instance = new WikipediaManager();
		}
		return instance;
	}

	/**
	 * Loads a zipped file of Wikipedia preprocessed and compressed and returns the
	 * in-memory representation of the Wikipedia Document. The methods caches the
	 * object in main memory so that it can be easily access again without processing
	 * again the zip file.
	 * 
	 * @param language
	 *            language of the Wikipedia preprocessed and zipped that must be
	 *            loaded.
	 * @return the in-memory {@link NASARIDocument} corresponding to the zipped and
	 *         preprocessed Wikipedia dump.
	 * @throws UnsupportedLanguageException
	 *             if the Wikipedia dump of the language cannot be loaded.
	 */
	public NASARIDocument get(Language language) throws UnsupportedLanguageException {
		try {
			if (!mapWikipediaDocuments.containsKey(language)) {
				// The dump path is the language's toString inserted into the pattern, resolved
				// on the classpath. A load failure (a null document) leaves the cache entry unset,
				// so a later call retries.
				mapWikipediaDocuments.put(language,Objects.requireNonNull(NASARIDocument.load(String.format(WIKIPEDIA_FILE, language))));
			}
			return mapWikipediaDocuments.get(language);
		} catch (Exception e) {
			throw new UnsupportedLanguageException();
		}
	}
}
