package org.lannorio.apps.openteam.service.model.settings.v4.storedteamview;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * An entity which is selected, represented by its ID
 *
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class SelectedEntity extends AbstractStringIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance.
     */
    public SelectedEntity() {

        super();
    }

    /**
     * Creates a new instance.
     *
     * @param id The id identifying the entity
     */
    public SelectedEntity(String id) throws IllegalArgumentException {

        super(id);

        // Java requires super(id) to run first, so the base class sees the id before this check. A
        // null or empty id is then rejected here with IllegalArgumentException.
        Assertions.assertHasContent("id", id);
    }
}
