package org.lannorio.ui.renderer.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.font.FontUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.system.GapType;
import org.lannorio.ui.system.UiUtilities;
import org.lannorio.value.Assertions;

/**
 * <p>
 * Base class for an {@link IGuiRenderer} representing its value as a small <em>icon</em> and text (or a description).
 * By default the icon is loaded from the resources context of the rendering context.
 * </p>
 */

public abstract class AbstractIconifiedTextRenderer
	extends AbstractTextRenderer
{
	// PRIVATE CLASS CONSTANTS

	private static final long serialVersionUID = 1L;

	/**
	 * The icon-key used for the default icon (used for only-one icon of this type: {@value} ).
	 */

	public static final String ICON_KEY_DEFAULT = "default";

	/**
	 * The name of the registered observable property representing the icons map.
	 */

	public static final String PROPERTY_ICONS = "icons";

	// MEMBERS

	/**
	 * The icons used for the representation of this renderer.
	 */

	protected Map<String, ImageIcon> icons;

	/**
	 * The size of the icon.
	 */

	protected IconSize iconSize;

	/**
	 * The overlays used for the representation of this renderer.
	 */

	protected Map<String, ImageIcon> overlays;

	// CONSTRUCTORS

	protected AbstractIconifiedTextRenderer()
	{}

	/**
	 * Creates a new instance, optionally suspending the initialization of the instance for later manually triggered
	 * initialization.
	 * 
	 * @param context
	 *          The context of this renderer.
	 * @param iconSize
	 *          The size of the icon.
	 * @param flavors
	 *          If flavored, the flavors of this renderer.
	 * @throws IllegalArgumentException
	 *           if {@code iconSize} is {@code null}.
	 */

	protected AbstractIconifiedTextRenderer(
		final IUIContext context, final Class<?> type, final IconSize iconSize, final boolean suspendInit,
		final String... flavors)
		throws IllegalArgumentException
	{
		// Always suspends the base initialization, because initInstance needs iconSize, which is
		// not assigned yet. The caller's suspendInit is applied below instead.
		super(context, type, true, flavors);

		Assertions.assertNotNull("iconSize", iconSize);
		this.iconSize = iconSize;

		// Runs only after iconSize is set.
		if (!suspendInit)
			this.initInstance(context);
	}

	// METHODS

	/**
	 * Returns the gap between the icon and the text, scaled to the text font.
	 * 
	 * @return The gap between icon and text.
	 */

	protected int calculateIconTextGap()
	{
		return UiUtilities.scaleGap(this.getTextFont(), GapType.Control);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractTextRenderer#completeClone(java.lang.Object)
	 */

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The clone shares both maps. The icons map is a mutable cache, so icons loaded by one
		// instance are visible to the other. The overlays map is unmodifiable once initialized.
		super.completeClone(clone);

		((AbstractIconifiedTextRenderer) clone).icons = this.icons;
		((AbstractIconifiedTextRenderer) clone).iconSize = this.iconSize;
		((AbstractIconifiedTextRenderer) clone).overlays = this.overlays;
	}

	/**
	 * Creates an icon of given size.
	 * 
	 * @param value
	 *          The value of this renderer.
	 * @param size
	 *          The size of the icon.
	 * @return An icon of given size.
	 * @throws MissingResourceException
	 *           if the icon could not be retrieved.
	 */

	protected ImageIcon createIcon(
		final Object value, final IconSize size)
		throws MissingResourceException
	{
		// The value is ignored. The icon is looked up by this class and the simple name of the
		// rendered type.
		return this.context.getResourcesContext().loadIcon(this.getClass(), this.type.getSimpleName(), size);
	}

	/***
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractTextRenderer#initAttributes(IContext)
	 */

	@Override
	protected void initAttributes(final IContext context)
	{
		super.initAttributes(context);

		// Cleared so initOverlays can build the overlays. The icons map is created lazily in
		// getIcon.
		this.icons = null;
		this.overlays = null;
	}

	@Override
	protected void initInstance(
		final IContext context)
	{
		// Overlays are built after the base initialization. A second initialization throws
		// AlreadyInitializedException, because overlays is then non-null.
		super.initInstance(context);

		this.initOverlays();
	}

	/**
	 * Initializes the overlays.
	 * 
	 * @throws AlreadyInitializedException
	 *           if the overlays are already initialized.
	 */

	private void initOverlays()
	{
		if (this.overlays == null)
		{
			final Map<String, ImageIcon> newOverlays = new HashMap<String, ImageIcon>();
			this.initOverlays(newOverlays, this.iconSize);
			// Subclasses fill a modifiable map, which is then frozen. Later changes to overlays
			// are possible only by resetting the field.
			this.overlays = CollectionUtilities.toUnmodifiableMap(newOverlays);
		}
		else
			throw new AlreadyInitializedException(this.overlays);
	}

	/**
	 * Calculates the overlays used for icon of given size, putting them into {@code overlays} map.
	 * 
	 * @param overlays
	 *          The modifiable map into which overlays can be added.
	 * @param iconSize
	 *          The size of the icon.
	 */

	protected void initOverlays(final Map<String, ImageIcon> overlays, final IconSize iconSize)
	{
		// Empty default implementation.
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see IGuiRenderer#renderExpress(Graphics, Object, Rectangle, ContentAlignment)
	 */

	@Override
	public void renderExpress(
		final Graphics g, final Object value, final Rectangle clipBounds, final ContentAlignment alignment)
	{
		final Point alignedLocation = UiUtilities.calculateAlignedLocation(
			clipBounds, this.getPreferredSize(value), alignment, StructureDefaults.emptyInsets());
		final String description = this.toDescription(value);
		final int elementGap = this.getElementGap();
		// May be null when no icon resource exists. The text then starts at the aligned location
		// itself.
		final ImageIcon icon = this.getIcon(value, this.iconSize);
		final List<ImageIcon> overlays = this.getOverlays(value);
		final Shape previousClip = g.getClip();
		final Color previousColor = g.getColor();
		final Font previousFont = g.getFont();
		final String text = this.toText(value);

		Dimension descriptionSize;
		if (StringUtilities.hasContent(description))
		{
			final Font descriptionFont = this.adjustDescriptionFont(value, this.getDescriptionFont());
			descriptionSize = FontUtilities.calculateSize(descriptionFont, description, g);
		}
		else
			descriptionSize = StructureDefaults.emptyDimension();

		Dimension textSize;
		if (StringUtilities.hasContent(text))
		{
			final Font textFont = this.adjustTextFont(value, this.getTextFont());
			textSize = FontUtilities.calculateSize(textFont, text, g);
		}
		else
			textSize = StructureDefaults.emptyDimension();

		g.clipRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
		// Overlays are drawn only when there is a base icon. They go on top in list order, scaled
		// to the icon size.
		if (icon != null)
		{
			g.drawImage(
				icon.getImage(), alignedLocation.x, alignedLocation.y, this.iconSize.getSize().width,
				this.iconSize.getSize().height, null);
			if (CollectionUtilities.hasContent(overlays))
				for (final ImageIcon overlay : overlays)
					g.drawImage(
						overlay.getImage(), alignedLocation.x, alignedLocation.y, this.iconSize.getSize().width,
						this.iconSize.getSize().height, null);
		}

		if (StringUtilities.hasContent(text))
		{
			g.setColor(this.adjustTextColor(value, this.getTextColor()));
			g.setFont(this.adjustTextFont(value, this.getTextFont()));
			Rectangle contentRectangle;
			if (icon == null)
				contentRectangle = new Rectangle(alignedLocation.x, alignedLocation.y, textSize.width, textSize.height);
			else
				contentRectangle = new Rectangle(alignedLocation.x + this.iconSize.getSize().width + elementGap,
					alignedLocation.y, textSize.width, textSize.height);
			UiUtilities.drawAlignedText(g, contentRectangle, text, alignment);
		}

		if (StringUtilities.hasContent(description))
		{
			g.setColor(this.adjustDescriptionColor(value, this.getDescriptionColor()));
			g.setFont(this.adjustDescriptionFont(value, this.getDescriptionFont()));
			Rectangle contentRectangle;
			// Four placements, depending on whether an icon and text are present. Each present
			// element adds its width plus one element gap.
			if ((icon == null))
			{
				if (!StringUtilities.hasContent(text))
					contentRectangle = new Rectangle(alignedLocation.x, alignedLocation.y, descriptionSize.width,
						descriptionSize.height);
				else
					contentRectangle = new Rectangle(alignedLocation.x + textSize.width + elementGap, alignedLocation.y,
						descriptionSize.width, descriptionSize.height);
			}
			else if (!StringUtilities.hasContent(text))
				contentRectangle = new Rectangle(alignedLocation.x + this.iconSize.getSize().width + elementGap,
					alignedLocation.y, descriptionSize.width, descriptionSize.height);
			else
				contentRectangle = new Rectangle(alignedLocation.x + this.iconSize.getSize().width + elementGap
					+ textSize.width + elementGap, alignedLocation.y, descriptionSize.width, descriptionSize.height);
			UiUtilities.drawAlignedText(g, contentRectangle, description, alignment);
		}

		g.setClip(previousClip);
		g.setColor(previousColor);
		g.setFont(previousFont);
	}

	/**
	 * Returns the icon key used for the icon.
	 * 
	 * @param iconKey
	 *          The icon key without size suffix.
	 * @param size
	 *          The size of the icon.
	 * @return The icon key plus size suffix, ready to be used for map key for the icon or overlays.
	 */

	protected final String toIconKey(final String iconKey, final IconSize size)
	{
		// Yields keys such as "default_" followed by the IconSize constant name, so each size is
		// cached separately.
		return iconKey + "_" + size.name();
	}

	/**
	 * Returns the icon of given size best fitting to {@code value}. Created icons (and missing ones) are cached by
	 * their icon key.
	 * 
	 * @param value
	 *          The value for which an icon must be retrieved.
	 * @param size
	 *          The requested size of the icon.
	 * @return The icon or {@code null} if not available.
	 */

	@Override
	public ImageIcon getIcon(
		final Object value, final IconSize size)
	{
		ImageIcon result;
		final String iconKey = this.getIconKey(value, size);
		// Created on first use. A fresh map holds nothing, so the lookup is skipped.
		if (this.icons == null)
		{
			this.icons = new HashMap<String, ImageIcon>();
			result = null;
		}
		else
			result = this.icons.get(iconKey);

		// containsKey separates a cached missing icon (null value) from a key never tried. Without
		// it, a failed load would be retried on every call.
		if ((result == null) && !this.icons.containsKey(iconKey))
		{
			try
			{
				result = this.createIcon(value, size);
			}
			catch (final MissingResourceException exception)
			{
				// A missing resource is only reported at debug level, and null is cached for the
				// key.
				this.context.getNotificationHandler().debug(this, exception);
			}
			this.icons.put(iconKey, result);
		}

		return result;
	}

	/**
	 * The default key is the same for every value, so one icon per size is cached. Subclasses can
	 * return value-dependent keys.
	 */
	protected String getIconKey(
		final Object value, final IconSize size)
	{
		return this.toIconKey(ICON_KEY_DEFAULT, size);
	}

	/**
	 * Returns the size of the icon.
	 * 
	 * @return The size of the icon.
	 */

	public final IconSize getIconSize()
	{
		return this.iconSize;
	}

	/**
	 * Returns the overlays fitting to {@code value} in respect to the icon displayed. The value is used in cases were
	 * the overlay icons depends on the value of the renderer.
	 * 
	 * The overlays are drawn in the order of the list, scaled to the size of {@link #getIconSize()}.
	 * 
	 * @param value
	 *          The value for which overlays are requested.
	 * @return The list of overlays or {@code null} if none.
	 */

	protected List<ImageIcon> getOverlays(final Object value)
	{
		// By default there are no overlays. renderExpress accepts null or an empty list.
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractTextRenderer
	 *      #getPreferredSize(java.lang.Object)
	 */

	@Override
	public final Dimension getPreferredSize(final Object value)
	{
		Dimension result;
		final Dimension textAndDescriptionSize = super.getPreferredSize(value);

		// getIcon may load and cache the icon here. With icon 16 by 16, text 80 by 14 and gap 4,
		// the result is 100 by 16. With only an icon, the result is the icon size.
		if (StructureUtilities.isPositive(textAndDescriptionSize))
			if (this.getIcon(value, this.iconSize) == null)
				result = textAndDescriptionSize;
			else
			{
				final int elementGap = this.getElementGap();

				result = new Dimension();
				result.width = this.iconSize.getSize().width + elementGap + textAndDescriptionSize.width;
				result.height = Math.max(this.iconSize.getSize().height, textAndDescriptionSize.height);
			}
		else if (this.getIcon(value, this.iconSize) == null)
			result = StructureDefaults.emptyDimension();
		else
			result = this.iconSize.getSize();

		return result;
	}

}
