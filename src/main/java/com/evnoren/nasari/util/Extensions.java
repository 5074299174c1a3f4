package com.evnoren.nasari.util;

import java.util.function.Function;

/**
 * Enum containing the different type of NASARI vectors.Each type of vector is
 * associated with a different extension.
 */
public enum Extensions{
	/**
	 * Each constant pairs a file suffix with a predicate over file names, and isUsable delegates
	 * to that predicate.
	 */
	LEXICAL(".lexical", Extensions::isLexical),
	UNIFIED(".unified", Extensions::isUnified),
	EMBEDDED(".embedded", Extensions::isEmbedded),
	CONCATENETED(".concateneted", Extensions::isConcateneted),
	NO_EXTENSION("", Extensions::hasNoExtension);
	/**
	 * String representation of the extension used to save a NASARI vector in the
	 * file system.
	 */
	private String extension;
	/**
	 * Function used to check if a saved NASARI vector is associated with Extension.
	 */
	private Function<String,Boolean> function;
	/**
	 * Build an Extensions object.
	 * 
	 * @param extension
	 *            the String representation of the extension.
	 * @param function
	 *            the Function used by the Extensions objects to determine if a
	 *            NASARi vector loaded is a vector of that type.
	 */
	private Extensions(String extension, Function<String,Boolean> function) {
		this.extension = extension;
		this.function = function;
	}

	/**
	 * Check if the filename provided is associated with this type of NASARI vector.
	 * @param fileName filename of the NASARI vector loaded.
	 * @return true if the vector is a vector associated with this type, false
	 * otherwise.
	 */
	public Boolean isUsable(String fileName) {
		return this.function.apply(fileName);
	}
	
	@Override
	public String toString() {
		return this.extension;
	}

	/**
	 * Private checker to determine if a file is a lexical vector
	 */
	private static Boolean isLexical(String filename) {
		// The suffix is read through toString, so changing toString changes which file names
		// match.
		return filename.endsWith(LEXICAL.toString());
	}
	/**
	 * Private checker to determine if a file is a unified vector
	 */
	private static Boolean isUnified(String filename) {
		return filename.endsWith(UNIFIED.toString());
	}
	/**
	 * Private checker to determine if a file is a concatenated vector.
	 */
	private static Boolean isConcateneted(String filename) {
		return filename.endsWith(CONCATENETED.toString());
	}
	/**
	 * Private checker to determine if a file is an embedded vector
	 */
	private static Boolean isEmbedded(String filename) {
		return filename.endsWith(EMBEDDED.toString());
	}
	/**
	 * Private checker to determine if a vector does not have an extension.
	 */
	private static Boolean hasNoExtension(String filename) {
		return !isEmbedded(filename) && !isLexical(filename) && !isUnified(filename) && !isConcateneted(filename);
	}
}
