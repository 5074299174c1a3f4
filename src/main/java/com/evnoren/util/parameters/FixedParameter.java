package com.evnoren.util.parameters;

/**
 * Marker interface with no methods, implemented by the option enums and ParameterMap.
 */
public interface FixedParameter {}
