/*
 * Holds named groups of features together with a label and with predictions keyed by a source
 * name, where NORMAL is the key of the default prediction. Features are added to a group with a
 * value of 1.0 unless another is given, and a group is created on first use; set replaces a group
 * and returns the old one. Groups keep their first-insertion order, and this fixes the order of
 * getFeatures and of both iterators. The inner FeatureVectorIterator walks every group's Feature
 * objects in turn, and FeatureVectorValueIterator wraps it to yield only the feature names.
 */
package de.zalronix.libcrf.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class FeatureVector implements Iterable<Object>, Cloneable {

	public static final String NORMAL = "##CRF##";

	/**
	 * An insertion-ordered map, so groups come back in the order they were first added.
	 */
	private Map<String, FeatureGroup> featureGroups;

	public Iterator<FeatureGroup> groupIterator() {
		return this.featureGroups.values().iterator();
	}

	private Object label;

	/**
	 * Holds one prediction per source name; the accessors without a source use NORMAL as the key.
	 */
	private Map<String, Object> predictions;

	public FeatureVector() {
		this.featureGroups = new LinkedHashMap<String, FeatureGroup>();
		this.label = null;
		this.predictions = new HashMap<String, Object>();
	}

	@SuppressWarnings("unchecked")
	public <T> T getLabel() {
		return (T) this.label;
	}

	public <T> void setLabel(final T label) {
		this.label = label;
	}

	@SuppressWarnings("unchecked")
	public <T> T getPrediction() {
		return (T) this.predictions.get(FeatureVector.NORMAL);
	}

	@SuppressWarnings("unchecked")
	public <T> T getPrediction(final String source) {
		return (T) this.predictions.get(source);
	}

	public <T> void setPrediction(final T prediction) {
		this.predictions.put(FeatureVector.NORMAL, prediction);
	}

	public <T> void setPrediction(final String source, final T prediction) {
		this.predictions.put(source, prediction);
	}

	public Set<String> getPredictionSources() {
		// Returns the live key set of the predictions map.
		return this.predictions.keySet();
	}

	public Collection<String> getGroups() {
		return this.featureGroups.keySet();
	}

	/**
	 * Flattens all groups into "group.name" strings: group "w" holding "the" and "cat" gives
	 * ["w.the", "w.cat"].
	 */
	public List<String> getFeatures() {
		final List<String> features = new ArrayList<String>();
		for (String group : this.getGroups()) {
			for (Feature feature : this.getGroup(group)) {
				features.add(FeatureVector.asString(group, feature.getName()));
			}
		}
		return features;
	}

	public static String asString(final String group, final Object name) {
		return group + "." + name;
	}

	/**
	 * Returns a copy of the group's feature list, or an immutable empty list if the group is
	 * absent, so edits to the returned list never reach this vector.
	 */
	public List<Feature> getGroup(final String group) {
		final FeatureGroup featureGroup = this.featureGroups.get(group);
		if (featureGroup == null) {
			return Collections.emptyList();
		}
		return new ArrayList<Feature>(featureGroup.getFeatures());
	}

	/**
	 * Collects the feature names with an unchecked cast to T, so a wrong type fails only when an
	 * element is used.
	 */
	public <T> List<T> getValues(final String group) {
		final FeatureGroup featureGroup = this.featureGroups.get(group);
		if (featureGroup == null) {
			return Collections.emptyList();
		}
		List<T> result = new ArrayList<T>();
		for (Feature f : featureGroup.getFeatures()) {
			@SuppressWarnings("unchecked")
			T name = (T) f.getName();
			result.add(name);
		}
		return result;
	}

	/**
	 * Adds each observation with value 1.0; an empty list adds nothing and creates no group.
	 */
	public <T> FeatureVector add(final String group, final List<T> observations) {
		for (T observation : observations) {
			this.add(group, observation, 1.0);
		}
		return this;
	}

	public <T> FeatureVector add(final String group, final T observation) {
		this.add(group, observation, 1.0);
		return this;
	}

	public <T> FeatureVector add(final String group, final T observation, final double value) {
		// The group is created and registered on first use.
		FeatureGroup featureGroup = this.featureGroups.get(group);
		if (featureGroup == null) {
			featureGroup = new FeatureGroup();
			featureGroup.setGroup(group);
			this.featureGroups.put(group, featureGroup);
		}

		featureGroup.addFeature(new Feature(observation, value));

		return this;
	}

	public <T> FeatureGroup set(final String group, final T observation) {
		// Replaces the whole group with a single feature of value 1.0 and returns the previous
		// group, or null if there was none.
		final FeatureGroup oldFeatureGroup = this.featureGroups.get(group);

		final FeatureGroup featureGroup = new FeatureGroup();
		featureGroup.setGroup(group);
		featureGroup.addFeature(new Feature(observation, 1.0));
		this.featureGroups.put(group, featureGroup);

		return oldFeatureGroup;
	}

	public <T> FeatureGroup set(final String group, final List<T> observations) {
		final FeatureGroup oldFeatureGroup = this.featureGroups.get(group);

		final FeatureGroup featureGroup = new FeatureGroup();
		featureGroup.setGroup(group);
		// The empty group is installed before anything is added, so an empty list still leaves the
		// group, with no features, in getGroups.
		this.featureGroups.put(group, featureGroup);
		this.add(group, observations);

		return oldFeatureGroup;
	}

	/**
	 * Counts the features across all groups, not the number of groups.
	 */
	public int size() {
		int size = 0;
		for (Map.Entry<String, FeatureGroup> e : this.featureGroups.entrySet()) {
			size += e.getValue().size();
		}
		return size;
	}

	public void clear() {
		// Creates fresh maps instead of clearing the old ones, so key sets obtained earlier from
		// getGroups or getPredictionSources keep their old contents.
		this.featureGroups = new LinkedHashMap<String, FeatureGroup>();
		this.label = null;
		this.predictions = new HashMap<String, Object>();
	}

	public void clearFeatures() {
		// Drops only the features; the label and the predictions stay.
		this.featureGroups = new LinkedHashMap<String, FeatureGroup>();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Groups and features are rebuilt, so editing the clone's features leaves this vector
		// untouched. The label object itself is shared; the predictions map is copied.
		FeatureVector clone = (FeatureVector) super.clone();
		clone.predictions = new HashMap<String, Object>(this.predictions);
		clone.featureGroups = new LinkedHashMap<String, FeatureGroup>();
		for (FeatureGroup group : this.featureGroups.values()) {
			final FeatureGroup newGroup = new FeatureGroup();
			newGroup.setGroup(group.getGroup());
			for (Feature feature : group.getFeatures()) {
				newGroup.addFeature(new Feature(feature.getName(), feature.getValue()));
			}
			clone.featureGroups.put(newGroup.getGroup(), newGroup);
		}
		clone.setLabel(this.label);
		return clone;
	}

	@Override
	public Iterator<Object> iterator() {
		return new FeatureVectorValueIterator(this.featureGroups.values().iterator());
	}

	public Iterator<Feature> featureIterator() {
		return new FeatureVectorIterator(this.featureGroups.values().iterator());
	}

	private class FeatureVectorIterator implements Iterator<Feature> {
		private Iterator<FeatureGroup> featureGroupIterator;
		private FeatureGroup currentFeatureGroup;
		private Iterator<Feature> currentFeatureIterator;

		FeatureVectorIterator(final Iterator<FeatureGroup> featureGroupIterator) {
			this.featureGroupIterator = featureGroupIterator;
		}

		@Override
		public boolean hasNext() {
			// Drains the current group before moving on to the next one, passing over empty groups.
			while ((this.currentFeatureIterator == null || !this.currentFeatureIterator.hasNext())
					&& this.featureGroupIterator.hasNext()) {
				this.currentFeatureGroup = this.featureGroupIterator.next();
				this.currentFeatureIterator = this.currentFeatureGroup.getFeatures().iterator();
			}
			// Returns false when there are no groups or when every remaining group is empty.
			return this.currentFeatureIterator != null && this.currentFeatureIterator.hasNext();
		}

		@Override
		public Feature next() {
			// next calls hasNext itself, so it still moves on to the next non-empty group when a
			// caller skips hasNext.
			if (this.hasNext()) {

				return this.currentFeatureIterator.next();

			} else {
				throw new NoSuchElementException();
			}
		}

		@Override
		public void remove() {
		}
	}

	private class FeatureVectorValueIterator implements Iterator<Object> {
		private final Iterator<Feature> featureIterator;

		FeatureVectorValueIterator(final Iterator<FeatureGroup> featureGroupIterator) {
			this.featureIterator = new FeatureVectorIterator(featureGroupIterator);
		}

		@Override
		public boolean hasNext() {
			return this.featureIterator.hasNext();
		}

		@Override
		public Object next() {
			// Delegates to the feature iterator, so it throws NoSuchElementException once the
			// features are exhausted.
			return this.featureIterator.next().getName();
		}

		@Override
		public void remove() {
		}
	}
}
