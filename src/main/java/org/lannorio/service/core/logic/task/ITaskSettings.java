package org.lannorio.service.core.logic.task;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Provides the information how to configure a task of a service.
 */
public interface ITaskSettings extends IModelObject {}
