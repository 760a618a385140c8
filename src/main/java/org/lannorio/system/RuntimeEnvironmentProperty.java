package org.lannorio.system;

/**
 * System properties of the Java runtime environment.
 *
 * @see SystemUtilities#getProperty(RuntimeEnvironmentProperty)
 */
public enum RuntimeEnvironmentProperty {

    /** Operating system name. */
    OsName("os.name"),
    /** Operating system version. */
    OsVersion("os.version"),
    /** User's current working directory. */
    UserDir("user.dir"),
    /** User's home directory. */
    UserHome("user.home"),
    /** User's account name. */
    UserName("user.name");

    private final String propertyName;

    private RuntimeEnvironmentProperty(final String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Returns the key of the system property.
     *
     * @return the key for {@link System#getProperty(String)}
     */
    public String getPropertyName() {
        return this.propertyName;
    }
}
