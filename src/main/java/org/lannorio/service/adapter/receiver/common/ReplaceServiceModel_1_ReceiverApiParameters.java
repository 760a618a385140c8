/*
 * Carries the single parameter of the replace-service-model receiver, the key of the repository to
 * replace, as an unmodifiable properties object. Values are set through the nested builder, which
 * checks the key before writing it into the instance under construction. clone returns the same
 * object because the instance does not change once built.
 */
package org.lannorio.service.adapter.receiver.common;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

public final class ReplaceServiceModel_1_ReceiverApiParameters implements IPropertiesObject, IUnmodifiable {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_REPOSITORY_KEY = "repositoryKey";

	/**
	 * The annotations declare the key as non-null with a minimum length of 1.
	 */
	@Value(nullable = false)
	@StringValidator(minLength = 1)
	private String repositoryKey;

	/**
	 * The no-argument constructor leaves repositoryKey null until the builder or the properties
	 * framework sets it.
	 */
	public ReplaceServiceModel_1_ReceiverApiParameters() {
	}

	/**
	 * Returns the repositoryKey.
	 *
	 * @return a String
	 */
	public String getRepositoryKey() {
		return this.repositoryKey;
	}

	public static final class ServiceModel_1_ApplicationRdf_ReceiverApiParametersBuilder
			extends AbstractBuilder<ReplaceServiceModel_1_ReceiverApiParameters,
			ServiceModel_1_ApplicationRdf_ReceiverApiParametersBuilder> {
		public ServiceModel_1_ApplicationRdf_ReceiverApiParametersBuilder() {
			super(ReplaceServiceModel_1_ReceiverApiParameters.class);
		}

		public ServiceModel_1_ApplicationRdf_ReceiverApiParametersBuilder withRepositoryKey(String value)
				throws IllegalArgumentException {
			// The value is checked against the bounds 1 and Integer.MAX_VALUE before it is stored.
			// A failing check throws IllegalArgumentException and leaves the instance unchanged.
			Assertions.assertMatches("value", value, false, 1, Integer.MAX_VALUE);
			// The builder writes the private field of its instance directly, which is possible
			// because it is nested in the same class.
			this.instance.repositoryKey = value;
			return thisBuilder();
		}
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
	public Object clone() {
		// Returning this instead of a copy relies on the instance not being modified after
		// construction.
		return this;
	}
}
