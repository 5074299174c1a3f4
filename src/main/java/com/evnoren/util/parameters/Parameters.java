package com.evnoren.util.parameters;

/**
 * Holds two Parameter key types for String and Integer values; as non-static inner classes, each
 * of their instances needs an enclosing Parameters instance.
 */
public class Parameters {

	public class StringParameter implements Parameter<String> {

		@Override
		public Class<String> getType() {
			return String.class;
		}
	}
	
	public class IntegerParameter implements Parameter<Integer> {

		@Override
		public Class<Integer> getType() {
			return Integer.class;
		}
	}
}
