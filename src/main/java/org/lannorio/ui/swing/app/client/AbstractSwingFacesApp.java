/*
 * Base class for Swing client applications that fills the hooks of AbstractFacesApp with Swing
 * parts. When asked for a UI context, it builds a SwingAuxContext with the FlatLaf light look and
 * feel, which installs that look and feel in UIManager. Component setup adds the Swing core
 * module. Notification setup sends interactive requests through a SwingInteractor and registers a
 * SwingMessageBox listener. The app passes itself as the context to each of these objects.
 */
package org.lannorio.ui.swing.app.client;

import com.formdev.flatlaf.FlatLightLaf;

import java.util.List;

import org.lannorio.app.client.ClientAppProperties;
import org.lannorio.component.IComponent;
import org.lannorio.interaction.notification.NotificationHandler;
import org.lannorio.ui.app.client.AbstractFacesApp;
import org.lannorio.ui.swing.CoreUiSwing;
import org.lannorio.ui.swing.app.client.context.ISwingAuxContext;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.app.client.context.SwingAuxContext;
import org.lannorio.ui.swing.interaction.message.SwingInteractor;
import org.lannorio.ui.swing.interaction.notification.listeners.SwingMessageBox;

public abstract class AbstractSwingFacesApp<C extends ClientAppProperties, M>
  extends AbstractFacesApp<ISwingContext, ISwingAuxContext, C, M> implements
  ISwingContext
{
  private static final long serialVersionUID = 1L;

  protected AbstractSwingFacesApp(final Class<C> configurationType)
    throws IllegalArgumentException
  {
    this(configurationType, false);
  }

  protected AbstractSwingFacesApp(final Class<C> configurationType,
    final boolean suspendInit) throws IllegalArgumentException
  {
    super(configurationType, suspendInit);
  }

  @Override
  protected ISwingAuxContext createUiContext()
  {
    final ISwingAuxContext result =
      new SwingAuxContext(this, new FlatLightLaf());
    // The new context goes through the base class's initUiContext before it is handed back.
    this.initUiContext(result);

    return result;
  }

  @Override
  protected void initComponents(final List<IComponent> componentInfos)
  {
    super.initComponents(componentInfos);
    // This is appended after the base class has filled the list, so the Swing module follows every
    // module the base class registered.
    componentInfos.add(CoreUiSwing.INSTANCE);
  }

  @Override
  protected void initNotificationHandler(
    final NotificationHandler notificationHandler)
  {
    super.initNotificationHandler(notificationHandler);
    // The interactor and listener are attached only after the base class has configured the
    // handler.
    notificationHandler.setInteractor(new SwingInteractor(this));
    notificationHandler.addNotificationListener(new SwingMessageBox(this));
  }
}
