package org.lannorio.model.settings;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * A class that may be used for entities which do not have any settings.
 */
public final class NoSettings extends AbstractStringIdentifiedEntity {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1;
    
    /** The one and only instance of this class. */
    public static final NoSettings INSTANCE = new NoSettings();
    
    /** Initialises the one instance of this class, called upon class initialisation. */
    @SuppressWarningsReason(reasons = {Reason.Checkstyle_ConstructorWithoutParameter})
    private NoSettings() {
        // No initialisation necessary.
    }
}
