/*
 * Holds one employee row of a vacation request together with that employee's absences. Surname is
 * the identifying, non-nullable value and personal identifier is marked unique. The alternate
 * names label the columns "Name", "Personalnummer", "Vorname" and "Kostenstelle". The absences
 * form a one-to-many relation to BerlinVacationRequestAbsenceDto. clone creates a new instance
 * reflectively, and completeClone copies the text values and hands the absence list to
 * CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.api.adapter.absences.vacation;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public final class BerlinVacationRequestEmployeeDto implements IModelObject
{
	private static final long serialVersionUID = 1L;



	/** Name of the property holding the {@link #getCostCenter() cost center} value. */
	public static final String PROPERTY_COST_CENTER = "costCenter";

	/** Name of the property holding the {@link #getFirstName() first name} value. */
	public static final String PROPERTY_FIRST_NAME = "firstName";

	/** Name of the property holding the {@link #getPersonalIdentifier() personal identifier} value. */
	public static final String PROPERTY_PERSONAL_IDENTIFIER = "personalIdentifier";

	/** Name of the property holding the {@link #getSurname() surname} value. */
	public static final String PROPERTY_SURNAME = "surname";



	@Relation(
			editable = true,
			referenceType = BerlinVacationRequestAbsenceDto.class,
			relationType = RelationType.OneToMany)
	private List<BerlinVacationRequestAbsenceDto> absences;

	/**
	 * The regex shared by all text fields accepts either one non-whitespace character or text that
	 * starts and ends with non-whitespace with anything in between. So "A" and "A 1" pass, while "
	 * A" and "" fail. Cost center allows up to 32 characters and sets no minimum.
	 */
	@Value(
			alternateName = "Kostenstelle",
			editable = true)
	@StringValidator(
			maxLength = 32,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String costCenter;

	@Value(
			alternateName = "Vorname",
			editable = true)
	@StringValidator(
			maxLength = 35,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String firstName;

	/**
	 * Marked unique, at most 24 characters, and bound by the same leading and trailing whitespace
	 * rule.
	 */
	@Value(
			alternateName = "Personalnummer",
			editable = true,
			unique = true)
	@StringValidator(
			maxLength = 24,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String personalIdentifier;

	/**
	 * The only value marked identifying and the only one declared non-nullable in this class; it
	 * must be 1 to 35 characters.
	 */
	@Value(
			alternateName = "Name",
			editable = true,
			identifying = true,
			nullable = false)
	@StringValidator(
			maxLength = 35,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String surname;



	/**
	 * getClass() always yields this final class, and reflection failures surface as
	 * FatalException.
	 */
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	public Object clone() throws CloneNotSupportedException
	{
		Object result;

		try
		{
			result = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (final IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception)
		{
			throw new FatalException(exception);
		}

		completeClone(result);

		return result;
	}

	/**
	 * The absence list goes through CollectionUtilities.createClone instead of being shared by
	 * reference. The String values are immutable and are copied directly.
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		((BerlinVacationRequestEmployeeDto)clone).absences = CollectionUtilities.createClone(this.absences);
		((BerlinVacationRequestEmployeeDto)clone).costCenter = this.costCenter;
		((BerlinVacationRequestEmployeeDto)clone).firstName = this.firstName;
		((BerlinVacationRequestEmployeeDto)clone).personalIdentifier = this.personalIdentifier;
		((BerlinVacationRequestEmployeeDto)clone).surname = this.surname;
	}

	public List<BerlinVacationRequestAbsenceDto> getAbsences()
	{
		return this.absences;
	}

	public String getCostCenter()
	{
		return this.costCenter;
	}

	public String getFirstName()
	{
		return this.firstName;
	}

	public String getPersonalIdentifier()
	{
		return this.personalIdentifier;
	}

	public String getSurname()
	{
		return this.surname;
	}

	public void setAbsences(final List<BerlinVacationRequestAbsenceDto> value)
	{
		this.absences = value;
	}

	public void setCostCenter(final String value)
	{
		this.costCenter = value;
	}

	public void setFirstName(final String value)
	{
		this.firstName = value;
	}

	public void setPersonalIdentifier(final String value)
	{
		this.personalIdentifier = value;
	}

	public void setSurname(final String value)
	{
		this.surname = value;
	}
}
