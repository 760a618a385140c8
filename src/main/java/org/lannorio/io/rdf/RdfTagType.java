package org.lannorio.io.rdf;

/**
 * Defines the different tags used by RDF documents.
 */
public enum RdfTagType {
    /**
     * A tag that provides the object reference attribute.
     */
    Object,

    /**
     * A tag that provides the predicate value.
     */
    Predicate,

    /**
     * An 'RDF' tag.
     */
    Rdf,

    /**
     * A tag that provides the subject ID or reference attribute.
     */
    Subject,

    /**
     * The type of the tag cannot be determined using the tag title.
     */
    Unknown
}
