package org.lannorio.io.excel;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.Assertions;

/**
 * <p>
 * {@link MsExcelRowBasedDeserializerProperties} represents the {@link Properties} of
 * the {@link MsExcelRowBasedDeserializer}. The main use case for the
 * {@link MsExcelRowBasedDeserializerProperties} is the deserialization of all entities in line.
 * </p><p>
 * Furthermore, the {@link MsExcelRowBasedDeserializerProperties#indexOfContentIndicatingColumn} property
 * indicates which column is used to indicate the end of a table based on the {@link EndIndicator}.
 * </p><p>
 * To identify the lines to be read, the developer can {@link #getNumberOfHeaderRows} from the start
 * and the {@link #getNumberOfFooterRows} right before the end of the table. This is important to
 * note in case the table uses a merged area like a headline or something similar.
 * </p>
 *
 */
public class MsExcelRowBasedDeserializerProperties
	extends MsExcelRowBasedSerializerProperties implements IMsExcelRowBasedDeserializerProperties {

	/**
	 * The name of the {@link #isIgnoreUnknownElements()} property
	 * which is useful for settings the property at runtime.
	 */
	public static final String PROPERTY_IGNORE_UNKNOWN_ELEMENTS = "ignoreUnknownElements"; //$NON-NLS-1$

	/**
	 * {@link #getEndIndicator()}.
	 */
	@Value(defaultValue="Empty", nullable=false)
	private EndIndicator endIndicator;

	/**
	 * {@link #isIgnoreUnknownElements()}
	 */
	@Value(defaultValue="true", nullable=false)
	private boolean ignoreUnknownElements;

	/**
	 * {@link MsExcelRowBasedDeserializerPropertiesBuilder} is the builder class for the
	 * {@link MsExcelRowBasedDeserializerProperties} type.
	 *
	 * @param <E> The type of the entities created by the {@link MsExcelRowBasedDeserializerPropertiesBuilder}.
	 * @param <B> The type of the {@link MsExcelRowBasedDeserializerPropertiesBuilder} itself.
	 */
	public static class MsExcelRowBasedDeserializerPropertiesBuilder<
			E extends MsExcelRowBasedDeserializerProperties,
			B extends MsExcelRowBasedDeserializerPropertiesBuilder<E, B>>
				extends MsExcelRowBasedSerializerProperties.MsExcelRowBasedSerializerPropertiesBuilder<E, B> {

		/**
		 * {@link MsExcelRowBasedDeserializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelRowBasedDeserializerProperties} type.
		 */
		@SuppressWarnings("unchecked")
		public MsExcelRowBasedDeserializerPropertiesBuilder() {
			// The no-argument builder always targets MsExcelRowBasedDeserializerProperties.
			// Subclasses pass their own class through the protected constructor.
			super((Class<E>) MsExcelRowBasedDeserializerProperties.class);
		}

		/**
		 * {@link MsExcelRowBasedDeserializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelRowBasedDeserializerProperties} type.
		 *
		 * @param type The concrete type of the {@link Properties} implementation to build.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@code type} is invalid.
		 */
		protected MsExcelRowBasedDeserializerPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
			super(type);
		}

		/**
		 * Assigns a {@link EndIndicator} value to the {@link #getEndIndicator()} property.
		 *
		 * @param value The {@link EndIndicator} value to assign.
		 *
		 * @return The {@link MsExcelRowBasedDeserializerPropertiesBuilder} to fluently construct an entity.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@link #getEndIndicator()} is invalid.
		 */
		@SuppressWarnings("unchecked")
		public final B withEndIndicator(final EndIndicator value) throws IllegalArgumentException {
			// Mirrors nullable=false on the field, whose default is Empty. The value decides which
			// cell test ends the table in MsExcelRowBasedDeserializer.
			Assertions.assertNotNull("value", value);
			((MsExcelRowBasedDeserializerProperties) instance).endIndicator = value;
			return thisBuilder();
		}

		/**
		 * Assigns a {@code boolean} value to the {@link #isIgnoreUnknownElements()} property.
		 *
		 * @param value The {@code boolean} value to assign.
		 *
		 * @return The {@link MsExcelRowBasedDeserializerPropertiesBuilder} to fluently construct an entity.
		 */
		@SuppressWarnings("unchecked")
		public final B withIgnoreUnknownElements(final boolean value) {
			((MsExcelRowBasedDeserializerProperties) instance).ignoreUnknownElements = value;
			// Needs no check because both values are legal. The field defaults to true.
			return thisBuilder();
		}

		/**
		 * Assigns a {@code int} value to the {@link #getIndexOfContentIndicatingColumn()} property.
		 *
		 * @param value The {@code int} value to assign.
		 *
		 * @return The {@link MsExcelRowBasedDeserializerPropertiesBuilder} to fluently construct an entity.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@link #getIndexOfContentIndicatingColumn()}
		 *			is not within its specified range.
		 */
		@SuppressWarnings("unchecked")
		public final B withIndexOfContentIndicatingColumn(final int value) throws IllegalArgumentException {
			// Uses the same lower bound as @IntegerValidator(minValue=0) on the field. The index
			// is zero-based, so the default 0 means column A. Nothing checks it against the
			// sheet's width: a column past the last cell has no cell, which ends the table at the
			// first data row.
			Assertions.assertIsInRange("value", value, 0, Integer.MAX_VALUE);
			((MsExcelRowBasedDeserializerProperties) instance).indexOfContentIndicatingColumn = value;
			return thisBuilder();
		}
	}

	/**
	 * {@link #getIndexOfContentIndicatingColumn()}.
	 */
	@Value(defaultValue="0", nullable=false)
	@IntegerValidator(minValue=0)
	private int indexOfContentIndicatingColumn;

	@Override
	public final boolean isIgnoreUnknownElements() {
		return this.ignoreUnknownElements;
	}

	@Override
	public final EndIndicator getEndIndicator() {
		// Never null when built through withEndIndicator, which rejects null.
		return this.endIndicator;
	}

	@Override
	public final int getIndexOfContentIndicatingColumn() {
		// This column's cell in each row is tested by the EndIndicator. A row with no cell in this
		// column ends the table regardless of the indicator.
		return this.indexOfContentIndicatingColumn;
	}
}
