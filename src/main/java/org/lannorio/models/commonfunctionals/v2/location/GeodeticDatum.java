/*
 * Reference datums that a GeographicalPosition's latitude and longitude can be stated in.
 */
package org.lannorio.models.commonfunctionals.v2.location;

@Deprecated
public enum GeodeticDatum
{
	ED50,
	ETRS89,
	GCJ_02, // (PRC)
	GRS_80,
	NAD83,
	NAVD88,
	SAD69,
	WGS84
}
