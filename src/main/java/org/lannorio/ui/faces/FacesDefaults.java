package org.lannorio.ui.faces;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * This class contains all default definitions.
 */
public final class FacesDefaults
{
    /*#####################
     * @constructors      #
     #####################*/
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    private FacesDefaults()
    {
        // Not in use.
    }

    /** The default data (view) type name (postfix) for an element. */
    public static final String FACES_ELEMENT_DATA_POSTFIX = "Data";
}
