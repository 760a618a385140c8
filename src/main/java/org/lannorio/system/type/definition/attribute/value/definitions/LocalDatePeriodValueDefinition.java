/*
 * Describes a reflected LocalDatePeriod field of a type T, together with the period its values may
 * lie in. Without a LocalDatePeriodValidator annotation, initInstance uses the shared period
 * decoder and encoder. With one, it builds a decoder and encoder from the annotation's pattern and
 * divider, then parses the annotation's permitted period. A failure in either step stops
 * instantiation with InstantiationNotPossibleException, and the superclass is initialised last.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDatePeriodDecoder;
import org.lannorio.date.converter.encoder.LocalDatePeriodEncoder;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IPeriodValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.LocalDatePeriodValidator;
import org.lannorio.value.validation.InvalidValueException;

public final class LocalDatePeriodValueDefinition<T> extends AbstractValueDefinition<T, LocalDatePeriod> implements IPeriodValueDefinition<T, LocalDate, LocalDatePeriod> {
	private static final long serialVersionUID = 1L;

	/**
	 * Unannotated fields keep this widest default period as their permitted period.
	 */
	public static final LocalDatePeriod DEFAULT_PERMITTED_PERIOD = DateDefaults.MAX_LOCAL_DATE_PERIOD;

	private LocalDatePeriod permittedPeriod;

	public LocalDatePeriodValueDefinition(TypeDefinition<T> typeDescription, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDescription, attribute, LocalDatePeriod.class, false);
	}

	protected int compareExistingValues(LocalDatePeriod existingValue1, LocalDatePeriod existingValue2) {
		return DateUtilities.compare(existingValue1, existingValue2);
	}

	/**
	 * A CloneNotSupportedException from the clone helper passes on to the caller.
	 */
	protected LocalDatePeriod createCloneExpress(LocalDatePeriod localDatePeriod) throws CloneNotSupportedException {
		return TypeUtilities.createClone(localDatePeriod);
	}

// Mutator methods

	protected void initAttributes() {
		super.initAttributes();
		permittedPeriod = DEFAULT_PERMITTED_PERIOD;
	}

	protected void initDefaultValidators(List<IAttributeValidator<T>> validatorList) {
		super.initDefaultValidators(validatorList);
		validatorList.add(new LocalDatePeriodValidator());
	}

	protected void initInstance() throws InstantiationNotPossibleException {
		char divider;
		org.lannorio.system.type.definition.attribute.value.annotations.LocalDatePeriodValidator localDatePeriodValidator;
		String pattern;

		localDatePeriodValidator = attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.LocalDatePeriodValidator.class);

		// Without the annotation, the shared default codecs apply and permittedPeriod keeps its
		// current value.
		if (localDatePeriodValidator == null) {
			decoder = LocalDatePeriodDecoder.INSTANCE;
			encoder = LocalDatePeriodEncoder.INSTANCE;
		} else
			try {
				divider = localDatePeriodValidator.divider();
				pattern = localDatePeriodValidator.pattern();
				decoder = new LocalDatePeriodDecoder(pattern, divider);
				encoder = new LocalDatePeriodEncoder(pattern, divider);
			} catch (Throwable localEx) {
				throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
			}

		if (localDatePeriodValidator != null)
			try {
				// The permitted period string is parsed with the default decoder, not the pattern
				// and divider set above, so it must be written in the default format.
				permittedPeriod = LocalDatePeriodDecoder.INSTANCE.decode(localDatePeriodValidator.permittedPeriod());
			} catch (InvalidFormatException localEx) {
				throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
			}

		// The superclass runs only after the codecs and permittedPeriod are in place.
		super.initInstance();
	}

// Access methods

	public LocalDatePeriod toValue(Object object) throws InvalidValueException, UnsupportedTypeException {
		// Only null and LocalDatePeriod pass through unchanged; anything else goes to the
		// superclass conversion.
		if ((object == null) || (object instanceof LocalDatePeriod))
			return (LocalDatePeriod)object;
		else
			return super.toValue(object);
	}

// IPeriodValueDefinition methods

	public LocalDatePeriod getPermittedPeriod() {
		return permittedPeriod;
	}
}
