/*
 * Checks FeatureVector, the per-token record of named feature groups plus a label and predictions.
 * Each group keeps its values in insertion order. getFeatures renders them as group.value strings,
 * iterator yields the raw values and featureIterator yields Feature objects. Both iterators skip
 * empty groups.
 */
package de.zalronix.libcrf.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class FeatureVectorTest {

	private static FeatureVector vector() {
		// Adding a list to "suffix" stores two values, while "len" stores 3 with value 0.5.
		return new FeatureVector().add("word", "cat").add("suffix", Arrays.asList("t", "at")).add("len", 3, 0.5);
	}

	private static <T> List<T> drain(final Iterator<T> iterator) {
		final List<T> items = new ArrayList<T>();
		while (iterator.hasNext()) {
			items.add(iterator.next());
		}
		return items;
	}

	@Test
	public void describesOnePosition() {
		final FeatureVector vector = vector();
		// set replaces the values of the "word" group, so "cat" becomes "dog".
		vector.set("word", "dog");
		vector.setLabel("NOUN");
		vector.setPrediction("VERB");
		// A named prediction is kept apart from the default one.
		vector.setPrediction("other", "DET");

		assertEquals(Arrays.asList("word.dog", "suffix.t", "suffix.at", "len.3"), vector.getFeatures());
		assertEquals(Arrays.asList("t", "at"), vector.<String>getValues("suffix"));
		assertEquals(0.5, vector.getGroup("len").get(0).getValue(), 0.0);
		assertEquals(Collections.emptyList(), vector.getGroup("none"));
		// size counts values across all groups: 1 + 2 + 1 = 4.
		assertEquals(4, vector.size());
		assertEquals("NOUN", vector.<String>getLabel());
		assertEquals("VERB", vector.<String>getPrediction());
		assertEquals("DET", vector.<String>getPrediction("other"));
		assertEquals(Arrays.<Object>asList("dog", "t", "at", 3), drain(vector.iterator()));
		assertEquals(4, drain(vector.featureIterator()).size());
	}

	@Test
	public void cloneHasItsOwnFeaturesAndPredictions() throws CloneNotSupportedException {
		final FeatureVector vector = vector();
		vector.setPrediction("NOUN");
		// The clone owns its group lists and predictions, so adding "dog" and "VERB" to it leaves
		// the original at [cat] and NOUN.
		final FeatureVector clone = (FeatureVector) vector.clone();
		clone.add("word", "dog");
		clone.setPrediction("VERB");

		assertEquals(Arrays.asList("cat", "dog"), clone.<String>getValues("word"));
		assertEquals(Arrays.asList("cat"), vector.<String>getValues("word"));
		assertEquals("NOUN", vector.<String>getPrediction());
	}

	@Test
	public void clearKeepsGroupsInOrderAdded() {
		final FeatureVector vector = vector();
		// After clearFeatures, the groups come back in the order re-added, b then a.
		vector.clearFeatures();
		vector.add("b", 1).add("a", 2);
		assertEquals(Arrays.asList("b", "a"), new ArrayList<String>(vector.getGroups()));

		vector.clear();
		vector.add("b", 1).add("a", 2);
		assertEquals(Arrays.asList("b.1", "a.2"), vector.getFeatures());
		assertNull(vector.getLabel());
	}

	@Test
	public void iteratorsPassOverEmptyGroups() {
		final FeatureVector vector = new FeatureVector().add("word", "cat");
		// An empty group in the middle must be skipped, not end iteration.
		vector.set("empty", Collections.emptyList());
		assertEquals(Arrays.<Object>asList("cat"), drain(vector.iterator()));
		assertEquals(1, drain(vector.featureIterator()).size());

		// When every group is empty, both iterators report no elements at once.
		vector.set("word", Collections.emptyList());
		assertFalse(vector.iterator().hasNext());
		assertFalse(vector.featureIterator().hasNext());
	}
}
