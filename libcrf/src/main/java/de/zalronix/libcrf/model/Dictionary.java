/*
 * Maps objects to dense integer indices and back: a hash map goes from object to index and a list
 * goes from index to object, and add keeps the two in step. While growth is allowed, a new object
 * gets the next free index; once growth is off, unknown objects get -1.
 */
package de.zalronix.libcrf.model;

import gnu.trove.TObjectIntHashMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Dictionary implements Serializable {

	private static final long serialVersionUID = 6411827850590331667L;

	private TObjectIntHashMap<Object> mapping;

	private ArrayList<Object> entries;

	private boolean growthAllowed;

	public Dictionary() {
		mapping = new TObjectIntHashMap<Object>();
		entries = new ArrayList<Object>();
		growthAllowed = true;
	}

	/**
	 * Example: on an empty dictionary, add("a") gives 0, add("b") gives 1, and add("a") again
	 * gives 0; known objects are still returned when growth is off.
	 */
	public int add(Object object) {
		final int index;
		if (!mapping.containsKey(object)) {
			if (!this.isGrowthAllowed()) {
				return -1;
			}
			// The index equals the list size before insertion, so it is also the object's position
			// in entries.
			index = entries.size();
			mapping.put(object, index);
			entries.add(object);
		} else {
			index = mapping.get(object);
		}
		return index;
	}

	public boolean isGrowthAllowed() {
		return growthAllowed;
	}

	public void allowGrowth(final boolean allow) {
		this.growthAllowed = allow;
	}

	public int lookupIndex(final Object object) {
		// the map yields 0 for absent keys, so check presence first
		if (mapping.containsKey(object)) {
			return mapping.get(object);
		} else {
			return -1;
		}
	}

	public Object lookupObject(final int number) {
		assert 0 <= number && number < this.entries.size();
		if (number >= 0 && number < this.entries.size()) {
			return entries.get(number);
		}
		return null;
	}

	public int size() {
		return this.entries.size();
	}

	public boolean containsObject(final Object object) {
		return this.mapping.containsKey(object);
	}

	public boolean containsIndex(final int number) {
		if (number < 0 || number >= this.entries.size()) {
			return false;
		}
		if (this.entries.get(number) != null) {
			return true;
		}
		return false;
	}

	public List<Object> getObjects() {
		return this.entries;
	}

	/**
	 * Re-adds the entries in order, so each object keeps its index; the copy allows growth
	 * whatever this dictionary's setting is.
	 */
	public Dictionary copy() {
		final Dictionary dict = new Dictionary();
		for (final Object entry : this.entries) {
			dict.add(entry);
		}
		return dict;
	}
}
