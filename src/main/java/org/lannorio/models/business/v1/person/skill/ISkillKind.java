/*
 * Marker type for skill kinds, adding nothing to IEntity.
 */
package org.lannorio.models.business.v1.person.skill;

import org.lannorio.model.IEntity;

@Deprecated
public interface ISkillKind extends IEntity { }
