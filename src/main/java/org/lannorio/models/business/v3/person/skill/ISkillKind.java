package org.lannorio.models.business.v3.person.skill;

import org.lannorio.model.IEntity;

/**
 * Description of a <i>kind</i> of <i>skill</i>.<br>
 * Each skill has a kind, but the same kind of skill can be used by several
 * skills (i.e. each {@link Skill} has an individual level for this kind).
 */
@Deprecated
public interface ISkillKind extends IEntity
{
  // No content.
}
