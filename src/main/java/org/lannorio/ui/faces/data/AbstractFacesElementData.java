/*
 * Base data entity for a UI element, identified by a string, with a rendered flag and a list of
 * sub-elements. The Value and Relation annotations describe both fields: rendered defaults to
 * true, and subElements is a one-to-many relation to other element data. Cloning extends the
 * inherited clone with both fields.
 */
package org.lannorio.ui.faces.data;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;

public abstract class AbstractFacesElementData extends AbstractStringIdentifiedEntity implements IFacesElementData {
	/** The serial version UID of the class. */
	private static final long serialVersionUID = 1L;
	
	/** The rendered state. */
	@Value(defaultValue="true", editable=true, nullable=false)
	private boolean rendered;
	
	/** The sub-elements. */
	@Relation(editable=true, referenceType=IFacesElementData.class, relationType=RelationType.OneToMany)
	private List<IFacesElementData> subElements;

	/** {@inheritDoc} */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The inherited fields are completed first. The list then goes through
		// CollectionUtilities.createClone rather than being assigned by reference.
		super.completeClone(clone);
		
		((AbstractFacesElementData)clone).rendered = rendered;
		((AbstractFacesElementData)clone).subElements = CollectionUtilities.createClone(subElements);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isRendered() {
		return rendered;
	}

	/** {@inheritDoc} */
	@Override
	public final List<IFacesElementData> getSubElements() {
		return subElements;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void setRendered(boolean value) {
		rendered = value;
	}

	/** {@inheritDoc} */
	@Override
	public final void setSubElements(List<IFacesElementData> value) {
		// Stores the given list reference itself, so later changes the caller makes to that list
		// show through getSubElements.
		subElements = value;
	}
}
