/*
 * A fixed do-nothing feature shared through INSTANCE: every setter is ignored, so it always
 * reports index -1, observation -1, no states and value 0.0.
 */
package de.zalronix.libcrf.features;

import de.zalronix.libcrf.state.State;

public final class NullFeatureFunction extends FeatureFunction {
	/**
	 * The constructor is private, so this is the only instance.
	 */
	public static final FeatureFunction INSTANCE = new NullFeatureFunction();

	private NullFeatureFunction() {
	}

	@Override
	public State getPreviousState() {
		return null;
	}

	@Override
	public boolean matchesFeatureFunctionStates(State currentState, State prevState) {
		// Matches no pair of states, whatever is passed in.
		return false;
	}

	@Override
	public int getFeatureIndex() {
		return -1;
	}

	@Override
	public int getObservationIndex() {
		return -1;
	}

	@Override
	public State getState() {
		return null;
	}

	@Override
	public double getValue() {
		return 0.0;
	}

	@Override
	public void setFeatureIndex(int fIndex) {
	}

	@Override
	public void setObservationIndex(int index) {
	}

	@Override
	public void setState(State state) {
	}

	@Override
	public void setValue(int val) {
	}

	@Override
	public void setPreviousState(State prevState) {
		
	}
}
