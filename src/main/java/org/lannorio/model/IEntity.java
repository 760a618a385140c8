package org.lannorio.model;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.auth.privilege.AttributePrivilege;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;

/**
 * Interface for typed data objects which can be bound to a persistence layer.
 */
public interface IEntity extends IKeyOwner<IKey>, IModelObject {

    /** Refers to the property {@link #getAttributePrivileges()}. */
    String PROPERTY_ATTRIBUTE_PRIVILEGES = "attributePrivileges";
    /** Refers to the property {@link #getCreationDate()}. */
    String PROPERTY_CREATION_DATE = "creationDate";
    /** Refers to the property {@link #getEncodedOriginalKeys()}. */
    String PROPERTY_ENCODED_ORIGINAL_KEYS = "encodedOriginalKeys";
    /** Refers to the property {@link #getModifications()}. */
    String PROPERTY_MODIFICATIONS = "modifications";

    /** Refers to the property {@link #getOwnerId()}. */
    String PROPERTY_OWNER_ID = "ownerId";

    /**
     * Indicates whether this entity is new or already exists in the persistence layer.
     *
     * @return <p>{@link Boolean#TRUE} if this entity is new.</p>
     */
    default boolean isNew() {
        // Newness depends only on the creation date. Setting a date marks the entity as existing,
        // and setting null marks it as new again; keys and original keys are not consulted.
        if (this.getCreationDate() == null) {
            // An entity without a creation date is treated as new
            return true;
        }
        // Any non-null creation date counts, regardless of its value.
        return false;
    }

    /**
     * Returns the attribute privileges.
     *
     * @return <p>The privilege information for the attributes of this entity which differs from the default privilege
     * information of the attribute type.</p>
     */
    List<AttributePrivilege> getAttributePrivileges();

    /**
     * Returns the creation date.
     *
     * @return <p>The date and time when this entity was created.</p>
     */
    Timestamp getCreationDate();

    /**
     * It is possible that an entity is loaded from several sources. Therefore, it is possible that an entity can get
     * several original keys like database key, file key there.
     * <p/>
     * This method encodes these original keys into a String representation and can be stored in a database. This method
     * should be used to store the encoded original keys into a database.
     * </p>
     *
     * @return <p>The encoded source keys.</p>
     */
    String getEncodedOriginalKeys();

    /**
     * Returns the modifications.
     *
     * @return <p>All modifications of this model object.</p>
     */
    List<IModelModification> getModifications();

    /**
     * It is possible that an entity is loaded from several sources. Therefore, it is possible that an entity can get
     * several original keys like database key, file key there.</p>
     *
     * @return <p>The original key of this entity by it's source type. This value is filled after loading or
     * persisting an entity. May be empty.</p>
     */
    Map<OriginalKeyType, OriginalKey> getOriginalKeys();

    /**
     * Each entity belongs to an owner and will be saved in the namespace of this owner.
     *
     * @return <p>The entity-id of the owner.</p>
     */
    UUID getOwnerId();

    /**
     * Sets the attribute privileges.
     *
     * @param value <p>The privilege information for the attributes of this entity.</p>
     */
    void setAttributePrivileges(List<AttributePrivilege> value);

    /**
     * Sets the creation date.
     *
     * @param value <p>The date and time when this entity was created.</p>
     */
    void setCreationDate(Timestamp value);

    /**
     * Sets the key.
     *
     * @param value <p>The key of the entity.</p>
     * @throws InvalidKeyException if the key is invalid.
     */
    void setKey(IKey value) throws InvalidKeyException;

    /**
     * Sets the modifications.
     *
     * @param value <p>All modifications of this model object.</p>
     */
    void setModifications(List<IModelModification> value);

    /**
     * Sets the original keys.
     *
     * @param value <p>All original keys by it's source type.</p>
     */
    void setOriginalKeys(Map<OriginalKeyType, OriginalKey> value);

    /**
     * Adds this entity into a new namespace.
     *
     * @param value The namespace for the key of this entity. May not be null.
     */
    void setOwnerId(UUID value);

}
