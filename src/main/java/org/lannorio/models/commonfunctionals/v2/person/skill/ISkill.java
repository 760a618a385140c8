package org.lannorio.models.commonfunctionals.v2.person.skill;

import org.lannorio.model.modelobject.IModelObject;

/**
 * A skill of a certain kind at a certain level.
 *
 * @deprecated not to use in new development
 */
@Deprecated
public interface ISkill extends IModelObject {

	/**
	 * Skill redeclares these names with the same values, and both must stay equal.
	 */
	public final static String PROPERTY_KIND = "kind";
	public final static String PROPERTY_LEVEL = "level";

	/**
	 * @return The current value or {@code null}.
	 * @see #setKind(org.lannorio.models.commonfunctionals.v2.person.skill.ISkillKind)
	 */
	ISkillKind getKind();

	/**
	 * @return The current value or {@code null}.
	 * @see #setLevel(java.lang.Byte)
	 */
	Byte getLevel();

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getKind()
	 */
	void setKind(ISkillKind value);

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getLevel()
	 */
	void setLevel(Byte value);

}
