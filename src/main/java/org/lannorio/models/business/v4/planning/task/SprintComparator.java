/*
 * Orders sprints by start date, end date or name, using the start date when no flavor is given;
 * names go through the context's lexical collator.
 */
package org.lannorio.models.business.v4.planning.task;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator of project sprints.
 */
public final class SprintComparator extends AbstractComparatorWithContext<Sprint> {
	
	private static final long serialVersionUID=1L;
	
	/** Supported flavors. */
	public static final String[] SUPPORTED_FLAVORS={"end","start","name"};
	
	/** Default flavor. */
	public static final String DEFAULT_FLAVOR="start";
	
	/**
	 * Instantiates an empty {@link SprintComparator comparator}.
	 */
	public SprintComparator() {
		
		super();
		
		return;
	}
	
	/**
	 * Instantiates a new {@link SprintComparator comparator}.
	 */
	public SprintComparator(IContext context,String... flavor) throws IllegalArgumentException {
		
		// Hands the supported flavors and the requested ones to the base class.
		super(context,SUPPORTED_FLAVORS,flavor);
		
		return;
	}
	
	
	@Override
	public int compare(Sprint value1,Sprint value2,String localFlavor) {
		
		// Select by local or default flavor
		int result;
		// A null or empty flavor becomes "start", so an unflavored comparison orders by start
		// date.
		String flavorToUse=StringUtilities.hasContent(localFlavor)?localFlavor:DEFAULT_FLAVOR;
		
		switch (flavorToUse) {
			
			case "start": {
				
				result=DateUtilities.compare(value1.getStart(),value2.getStart());
				break;
			}
			case "end": {
				
				result=DateUtilities.compare(value1.getEnd(),value2.getEnd());
				break;
			}
			case "name": {
				
				// The collator is fetched from the context on each name comparison rather than
				// kept in a field.
				SerializableCollator collator=this.context.getI18NContext().getCollator(CollatorType.Lexical);
				
				result=collator.compare(value1.getName(),value2.getName());
				break;
			}
			// A non-empty flavor outside start, end and name, such as "title", raises
			// UnsupportedOptionException.
			default: {
				
				throw new UnsupportedOptionException(getClass(),localFlavor);
			}
		}
		
		return result;
	}
	
}
