package org.lannorio.models.commonfunctionals.v1.organization;

/**
 * The class <code>OrganizationDefaults</code> is a
 * kind of registration of all default values, regular
 * expressions, and others for the package
 * <code>org.lannorio.models.commonfunctionals.v1.organization</code>.
 * This class is declared <code>final</code> and has a
 * private default constructor, both so that it cannot
 * be instantiated.
 */
@Deprecated
public final class OrganizationDefaults
{
    /**
     * The regular expression to allow the name
     * or the short designation of the organization
     * to consist of any characters, but without a
     * leading or trailing space.
     *
     * @see #_REGEX_DEPARTMENT
     */
    public static final String _REGEX_ORGANIZATION =
            "^[^ ][\\w\\W]*[^ ]$";

    /**
     * The regular expression to allow the name of
     * a department to consist of any characters, but
     * without a leading or trailing space.
     *
     * @see #_REGEX_ORGANIZATION
     */
    public static final String _REGEX_DEPARTMENT =
            "^[^ ][\\w\\W]*[^ ]$";

    /**
     * Defines the private default constructor to
     * disable instantiation of utility classes
     * with only static constants and methods.
     */
    private OrganizationDefaults()
    {
    }
}
