package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.awt.Color;
import java.awt.Font;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.structure.ContentAlignment;

/**
 * Basic interface for an element.
 */
public interface ICalendarSheetElement extends IUuidIdentifiedEntity {

	/**
	 * Name of the {@code color} property.
	 */
	String PROPERTY_COLOR = "color";

	/**
	 * Name of the {@code contentAlignment} property.
	 */
	String PROPERTY_CONTENT_ALIGNMENT = "contentAlignment";

	/**
	 * Name of the {@code font} property.
	 */
	String PROPERTY_FONT = "font";

	/**
	 * Name of the {@code source} property.
	 */
	String PROPERTY_SOURCE = "source";

	/**
	 * Name of the {@code text} property.
	 */
	String PROPERTY_TEXT = "text";

	/**
	 * Name of the {@code textColor} property.
	 */
	String PROPERTY_TEXT_COLOR = "textColor";

	/**
	 * Returns the background color.
	 * 
	 * @return The background color.
	 */
	Color getColor();

	/**
	 * Returns the content alignment.
	 * 
	 * @return The content alignment.
	 */
	ContentAlignment getContentAlignment();

	/**
	 * Returns the font.
	 * 
	 * @return The font.
	 */
	Font getFont();

	/**
	 * Returns the source.
	 * 
	 * @return The source.
	 */
	IModelObject getSource();

	/**
	 * Returns the text.
	 * 
	 * @return The text.
	 */
	String getText();

	/**
	 * Returns the text color.
	 * 
	 * @return The text color.
	 */
	Color getTextColor();

	/**
	 * Sets the background color.
	 * 
	 * @param value The background color.
	 */
	void setColor(final Color value);

	/**
	 * Sets the content alignment.
	 * 
	 * @param value The content alignment.
	 */
	void setContentAlignment(final ContentAlignment value);

	/**
	 * Sets the font.
	 * 
	 * @param value The font.
	 */
	void setFont(final Font value);

	/**
	 * Sets the source.
	 * 
	 * @param value The source.
	 */
	void setSource(final IModelObject value);

	/**
	 * Sets the text.
	 * 
	 * @param value The text.
	 */
	void setText(final String value);

	/**
	 * Sets the text color.
	 * 
	 * @param value The text color.
	 */
	void setTextColor(final Color value);
}
