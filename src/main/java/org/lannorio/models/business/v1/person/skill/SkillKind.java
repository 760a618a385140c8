/*
 * Entity naming a kind of skill by one required, identifying name, with copies carrying that name
 * over after the base class state.
 */
package org.lannorio.models.business.v1.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public final class SkillKind extends AbstractUuidIdentifiedEntity implements ISkillKind {
	private static final long serialVersionUID = 1L;
	
	// Property IDs.
	public final static String PROPERTY_NAME = "name";
	
	// Property definitions.
	@StringValidator(maxLength = 64, minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;
	
	/**
	 * Creates a copy.
	 * 
	 * @param clone					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		
		((SkillKind)clone).name = this.name;
	}
	
	public String getName() {
		return this.name;
	}
	/**
	 * Assigns without any check, so the annotated rules (1 to 64 characters, first and last
	 * character not whitespace, e.g. "Java" passes while " Java" fails) are not enforced here.
	 */
	public void setName(final String value) {
		this.name = value;
	}
}
