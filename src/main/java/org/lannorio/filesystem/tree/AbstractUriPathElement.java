/*
 * Adds path assembly to URI elements: a path element lists itself after the path elements of its
 * parents, recursing while each parent is also a path element.
 */
package org.lannorio.filesystem.tree;

/**
 * Encapsulates a content element that forms part of a generic uri path.
 */
public abstract class AbstractUriPathElement extends AbstractUriElement implements IUriPathElement {

	private static final long serialVersionUID = 1L;

	protected AbstractUriPathElement() {
		
	}
	
	protected AbstractUriPathElement(String name) {
		
		super(name);
		
	}

	@Override
	public final IUriPathElement[] getUriPathElements() {
		
		final IUriPathElement nextParentUriPathElement = findNextParentUriElement(IUriPathElement.class);
		
		final IUriPathElement[] result;
		
		// The lookup above always returns this node, since it is a path element; the chain stops
		// at the first parent that isn't one, so for a/b/c called on c the result is a, b, c.
		if(nextParentUriPathElement.hasParent() && nextParentUriPathElement.getParent() instanceof IUriPathElement) {
			
			final IUriPathElement[] parentUriPathElements = ((IUriPathElement)nextParentUriPathElement.getParent()).getUriPathElements();
		
			IUriPathElement[] uriPathElements = new IUriPathElement[parentUriPathElements.length + 1];
			
			System.arraycopy(parentUriPathElements, 0, uriPathElements, 0, parentUriPathElements.length);
			
			uriPathElements[parentUriPathElements.length] = this;
			
			result = uriPathElements;
			
		}
		else
			result = new IUriPathElement[] {nextParentUriPathElement};
		
		return result;
		
	}
	
}
