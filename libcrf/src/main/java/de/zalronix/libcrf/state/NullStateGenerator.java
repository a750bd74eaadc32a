/*
 * Stands in for a state generator that produces nothing, through the single shared INSTANCE:
 * generating and resetting do nothing, every lookup returns null, the count is 0 and the state set
 * is empty.
 */
package de.zalronix.libcrf.state;

import java.util.HashSet;
import java.util.Set;

/**
 * Simple dummy implementation to disable the state generator easily
 * 
 */
public final class NullStateGenerator implements StateGenerator {

    public static final StateGenerator INSTANCE = new NullStateGenerator();

    /**
     * Needed because StateGenerator extends Serializable.
     */
    private static final long serialVersionUID = 1;

    private NullStateGenerator() {}

    @Override
    public void generateStates(int numberOfLabels, int order) {
    // Do nothing
    }

    @Override
    public State getEndState() {

        return null;
    }

    @Override
    public int getNumberOfStates() {

        return 0;
    }

    @Override
    public State getStartState() {

        return null;
    }

    @Override
    public State getStateById(int id) {

        return null;
    }

    @Override
    public State getStateByLabel(String label) {

        return null;
    }

    @Override
    public State getStateBySequence(int[] stateSequence) {

        return null;
    }

    @Override
    public Set<State> getStates() {

        // A new empty set on each call, so adding to it changes nothing here.
        return new HashSet<State>();
    }

    @Override
    public boolean isStatesGenerated() {

        // Reports true although no states exist, so this generator always reads as ready.
        return true;
    }

    @Override
    public void reset() {
    // Do nothing
    }
}
