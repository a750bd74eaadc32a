/*
 * Declares a serializable generator of CRF states, built by generateStates from a label count and
 * order and then looked up by label, id or sequence.
 */
package de.zalronix.libcrf.state;

import java.io.Serializable;
import java.util.Set;

/**
 * Interface for state generators for CRF training
 * 
 */
public interface StateGenerator extends Serializable {

    public void generateStates(int numberOfLabels, int order);

    public State getStateByLabel(String label);

    public State getStateById(int id);

    public Set<State> getStates();

    public State getStateBySequence(int[] stateSequence);

    public boolean isStatesGenerated();

    public void reset();

    int getNumberOfStates();

    State getEndState();

    State getStartState();
}
