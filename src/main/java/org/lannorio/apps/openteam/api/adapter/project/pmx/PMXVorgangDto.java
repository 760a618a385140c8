/*
 * Holds one row of a PMX project-status export. Each field's alternate name ties it to a
 * spreadsheet column header, and its validator states how the cell text is read: dates as
 * dd.MM.yy, hours with a comma decimal separator, a dot thousands separator and a minimum of zero.
 * clone builds a fresh instance through the no-argument constructor by reflection, then
 * completeClone copies every field into it.
 */
package org.lannorio.apps.openteam.api.adapter.project.pmx;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/** Row of a project status export from PMX. */
@SuppressWarningsReason(reasons = {
	Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class PMXVorgangDto
	implements IModelObject
{
	// construction
	@Override
	@SuppressWarningsReason(reasons = {
		Reason.Checkstyle_CloneableEntity,
		Reason.Checkstyle_CloneableEntity })
	public Object clone()
		throws CloneNotSupportedException
	{
		Object result;

		try
		{
			// Reflection needs the implicit public no-argument constructor of this final class,
			// and any failure is rethrown as a FatalException rather than a
			// CloneNotSupportedException.
			result = getClass().getDeclaredConstructor().newInstance();
		}
		catch (
			IllegalAccessException
			| IllegalArgumentException
			| InstantiationException
			| InvocationTargetException
			| NoSuchMethodException
			| SecurityException exception)
		{
			throw new FatalException(exception);
		}

		completeClone(result);

		return result;
	}

	protected void completeClone(Object clone)
		throws CloneNotSupportedException
	{
		// Copies all eight fields by reference; LocalDate, String and Float are immutable, so the
		// clone shares no changeable state. A new field must also be added here, or clones lose
		// its value.
		PMXVorgangDto myClone = (PMXVorgangDto) clone;
		myClone.anfang = anfang;
		myClone.ende = ende;
		myClone.prjBezeichnung = prjBezeichnung;
		myClone.prjRessName = prjRessName;
		myClone.restaufw = restaufw;
		myClone.sammelvorgang = sammelvorgang;
		myClone.vorgang = vorgang;
		myClone.zieltermin = zieltermin;
	}

	// properties
	public LocalDate getAnfang()
	{
		return anfang;
	}

	public LocalDate getEnde()
	{
		return ende;
	}

	public String getPrjBezeichnung()
	{
		return prjBezeichnung;
	}

	public String getPrjRessName()
	{
		return prjRessName;
	}

	public Float getRestaufw()
	{
		return restaufw;
	}

	public String getSammelvorgang()
	{
		return sammelvorgang;
	}

	public String getVorgang()
	{
		return vorgang;
	}

	public LocalDate getZieltermin()
	{
		return zieltermin;
	}

	public void setAnfang(LocalDate value)
	{
		anfang = value;
	}

	public void setEnde(LocalDate value)
	{
		ende = value;
	}

	public void setPrjBezeichnung(String value)
	{
		prjBezeichnung = value;
	}

	public void setPrjRessName(String value)
	{
		prjRessName = value;
	}

	public void setRestaufw(Float value)
	{
		restaufw = value;
	}

	public void setSammelvorgang(String value)
	{
		sammelvorgang = value;
	}

	public void setVorgang(String value)
	{
		vorgang = value;
	}

	public void setZieltermin(LocalDate value)
	{
		zieltermin = value;
	}

	// fields
	public static final String PROPERTY_ANFANG			= "anfang"; //$NON-NLS-1$
	public static final String PROPERTY_ENDE			= "ende"; //$NON-NLS-1$
	public static final String PROPERTY_PRJ_BEZEICHNUNG	= "prjBezeichnung"; //$NON-NLS-1$
	public static final String PROPERTY_PRJ_RESS_NAME	= "prjRessName"; //$NON-NLS-1$
	public static final String PROPERTY_RESTAUFW		= "restaufw"; //$NON-NLS-1$
	public static final String PROPERTY_SAMMELVORGANG	= "sammelvorgang"; //$NON-NLS-1$
	public static final String PROPERTY_VORGANG			= "vorgang"; //$NON-NLS-1$
	public static final String PROPERTY_ZIELTERMIN		= "zieltermin"; //$NON-NLS-1$

	// fields
	private static final long serialVersionUID	= 1L;

	// Anfang and Ende are the only columns marked non-nullable, and the importer builds planned
	// periods from both.
	@LocalDateValidator(pattern = "dd.MM.yy")
	@Value(
		alternateName = "Anfang",
		nullable = false)
	private LocalDate anfang;
	@LocalDateValidator(pattern = "dd.MM.yy")
	@Value(
		alternateName = "Ende",
		nullable = false)
	private LocalDate ende;
	@Value(alternateName = "Prj:Bezeichnung")
	private String prjBezeichnung;
	@Value(alternateName = "PrjRess:Name")
	private String prjRessName;
	// Example: under these separators the cell text 1.234,5 reads as 1234.5 hours, and negative
	// values fall below the minimum.
	@FloatValidator(
		decimalSeparator = ',',
		minValue = 0.0F,
		thousandsSeparator = '.',
		unitSymbol = UnitSymbol.h)
	@Value(alternateName = "Restaufw[h]")
	private Float restaufw;
	@Value(alternateName = "Sammelvorgang")
	private String sammelvorgang;
	@Value(alternateName = "Vorgang")
	private String vorgang;
	// Zieltermin uses the same dd.MM.yy pattern but is not marked non-nullable.
	@LocalDateValidator(pattern = "dd.MM.yy")
	@Value(alternateName = "Zieltermin")
	private LocalDate zieltermin;
}
