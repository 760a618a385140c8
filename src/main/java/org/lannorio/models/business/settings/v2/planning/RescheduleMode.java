/*
 * Lists the five rescheduling modes a PlanningSettings object can store; ConsiderDays is the
 * declared default there.
 */
package org.lannorio.models.business.settings.v2.planning;

public enum RescheduleMode
{

  ConsiderDays,

  ConsiderNumberOfDays,

  ConsiderNumberOfWorkingDays,

  ConsiderTemporalResolutionLimits,

  ConsiderTemporalResolutionLimitsOnWorkingDays;
}
