package com.evnoren.babelmorph;

/**
 * BabelMorph internal morphological category interface. 
 * Each grammemes inherits it.
 */
public interface Grammeme {}
