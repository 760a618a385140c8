package org.lannorio.models.commonfunctionals.v1.person.skill;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

/**
 * A class to describe the entity of a {@link ISkill}, e.g. specifically describing the kind of technical or non-technical skill.
 * <p>
 * Example for a {@link ISkillKind}: <i>Java</i>.
 */
@Deprecated
public interface ISkillKind extends IModelObject, INamedObject {
}
