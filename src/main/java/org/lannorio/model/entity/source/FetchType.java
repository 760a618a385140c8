package org.lannorio.model.entity.source;

/**
 * The fetch type.
 */
public enum FetchType {
    /** The fetching is done immediately. */
    Eager,
    /** The fetching is done when the object is required for the first time. */
    Lazy
}
