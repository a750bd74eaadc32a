/*
 * Checks CRFParameter as the holder of the feature count, the weights and the prior sigma.
 */
package de.zalronix.libcrf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CRFParameterTest {

	@Test
	public void holdsSizesWeightsAndPrior() {
		final CRFParameter parameter = new CRFParameter();
		// With no feature count set, filling with a value leaves an empty array.
		parameter.setFeatureWeights(2.0);
		assertEquals(0, parameter.getFeatureWeights().length);

		// Setting the count to 3 allocates three zero weights, and the fill then sets each to 2.
		parameter.setNumberOfFeatures(3);
		assertArrayEquals(new double[] { 0, 0, 0 }, parameter.getFeatureWeights(), 0.0);
		parameter.setFeatureWeights(2.0);
		assertArrayEquals(new double[] { 2, 2, 2 }, parameter.getFeatureWeights(), 0.0);

		final double[] weights = { 1, 2 };
		// The array is copied in, so changing weights[0] to 9 afterwards has no effect, and the
		// feature count follows its length, 2.
		parameter.setFeatureWeights(weights);
		weights[0] = 9;
		assertArrayEquals(new double[] { 1, 2 }, parameter.getFeatureWeights(), 0.0);
		assertEquals(2, parameter.getNumberOfFeatures());

		parameter.setPriorSigma(0.5);
		assertEquals(0.5, parameter.getPriorSigma(), 0.0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesPriorSigmaOfZero() {
		new CRFParameter().setPriorSigma(0.0);
	}
}
