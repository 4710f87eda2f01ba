/*
 * Contract for a reported feature: its label, metadata lines and named text attachments.
 */
package com.calnenia.poker.training.solverplus.util.bugs;

import java.util.List;
import java.util.Map;

public interface BugReportAttachment {
    Map<String, String> getNameAndAdditionalAttachmentContent();
    String getLabel();

    List<String> getMetadataLines();
}
