package org.lannorio.service.model;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.model.IEntity;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.KeyUtilities;

/**
 * This exception is thrown in case an operation encountered some model-entities not being valid with respect to its defining model.
 * <p>
 * The reason for invalidity of this entity can for example be named using {@link Throwable}s given as argument to constructor
 * of this exception.
 * <p>
 */
public final class InvalidEntityException extends InvalidModelException {
    private static final long serialVersionUID = 1L;

    /**
     * The entity being invalid to be named by this instance.
     */
    private final IEntity entity;

    /**
     * Initialises this instance.
     * @param modelDefinition the namespace-definition of the model owning the invalid entity
     * @param entity the entity being invalid
     * @param reasons the reasons for invalidation; if <code>null</code>, the reasons are not described
     * @throws IllegalArgumentException if argument <code>modelDefinition</code> and/or argument <code>entity</code>
     * are <code>null</code>
     */
    public InvalidEntityException(final Namespace modelDefinition, final IEntity entity, final Throwable... reasons)
	    throws IllegalArgumentException {
	// The varargs reasons are turned into a collection and handed to the collection-based
	// constructor, so both paths build the same text and attributes.
	this(modelDefinition, entity, CollectionUtilities.toList(reasons));
    }

    /**
     * Initialises this instance.
     * @param modelDefinition the namespace-definition of the model owning the invalid entity
     * @param entity the entity being invalid
     * @param reasons the reasons for invalidation; if <code>null</code>, the reasons are not described
     * @throws IllegalArgumentException if argument <code>modelDefinition</code> and/or argument <code>entity</code>
     * are <code>null</code>
     */
    public InvalidEntityException(final Namespace modelDefinition, final IEntity entity,
	    final Collection<Throwable> reasons) throws IllegalArgumentException {
	// createText runs while the super-constructor's arguments are evaluated, so a null
	// modelDefinition or entity is rejected before the superclass is built.
	super(null, InvalidEntityException.class, createText(modelDefinition, entity, reasons), modelDefinition,
		reasons);

	this.entity = entity;
	// The entity-key attribute is null for a keyless entity, whereas the message text says
	// "missing key" in that case.
	addAttribute(
		new CslAttribute("entity-key", entity.hasKey() ? KeyUtilities.encode(entity.getKey()) : null));
    }

    /**
     * Creates the text describing this instance.
     * @param modelDefinition the namespace-definition of the model owning the invalid entity
     * @param entity the entity being invalid
     * @param reasons the reasons for invalidation; if <code>null</code>, the reasons are not described
     * @return <code>never null</code> or empty the text describing this exception
     * @throws IllegalArgumentException if argument <code>modelDefinition</code> and/or argument <code>entity</code>
     * are <code>null</code>
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_MultipleStringsInNotificationTexts)
    private static String createText(final Namespace modelDefinition, final IEntity entity,
	    final Collection<Throwable> reasons) throws IllegalArgumentException {
	// These checks must live here because this text is built as an argument to super, before any
	// constructor body runs.
	Assertions.assertNotNull("modelDefinition", modelDefinition);
	Assertions.assertNotNull("entity", entity);

	final StringBuilder result = new StringBuilder();
	result.append("The '");
	result.append(modelDefinition.encode());
	result.append("'-model has the invalid entity with the key '");
	// For example, with namespace ns, key k and reasons r1 and r2, the text becomes "The
	// 'ns'-model has the invalid entity with the key 'k': r1|r2".
	result.append(entity.hasKey() ? KeyUtilities.encode(entity.getKey()) : "missing key");
	result.append("'");

	final String encodedReasons = encodeReasons(reasons);
	// With no reasons, or reasons whose encoding is empty, the text ends with "!" instead of a
	// colon and the reasons.
	if (!StringUtilities.hasContent(encodedReasons)) {
	    result.append('!');
	}
	else {
	    result.append(": ");
	    result.append(encodedReasons);
	}

	return result.toString();
    }

    /**
     * Retrieves the entity being invalid to be named by this instance.
     * @return <code>never null</code> the entity being invalid
     */
    public IEntity getEntity() {
	return entity;

    }

}
