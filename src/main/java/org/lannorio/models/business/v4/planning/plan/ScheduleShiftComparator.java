package org.lannorio.models.business.v4.planning.plan;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for instances of {@link ScheduleShift}.
 */
public final class ScheduleShiftComparator extends AbstractComparatorWithContext<ScheduleShift>  {
	
	private static final long serialVersionUID=1l;
	
	/** List of flavors. */
	public static final String[] SUPPORTED_FLAVORS=new String [] { "creationDate", "newEnd", "newStart", "reason" };
	
	/** Default flavor. */
	public static final String DEFAULT_FLAVOR="creationDate";
	
	
	/** Comparator used to compare reasons. */
	private IComparator<ScheduleShiftReason> scheduleShiftReasonComparator;
	
	
	/** Instantiates an empty schedule Shift Comparator. */
	public ScheduleShiftComparator() {
		
		super();
		
		return;
	}
	
	/** Instantiates a schedule Shift Comparator. */
	public ScheduleShiftComparator(IContext context, String... flavor) throws IllegalArgumentException {
		
		// The reason comparator is only set here. The empty constructor leaves it null, so the
		// "reason" flavor needs an instance built with a context.
		super(context,SUPPORTED_FLAVORS,flavor);
		
		// Build reason comparator
		this.scheduleShiftReasonComparator=context.getUIContext().getComparator(ScheduleShiftReason.class);
		
		return;
	}
	
	
	/**
	 * A null or empty flavor falls back to "creationDate". Any name outside the four cases throws
	 * UnsupportedOptionException. Null dates are left to DateUtilities.compare, and null reasons
	 * to the reason comparator.
	 */
	@Override
	public int compare(ScheduleShift value1, ScheduleShift value2, String localFlavor) {
		
		switch (StringUtilities.hasContent(localFlavor)?localFlavor:DEFAULT_FLAVOR) {
		
			case "creationDate": {
			
				// Return result
				return DateUtilities.compare(value1.getCreationDate(), value2.getCreationDate());
			}
			case "newStart": {
			
				// Return result
				return DateUtilities.compare(value1.getNewStart(), value2.getNewStart());
			}
			case "newEnd": {
			
				// Return result
				return DateUtilities.compare(value1.getNewEnd(), value2.getNewEnd());
			}
			case "reason": {
			
				// Return result
				return this.scheduleShiftReasonComparator.compare(value1.getReason(), value2.getReason());
			}
			default: {
				
				throw new UnsupportedOptionException(getClass(),localFlavor);
			}
		}
	}
	
} // End of class
