/*
 * Base for records identified by an Integer id, holding creation and modification timestamps and
 * optional original keys. getKey builds a Key from the runtime class and the id on first use and
 * caches it, and setId and setKey drop that cache. clone creates a fresh instance through the
 * no-argument constructor and then lets completeClone copy the state, so subclasses extend
 * completeClone and call super first. Equality and hashing depend on the id, so a record without
 * one equals only itself.
 */
package org.lannorio.db.record;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;
import org.lannorio.value.key.keybuilder.IntegerKeyBuilder;
import org.lannorio.value.key.keybuilder.KeyBuilder;

@KeyBuilder(type = IntegerKeyBuilder.class)
public abstract class AbstractIntegerIdRecord implements IRecord<Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Cached result of getKey; being transient, it is rebuilt from id on demand after
     * deserialization.
     */
    private transient Key<Integer> key;

    @Value(editable = true)
    private Timestamp creationDate;

    /**
     * Protected for subclass access; setId and setKey clear the cached key, but a direct
     * assignment does not.
     */
    @Value(editable = true, keyValue = true, nullable = false)
    protected Integer id;

    @Value(editable = true)
    private Timestamp modificationDate;

    private Map<OriginalKeyType, OriginalKey> originalKeys;

    /**
     * clone needs a no-argument constructor in every concrete subclass and finds it through
     * getDeclaredConstructor.
     */
    protected AbstractIntegerIdRecord() {
        this(null, null, null);
    }

    protected AbstractIntegerIdRecord(Integer id,
                                      Timestamp creationDate,
                                      Timestamp modificationDate) {

        this.creationDate = creationDate;
        this.id = id;
        this.modificationDate = modificationDate;

        this.originalKeys = null;
    }

    @Override
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
    public final Object clone()
		    throws CloneNotSupportedException {

        Object result;
        try {
            // Reflection takes the place of Object.clone, so Cloneable is not required; a missing
            // or failing constructor is rethrown as FatalException.
            result = this.getClass().getDeclaredConstructor().newInstance();
        }
        catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException
			   | SecurityException exception) {
            throw new FatalException(exception);
        }

        this.completeClone(result);

        return result;
    }

    /**
     * The clone's key cache is reset rather than shared, and the original-keys map goes through
     * CollectionUtilities.createClone; the dates and the id are assigned directly.
     */
    protected void completeClone(Object clone)
		    throws CloneNotSupportedException {

        ((AbstractIntegerIdRecord) clone).creationDate = this.creationDate;
        ((AbstractIntegerIdRecord) clone).id = this.id;
        ((AbstractIntegerIdRecord) clone).key = null;
        ((AbstractIntegerIdRecord) clone).originalKeys =
			CollectionUtilities.createClone(this.originalKeys);
        ((AbstractIntegerIdRecord) clone).modificationDate = this.modificationDate;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Exact class comparison: a subclass instance never equals a parent-class instance with
        // the same id.
        if (!this.getClass().equals(obj.getClass())) {
            return false;
        }

        // Two records without keys, such as unsaved ones with null ids, are unequal unless they
        // are the same object.
        if (this.hasKey() && ((AbstractIntegerIdRecord) obj).hasKey()) {
            return KeyUtilities.areEqual(this.getKey(),
                                         ((AbstractIntegerIdRecord) obj).getKey());
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (this.hasKey()) {
            // Records of the same class with the same id get the same hash; for id 5 this is 31 *
            // classHash + 5.
            return (31 * this.getClass().hashCode()) + this.id.hashCode();
        }
        // Assigning an id switches from the identity hash to the id hash, so a record's hash
        // changes when it gains an id.
        return System.identityHashCode(this);
    }

    @Override
    public final boolean hasKey() {
        if (this.id != null) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final boolean isNew() {
        // Newness depends only on creationDate, so a record with an id but no creation date still
        // counts as new.
        if (this.creationDate == null) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final Timestamp getCreationDate() {
        return this.creationDate;
    }

    @Override
    public final Integer getId() {
        return this.id;
    }

    @Override
    public final IKey getKey() {
        if ((this.key == null) && (this.id != null)) {
            this.key = new Key<>(getClass(), id);
        }
        return this.key;
    }

    @Override
    public final Timestamp getModificationDate() {
        return this.modificationDate;
    }

    @Override
    public final Map<OriginalKeyType, OriginalKey> getOriginalKeys() {
        return this.originalKeys;
    }

    @Override
    public final void setCreationDate(Timestamp value) {
        this.creationDate = value;
    }

    /**
     * @see org.lannorio.db.record.IRecord#setId(java.lang.Comparable)
     */
    @Override
    public final void setId(Integer value) {
        this.id = value;
        this.key = null;
    }

    @Override
    public final void setKey(IKey value) {

        if (value == null) {
            this.id = null;
            this.key = null;
        }
        else {
            // A key for another class, or one with a non-Integer id, raises InvalidKeyException
            // and leaves the record unchanged.
            if ((!value.isApplicable(this.getClass())) ||
                (!(value.getId() instanceof Integer))) {
                throw new InvalidKeyException();
            }
            else {
                this.id = (Integer) value.getId();
                // Only the id is taken from value; the cache is cleared so that getKey later
                // builds a key for this class.
                this.key = null;
            }
        }
    }

    @Override
    public final void setModificationDate(Timestamp value) {
        this.modificationDate = value;
    }

    @Override
    public final void setOriginalKeys(Map<OriginalKeyType, OriginalKey> value) {
        this.originalKeys = value;
    }

}
