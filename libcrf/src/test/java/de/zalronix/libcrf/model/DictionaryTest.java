/*
 * Checks Dictionary, a two-way map between objects and indices given out as 0, 1, ... in
 * first-added order, which returns the existing index when a duplicate is added.
 */
package de.zalronix.libcrf.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class DictionaryTest {

	@Test
	public void mapsObjectsToIndicesInInsertionOrder() {
		final Dictionary dictionary = new Dictionary();
		assertEquals(0, dictionary.add("a"));
		assertEquals(1, dictionary.add("b"));
		assertEquals(0, dictionary.add("a"));

		// Once growth is off, adding a new object returns -1, while known objects still give their
		// index.
		dictionary.allowGrowth(false);
		assertEquals(-1, dictionary.add("c"));
		assertEquals(1, dictionary.add("b"));

		assertEquals(1, dictionary.lookupIndex("b"));
		assertEquals(-1, dictionary.lookupIndex("c"));
		assertEquals("b", dictionary.lookupObject(1));
		assertTrue(dictionary.containsObject("a"));
		assertFalse(dictionary.containsObject("c"));
		assertTrue(dictionary.containsIndex(1));
		assertFalse(dictionary.containsIndex(2));

		// The copy holds the same objects but can grow, giving "c" index 2, while the original
		// stays at size 2.
		final Dictionary copy = dictionary.copy();
		assertEquals(Arrays.<Object>asList("a", "b"), copy.getObjects());
		assertEquals(2, copy.add("c"));
		assertEquals(2, dictionary.size());
	}

	@Test
	public void negativeIndexIsNotContained() {
		final Dictionary dictionary = new Dictionary();
		dictionary.add("a");
		// A missing object looks up as -1, and containsIndex must reject that.
		assertFalse(dictionary.containsIndex(dictionary.lookupIndex("absent")));
	}
}
