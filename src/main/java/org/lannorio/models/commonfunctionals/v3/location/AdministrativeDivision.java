package org.lannorio.models.commonfunctionals.v3.location;

import org.lannorio.i18n.country.Country;
import org.lannorio.i18n.country.ICountrySubdivision;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Is an administrative division of a {@link Country}.
 * 
 *
 */
public final class AdministrativeDivision
	    extends AbstractUuidIdentifiedEntity
	    implements
	    ICountrySubdivision,
            ILocation
{
	private static final long serialVersionUID = 1L;

	@Value(editable = true, nullable = false)
	private Country country;

	/**
	 * At least one character, starting and ending with non-whitespace. No upper length limit is
	 * set.
	 */
	@StringValidator(regex = AddressDefaults.REGEX_STREET_AND_HOUSE_NUMBER, minLength = 1)
	@Value(editable = true, nullable = false)
	private String label;

	/**
	 * Exactly two upper-case ASCII letters, for example "BY". Lower case and digits fail.
	 */
	@StringValidator(regex = "^[A-Z]{2}$", minLength = 2, maxLength = 2)
	@Value(editable = true, nullable = false)
	private String subcode;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(
		final Object clone )
	    throws CloneNotSupportedException
	{
		// Fields are copied by reference, so the clone and the original share the same country and
		// strings.
		super.completeClone( clone );

		( (AdministrativeDivision)clone ).country = this.country;
		( (AdministrativeDivision)clone ).label = this.label;
		( (AdministrativeDivision)clone ).subcode = this.subcode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Country getCountry()
	{
		return( this.country );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLabel()
	{
		return( this.label );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSubcode()
	{
		return( this.subcode );
	}

	/**
	 * Sets the value of country.
	 * 
	 * @param value
	 *            Takes the value to be set.
	 */
	public void setCountry(
		final Country value )
	{
		this.country = value;
	}

	/**
	 * Sets the value of label.
	 * 
	 * @param value
	 *            Takes the value to be set.
	 */
	public void setLabel(
		final String value )
	{
		this.label = value;
	}

	/**
	 * Sets the value of subcode.
	 * 
	 * @param value
	 *            Takes the value to be set.
	 */
	public void setSubcode(
		final String value )
	{
		this.subcode = value;
	}
}
