/*
 * Contract for a skill entity that pairs a skill kind with a Byte level and names both properties.
 */
package org.lannorio.models.business.v1.person.skill;

import org.lannorio.model.IEntity;

@Deprecated
public interface ISkill extends IEntity {
	public final static String PROPERTY_KIND = "kind";
	public final static String PROPERTY_LEVEL = "level";
	
	public ISkillKind getKind();
	public Byte getLevel();
	
	public void setKind(ISkillKind value);
	public void setLevel(Byte value);
}
