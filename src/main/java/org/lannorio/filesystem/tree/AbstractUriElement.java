/*
 * Models one node of a URI tree as a named content node whose position comes from its parent
 * chain. Lookups walk upward: findNextParentUriElement checks this node, then each parent while
 * parents are URI elements, and getUriPath, getUriAuthority and getUriScheme build on it.
 * getUriElements and getUriRoot recurse to the top of that chain. toFile turns the resolved path
 * elements into a java.io.File. The content key is built lazily from the runtime class and name.
 */
package org.lannorio.filesystem.tree;

import java.net.URI;
import java.net.URL;
import java.util.UUID;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.model.content.node.AbstractContentNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.net.NetUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Encapsulates a content element that forms part of a generic uri.
 */
public abstract class AbstractUriElement extends AbstractContentNode implements IUriElement {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Built on the first call to getContentKey; it is transient, so it is null again after
	 * deserialization and is rebuilt then.
	 */
	private transient IKey contentKey;
	protected String name;

	/**
	 * Leaves name null, so toString and getName return null until a subclass sets it.
	 */
	protected AbstractUriElement() {
		
		contentKey = null;
		name = null;
		
	}
	
	protected AbstractUriElement(String name) {
		
		// Each named element gets a fresh random UUID, so two elements with equal names still get
		// different identities.
		super(UUID.randomUUID());
		
		Assertions.assertHasContent("name", name);
		
		contentKey = null;
		this.name = name;
		
	}
	
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		
		// After the superclass copy, the clone's cached key is cleared so the clone builds its own
		// on demand.
		super.completeClone(clone);
		
		((AbstractUriElement)clone).contentKey = null;
		((AbstractUriElement)clone).name = this.name;
		
	}

	@Override
	public final <U extends IUriElement> U findNextParentUriElement(Class<U> uriElementType) {
		
		final U result;
		
		// A null type finds nothing. Otherwise this node itself counts as a match, and the search
		// climbs only while each parent is a URI element; a non-URI parent ends it with null.
		if(uriElementType == null)
			result = null;
		else if(uriElementType.isAssignableFrom(getClass()))
			result = (U)this;
		else if(hasParent() && IUriElement.class.isAssignableFrom(getParent().getClass()))
			result = ((IUriElement)getParent()).findNextParentUriElement(uriElementType);
		else
			result = null;
		
		return result;
		
	}

	@Override
	public final java.io.File toFile() {
		
		final IUriPathElement[] uriPathElements = getUriPath();
		
		final java.io.File result;
		
		// With no path element above or at this node, or an empty path, the result is null.
		if(ArrayUtilities.hasContent(uriPathElements)) {
			
			final StringBuilder encodedPath = new StringBuilder();
			
			for(IUriPathElement uriPathElement : uriPathElements) {
				
				// The separator goes only between names, so elements docs and a file report with
				// extension txt give docs/report.txt on Unix-like systems.
				if(encodedPath.length() > 0)
					encodedPath.append(java.io.File.separatorChar);

				// A file's name is stored without its extension, so the full file name is taken.
				encodedPath.append(uriPathElement instanceof IFile ? ((IFile)uriPathElement).getFile() : uriPathElement.getName());
				
			}
			
			result = new java.io.File(encodedPath.toString());
			
		}
		else
			result = null;
		
		return result;
		
	}

	@Override
	public final URI toUri() {
		
		final StringBuilder result = new StringBuilder();

		
		return NetUtilities.toUri(result.toString());
		
	}

	@Override
	public final URL toUrl() {

		return NetUtilities.toUrl(toUri());
		
	}
	
	@Override
	public String toString() {
		
		return name;
		
	}

	@Override
	public final IKey getContentKey() {
		
		// Cached after the first call, so the key keeps the name held at that time.
		if(contentKey == null)
			contentKey = new Key<>(getClass(), name);
		
		return contentKey;
		
	}

	@Override
	public final String getName() {
		
		return name;
		
	}

	@Override
	public final IUriAuthority getUriAuthority() {
		
		return findNextParentUriElement(IUriAuthority.class);
		
	}

	@Override
	public final IUriElement[] getUriElements() {
		
		final IUriElement[] result;
		
		// Recursing to the parent first puts the root at index 0 and this node last, for example
		// scheme, authority, segment.
		if(hasParent() && getParent() instanceof IUriElement) {
			
			final IUriElement[] parentUriElements = ((IUriElement)getParent()).getUriElements();
		
			IUriElement[] uriElements = new IUriElement[parentUriElements.length + 1];
			
			System.arraycopy(parentUriElements, 0, uriElements, 0, parentUriElements.length);
			
			uriElements[parentUriElements.length] = this;
			
			result = uriElements;
			
		}
		else
			result = new IUriElement[] {this};
		
		return result;
		
	}

	@Override
	public final IUriPathElement[] getUriPath() {
		
		final IUriPathElement nextUriPathElement = findNextParentUriElement(IUriPathElement.class);
		
		final IUriPathElement[] result;
		
		if(nextUriPathElement == null)
			result = null;
		else
			result = nextUriPathElement.getUriPathElements();
		
		return result;
		
	}

	@Override
	public final IUriElement getUriRoot() {
		
		final IUriElement result;
		
		if(hasParent() && getParent() instanceof IUriElement)
			result = ((IUriElement)getParent()).getUriRoot();
		else
			result = this;
		
		return result;
		
	}

	@Override
	public final IUriScheme getUriScheme() {
		
		return findNextParentUriElement(IUriScheme.class);
		
	}
	
}
