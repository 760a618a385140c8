/*
 * Entity with a UUID identity that points at another type description by a string key, as used for
 * an interface's super interfaces; the nested builder creates instances with a checked key.
 */
package org.lannorio.system.type.description;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

public final class TypeDescriptionReference extends AbstractUuidIdentifiedEntity {

	private static final long serialVersionUID = 1;
	public static final String PROPERTY_REFERENCE_KEY = "referenceKey";
	/**
	 * Identifying, required and at least one character long.
	 */
	@StringValidator(minLength = 1)
	@Value(editable = true, identifying = true, nullable = false)
	private String referenceKey;


	@Override
	protected void completeClone (final Object target)
			throws CloneNotSupportedException
	{
		super.completeClone(target);
		((TypeDescriptionReference)target).referenceKey = this.referenceKey;
	}


	public String getReferenceKey () {
		return this.referenceKey;
	}


	public void setReferenceKey (final String referenceKey) {
		this.referenceKey = referenceKey;
	}


	public static final class TypeDescriptionReferenceBuilder extends
			AbstractUuidIdentifiedEntityBuilder<TypeDescriptionReference, TypeDescriptionReferenceBuilder>
	{
		public TypeDescriptionReferenceBuilder ()
		{
			super(TypeDescriptionReference.class);
		}


		/**
		 * Checks the key with Assertions.assertHasContent, which may throw
		 * IllegalArgumentException labelled "value", then writes it straight into the instance
		 * under construction and returns the builder for chaining.
		 */
		public TypeDescriptionReferenceBuilder withReferenceKey (
				final String referenceKey)
				throws IllegalArgumentException
		{
			Assertions.assertHasContent("value", referenceKey);
			this.instance.referenceKey = referenceKey;
			return this.thisBuilder();
		}
	}
}
