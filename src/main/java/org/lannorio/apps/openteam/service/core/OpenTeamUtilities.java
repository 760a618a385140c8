/*
 * Static helpers for OpenTeam; the private constructor prevents instantiation.
 */
package org.lannorio.apps.openteam.service.core;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;

/**
 * Collection of static utility operations relevant to the OpenTeam domain.
 */
public final class OpenTeamUtilities {

    /**
     * Separates the tenant id from the location text in a locator id.
     */
    private static final char TENANT_ID_AND_TEAM_NAME_DIVIDER = '|';

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamUtilities() {
    }

    /**
     * A tenant "t1" with location text "teams/alpha" gives "t1|teams/alpha"; a tenant without
     * content gives just "teams/alpha". A null location throws NullPointerException.
     */
    public static String toTeamLocatorDtoId(String tenantId, ILocation teamLocation) {

        StringBuilder result = new StringBuilder();
        if (StringUtilities.hasContent(tenantId)) {
            result.append(tenantId).append(TENANT_ID_AND_TEAM_NAME_DIVIDER);
        }
        result.append(teamLocation.toText());

        return result.toString();
    }
}
