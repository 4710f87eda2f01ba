/*
 * Supplies a bug report attachment for the lookup screen with no metadata lines and one extra
 * attachment, spot_urls, that lists the past URLs one per line.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.bugs.BugReportAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GtoLookupBugReportSource implements BugReportAttachment {
    private final List<String> pastUrls;

    /**
     * The list is stored as given, not copied.
     */
    public GtoLookupBugReportSource(List<String> pastUrls) {
        this.pastUrls = pastUrls;
    }

    @Override
    public String getLabel() {
        return "GTO Lookup";
    }

    @Override
    public List<String> getMetadataLines() {
        return new ArrayList<>();
    }

    @Override
    public Map<String, String> getNameAndAdditionalAttachmentContent() {
        Map<String, String> attachmentNameToContent = new HashMap<>();
        StringBuilder urlContent = new StringBuilder();
        // Each URL gets a trailing newline, so two URLs give the first, a newline, the second, a
        // newline; an empty list gives an empty string.
        for (String pastUrl : pastUrls) {
            urlContent.append(pastUrl);
            urlContent.append("\n");
        }
        attachmentNameToContent.put("spot_urls", urlContent.toString());
        return attachmentNameToContent;

    }
}
