package org.lannorio.ui.renderer.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import org.lannorio.app.context.IContext;
import org.lannorio.color.ColorUtilities;
import org.lannorio.font.FontUtilities;
import org.lannorio.graphics.GraphicsUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.app.client.context.UIElementKey;
import org.lannorio.ui.renderer.AbstractStatelessGuiRenderer;
import org.lannorio.ui.renderer.ITextRenderer;
import org.lannorio.ui.system.GapType;
import org.lannorio.ui.system.UiUtilities;
import org.lannorio.value.event.PropertyUpdatedEvent;

/**
 * Renderer for texts. Supports a text as well as a description.
 */
public abstract class AbstractTextRenderer extends AbstractStatelessGuiRenderer implements ITextRenderer {
	/*
	 * static members.
	 */

	/**
	 * Marks an invalid element gap.
	 */
	protected static final int INVALID_ELEMENT_GAP = -1;

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * members.
	 */

	/**
	 * The color of the description part.
	 */
	private Color descriptionColor;

	/**
	 * The font of the description part.
	 */
	private Font descriptionFont;

	/**
	 * The gap between the description and the text.
	 */
	private int elementGap;

	/**
	 * The color of the text part, may be <code>null</code>.
	 */
	private Color textColor;

	/**
	 * The font of the text part, may be <code>null</code>.
	 */
	private Font textFont;

	/*
	 * construction.
	 */

	/**
	 * For cloneable support.
	 */
	protected AbstractTextRenderer() {
		super();
	}

	/**
	 * Creates a default configuration.
	 * 
	 * @param context
	 *            the context.
	 * @param type
	 *            the type.
	 * @param suspendInit
	 *            avoid nested initialization.
	 * @param flavors
	 *            the flavors.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code context} is <code>null</code>.
	 */
	protected AbstractTextRenderer(final IUIContext context, final Class<?> type, final boolean suspendInit,
			final String... flavors) throws IllegalArgumentException {
		super(context, type, suspendInit, flavors);
	}

	/*
	 * protected methods.
	 */

	/**
	 * Calculates the element gap.
	 * 
	 * @return the calculated gap.
	 */
	protected int calculateElementGap() {
		// The gap scales with the text font only, yet either font setter resets it, and
		// getElementGap recalculates it on next use.
		return UiUtilities.scaleGap(getTextFont(), GapType.Control);
	}

	/**
	 * Completes the cloning.
	 * 
	 * @param clone
	 *            the clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             Thrown if cloning is not supported at all.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Color and Font are immutable, so sharing the references is enough; the cached gap is
		// copied too and stays until a font setter resets it.
		super.completeClone(clone);

		((AbstractTextRenderer) clone).descriptionColor = this.descriptionColor;
		((AbstractTextRenderer) clone).descriptionFont = this.descriptionFont;
		((AbstractTextRenderer) clone).textColor = this.textColor;
		((AbstractTextRenderer) clone).textFont = this.textFont;
		((AbstractTextRenderer) clone).elementGap = this.elementGap;
	}

	/**
	 * Adjusts the description color if needed. Subclasses may override this
	 * method to take the objects state into account for proper rendering.
	 * 
	 * @param value
	 *            the value.
	 * @param defaultValue
	 *            the default value.
	 * 
	 * @return the adjusted value.
	 */
	protected Color adjustDescriptionColor(final Object value, final Color defaultValue) {
		return defaultValue;
	}

	/**
	 * Adjusts the description font if needed. Subclasses may override this
	 * method to take the objects state into account for proper rendering.
	 * 
	 * @param value
	 *            the value.
	 * @param defaultValue
	 *            the default value.
	 * 
	 * @return the adjusted value.
	 */
	protected Font adjustDescriptionFont(final Object value, final Font defaultValue) {
		return defaultValue;
	}

	/**
	 * Adjusts the text color if needed. Subclasses may override this method to
	 * take the objects state into account for proper rendering.
	 * 
	 * @param value
	 *            the value.
	 * @param defaultValue
	 *            the default value.
	 * 
	 * @return the adjusted value.
	 */
	protected Color adjustTextColor(final Object value, final Color defaultValue) {
		return defaultValue;
	}

	/**
	 * Adjusts the text font if needed. Subclasses may override this method to
	 * take the objects state into account for proper rendering.
	 * 
	 * @param value
	 *            the value.
	 * @param defaultValue
	 *            the default value.
	 * 
	 * @return the adjusted value.
	 */
	protected Font adjustTextFont(final Object value, final Font defaultValue) {
		return defaultValue;
	}

	/**
	 * Initializes the members.
	 * 
	 * @param context
	 *            the context.
	 */
	@Override
	protected void initAttributes(final IContext context) {
		super.initAttributes(context);

		// Start from the marker so the first getElementGap call uses the font in effect then, not
		// the one at construction.
		this.elementGap = INVALID_ELEMENT_GAP;
	}

	/*
	 * public methods.
	 */

	/**
	 * Renders the value.
	 * 
	 * @param g
	 *            the graphics context.
	 * @param value
	 *            the value to render.
	 * @param area
	 *            the area to draw to.
	 * @param contentAlignment
	 *            how to align the content.
	 */
	@Override
	public void renderExpress(final Graphics g, final Object value, final Rectangle area, final ContentAlignment contentAlignment) {
		// Save the caller's clip, color and font so the shared Graphics is handed back unchanged;
		// without this, later painting would stay clipped to this area and use this renderer's
		// font and color.
		final Shape clip = g.getClip();
		final Color color = g.getColor();
		final Font font = g.getFont();

		// Clipping to the area keeps overlong text from drawing beyond its cell.
		g.setClip(area);
		// Null color or font fields fall back to the context defaults through the getters before
		// subclasses get a chance to adjust them per value.
		g.setColor(adjustTextColor(value, getTextColor()));
		g.setFont(adjustTextFont(value, getTextFont()));

		UiUtilities.drawAlignedText(g, area, this.toText(value), contentAlignment);

		g.setClip(clip);
		g.setColor(color);
		g.setFont(font);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Color getDescriptionColor() {
		// Taken from the UI context on first use and cached; setting null makes the next call
		// fetch the context default again.
		if (this.descriptionColor == null) {
			this.descriptionColor = ((IUIContext) this.context).getUIContext().getForeground(UIElementKey.Description);
		}

		return this.descriptionColor;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Font getDescriptionFont() {
		if (this.descriptionFont == null) {
			this.descriptionFont = ((IUIContext) this.context).getUIContext().getFont(UIElementKey.Description);
		}

		return this.descriptionFont;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Color getTextColor() {
		if (this.textColor == null) {
			this.textColor = ((IUIContext) this.context).getUIContext().getForeground(UIElementKey.Text);
		}

		return this.textColor;
	}

	/**
	 * Returns the text font or the default text font if not set.
	 * 
	 * @return the text font or the default text font.
	 */
	@Override
	public final Font getTextFont() {
		if (this.textFont == null) {
			this.textFont = ((IUIContext) this.context).getUIContext().getFont(UIElementKey.Text);
		}

		return this.textFont;
	}

	/**
	 * Returns the gap between the description and the text.
	 * 
	 * @return the gap between the description and the text.
	 */
	protected final int getElementGap() {
		// INVALID_ELEMENT_GAP (-1) means "not computed yet"; a calculated gap of -1 would be
		// recalculated on every call.
		if (this.elementGap == INVALID_ELEMENT_GAP) {
			this.elementGap = calculateElementGap();
		}

		return this.elementGap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension getPreferredSize(final Object value) {
		final String desc = toDescription(value);
		final String text = toText(value);

		Dimension descSize = null;
		Dimension textSize = null;

		// A 1x1 image supplies a Graphics for font metrics without a visible component; it is
		// disposed once both parts are measured.
		final Graphics g = GraphicsUtilities.createCompatibleTranslucentImage(1, 1).getGraphics();

		// Parts without content are not measured, so they add no size and no gap is inserted for
		// them.
		if (StringUtilities.hasContent(desc)) {
			descSize = FontUtilities.calculateSize(adjustDescriptionFont(value, getDescriptionFont()), desc, g);
		}

		if (StringUtilities.hasContent(text)) {
			textSize = FontUtilities.calculateSize(adjustTextFont(value, getTextFont()), text, g);
		}

		g.dispose();

		Dimension result = null;

		// With only one part present its size is used unchanged; with neither, an empty dimension
		// is returned.
		if (textSize == null) {
			if (descSize == null) {
				result = StructureDefaults.emptyDimension();
			} else {
				result = descSize;
			}
		} else {
			if (descSize == null) {
				result = textSize;
			} else {
				final int padding = getElementGap();

				// Both parts sit side by side. For example, text 40x12, description 30x14 and a
				// gap of 5 give 75x14.
				result = new Dimension();
				result.width = textSize.width + descSize.width + padding;
				result.height = Math.max(textSize.height, descSize.height);
			}
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setDescriptionColor(final Color value) {
		// Only a real change fires an event, so setting the same value again is silent.
		if (!ColorUtilities.areEqual(this.descriptionColor, value)) {
			final Object oldValue = this.descriptionColor;
			this.descriptionColor = value;

			firePropertyUpdated(new PropertyUpdatedEvent(this, "descriptionColor", oldValue, value));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setDescriptionFont(final Font value) {
		if (!FontUtilities.areEqual(this.descriptionFont, value)) {
			final Object oldValue = this.descriptionFont;
			this.descriptionFont = value;
			// The gap depends on the fonts, so a font change discards the cached value.
			this.elementGap = INVALID_ELEMENT_GAP;

			firePropertyUpdated(new PropertyUpdatedEvent(this, "descriptionFont", oldValue, value));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setTextColor(final Color value) {
		if (!ColorUtilities.areEqual(this.textColor, value)) {
			final Object oldValue = this.textColor;
			this.textColor = value;

			firePropertyUpdated(new PropertyUpdatedEvent(this, "textColor", oldValue, value));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setTextFont(final Font value) {
		if (!FontUtilities.areEqual(this.textFont, value)) {
			final Object oldValue = this.textFont;
			this.textFont = value;
			this.elementGap = INVALID_ELEMENT_GAP;

			firePropertyUpdated(new PropertyUpdatedEvent(this, "textFont", oldValue, value));
		}
	}
}
