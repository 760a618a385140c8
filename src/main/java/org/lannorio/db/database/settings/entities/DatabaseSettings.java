package org.lannorio.db.database.settings.entities;

import org.lannorio.db.database.NamingMode;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Connection settings for one database. Each PROPERTY_ constant equals the name of one field
 * below, so keep them equal when a field is renamed.
 */
public final class DatabaseSettings
   extends AbstractStringIdentifiedEntity
{
   public static final String PROPERTY_DRIVER = "driver";

   public static final String PROPERTY_NAME = "name";

   public static final String PROPERTY_NAMING_MODE = "namingMode";

   public static final String PROPERTY_PASSWORD = "password";

   public static final String PROPERTY_URL = "url";

   public static final String PROPERTY_USER_NAME = "userName";

   /**
    * Change this when the serialized field set changes incompatibly, or old serialized instances
    * will fail to load.
    */
   private static final long serialVersionUID = 1L;

   /**
    * TODO: Specify regular expression for driver.
    */
   public static final String _REGEX_DRIVER = "";

   /**
    * TODO: Specify regular expression for name.
    */
   public static final String _REGEX_NAME = "";

   /**
    * TODO: Specify regular expression for password.
    */
   public static final String _REGEX_PASSWORD = "";

   /**
    * TODO: Specify regular expression for URL.
    */
   public static final String _REGEX_URL = "";

   /**
    * TODO: Specify regular expression for user name.
    */
   public static final String _REGEX_USER_NAME = "";

   /**
    * The database's name.
    */
   @StringValidator(minLength = 1, regex = _REGEX_NAME)
   @Value(editable = true, nullable = false, unique = true)
   private String name;

   /**
    * The database's driver.
    */
   @StringValidator(minLength = 1, regex = _REGEX_DRIVER)
   @Value(editable = true, nullable = false)
   private String driver;

   /**
    * The database's naming mode.
    */
   @Value(defaultValue = "Strict", editable = true)
   private NamingMode namingMode;

   /**
    * The database's URL.
    */
   @StringValidator(minLength = 1, regex = DatabaseSettings._REGEX_URL)
   @Value(editable = true, nullable = false)
   private String url;

   /**
    * The database's user name.
    */
   @StringValidator(regex = _REGEX_USER_NAME)
   @Value(editable = true)
   private String userName;

   /**
    * The database's password.
    */
   @StringValidator(regex = _REGEX_PASSWORD)
   @Value(editable = true)
   private String password;

   /**
    * Copies this class's own fields onto the clone. A field added to this class must also be added
    * here, or clones will lose its value.
    */
   @Override
   protected void completeClone(final Object clone)
      throws CloneNotSupportedException
   {
      // The parent copies its inherited state first; only then are the fields declared here set.
      super.completeClone(clone);
      ((DatabaseSettings)clone).driver = this.driver;
      ((DatabaseSettings)clone).name = this.name;
      ((DatabaseSettings)clone).namingMode = this.namingMode;
      ((DatabaseSettings)clone).password = this.password;
      ((DatabaseSettings)clone).url = this.url;
      ((DatabaseSettings)clone).userName = this.userName;
   }

   /**
    * Returns the database's driver.
    *
    * @return The database's driver.
    */
   public String getDriver()
   {
      return this.driver;
   }

   /**
    * Returns the database's name.
    *
    * @return The database's name.
    */
   public String getName()
   {
      return this.name;
   }

   /**
    * Returns the database's naming mode.
    *
    * @return The database's naming mode.
    */
   public NamingMode getNamingMode()
   {
      // May be null if never set. The "Strict" default is declared on the field's annotation and
      // is never assigned here.
      return this.namingMode;
   }

   /**
    * Returns the database's password.
    *
    * @return The database's password.
    */
   public String getPassword()
   {
      return this.password;
   }

   /**
    * Returns the database's URL.
    *
    * @return The database's URL.
    */
   public String getUrl()
   {
      return this.url;
   }

   /**
    * Returns the database's user name.
    *
    * @return The database's user name.
    */
   public String getUserName()
   {
      return this.userName;
   }

   /**
    * A database's driver.
    *
    * @param value A {@link String} value.
    */
   public void setDriver(final String value)
   {
      // Stores the value as given. The annotation rules on the field (not null, minimum length,
      // unique name) are not checked by this or any other setter.
      this.driver = value;
   }

   /**
    * A database's name.
    *
    * @param value A {@link String} value.
    */
   public void setName(final String value)
   {
      this.name = value;
   }

   /**
    * A database's naming mode.
    *
    * @param value A {@link NamingMode} value.
    */
   public void setNamingMode(final NamingMode value)
   {
      this.namingMode = value;
   }

   /**
    * A database's password.
    *
    * @param value A {@link String} value.
    */
   public void setPassword(final String value)
   {
      this.password = value;
   }

   /**
    * A database's URL.
    *
    * @param value A {@link String} value.
    */
   public void setUrl(final String value)
   {
      this.url = value;
   }

   /**
    * A database's user name.
    *
    * @param value A {@link String} value.
    */
   public void setUserName(final String value)
   {
      this.userName = value;
   }
}
