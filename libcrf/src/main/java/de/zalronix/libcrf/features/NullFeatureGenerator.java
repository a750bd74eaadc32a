/*
 * An empty FeatureGenerator shared through INSTANCE. It ignores all sequence data, parameters and
 * state generators, reports zero features, and hands out NullFeatureFunction and
 * NullStateGenerator where an object is required.
 */
package de.zalronix.libcrf.features;

import de.zalronix.libcrf.CRFParameter;
import de.zalronix.libcrf.state.NullStateGenerator;
import de.zalronix.libcrf.state.StateGenerator;

import gnu.trove.TIntArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class NullFeatureGenerator implements FeatureGenerator {
	public static final FeatureGenerator INSTANCE = new NullFeatureGenerator();
	private static final long serialVersionUID = 1L;

	private NullFeatureGenerator() {
	}

	@Override
	public void addSequenceData(List<TIntArrayList> featureSequence, TIntArrayList labelSequence) {
	}

	@Override
	public FeatureFunction getFeature(int index) {
		// Returns the do-nothing feature for any index without a range check, even though the
		// count is 0.
		return NullFeatureFunction.INSTANCE;
	}

	@Override
	public int getFeatureCount() {
		return 0;
	}

	@Override
	public Set<FeatureFunction> getFeatures() {
		// Returns a new empty set on each call, so adding to the result changes nothing here.
		return new HashSet<FeatureFunction>();
	}

	@Override
	public StateGenerator getStateGenerator() {
		return NullStateGenerator.INSTANCE;
	}

	@Override
	public boolean hasNextFeature() {
		// Always false, so a hasNextFeature/nextFeature loop ends at once; nextFeature still
		// returns the do-nothing feature if it is called anyway.
		return false;
	}

	@Override
	public void init() {
	}

	@Override
	public FeatureFunction nextFeature() {
		return NullFeatureFunction.INSTANCE;
	}

	@Override
	public void reset() {
	}

	@Override
	public void setParameter(CRFParameter parameter) {
	}

	@Override
	public void setSequenceData(List<List<TIntArrayList>> featureSequences, List<TIntArrayList> labelSequences) {
	}

	@Override
	public void setStateGenerator(StateGenerator stateGenerator) {
	}

	@Override
	public void startScanFeatures(int seqIndex, int pos) {
	}

	@Override
	public Iterator<FeatureFunction> iterator() {
		return new ArrayList<FeatureFunction>().iterator();
	}

	@Override
	public Set<FeatureFunction> getFeaturesForObservationIndex(int[] observationIndices) {
		// Returns an empty set for any observation indices, including null, because the argument
		// is never read.
		return new HashSet<FeatureFunction>();
	}
}
