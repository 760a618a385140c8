/*
 * Marker entity type that Skill references as its kind; SkillKind implements it.
 */
package org.lannorio.models.business.v2.person.skill;

import org.lannorio.model.IEntity;

@Deprecated
public interface ISkillKind extends IEntity {
}
