package org.lannorio.io.excel;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

/**
 * {@link MsExcelCellBasedSerializerProperties} represents the base class of all Microsoft Excel properties
 * which serialize entities in a cell based mode. In particular the {@link MsExcelCellBasedSerializer}
 * class is supported by the {@link MsExcelCellBasedSerializerProperties} class.
 *
 */
public class MsExcelCellBasedSerializerProperties extends MsExcelSerializerProperties implements
		IMsExcelCellBasedSerializerProperties {

	/** The {@link #getCellSources Serialization Schema} as a piped {@link String}. */
	@Value(editable=true, nullable=false)
	@StringValidator(regex="^(([a-zA-Z0-9äÄüÜöÖ]|[a-zA-Z0-9äÄüÜöÖ][^|^:]*))[:]([A-Z]+[1-9][0-9]*)([|](([a-zA-Z0-9äÄüÜöÖ]|[a-zA-Z0-9äÄüÜöÖ][^|^:]*))[:]([A-Z]+[1-9][0-9]*))*$")
	private String cellSources;

	/**
	 * {@link MsExcelCellBasedSerializerPropertiesBuilder} is the builder class for the
	 * {@link MsExcelCellBasedSerializerProperties} type.
	 *
	 * @param <E> The type of the entities created by the {@link MsExcelCellBasedSerializerPropertiesBuilder}.
	 * @param <B> The type of the {@link MsExcelCellBasedSerializerPropertiesBuilder} itself.
	 */
	public static class MsExcelCellBasedSerializerPropertiesBuilder<
			E extends MsExcelCellBasedSerializerProperties,
			B extends MsExcelCellBasedSerializerPropertiesBuilder<E, B>>
				extends MsExcelSerializerProperties.MsExcelSerializerPropertiesBuilder<E, B> {

		/**
		 * {@link MsExcelCellBasedSerializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelCellBasedSerializerProperties} type.
		 */
		@SuppressWarnings("unchecked")
		public MsExcelCellBasedSerializerPropertiesBuilder() {
			// The base class is passed whatever E is, so the cast is unchecked. Subclasses that
			// build their own type use the protected constructor.
			super((Class<E>) MsExcelCellBasedSerializerProperties.class);
		}

		/**
		 * {@link MsExcelCellBasedSerializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelCellBasedSerializerProperties} type.
		 *
		 * @param type The concrete type of the {@link Properties} implementation to build.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@code type} is invalid.
		 */
		protected MsExcelCellBasedSerializerPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
			super(type);
		}

		/**
		 * Assigns a {@link String} value to the {@link #getCellSources()} property.
		 *
		 * @param value The {@link String} value to assign.
		 *
		 * @return The {@link MsExcelCellBasedSerializerPropertiesBuilder} to fluently construct an entity.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@link #getCellSources()} is invalid.
		 */
		@SuppressWarnings("unchecked")
		public final B withCellSources(final String value) throws IllegalArgumentException {
			// Rejects anything that does not match PATTERN_CELL_SOURCES. For example,
			// "Name:A1|Total:B12" passes, while "Name:A01", "Name:A0" and ":A1" fail. The
			// @StringValidator regex on the field repeats REGEX_CELL_SOURCES literally, so the two
			// must be changed together.
			Assertions.assertMatches("value", value, false, MsExcelDefaults.PATTERN_CELL_SOURCES);
			((MsExcelCellBasedSerializerProperties) instance).cellSources = value;
			return thisBuilder();
		}
	}

	/**
	 * Returns what withCellSources stored. Each label starts with a letter, digit or umlaut and
	 * never contains '|', '^' or ':'.
	 */
	@Override
	public final String getCellSources() {
		return cellSources;
	}
}
