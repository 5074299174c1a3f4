package com.evnoren.pipeline.annotation;

/**
 * Key of an {@code AnnotatedMap}: each implementing class names one kind of
 * annotation, and {@code V} is the type of the value stored under it.
 *
 * @param <V> value type of the annotation
 */
public interface Annotation<V> {

	/**
	 * Readable name of the annotation: the class name without its
	 * "Annotation" suffix, for example "Lemma" for {@code LemmaAnnotation}.
	 */
	default String getName() {
		// Every occurrence of "Annotation" in the simple name is removed, not only the suffix.
		return getClass().getSimpleName().replace("Annotation", "");
	}
}
