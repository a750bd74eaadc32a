/*
 * Disables training through a single shared INSTANCE: train and every setter ignore their
 * arguments, and each getter returns a fixed value no matter what was set before.
 */
package de.zalronix.libcrf.training;

import de.zalronix.libcrf.CRFParameter;
import de.zalronix.libcrf.features.FeatureGenerator;
import de.zalronix.libcrf.features.NullFeatureGenerator;
import de.zalronix.libcrf.state.NullStateGenerator;
import de.zalronix.libcrf.state.StateGenerator;

import gnu.trove.TIntArrayList;

import java.util.List;

/**
 * Simple implementation which can be used to disable the trainer component
 * 
 */
public class NullTrainer implements Trainer {

    public static final Trainer INSTANCE = new NullTrainer();

    /**
     * Private, so INSTANCE is the only instance this class creates.
     */
    private NullTrainer() {}

    @Override
    public void train(List<List<TIntArrayList>> featureVectorSequence, List<TIntArrayList> labels) {
    // Do nothing
    }

    @Override
    public void setParameter(CRFParameter parameter) {
    // Do nothing
    }

    @Override
    public CRFParameter getParameter() {

        // Builds a new CRFParameter on each call, so changes made to the returned object are not
        // kept.
        return new CRFParameter(1);
    }

    @Override
    public void reset() {
    // Do nothing
    }

    @Override
    public StateGenerator getStateGenerator() {

        // Always the null state generator, whatever an earlier setStateGenerator call passed.
        return NullStateGenerator.INSTANCE;
    }

    @Override
    public void setStateGenerator(StateGenerator stateGenerator) {
    // Do nothing
    }

    @Override
    public FeatureGenerator getFeatureGenerator() {

        return NullFeatureGenerator.INSTANCE;
    }

    @Override
    public void setFeatureGenerator(FeatureGenerator featureGenerator) {
    // Do nothing
    }

    @Override
    public int getMaximumIterations() {

        // Zero, whatever setMaximumIterations received.
        return 0;
    }

    @Override
    public void setMaximumIterations(int maximumIterations) {
    // Do nothing
    }
}
