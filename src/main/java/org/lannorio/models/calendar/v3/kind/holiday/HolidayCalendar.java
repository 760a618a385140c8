package org.lannorio.models.calendar.v3.kind.holiday;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * Represent the list of holidays in a given region.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class HolidayCalendar
extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Names of the properties of this class.
	 */
	public static final String PROPERTY_ENTRIES = "entries";
	/**
	 * Each property constant holds exactly the name of the field it stands for, as the editor
	 * passes these names to select a relation.
	 */
	public static final String PROPERTY_REGION = "region";
	public static final String PROPERTY_SUB_HOLIDAY_CALENDARS = "subHolidayCalendars";
	public static final String PROPERTY_SUMMARY = "summary";

	/**
	 * These are the holidays for the given region.
	 */
	@CollectionValidator ( lowerBound = 1 )
	@Relation ( referenceType = Holiday.class , editable = true , relationType= RelationType.OneToMany )
	private IIndexedList< IKey , Holiday > entries;

	/**
	 * The region in which the holidays are valid.
	 */
	@ReferenceValidator ( nullable = false )
	@Relation ( referenceType = ILocation.class , editable = true )
	private ILocation region;

	/**
	 * Further holiday calendars with additional {@link #entries}.
	 */
	@Relation ( referenceType = HolidayCalendar.class , editable = true , relationType= RelationType.OneToMany )
	private IIndexedList< IKey , HolidayCalendar > subHolidayCalendars;

	/**
	 * This is an optional summary of the configuration.
	 */
	@StringValidator( minLength = 1 , maxLength = 64 , regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$" )
	@Value ( editable = true , identifying = true )
	private String summary;

	@Override
	protected void completeClone(
		final Object clone )
	throws
		CloneNotSupportedException
	{
		// Base state is copied first; both lists go through CollectionUtilities.createClone rather
		// than being shared with the original.
		super.completeClone( clone );
		((HolidayCalendar)clone).entries = CollectionUtilities.createClone( entries );
		// The region may still be null on a calendar that has not been validated, and calling
		// clone on it would throw.
		if ( region == null )
		{
			((HolidayCalendar)clone).region = null;
		}
		else
		{
			((HolidayCalendar)clone).region = (ILocation)region.clone( );
		}
		((HolidayCalendar)clone).subHolidayCalendars = CollectionUtilities.createClone( subHolidayCalendars );
		((HolidayCalendar)clone).summary = summary;
	}

	/**
	 * Returns all the entries in the calendar.
	 */
	public IIndexedList<IKey , Holiday> getEntries()
	{
		// This returns the held list itself, so changes made through it change this calendar.
		return entries;
	}

	/**
	 * Returns the {@link ILocation region} in which the holidays are valid.
	 */
	public ILocation getRegion()
	{
		return region;
	}

	/**
	 * This method returns the list of sub holiday calendars. The list is not checked for consistency with
	 * subregions of this {@link #region}.
	 * @return May be {@code null}.
	 */
	public IIndexedList<IKey , HolidayCalendar> getSubHolidayCalendars()
	{
		// There is no validator on this relation, so null stands for a calendar without sub
		// calendars.
		return subHolidayCalendars;
	}

	/**
	 * A short summary of the configuration.
	 */
	public String getSummary()
	{
		// The summary is optional and may be null.
		return summary;
	}

	/**
	 * Changes the {@link #entries} of the {@code HolidayCalendar}.
	 * @param value Changes the {@link #entries} of the {@code HolidayCalendar}.
	 */
	public void setEntries(
		final IIndexedList<IKey , Holiday> value)
	{
		// The list is stored as given. The lower bound of one entry is only checked by validation,
		// so an empty or null list is accepted here.
		this.entries = value;
	}

	/**
	 * Changes the {@link #region} of the {@code HolidayCalendar}.
	 * @param value Changes the {@link #region} of the {@code HolidayCalendar}.
	 */
	public void setRegion(
		final ILocation value)
	{
		// A null region is accepted here even though validation rejects it.
		this.region = value;
	}

	/**
	 * Changes the {@link #subHolidayCalendars list of sub holiday calendars} of the {@code HolidayCalendar}.
	 * @param value The list of sub holiday calendars.
	 */
	public void setSubHolidayCalendars(
		final IIndexedList<IKey , HolidayCalendar> value)
	{
		this.subHolidayCalendars = value;
	}

	/**
	 * Changes the {@link #summary} of the {@code HolidayCalendar}.
	 * @param value Changes the {@link #summary} of the {@code HolidayCalendar}.
	 */
	public void setSummary(
		final String value)
	{
		this.summary = value;
	}


}
