package org.lannorio.app.client;

import org.lannorio.app.IApp;
import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

/**
 *  A client application is an application that is user-run and access data from server data-sources.
 *
 * 
 * @see {@link ClientAppProperties}
 */
public interface IClientApp<C extends ClientAppProperties> extends IApp<C> {

  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // /
  // static properties
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // /

  public static final String COMMAND_EXIT = "exit";
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // /
  // methods
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // /

  /**
   *  Exits this application.
   */
  public void exit();
  
  /**
   *  Exits this application. During exit confirmation, data confirmation and other interactions might be represented when necessary.
   *
   * @param commandTriggered     specifies whether the exit was forced by the user. If exit was forced by a command it might be more convenient to handle cancellation
   *                             in another way.
   */
  public void exit(boolean commandTriggered);

  /** @return  true if there are valid data source settings of this application, otherwise false. */
  public boolean hasDataSourceSettings();
  
  /** @return  true if there are valid user settings of this application, otherwise false. */
  public boolean hasUserSettings();
  
  /**
   *  Runs this application.
   *
   * @param args     the arguments to start the application with.
   */
  public void runApplication(String[] args);
  
  /**
   *  Gets the registered user defined type of user settings data.
   *
   * @return        the user defined type of user settings data. If it is null (as default) user settings are not supported.
   */
  public Class<? extends IStringIdentifiedEntity> getUserSettingsType();
  
}
