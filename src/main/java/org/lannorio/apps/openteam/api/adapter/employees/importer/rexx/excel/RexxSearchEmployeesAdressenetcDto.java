/*
 * Holds one row of the Rexx employee search export. Each field's @Value names its column header
 * through alternateName, the two date columns are parsed with a dd.MM.yyyy validator, and
 * nachnameVorname is the only column declared non-nullable with a minimum length. The PROPERTY_
 * constants give the Java field names as strings. clone creates a new instance reflectively and
 * completeClone copies every field into it, while the getters and setters are plain field access.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.rexx.excel;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason( reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation )
public final class RexxSearchEmployeesAdressenetcDto
implements IModelObject {


	private static final long serialVersionUID = 1L;

	/**
	 * Property constants hold field names, not the Excel headers given in alternateName; keep them
	 * in step when renaming a field.
	 */
	public static final String PROPERTY_EINTRITTSDATUM = "eintrittsdatum";


	public static final String PROPERTY_EMAIL_GESCHAEFTLICH = "emailGeschaeftlich";


	public static final String PROPERTY_FOTO = "foto";


	public static final String PROPERTY_GEBURTSDATUM = "geburtsdatum";


	public static final String PROPERTY_GEBURTSTAG = "geburtstag";


	public static final String PROPERTY_GESCHLECHT = "geschlecht";


	public static final String PROPERTY_NACHNAME_VORNAME = "nachnameVorname";


	public static final String PROPERTY_ORGANISATION = "organisation";


	public static final String PROPERTY_PERSONAL_STATUS = "personalStatus";


	public static final String PROPERTY_PERSONALNUMMER = "personalnummer";


	public static final String PROPERTY_STELLE = "stelle";


	public static final String PROPERTY_TELEFON_GESCHAEFTLICH = "telefonGeschaeftlich";


	public static final String PROPERTY_VORGESETZTE = "vorgesetzte";




	/**
	 * Cells are read as two-digit day, two-digit month and four-digit year separated by dots.
	 */
	@LocalDateValidator( pattern = "dd.MM.yyyy" )
	@Value( alternateName = "Eintrittsdatum" )
	private LocalDate eintrittsdatum;


	@Value( alternateName = "E-Mail geschäftlich" )
	private String emailGeschaeftlich;


	@Value( alternateName = "Foto" )
	private String foto;


	@LocalDateValidator( pattern = "dd.MM.yyyy" )
	@Value( alternateName = "Geburtsdatum" )
	private LocalDate geburtsdatum;


	/**
	 * Kept as raw text with no date validator, unlike geburtsdatum; the mapper reads only
	 * geburtsdatum for the birthday.
	 */
	@Value( alternateName = "Geburtstag" )
	private String geburtstag;


	@Value( alternateName = "Geschlecht" )
	private String geschlecht;


	/**
	 * The mapper splits this value at ", " into surname and first name.
	 */
	@StringValidator( minLength = 1 )
	@Value( alternateName = "Nachname, Vorname (Link Personal)", nullable = false )
	private String nachnameVorname;


	@Value( alternateName = "Organisation" )
	private String organisation;


	@Value( alternateName = "Personal Status" )
	private String personalStatus;


	/**
	 * Read as a number; the mapper turns it into text for the employee's personal identifier.
	 */
	@Value( alternateName = "Personalnummer" )
	private Integer personalnummer;


	@Value( alternateName = "Stelle" )
	private String stelle;


	@Value( alternateName = "Telefon geschäftlich" )
	private String telefonGeschaeftlich;


	@Value( alternateName = "Vorgesetzte" )
	private String vorgesetzte;


	/**
	 * Builds the copy through the implicit no-arg constructor via reflection instead of
	 * super.clone(), then lets completeClone fill it; any reflective failure is wrapped in
	 * FatalException rather than CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

		final Object result;

		try {
			result = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch ( final IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception ) {
			throw new FatalException( exception );
		}

		this.completeClone( result );
		return result;
	}

	/**
	 * Shallow copy of all thirteen fields, which is enough because LocalDate, String and Integer
	 * are immutable; a field added to the class must be added here too or clones lose it.
	 */
	protected void completeClone( final Object clone ) throws CloneNotSupportedException {

		( (RexxSearchEmployeesAdressenetcDto)clone ).eintrittsdatum = this.eintrittsdatum;
		( (RexxSearchEmployeesAdressenetcDto)clone ).emailGeschaeftlich = this.emailGeschaeftlich;
		( (RexxSearchEmployeesAdressenetcDto)clone ).foto = this.foto;
		( (RexxSearchEmployeesAdressenetcDto)clone ).geburtsdatum = this.geburtsdatum;
		( (RexxSearchEmployeesAdressenetcDto)clone ).geburtstag = this.geburtstag;
		( (RexxSearchEmployeesAdressenetcDto)clone ).geschlecht = this.geschlecht;
		( (RexxSearchEmployeesAdressenetcDto)clone ).nachnameVorname = this.nachnameVorname;
		( (RexxSearchEmployeesAdressenetcDto)clone ).organisation = this.organisation;
		( (RexxSearchEmployeesAdressenetcDto)clone ).personalStatus = this.personalStatus;
		( (RexxSearchEmployeesAdressenetcDto)clone ).personalnummer = this.personalnummer;
		( (RexxSearchEmployeesAdressenetcDto)clone ).stelle = this.stelle;
		( (RexxSearchEmployeesAdressenetcDto)clone ).telefonGeschaeftlich = this.telefonGeschaeftlich;
		( (RexxSearchEmployeesAdressenetcDto)clone ).vorgesetzte = this.vorgesetzte;
	}

	/**
	 * Accessors read and write the fields with no checks of their own.
	 */
	public LocalDate getEintrittsdatum() {
		return this.eintrittsdatum;
	}

	public String getEmailGeschaeftlich() {
		return this.emailGeschaeftlich;
	}

	public String getFoto() {
		return this.foto;
	}

	public LocalDate getGeburtsdatum() {
		return this.geburtsdatum;
	}

	public String getGeburtstag() {
		return this.geburtstag;
	}

	public String getGeschlecht() {
		return this.geschlecht;
	}

	public String getNachnameVorname() {
		return this.nachnameVorname;
	}

	public String getOrganisation() {
		return this.organisation;
	}

	public String getPersonalStatus() {
		return this.personalStatus;
	}

	public Integer getPersonalnummer() {
		return this.personalnummer;
	}

	public String getStelle() {
		return this.stelle;
	}

	public String getTelefonGeschaeftlich() {
		return this.telefonGeschaeftlich;
	}

	public String getVorgesetzte() {
		return this.vorgesetzte;
	}

	public void setEintrittsdatum( final LocalDate value ) {
		this.eintrittsdatum = value;
	}

	public void setEmailGeschaeftlich( final String value ) {
		this.emailGeschaeftlich = value;
	}

	public void setFoto( final String value ) {
		this.foto = value;
	}

	public void setGeburtsdatum( final LocalDate value ) {
		this.geburtsdatum = value;
	}

	public void setGeburtstag( final String value ) {
		this.geburtstag = value;
	}

	public void setGeschlecht( final String value ) {
		this.geschlecht = value;
	}

	/**
	 * Accepts null or empty text even though the field's annotations declare it non-null with
	 * minimum length 1.
	 */
	public void setNachnameVorname( final String value ) {
		this.nachnameVorname = value;
	}

	public void setOrganisation( final String value ) {
		this.organisation = value;
	}

	public void setPersonalStatus( final String value ) {
		this.personalStatus = value;
	}

	public void setPersonalnummer( final Integer value ) {
		this.personalnummer = value;
	}

	public void setStelle( final String value ) {
		this.stelle = value;
	}

	public void setTelefonGeschaeftlich( final String value ) {
		this.telefonGeschaeftlich = value;
	}

	public void setVorgesetzte( final String value ) {
		this.vorgesetzte = value;
	}
}
