/*
 * Lists the two billing modes a skill kind effort can carry: fixed price or time and materials.
 */
package org.lannorio.models.business.v5.planning.task;

public enum ServiceType {

	FixedPrice,

	TimeAndMaterials
}
