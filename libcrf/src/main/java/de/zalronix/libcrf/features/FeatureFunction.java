/*
 * Base class for a single CRF feature. It stores the feature's index, the observation index it
 * fires on, its target state and a value. Subclasses supply the previous state and decide which
 * pairs of states the feature matches.
 */
package de.zalronix.libcrf.features;

import de.zalronix.libcrf.state.State;

public abstract class FeatureFunction {

	private int observationIndex;
	private int featureIndex;
	private State state;
	private double value;

	public abstract State getPreviousState();

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public void setObservationIndex(final int index) {
		this.observationIndex = index;
	}

	public int getObservationIndex() {
		return observationIndex;
	}

	/**
	 * The value arrives as an int and is widened to double.
	 */
	public void setValue(final int val) {
		this.value = val;
	}

	public double getValue() {
		return value;
	}

	public abstract boolean matchesFeatureFunctionStates(State currentState, State prevState);

	public void setFeatureIndex(final int fIndex) {
		this.featureIndex = fIndex;
	}

	public int getFeatureIndex() {
		return this.featureIndex;
	}

	/**
	 * Formats a feature key: observation 3 with states A then B gives "3(A->B)"; an observation of
	 * -1 and a null prevState are both left out, giving "(B)". state must not be null.
	 */
	public static String asString(final State prevState, final State state, final int observation) {
		final StringBuilder builder = new StringBuilder();

		if (observation != -1) {
			builder.append(observation);
		}
		builder.append("(");

		if (prevState != null) {
			builder.append(prevState.getLabel());
			builder.append("->");
		}
		builder.append(state.getLabel());

		builder.append(")");

		return builder.toString();
	}

	public abstract void setPreviousState(State prevState);
}
