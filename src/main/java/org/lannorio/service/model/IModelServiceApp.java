package org.lannorio.service.model;

import org.lannorio.app.AppProperties;
import org.lannorio.service.core.component.app.service.ICoreServiceApp;

/**
 * Applications controlling services and providing model-access produce this type of component.
 * <p>
 * @param <C> the type of configuration defining behaviour of the instance implementing this type
 */
public interface IModelServiceApp<C extends AppProperties> extends ICoreServiceApp<C> {

}
