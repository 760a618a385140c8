/*
 * Renders a SkillKind as its name, or as "?" when the name has no content. A null content is
 * passed to the superclass. For example, a kind named "driving licence" renders as "driving
 * licence".
 */
package org.lannorio.models.business.v5.resource.skill;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SkillKindRenderer
	extends ModelObjectRenderer<SkillKind> {

	/*----- Constants -----*/
	private static final long serialVersionUID = 1L;
	
	
	
	/*----- Methods -----*/
	/** Constructor.
	 */
	@SuppressWarnings("nls")
	public SkillKindRenderer() {
		
	}

	/** Constructor. 
	 * @param context Context.
	 * @throws IllegalArgumentException
	 */
	public SkillKindRenderer(final IUIContext context)
												throws IllegalArgumentException {
		super(
			context,
			SkillKind.class,
			false /*hiddenForObjectsWithoutFieldValues*/);
	}
	
	
	
	/*----- Renderer interface implementation ----*/
	@Override
	public String toText(final Object content) {
		final String result;
		
		if (content==null) {
			result = super.toText(content);
		}
		else {
			final StringBuilder encodedValue = new StringBuilder();
			// Any non-null content that is not a SkillKind fails this cast with a
			// ClassCastException.
			final SkillKind skillKind = (SkillKind) content;
			
			if (StringUtilities.hasContent(skillKind.getName()))  {
				encodedValue.append(skillKind.getName());
			}
			else {
				// Writing "?" keeps the text non-empty, so lists and sorts never show a blank
				// entry.
				encodedValue.append('?');
			}
			
			result = encodedValue.toString();
		}
		
		return result;
	}
}
