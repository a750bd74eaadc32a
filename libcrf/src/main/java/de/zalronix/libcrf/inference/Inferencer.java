/*
 * Declares sequence labelling: inference takes one TIntArrayList of observation indices per
 * position and returns an int array. The FeatureGenerator, CRFParameter and StateGenerator that
 * inference relies on are set and read through accessors.
 */
package de.zalronix.libcrf.inference;

import de.zalronix.libcrf.CRFParameter;
import de.zalronix.libcrf.features.FeatureGenerator;
import de.zalronix.libcrf.state.StateGenerator;

import gnu.trove.TIntArrayList;

import java.io.Serializable;
import java.util.List;

public interface Inferencer extends Serializable { 

	public int[] inference(final List<TIntArrayList> inputSequence);
	
	public void setFeatureGenerator(final FeatureGenerator featureGenerator);
	
	public FeatureGenerator getFeatureGenerator();
	
	public void setParameter(final CRFParameter param);
	
	public CRFParameter getParameter();

	public StateGenerator getStateGenerator();

	public void setStateGenerator(StateGenerator stateGenerator);

}
