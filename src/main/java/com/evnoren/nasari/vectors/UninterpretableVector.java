package com.evnoren.nasari.vectors;

import com.evnoren.nasari.util.Extensions;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class defining a Embedded Vector (reference 'Evc').
 */

public class UninterpretableVector extends Vector {

	/**
	 * Expected size of an embedded vector.
	 */
	protected static final int VECTOR_SIZE = 300;
	/**
	 * The list of the elements composing the vector.
	 */
	protected List<Double> embeddings = new ArrayList<Double>();

	/**
	 * Build an uninterpretable vector from a list of double values. This
	 * constructor is protected and should be used carefully only be subclass
	 * which knows when the values are properly set.
	 * 
	 * @param valueList
	 *            the list of values of the embedded vector.
	 */
	protected UninterpretableVector(List<Double> valueList) {
		super(Extensions.EMBEDDED.toString());
		this.embeddings.addAll(valueList);
	}

	/**
	 * Build an empty uninterpretable vector. The vector always uses the embedded
	 * extension.
	 * 
	 * @param extension
	 *            not used.
	 */
	protected UninterpretableVector(Extensions extension) {
		// The argument is ignored, and the extension is always ".embedded".
		super(Extensions.EMBEDDED.toString());
	}

	/**
	 * Build an uninterpretable vector from a json representation.
	 */
	protected UninterpretableVector(String json){
		super(Extensions.EMBEDDED.toString());
		Type type = new TypeToken<List<Double>>() {}.getType();
		this.embeddings.addAll(new Gson().fromJson(json,type));
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (Double d : embeddings) {
			// Every value, including the last, is followed by a tab, and no newline is written.
			sb.append(d + TAB);
		}
		return sb.toString();
	}

	/**
	 * Transform the uninterpretable vector into a list of values. The list keeps
	 * the order of occurrence of the element associated with the vector.
	 * 
	 * @return the List containing the elements of the embedded vector.
	 */
	public List<Double> toList() {
		return new ArrayList<Double>(embeddings);
	}
	
	/**
	 * Build a json version from uninterpretable vector as
	 * array of doubles
	 */
	public String exportJson() {
		Gson gson = new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create();
		return gson.toJson(this.toList());
	}

	/**
	 * Load an uninterpretable vector stored at the specified path.
	 * 
	 * @param path
	 *            path used to load the vector.
	 * @return the loaded vector (if it exists, null otherwise).
	 */
	public static UninterpretableVector load(String path) {
		try {
			File file = new File(path);
			List<Double> valueList = new ArrayList<Double>();
			// All tab-separated values on every line are appended in order, and no check against
			// VECTOR_SIZE is made.
			try (BufferedReader br = new BufferedReader(new FileReader(file))) {
				while (br.ready()) {
					String line = br.readLine();
					String[] lineSplited = line.split(TAB);
					for (int i = 0; i < lineSplited.length; i++) {
						valueList.add(Double.parseDouble(lineSplited[i]));
					}
				}
			}
			return new UninterpretableVector(valueList);
		} catch (Exception e) {
			// Any read or parse error returns null; the reader is closed either way.
			return null;
		}
	}
	
	/**
	 * Load embedding from a json
	 */
	public static UninterpretableVector loadFromJson(String json) {
		try {
			return new UninterpretableVector(json);
		} catch(Exception e) {
			return null;
		}
	}
}
