package org.lannorio.models.jira;

import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.models.jira.v6.datatransfer.JiraIssueDto;
import org.lannorio.models.jira.v6.model.entities.Issue;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Pair;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;

/**
 * Static helpers for JIRA issue keys, original keys and issue URLs; the private constructor
 * prevents instances.
 */
public final class JiraUtilities {
    /** 
     * Hidden constructor. 
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private JiraUtilities() {
    }

    // #region Compare

    /**
     * Compare two JIRA issues.
     *
     * @param value1
     *        first JIRA issue to compare.
     * @param value2
     *        second JIRA issue to compare.
     * @return
     *        {@code 0} if {@code value1} is equal to {@code value2},
     *        a value less than {@code 0} if {@code value1} is less than
     *        {@code value2} and a value greater than {@code 0} if
     *        {@code value1} is greater than {@code value2}.
     */
    public static int compare(
            final Issue value1,
            final Issue value2) {
        int result;

        // The same reference, including both null, counts as equal without parsing any key.
        if (value1 == value2) {
            result = 0;

        } else {

            // A null issue or a key without content yields null, which sorts before every parsable
            // key.
            final Pair<String, Integer> projectAndNumber1 = 
                    (value1 == null
                            ? null 
                            : JiraUtilities.separateIssueIdProjectAndNumber(
                                    value1.getIssueKey()));
            final Pair<String, Integer> projectAndNumber2 = 
                    (value2 == null
                            ? null 
                            : JiraUtilities.separateIssueIdProjectAndNumber(
                                    value2.getIssueKey()));

            if (projectAndNumber1 == null) {
                if (projectAndNumber2 == null) {
                    result = 0;
                } else {
                    result = -1;
                }

            } else {
                if (projectAndNumber2 == null) {
                    result = 1;

                } else {
                    // Projects compare as text and numbers numerically, so ABC-9 sorts before
                    // ABC-10, unlike plain string order.
                    result = projectAndNumber1
                            .getPrimary()
                            .compareTo(projectAndNumber2.getPrimary());

                    if (result == 0) {
                        result = projectAndNumber1
                                .getSecondary()
                                .compareTo(projectAndNumber2.getSecondary());
                    }
                }
            }
        }

        return result;
    }

    // #endregion

    // #region Conversion

    /**
     * Separate an issue ID into its project and the number (without
     * divider).
     *
     * @param issueId
     *        issue ID to convert.
     * @return
     *        project and number in an pair (without divider) or 
     *        {@code null}, if {@code issueId} has no content.
     */
    public static Pair<String, Integer> separateIssueIdProjectAndNumber(
            final String issueId) {
        Pair<String, Integer> result;

        // A null key or a key without content gives null instead of being parsed.
        if (!StringUtilities.hasContent(issueId)) {
            // invalid ID

            result = null;

        } else {
            // valid ID

            final int dividerPosition = 
                    issueId.lastIndexOf(
                            JiraDefaults.ISSUE_ID_PROJECT_NUMBER_DIVIDER);
            // The last divider splits the key, e.g. "ABC-123" gives ("ABC", 123). Without a
            // divider the index is -1 and substring throws; a non-numeric or over-large number
            // throws NumberFormatException.
            final String project = issueId.substring(0, dividerPosition);
            final Integer number = 
                    Integer.valueOf(issueId.substring(dividerPosition + 1));

            result = new Pair<>(project, number);
        }

        return result;
    }

    // #endregion

    // #region JIRA Key

    /**
     * Search for the real JIRA key in original keys.
     *
     * @param originalKeys
     *        original keys to search in.
     * @return
     *        JIRA key, if found, otherwise {@code null}.
     */
    public static String findJiraKey(
            final Map<OriginalKeyType, OriginalKey> originalKeys) {
        String result;

        result = null;

        // Only the entry for JiraDefaults.ORIGINAL_KEY_TYPE counts; if it is absent, toJiraKey
        // receives null and returns null.
        if (CollectionUtilities.hasContent(originalKeys)) {

            result = JiraUtilities.toJiraKey(
                    originalKeys.get(JiraDefaults.ORIGINAL_KEY_TYPE));
        }

        return result;
    }

    /**
     * Convert original key of JIRA to real, "short" JIRA key.
     * 
     * @param originalKey
     *        original key to convert.
     * @return
     *        JIRA key; or {@code null}, if {@code originalKey} is
     *        missing.
     */
    public static String toJiraKey(
            final OriginalKey originalKey) {
        String result;

        result = null;

        if (originalKey != null) {

            // The short JIRA key is the first element of the original key.
            result = CollectionUtilities.getFirst(originalKey.getElements());
        }

        return result;
    }

    /**
     * Convert JIRA issue (given as DTO) to authority URL.
     *
     * @param trackingSystemUrl
     *        URL of the tracking system.
     * @param issueDto
     *        JIRA issue (as DTO) to convert.
     * @return
     *        URL of JIRA issue.
     */
    public static String toJiraUrl(
            final String trackingSystemUrl,
            final JiraIssueDto issueDto) {
        // A null DTO is passed on as a null key, which makes the result null.
        return JiraUtilities.toJiraUrl(trackingSystemUrl,
                (issueDto == null ? null : issueDto.getKey()));
    }

    /**
     * Convert JIRA key to authority URL.
     *
     * @param trackingSystemUrl
     *        URL of the tracking system.
     * @param jiraKey
     *        JIRA key to convert.
     * @return
     *        URL of JIRA issue.
     */
    public static String toJiraUrl(
            final String trackingSystemUrl,
            final String jiraKey) {
        String result;

        result = null;

        // Both URL and key must have content; otherwise the result stays null.
        if (StringUtilities.hasContent(trackingSystemUrl)
                && (jiraKey != null)
                && StringUtilities.hasContent(jiraKey)) {

            PathInfo url = PathInfo.createUrl(trackingSystemUrl);

            // The key becomes the next path element after the tracking system URL.
            url = url.concat(jiraKey);

            result = url.getPath(true);
        }

        return result;
    }

    /**
     * Converts JIRA key to original key.
     * 
     * @param jiraKey
     *        JIRA key to use.
     * @return
     *        Original key as value.
     */
    public static OriginalKey toOriginalKey(
            final String jiraKey) {
        OriginalKey result;

        // A key without content yields null rather than an original key; the issue key pattern is
        // not checked here.
        if (!StringUtilities.hasContent(jiraKey)) {
            result = null;
        } else {
            result = new OriginalKey(JiraDefaults.ORIGINAL_KEY_TYPE, jiraKey);
        }

        return result;
    }

    // #endregion

}
