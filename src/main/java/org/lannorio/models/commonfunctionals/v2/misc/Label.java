package org.lannorio.models.commonfunctionals.v2.misc;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/** Labels intended to be tagged onto cultural, consumer or technical objects. */
@Deprecated
public final class Label extends AbstractUuidIdentifiedEntity {

	// ////////////////////////////////////////////////////////////////
	// Static fields.
	// ////////////////////////////////////////////////////////////////

	/**
	 * The version of the serialized form of this class, to ensure version compatibility.<br>
	 * This field must change each time the serialization mechanism of this class is modified.<br>
	 * This field must change each time a private member variable, static or not is renamed, added or removed.<br>
	 * This field must change each time the order of such member variables is modified.<br>
	 * This field must keep its value unchanged in all other cases.
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	// ////////////////////////////////////////////////////////////////
	// Constants.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Name
	// ////////////////////////////////

	/** The field name of the property <i>{@code name}</i>. */
	public static final String PROPERTY_NAME = "name";

	// ////////////////////////////////////////////////////////////////
	// Member Variables.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Members.
	// ////////////////////////////////

	/** The name of this {@link Label}. */
	@Value(editable = true,
			identifying = true,
			nullable = false)
	@StringValidator(maxLength = 64,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String name;

	// ////////////////////////////////////////////////////////////////
	// Override Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// completeClone(Object)
	// ////////////////////////////////

	/**
	 * {@inheritDoc}
	 * 
	 * @throws CloneNotSupportedException
	 *             if the class or a member does not support it.
	 */
	@Override
	@SuppressWarnings("boxing")
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass state is completed first. The name is then shared by reference, which is
		// enough because String is immutable.
		super.completeClone(clone);
		((Label) clone).name = this.name;
	}

	// ////////////////////////////////////////////////////////////////
	// Accessor Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// get
	// ////////////////////////////////

	/**
	 * Returns the name of this {@link Label}.
	 * 
	 * @return The name of this {@link Label}.
	 */
	public String getName() {
		// May return null on a new Label. The field is declared non-nullable in @Value, but
		// nothing in this class assigns it a value.
		return this.name;
	}

	// ////////////////////////////////
	// set
	// ////////////////////////////////

	/**
	 * Sets a new name of this {@link Label}.
	 * 
	 * @param value
	 *            A new name of this {@link Label}.
	 */
	public void setName(final String value) {
		// The value is stored as given. The 1 to 64 length and the pattern are not checked here.
		// The pattern accepts one non-whitespace character, or a text whose first and last
		// characters are not whitespace: "x" and "to do" pass, " urgent" fails.
		this.name = value;
	}
}
