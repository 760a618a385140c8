package org.lannorio.app.client;

import org.lannorio.app.AppProperties;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Adds the flag that decides whether user settings are stored in the home directory.
 */
public class ClientAppProperties extends AppProperties {
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // static properties
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  /** The default value of {@link #areUserSettingsStoredInHomeDirectory()}. */
  public static final boolean DEFAULT_STORE_USER_SETTINGS_IN_HOME_DIRECTORY = false;
  
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // attributes
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  private static final long serialVersionUID = 1L;
  
  /**
   * The default here must stay equal to DEFAULT_STORE_USER_SETTINGS_IN_HOME_DIRECTORY.
   */
  @Value(nullable = false, defaultValue = "false")
  private boolean storeUserSettingsInHomeDirectory;
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // methods
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  /** @return  true if the user settings are stored in the home directory, otherwise false. */
  public final boolean areUserSettingsStoredInHomeDirectory() {
    return storeUserSettingsInHomeDirectory;
  }
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // definitions
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  /**
   *  The builder of the application configuration.
   *
   * @param <E>      the actual specific type of the {@link AppProperties}.
   * @param <B>      the actual specific type of the builder itself.
   */
  public static class ClientAppPropertiesBuilder<E extends ClientAppProperties, B extends ClientAppPropertiesBuilder<E, B>> extends AppPropertiesBuilder<E, B> {
    
    public ClientAppPropertiesBuilder() {
      // This is an unchecked cast. The no-argument builder always builds a plain
      // ClientAppProperties, whatever E is declared as. Subclass builders pass their own type
      // through the protected constructor.
      super((Class<E>)ClientAppProperties.class);
    }
    
    protected ClientAppPropertiesBuilder(Class<E> type) throws IllegalArgumentException {
      super(type);
    }
    
    
    /**
     * Sets the flag on the instance being built and returns the builder for chaining.
     */
    public final B withStoreUserSettingsInHomeDirectory(boolean value) {
      ((ClientAppProperties)instance).storeUserSettingsInHomeDirectory = value;
      
      return thisBuilder();
    }
    
  }
  
}
