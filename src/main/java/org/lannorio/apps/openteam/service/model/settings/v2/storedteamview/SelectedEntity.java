/*
 * String-identified entity held in the version-2 StoredTeamView lists and extended by
 * SelectedRelation.
 */
package org.lannorio.apps.openteam.service.model.settings.v2.storedteamview;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class SelectedEntity extends AbstractStringIdentifiedEntity {
    
    private static final long serialVersionUID = 1L;

    public SelectedEntity() {
    }
    
    /**
     * Java requires super(id) first, so the base class receives the id before assertHasContent
     * checks it. The declared IllegalArgumentException reports an id without content. The
     * no-argument constructor skips this check.
     */
    public SelectedEntity(final String id) throws IllegalArgumentException {
        
        super(id);
        
        Assertions.assertHasContent("id", id);
    }
}
