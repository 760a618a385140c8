/*
 * Shared patterns for organization name and department validation; the private constructor blocks
 * instances.
 */
package org.lannorio.models.business.v4.organization;

@Deprecated
public final class OrganizationDefaults {

    private OrganizationDefaults()
    {
        super();
    }

    /**
     * Both patterns need two or more characters whose first and last are not a space, so " Acme"
     * fails.
     */
    public static final String REGEX_ORGANIZATION = "^[^ ][\\w\\W]*[^ ]$";
    public static final String REGEX_DEPARTMENT = "^[^ ][\\w\\W]*[^ ]$";

}
