package org.lannorio.ui.model.content.node;

import javax.swing.ImageIcon;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.AbstractIconifiedTextRenderer;

/**
 * <p>
 * Renders a {@link RelationNode} by the translated name of its relation and the icon of the type the relation refers
 * to.
 * </p>
 */

public final class RelationNodeRenderer
	extends AbstractIconifiedTextRenderer
{
	// PRIVATE CLASS CONSTANTS

	private static final long serialVersionUID = 1L;

	// CONSTRUCTORS

	/**
	 * For cloneable support.
	 */

	public RelationNodeRenderer()
	{}

	/**
	 * Creates a new instance.
	 * 
	 * @param context
	 *          The context of this renderer.
	 * @throws IllegalArgumentException
	 *           if {@code context} is {@code null}.
	 */

	public RelationNodeRenderer(final IUIContext context)
		throws IllegalArgumentException
	{
		super(context, RelationNode.class, IconSize.ExtraSmall, false);
	}

	// METHODS

	/**
	 * {@inheritDoc}
	 * <p>
	 * The icon is loaded from the package of the referenced type by the simple name of the referenced type.
	 * </p>
	 */

	@Override
	protected ImageIcon createIcon(final Object value, final IconSize size)
		throws MissingResourceException
	{
		final Class<?> referenceType = ((RelationNode) value).getRelationDefinition().getReferenceType();

		return this.context.getResourcesContext().loadIcon(referenceType, referenceType.getSimpleName(), size);
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	protected String getIconKey(final Object value, final IconSize size)
	{
		// One icon per referenced type; the full name keeps types of the same simple name apart.
		return this.toIconKey(((RelationNode) value).getRelationDefinition().getReferenceType().getName(), size);
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public String toText(final Object value)
	{
		if (value == null)
			return super.toText(value);

		return TranslationUtilities.getText(this.context, (RelationNode) value);
	}

}
