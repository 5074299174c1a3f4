/*
 * Stand-in: the language enum of an outside language toolkit that no package
 * registry serves. It holds only the languages this project's example and tests
 * use; toString gives the code that resource names carry ("EN" in
 * WikipediaEN.all.zip, "en" in stopwords_en.txt once lower-cased).
 */
package it.uniroma1.lcl.jlt.util;

public enum Language {
	EN,
	IT
}
