/*
 * Holds a shared graphics constant; the private constructor keeps the class from being
 * instantiated.
 */
package org.lannorio.graphics;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public final class GraphicsDefaults {

    /**
     * Bezier control point factor for approximating circular arcs.
     */
    public static final double KAPPA = 0.552;
    
    @SuppressWarningsReason(reasons = {Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes})
    private GraphicsDefaults() {
        super();
    }
}
