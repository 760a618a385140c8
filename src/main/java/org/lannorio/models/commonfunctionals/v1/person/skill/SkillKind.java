/*
 * Entity for a named skill kind. Its name is the identifying attribute: required, 1 to 64
 * characters, and starting and ending with a non-whitespace character. completeClone copies the
 * name into a clone.
 */
package org.lannorio.models.commonfunctionals.v1.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Describes the kind of technical or non-technical {@link ISkill}.
 */
@Deprecated
public final class SkillKind extends AbstractUuidIdentifiedEntity implements ISkillKind {
	
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_NAME = "name";
	
	@StringValidator(
			maxLength = 64,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(
			editable = true,
			identifying = true,
			nullable = false)
	private String		name;
	
	/**
	 * The base class's completeClone must run first; the name is added afterwards.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((SkillKind) clone).name = this.name;
	}
	
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * This setter is not declared by ISkillKind, so it can only be reached through a SkillKind
	 * reference.
	 */
	public void setName(String name) {
		this.name = name;
	}
}
