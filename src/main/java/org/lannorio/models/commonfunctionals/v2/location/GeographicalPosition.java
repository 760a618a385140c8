/*
 * Stores a point as latitude and longitude together with the geodetic datum they refer to, as a
 * UUID-identified entity with range checks declared on each coordinate. Clones copy all three
 * values after the superclass state.
 */
package org.lannorio.models.commonfunctionals.v2.location;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;

@Deprecated
public final class GeographicalPosition extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_GEODETIC_DATUM = "geodeticDatum";

	public static final String PROPERTY_LATITUDE = "latitude";

	public static final String PROPERTY_LONGITUDE = "longitude";

	@Value(editable = true,
	       nullable = false)
	private GeodeticDatum                               geodeticDatum;

	/**
	 * Bounded to -90..90 and required.
	 */
	@FloatValidator(maxValue = 90f,
	                minValue = -90f)
	@Value(editable = true,
	       nullable = false)
	private Float                                       latitude;

	/**
	 * Bounded to -180..180; unlike latitude and geodeticDatum, its Value annotation does not set
	 * nullable = false.
	 */
	@FloatValidator(maxValue = 180f,
	                minValue = -180f)
	@Value(editable = true)
	private Float                                       longitude;

	public GeographicalPosition()
	{
		// empty
	}

	/**
	 * Longitude comes before latitude: new GeographicalPosition(10.0f, 50.0f, GeodeticDatum.WGS84)
	 * sets longitude 10.0 and latitude 50.0.
	 */
	public GeographicalPosition(final Float pLongitude, final Float pLatitude, final GeodeticDatum pGeodeticDatum)
	{
		this.geodeticDatum = pGeodeticDatum;
		this.latitude = pLatitude;
		this.longitude = pLongitude;
	}

	/**
	 * Float values and enum constants are immutable, so copying the references gives the clone
	 * values that no change on the original can alter.
	 */
	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException
	{
		super.completeClone(pClone);

		((GeographicalPosition)pClone).geodeticDatum = this.geodeticDatum;
		((GeographicalPosition)pClone).latitude = this.latitude;
		((GeographicalPosition)pClone).longitude = this.longitude;
	}

	public GeodeticDatum getGeodeticDatum()
	{
		return this.geodeticDatum;
	}

	public Float getLatitude()
	{
		return this.latitude;
	}

	public Float getLongitude()
	{
		return this.longitude;
	}

	public void setGeodeticDatum(final GeodeticDatum pGeodeticDatum)
	{
		this.geodeticDatum = pGeodeticDatum;
	}

	public void setLatitude(final Float pLatitude)
	{
		this.latitude = pLatitude;
	}

	public void setLongitude(final Float pLongitude)
	{
		this.longitude = pLongitude;
	}
}
