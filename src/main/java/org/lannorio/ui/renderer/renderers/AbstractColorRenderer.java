package org.lannorio.ui.renderer.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import org.lannorio.app.context.IContext;
import org.lannorio.color.ColorDefaults;
import org.lannorio.color.ColorUtilities;
import org.lannorio.font.FontUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.system.UiUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.PropertyUpdatedEvent;

/**
 * <p>
 * Base class for an {@link IGuiRenderer} implementation able to render values of type {@link Color}, using a <em>color
 * area</em>, an attached image representing the color. The fallback display value of a color is the hexadecimal RGB
 * index that can be used in HTML.
 * </p>
 * <p>
 * A color can contain an alpha-channel. In this case a checked pattern will be drawn under a color area of which
 * defined color components do not represent an opaque color (alpha &neq; {@code 255}).
 * </p>
 * <p>
 * If the represented value should be {@code null} a cross will be drawn instead over a color area. This corresponds to
 * the concept of <em>missing value</em> of data. This cross graphic is a default, but it is possible to overwrite this
 * in subclasses.
 * </p>
 * <p>
 * The rendered color area will have 1.5 times the width as its height. The height of the color area is the same as the
 * height of the text.
 * </p>
 */

public abstract class AbstractColorRenderer
	extends AbstractTextRenderer
{
	// PRIVATE CLASS CONSTANTS

	private static final long serialVersionUID = 1L;

	/**
	 * Width-to-height ratio of the color area. For a text height of 15 the area is ceil(22.5) = 23
	 * pixels wide.
	 */
	private static final double COLOR_AREA_SIZE_RATIO = 1.5;

	public static final String PROPERTY_CHECK_SIZE = "checkSize";

	public static final String PROPERTY_DARK_CHECK_COLOR = "darkCheckColor";

	public static final String PROPERTY_LIGHT_CHECK_COLOR = "lightCheckColor";

	public static final String PROPERTY_MISSING_VALUE_MARKER_COLOR = "missingValueMarkerColor";

	// MEMBERS

	/**
	 * The size of a single cell of the pattern drawn under the color value if it contains an alpha channel.
	 */

	private int checkSize;

	/**
	 * The dark color of the pattern drawn under the color value if it contains an alpha channel.
	 */

	private Color darkCheckColor;

	/**
	 * The light color of the pattern drawn under the color value if it contains an alpha channel.
	 */

	private Color lightCheckColor;

	/**
	 * The color of the 'X' to be drawn over the color area representing no color available.
	 */

	private Color missingValueMarkerColor;

	// CONSTRUCTORS

	protected AbstractColorRenderer()
	{}

	/**
	 * Creates a new instance, optionally suspending the initialization of the instance for later manually triggered
	 * initialization.
	 * 
	 * @param context
	 *          The context of this renderer.
	 * @param flavors
	 *          If flavored, the flavors of this renderer.
	 * @throws IllegalArgumentException
	 * @see {@link #initInstance(IContext)}
	 */

	protected AbstractColorRenderer(
		final IUIContext context, final Class<?> type, final boolean suspendInit, final String... flavors)
		throws IllegalArgumentException
	{
		super(context, type, suspendInit, flavors);
	}

	// METHODS

	/**
	 * Returns the size of the color area (width is 1.5 times its height).
	 * 
	 * @param textSize
	 *          The size of the text.
	 * @return The size of the color area.
	 */

	protected final Dimension calculateColorAreaSize(final Dimension textSize)
	{
		// Rounds up, so the area is never narrower than 1.5 times its height. For a 0 by 0 text
		// size the area is also 0 by 0.
		return new Dimension((int) Math.ceil(COLOR_AREA_SIZE_RATIO * textSize.height), textSize.height);
	}

	/***
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractTextRenderer#completeClone(java.lang.Object)
	 */

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// Copies the base state first. The four attributes are then assigned by reference, which
		// is enough because java.awt.Color is immutable.
		super.completeClone(clone);

		((AbstractColorRenderer) clone).checkSize = this.checkSize;
		((AbstractColorRenderer) clone).darkCheckColor = this.darkCheckColor;
		((AbstractColorRenderer) clone).lightCheckColor = this.lightCheckColor;
		((AbstractColorRenderer) clone).missingValueMarkerColor = this.missingValueMarkerColor;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractTextRenderer#initAttributes(IContext)
	 */

	@Override
	protected void initAttributes(final IContext context)
	{
		super.initAttributes(context);

		// The default check size of 5 lies inside the range 1 to 20 that setCheckSize enforces.
		this.checkSize = ColorDefaults.DEFAULT_CHECK_SIZE;
		this.darkCheckColor = ColorDefaults.DEFAULT_DARK_CHECK_COLOR;
		this.lightCheckColor = ColorDefaults.DEFAULT_LIGHT_CHECK_COLOR;
		this.missingValueMarkerColor = ColorDefaults.DEFAULT_MISSING_VALUE_MARKER_COLOR;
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
		// Aligns against the preferred size of the whole row (area, gap, text, description). Every
		// part is then offset from this one origin.
		final Point alignedLocation = UiUtilities.calculateAlignedLocation(
			clipBounds, this.getPreferredSize(value), alignment, StructureDefaults.emptyInsets());
		final String description = this.toDescription(value);
		final int elementGap = this.getElementGap();
		// The clip, color and font belong to the caller's graphics context. They are restored at
		// the end of this method.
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

		// The area is sized from the text height only, not from the description. With no text it
		// is 0 by 0, and the description is still shifted right by one element gap.
		final Dimension colorAreaSize = calculateColorAreaSize(textSize);

		// clipRect intersects with the current clip, so drawing stays inside both clipBounds and
		// the caller's clip.
		g.clipRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
		Rectangle contentRectangle = new Rectangle(
			alignedLocation.x, alignedLocation.y, colorAreaSize.width, colorAreaSize.height);
		// The check pattern goes under a missing value, so the cross appears over it. It also goes
		// under any color with alpha below 255, so translucency shows. A non-null value that is
		// not a Color throws ClassCastException here.
		if ((value == null) || (((Color) value).getAlpha() != ColorDefaults.MAX_CHANNEL_VALUE))
			UiUtilities
				.drawCheck(g, contentRectangle, this.checkSize, this.darkCheckColor, this.lightCheckColor);
		if (value == null)
		{
			// Antialiasing is switched on only for the cross, and the previous hint is put back
			// right after it.
			final Object prevRenderingHints = ((Graphics2D) g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(this.missingValueMarkerColor);
			// The last pixel inside the area is at x + width - 1. For a 23 by 15 area at (0,0),
			// the diagonals run (0,0) to (22,14) and (0,14) to (22,0).
			g.drawLine(
				contentRectangle.x, contentRectangle.y, contentRectangle.x + contentRectangle.width - 1,
				contentRectangle.y + contentRectangle.height - 1);
			g.drawLine(
				contentRectangle.x, contentRectangle.y + contentRectangle.height - 1,
				contentRectangle.x + contentRectangle.width - 1, contentRectangle.y);
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, prevRenderingHints);
		}
		else
		{
			// Paints over the check pattern. With alpha below 255 the pattern shows through.
			g.setColor(((Color) value));
			g.fillRect(contentRectangle.x, contentRectangle.y, contentRectangle.width, contentRectangle.height);
		}

		if (StringUtilities.hasContent(text))
		{
			g.setColor(this.adjustTextColor(value, this.getTextColor()));
			g.setFont(this.adjustTextFont(value, this.getTextFont()));
			// Text starts one element gap to the right of the color area.
			contentRectangle = new Rectangle(
				alignedLocation.x + colorAreaSize.width + elementGap, alignedLocation.y, textSize.width,
				textSize.height);
			UiUtilities.drawAlignedText(g, contentRectangle, text, alignment);
		}

		if (StringUtilities.hasContent(description))
		{
			g.setColor(this.adjustDescriptionColor(value, this.getDescriptionColor()));
			g.setFont(this.adjustDescriptionFont(value, this.getDescriptionFont()));
			// The description takes the text's place when there is no text. Otherwise it follows
			// the text after a second element gap.
			if (!StringUtilities.hasContent(text))
				contentRectangle = new Rectangle(
					alignedLocation.x + colorAreaSize.width + elementGap, alignedLocation.y, descriptionSize.width,
					descriptionSize.height);
			else
				contentRectangle = new Rectangle(alignedLocation.x + colorAreaSize.width + elementGap
					+ textSize.width + elementGap, alignedLocation.y, descriptionSize.width, descriptionSize.height);
			UiUtilities.drawAlignedText(g, contentRectangle, description, alignment);
		}

		g.setClip(previousClip);
		g.setColor(previousColor);
		g.setFont(previousFont);
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public String toText(final Object value)
	{
		// A missing value falls back to the superclass text. Any other value is shown as its HTML
		// hexadecimal RGB form.
		return value == null ? super.toText(value) : ColorUtilities.toHtml((Color) value);
	}

	/**
	 * Returns the size of a single cell of the pattern drawn under the color value if it contains an alpha channel.
	 * 
	 * @return The size of a single cell of the check.
	 */

	public final int getCheckSize()
	{
		return this.checkSize;
	}

	/**
	 * Returns the dark color of the pattern drawn under the color value if it contains an alpha channel.
	 * 
	 * @return The dark color of the check.
	 */

	public final Color getDarkCheckColor()
	{
		return this.darkCheckColor;
	}

	/**
	 * Returns the light color of the pattern drawn under the color value if it contains an alpha channel.
	 * 
	 * @return The light color of the check.
	 */

	public final Color getLightCheckColor()
	{
		return this.lightCheckColor;
	}

	/**
	 * Return the color of the 'X' to be drawn over the color area representing no color value available.
	 * 
	 * @return The color of the missing value marker.
	 */

	public final Color getMissingValueMarkerColor()
	{
		return this.missingValueMarkerColor;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.renderer.renderers.AbstractTextRenderer
	 *      #getPreferredSize(java.lang.Object)
	 */

	@Override
	public Dimension getPreferredSize(final Object value)
	{
		Dimension result;
		final Dimension textAndDescriptionSize = super.getPreferredSize(value);

		// A zero or non-positive text and description size yields an empty size, so no color area
		// is reserved even for a missing value.
		if (StructureUtilities.isPositive(textAndDescriptionSize))
		{
			// Here the area follows the combined text and description height. For 100 by 15 with a
			// gap of 4, the area is 23 wide and the result 127 by 15.
			final Dimension colorAreaSize = this.calculateColorAreaSize(textAndDescriptionSize);

			result = new Dimension();
			result.width = colorAreaSize.width + this.getElementGap() + textAndDescriptionSize.width; // NOSONAR
			result.height = textAndDescriptionSize.height; // NOSONAR
		}
		else
			result = StructureDefaults.emptyDimension();

		return result;
	}

	/**
	 * Sets a new value for the check size.
	 * 
	 * @param value
	 *          The new check size, valid values in the range {@code 1} to {@code 20}.
	 * @throws IllegalArgumentException
	 *           if {@code value} is smaller than {@code 1} or greater than {@code 20}.
	 * @see #getCheckSize()
	 */

	public final void setCheckSize(final int value)
		throws IllegalArgumentException
	{
		// Both bounds are inclusive.
		Assertions.assertIsInRange("value", value, ColorDefaults.MIN_CHECK_SIZE, ColorDefaults.MAX_CHECK_SIZE);

		// Setting the current value again fires no event.
		if (this.checkSize != value)
		{
			final Integer oldValue = this.checkSize;
			this.checkSize = value;
			this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_CHECK_SIZE, oldValue, value));
		}
	}

	/**
	 * Sets a new dark color for the check pattern.
	 * 
	 * @param value
	 *          The new dark check color, not {@code null}.
	 * @throws IllegalArgumentException
	 *           if {@code value} is {@code null}.
	 * @see #getDarkCheckColor()
	 */

	public final void setDarkCheckColor(final Color value)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("value", value);

		// Compared through ColorUtilities.areEqual, so an equal color given as a different
		// instance fires no event.
		if (!ColorUtilities.areEqual(this.darkCheckColor, value))
		{
			final Color oldValue = this.darkCheckColor;
			this.darkCheckColor = value;
			this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_DARK_CHECK_COLOR, oldValue, value));
		}
	}

	/**
	 * Sets a new light color for the check pattern.
	 * 
	 * @param value
	 *          The new light check color, not {@code null}.
	 * @throws IllegalArgumentException
	 *           if {@code value} is {@code null}.
	 * @see #getLightCheckColor()
	 */

	public final void setLightCheckColor(final Color value)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("value", value);

		if (!ColorUtilities.areEqual(this.lightCheckColor, value))
		{
			final Color oldValue = this.lightCheckColor;
			this.lightCheckColor = value;
			this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_LIGHT_CHECK_COLOR, oldValue, value));
		}
	}

	/**
	 * Sets a new missing value marker color.
	 * 
	 * @param value
	 *          The new missing value marker color.
	 * @throws IllegalArgumentException
	 *           if {@code value} is {@code null}.
	 * @see #getMissingValueMarkerColor()
	 */

	public final void setMissingValueMarkerColor(final Color value)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("value", value);

		if (!ColorUtilities.areEqual(this.missingValueMarkerColor, value))
		{
			final Color oldValue = this.missingValueMarkerColor;
			this.missingValueMarkerColor = value;
			this.firePropertyUpdated(new PropertyUpdatedEvent(
				this, PROPERTY_MISSING_VALUE_MARKER_COLOR, oldValue, value));
		}
	}

}
