package org.lannorio.models.business.v4.planning.plan;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for instances of {@link ScheduleShiftReason}.
 */
public final class ScheduleShiftReasonComparator extends AbstractComparatorWithContext<ScheduleShiftReason> {
	
	private static final long serialVersionUID=1l;
	
	
	/** List of flavors. */
	public static final String[] SUPPORTED_FLAVORS=new String [] { "summary" };
	
	/** Default flavor. */
	public static final String DEFAULT_FLAVOR="summary";
	
	
	/** Instantiates an empty schedule Shift Reason Comparator. */
	public ScheduleShiftReasonComparator() {
		
		super();
		
		return;
	}
	
	/** Instantiates a schedule Shift Reason Comparator. */
	public ScheduleShiftReasonComparator(IContext context, String... flavor) throws IllegalArgumentException {
		
		super(context,SUPPORTED_FLAVORS,flavor);
		
		return;
	}
	
	
	/**
	 * Only "summary" is handled, and a null or empty flavor maps to it; anything else throws. The
	 * collator is fetched from the context on every call, so this needs an instance built with a
	 * context.
	 */
	@Override
	public int compare(ScheduleShiftReason value1, ScheduleShiftReason value2, String localFlavor) {
		
		switch (StringUtilities.hasContent(localFlavor)?localFlavor:DEFAULT_FLAVOR) {
		
			case "summary": {
			
				// Retrieve collator for lexicographic ordering
				SerializableCollator collator=this.context.getI18NContext().getCollator(CollatorType.Lexical);
				
				// Return result
				return collator.compare(value1.getSummary(), value2.getSummary());
			}
			default: {
				
				throw new UnsupportedOptionException(getClass(),localFlavor);
			}
		}
	}
	
} // End of class
