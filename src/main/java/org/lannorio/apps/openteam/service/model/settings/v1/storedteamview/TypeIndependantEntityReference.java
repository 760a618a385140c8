/*
 * Minimal reference entity that carries only the string id managed by
 * AbstractStringIdentifiedEntity; the version-1 StoredTeamView holds lists of these. Its id
 * constructor passes the id straight to the base class, without the content check SelectedEntity
 * adds.
 */
package org.lannorio.apps.openteam.service.model.settings.v1.storedteamview;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TypeIndependantEntityReference extends AbstractStringIdentifiedEntity {
    
    private static final long serialVersionUID = 1L;

    public TypeIndependantEntityReference() {
    }
    
    public TypeIndependantEntityReference(final String id) {
        
        super(id);
    }
}
