/*
 * Models one state of a linear-chain CRF as a node with a label, an id, a fixed-length int
 * sequence, and sets of successor and predecessor states filled by addNextState and addPrevious.
 * Equality uses id and label, and hashing uses id alone.
 */
package de.zalronix.libcrf.state;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * State implementation for a linear chain conditional random fields
 * 
 */
public class State implements Comparable<State> {

	public static final String END = "end";

	public static final String START = "start";

	private String label;

	private Set<State> nextStates;

	private Set<State> previous;

	private int[] stateSequence;

	private int id;

	/**
	 * Basic constructor for a state implementation
	 * 
	 * @param stateLabel
	 *            label of the state
	 * @param order
	 *            order of the CRF
	 */
	public State(String stateLabel, int order) {

		label = stateLabel;
		nextStates = new HashSet<State>();
		previous = new HashSet<State>();
		stateSequence = new int[order];
		// Each of the order slots starts at -1 until setStateSequence replaces the array; with
		// order 2 the sequence is {-1, -1}.
		Arrays.fill(stateSequence, -1);
	}

	public Set<State> getNextStates() {

		return nextStates;
	}

	public void setNextStates(Set<State> nextStates) {

		this.nextStates = nextStates;
	}

	public String getLabel() {

		return label;
	}

	public void setStateLabel(String stateLabel) {

		label = stateLabel;
	}

	@Override
	public int compareTo(State o) {

		// Orders by label alone, so two states with equal labels but different ids compare as 0
		// yet are not equal.
		return label.compareTo(o.label);
	}

	public void addPrevious(State state) {

		previous.add(state);
	}

	public Set<State> getPreviousStates() {

		return previous;
	}

	public int[] getStateSequence() {

		// Returns the internal array itself, so a caller's writes change this state, whereas
		// setStateSequence stores a copy.
		return stateSequence;
	}

	public void setStateSequence(int[] sequence) {

		stateSequence = sequence.clone();
	}

	public int getId() {

		return id;
	}

	public void setId(int id) {

		// Because hashCode is the id, changing it after the state is stored in a hash set, such as
		// another state's next or previous set, leaves it in the wrong bucket.
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj instanceof State) {
			State otherState = (State) obj;
			boolean equals = true;
			equals &= otherState.id == this.id;
			equals &= otherState.label.equals(this.label);
			return equals;
		}
		return false;
	}

	public boolean match(State other) {

		return this.equals(other);
	}

	public void addNextState(State state) {

		nextStates.add(state);
	}

	@Override
	public int hashCode() {

		// Agrees with equals: equal states share an id and so the same hash.
		return id;
	}
}
