/*
 * Stores settings keyed by Parameter classes, each key's value typed by that key's generic
 * argument. Every public accessor except the two serialization methods is synchronized on the
 * instance, and the backing map is a synchronized map as well. A key can be written once;
 * replacing a value needs remove first. serialize writes the whole object with Java serialization
 * and Base64, and deserialize reverses this through a stream that resolves only classes directly
 * in java.lang, classes under java.util, java.math and com.evnoren, and primitive arrays, and
 * rejects proxy classes.
 */
package com.evnoren.util.parameters;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ParameterMap implements Serializable, FixedParameter {

	private static final long serialVersionUID = -8410536550839363682L;
	
	private Map<Class<? extends Parameter<?>>, Object> map;
	
	public ParameterMap() {
		map = Collections.synchronizedMap(new HashMap<>());
	}
	
	/**
	 * Example: set(K, "a") then set(K, "b") leaves "a", and the second call returns without any
	 * error.
	 */
	public synchronized <VALUE> void set(Class<? extends Parameter<VALUE>> key, VALUE value) {
		
		// Can set a value only if key is not set yet. Require removal before replacing.
		if (!containsKey(key))
			map.put(key, value);
	}
	
	@SuppressWarnings({"unchecked"})
	public synchronized <VALUE> VALUE get(Class<? extends Parameter<VALUE>> key) {
		return (VALUE) map.get(key);
	}
	
	@SuppressWarnings("unchecked")
	public synchronized <VALUE> VALUE getOrDefault(Class<? extends Parameter<VALUE>> key, VALUE defaultValue) {
		// Checks containsKey rather than testing for null, so a key stored with a null value
		// returns null, not the default.
		return (VALUE) (map.containsKey(key)? 
							map.get(key) 
						  : defaultValue);
	}

	public synchronized <VALUE> void remove(Class<? extends Parameter<VALUE>> key) {
		map.remove(key);
	}
	
	/**
	 * Returns a copy, so callers can iterate without holding the lock and their changes to the set
	 * never reach the map.
	 */
	public synchronized Set<Class<?>> keySet() {
		return new HashSet<>(map.keySet());
	}
	
	public synchronized Set<Entry<Class<? extends Parameter<?>>, Object>> entrySet() {
		return new HashSet<>(map.entrySet());
	}
	
	public synchronized <VALUE> boolean containsKey(Class<? extends Parameter<VALUE>> key) {
		return map.containsKey(key);
	}
	
	public String serialize() {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// Writes this whole object, so every stored value must be serializable; otherwise the
			// IOException that results is rethrown as UncheckedIOException.
			oos.writeObject(this);
			oos.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
		return Base64.getEncoder().encodeToString(baos.toByteArray());
	}
	
	public static ParameterMap deserialize(String serialized) {

		// Text that is not valid Base64 makes the decoder throw IllegalArgumentException, which
		// this method does not catch.
		byte[] data = Base64.getDecoder().decode(serialized);

		try {
			ObjectInputStream ois = restrictedInputStream(data);
			Object o = ois.readObject();
			ois.close();
			// On an IOException or ClassNotFoundException the stack trace is printed and null is
			// returned, so callers must check for null.
			return (ParameterMap) o;
			
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static ObjectInputStream restrictedInputStream(byte[] data) throws IOException {
		return new ObjectInputStream(new ByteArrayInputStream(data)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Each class descriptor read from the stream passes this check before loading; a
				// rejected name throws InvalidClassException, which deserialize catches as an
				// IOException and turns into null.
				if (!isPermittedClass(desc.getName()))
					throw new InvalidClassException(desc.getName(), "class not permitted in a parameter map");
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("proxy classes are not permitted in a parameter map");
			}
		};
	}

	private static boolean isPermittedClass(String name) {
		String n = name;
		// Array names are stripped of their dimensions: "[[I" becomes "I", a one-character
		// primitive code that is allowed, and "[Ljava.lang.String;" becomes "java.lang.String".
		if (n.startsWith("[")) {
			while (n.startsWith("["))
				n = n.substring(1);
			if (n.length() == 1)
				return true;
			if (n.startsWith("L") && n.endsWith(";"))
				n = n.substring(1, n.length() - 1);
		}
		// The java.lang rule allows no further dot after the prefix, so java.lang.Integer passes
		// but java.lang.reflect.Proxy does not.
		return (n.startsWith("java.lang.") && n.indexOf('.', "java.lang.".length()) < 0)
				|| n.startsWith("java.util.")
				|| n.startsWith("java.math.")
				|| n.startsWith("com.evnoren.");
	}
}
