package org.lannorio.models.jira.comparators;

/**
 * Sort modes for JIRA issues.
 */
public enum SortMode {

    /**
     * Sort criteria for issues; reordering the constants changes their ordinals.
     */
    ChronologicalOrderAndName,

    End,

    Id,

    Name,

    PlannedEnd,

    PlannedStart,

    Priority,

    Start,

    Summary;

}
