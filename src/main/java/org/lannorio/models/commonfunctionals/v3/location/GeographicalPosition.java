package org.lannorio.models.commonfunctionals.v3.location;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;

/**
 * A geographical position takes a longitude and a latitude value together with the geodetic datum they refer to.
 */
public final class GeographicalPosition
	    extends AbstractUuidIdentifiedEntity
{
	public static final String PROPERTY_LATITUDE = "latitude";
	public static final String PROPERTY_LONGITUDE = "longitude";
	public static final String PROPERTY_GEODETIC_DATUM = "geodeticDatum";

	private static final long serialVersionUID = 1L;

	/**
	 * Latitude is mandatory and lies within -90 to 90 degrees.
	 */
	@FloatValidator(maxValue = 90, minValue = -90)
	@Value(editable = true, nullable = false)
	private Float latitude;

	/**
	 * Longitude may be null. When set, it lies within -180 to 180 degrees.
	 */
	@FloatValidator(maxValue = 180, minValue = -180)
	@Value(editable = true)
	private Float longitude;

	/**
	 * The datum is mandatory, because the coordinates have no fixed meaning without it.
	 */
	@Value(editable = true, nullable = false)
	private GeodeticDatum geodeticDatum;

	/**
	 * Standard constructor.
	 */
	public GeographicalPosition()
	{
		super();
	}

	/**
	 * Instantiates the position with the given values.
	 * 
	 * @param longitude
	 *            Takes the value of longitude.
	 * @param latitude
	 *            Takes the value of latitude.
	 * @param geodeticDatum
	 *            Takes the value of geodeticDatum.
	 */
	public GeographicalPosition(
		final Float longitude,
		final Float latitude,
		final GeodeticDatum geodeticDatum )
	{
		super();

		// The constructor takes longitude before latitude. Swapping them still passes validation
		// whenever both absolute values are at most 90, so the mistake goes unnoticed: (13.4,
		// 52.5) and (52.5, 13.4) are both accepted.
		this.geodeticDatum = geodeticDatum;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(
		final Object clone )
	    throws CloneNotSupportedException
	{
		// Float values and enum constants are immutable, so copying references gives an
		// independent clone.
		super.completeClone( clone );
		( (GeographicalPosition)clone ).geodeticDatum = this.geodeticDatum;
		( (GeographicalPosition)clone ).latitude = this.latitude;
		( (GeographicalPosition)clone ).longitude = this.longitude;
	}

	/**
	 * Returns the value of geodeticDatum.
	 *
	 * @return The value.
	 */
	public GeodeticDatum getGeodeticDatum()
	{
		return( this.geodeticDatum );
	}

	/**
	 * Returns the value of latitude.
	 *
	 * @return The value.
	 */
	public Float getLatitude()
	{
		return( this.latitude );
	}

	/**
	 * Returns the value of longitude.
	 *
	 * @return The value.
	 */
	public Float getLongitude()
	{
		return( this.longitude );
	}

	/**
	 * Sets the value of geodeticDatum.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public void setGeodeticDatum(
		final GeodeticDatum value )
	{
		this.geodeticDatum = value;
	}

	/**
	 * Sets the value of latitude.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public void setLatitude(
		final Float value )
	{
		this.latitude = value;
	}

	/**
	 * Sets the value of longitude.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public void setLongitude(
		final Float value )
	{
		this.longitude = value;
	}
}
