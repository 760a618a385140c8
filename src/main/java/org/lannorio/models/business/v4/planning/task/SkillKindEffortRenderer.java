package org.lannorio.models.business.v4.planning.task;

import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v4.person.skill.ISkillKind;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer of instances of {@link SkillKindEffort}.
 */
public final class SkillKindEffortRenderer extends ModelObjectRenderer<SkillKindEffort> {
	
	private static final long serialVersionUID=1l;
	
	/** Instantiates an empty skill kind effort renderer. */
	public SkillKindEffortRenderer() {
		
		super();
		
		return;
	}
	
	/** Instantiates a skill kind effort renderer. */
	public SkillKindEffortRenderer(IUIContext context)  throws IllegalArgumentException {
		
		super(context,SkillKindEffort.class,false);
		
		return;
	}
	
	/**
	 * The text has the form "skill (net | gross h)", with "?" for any missing part. Example: skill
	 * text X, net 12.5 and gross 15 give "X (12 | 15h)".
	 */
	@Override
	public String toText(Object value) {
		
		// Declare result
		String result;
		
		// Handle null
		if(value==null) {
			
			result=super.toText(value);
		}
		else {
			
			// Declare result
			StringBuffer encodedValue=new StringBuffer();
			
			// Decode input
			SkillKindEffort skillKindEffort=(SkillKindEffort)value;
			
			// Get skill kind
			ISkillKind skillKind=skillKindEffort.getSkillKind();
			
			if(skillKind!=null) {
				
				// The renderer is looked up by the skill kind's runtime class, so each kind
				// subtype uses its own renderer.
				IStatelessRenderer skillKindRenderer=this.context.getUIContext().getRenderer(skillKind.getClass());
				
				encodedValue.append(skillKindRenderer.toText(skillKind));
			}
			else {
				
				encodedValue.append('?');
			}
			
			// Add separator
			encodedValue.append(" (");
			
			// Get net
			if(skillKindEffort.getEstimatedNetEffort()!=null) {
				
				// intValue drops any fractional part; the same applies to the gross effort.
				encodedValue.append(skillKindEffort.getEstimatedNetEffort().intValue());
			}
			else {
				
				encodedValue.append('?');
			}
			
			// Add separator
			encodedValue.append(" | ");
			
			// Get gross
			if(skillKindEffort.getEstimatedGrossEffort()!=null) {
				
				encodedValue.append(skillKindEffort.getEstimatedGrossEffort().intValue());
			}
			else {
				
				encodedValue.append('?');
			}
			
			// Add suffix
			encodedValue.append("h)");
			
			// Set result
			result=encodedValue.toString();
		}
		
		return result;
	}
}
