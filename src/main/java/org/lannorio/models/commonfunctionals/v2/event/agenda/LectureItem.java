/*
 * Agenda entry for a single lecture, adding a lecturer and an organisation to the inherited start,
 * title and description. It answers the responsible-person query with the lecturer. Its clone step
 * copies these two fields after the superclass has copied its own.
 */
package org.lannorio.models.commonfunctionals.v2.event.agenda;

import java.sql.Timestamp;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public class LectureItem extends AgendaItem implements IMainAgendaItem
{
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_LECTURER = "lecturer";

	public static final String PROPERTY_ORGANISATION = "organisation";

	/**
	 * At most 50 characters, with a first and last character that are not spaces; unlike
	 * organisation, the Value annotation here does not set editable.
	 */
	@StringValidator(maxLength = 50,
	                 regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value
	private String                                      lecturer;

	@StringValidator(maxLength = 255,
	                 regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String                                      organisation;

	public LectureItem()
	{
		// empty
	}

	public LectureItem(final Timestamp pStart, final String pTitle, final String pDescription, final String pLecturer, final String pOrganisation)
	{
		super(pStart, pTitle, pDescription);

		this.lecturer = pLecturer;
		this.organisation = pOrganisation;
	}

	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException
	{
		super.completeClone(pClone);

		((LectureItem)pClone).lecturer = this.lecturer;
		((LectureItem)pClone).organisation = this.organisation;
	}

	public final String getLecturer()
	{
		return this.lecturer;
	}

	@Override
	public final String getOrganisation()
	{
		return this.organisation;
	}

	/**
	 * The lecturer stands as the responsible person, so getPersonResponsible and getLecturer
	 * always return the same value.
	 */
	@Override
	public final String getPersonResponsible()
	{
		return this.lecturer;
	}

	public final void setLecturer(final String pLecturer)
	{
		this.lecturer = pLecturer;
	}

	public final void setOrganisation(final String pOrganisation)
	{
		this.organisation = pOrganisation;
	}
}
