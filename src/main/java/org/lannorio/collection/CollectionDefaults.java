package org.lannorio.collection;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Defaults used by the collections.
 */
public final class CollectionDefaults {

    //--------------------------------------------------------------------------
    //  Static properties
    //--------------------------------------------------------------------------

    /**
     * Invalid index value used to avoid to return the -1 value directly into
     * the code.
     */
    public static final int INVALID_INDEX = -1;

    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CollectionDefaults() { }

}
