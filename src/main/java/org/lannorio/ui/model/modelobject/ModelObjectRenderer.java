package org.lannorio.ui.model.modelobject;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;

import org.lannorio.app.context.IContext;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.AbstractIconifiedTextRenderer;

/**
 * <p>
 * Renderer for model objects (entities, settings, transfer objects...): an icon, a text and a description. The icon
 * is loaded by the simple name of the rendered type from the package of the rendered type, and the type definition
 * of the rendered type is available to subclasses.
 * </p>
 * 
 * @param <T>
 *          The type of the rendered model objects.
 */

public class ModelObjectRenderer<T>
	extends AbstractIconifiedTextRenderer
{
	// PRIVATE CLASS CONSTANTS

	private static final long serialVersionUID = 1L;

	// PUBLIC CLASS CONSTANTS

	/**
	 * The icon size used if none is given.
	 */

	public static final IconSize DEFAULT_ICON_SIZE = IconSize.ExtraSmall;

	// MEMBERS

	/**
	 * The type definition of the rendered type.
	 */

	protected TypeDefinition<T> typeDefinition;

	// CONSTRUCTORS

	/**
	 * For cloneable support.
	 */

	public ModelObjectRenderer()
	{}

	/**
	 * Creates a new instance with the default icon size.
	 * 
	 * @param context
	 *          The context of this renderer.
	 * @param type
	 *          The rendered type.
	 * @throws IllegalArgumentException
	 *           if {@code context} or {@code type} is {@code null}.
	 */

	public ModelObjectRenderer(final IUIContext context, final Class<?> type)
		throws IllegalArgumentException
	{
		this(context, type, DEFAULT_ICON_SIZE, false);
	}

	/**
	 * Creates a new instance with the default icon size, optionally suspending the initialization of the instance.
	 * 
	 * @param context
	 *          The context of this renderer.
	 * @param type
	 *          The rendered type.
	 * @param suspendInit
	 *          Avoids nested initialization; the subclass then calls {@link #initInstance(IContext)} itself.
	 * @throws IllegalArgumentException
	 *           if {@code context} or {@code type} is {@code null}.
	 */

	protected ModelObjectRenderer(final IUIContext context, final Class<?> type, final boolean suspendInit)
		throws IllegalArgumentException
	{
		this(context, type, DEFAULT_ICON_SIZE, suspendInit);
	}

	/**
	 * Creates a new instance, optionally suspending the initialization of the instance.
	 * 
	 * @param context
	 *          The context of this renderer.
	 * @param type
	 *          The rendered type.
	 * @param iconSize
	 *          The size of the icon.
	 * @param suspendInit
	 *          Avoids nested initialization; the subclass then calls {@link #initInstance(IContext)} itself.
	 * @throws IllegalArgumentException
	 *           if {@code context}, {@code type} or {@code iconSize} is {@code null}.
	 */

	protected ModelObjectRenderer(
		final IUIContext context, final Class<?> type, final IconSize iconSize, final boolean suspendInit)
		throws IllegalArgumentException
	{
		super(context, type, iconSize, suspendInit);
	}

	// METHODS

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractIconifiedTextRenderer#completeClone(java.lang.Object)
	 */

	@SuppressWarnings("unchecked")
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		super.completeClone(clone);

		((ModelObjectRenderer<T>) clone).typeDefinition = this.typeDefinition;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The description is drawn in the color created by {@link #createDefaultDescriptionColor()}.
	 * </p>
	 */

	@Override
	protected Color adjustDescriptionColor(final Object value, final Color defaultValue)
	{
		return this.createDefaultDescriptionColor();
	}

	/**
	 * Creates the color in which descriptions are drawn. Subclasses may override this method to derive their own
	 * color from it.
	 * 
	 * @return The description color, by default the description color of this renderer.
	 */

	protected Color createDefaultDescriptionColor()
	{
		return this.getDescriptionColor();
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The icon is loaded from the package of the rendered type by the simple name of the rendered type.
	 * </p>
	 */

	@Override
	protected ImageIcon createIcon(final Object value, final IconSize size)
		throws MissingResourceException
	{
		return this.context.getResourcesContext().loadIcon(this.type, this.type.getSimpleName(), size);
	}

	/**
	 * Returns the text color to use for {@code value}.
	 * 
	 * @param value
	 *          The value to render.
	 * @return The text color, adjusted to the value.
	 */

	public Color getTextColor(final Object value)
	{
		return this.adjustTextColor(value, this.getTextColor());
	}

	/**
	 * Returns the text font to use for {@code value}.
	 * 
	 * @param value
	 *          The value to render.
	 * @return The text font, adjusted to the value.
	 */

	public Font getTextFont(final Object value)
	{
		return this.adjustTextFont(value, this.getTextFont());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractIconifiedTextRenderer#initAttributes(IContext)
	 */

	@SuppressWarnings("unchecked")
	@Override
	protected void initAttributes(final IContext context)
	{
		super.initAttributes(context);

		this.typeDefinition = context.getTypeContext().getTypeDefinition((Class<T>) this.type);
	}

}
