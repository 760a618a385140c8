package org.lannorio.ui.faces.container.layouter;

import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

/**
 * Interface that defines a <i>Layout Constraint</i> for an
 * {@link org.lannorio.ui.faces.component.IUiComponent} within an
 * {@link org.lannorio.ui.faces.container.IUiContainer}.
 * <p>
 * A layout constraint is used to define the layout details for a component.
 */
public interface ILayoutConstraint extends IStringIdentifiedEntity
{
}
