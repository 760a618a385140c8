package org.lannorio.models.commonfunctionals.v1;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.commonfunctionals.CommonFunctionals;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * <b>Deprecated</b><br />
 * The Class CommonFunctionalsV1Namespace is the namespace definition containing information about this namespace like
 * name and class representing the namespace.
 *
 * @category Namespace
 * @version 1
 *
 * @see CommonFunctionals
 * @see AbstractModelsNamespace
 */
@Deprecated
@Namespace
public final class CommonFunctionalsV1Namespace extends AbstractModelsNamespace
{
    //
    // CONSTANTS
    //

    /** The only instance of this namespace. */
    public static final CommonFunctionalsV1Namespace INSTANCE = new CommonFunctionalsV1Namespace();

    /** The serial version UID of this class. Needed for deserialization. */
    private static final long serialVersionUID = 1L;

    //
    // CONSTRUCTORS
    //

    /**
     * Instantiates a new namespace.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CommonFunctionalsV1Namespace()
    {
        //
        // invoking constructor of super class
        //
        super(CommonFunctionals.class, 1);
    }


}
