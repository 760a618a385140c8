package org.lannorio.models.business.v5.resource.skill;

import org.lannorio.model.IEntity;

/** Describes a kind of skill, like "programming language", "driving licence", etc.<br>
 * ISkillKind object is given to a {@link Skill} object 
 * to indicate to which kind of skill it responds.
 *
 */
public interface ISkillKind extends
	/*--- Extended Interface(s) ---*/ 
	IEntity {

}
