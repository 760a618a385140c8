/*
 * Marker type: Skill refers to skill kinds through it, and SkillKind implements it.
 */
package org.lannorio.models.business.v4.person.skill;

import org.lannorio.model.IEntity;

@Deprecated
public interface ISkillKind extends IEntity {

}
