package org.lannorio.date;

/**
 * Defines the kinds of changes that can be applied to a period.
 */
public enum PeriodChange
{
    // Constants
    Created,

    /**
     * Constants are kept in alphabetical order; new ones should follow it.
     */
    Deleted,

    Expand,

    MoveEarlier,

    MoveEndEarlier,

    MoveEndLater,

    MoveLater,

    MoveStartEarlier,

    MoveStartLater,

    NoChange,

    Shorten,
}
