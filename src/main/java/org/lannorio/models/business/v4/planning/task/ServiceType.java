package org.lannorio.models.business.v4.planning.task;

/**
 * Service types.
 */
@Deprecated
public enum ServiceType
{
	/** Payment of fixed price for solving the task. */
	FixedPrice,
	/** Actual hourly rates for solving the task */
	TimeAndMaterials;
}
