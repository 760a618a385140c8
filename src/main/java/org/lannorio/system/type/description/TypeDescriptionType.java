/*
 * String-identified entity that links a name to a concrete ITypeDescription class, so a kind of
 * type description can be chosen as data; TypeDescriptionTypeProvider supplies the fixed set of
 * these entries.
 */
package org.lannorio.system.type.description;

import org.lannorio.i18n.I18N;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;

@I18N(id = "74cfdae9-7542-4902-b33b-2ac898544ac2")
public final class TypeDescriptionType extends AbstractStringIdentifiedEntity {

	private static final long serialVersionUID = 1;
	public static final String PROPERTY_TYPE = "type";
	/**
	 * Required; holds the class itself, not an instance.
	 */
	@Value(editable = true, nullable = false)
	private Class<? extends ITypeDescription> type;


	@Override
	protected void completeClone (final Object target)
			throws CloneNotSupportedException
	{
		super.completeClone(target);
		((TypeDescriptionType)target).type = this.type;
	}


	public Class<? extends ITypeDescription> getType() {
		return this.type;
	}


	public void setType (final Class<? extends ITypeDescription> type) {
		this.type = type;
	}


	public static final class TypeDescriptionTypeBuilder
			extends
			AbstractStringIdentifiedEntityBuilder<TypeDescriptionType, TypeDescriptionTypeBuilder>
	{
		public TypeDescriptionTypeBuilder ()
		{
			super(TypeDescriptionType.class);
		}


		/**
		 * Sets the class directly on the instance being built, without an assertion, and returns
		 * the builder so calls can be chained before build.
		 */
		public TypeDescriptionTypeBuilder withType (
				final Class<? extends ITypeDescription> type)
		{
			this.instance.type = type;
			return this.thisBuilder();
		}
	}

}
