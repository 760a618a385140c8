/*
 * Holds an application's optional timer type and exposes it read-only. Values are set only through
 * the builder, which writes into the instance being built and returns itself for chaining. clone
 * returns the same instance rather than a copy.
 */
package org.lannorio.app;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.AbstractBuilder;

/**
 * Base class for application configurations. All attributes are optional.
 */
public class AppProperties implements IPropertiesObject, IUnmodifiable {

	private static final long serialVersionUID = 1L;

	/** Property name of the optional timer type. */
	public static final String PROPERTY_TIMER_TYPE = "timerType";

	@Value
	private String timerType;

	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	public final Object clone() {
		return this;
	}

	public final String getTimerType() {
		return timerType;
	}

	/**
	 * Builder for creating application properties in a method-chaining pattern.
	 */
	public static class AppPropertiesBuilder<E extends AppProperties, B extends AppPropertiesBuilder<E, B>> extends AbstractBuilder<E, B> {

		/**
		 * Builds a plain AppProperties; the cast through the raw Class type makes that class stand
		 * in for E.
		 */
		@SuppressWarnings({"unchecked", "rawtypes"})
		public AppPropertiesBuilder() {
			super((Class<E>) (Class) AppProperties.class);
		}

		protected AppPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
			super(type);
		}

		/**
		 * Sets the timer type on the instance under construction; null is stored as given.
		 */
		public final B withTimerType(final String value) {
			((AppProperties) instance).timerType = value;

			return thisBuilder();
		}

	}

}
