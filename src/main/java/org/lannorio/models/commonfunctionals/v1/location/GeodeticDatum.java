package org.lannorio.models.commonfunctionals.v1.location;

/**
 * Only names are defined; no datum carries parameters here.
 */
@Deprecated
/** Geodetic datum, used by {@link GeographicalPosition} instances. */
public enum GeodeticDatum {
	
	ED50,
	ETRS89,
	GCJ_02,
	GRS_80,
	NAD83,
	NAVD88,
	SAD69,
	WGS84
}
