/*
 * Supplies bug-report content for the GTO lookup: no metadata lines, the label GTO Lookup, and one
 * attachment named spot_urls.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.bugs.BugReportable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GtoRunoutReportable implements BugReportable {

    private final List<String> pastUrls;

    public GtoRunoutReportable(List<String> pastUrls) {
        // The list is kept by reference, so the attachment holds whatever URLs the list contains
        // when a report is built.
        this.pastUrls = pastUrls;
    }

    @Override
    public List<String> getMetadataLines() {
        return new ArrayList<>();
    }

    @Override
    public Map<String, String> getNameAndAdditionalAttachmentContent() {
        Map<String, String> fileNameAndContent = new HashMap<>();
        // Each URL is followed by a newline, so URLs a and b give "a\nb\n", and an empty list
        // gives an empty attachment.
        StringBuilder urlsAppended = new StringBuilder();
        for(String url : pastUrls) {
            urlsAppended.append(url);
            urlsAppended.append("\n");
        }
        fileNameAndContent.put("spot_urls", urlsAppended.toString());
        return fileNameAndContent;
    }

    @Override
    public String getLabel() {
        return "GTO Lookup";
    }
}
