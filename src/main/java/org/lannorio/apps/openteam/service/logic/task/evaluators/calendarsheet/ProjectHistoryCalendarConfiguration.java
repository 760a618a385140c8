package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Defines the properties that are needed in calendar sheets using project history data
 */
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class ProjectHistoryCalendarConfiguration extends ProjectCalendarConfiguration {

	/******************************************************************************************************************/
	// Serialization ///////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/**
	 * identifier for serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	/******************************************************************************************************************/
	// Attributes //////////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/* property names of attributes */
	public static final String PROPERTY_IN_TIME_COLOR = "inTimeColor"; //$NON-NLS-1$
	// ProjectEvaluationCalendarConfiguration declares constants with the same two strings. They
	// are separate constants, so editing one here leaves the other class unchanged.
	public static final String PROPERTY_TIME_EXCEEDED_COLOR = "timeExceededColor"; //$NON-NLS-1$
	/**
	 * the color that is used for project elements which are in time
	 */
	@Value(alternateName = "in-time-color", defaultValue = "#00FF00", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color inTimeColor;
	/**
	 * the color that is used for project elements which exceeded their time
	 */
	@Value(alternateName = "time-exceeded-color", defaultValue = "#FF0000", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color timeExceededColor;

	/******************************************************************************************************************/
	// Pseudo Clone Methods ////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/**
	 * Completes cloning this object.<br/>
	 * Copies this object's references to attributes.
	 *
	 * @param clone the cloned object
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass call copies every attribute of ProjectCalendarConfiguration and the
		// classes above it. Only the two colors declared here follow. The clone must be a
		// ProjectHistoryCalendarConfiguration or the casts throw ClassCastException. The colors
		// are shared by reference, which is enough because Color is immutable.
		super.completeClone(clone);
		((ProjectHistoryCalendarConfiguration) clone).inTimeColor = this.inTimeColor;
		((ProjectHistoryCalendarConfiguration) clone).timeExceededColor = this.timeExceededColor;
	}

	/******************************************************************************************************************/
	// Getter //////////////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/*
	 * Getters of reference attributes
	 */

	/**
	 * @return the inTimeColor
	 */
	public Color getInTimeColor() {
		// The declared default is "#00FF00". It is a field of its own and does not fall back to
		// any inherited project color.
		return this.inTimeColor;
	}

	/**
	 * @return the timeExceededColor
	 */
	public Color getTimeExceededColor() {
		// The declared default is "#FF0000", stored in its own field apart from the inherited
		// colors.
		return this.timeExceededColor;
	}

	/******************************************************************************************************************/
	// Setter //////////////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/*
	 * Setters of reference attributes
	 */

	/**
	 * sets inTimeColor
	 *
	 * @param value the new value
	 */
	public void setInTimeColor(final Color value) {
		// No check is made here, although the field is declared non-null. Earlier clones keep
		// their previous color.
		this.inTimeColor = value;
	}

	/**
	 * sets timeExceededColor
	 *
	 * @param value the new value
	 */
	public void setTimeExceededColor(final Color value) {
		// No check is made here, although the field is declared non-null. Earlier clones keep
		// their previous color.
		this.timeExceededColor = value;
	}
}
