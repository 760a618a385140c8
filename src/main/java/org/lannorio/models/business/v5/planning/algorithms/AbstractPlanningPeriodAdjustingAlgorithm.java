/*
 * Adjusts a user-chosen planning period according to how it differs from the original period.
 * adjustPlanningPeriod sorts the change with DateUtilities.determinePeriodChange and hands each
 * kind of move, expansion or shortening to its own overridable hook. Every hook delegates to
 * defaultAdjust, which here returns the given period unchanged. Subclasses can therefore override
 * defaultAdjust to treat all kinds alike, or single hooks to treat one kind. The two final helpers
 * build a new Period by transferring both endpoints with DateUtilities.transfer, differing only in
 * the boolean flag passed.
 */
package org.lannorio.models.business.v5.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.value.UnsupportedOptionException;

public abstract class AbstractPlanningPeriodAdjustingAlgorithm
implements IPlanningPeriodAdjustingAlgorithm{

	@Override
	public final IPeriod<LocalDate> adjustPlanningPeriod(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		IPeriod<LocalDate> result = null;
		
		// A null or Day resolution returns the given period untouched, so hooks never receive null
		// or Day from this method.
		if(resolution != null && resolution != TemporalResolution.Day){
			switch(DateUtilities.determinePeriodChange(originalPlanningPeriod, givenPlanningPeriod)){
				case Created:
				case Deleted:
				// These three kinds skip the hooks and return the given period as is.
				case NoChange:
					result = givenPlanningPeriod;
				break;
				case Expand:
					result = expand(resolution, originalPlanningPeriod, givenPlanningPeriod);
				break;
				case MoveEarlier:
					result = moveEarlier(resolution, originalPlanningPeriod, givenPlanningPeriod);
				break;
				case MoveEndEarlier:
					result = moveEndEarlier(resolution, originalPlanningPeriod, givenPlanningPeriod);
				break;
				case MoveEndLater:
					result = moveEndLater(resolution, originalPlanningPeriod, givenPlanningPeriod);				
				break;
				case MoveLater:
					result = moveLater(resolution, originalPlanningPeriod, givenPlanningPeriod);
				break;
				case MoveStartEarlier:
					result = moveStartEarlier(resolution, originalPlanningPeriod, givenPlanningPeriod);
				break;
				case MoveStartLater:
					result = moveStartLater(resolution, originalPlanningPeriod, givenPlanningPeriod);
				break;
				case Shorten:
					result = shorten(resolution, originalPlanningPeriod, givenPlanningPeriod);
				break;
				default:
					// determinePeriodChange is evaluated a second time here only to report the
					// unhandled value in the exception.
					throw new UnsupportedOptionException(DateUtilities.determinePeriodChange(originalPlanningPeriod, givenPlanningPeriod));
			}
		}else{
			result = givenPlanningPeriod;
		}
		
		return result;
	}
	
	/**
	 * Identity by default. Because every hook calls it, overriding it changes the result for all
	 * change kinds at once.
	 */
	protected IPeriod<LocalDate> defaultAdjust(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return givenPlanningPeriod;
	}
	
	/**
	 * Reached only for an Expand change.
	 */
	protected IPeriod<LocalDate> expand(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
	/**
	 * Calls transfer with the flag false for the end, then the start, and combines the two dates
	 * into a new period.
	 */
	protected final IPeriod<LocalDate> setStartAndEnd(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		LocalDate newEnd = DateUtilities.transfer(resolution, false, originalPlanningPeriod.getEnd(), givenPlanningPeriod.getEnd());
		LocalDate newStart = DateUtilities.transfer(resolution, false, originalPlanningPeriod.getStart(), givenPlanningPeriod.getStart());
		return new Period<>(newStart, newEnd);	
	}
	
	/**
	 * Same as setStartAndEnd but with the flag true.
	 */
	protected final IPeriod<LocalDate> adjustStartAndEnd(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		LocalDate newEnd = DateUtilities.transfer(resolution, true, originalPlanningPeriod.getEnd(), givenPlanningPeriod.getEnd());
		LocalDate newStart = DateUtilities.transfer(resolution, true, originalPlanningPeriod.getStart(), givenPlanningPeriod.getStart());
		return new Period<>(newStart, newEnd);	
	}
	
	/**
	 * Each of the remaining hooks is reached only for the change kind it is named after.
	 */
	protected IPeriod<LocalDate> moveEarlier(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
	protected IPeriod<LocalDate> moveEndEarlier(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
	protected IPeriod<LocalDate> moveEndLater(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
	protected IPeriod<LocalDate> moveLater(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
	protected IPeriod<LocalDate> moveStartEarlier(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
	protected IPeriod<LocalDate> moveStartLater(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
	protected IPeriod<LocalDate> shorten(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		return defaultAdjust(resolution, originalPlanningPeriod, givenPlanningPeriod);
	}
	
}
