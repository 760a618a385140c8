package org.lannorio.service.core.adapter.remotecaller;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Marks a class as settings object that can be used by {@link IRemoteCaller}
 * classes.
 */
public interface IRemoteCallerSettings extends IModelObject {
}
