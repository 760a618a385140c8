/*
 * Declares the JIRA model module as a singleton, marked with the ModelModule annotation under the
 * short key jira; the version 6 namespace refers to this class.
 */
package org.lannorio.models.jira;

import org.lannorio.component.module.AbstractModelModule;
import org.lannorio.component.module.ModelModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The private constructor leaves INSTANCE as the only instance of this module.
 */
@ModelModule(copyrightYear = 2020, shortKey = "jira")
public final class Jira
extends AbstractModelModule {
    // #region Serialization

    private static final long serialVersionUID = 1L;

    // #endregion

    /** Singleton of this class. */
    public static final Jira INSTANCE = new Jira();

    /** 
     * Hidden constructor.
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    private Jira() {
    }
}
