package com.evnoren.nasari.docs;

import com.evnoren.nasari.util.Savable;
import com.evnoren.pipeline.annotation.LemmaAnnotation;
import com.evnoren.pipeline.annotation.maps.Token;
import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import it.uniroma1.lcl.jlt.util.Language;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipInputStream;

/**
 * Represents a text document as a sequence of words with their occurrences {@link #get(String)}
 * <p>
 * Document is a wrapper of a Map from String (word) to Integer (word frequency)
 *
 */
public class NASARIDocument implements Savable {
	
	protected static final String ZIP_EXTENSION = ".zip";
	protected static final String SEPARATOR = "\t";
	private static final String PATH_STOPWORDS_GENERAL = "stopwords_general.txt";
	private static final String PATH_STOPWORDS = "stopwords_%s.txt";
	private static Map<Language, Set<String>> stopwordsMap = new HashMap<>();
	
	/**
	 * Map of the words of the document and their frequencies 
	 */
	protected Map<String, Integer> freqMap;
	
	/**
	 * Total number of words in the document. Note that the same word may appear multiple times in the document.
	 */
	protected long wordCount;
	
	public NASARIDocument(Collection<Token> tokens, Language lang) {
		this.freqMap = new HashMap<>();
		this.wordCount = 0;
		createFreqMap(tokens, lang);
	}
	
	/**
	 * Word count is rebuilt as the sum of the loaded frequencies, e.g. {a=2, b=3} gives 5.
	 */
	private NASARIDocument(String json) {
		this.freqMap = new HashMap<>();
		this.wordCount = 0;
		this.freqMap.putAll(loadMapFromJson(json));
		wordCount = freqMap.entrySet().stream().mapToLong(Entry::getValue).sum();
	}
	
	public NASARIDocument() {
		this.freqMap = new HashMap<>();
		this.wordCount = 0;
	}
	
	/**
	 * Keeps only lemmas longer than two characters that are not stopwords for the language, and
	 * counts every kept occurrence, so wordCount equals the sum of all frequencies. A token with
	 * no lemma is left out.
	 */
	protected void createFreqMap(Collection<Token> tokens, Language lang) {
		for (Token t : tokens) {
			String lemma = t.get(LemmaAnnotation.class);
			if(lemma != null && lemma != "" && lemma.length() > 2 && !getStopwords(lang).contains(lemma)) {
				Integer value = this.freqMap.getOrDefault(lemma, 0);
				value++;
				this.freqMap.put(lemma, value);
				this.wordCount++;
			}
		}
	}
	
	public Integer get(String word) {
		return freqMap.getOrDefault(word, 0);
	}
	
	public long getWordCount() {
		return wordCount;
	}

	public Map<String, Integer> toMap() {
		// Orders keys by descending frequency; ties are ordered by word, so words with equal
		// counts are kept as separate keys and lookups find them.
		Map<String, Integer> treeMap = new TreeMap<>((s1, s2) -> {
			int comparing = freqMap.getOrDefault(s2, 0).compareTo(freqMap.getOrDefault(s1, 0));
			return comparing == 0? s1.compareTo(s2) : comparing;
		});
		treeMap.putAll(freqMap);
		return treeMap;
	}
	
	public Set<String> keySet() {
		return this.freqMap.keySet();
	}
	
	public Set<Entry<String, Integer>> entrySet() {
		return this.freqMap.entrySet();
	}
	
	/**
	 * Adds the other document's frequencies word by word, and its word count to wordCount.
	 */
	public void addDocument(NASARIDocument document) {
		for (Entry<String, Integer> entry : document.freqMap.entrySet()) {
			String key = entry.getKey();
			int i = this.get(key);
			int value = entry.getValue();
			this.freqMap.put(key, i+value);
		}
		this.wordCount += document.wordCount;
	}
	/**
	 * Load from file or resources in the classpath
	 */
	public static NASARIDocument load(String path) {
		Map<String, Integer> freqMap = new HashMap<>();
		NASARIDocument d = new NASARIDocument();
		try {
			BufferedReader bufferedReader;			
			if(path.endsWith(ZIP_EXTENSION)) {
				ZipInputStream zip = new ZipInputStream(NASARIDocument.class.getClassLoader().getResourceAsStream(path));
				// Only the first entry of the archive is read.
				zip.getNextEntry();
				byte[] data = ByteStreams.toByteArray(zip);
				zip.close();
				bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data)));
			} else {
				File document = new File(path);
				bufferedReader = new BufferedReader(new FileReader(document));
			}
			// Each line must be "word<TAB>count", the format written by save; the word is
			// everything before the first tab.
			try (bufferedReader) {
				while (bufferedReader.ready()) {
					String s = bufferedReader.readLine();
					int indexSeparator = s.indexOf(SEPARATOR);
					int value = Integer.parseInt(s.substring(indexSeparator+1));
					freqMap.put(s.substring(0, indexSeparator), value);
					d.wordCount+=value;
				}
			}
		} catch (Exception exception) {
			return null;
		} 
		// The map is attached only after every line parsed, while wordCount already holds the
		// summed counts.
		d.freqMap = freqMap;
		return d;
	}
	
	@Override
	public void save(String path) {
		File file = new File(path);
		// Parent directories are created first, so saving into a new folder works.
		if(file.getParentFile() != null && !file.getParentFile().exists())
			file.getParentFile().mkdirs();
		try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
			bufferedWriter.append(this.toString());
			bufferedWriter.flush();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
	
	public int size() {
		return this.freqMap.size();
	}
	
	/**
	 * Writes one "word<TAB>count" line per entry in toTreeMap order, which load can read back.
	 */
	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		Map<String, Integer> treeMap = toTreeMap();
		for (Entry<String, Integer> entry : treeMap.entrySet())
			stringBuffer.append(entry.getKey() + SEPARATOR + entry.getValue() + "\n");
		return stringBuffer.toString();
	}
	
	public String exportJson() {
		Gson gson = new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create();
		return gson.toJson(this.toMap());
	}
	
	public static NASARIDocument importJson(String json) {
		return new NASARIDocument(json);
	}
	
	@SuppressWarnings("serial")
	private static Map<String, Integer> loadMapFromJson(String json) {
        Type type = new TypeToken<Map<String, Integer>>(){}.getType();
        return new Gson().fromJson(json, type);
	}
	
	/**
	 * Sorts by descending frequency, then alphabetically: {b=3, a=3, c=5} gives c, a, b. A key
	 * missing from freqMap compares as greater, so it is placed after the existing keys.
	 */
	public Map<String, Integer> toTreeMap() {
		TreeMap<String, Integer> map = new TreeMap<String, Integer>((w1, w2) -> {
			if(freqMap.containsKey(w1) && freqMap.containsKey(w2)) {
				int comparison = freqMap.getOrDefault(w2, 0).compareTo(freqMap.getOrDefault(w1, 0));
		        return comparison == 0 ? w1.compareTo(w2) : comparison;
			} else {
				return 1;
			}
		});
		map.putAll(freqMap);
		return map;
	}
	
	/**
	 * Stopwords are loaded once per language and cached in a static map shared by all documents.
	 * Each set joins the language-specific file with the general one.
	 */
	public Set<String> getStopwords(Language language) {
		if(stopwordsMap.containsKey(language))
			return stopwordsMap.get(language);
		else {
			Set<String> stopWords = new HashSet<>();
			loadStopwords(stopWords, String.format(PATH_STOPWORDS, language.toString().toLowerCase()));
			loadStopwords(stopWords, PATH_STOPWORDS_GENERAL);
			stopwordsMap.put(language, stopWords);
			return stopWords;
		}
	}
	
	/**
	 * Each line of the resource becomes one stopword, taken as written.
	 */
	private void loadStopwords(Set<String> setStopwords, String fileName) {
		try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(fileName)))) {
			while(bufferedReader.ready()) {
				setStopwords.add(bufferedReader.readLine());
			}
		} catch (Exception exception) {
			// missing or unreadable stopword resources are ignored
		}
	}

}
