package com.evnoren.nasari.vectors;

import com.evnoren.nasari.util.Savable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Class defining the basic functionalities and properties of NASARI vectors.
 * <br>
 * A NASARI vector is a vector defining a certain sub-document, such as a
 * Wikipedia page of a concept of a BabelNet synset. The current version of
 * NASARI includes three different types of vectors:
 * 
 * <ul>
 * <li>LexicalVector, NASARI vectors built from a single dataset. These vectors
 * represents the basic core of NASARI methodology, extracted from Wikipedia and
 * expanded to other documents.</li>
 * <li>EmbeddedVector, NASARI vectors built from embeddings models.</li>
 * <li>UnifiedVector, NASARI vectors obtained by unifying a LexicalVector and an
 * EmbeddedVector. The result of the unification simultaneously preserves: (i)
 * the possibility to analyze the vector representation of a term by looking at
 * the most representative component of the vector; (ii) obtain a geometric
 * space of meaning where the distance between concept vectors can be properly
 * measured by computing the cosine similarity. NASARI vectors are in fact two
 * different representations of each term, as "words" or as multiple "senses"
 * expressed by the components of the vector.</li>
 * 
 * </ul>
 * All vector types enumerated above are interconnected and share a common
 * representation. This representation is governed by the super-class vector
 * which provides the means to:
 * 
 * <ul>
 * <li>Save a vector in the file system (saving can be performed by specifying
 * an extension associated to the different type of NASARI
 * vector).</li>
 * <li>Return the proper vector extension. Extensions can be easily manipulated
 * by using the field extension.</li>
 * <li>Return the string representation of a NASARI vector. </li>
 * 
 * </ul>
 * Each vector (at creation time) must be associated with the correct extension:
 * 
 * <ul>
 * <li>LexicalVector extension: .lexical</li>
 * <li>ConcateneVector extension: .concateneted</li>
 * <li>EmbeddedVector extension: .embedded</li>
 * </ul>
 */
public abstract class Vector implements Savable {
	protected static final String TAB = "\t";

	/**
	 * Extension assotiated to the vector.
	 */
	protected String extension;

	/**
	 * Constructor used to build a vector with a given extension. It is safe to
	 * instantiate a vector only by using its subclasses.
	 * 
	 * @param extension
	 *            extension associated to the vector.
	 */
	public Vector(String extension) {
		this.extension = extension;
	}

	/**
	 * Save the vector in the file-system with the specified path.
	 * 
	 * @param path
	 *            path of the filesystem where the file must be saved.
	 */
	@Override
	public void save(String path) {
		File file = new File(path);
		File directory = file.getParentFile();
		// Missing parent directories are created first, and the result of mkdirs is not checked
		// before the write.
		if (directory != null && !directory.exists()) {
			directory.mkdirs();
		}

		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
			bw.write(this.toString());
			bw.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * Same as {@link #save(String)}, but the extension is appended to the path
	 * before calling it.
	 */
	public void saveWithExtension(String path) {
		save(path + this.extension);
	}
	
	/**
	 * Extract from this vector the Json representation
	 */
	public abstract String exportJson();

	/**
	 * Check if a certain String is a Synset or it is a Wikipage.
	 */
	protected static boolean checkIfSynset(String s) {
		// Only digit strings of 1 to 8 characters count as synsets. For example, "12345678"
		// matches but "123456789" does not.
		if (s.matches("^[0-9]+$") && s.length() <= 8)
			return true;
		return false;
	}
}
