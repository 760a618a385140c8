/*
 * Five named options for rescheduling; the enum carries no data or behaviour.
 */
package org.lannorio.models.business.v2.planning;

@Deprecated
public enum RescheduleMode {
	ConsiderNumberOfDays, ConsiderNumberOfWorkingDays, ConsiderTemporalResolutionLimits,
	ConsiderTemporalResolutionLimitsOnWorkingDays, ConsiderWeekdays;
}
