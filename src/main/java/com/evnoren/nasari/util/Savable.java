package com.evnoren.nasari.util;

/**
 * This interface provides a method that must be implemented to store a file in
 * the file system.
 * <br>
 * Practically every module of the system is required to store information in some
 * way. This interface make it possible to use a consistent way of storing different
 * objects.
 */
public interface Savable {
	/**
	 * Store an object in the file system by using the specified path.
	 * @param path filesystem path where the file must be stored.
	 */
	public void save(String path);
}
