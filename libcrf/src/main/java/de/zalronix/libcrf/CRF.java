/*
 * Declares the contract of a conditional random field model. Training sequences of FeatureVectors
 * are added one at a time or set as a whole, train reports success as a boolean, and inference
 * maps an input sequence to a list of FeatureVectors. The Trainer, the Inferencer, the feature
 * weights and a sigma-square value can each be replaced through setters.
 */
package de.zalronix.libcrf;

import de.zalronix.libcrf.inference.Inferencer;
import de.zalronix.libcrf.model.FeatureVector;
import de.zalronix.libcrf.training.Trainer;

import java.io.Serializable;
import java.util.List;

public interface CRF extends Serializable { 

	public boolean train();

	public List<FeatureVector> inference(final List<FeatureVector> featureVectors);

	public void addTrainingInstance(final List<FeatureVector> instance);
	
	public void setTrainingInstances(List<List<FeatureVector>> trainingInstances);

	public void setTrainer(Trainer trainer);

	public Trainer getTrainer();

	public void setInferencer(Inferencer inferencer);

	public Inferencer getInferencer();

	public double[] getFeatureWeights();
	
	public void setFeatureWeights(double[] featureWeights);
	
	public void setFeatureWeights(double initialFeatureWeight);

	public void setSigmaSquare(double sigmaSquare);
	
	public double getSigmaSquare();
}
