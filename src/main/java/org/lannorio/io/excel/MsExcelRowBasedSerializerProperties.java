package org.lannorio.io.excel;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.Assertions;

/**
 * {@link MsExcelRowBasedSerializerProperties} represents the {@link Properties} of
 * the {@link MsExcelRowBasedSerializer}.
 *
 */
@SuppressWarningsReason(reasons={Reason.Checkstyle_MagicNumberInValidationAnnotation})
public class MsExcelRowBasedSerializerProperties
	extends MsExcelSerializerProperties implements IMsExcelRowBasedSerializerProperties {

	/** {@link #getIndexOfAttributeNamesRow()}. */
	@Value(defaultValue="0", nullable=false)
	@IntegerValidator(minValue=-1)
	private int indexOfAttributeNamesRow;

	/** {@link #getNumberOfFooterRows()}. */
	@Value(defaultValue="0", nullable=false)
	@IntegerValidator(minValue=0)
	private int numberOfFooterRows;

	/** {@link #getNumberOfHeaderRows()}. */
	@Value(defaultValue="1", nullable=false)
	@IntegerValidator(minValue=0)
	private int numberOfHeaderRows;

	/**
	 * {@link MsExcelRowBasedSerializerPropertiesBuilder} is the builder class for the
	 * {@link MsExcelRowBasedSerializerProperties} type.
	 *
	 * @param <E> The type of the entities created by the {@link MsExcelRowBasedSerializerPropertiesBuilder}.
	 * @param <B> The type of the {@link MsExcelRowBasedSerializerPropertiesBuilder} itself.
	 */
	public static class MsExcelRowBasedSerializerPropertiesBuilder<
			E extends MsExcelRowBasedSerializerProperties,
			B extends MsExcelRowBasedSerializerPropertiesBuilder<E, B>>
				extends MsExcelSerializerProperties.MsExcelSerializerPropertiesBuilder<E, B> {

		/**
		 * {@link MsExcelRowBasedSerializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelRowBasedSerializerProperties} type.
		 */
		@SuppressWarnings("unchecked")
		public MsExcelRowBasedSerializerPropertiesBuilder() {
			super((Class<E>) MsExcelRowBasedSerializerProperties.class);
		}

		/**
		 * {@link MsExcelRowBasedSerializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelRowBasedSerializerProperties} type.
		 *
		 * @param type The concrete type of the {@link Properties} implementation to build.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@code type} is invalid.
		 */
		protected MsExcelRowBasedSerializerPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
			super(type);
		}

		/**
		 * Assigns a {@code int} value to the {@link #getIndexOfAttributeNamesRow()} property.
		 *
		 * @param value The {@code int} value to assign.
		 *
		 * @return The {@link MsExcelRowBasedSerializerPropertiesBuilder} to fluently construct an entity.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@link #getIndexOfAttributeNamesRow()}
		 *			is not within its specified range.
		 */
		@SuppressWarnings("unchecked")
		public final B withIndexOfAttributeNamesRow(final int value) throws IllegalArgumentException {
			// -1 is allowed and means there is no attribute name row; columns then map onto the
			// type's definitions in order. The defaults of 0 here and one header row make the
			// first row both the names row and the only skipped header.
			Assertions.assertIsInRange("value", value, -1, Integer.MAX_VALUE);
			((MsExcelRowBasedSerializerProperties) instance).indexOfAttributeNamesRow = value;
			return thisBuilder();
		}

		/**
		 * Assigns a {@code int} value to the {@link #getNumberOfFooterRows()} property.
		 *
		 * @param value The {@code int} value to assign.
		 *
		 * @return The {@link MsExcelRowBasedSerializerPropertiesBuilder} to fluently construct an entity.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@link #getNumberOfFooterRows()}
		 *			is not within its specified range.
		 */
		@SuppressWarnings("unchecked")
		public final B withNumberOfFooterRows(final int value) throws IllegalArgumentException {
			// Footer rows are subtracted from the rows counted before the end indicator fired, so
			// they are never read as entities. The count is clamped at zero when this value
			// exceeds the rows found.
			Assertions.assertIsInRange("value", value, 0, Integer.MAX_VALUE);
			((MsExcelRowBasedSerializerProperties) instance).numberOfFooterRows = value;
			return thisBuilder();
		}

		/**
		 * Assigns a {@code int} value to the {@link #getNumberOfHeaderRows()} property.
		 *
		 * @param value The {@code int} value to assign.
		 *
		 * @return The {@link MsExcelRowBasedSerializerPropertiesBuilder} to fluently construct an entity.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@link #getNumberOfHeaderRows()}
		 *			is not within its specified range.
		 */
		@SuppressWarnings("unchecked")
		public final B withNumberOfHeaderRows(final int value) throws IllegalArgumentException {
			// Data starts at this zero-based row index, so it must cover the names row when one is
			// used. With a names row at index 2 and one header row, the names row would be read as
			// data.
			Assertions.assertIsInRange("value", value, 0, Integer.MAX_VALUE);
			((MsExcelRowBasedSerializerProperties) instance).numberOfHeaderRows = value;
			return thisBuilder();
		}
	}

	@Override
	public final int getIndexOfAttributeNamesRow() {
		return this.indexOfAttributeNamesRow;
	}

	@Override
	public final int getNumberOfFooterRows() {
		return this.numberOfFooterRows;
	}

	@Override
	public final int getNumberOfHeaderRows() {
		return this.numberOfHeaderRows;
	}
}
