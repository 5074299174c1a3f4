package com.evnoren.nasari.vectors;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Class used to describe the behavior that are common among different types of
 * interpretable vectors used in NASARI. These vectors are composed by a set of
 * components associated with a certain value.
 */
public abstract class InterpretableVector extends Vector {
	/**
	 * Threshold above which the Stirling approximation is used.
	 */
	protected static int SPEC_LIM = 100;
	/**
	 * Newline constant
	 */
	private static final char NEW_LINE = '\n';

	private Map<String, Float> specificity = new HashMap<String, Float>();

	/**
	 * Builds an InterpretableVectors by using the specific extension provided. This
	 * protected constructor enables the creation of specific subclasses that use
	 * the base constructor of the super class by simply specifying the
	 * extension to be used.
	 * 
	 * @param extension
	 *            corresponding interpretable vector extension.
	 */
	protected InterpretableVector(String extension) {
		super(extension);
	}

	/**
	 * Protected constructor of an InterpretableVector given the corresponding
	 * file. The file must be a valid tab-separated interpretable vector file. This
	 * constructor is used by specialize subclass so that specific information about
	 * the used extension and vector file content are already known at compiletime.
	 * 
	 * @param extension
	 *            corresponding interpretable vector extension.
	 * @param file
	 *            interpretable vector file.
	 */
	protected InterpretableVector(String extension, File file) {
		super(extension);
		this.specificity.putAll(loadMap(file));
	}
	
	protected InterpretableVector(String extension, String json) {
		super(extension);
		this.specificity.putAll(loadMapFromJson(json));
	}


	/**
	 * Add a component and the corresponding value to the interpretable vector.
	 * 
	 * @param component
	 *            string representation of the component.
	 * @param specificity
	 *            specificity value
	 */
	protected void add(String component, Float specificity) {
		this.specificity.put(component, specificity);
	}

	/**
	 * Get the specificity value of a given component.
	 * 
	 * @param component
	 *            component to look for.
	 * @return the specificity value of the component or 0 if such component is not
	 *         present in the vector.
	 */
	public float get(String component) {
		return specificity.getOrDefault(component, 0.0f);
	}

	/**
	 * Check if a certain component is present in the interpretable vector.
	 * 
	 * @param component
	 *            component to check for.
	 * @return true if the component if present, false otherwise.
	 */
	public boolean contains(String component) {
		return this.specificity.containsKey(component);
	}

	/**
	 * Size of the interpretable vector. Indicates the components present in this
	 * vector.
	 * 
	 * @return the number of the components present in this vector.
	 */
	public int size() {
		return this.specificity.size();
	}

	/**
	 * Convert the interpretable vector to a TreeMap where components are sorted
	 * according to their associated specificity value.
	 * 
	 * @return a map with component-specificity-values ordered according to the
	 *         specificity-value decrasingly.
	 */
	public Map<String, Float> toTreeMap() {
		// This comparator orders entries by descending specificity and breaks ties by component,
		// so that equal values do not merge keys. Keys missing from specificity always compare as
		// greater, which makes lookups of absent keys unreliable.
		TreeMap<String, Float> map = new TreeMap<String, Float>((String w1, String w2) -> {
			if (specificity.containsKey(w1) && specificity.containsKey(w2)) {
				int comparison = specificity.getOrDefault(w2, 0.0f).compareTo(specificity.getOrDefault(w1, 0.0f));
				/* equal values are ordered by component so that no component is lost */
				return comparison != 0 ? comparison : w1.compareTo(w2);
			} else {
				return 1;
			}
		});
		map.putAll(specificity);
		return map;
	}

	/**
	 * Get the current sorted set of components present in the interpretable-vector.
	 * 
	 * @return a copy of the terms present in the interpretable vector.
	 */
	public Set<String> keySet() {
		return new TreeSet<>(specificity.keySet());
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		Map<String, Float> map = toTreeMap();
		int count = 0;
		int size = map.size();
		for (Map.Entry<String, Float> entry : map.entrySet()) {
			sb.append(entry.getKey() + TAB + entry.getValue());
			// count is always below size inside the loop, so every entry, including the last, ends
			// with a newline.
			if (count < size) {
				sb.append(NEW_LINE);
			}
			count++;
		}
		return sb.toString();
	}
	
	/**
	 * Returns the JSON representation of the vector, sorted by specificity value.
	 */
	public String exportJson() {
		Gson gson = new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create();
		return gson.toJson(this.toTreeMap());
	}

	/**
	 * Load a tab-separated interpretable vector file as a in memory map. Map keys
	 * correspond to components present in the vector while values represents
	 * the specificity value of that component.
	 * 
	 * @param file
	 *            interpretable vector file
	 * @return return the in memory representation of the ip vector as a map.
	 */
	protected Map<String, Float> loadMap(File file) {
		Map<String, Float> map = new HashMap<String, Float>();

		try (BufferedReader br = new BufferedReader(new FileReader(file))) {

			String component = "";
			Float value = 0f;
			// ready() only reports buffered availability, and readLine would be the exact
			// end-of-file test.
			while (br.ready()) {
				String line = br.readLine();
				String[] lineSplited = line.split(TAB);

				// Only the first two tab-separated fields are read, and extra columns are ignored.
				// A line with fewer than two fields, or a value that is not a number, fails the load.
				for (int i = 0; i < 2; i++) {
					if (i == 0) {
						component = lineSplited[i];
					} else {
						value = Float.parseFloat(lineSplited[i]);
					}
				}
				map.put(component, value);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Unreadable vector file: " + file, e);
		}
		return map;
	}

	protected Map<String,Float> loadMapFromJson(String json) {
		Type type = new TypeToken<Map<String,Float> >() {}.getType();
		// Gson returns null for empty input, which would make the putAll in the constructor throw.
		return new Gson().fromJson(json, type);
	}

}
