package org.lannorio.models.business.v3.planning.settings;

/**
 * Expresses the available reschedule modes.
 */
@Deprecated
public enum RescheduleMode
{
	/**
	 * Requests planned periods (estimated start, estimated end) to be computed considering working days.
	 *
	 * @todo always consider past days on an even temporal resolution
	 * @todo determine the estimated start and end if rescheduling within an entitled time span
	 *       considering the local time span of the assignee
	 */
	ConsiderDays,

	/**
	 * Requests planned periods (estimated start, estimated end) to be computed considering the estimated gross effort
	 * like the number of days even if days are not working days.
	 */
	ConsiderNumberOfDays,

	/**
	 * Requests planned periods (estimated start, estimated end) to be computed considering all working days.
	 * <b>Experimental</b>
	 */
	ConsiderNumberOfWorkingDays,

	/**
	 * Requests planned periods (estimated start, estimated end) to be respected as indicated temporal resolution limits.
	 */
	ConsiderTemporalResolutionLimits,

	/**
	 * Requests planned periods (estimated start, estimated end) to be respected as indicated temporal resolution limits
	 * on working days.
	 */
	ConsiderTemporalResolutionLimitsOnWorkingDays;
}
