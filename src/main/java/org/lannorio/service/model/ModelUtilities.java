package org.lannorio.service.model;

import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;

/**
 * Provides model-specific utilities.
 * <p>
 */
public final class ModelUtilities {

    /**
     * Creates a new instance of {@link ModelUtilities}.
     * <p>
     * Instances of this utility class are intended to be called statically and hence constraining access to
     * the basic constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private ModelUtilities() {
	// The constructor is private so the class is never instantiated; every member is static.
	super();
    }

    /**
     * Extracts and encodes the elements of the original-key provided by the given <code>entity</code>.
     * <p>
     * Extracting works only when the given <code>entity</code> provides an original-key with type <code>originalKeyType</code>.
     * <p>
     * @param originalKeyType the type of original-key to be extracted from the given <code>entity</code>
     * @param entity the entity providing the original data
     * @return <code>null</code> or the encoded elements of the original-key provided by the given <code>entity</code> with key
     * <code>originalKeyType</code>
     */
    public static String encodeOriginalKeyElements(final OriginalKeyType originalKeyType, final IEntity entity) {
	final OriginalKey originalKey = extractOriginalKey(originalKeyType, entity);

	// The result is null when the entity is null, has no original keys, or has none of the
	// requested type.
	return originalKey == null ? null : OriginalKey.encodeElements(originalKey);
    }

    /**
     * Extracts the identifier-value from the given <code>entity</code>.
     * @param entity the entity providing the identifier to be extracted
     * @return <code>null</code> or the identifier-value being retrieved
     */
    public static UUID extractIdentifier(final IUuidIdentifiedEntity entity) {
	final UUID result;

	// A null entity and a keyless entity are treated alike, and getId is only called when a key
	// exists.
	if (entity==null || !entity.hasKey()) {
	    result = null;
	}
	else {
	    result = entity.getId();
	}

	return result;
    }

    /**
     * Extracts and encodes that identifier-value from the given <code>entity</code>.
     * @param entity the entity providing the identifier to be extracted
     * @return <code>null</code> or the encoded identifier-value being retrieved
     */
    public static String extractIdentifierAsString(final IEntity entity) {
	final String result;

	if (entity == null || !entity.hasKey()) {
	    result = null;
	}
	else {
	    // This reads the id through the generic key, so it works for any IEntity that has a key.
	    result = entity.getKey().getId().toString();
	}

	return result;
    }

    /**
     * Extracts the original-key provided by the given <code>entity</code>.
     * <p>
     * Extracting works only when the given <code>entity</code> provides an original-key with type <code>originalKeyType</code>.
     * <p>
     * @param originalKeyType the type of original-key to be extracted from the given <code>entity</code>
     * @param entity the entity providing the original data
     * @return <code>null</code> or the original-key provided by the given <code>entity</code> with key <code>originalKeyType</code>
     */
    public static OriginalKey extractOriginalKey(final OriginalKeyType originalKeyType, final IEntity entity) {
	final OriginalKey result;

	// Checking content first means a null or empty original-key collection never reaches the
	// lookup below.
	if (entity == null || !CollectionUtilities.hasContent(entity.getOriginalKeys())) {
	    result = null;
	}
	else {
	    // The result is whatever the lookup yields for originalKeyType, and callers must handle
	    // null.
	    result = entity.getOriginalKeys().get(originalKeyType);
	}

	return result;
    }

}
