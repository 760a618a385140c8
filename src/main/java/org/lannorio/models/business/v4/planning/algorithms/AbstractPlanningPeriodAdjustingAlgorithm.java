package org.lannorio.models.business.v4.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.date.period.PeriodChange;
import org.lannorio.date.TemporalResolution;
import org.lannorio.value.UnsupportedOptionException;

/**
 * The default base for implemented {@link IPlanningPeriodAdjustingAlgorithm planning period adjusting algorithms}.
 * 
 */
public abstract class AbstractPlanningPeriodAdjustingAlgorithm
	implements IPlanningPeriodAdjustingAlgorithm
{
	/** {@inheritDoc} */
	@Override
	public final IPeriod<LocalDate> adjustPlanningPeriod(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		// Every handled branch below assigns this; only an unlisted change value leaves it
		// unassigned, and that branch throws instead.
		IPeriod<LocalDate> result = null;

		// A null or Day resolution returns the desired period as is and calls no hook. Subclass
		// hooks therefore never receive null or Day from this method, so their own switches on the
		// resolution cannot hit a null.
		if (temporalResolution == null
			|| temporalResolution == TemporalResolution.Day)
		{
			result = desiredNewPlanningPeriod;
		}
		else
		{
			// Classifies how the desired period differs from the original; the switch below picks
			// the hook from this value.
			PeriodChange periodChange
				= DateUtilities.determinePeriodChange(
					originalPlanningPeriod,
					desiredNewPlanningPeriod);

			switch (periodChange)
			{
				// Created, Deleted and NoChange always pass the desired period through, so
				// overriding a hook never affects these three cases.
				case Created:
				case Deleted:
				case NoChange:
					result = desiredNewPlanningPeriod;
					break;

				// Each remaining case calls its own overridable hook. By default every hook calls
				// defaultAdjust, so a subclass can change all of them by overriding that one
				// method, or override a single hook to change only that case.
				case Expand:
					result
						= expand(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				case MoveEarlier:
					result
						= moveEarlier(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				case MoveEndEarlier:
					result
						= moveEndEarlier(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				case MoveEndLater:
					result
						= moveEndLater(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				case MoveLater:
					result
						= moveLater(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				case MoveStartEarlier:
					result
						= moveStartEarlier(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				case MoveStartLater:
					result
						= moveStartLater(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				case Shorten:
					result
						= shorten(
							temporalResolution,
							originalPlanningPeriod,
							desiredNewPlanningPeriod);
					break;

				// Reached only by a PeriodChange constant not listed above; the exception carries
				// that period change.
				default:
					throw new UnsupportedOptionException(periodChange);
			}
		}

		// Null only if the desired period was null on a pass-through path or a hook returned null.
		return result;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Adjust start and end points.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected final IPeriod<LocalDate> adjustStartAndEnd(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		// Both periods are dereferenced here, so neither may be null. This differs from
		// setStartAndEnd only in passing true instead of false to transfer.
		LocalDate end
			= DateUtilities
				.transfer(
					temporalResolution,
					true,
					originalPlanningPeriod.getEnd(), desiredNewPlanningPeriod.getEnd());
		LocalDate start
			= DateUtilities
				.transfer(
					temporalResolution,
					true,
					originalPlanningPeriod.getStart(), desiredNewPlanningPeriod.getStart());
		
		// Builds a new Period from the transferred points rather than returning either argument.
		return new Period<LocalDate>(start, end);
	}
	
	/**
	 * Default adjustment method for interceptions.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> defaultAdjust(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		// Returns the desired period unchanged, so the base class on its own accepts every change
		// at every resolution.
		return desiredNewPlanningPeriod;
	}
	
	/**
	 * Adjust expanding.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> expand(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		// Same delegation as the other hooks; override this method to change only the Expand case.
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}

	/**
	 * Adjust start and end points by moving earlier.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> moveEarlier(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}

	/**
	 * Adjust end point by moving earlier.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> moveEndEarlier(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}

	/**
	 * Adjust end point by moving later.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> moveEndLater(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}

	/**
	 * Adjust start and end points by moving later.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> moveLater(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}
	
	/**
	 * Adjust start point by moving earlier.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> moveStartEarlier(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}

	/**
	 * Adjust start point by moving later.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> moveStartLater(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}
	
	/**
	 * Adjust shortening.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected IPeriod<LocalDate> shorten(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		return defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
	}
	
	/**
	 * Set start and end points.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	protected final IPeriod<LocalDate> setStartAndEnd(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		// Same as adjustStartAndEnd except that false is passed to transfer; both periods must be
		// non-null.
		LocalDate end
			= DateUtilities
				.transfer(
					temporalResolution,
					false,
					originalPlanningPeriod.getEnd(), desiredNewPlanningPeriod.getEnd());
		LocalDate start
			= DateUtilities
				.transfer(
					temporalResolution,
					false,
					originalPlanningPeriod.getStart(), desiredNewPlanningPeriod.getStart());
		
		return new Period<LocalDate>(start, end);
	}
}
