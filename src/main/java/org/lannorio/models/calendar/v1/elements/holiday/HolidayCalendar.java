package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * A named calendar of holidays (single dates, periods and weekly series).
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalMagicNumberInEntity })
public final class HolidayCalendar
		extends AbstractUuidIdentifiedEntity
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Entries attribute name.
	 */
	public static final String PROPERTY_ENTRIES = "entries";

	/**
	 * Name attribute name.
	 */
	public static final String PROPERTY_NAME = "name";

	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// The entries are owned by the calendar, so the clone gets copies of them.
		super.completeClone(clone);
		((HolidayCalendar) clone).entries = CollectionUtilities.createClone(entries);
		((HolidayCalendar) clone).name = name;
	}

	public IIndexedList<IKey, IHolidayCalendarElement> getEntries()
	{
		return entries;
	}

	public String getName()
	{
		return name;
	}

	public void setEntries(IIndexedList<IKey, IHolidayCalendarElement> value)
	{
		entries = value;
	}

	public void setName(String value)
	{
		name = value;
	}

	/**
	 * Holidays of this calendar.
	 */
	@Relation(editable = true, referenceType = IHolidayCalendarElement.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, IHolidayCalendarElement> entries;

	/**
	 * Name.
	 */
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;
}
