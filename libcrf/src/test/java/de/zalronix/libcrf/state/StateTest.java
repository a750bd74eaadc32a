/*
 * Checks State: forward and backward links, and a state sequence that starts as -1 for each
 * position and is copied on set. It also checks how match, equals and compareTo differ.
 */
package de.zalronix.libcrf.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class StateTest {

	@Test
	public void linksStatesOfTheChain() {
		final State a = new State("A", 2);
		final State b = new State("B", 2);
		a.addNextState(b);
		// Links go one way per call, so both calls are needed to connect a and b in both
		// directions.
		b.addPrevious(a);
		assertEquals(Collections.singleton(b), a.getNextStates());
		assertEquals(Collections.singleton(a), b.getPreviousStates());

		// The length argument 2 gives a sequence of two -1 entries.
		assertArrayEquals(new int[] { -1, -1 }, a.getStateSequence());
		final int[] sequence = { 0, 1 };
		a.setStateSequence(sequence);
		sequence[0] = 5;
		assertArrayEquals(new int[] { 0, 1 }, a.getStateSequence());
	}

	@Test
	public void equalsNeedsLabelAndId() {
		final State a = new State("A", 1);
		final State sameLabel = new State("A", 1);
		assertTrue(a.match(sameLabel));
		// match holds for states with the same label. After setId(1), equals fails, yet compareTo
		// still returns 0.
		sameLabel.setId(1);
		assertFalse(a.equals(sameLabel));
		assertEquals(0, a.compareTo(sameLabel));
		assertFalse(a.equals(new State("B", 1)));
	}
}
