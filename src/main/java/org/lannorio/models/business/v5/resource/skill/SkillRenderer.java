/*
 * Renders a Skill as its kind's text, a space, its level and "%". A kind named "Java" with level
 * 80 gives "Java 80%", and a skill with neither gives "? ?%". A null content is passed to the
 * superclass.
 */
package org.lannorio.models.business.v5.resource.skill;

import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SkillRenderer
	extends ModelObjectRenderer<Skill> {

	/*----- Constants -----*/
	private static final long serialVersionUID = 1L;
	
	
	
	/*----- Methods -----*/
	/** Constructor.
	 */
	@SuppressWarnings("nls")
	public SkillRenderer() {
		
	}

	/** Constructor. 
	 * @param context Context.
	 * @throws IllegalArgumentException
	 */
	public SkillRenderer(final IUIContext context)
												throws IllegalArgumentException {
		super(
			context,
			Skill.class,
			false /*hiddenForObjectsWithoutFieldValues*/);
	}
	
	
	
	/*----- Renderer interface implementation ----*/
	/** Renders the skill as "&lt;kind&gt; &lt;level&gt;%", with '?' for missing parts.
	 */
	@Override
	public String toText(final Object content) {
		final String result;
		
		if (content==null) {
			result = super.toText(content);
		}
		else {
			final StringBuilder encodedValue = new StringBuilder();
			final Skill skill = (Skill) content;
			
			final ISkillKind skillKind = skill.getKind();
			
			if (skillKind!=null)  {
				// The kind's text comes from the renderer that the UI context returns for the
				// kind's runtime class, so this class does not depend on a particular ISkillKind
				// implementation.
				final IStatelessRenderer skillKindRenderer = this.context.getUIContext().getRenderer(skillKind.getClass()); 
				encodedValue.append(skillKindRenderer.toText(skillKind));
			}
			else {
				encodedValue.append('?');
			}
			encodedValue.append(' ');
			if (skill.getLevel()!=null)  {
				// StringBuilder has no append(byte), so the byte widens to int and is written as
				// decimal digits, for example 80 as "80", not as a character.
				encodedValue.append(skill.getLevel().byteValue());
			}
			else {
				encodedValue.append('?');
			}
			encodedValue.append('%');

			result = encodedValue.toString();
		}
		
		return result;
	}
}
