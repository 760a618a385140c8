package org.lannorio.models.business.v5.resource.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/** A kind of {@link Skill} (e.g. "programming language", "driving licence"...).*/
public final class SkillKind
	extends AbstractUuidIdentifiedEntity
	/*--- Implemented Interface(s) ---*/ 
	implements ISkillKind {

	/*--- Member(s) ---*/	
	//---------- Constants ----------//
	private static final long serialVersionUID = 1L;
	/** Property name: "name". */
	public static final String PROPERTY_NAME = "name";

	//---------- Attributes ----------//
	/** Kind name.
	 */
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;



	/*----- Methods -----*/
	/*--- Accessor method(s) ---*/
	//---------- name ----------//
	/** @return Value for name attribute. */
	public String getName() { return this.name; }

	
	
	/*--- Other method(s) ---*/
	/*-- AbstractEntity Redefinition(s) --*/
	@Override
	protected void completeClone(final Object clone)
	      throws CloneNotSupportedException {
		// The base state is copied first, then the name. Strings are immutable, so sharing the
		// reference is enough. A new attribute has to be copied here too, like name.
		super.completeClone(clone);
		
		((SkillKind) clone).name = this.name;
	}

	
	/*-- Accessor method(s) --*/
	//---------- name ----------//
	/** @param value New value for name attribute.
	 * @see #getName() */
	public void setName(final String value) { this.name = value; }
}
