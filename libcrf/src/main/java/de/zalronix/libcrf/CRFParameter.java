/*
 * Mutable, serializable settings for a CRF: the model order, the feature and label counts, the
 * feature weights, the prior sigma and an observation count. The feature and label counts start at
 * -1 and the weights start as an empty array until they are set. Sigma defaults to 10.0, and the
 * no-argument constructor uses order 1.
 */
package de.zalronix.libcrf;

import java.io.Serializable;
import java.util.Arrays;

public class CRFParameter implements Serializable {

	private static final long serialVersionUID = 8716731739762561503L;

	private int order;
	private int numberOfFeatures;
	private int numberOfLabels;
	private double[] featureWeights;
	private double sigma;
	private int numberOfObservations;

	public CRFParameter() {
		this(1);
	}
	
	public CRFParameter(final int order) {
		this.order = order;
		this.numberOfFeatures = -1;
		this.numberOfLabels = -1;
		this.featureWeights  = new double[0];
		this.sigma = 10.0;
		this.numberOfObservations = 0;
	}
	
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setNumberOfFeatures(final int numFeatures) {
		this.numberOfFeatures = numFeatures;
		// Replaces the weights with a new zero-filled array of this length, so any weights set
		// earlier are lost; call it before setFeatureWeights(double).
		featureWeights  = new double[this.numberOfFeatures];
	}
	
	public int getNumberOfFeatures() {
		return numberOfFeatures;
	}

	public void setNumberOfLabels(final int numLabels) {
		this.numberOfLabels = numLabels;
	}
	
	public int getNumberOfLabels() {
		return numberOfLabels;
	}

	/**
	 * Returns the internal array, so a caller who writes into it changes these weights directly.
	 */
	public double[] getFeatureWeights() {
		return featureWeights;
	}
	
	public void setFeatureWeights(final double[] featureWeights) {
		// Copies the argument so later edits to the caller's array have no effect, and resets the
		// feature count to match its length.
		this.featureWeights = Arrays.copyOf(featureWeights, featureWeights.length);
		this.numberOfFeatures = this.featureWeights.length;
	}

	public void setFeatureWeights(final double initialFeatureWeight) {
		// Fills only the current array and never resizes it, so with the initial empty array this
		// does nothing.
		Arrays.fill(this.featureWeights, initialFeatureWeight);
	}

	public double getPriorSigma() {
		return sigma;
	}

	public void setPriorSigma(double sigma) {
		if (sigma <= 0.0) {
			throw new IllegalArgumentException("Prior sigma must be > 0.0");
		}
		this.sigma = sigma;
	}

	public void setNumberOfObservations(int numObservations) {
		this.numberOfObservations = numObservations;
		
	}
	
	public int getNumberOfObservations() {
		return this.numberOfObservations;
	}
}
