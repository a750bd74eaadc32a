/*
 * An Inferencer that does no work, shared through INSTANCE: its setters are ignored and its
 * getters return the empty generators.
 */
package de.zalronix.libcrf.inference;

import de.zalronix.libcrf.CRFParameter;
import de.zalronix.libcrf.features.FeatureGenerator;
import de.zalronix.libcrf.features.NullFeatureGenerator;
import de.zalronix.libcrf.state.NullStateGenerator;
import de.zalronix.libcrf.state.StateGenerator;

import gnu.trove.TIntArrayList;

import java.util.List;

public class NullInferencer implements Inferencer {
	public static final Inferencer INSTANCE = new NullInferencer();

	private NullInferencer() {
	}

	@Override
	public int[] inference(List<TIntArrayList> inputSequence) {
		// Returns an empty array whatever the input length, so callers get no labels back.
		return new int[0];
	}

	@Override
	public void setFeatureGenerator(FeatureGenerator featureGenerator) {
	}

	@Override
	public FeatureGenerator getFeatureGenerator() {
		return NullFeatureGenerator.INSTANCE;
	}

	@Override
	public void setParameter(CRFParameter param) {
	}

	@Override
	public CRFParameter getParameter() {
		// Builds a new default CRFParameter on each call, so changes made to the returned object
		// are not kept.
		return new CRFParameter(1);
	}

	@Override
	public StateGenerator getStateGenerator() {
		return NullStateGenerator.INSTANCE;
	}

	@Override
	public void setStateGenerator(StateGenerator stateGenerator) {
	}
}
