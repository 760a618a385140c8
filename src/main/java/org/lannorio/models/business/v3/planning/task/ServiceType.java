package org.lannorio.models.business.v3.planning.task;

/**
 * Enumerates supported service types.
 */
@Deprecated
public enum ServiceType
{
	/**
	 * Expresses a fixed price effort (buy, ship, bill).
	 */
	FixedPrice,

	/**
	 * Expresses that an actual effort is used for billing.
	 */
	TimeAndMaterials;
}
