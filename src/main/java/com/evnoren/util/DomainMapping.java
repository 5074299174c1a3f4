/*
 * Holds domain names with their scores and answers queries for the highest-scoring domain or the
 * top n domains. The best entry is found once in the constructor, while topDomains sorts the
 * entries again on each call.
 */
package com.evnoren.util;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

public class DomainMapping implements Iterable<Entry<String,Double>> {

	private final Map<String,Double> mapping;

	private Entry<String,Double> topEntry;
	
	public DomainMapping(Map<String, Double> map) {
		
		// Collections.unmodifiableMap wraps the given map as a read-only view, so later changes to
		// that map show through here but do not update topEntry.
		mapping = Collections.unmodifiableMap(map);
		// An empty map leaves topEntry null.
		topEntry = map.entrySet().stream()
				.max((e, f) -> Double.compare(e.getValue(), f.getValue()))
				.orElse(null);
	}
	
	public String topDomain() {
		return topEntry.getKey();
	}
	
	public List<String> topDomains(int numberOfTop) {
		return mapping.entrySet()
			.stream()
			.sorted((e, f) -> Double.compare(f.getValue(), e.getValue()))
			.limit(numberOfTop)
			.map(Entry::getKey)
			.collect(Collectors.toList());
	}

	public Double topDomainScore() {
		return topEntry.getValue();
	}
	
	public Map<String,Double> getMap() {
		return mapping;
	}

	@Override
	public Iterator<Entry<String, Double>> iterator() {
		return mapping.entrySet().iterator();
	}
}
