package org.lannorio.io.excel;

import org.lannorio.io.SerializerProperties;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

/**
 * {@link MsExcelSerializerProperties} represents the base class of all Microsoft Excel properties
 * which serialize entities in memory to a Microsoft Excel file. In particular the {@link MsExcelSerializer}
 * class is supported by the {@link MsExcelSerializerProperties} class.
 *
 */
@SuppressWarningsReason(reasons={Reason.Checkstyle_MagicNumberInValidationAnnotation})
public class MsExcelSerializerProperties extends SerializerProperties implements IMsExcelSerializerProperties {

	/** {@link #getWorksheetName()}. */
	@Value(nullable=false)
	@StringValidator(regex="^(.|[\\w]){1,31}$", minLength=1, maxLength=31)
	private String worksheetName;

	/**
	 * {@link MsExcelSerializerPropertiesBuilder} is the builder class for the
	 * {@link MsExcelSerializerProperties} type.
	 *
	 * @param <E> The type of the entities created by the {@link MsExcelSerializerPropertiesBuilder}.
	 * @param <B> The type of the {@link MsExcelSerializerPropertiesBuilder} itself.
	 */
	public static class MsExcelSerializerPropertiesBuilder<
			E extends MsExcelSerializerProperties,
			B extends MsExcelSerializerPropertiesBuilder<E, B>>
				extends SerializerProperties.SerializerPropertiesBuilder<E, B> {

		/**
		 * {@link MsExcelSerializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelSerializerProperties} type.
		 */
		@SuppressWarnings("unchecked")
		public MsExcelSerializerPropertiesBuilder() {
			// The no-argument builder always targets MsExcelSerializerProperties. Subclasses pass
			// their own class through the protected constructor.
			super((Class<E>) MsExcelSerializerProperties.class);
		}

		/**
		 * {@link MsExcelSerializerPropertiesBuilder} is the constructor class for the
		 * {@link MsExcelSerializerProperties} type.
		 *
		 * @param type The concrete type of the {@link Properties} implementation to build.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@code type} is invalid.
		 */
		protected MsExcelSerializerPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
			super(type);
		}

		/**
		 * Assigns a {@link String} value to the {@link #getWorksheetName()} property.
		 *
		 * @param value The {@link String} value to assign.
		 *
		 * @return The {@link MsExcelSerializerPropertiesBuilder} to fluently construct an entity.
		 *
		 * @throws IllegalArgumentException Will be thrown in case the given {@link #getWorksheetName()} is invalid.
		 */
		@SuppressWarnings("unchecked")
		public final B withWorksheetName(final String value) throws IllegalArgumentException {
			// Applies the same 1 to 31 character limit as the field's @StringValidator, which is
			// Excel's sheet name limit. It is checked both by length and by
			// PATTERN_WORKSHEET_NAME. The pattern's "." does not match line terminators, so a name
			// containing a newline fails.
			Assertions.assertMatches("value", value, false, 1, 31, MsExcelDefaults.PATTERN_WORKSHEET_NAME);
			((MsExcelSerializerProperties) instance).worksheetName = value;
			return thisBuilder();
		}
	}

	@Override
	public final String getWorksheetName() {
		return this.worksheetName;
	}
}
