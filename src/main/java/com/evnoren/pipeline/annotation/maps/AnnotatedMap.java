package com.evnoren.pipeline.annotation.maps;

import com.evnoren.pipeline.annotation.Annotation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is a generic map implementation of annotations, which uses an
 * {@code Annotation} as key and any {@code Object} as value. Subclasses must use
 * directly this class and use the methods:
 * 
 * <ul>
 * <li> {@code get(Annotation)}	</li>
 * <li> {@code containsKey(Annotation)}	</li>
 * <li> {@code set(Annotation, Object)}	</li>
 * </ul>
 */
public class AnnotatedMap implements Serializable{
	
	private static final long serialVersionUID = 6114756941546302040L;
	private Map<Class<? extends Annotation<?>>, Object> map;
	
	public AnnotatedMap() {
		// A concurrent map rejects null keys and null values, so storing or looking up null throws
		// instead of being kept.
		map = new ConcurrentHashMap<>();
	}
	
	/**
	 * Sets the annotation with associated value {@code value}, unless the
	 * annotation is already present.
	 * 
	 * 
	 * @param <VALUE> value type of the annotation
	 * @param key annotation key
	 * @param value value to be associated with {@code key}
	 */
	public <VALUE> void set(Class<? extends Annotation<VALUE>> key, VALUE value) {
		
		// First write wins: a second set for the same key is silently ignored, so replacing a
		// value needs remove first.
		if(!containsKey(key)) {
			map.put(key, value);
		}
	}
	
	/**
	 * Returns the value associated with the annotation {@code key}
	 * 
	 * @param <VALUE> value type of the annotation
	 * @param key annotation key
	 * @return the value associated with the annotation, or {@code null} 
	 * if no value is associated with {@code key}
	 */
	@SuppressWarnings("unchecked")
	public <VALUE> VALUE get(Class<? extends Annotation<VALUE>> key) {
		
		return (VALUE) map.get(key);
	}
	
	public <VALUE> void remove(Class<? extends Annotation<VALUE>> key) {
		map.remove(key);
	}
	
	
	public Set<Class<?>> keySet() {
		// Returns a snapshot copy; changes to it do not reach this map.
		return new HashSet<>(map.keySet());
	}
	
	public Set<Map.Entry<Class<? extends Annotation<?>>, Object>> entrySet() {
		return new HashSet<>(map.entrySet());
	}
	
	public <VALUE> boolean containsKey(Class<? extends Annotation<VALUE>> key) {
		
		return map.containsKey(key);
	}
	
	/**
	 * A value that cannot be written, such as one that is not serializable, throws an
	 * UncheckedIOException.
	 */
	protected <T extends AnnotatedMap> String serialize(T serializable) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(serializable);
			oos.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
		return Base64.getEncoder().encodeToString(baos.toByteArray());
	}
	
	/**
	 * Returns null when the stream cannot be read or names an unknown class; the cast is
	 * unchecked, so a wrong type shows up later as a ClassCastException at the caller.
	 */
	protected static <T extends AnnotatedMap>  T deserialize(Class<T> classToDeserialize, String serialized) {
		byte[] data = Base64.getDecoder().decode(serialized);
		
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
			// The filter is set before readObject so that every class in the graph is checked as
			// it is read.
			ois.setObjectInputFilter(AnnotatedMap::checkSerialClass);
			Object o = ois.readObject();
			ois.close();
			@SuppressWarnings("unchecked")
			T castedObject = (T)o;
			return castedObject;
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Array types are judged by their innermost component type, so String[][] is judged as String
	 * and int[] is allowed as a primitive.
	 */
	private static ObjectInputFilter.Status checkSerialClass(ObjectInputFilter.FilterInfo info) {
		Class<?> clazz = info.serialClass();
		if(clazz == null)
			return ObjectInputFilter.Status.UNDECIDED;
		while(clazz.isArray())
			clazz = clazz.getComponentType();
		if(clazz.isPrimitive())
			return ObjectInputFilter.Status.ALLOWED;
		String name = clazz.getName();
		// Only classes whose names start with these two prefixes may be deserialized; any other
		// class makes the whole read fail.
		if(name.startsWith("java.") || name.startsWith("com.evnoren."))
			return ObjectInputFilter.Status.ALLOWED;
		return ObjectInputFilter.Status.REJECTED;
	}
}
