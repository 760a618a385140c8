package org.lannorio.ui.faces.container.layouter;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;

/**
 * Abstract base class for {@link ILayoutConstraint}.
 */
public abstract class AbstractLayoutConstraint extends AbstractStringIdentifiedEntity implements
        ILayoutConstraint
{
    /**
     * Field "serialVersionUID"
     */
    private static final long serialVersionUID = 1L;
}
