/*
 * Holds the comment, description and info list shared by type element descriptions, and exposes
 * them through the interface getters and setters. completeClone copies these fields onto a clone
 * after the superclass has filled in its own. Both strings carry a pattern that allows either a
 * single non-whitespace character or text that starts and ends with non-whitespace.
 */
package org.lannorio.system.type.description;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * The <code>AbstractTypeElementDescription</code> class is the ancestor of all type element description classes.
 */
public abstract class AbstractTypeElementDescription extends AbstractUuidIdentifiedEntity implements ITypeElementDescription
{
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	

	/**
	 * The comment of this scope.
	 */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	protected String comment;
	
	/**
	 * The description of this scope.
	 */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String description;
	
	/**
	 * The optional infos of this element.
	 */
	@Relation(editable = true, referenceType = TypeElementInfo.class, relationType = RelationType.OneToMany)
	private List<TypeElementInfo> infos;
	
	
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException 
	{
		// The superclass runs first so inherited state is set before these fields are added to the
		// same clone.
		super.completeClone(clone);
	
		((AbstractTypeElementDescription) clone).comment     = this.comment;
		((AbstractTypeElementDescription) clone).description = this.description;
		((AbstractTypeElementDescription) clone).infos       = CollectionUtilities.createClone(this.infos);
	}
	
	
	@Override
	public final String getComment() 
	{
		return this.comment;
	}

	@Override
	public final String getDescription() 
	{
		return this.description;
	}
	@Override
	public final List<TypeElementInfo> getInfos()
	{
		// Returns the stored list itself, so any changes the caller makes to it show up in this
		// element.
		return this.infos;
	}
	
	@Override
	public final void setComment(final String value) 
	{
		this.comment = value;
	}

	@Override
	public final void setDescription(final String value) 
	{
		this.description = value;
	}

	@Override
	public final void setInfos(final List<TypeElementInfo> value)
	{
		// Stores the given list as is, without copying it, so the caller and this element share
		// it.
		this.infos = value;
	}
}
