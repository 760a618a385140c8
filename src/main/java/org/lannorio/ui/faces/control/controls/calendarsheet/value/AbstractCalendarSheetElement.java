/*
 * Holds the display attributes that calendar sheet columns, rows, periods and subperiods share:
 * background and text colors, font, content alignment, text and a source model object. The getters
 * and setters are final and only read or write the fields, so subclasses cannot change how these
 * properties are stored. The annotations declare editability, defaults and color validation for
 * whatever code reads them. Cloning runs through completeClone, which each subclass extends by
 * calling the superclass first and then copying its own fields.
 */
package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.awt.Color;
import java.awt.Font;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;

/**
 * Basic implementation of {@link ICalendarSheetElement}.
 */
public abstract class AbstractCalendarSheetElement extends AbstractUuidIdentifiedEntity implements
		ICalendarSheetElement {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the {@code color} property.
	 */
	public static final String PROPERTY_COLOR = "color";

	/**
	 * Name of the {@code contentAlignment} property.
	 */
	public static final String PROPERTY_CONTENT_ALIGNMENT = "contentAlignment";

	/**
	 * Name of the {@code font} property.
	 */
	public static final String PROPERTY_FONT = "font";

	/**
	 * Name of the {@code source} property.
	 */
	public static final String PROPERTY_SOURCE = "source";

	/**
	 * Name of the {@code text} property.
	 */
	public static final String PROPERTY_TEXT = "text";

	/**
	 * Name of the {@code textColor} property.
	 */
	public static final String PROPERTY_TEXT_COLOR = "textColor";

	// Properties

	/**
	 * Background {@link Color}.
	 */
	@ColorValidator(alphaColor = true)
	@Value(editable = true)
	protected Color color;

	/**
	 * Content {@link ContentAlignment}.
	 */
	@Value(defaultValue = "MiddleLeft", editable = true)
	protected ContentAlignment contentAlignment;

	/**
	 * {@link Font}.
	 */
	@Value(editable = true)
	protected Font font;

	/**
	 * Source.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = IModelObject.class, relationType = RelationType.ManyToOne)
	protected IModelObject source;

	/**
	 * Text.
	 */
	@Value(editable = true)
	protected String text;

	/**
	 * Text Color {@link Color}.
	 */
	@ColorValidator(alphaColor = true)
	@Value(defaultValue = "#000000FF", editable = true)
	protected Color textColor;

	// Methods

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {

		// The superclass must complete the clone first; after that, the six fields are copied by
		// reference, so the clone and the original share the same Color, Font and source objects.
		super.completeClone(clone);

		((AbstractCalendarSheetElement) clone).color = this.color;
		((AbstractCalendarSheetElement) clone).contentAlignment = this.contentAlignment;
		((AbstractCalendarSheetElement) clone).font = this.font;
		((AbstractCalendarSheetElement) clone).source = this.source;
		((AbstractCalendarSheetElement) clone).text = this.text;
		((AbstractCalendarSheetElement) clone).textColor = this.textColor;
	}

	// ICalendarSheetElement

	@Override
	public final Color getColor() {
		// Returns whatever was last set, possibly null; the annotation default is not applied
		// here.
		return this.color;
	}

	@Override
	public final ContentAlignment getContentAlignment() {
		// May be null; the row and period paint methods then fall back to MiddleLeft.
		return this.contentAlignment;
	}

	@Override
	public final Font getFont() {
		return this.font;
	}

	@Override
	public final IModelObject getSource() {
		return this.source;
	}

	@Override
	public final String getText() {
		return this.text;
	}

	@Override
	public final Color getTextColor() {
		// May be null; the paint methods then use the caller's default text color.
		return this.textColor;
	}

	@Override
	public final void setColor(final Color value) {
		// Nothing checks the value here; the alpha color validator annotation is not enforced by
		// this setter.
		this.color = value;
	}

	@Override
	public final void setContentAlignment(final ContentAlignment value) {
		this.contentAlignment = value;
	}

	@Override
	public final void setFont(final Font value) {
		this.font = value;
	}

	@Override
	public final void setSource(final IModelObject value) {
		// CalendarSheetPeriod allows direct period editing only while this is non-null, so setting
		// null turns that off.
		this.source = value;
	}

	@Override
	public final void setText(final String value) {
		// Null or text without content makes the paint methods skip drawing text but still fill
		// the background.
		this.text = value;
	}

	@Override
	public final void setTextColor(final Color value) {
		this.textColor = value;
	}
}
