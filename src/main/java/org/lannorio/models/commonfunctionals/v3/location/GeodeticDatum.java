package org.lannorio.models.commonfunctionals.v3.location;

/**
 * Defines commonly-used geodetic datums.
 * 
 * <p>
 * This enumeration provides a limited set of geodetic datums; it is not an exhaustive list.
 * </p>
 * 
 *
 */
public enum GeodeticDatum
{
	/**
	 * European Datum 1950.
	 */
	ED50,

	/**
	 * European Terrestrial Reference System 1989.
	 */
	ETRS89,

	/**
	 * Chinese GCJ-02 coordinate system.
	 */
	GCJ_02,

	/**
	 * Geodetic Reference System 1980.
	 */
	GRS_80,

	/**
	 * North American Datum 1983.
	 */
	NAD83,

	/**
	 * North American Vertical Datum of 1988.
	 */
	NAVD88,

	/**
	 * South American Datum 1969.
	 */
	SAD69,

	/**
	 * World Geodetic System 1984.
	 */
	WGS84;
}
