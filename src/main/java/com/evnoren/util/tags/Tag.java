package com.evnoren.util.tags;

import java.io.Serializable;

/**
 * Name of an interval of a text, as stored by
 * {@code AnnotatedTextDocument.Builder}.
 */
public interface Tag extends Serializable {}
