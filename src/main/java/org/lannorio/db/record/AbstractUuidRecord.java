/*
 * Base for records identified by a UUID, following the same pattern as the integer-id base: a
 * lazily built and cached Key, reflective cloning finished by completeClone, and equality by key.
 * It also carries a version, an owner id, attribute privileges and a list of model modifications.
 * completeClone carries every one of these fields over to the clone, so a subclass that adds state
 * overrides it and calls super first, as the CSL attribute record does.
 */
package org.lannorio.db.record;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.auth.privilege.AttributePrivilege;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;
import org.lannorio.value.key.keybuilder.KeyBuilder;
import org.lannorio.value.key.keybuilder.UuidKeyBuilder;

@KeyBuilder(type = UuidKeyBuilder.class)
public abstract class AbstractUuidRecord implements IRecord<UUID> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Transient cache for getKey, built from the runtime class and id and cleared by setId, setKey
     * and completeClone.
     */
    private transient Key<UUID> key;
    
    @Value(editable = true)
    private Timestamp creationDate;
    
    /**
     * Private, so only setId and setKey change it, and both of them clear the cached key.
     */
    @Value(editable = true, keyValue = true, nullable = false, unique = true)
    private UUID id;
    
    @Value(editable = true)
    private Timestamp modificationDate;
    
    private Map<OriginalKeyType, OriginalKey> originalKeys;
    
    /**
     * The entity properties below are not record columns (no {@link Value} annotation), so they
     * are kept in memory only and never stored by a record source.
     */
    private List<AttributePrivilege> attributePrivileges;
    
    private List<IModelModification> modifications;
    
    private UUID ownerId;
    
    /**
     * The constructors do not set it, so it stays null until assigned; equals, hashCode and getKey
     * use only the id, never the version.
     */
    @Value(editable = true, keyValue = true)
    @IntegerValidator(minValue = 0)
    protected Integer version;
    
    /**
     * Every concrete subclass needs a no-argument constructor, because clone instantiates the
     * runtime class through it.
     */
    protected AbstractUuidRecord() {
        this(null, null, null);
    }
    
    /**
     * Owner, version, privileges and modifications start out null; only the id and the two
     * timestamps are taken here.
     */
    protected AbstractUuidRecord(UUID id,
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
            // Reflection takes the place of Object.clone; a missing, inaccessible or throwing
            // constructor is rethrown as FatalException.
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
     * Original keys, privileges and modifications go through CollectionUtilities.createClone
     * instead of being assigned, and the key cache is reset; the dates, id, owner and version are
     * assigned directly.
     */
    protected void completeClone(Object clone)
		    throws CloneNotSupportedException {
        
        ((AbstractUuidRecord) clone).creationDate = this.creationDate;
        ((AbstractUuidRecord) clone).id = this.id;
        ((AbstractUuidRecord) clone).key = null;
        ((AbstractUuidRecord) clone).originalKeys =
			CollectionUtilities.createClone(this.originalKeys);
        ((AbstractUuidRecord) clone).modificationDate = this.modificationDate;
        ((AbstractUuidRecord) clone).attributePrivileges = CollectionUtilities.createClone(this.attributePrivileges);
        ((AbstractUuidRecord) clone).modifications = CollectionUtilities.createClone(this.modifications);
        ((AbstractUuidRecord) clone).ownerId = this.ownerId;
        ((AbstractUuidRecord) clone).version = this.version;
    }
    
    @Override
    public boolean equals(Object obj) {
        
        if (this == obj) {
            return true;
        }
        
        if (obj == null) {
            return false;
        }
        
        // Requires exactly the same class, so a subclass instance and a parent instance never
        // compare equal.
        if (!this.getClass().equals(obj.getClass())) {
            return false;
        }
        
        // Both records must have an id; two records without ids are equal only when they are the
        // same object.
        if (this.hasKey() && ((AbstractUuidRecord) obj).hasKey()) {
            return KeyUtilities.areEqual(this.getKey(),
                                         ((AbstractUuidRecord) obj).getKey());
        }
        
        return false;
    }
    
    /**
     * Unlike the integer-id base, the class hash is not mixed in, so records of different classes
     * with the same UUID share a hash while equals still keeps them apart.
     */
    @Override
    public int hashCode() {
        // Consistent with equals: records with an id hash by id, others by identity.
        return this.hasKey() ? this.id.hashCode() : System.identityHashCode(this);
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
        // True while creationDate is null, whether or not an id has been assigned.
        if (this.creationDate == null) {
            return true;
        }
        else {
            return false;
        }
    }
    
    @Override
    public final List<AttributePrivilege> getAttributePrivileges() {
        return this.attributePrivileges;
    }
    
    @Override
    public final Timestamp getCreationDate() {
        return this.creationDate;
    }
    
    /**
     * The original keys in their encoded form, or null if there are none.
     */
    @Override
    public final String getEncodedOriginalKeys() {
        // Null and empty maps both give null; otherwise only the map's values are handed to
        // OriginalKey.encodeKeys.
        return CollectionUtilities.hasContent(this.originalKeys) ? OriginalKey.encodeKeys(this.originalKeys.values()) : null;
    }
    
    @Override
    public final UUID getId() {
        return this.id;
    }
    
    @Override
    public final Key<UUID> getKey() {
        // Returns null while id is null; once built, the key is reused until the id changes.
        if ((this.key == null) && (this.id != null)) {
            this.key = new Key<>(getClass(), this.id);
        }
        return this.key;
    }
    
    @Override
    public final Timestamp getModificationDate() {
        return this.modificationDate;
    }
    
    @Override
    public final List<IModelModification> getModifications() {
        return this.modifications;
    }
    
    @Override
    public final Map<OriginalKeyType, OriginalKey> getOriginalKeys() {
        return this.originalKeys;
    }
    
    @Override
    public final UUID getOwnerId() {
        return this.ownerId;
    }
    
    @Override
    public final void setAttributePrivileges(List<AttributePrivilege> value) {
        this.attributePrivileges = value;
    }
    
    @Override
    public final void setCreationDate(Timestamp value) {
        this.creationDate = value;
    }
    
    /**
     * @see org.lannorio.db.record.IRecord#setId(java.lang.Comparable)
     */
    @Override
    public final void setId(UUID value) {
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
            // Rejects a key for another class, or one with a non-UUID id, by throwing
            // InvalidKeyException, leaving the id and the cache as they were.
            if ((!value.isApplicable(this.getClass())) ||
                (!(value.getId() instanceof UUID))) {
                throw new InvalidKeyException();
            }
            else {
                this.id = (UUID) value.getId();
                // The given key itself is not stored; getKey rebuilds one for this class from the
                // new id.
                this.key = null;
            }
        }
    }
    
    @Override
    public final void setModificationDate(Timestamp value) {
        this.modificationDate = value;
    }
    
    @Override
    public final void setModifications(List<IModelModification> value) {
        this.modifications = value;
    }
    
    @Override
    public final void setOriginalKeys(Map<OriginalKeyType, OriginalKey> value) {
        this.originalKeys = value;
    }
    
    @Override
    public final void setOwnerId(UUID value) {
        this.ownerId = value;
    }
    
}
