/*
 * Describes a reusable kind of project phase: a short abbreviation, a display color and a summary
 * that identifies the kind. Lengths and a text pattern are enforced through annotations, and
 * completeClone copies all three fields onto the clone.
 */
package org.lannorio.apps.openteam.service.model.v1.team.project;

import java.awt.Color;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProjectPhaseKind
	extends AbstractUuidIdentifiedEntity
{

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ABBREVIATION = "abbreviation";
	/**
	 * The pattern accepts one non-whitespace character, or text whose first and last characters
	 * are non-whitespace; in between, \w and \W together match any character. So "A B" passes and
	 * " AB" fails, within 1 to 5 characters.
	 */
	@StringValidator(maxLength = 5,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String abbreviation;

	public static final String PROPERTY_COLOR = "color";
	@Value(editable = true, nullable = false)
	private Color color;

	public static final String PROPERTY_SUMMARY = "summary";
	@StringValidator(maxLength = 64,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String summary;


	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{

		// Color and String values are immutable, so the clone can share them.
		super.completeClone(clone);

		((ProjectPhaseKind) clone).abbreviation = this.abbreviation;
		((ProjectPhaseKind) clone).color = this.color;
		((ProjectPhaseKind) clone).summary = this.summary;
	}

	public String getAbbreviation()
	{
		return this.abbreviation;
	}

	public Color getColor()
	{
		return this.color;
	}

	public String getSummary()
	{
		return this.summary;
	}

	public void setAbbreviation(final String value)
	{
		this.abbreviation = value;

	}

	public void setColor(final Color value)
	{
		this.color = value;

	}

	public void setSummary(final String value)
	{
		this.summary = value;

	}

}
