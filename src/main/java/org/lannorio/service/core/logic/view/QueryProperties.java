package org.lannorio.service.core.logic.view;

import org.lannorio.model.entity.source.FetchType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

public class QueryProperties implements IQueryProperties, IUnmodifiable {
	private static final long serialVersionUID = 1L;

	@Value(defaultValue = "Lazy", editable = true, nullable = false)
	private FetchType fetchType;

	@Override
	@SuppressWarningsReason(reasons = {Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes})
	public final Object clone() {
		// The type is declared IUnmodifiable, so the same instance serves as its own clone.
		return this;
	}

	@Override
	public final FetchType getFetchType() {
		return fetchType;
	}

	/**
	 * Builder for {@link QueryProperties} instances
	 */
	public static class QueryPropertiesBuilder<E extends QueryProperties, B extends QueryPropertiesBuilder<E, B>>
			extends AbstractBuilder<E, B> {
		public QueryPropertiesBuilder() {
			// Unchecked cast: the public builder creates plain QueryProperties, while subclasses
			// pass their own type to the protected constructor.
			super((Class<E>) (Class) QueryProperties.class);
		}

		protected QueryPropertiesBuilder(Class<E> type) throws IllegalArgumentException {
			super(type);
		}

		/**
		 * Sets a value for the field
		 * {@code fetchType}.
		 *
		 * @param value the value to set
		 *
		 * @return this builder for further usage
		 *
		 * @throws IllegalArgumentException if {@code value} argument is {@code null}
		 */
		public final B withFetchType(FetchType value) throws IllegalArgumentException {
			// Null is refused, in line with nullable = false on the field.
			Assertions.assertNotNull("value", value);

			((QueryProperties) instance).fetchType = value;
			return thisBuilder();
		}
	}
}
