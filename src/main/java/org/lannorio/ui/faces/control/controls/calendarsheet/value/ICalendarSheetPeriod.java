package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.date.period.IPeriod;
import org.lannorio.font.FontUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.system.UiUtilities;

/**
 * Basic interface for a period.
 */
public interface ICalendarSheetPeriod extends ICalendarSheetSubperiod {

	/**
	 * Name of the {@code actualPeriodProperty} property.
	 */
	String PROPERTY_ACTUAL_PERIOD_PROPERTY = "actualPeriodProperty";

	/**
	 * Name of the {@code directPeriodEditingAllowed} property.
	 */
	String PROPERTY_DIRECT_PERIOD_EDITING_ALLOWED = "directPeriodEditingAllowed";

	/**
	 * Name of the {@code subperiods} property.
	 */
	String PROPERTY_SUBPERIODS = "subperiods";

	/**
	 * Default value of the {@code actualPeriodProperty} property.
	 */
	String DEFAULT_ACTUAL_PERIOD_PROPERTY = null;

	/**
	 * Default value of the {@code directPeriodEditingAllowed} property.
	 */
	boolean DEFAULT_DIRECT_PERIOD_EDITING_ALLOWED = false;

	/**
	 * Default value of the {@code subperiods} property.
	 */
	List<ICalendarSheetSubperiod> DEFAULT_SUBPERIODS = null;

	/**
	 * Indicates whether the actual period of this calendar sheet period may be edited directly.
	 * 
	 * @return {@code true}, if direct editing of the actual period is allowed, {@code false} otherwise.
	 */
	boolean isDirectPeriodEditingAllowed();

	/**
	 * Indicates whether this calendar sheet period is locked, i.e. has no actual period property.
	 * 
	 * @return {@code true}, if the actual period property has no content, {@code false} otherwise.
	 */
	default boolean isLocked() {
		// Null and contentless strings both count as no property, per StringUtilities.hasContent.
		return !StringUtilities.hasContent(this.getActualPeriodProperty());
	}

	/**
	 * Paints this period: fills the background with its color and draws its aligned text.
	 * 
	 * @param g The {@link Graphics}.
	 * @param contentBounds The content {@link Rectangle}.
	 * @param zoomLevel The zoom level.
	 * @param zoomedCellSize The zoomed cell size.
	 * @param gridWidth The grid width.
	 * @param zoomedCellPaddings The zoomed cell paddings.
	 * @param zoomedDefaultFont The zoomed default {@link Font}, used if no font is set.
	 * @param defaultTextColor The default text {@link Color}, used if no text color is set.
	 * @param displayPeriod The display period.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	default void paint(final Graphics g, final Rectangle contentBounds, final short zoomLevel, final Dimension zoomedCellSize, final int gridWidth,
			final Insets zoomedCellPaddings, final Font zoomedDefaultFont, final Color defaultTextColor, final IPeriod<LocalDate> displayPeriod) {

		// The background is filled first so the text drawn afterwards lands on top of it. Without
		// a color, whatever was painted there before stays.
		if (this.getColor() != null) {

			g.setColor(this.getColor());
			// The fill covers the whole content bounds. Paddings only affect where the text is
			// placed.
			g.fillRect(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);
		}

		// For null or contentless text nothing more is drawn, and g keeps the state the fill left.
		if (StringUtilities.hasContent(this.getText())) {

			// The color, font and antialiasing hint set on g are not restored afterwards, so later
			// painting with the same g inherits them.
			g.setColor(this.getTextColor() == null ? defaultTextColor : this.getTextColor());

			// A set font is scaled by zoomLevel through FontUtilities.toZoomedFont, as in rows. The
			// fallback comes already zoomed from the caller.
			final Font fontToUse = this.getFont() == null ? zoomedDefaultFont : FontUtilities.toZoomedFont(this.getFont(), zoomLevel);
			// After the font is set, g is cast to Graphics2D, so a plain Graphics fails with
			// ClassCastException.
			g.setFont(fontToUse);

			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// A null alignment is drawn as MiddleLeft, the field's declared default.
			UiUtilities.drawAlignedText(g, contentBounds, this.getText(), this.getContentAlignment() == null ? ContentAlignment.MiddleLeft : this.getContentAlignment(), zoomedCellPaddings);
		}
	}

	/**
	 * Returns the value of the {@link #getActualPeriodProperty()} property.
	 * 
	 * @param attributedObject The {@link ICalendarSheetPeriod}.
	 * @return The value of the {@link #getActualPeriodProperty()} property.
	 */
	static String readActualPeriodProperty(final ICalendarSheetPeriod attributedObject) {
		// Null-tolerant reader: a null object yields the interface default, which is null.
		return attributedObject == null ? DEFAULT_ACTUAL_PERIOD_PROPERTY : attributedObject.getActualPeriodProperty();
	}

	/**
	 * Returns the value of the {@link #isDirectPeriodEditingAllowed()} property.
	 * 
	 * @param attributedObject The {@link ICalendarSheetPeriod}.
	 * @return The value of the {@link #isDirectPeriodEditingAllowed()} property.
	 */
	static boolean readDirectPeriodEditingAllowed(final ICalendarSheetPeriod attributedObject) {
		// Null-tolerant reader: a null object yields false.
		return attributedObject == null ? DEFAULT_DIRECT_PERIOD_EDITING_ALLOWED : attributedObject.isDirectPeriodEditingAllowed();
	}

	/**
	 * Returns the value of the {@link #getSubperiods()} property.
	 * 
	 * @param attributedObject The {@link ICalendarSheetPeriod}.
	 * @return The value of the {@link #getSubperiods()} property.
	 */
	static List<ICalendarSheetSubperiod> readSubperiods(final ICalendarSheetPeriod attributedObject) {
		// Null-tolerant reader: a null object yields null, not an empty list.
		return attributedObject == null ? DEFAULT_SUBPERIODS : attributedObject.getSubperiods();
	}

	/**
	 * Returns the actual period property of this calendar sheet period.
	 * 
	 * @return The actual period property of this calendar sheet period.
	 */
	String getActualPeriodProperty();

	/**
	 * Returns the subperiods.
	 * 
	 * @return The subperiods.
	 */
	List<ICalendarSheetSubperiod> getSubperiods();

	/**
	 * Sets the actual period property of this calendar sheet period
	 * 
	 * @param value The actual period property of this calendar sheet period.
	 * @throws IllegalArgumentException The {@code value} is not a valid actual period property.
	 */
	void setActualPeriodProperty(final String value) throws IllegalArgumentException;

	/**
	 * Sets indication whether the value of the {@link #getActualPeriod()} is derived from its children or whether it is set independently.
	 * 
	 * @param value Indication whether the value of the {@link #getActualPeriod()} is derived from its children or whether it is set independently.
	 */
	void setDirectPeriodEditingAllowed(final boolean value);

	/**
	 * Sets the subperiods.
	 * 
	 * @param value The subperiods.
	 */
	void setSubperiods(final List<ICalendarSheetSubperiod> value);
}
