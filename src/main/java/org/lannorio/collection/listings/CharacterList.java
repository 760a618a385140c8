/*
 * Presents the characters from minValue to maxValue as a list of encoded strings, computing each
 * entry from the bounds instead of storing it. Lookups take a Character or its encoded string,
 * decoded through the shared decoder, and entries come out through the shared encoder. Size and
 * every accessor go through isEmpty, which reads a lazily cached Validation that each setter
 * clears.
 */
package org.lannorio.collection.listings;

import java.util.Iterator;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.CharacterDecoder;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.CharacterEncoder;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.validation.IValidable;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.Validation;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A list of character values encoded as string arguments.
 *
 */
public class CharacterList
        extends AbstractUuidIdentifiedEntity
        implements IDecoder<Character>,
        IEncoder<Character>,
        IStringList,
        IValidable {

    private static final long serialVersionUID = 1L;
    public final static String PROPERTY_MAX_VALUE = "maxValue";
    public final static String PROPERTY_MIN_VALUE = "minValue";

    /**
     * Copies both bounds and clears the cached validation so the clone computes its own on first
     * use.
     */
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((CharacterList) clone).maxValue = maxValue;
        ((CharacterList) clone).minValue = minValue;
        ((CharacterList) clone).validation = null;
    }

    /**
     * Returns false for null or an empty list; otherwise converts the item to a char and tests it
     * against the bounds with ValueUtilities.isInRange. Undecodable strings and other types throw
     * IllegalArgumentException instead of answering false.
     */
    public final boolean contains(Object item) {
        if (item == null) {
            return false;
        }

        if (isEmpty()) {
            return false;
        }

        char tempItem;
        if (item instanceof Character) {
            tempItem = (Character) item;
        } else if (item instanceof String) {
            try {
                tempItem = decode((String) item);
            } catch (InvalidFormatException exception) {
                throw new IllegalArgumentException("item", exception);
            }
        } else {
            throw new IllegalArgumentException("item", new ClassCastException());
        }

        return ValueUtilities.isInRange(tempItem, minValue.charValue(), maxValue.charValue());
    }

    public Character decode(String encodedValue) throws InvalidFormatException {
        return CharacterDecoder.INSTANCE.decode(encodedValue);
    }

    public String encode(char value) {
        return CharacterEncoder.INSTANCE.encodePrimitive(value);
    }

    public String encode(Character value) {
        return CharacterEncoder.INSTANCE.encode(value);
    }

    /**
     * Position is the distance from minValue: with minValue 'a', item 'c' yields 2. Items not
     * contained give -1.
     */
    public final int indexOf(Object item) {
        if (!contains(item)) {
            return -1;
        }

        char tempItem;
        if (item instanceof Character) {
            tempItem = (Character) item;
        } else {
            try {
                tempItem = decode((String) item);
            } catch (InvalidFormatException exception) {
                throw new FatalException(exception);
            }
        }

        return tempItem - minValue;
    }

    /**
     * Empty when validation fails or maxValue is below minValue; both bounds must be non-null
     * because comparing them unboxes.
     */
    public final boolean isEmpty() {
        if (getValidation().isValid()) {
            if (maxValue < minValue) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Only maxValue >= minValue is checked.
     */
    protected Validation performValidation() {
        Validation result = new Validation();

        // The violation is filed under maxValue, with minValue to Character.MAX_VALUE as the
        // allowed range.
        if (maxValue < minValue) {
            result.add(new InvalidValue(
                    PROPERTY_MAX_VALUE, new ValueOutOfRangeException(
                    PROPERTY_MAX_VALUE, maxValue.charValue(), minValue.charValue(), Character.MAX_VALUE)));
        }

        return result;
    }

    /**
     * Drops the cached result so getValidation recomputes it; both setters call this after
     * changing a bound.
     */
    public final void refreshValidation() {
        validation = null;
    }

    /**
     * Builds a String array in list order, entry i encoding minValue + i; an empty list gives a
     * zero-length array.
     */
    public final Object[] toArray() {
        if (isEmpty()) {
            return new String[0];
        }

        String[] tempItems = new String[size()];
        for (int i = 0; i < size(); i++) {
            tempItems[i] = encode((char) (minValue + i));
        }

        return tempItems;
    }

    @Value(editable = true, nullable = false)
    @IntegerValidator(minValue = 0)
    private Character maxValue;

    @Value(editable = true, nullable = false)
    @IntegerValidator(minValue = 0)
    private Character minValue;

    /**
     * Filled lazily by getValidation; transient, so it is recomputed after deserialization, and
     * cleared whenever a bound changes.
     */
    private transient Validation validation;

    /**
     * Returns null rather than throwing when empty; a valid index encodes minValue + index, so
     * index 2 with minValue 'a' gives 'c'.
     */
    public final String get(int index) {
        if (isEmpty()) {
            return null;
        }

        if (!ValueUtilities.isInRange(index, 0L, size() - 1)) {
            throw new IndexOutOfBoundsException();
        }

        return encode((char) (minValue + index));
    }

    public final String getFirst() {
        return get(0);
    }

    public final String getLast() {
        if (isEmpty()) {
            return null;
        }

        return get(size() - 1);
    }

    public final StringListType getListType() {
        return StringListType.CharacterList;
    }

    public final Character getMaxValue() {
        return maxValue;
    }

    public final Character getMinValue() {
        return minValue;
    }

    public final Validation getValidation() {
        if (validation == null) {
            validation = performValidation();
        }

        return validation;
    }

    public final Iterator<String> iterator() {
        return new StringListIterator(this);
    }

    public final void setMaxValue(Character value) {
        maxValue = value;
        refreshValidation();
    }

    public final void setMinValue(Character value) {
        minValue = value;
        refreshValidation();
    }

    /**
     * Both bounds count as entries: 'a' to 'c' gives 'c' - 'a' + 1 = 3; an empty or invalid list
     * gives 0.
     */
    public final int size() {
        if (isEmpty()) {
            return 0;
        } else {
            return maxValue - minValue + 1;
        }
    }
}
