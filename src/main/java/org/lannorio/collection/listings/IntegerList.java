/*
 * Presents the arithmetic sequence minValue, minValue + steps, and so on up to maxValue as a list
 * of encoded strings, computing each entry rather than storing it. Lookups take an Integer or its
 * encoded string, decoded through the shared decoder, and output is encoded the same way. Size and
 * all accessors go through isEmpty, which reads a lazily cached Validation that each setter
 * clears.
 */
package org.lannorio.collection.listings;

import java.util.Iterator;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.decoder.IntegerDecoder;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.converter.encoder.IntegerEncoder;
import org.lannorio.value.validation.IValidable;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.Validation;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A list of integer values encoded as string arguments.
 *
 */
public class IntegerList
        extends AbstractStringIdentifiedEntity
        implements IDecoder<Integer>,
        IEncoder<Integer>,
        IStringList,
        IValidable {

    private static final long serialVersionUID = 1L;
    public final static String PROPERTY_MAX_VALUE = "maxValue";
    public final static String PROPERTY_MIN_VALUE = "minValue";
    public final static String PROPERTY_STEPS = "steps";

    /**
     * Copies bounds and steps and clears the cached validation so the clone validates itself on
     * first use.
     */
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((IntegerList) clone).maxValue = maxValue;
        ((IntegerList) clone).minValue = minValue;
        ((IntegerList) clone).steps = steps;
        ((IntegerList) clone).validation = null;
    }

    /**
     * Returns false for null or an empty list; a string that fails to decode, or any type other
     * than Integer or String, throws IllegalArgumentException rather than answering false.
     */
    public final boolean contains(Object item) {
        if (item == null) {
            return false;
        }

        if (isEmpty()) {
            return false;
        }

        int tempItem;
        if (item instanceof Integer) {
            tempItem = (Integer) item;
        } else if (item instanceof String) {
            try {
                tempItem = decode((String) item);
            } catch (InvalidFormatException exception) {
                throw new IllegalArgumentException("item", exception);
            }
        } else {
            throw new IllegalArgumentException("item");
        }

        if (!ValueUtilities.isInRange(tempItem, minValue.intValue(), maxValue.intValue())) {
            return false;
        }

        // Besides lying between the bounds, the item must fall on a step: with 1 to 20 in steps of
        // 3, 7 gives (7 - 1) % 3 = 0 and is contained, while 8 is not.
        if (((tempItem - minValue) % steps) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public Integer decode(String encodedValue) throws InvalidFormatException {
        return IntegerDecoder.INSTANCE.decode(encodedValue);
    }

    public String encode(Integer value) {
        return IntegerEncoder.INSTANCE.encode(value);
    }

    /**
     * Index is the number of steps from minValue: with minValue 1 and steps 3, item 7 gives (7 -
     * 1) / 3 = 2; items not contained give -1.
     */
    public final int indexOf(Object item) {
        if (!contains(item)) {
            return -1;
        }

        int tempItem;
        if (item instanceof Integer) {
            tempItem = (Integer) item;
        } else if (item instanceof String) {
            try {
                tempItem = decode((String) item);
            } catch (InvalidFormatException exception) {
                throw new IllegalArgumentException("item", exception);
            }
        } else {
            throw new IllegalArgumentException("item");
        }

        return (tempItem - minValue) / steps;
    }

    /**
     * Empty when validation fails or maxValue is below minValue; non-null bounds are needed
     * because the comparison unboxes them.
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

    protected Validation performValidation() {
        Validation result = new Validation();

        // Only the bound order is checked here; steps is constrained only through its field
        // annotation. The violation is filed under maxValue with minValue to Integer.MAX_VALUE as
        // its range.
        if (maxValue < minValue) {
            result.add(new InvalidValue(
                    PROPERTY_MAX_VALUE, new ValueOutOfRangeException(
                    PROPERTY_MAX_VALUE, maxValue.intValue(), minValue.intValue(), Integer.MAX_VALUE)));
        }

        return result;
    }

    public final void refreshValidation() {
        validation = null;
    }

    /**
     * Entry i is minValue + steps * i, so 1 to 20 in steps of 3 yields the encodings of 1, 4, 7,
     * 10, 13, 16, 19.
     */
    public final Object[] toArray() {
        if (isEmpty()) {
            return new String[0];
        }

        String[] tempItems = new String[size()];
        for (int i = 0; i < size(); i++) {
            tempItems[i] = encode(minValue + steps * i);
        }

        return tempItems;
    }

    /**
     * The annotations declare defaults of 20, 1 and 1, describing the list 1 to 20 in steps of 1.
     */
    @Value(editable = true, nullable = false, defaultValue = "20")
    @IntegerValidator(minValue = 0)
    private Integer maxValue;

    @Value(editable = true, nullable = false, defaultValue = "1")
    @IntegerValidator(minValue = 0)
    private Integer minValue;

    @Value(editable = true, nullable = false, defaultValue = "1")
    @IntegerValidator(minValue = 1)
    private Integer steps;

    /**
     * Validation cache, transient so it is rebuilt after deserialization, and cleared whenever a
     * bound or steps changes.
     */
    private transient Validation validation;

    /**
     * Returns null on an empty list rather than throwing; a valid index maps to minValue + steps *
     * index, the inverse of indexOf.
     */
    public final String get(int index) {
        if (isEmpty()) {
            return null;
        }

        if (!ValueUtilities.isInRange(index, 0L, size() - 1)) {
            throw new IndexOutOfBoundsException();
        }

        return encode(minValue + steps * index);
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
        return StringListType.IntegerList;
    }

    public final Integer getMaxValue() {
        return maxValue;
    }

    public final Integer getMinValue() {
        return minValue;
    }

    public final Integer getSteps() {
        return steps;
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

    public final void setMaxValue(Integer value) {
        maxValue = value;
        refreshValidation();
    }

    public final void setMinValue(Integer value) {
        minValue = value;
        refreshValidation();
    }

    public final void setSteps(Integer value) {
        steps = value;
        refreshValidation();
    }

    /**
     * The last entry is the largest step not beyond maxValue: 1 to 20 in steps of 3 gives floor(19
     * / 3) + 1 = 7 entries, the final one 19.
     */
    public final int size() {
        if (isEmpty()) {
            return 0;
        } else {
            return (int) Math.floor((double) (maxValue - minValue) / (double) steps) + 1;
        }
    }
}
