package org.lannorio.app.client;

import org.lannorio.app.client.context.session.ISessionManager;
import org.lannorio.app.client.context.session.IUserSession;
import org.lannorio.app.client.context.session.event.ISessionChangedEventSender;
import org.lannorio.model.IModel;
import org.lannorio.system.clipboard.IClipboard;

/**
 *  A desktop application is an application that supports any desktop user interaction features on the client side.
 *
 * 
 */
public interface IDesktopApp<C extends ClientAppProperties> extends IClientApp<C>, ISessionChangedEventSender {
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // static properties
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  public static final String COMMAND_ABOUT = "about";
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // methods
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  public void about();
  
  /**
   *  Creates the user settings instance.
   *
   * @return        the created user settings instance
   */
  public IModel createUserSettings();
  
  /** @return  true if there is a valid session and a current user, otherwise false. */
  public boolean hasSession();
  
  /** @return  true if there is session manager defined for the application, otherwise false. */
  public boolean hasSessionManager();
  
  
  /**
   *  Gets the clipboard of this application.
   *
   * @return        the clipboard of this application
   */
  public IClipboard getClipboard();
  
  /**
   *  Gets the current session of this application.
   *
   * @return        the current session of this application or null if there is no.
   */
  public IUserSession getSession();
  
  /** @return  the session manager of this instance. */
  public ISessionManager getSessionManager();
  
  /**
   *  Sets the current session of this application.
   *
   * @param value the current session of this application or null if there is no.
   */
  public void setSession(IUserSession value);
  
}
