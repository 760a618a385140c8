package org.lannorio.io.rdf;

/**
 * Defines the supported RDF versions.
 */
public enum RdfVersion {
    /**
     * RDF version 1.1.
     */
    V1_1
}
