/*
 * Supplies the calendar-sheet period for a product release: its date span and its colour, ordered
 * by a ReleaseComparator. Inherited providers come first. Otherwise the colour comes from
 * configuration defaults or the parent Product's colour, then takes an alpha chosen by the
 * release's own planning state, then optionally overlaps the base colour. The parent Product is
 * looked up on the parent path given to the constructor.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.models.business.v5.product.ReleaseComparator;
import org.lannorio.models.business.v5.product.ReleaseState;

public class ReleasePeriodOutfitter<C extends ProductCalendarProperties>
	extends CalendarSheetPeriodOutfitter<ReleasePeriodOutfitter<C>,Release,C>
	//==============================================================================================
{
	/**
	 * Used as the third argument of PlanningUtilities.toLargestPeriod in the default span.
	 */
	private boolean includingAllScheduleShifts;
	
	public ReleasePeriodOutfitter(IContext context, C configuration,Stack<Object> parentPath,boolean includingAllScheduleShifts,ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	//--------------------------------------------------------------------------------------------------
	{
		// Releases are ordered by a ReleaseComparator built with the key "calculated-min-start".
		super(context,configuration,Release.class,new ReleaseComparator(context,"calculated-min-start"),parentPath,executionParameters);
		
		this.includingAllScheduleShifts = includingAllScheduleShifts;
	}
	
	@Override
	public IPeriod<LocalDate> createActualPeriod(Release value)
		//--------------------------------------------------------------------------------------------------
	{
		IPeriod<LocalDate> result;
		
		if (this.actualPeriodProvider!=null)
		{
			result = this.actualPeriodProvider.getValue(value);
		}
		else
		{
			//... by default
			result = PlanningUtilities.toLargestPeriod(value,null,this.includingAllScheduleShifts);
		}
		
		return result;
	}
	
	/**
	 * Colour precedence is: the provider, then the release default if its flag is on, then the
	 * product default if that flag is on, then the nearest Product on the parent path. No product,
	 * or one without a colour, leaves null.
	 */
	@Override
	public Color toColor(Release value)
		//--------------------------------------------------------------------------------------------------
	{
		Color result;
			
		// by color provider
		if (this.colorProvider!=null)
		{
			result = this.colorProvider.getValue(value);
		}
		else
		{
			//... by configuration property, if product specific
			if (this.configuration.isReleaseUseDefaultColor())
			{
				result = this.configuration.getReleaseDefaultColor();
			}
			else
			{
				if (this.configuration.isProductUseDefaultColor())
				{
					result = this.configuration.getProductDefaultColor();
				}
				else
				{
					Product product = findParent(Product.class);
					
					result = (product==null ? null : product.getColor());
				}
			}
			
			// InPlanning sets the alpha to 50 and Implementation sets it to 75; other states and a
			// null state keep the colour unchanged.
			if (result!=null)
			{
				//... depending on state
				ReleaseState state = value.getPlanningState();
				
				if (state!=null)
				{
					switch (state)
					{
						case InPlanning:
							result = ColorUtilities.setAlpha(result,(byte)50);
							break;
							
						case Implementation:
							result = ColorUtilities.setAlpha(result,(byte)75);
							break;
							
						default:	
							break;
							
					}
				}
			}

			//... depending on base color
			if (this.configuration.isOverlapBaseColor())
			{
				result = ColorUtilities.overlap(this.configuration.getBaseColor(),ColorUtilities.setAlpha(result,this.configuration.getOverlapIntensity()));
			}
		}
		
		// With overlap on, the configured intensity is used as the alpha itself before the colour
		// is laid over the base colour, so the state alpha set above is replaced.
		return result;
	}
}
