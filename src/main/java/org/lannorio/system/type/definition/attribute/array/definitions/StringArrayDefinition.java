/*
 * Defines a String array attribute on top of AbstractObjectArrayDefinition, adding item
 * comparison, membership and length and pattern settings. The constructor passes String[].class to
 * the superclass. initInstance picks the item decoder and encoder and reads the field's optional
 * StringValidator annotation for maxLength, minLength and regex before delegating to the
 * superclass. initAttributes resets those settings to their defaults, and a StringValidator is
 * appended to the item validators.
 */
package org.lannorio.system.type.definition.attribute.array.definitions;

import java.lang.reflect.Field;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.converter.decoder.StringDecoder;
import org.lannorio.string.converter.encoder.StringEncoder;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.array.AbstractObjectArrayDefinition;
import org.lannorio.system.type.definition.attribute.definitions.IStringAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.validators.StringValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class StringArrayDefinition<T> extends AbstractObjectArrayDefinition<T, String> implements IStringAttributeDefinition<T, String[]> {
	public static final boolean DEFAULT_EMPTY_STRING_TREAT_AS_NULL = true;
	
	public static final int DEFAULT_MAX_LENGTH = Integer.MAX_VALUE;
	
	public static final int DEFAULT_MIN_LENGTH = 0;
	
	public static final String DEFAULT_REGEX = "";
	
	public static final int MAX_LENGTH = Integer.MAX_VALUE;
	
	public static final int MIN_LENGTH = 0;
	
	public static final String PROPERTY_MAX_LENGTH = "maxLength";
	
	public static final String PROPERTY_MIN_LENGTH = "minLength";
	
	public static final String PROPERTY_REGEX = "regex";

	private static final long serialVersionUID = 1L;

	private int maxLength;
	
	private int minLength;
	
	private String regex;
	
	public StringArrayDefinition(final TypeDefinition<T> typeDefinition, final Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDefinition, attribute, String[].class, false);
	}
	
	@Override
	public boolean contains(final T object, final String item) {
		// When items has no content the result stays false; otherwise the scan stops at the first
		// item that StringUtilities.areEqual matches.
		final String [] items = getValue(object);
		boolean result = false;
		
		if (ArrayUtilities.hasContent(items)) {
			for (final String currentItem : items) {
				if (StringUtilities.areEqual(currentItem, item)) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	@Override
	public String createItemClone(final String item) throws CloneNotSupportedException {
		// Strings are immutable, so the same instance serves as the clone.
		return item;
	}
	
	@Override
	protected int compareExistingItems(final String item1, final String item2) {
		// String.compareTo compares UTF-16 char values lexicographically, so "B" sorts before "a".
		return item1.compareTo(item2);
	}
	
	@Override
	protected void initAttributes() {
		super.initAttributes();
		
		maxLength = DEFAULT_MAX_LENGTH;
		minLength = DEFAULT_MIN_LENGTH;
		regex = DEFAULT_REGEX;
	}
	
	@Override
	protected void initDefaultItemValidators(final List<IAttributeValidator<T>> itemValidators) {
		super.initDefaultItemValidators(itemValidators);
		
		itemValidators.add(new StringValidator());
	}
	
	@Override
	protected void initInstance() throws InstantiationNotPossibleException {
		final org.lannorio.system.type.definition.attribute.value.annotations.StringValidator annotation = attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.StringValidator.class);
		// Without the annotation the shared default codec instances are used; with it, new ones
		// are built from its emptyStringTreatAsNull flag.
		if (annotation == null) {
			itemDecoder = StringDecoder.INSTANCE;
			itemEncoder = StringEncoder.INSTANCE;
		} else {
			final boolean emptyStringTreatAsNull = annotation.emptyStringTreatAsNull();
			itemDecoder = new StringDecoder(emptyStringTreatAsNull);
			itemEncoder = new StringEncoder(emptyStringTreatAsNull);
		}
		
		if (annotation != null) {
			// maxLength must lie between 1 and Integer.MAX_VALUE. For example, 0 fails and stops
			// creation with an InstantiationNotPossibleException that wraps the range error.
			if (ValueUtilities.isInRange(annotation.maxLength(), 1L, Integer.MAX_VALUE)) {
				maxLength = annotation.maxLength();
			} else {
				throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, new ValueOutOfRangeException(PROPERTY_MAX_LENGTH, annotation.maxLength(), 1, Integer.MAX_VALUE)));
			}
		}
		
		if (annotation != null) {
			// minLength is checked against the maxLength just set, so with maxLength 10 a
			// minLength of 12 is rejected; this step must therefore follow the maxLength step.
			if (ValueUtilities.isInRange(annotation.minLength(), 0L, maxLength)) {
				minLength = annotation.minLength();
			} else {
				throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, new ValueOutOfRangeException(PROPERTY_MIN_LENGTH, annotation.minLength(), 0, maxLength)));
			}
		}
		
		if (annotation != null) {
			regex = annotation.regex();
		}

		// The superclass step runs last, after the item codecs and the length and regex settings
		// here have been assigned.
		super.initInstance();
	}
	
	@Override
	public boolean isEmptyStringTreatAsNull() {
		// The cast holds because initInstance assigns a StringDecoder in both branches; the flag
		// comes from the annotation or from the default decoder.
		return ((StringDecoder)itemDecoder).isEmptyStringTreatAsNull();
	}
	
	@Override
	public boolean needContent() {
		// Content is required only when null is not allowed and minLength is above 0, so with the
		// default minLength of 0 this returns false.
		if (! isNullable() && (minLength > 0)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int getMaxLength() {
		return maxLength;
	}
	
	@Override
	public int getMinLength() {
		return minLength;
	}
	
	@Override
	public String getRegex() {
		return regex;
	}
}
