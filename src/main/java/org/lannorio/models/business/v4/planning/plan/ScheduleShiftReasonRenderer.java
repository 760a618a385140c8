package org.lannorio.models.business.v4.planning.plan;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer for instances of {@link ScheduleShiftReason}.
 */
public final class ScheduleShiftReasonRenderer extends ModelObjectRenderer<ScheduleShiftReason> {
	
	private static final long serialVersionUID = 1l;
	
	
	/** Instantiates an empty schedule shift reason renderer. */
	public ScheduleShiftReasonRenderer() {
		
		super();
		
		return;
	}
	
	/** Instantiates a schedule shift reason renderer. */
	public ScheduleShiftReasonRenderer(IUIContext context)  throws IllegalArgumentException {
		
		super(context,ScheduleShiftReason.class,false);
		
		return;
	}
	
	
	/**
	 * A null value is left to the superclass. A reason with a null or empty summary renders as "?"
	 * so it never shows as blank text.
	 */
	@Override
	public String toText(Object value) {
		
		// Return result
		if (value==null) {
			
			return super.toText(value);
		}
		else {
			
			// Decode entity
			ScheduleShiftReason decodedValue=(ScheduleShiftReason)value;
			
			// Declare result
			StringBuffer result=new StringBuffer();
			
			// Check summary is set
			if (StringUtilities.hasContent(decodedValue.getSummary())) {
				
				result.append(decodedValue.getSummary());
			}
			else {
				
				// Add ?
				result.append('?');
			}
			
			// Build result
			return result.toString();
		}
	}
	
} // End of class
