package org.lannorio.model.namespace;

import java.net.URI;
import java.util.Set;
import java.util.TreeSet;

import org.lannorio.structure.tree.visitor.IItemReviser;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Service implementation permitting the retrieval of namespaces not yet visited.
 *
 * @param <T> The related content type.
 */
public class UniqueNamespaceReviser<T> implements IItemReviser<T, Namespace> {

	/**
	 * The listing of all handled unique namespaces detected by 'isConsidered'.
	 */
	private Set<URI> namespaces;


	/**
	 * Create a new instance of that reviser determining unique namespaces.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	public UniqueNamespaceReviser() {

		// A TreeSet tests membership through URI.compareTo, not hashCode.
		this.namespaces = new TreeSet<URI>();
	}


	/*
	 * A namespace is considered only the first time its URI is encountered; the
	 * known URIs are remembered in an internal listing.
	 * @see org.lannorio.structure.tree.visitor.IItemReviser#isConsidered(java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean isConsidered(final T item, final Namespace info) {

		// Only the URI key is checked, so a namespace with a known URI but another prefix counts
		// as seen; info must not be null. The set keeps its contents across calls, so each pass
		// that should see every namespace once needs a new instance.
		boolean result = !this.namespaces.contains(info.getKey());

		if (result) {

			this.namespaces.add(info.getKey());
		}

		return result;
	}
}
