package org.lannorio.service.adapter;

import org.lannorio.app.AppProperties;
import org.lannorio.service.logic.ILogicServiceApp;

/**
 * The {@link IAdapterServiceApp} interface is the super interface of all applications of the
 * service adapter layer.
 * 
 * @param <C> the configuration type of the application
 */
public interface IAdapterServiceApp<C extends AppProperties> extends ILogicServiceApp<C> {
}
