package org.lannorio.models.business.v4.planning.plan;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer for instances of {@link ScheduleShift}.
 */
public final class ScheduleShiftRenderer extends ModelObjectRenderer<ScheduleShift> {
	
	private static final long serialVersionUID = 1L;
	
	
	/** Instantiates an empty schedule Shift renderer. */
	public ScheduleShiftRenderer() {
		
		super();
		
		return;
	}
	
	/** Instantiates a schedule Shift renderer. */
	public ScheduleShiftRenderer(IUIContext context) throws IllegalArgumentException {
		
		super(context,ScheduleShift.class,false);
		
		return;
	}
	
	
	/**
	 * A missing description yields an empty string, not "?". A null value is left to the
	 * superclass.
	 */
	@Override
	public String toDescription(Object value) {
		
		// Return result
		if (value==null) {
			
			return super.toDescription(value);
		}
		else {
			
			// Decode entity
			ScheduleShift decodedValue=(ScheduleShift)value;
			
			// Declare result
			StringBuffer result=new StringBuffer();
			
			// Check description is set
			if (StringUtilities.hasContent(decodedValue.getDescription())) {
				
				result.append(decodedValue.getDescription());
			}
			
			// Build result
			return result.toString();
		}
	}
	
	/**
	 * The text is the summary of the shift's reason. "?" stands in when the reason is null or its
	 * summary is empty.
	 */
	@Override
	public String toText(Object value) {
		
		// Return result
		if (value==null) {
			
			return super.toText(value);
		}
		else {
			
			// Decode entity
			ScheduleShift decodedValue=(ScheduleShift)value;
			
			// Declare result
			StringBuffer result=new StringBuffer();
			
			// Check reason is set, and has a summary
			if ((decodedValue.getReason()!=null)&&(StringUtilities.hasContent(decodedValue.getReason().getSummary()))) {
				
				result.append(decodedValue.getReason().getSummary());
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
