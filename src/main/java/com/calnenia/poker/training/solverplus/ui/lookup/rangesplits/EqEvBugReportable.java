/*
 * Packages what an EV/equity explorer bug report needs: the eqEvUrl string and a
 * weighted-frequency JSON string as named attachments, plus metadata lines and a fixed label. All
 * of them are supplied at construction and returned as given.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.util.bugs.BugReportable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EqEvBugReportable implements BugReportable {

    private final String eqEvUrl;
    private final String weightedFrequencyJsonString;
    private final List<String> metadataLines;

    public EqEvBugReportable(String eqEvUrl, String weightedFrequencyJsonString, List<String> metadataLines) {
        this.eqEvUrl = eqEvUrl;
        this.weightedFrequencyJsonString = weightedFrequencyJsonString;
        this.metadataLines = metadataLines;
    }

    @Override
    public List<String> getMetadataLines() {
        return this.metadataLines;
    }

    @Override
    public Map<String, String> getNameAndAdditionalAttachmentContent() {
        Map<String, String> nameAndAdditionalAttachmentContent = new HashMap<>();
        nameAndAdditionalAttachmentContent.put("eqev_url", this.eqEvUrl);
        nameAndAdditionalAttachmentContent.put("weighted_frequency_json", this.weightedFrequencyJsonString);
        return nameAndAdditionalAttachmentContent;
    }

    @Override
    public String getLabel() {
        return "Ev/Equity Explorer";
    }
}
