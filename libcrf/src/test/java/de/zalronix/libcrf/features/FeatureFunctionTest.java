/*
 * Checks FeatureFunction.asString: the index and then (from->to). The index is dropped when it is
 * -1, and only the target state is shown when the source is null.
 */
package de.zalronix.libcrf.features;

import static org.junit.Assert.assertEquals;

import de.zalronix.libcrf.state.State;

import org.junit.Test;

public class FeatureFunctionTest {

	@Test
	public void namesFeatureFunctions() {
		final State a = new State("A", 1);
		final State b = new State("B", 1);
		assertEquals("3(A->B)", FeatureFunction.asString(a, b, 3));
		assertEquals("(A->B)", FeatureFunction.asString(a, b, -1));
		assertEquals("3(B)", FeatureFunction.asString(null, b, 3));
	}
}
