package de.zalronix.libcrf.training;

import de.zalronix.libcrf.CRFParameter;
import de.zalronix.libcrf.features.FeatureGenerator;
import de.zalronix.libcrf.state.StateGenerator;

import gnu.trove.TIntArrayList;

import java.io.Serializable;
import java.util.List;

/**
 * Interface of trainer implementations which are able to <br>
 * train linear chain conditional random fields models.
 * They automatically assign a state and feature generator <br>
 * 
 */
public interface Trainer extends Serializable {

	/**
	 * Starts the training with the given data.
	 *
	 * @param featureVectorSequence
	 *            the feature vectors
	 * @param labels
	 *            the labels
	 */
	void train(List<List<TIntArrayList>> featureVectorSequence,
			List<TIntArrayList> labels);

	/**
	 * Sets an instance of the CRF parameters
	 * 
	 * @param parameter
	 *            CRF parameter
	 */
	void setParameter(CRFParameter parameter);

	/**
	 * Returns the parameters to run the CRF
	 * 
	 * @return CRF parameter
	 */
	CRFParameter getParameter();

	/**
	 * Resets the value of the current trainer.<br>
	 * Hint: If this method is called the experiences which are <br>
	 * collected so far will be deleted in most of the cases.
	 *
	 */
	void reset();

	/**
	 * Returns the state generator currently used by the trainer component
	 * 
	 * @return state generator
	 */
	StateGenerator getStateGenerator();

	/**
	 * Sets the state generator which is used by the current trainer
	 * 
	 * @param stateGenerator
	 *            state generator
	 */
	void setStateGenerator(StateGenerator stateGenerator);

	/**
	 * Returns the feature generator which is called by the current trainer
	 * 
	 * @return feature generator
	 */
	FeatureGenerator getFeatureGenerator();

	/**
	 * Sets the feature generator which is used by the current trainer
	 * 
	 * @param featureGenerator
	 *            feature generator
	 */
	void setFeatureGenerator(FeatureGenerator featureGenerator);

	/**
	 * 
	 * Gets the maximal number of iterations used for training
	 * 
	 */
	int getMaximumIterations();

	/**
	 * 
	 * Sets the maximal number of iterations used for training
	 * 
	 */
	void setMaximumIterations(int maximumIterations);
}
