package com.evnoren.util.parameters;

/**
 * Typed key contract: getType reports the value class, and uncheckedCast hands back any object as
 * the caller's expected type without checking it.
 */
public interface Parameter<V> {

	Class<V> getType();
	
	@SuppressWarnings("unchecked")
	public static <T> T uncheckedCast(Object obj) {
		return (T) obj;
	}
}
