/*
 * Carries the lookup URL, the weighted frequency JSON and the metadata lines of an EV/equity
 * lookup, and exposes them as a bug report attachment under a fixed label.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.util.bugs.BugReportAttachment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EqEvReportAttachment implements BugReportAttachment {

	private final String eqEvUrl;
	private final String weightedFrequencyJsonString;
	private final List<String> metadataLines;
	
	public EqEvReportAttachment(String eqEvUrl, String weightedFrequencyJsonString, List<String> metadataLines) {
		this.eqEvUrl = eqEvUrl;
		this.weightedFrequencyJsonString = weightedFrequencyJsonString;
		this.metadataLines = metadataLines;
	}

	@Override
	public String getLabel() {
		return "Ev/Equity Explorer";
	}

	@Override
	public List<String> getMetadataLines() {
		return metadataLines;
	}


	@Override
	public Map<String, String> getNameAndAdditionalAttachmentContent() {
		
		// Builds a new map on each call with two keys, eqev_url and weighted_frequency_json. A
		// null field is stored as a null value, because HashMap accepts nulls.
		Map<String, String> contentMap = new HashMap<>();
		contentMap.put("eqev_url", eqEvUrl);
		contentMap.put("weighted_frequency_json", weightedFrequencyJsonString);		
		
		return contentMap;
	}

}
