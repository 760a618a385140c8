/*
 * Singleton marker for an empty parameter set; the private constructor makes INSTANCE the only
 * object, which ParameterUtilities returns when asked for Object.
 */
package org.lannorio.modeldefinition.parameter;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public final class NoParameters
{
    public static final NoParameters INSTANCE = new NoParameters();

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private NoParameters()
    {}
}
