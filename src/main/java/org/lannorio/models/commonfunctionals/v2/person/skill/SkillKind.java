package org.lannorio.models.commonfunctionals.v2.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * This is the kind of a skill.
 *
 * @deprecated not to use in new development
 */
@Deprecated
public final class SkillKind extends AbstractUuidIdentifiedEntity implements ISkillKind {

	/**
	 * The class identifier in terms of object serialization.
	 */
	private static final long serialVersionUID = 1L;

	public final static String PROPERTY_NAME = "name";

	/**
	 * This uses the same regex as the person names, but allows up to 64 characters. The name is
	 * the identifying, non-nullable value of a kind.
	 */
	@StringValidator(minLength = 1, maxLength = 64, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/**
	 * Copies this kind's values into the specified clone.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {

		// The name is immutable, so sharing it between the clone and the original is harmless.
		super.completeClone(clone);
		((SkillKind)clone).name = this.name;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setName(java.lang.String)
	 */
	@Override
	public String getName() {

		return this.name;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getName()
	 */
	public void setName(String value) {

		this.name = value;

	}

}
