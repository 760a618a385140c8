/*
 * Entity naming a kind of skill that Skill records can point to through ISkillKind. Its one
 * property, name, is required, editable and marked identifying. completeClone carries the name to
 * the clone after the superclass step.
 */
package org.lannorio.models.business.v2.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public final class SkillKind extends AbstractUuidIdentifiedEntity implements ISkillKind {

	private static final long	serialVersionUID	= 1L;
	public static final String	PROPERTY_NAME		= "name";
	/**
	 * The name must be 1 to 64 characters long, and the pattern requires it to start and end with
	 * a non-whitespace character, so " x" fails while "x" passes.
	 */
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String				name;

	/**
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((SkillKind) clone).name = this.name;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param value - a reference to name
	 */
	public void setName(final String value) {
		this.name = value;
	}
}
