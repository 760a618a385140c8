package org.lannorio.io.rdf;

import java.net.URI;

/**
 * The {@link RdfSubject} class identifies an object as 'subject' in the sense of RDF.
 *
 * @param <E> Defines the type of the subject.
 */
public final class RdfSubject<E> {
    /**
     * Defines the subject.
     */
    public E subject;

    /**
     * Defines the subject's URI.
     */
    public URI subjectUri;

    /**
     * Defines the type of URI.
     */
    public RdfSubjectUriType subjectUriType;

    /**
     * Initializes an instance of this RDF subject type.
     *
     * @param subject Defines the subject to store as RDF data type.
     * @param subjectUri Defines the URI used to describe the supplied subject.
     * @param subjectUriType Defines the type of URI used to describe the supplied subject.
     */
    public RdfSubject(E subject, URI subjectUri, RdfSubjectUriType subjectUriType) {
        // The fields are public, mutable and not validated here. The producer reads subjectUri
        // through toString as its key for written subjects, so it must not be null when written.
        this.subject = subject;
        this.subjectUri = subjectUri;
        this.subjectUriType = subjectUriType;
    }
}
