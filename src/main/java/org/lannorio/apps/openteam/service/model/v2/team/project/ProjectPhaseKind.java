/*
 * Describes a deprecated kind of project phase by an abbreviation, a display color and a summary.
 * The summary is the identifying value and must be present. Field rules are declared through
 * annotations, and completeClone copies all three values into the clone.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

import java.awt.Color;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProjectPhaseKind
		extends
			AbstractUuidIdentifiedEntity {
	private final static long serialVersionUID = 1L;

	public final static String PROPERTY_ABBREVIATION = "abbreviation";
	public final static String PROPERTY_COLOR = "color";
	public final static String PROPERTY_SUMMARY = "summary";

	/**
	 * The abbreviation may be null. When given, it must be 1 to 5 characters and match the
	 * pattern.
	 */
	@StringValidator(maxLength = 5, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String abbreviation;

	@Value(editable = true, nullable = false)
	private Color color;

	/**
	 * The summary allows 1 to 64 characters and uses the same pattern as the abbreviation.
	 */
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String summary;

	public ProjectPhaseKind() {
		super();
	}

	/**
	 * All three values are shared with the clone, since String and Color are immutable.
	 */
	@Override
	protected void completeClone(final Object clone)
			throws CloneNotSupportedException {
		super.completeClone(clone);

		((ProjectPhaseKind) clone).abbreviation = this.abbreviation;
		((ProjectPhaseKind) clone).color = this.color;
		((ProjectPhaseKind) clone).summary = this.summary;
	}

	public String getAbbreviation() {
		return this.abbreviation;
	}

	public Color getColor() {
		return this.color;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setAbbreviation(final String value) {
		this.abbreviation = value;
	}

	public void setColor(final Color value) {
		this.color = value;
	}

	public void setSummary(final String value) {
		this.summary = value;
	}
}
