package org.lannorio.models.commonfunctionals.v2.person.skill;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

/**
 * This is the kind of a skill.
 *
 * @deprecated not to use in new development
 */
@Deprecated
public interface ISkillKind extends IModelObject, INamedObject {
}
