package org.lannorio.service.logic;

import org.lannorio.app.AppProperties;
import org.lannorio.service.model.IModelServiceApp;

/**
 * <p>{@link ILogicServiceApp} is the interface for a service logic application.</p>
 *
 * @param <C> is the type for the configuration of the service logic controller.
 */
public interface ILogicServiceApp<C extends AppProperties> extends IModelServiceApp<C> 
{ 
}
