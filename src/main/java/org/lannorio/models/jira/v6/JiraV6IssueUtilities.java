package org.lannorio.models.jira.v6;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.jira.v6.model.entities.Issue;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.string.StringUtilities;

/**
 * Methods for JIRA issues.
 */
public final class JiraV6IssueUtilities {

    /** 
     * Name of the issue type of epics. 
     */
    public static final String ISSUE_TYPE_EPIC = "Epic";


    /**
     * List of all found epics.
     */
    private transient Map<String, Issue> epics;

    /**
     * List of issues, to search for epics.
     */
    private Collection<Issue> issues;

    /**
     * Create a new wrapper for issues.
     *
     * @param issues
     *        list of issues to wrap.
     */
    public JiraV6IssueUtilities(
            final Collection<Issue> issues)
            throws IllegalArgumentException {
        super();

        // The collection is kept by reference; once epics are cached, later changes to it are not
        // seen.
        this.issues = issues;
    }

    // #region Epic

    /**
     * Find all epics.
     *
     * @return
     *        list of all epics; or {@code null}, if none was found.
     */
    private Map<String, Issue> findAllEpics() {
        Map<String, Issue> result;

        if (!CollectionUtilities.hasContent(this.issues)) {
            result = null;

        } else {

            // The TreeMap orders epics by key text, so ABC-10 precedes ABC-9. A duplicate key
            // keeps the last issue, and a null key throws NullPointerException.
            final Map<String, Issue> epics = new TreeMap<>();

            for (final Issue issue : this.issues) {

                if (this.isIssueType(
                        issue, 
                        JiraV6IssueUtilities.ISSUE_TYPE_EPIC)) {
                    epics.put(issue.getIssueKey(), issue);
                }
            }

            // An empty result becomes null, so callers only need to test for null.
            if (CollectionUtilities.hasContent(epics)) {
                result = epics;
            } else {
                result = null;
            }
        }

        return result;
    }

    /**
     * Check, if an issue is of the given issue type.
     *
     * @param issue
     *        issue to check.
     * @param encodedIssueType
     *        issue type to check for.
     * @return
     *        {@code true}, if {@code issue} has the issue type
     *        {@code encodedIssueType}, otherwise {@code false}.
     */
    public boolean isIssueType(
            final Issue issue, 
            final String encodedIssueType) {
        boolean result;
        
        if (issue == null) {
            result = false;
        } else {
            
            final IssueType issueType = issue.getIssueType();
            
            if (issueType == null) {
                result = false;
            } else {
                result = 
                        StringUtilities.areEqual(
                                issueType.getName(), encodedIssueType);
            }
        }
        
        return result;
    }

    /**
     * Get all epics in internal list.
     *
     * @return
     *        list of epics; or {@code null}, if no one exists.
     */
    public Collection<Issue> getEpics() {

        // The search runs lazily. A null result is not remembered, so the search repeats on every
        // call while no epic exists.
        if (!CollectionUtilities.hasContent(this.epics)) {
            // load epics

            this.epics = this.findAllEpics();
        }

        // This is a live view of the cached map; removals through it change the cache.
        return (this.epics == null ? null : this.epics.values());
    }

    // #endregion


}
