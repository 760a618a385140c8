/*
 * Central application context: one access point for the app, the id provider, components, the
 * functional component factory, notification handling, the timer, repositories looked up by name
 * and the helper contexts for i18n, model, resources, security, system, types and UI. It is
 * disposable and serializable, the same contracts IAuxContext carries, and each helper context
 * exposes an IContext through getContext.
 */
package org.lannorio.app.context;

import java.io.Serializable;
import java.util.List;

import org.lannorio.app.IApp;
import org.lannorio.app.context.i18n.II18NAuxContext;
import org.lannorio.app.context.model.IModelAuxContext;
import org.lannorio.app.context.resource.IResourcesAuxContext;
import org.lannorio.app.context.security.ISecurityAuxContext;
import org.lannorio.app.context.system.ISystemAuxContext;
import org.lannorio.app.context.type.ITypeAuxContext;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.component.IComponent;
import org.lannorio.component.functionalcomponent.IFunctionalComponentFactory;
import org.lannorio.date.ITimer;
import org.lannorio.interaction.notification.INotificationHandler;
import org.lannorio.model.repository.IRepository;
import org.lannorio.model.repository.UnknownRepositoryException;
import org.lannorio.system.IDisposable;
import org.lannorio.value.key.ICommonIdProvider;

public interface IContext extends IDisposable, Serializable {

    IApp<?> getApp();

    ICommonIdProvider getCommonIdProvider();

    List<IComponent> getComponents();

    IFunctionalComponentFactory getFunctionalComponentFactory();

    II18NAuxContext getI18NContext();

    IModelAuxContext getModelContext();

    INotificationHandler getNotificationHandler();

    /**
     * Every caller must handle the checked UnknownRepositoryException, and a rejected name can
     * also surface as IllegalArgumentException.
     */
    IRepository<?, ?> getRepository(String repositoryName)
        throws IllegalArgumentException, UnknownRepositoryException;

    IResourcesAuxContext getResourcesContext();

    ISecurityAuxContext getSecurityContext();

    ISystemAuxContext getSystemContext();

    ITimer getTimer();

    ITypeAuxContext getTypeContext();

    IUIAuxContext getUIContext();
}
