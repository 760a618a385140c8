package org.lannorio.component;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.notification.INotificationTopic;

/**
 * Definition of component that is runnable or executable in any other
 * way, providing a context and acting as notification topic.
 */
public interface IExecutableComponent
        extends IComponent, IContextProvider, INotificationTopic {}
