/*
 * Holds one employee read from a CD vacation request sheet: first name, surname, personal
 * identifier and that employee's absences. The field annotations set each value's length, pattern
 * and role. clone builds a new object through the no-argument constructor, then completeClone
 * copies every field across.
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

/**
 * The suppression covers the literal lengths 35 and 24 written into the validation annotations on
 * the fields below.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class CdVacationRequestEmployeeDto
	implements IModelObject {

	/**
	 * The default serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	// *******************************************************************************************************************************************************
	//
	// Property names.
	//
	// *******************************************************************************************************************************************************

	public static final String PROPERTY_ABSENCES             = "absences";
	/**
	 * Each constant spells the name of one field below exactly, so a renamed field needs its
	 * constant changed too.
	 */
	public static final String PROPERTY_FIRST_NAME           = "firstName";
	public static final String PROPERTY_PERSONAL_IDENTIFIER  = "personalIdentifier";
	public static final String PROPERTY_SURNAME              = "surname";


	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	public Object clone()
		throws CloneNotSupportedException {

		Object clone;
		try {
			// This calls the implicit no-argument constructor. Because the class is final,
			// getClass always yields this type, so the cast in completeClone holds. Any reflection
			// failure is wrapped in FatalException rather than reported as
			// CloneNotSupportedException.
			clone = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
			throw new FatalException(exception);
		}
		this.completeClone(clone);
		return clone;
	}


	/**
	 * The absences list is passed through CollectionUtilities.createClone instead of being
	 * assigned directly. The three strings are assigned as they are, which is harmless since
	 * String is immutable.
	 */
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException {

		((CdVacationRequestEmployeeDto) clone).absences = CollectionUtilities.createClone(this.absences);
		((CdVacationRequestEmployeeDto) clone).firstName = this.firstName;
		((CdVacationRequestEmployeeDto) clone).personalIdentifier = this.personalIdentifier;
		((CdVacationRequestEmployeeDto) clone).surname = this.surname;
	}


	@Relation(editable = true,
			  referenceType = CdVacationRequestAbsenceDto.class,
			  relationType = RelationType.OneToMany)
	private List<CdVacationRequestAbsenceDto> absences;


	/**
	 * Must be 1 to 35 characters. The pattern accepts either one non-whitespace character or any
	 * text whose first and last characters are non-whitespace, so "Anna" passes and " Anna" fails.
	 */
	@StringValidator(maxLength = 35, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(alternateName = "Vorname",
		   editable = true,
		   identifying = true,
		   nullable = false)
	private String firstName;


	/**
	 * Up to 24 characters, with the same first-and-last-character rule as the names. It has no
	 * minimum length and no nullable flag, and it is marked unique rather than identifying.
	 */
	@StringValidator(maxLength = 24, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(alternateName = "Personalnummer",
		   editable = true,
		   unique = true)
	private String personalIdentifier;


	/**
	 * Same length and edge rules as firstName, and likewise identifying and not nullable.
	 */
	@StringValidator(maxLength = 35, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(alternateName = "Name",
		   editable = true,
		   identifying = true,
		   nullable = false)
	private String surname;


	/**
	 * Returns the stored list itself, so changes made through it reach this object.
	 */
	public List<CdVacationRequestAbsenceDto> getAbsences() {
		return this.absences;
	}


	public String getFirstName() {
		return this.firstName;
	}

	public String getPersonalIdentifier() {
		return this.personalIdentifier;
	}


	public String getSurname() {
		return this.surname;
	}


	public void setAbsences(final List<CdVacationRequestAbsenceDto> value) {
		this.absences = value;
	}


	public void setFirstName(final String value) {
		this.firstName = value;
	}


	public void setPersonalIdentifier(final String value) {
		this.personalIdentifier = value;
	}


	public void setSurname(final String value) {
		this.surname = value;
	}
}
