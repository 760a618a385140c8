/*
 * Abstract stateless renderer base that adds no state or behaviour of its own beyond its two
 * constructors.
 */
package org.lannorio.ui.renderer.renderers;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.AbstractStatelessGuiRenderer;

public abstract class AbstractBooleanRenderer
	extends AbstractStatelessGuiRenderer
{
	// PRIVATE CLASS CONSTANTS

	private static final long serialVersionUID = 1L;

	// CONSTRUCTOR

	protected AbstractBooleanRenderer()
	{}

	protected AbstractBooleanRenderer(
		final IUIContext context, final Class<?> type, final String... flavors)
		throws IllegalArgumentException
	{
		// The third superclass argument is always false here, so subclasses using this constructor
		// cannot choose it.
		super(context, type, false, flavors);
	}

}
