package org.lannorio.models.jira.core.entities;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Common data elements of all JIRA entities.
 */
public interface IJiraEntity
extends IModelObject {

}
