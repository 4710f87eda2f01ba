package com.calnenia.poker.training.solverplus.spots.structured;

/**
 * One spot segregation category of the spot catalogue (JSON bean inside {@link SpotSegregationConfig}):
 * its key (matched against StructuredSegregationCategory.segregatedCategoryKey), display label and description.
 */
public class SegregationCategory {

	private String key;
	private String label;
	private String description;

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
