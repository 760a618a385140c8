package org.lannorio.model.namespace;

import org.lannorio.CoreDefaults;
import org.lannorio.system.version.IVersion;

/**
 * An instance of this namespace is meant to work as long, as the assignment of the
 * annotated type is unambiguous.
 */
public final class UnspecifiedNamespace extends Namespace {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/**
	 * Create a new instance of an "unknown namespace" in the unspecified version.
	 */
	private UnspecifiedNamespace() {

		// No prefix and the unspecified version, so the organization URI is used unchanged and
		// encode yields just the quoted URI.
		super(CoreDefaults.URI_ORGANIZATION, null, IVersion.UNSPECIFIED_VERSION);
	}
}
