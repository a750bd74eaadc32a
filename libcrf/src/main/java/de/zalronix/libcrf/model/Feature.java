package de.zalronix.libcrf.model;

/**
 * One observation of a feature group together with its value.
 */
public class Feature {

	private final Object name;

	private final double value;

	public Feature(final Object name, final double value) {
		this.name = name;
		this.value = value;
	}

	public Object getName() {
		return this.name;
	}

	public double getValue() {
		return this.value;
	}
}
