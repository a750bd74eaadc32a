package de.zalronix.libcrf.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The features of one named group, in the order they were added.
 */
public class FeatureGroup {

	private String group;

	private final List<Feature> features;

	public FeatureGroup() {
		this.features = new ArrayList<Feature>();
	}

	public String getGroup() {
		return this.group;
	}

	public void setGroup(final String group) {
		this.group = group;
	}

	public void addFeature(final Feature feature) {
		this.features.add(feature);
	}

	public List<Feature> getFeatures() {
		return this.features;
	}

	public int size() {
		return this.features.size();
	}
}
