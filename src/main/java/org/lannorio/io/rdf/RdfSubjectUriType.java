package org.lannorio.io.rdf;

/**
 * Defines the type of the URI.
 */
public enum RdfSubjectUriType {
    /**
     * The URI is the subject itself.
     */
    About,

    /**
     * The URI identifies the subject.
     */
    Id
}
