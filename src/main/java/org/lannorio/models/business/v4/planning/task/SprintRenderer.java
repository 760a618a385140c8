package org.lannorio.models.business.v4.planning.task;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders instances of {@link Sprint}.
 */
public final class SprintRenderer extends ModelObjectRenderer<Sprint> {
	
	private static final long serialVersionUID=1L;
	
	/**
	 * Instantiates a new {@link SprintRenderer renderer}.
	 */
	public SprintRenderer() {
		
		super();
		
		return;
	}
	
	/**
	 * Instantiates a new {@link SprintRenderer renderer}.
	 */
	public SprintRenderer(IUIContext context) throws IllegalArgumentException {
		
		super(context,Sprint.class,false);
		
		return;
	}
	
	
	/**
	 * Returns the text representation of given value.
	 * <p>
	 * Text representation is the sprint's name.
	 */
	@Override
	public String toText(Object value) {
		
		// Return result
		if (value==null) {
			
			return super.toText(value);
		}
		
		// Decode input value
		Sprint decodedValue=(Sprint)value;
		
		// Prepare result
		StringBuffer result=new StringBuffer();
		
		// Check name
		if (StringUtilities.hasContent(decodedValue.getName())) {
			
			// Append name
			result.append(decodedValue.getName());
		}
		else {
			
			// A null or empty name renders as "?" so the sprint never shows as blank text. A null
			// value is left to the superclass.
			result.append('?');
		}
		
		// Build result
		return result.toString();
		
	}
	
}
