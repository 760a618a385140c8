package org.lannorio.models.business.v1.organization;

/**
 * 'organization' default values (including regexes).
 */
@Deprecated
public final class OrganizationDefaults
{
    /**
     * Regex for department names.
     */
    public static final String
        REGEX_DEPARTMENT = "^[^ ][\\w\\W]*[^ ]$";

    /**
     * Regex for organization names.
     */
    public static final String
        REGEX_ORGANIZATION = "^[^ ][\\w\\W]*[^ ]$";

    /**
     * Constructor hidden (utility class).
     */
    private OrganizationDefaults()
    {
        // does nothing
    }
}
