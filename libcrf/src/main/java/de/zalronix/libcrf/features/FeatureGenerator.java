/*
 * Declares how features are produced from integer-coded data. Each feature sequence holds one
 * TIntArrayList of observation indices per position and is paired with one label sequence. A
 * generator can be iterated over its FeatureFunctions and can look features up by index or by
 * observation indices. It also offers a scan by sequence and position, and it carries the
 * CRFParameter and StateGenerator it uses.
 */
package de.zalronix.libcrf.features;

import de.zalronix.libcrf.CRFParameter;
import de.zalronix.libcrf.state.StateGenerator;

import gnu.trove.TIntArrayList;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public interface FeatureGenerator extends Iterable<FeatureFunction>, Serializable {

	public Set<FeatureFunction> getFeaturesForObservationIndex(int[] observationIndices);

	public void setSequenceData(final List<List<TIntArrayList>> featureSequences, final List<TIntArrayList> labelSequences);

	public void addSequenceData(final List<TIntArrayList> featureSequence, final TIntArrayList labelSequence);

	public boolean hasNextFeature();

	public FeatureFunction nextFeature();

	public void startScanFeatures(final int seqIndex, final int pos);

	public void setParameter(final CRFParameter parameter);

	public void reset();

	public int getFeatureCount();

	public FeatureFunction getFeature(final int index);

	public Set<FeatureFunction> getFeatures();

	public StateGenerator getStateGenerator();

	public void setStateGenerator(final StateGenerator stateGenerator);

	public void init();
}
