package org.lannorio.models.commonfunctionals.v1.location;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;

@Deprecated
/** Geographical position given by longitude, latitude and geodetic datum. */
public final class GeographicalPosition extends AbstractUuidIdentifiedEntity {
	
	/**
	 * Generated serial UID.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_GEODETIC_DATUM = "geodeticDatum";
	public static final String PROPERTY_LATITUDE = "latitude";
	public static final String PROPERTY_LONGITUDE = "longitude";
	
	@Value(
			editable = true, nullable = false
	)
	private GeodeticDatum geodeticDatum;
	
	/**
	 * Required, within ±90 degrees.
	 */
	@FloatValidator(
			maxValue = 90f,
			minValue = -90f
	)
	@Value(
			editable = true, nullable = false
	)
	private Float latitude;
	
	/**
	 * Nullable, so a position may have a latitude without a longitude.
	 */
	@FloatValidator(
			maxValue = 180f,
			minValue = -180f
	)
	@Value(
			editable = true
	)
	private Float longitude;
	
	public GeographicalPosition() {
		
		super();
	}
	
	/**
	 * Longitude comes first. A pair passed in latitude, longitude order lands swapped, and values
	 * within ±90 pass both range checks unnoticed.
	 */
	public GeographicalPosition(
			final Float longitude,
			final Float latitude,
			final GeodeticDatum geodeticDatum) {
		
		super();
		
		this.geodeticDatum = geodeticDatum;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	protected void completeClone(
			Object clone) throws CloneNotSupportedException {

		// Float and enum values are immutable, so the clone cannot change the original through
		// them.
		super.completeClone(clone);
		
		((GeographicalPosition) clone).geodeticDatum = this.geodeticDatum;
		((GeographicalPosition) clone).latitude = this.latitude;
		((GeographicalPosition) clone).longitude = this.longitude;
	}
	
	/**
	 * The geodetic datum.
	 * 
	 * @return The geodetic datum.
	 */
	public GeodeticDatum getGeodeticDatum() {
		
		return this.geodeticDatum;
	}
	
	/**
	 * The latitude in degrees.
	 * 
	 * @return The latitude.
	 */
	public Float getLatitude() {
		
		return this.latitude;
	}
	
	/**
	 * The longitude in degrees.
	 * 
	 * @return The longitude.
	 */
	public Float getLongitude() {
		
		return this.longitude;
	}
	
	/**
	 * Sets the geodeticDatum property.
	 * 
	 * @param value The new geodeticDatum value.
	 */
	public void setGeodeticDatum(
			final GeodeticDatum value) {
		
		this.geodeticDatum = value;
	}
	
	/**
	 * Sets the latitude property.
	 * 
	 * @param value The new latitude value.
	 */
	public void setLatitude(
			final Float value) {
		
		this.latitude = value;
	}
	
	/**
	 * Sets the longitude property.
	 * 
	 * @param value The new longitude value.
	 */
	public void setLongitude(
			final Float value) {
		
		this.longitude = value;
	}
}
