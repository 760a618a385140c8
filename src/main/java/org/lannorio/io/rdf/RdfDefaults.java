/*
 * Collects the names and the namespace used for RDF markup; the class holds only constants, and
 * its private constructor prevents instances.
 */
package org.lannorio.io.rdf;

import org.lannorio.model.namespace.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/** Defines RDF related constants. */
public final class RdfDefaults {
	public static final String RDF = "RDF"; //$NON-NLS-1$
	public static final String RDF_NAMESPACE_PREFIX = "rdf"; //$NON-NLS-1$
	
	/**
	 * These qualified names are built from the prefix, so RDF_ABOUT is "rdf:about" and RDF_ID is
	 * "rdf:ID", while RDF_RESOURCE spells out its prefix literally.
	 */
	public static final String RDF_ABOUT = RDF_NAMESPACE_PREFIX + ":about"; //$NON-NLS-1$
	
	public static final String RDF_ID = RDF_NAMESPACE_PREFIX + ":ID"; //$NON-NLS-1$
	
	public static final String RDF_NAMESPACE_ADDRESS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#"; //$NON-NLS-1$
	
	public static final String RDF_RESOURCE = "rdf:resource"; //$NON-NLS-1$
	
	public static final Namespace RDF_1_1_NAMESPACE = new Namespace(RDF_NAMESPACE_ADDRESS, RDF_NAMESPACE_PREFIX);
 
	/** Prevent instances to be created. */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private RdfDefaults() {
		// Nothing to do.
	}
}
