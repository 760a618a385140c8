package org.lannorio.service.model;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * This exception is thrown in case an operation encountered some model not being valid with respect to its defining namespace-model.
 * <p>
 * The reason for invalidity of this model can for example be named using {@link Throwable}s given as argument to constructor
 * of this exception.
 * <p>
 */
@I18N
public class InvalidModelException extends OasisIOException {
    private static final long serialVersionUID = 1L;

    /**
     * Define the namespace of the model being invalid.
     */
    private final String modelDefinition;

    /**
     * A collection of reasons for invalidity of the model, or <code>null</code>.
     */
    private final Collection<Throwable> reasons;

    /**
     * Initialises this instance.
     * @param modelDefinition the namespace-definition of the model being invalid
     * @param reasons the reasons for invalidation; if <code>null</code>, the reasons are not described
     * @throws IllegalArgumentException if argument <code>modelDefinition</code> is <code>null</code>
     */
    public InvalidModelException(final Namespace modelDefinition, final Throwable... reasons)
	    throws IllegalArgumentException {
	this(modelDefinition, CollectionUtilities.toList(reasons));
    }

    /**
     * Initialises this instance.
     * @param modelDefinition the namespace-definition of the model being invalid
     * @param reasons the reasons for invalidation; if <code>null</code>, the reasons are not described
     * @throws IllegalArgumentException if argument <code>modelDefinition</code> is <code>null</code>
     */
    public InvalidModelException(final Namespace modelDefinition, final Collection<Throwable> reasons)
	    throws IllegalArgumentException {
	// createText asserts modelDefinition before delegating, so on this path a null namespace is
	// rejected before the superclass is built.
	this(null, InvalidModelException.class, createText(modelDefinition, reasons), modelDefinition, reasons);
    }

    /**
     * Initialises this instance.
     * @param furtherInformation the location of further information describing the reasons for problems triggering
     * this exception, or <code>null</code> if no further location is given
     * @param type the type of an object being exposed with parameters to be added by <code>furtherInformation</code>
     * @param text the explaining text beyond the exception, localised in this platforms execution default-locale
     * @param modelDefinition the namespace-definition of the model being invalid
     * @param reasons the reasons for invalidation; if <code>null</code>, the reasons are not described
     * @throws IllegalArgumentException if argument <code>modelDefinition</code> is <code>null</code>
     */
    protected InvalidModelException(final ILocation furtherInformation, final Class<?> type, final String text,
	    final Namespace modelDefinition, final Collection<Throwable> reasons) throws IllegalArgumentException {
	super(furtherInformation, type, text, null);

	// Java requires super to come first, so callers reaching this constructor directly only get
	// this check after the superclass exists.
	Assertions.assertNotNull("modelDefinition", modelDefinition);

	// The namespace is stored in encoded form, and getNamespace returns this string rather than a
	// Namespace.
	this.modelDefinition = modelDefinition.encode();
	// The collection is stored by reference without a copy, so getReasons returns the same
	// instance passed in.
	this.reasons = reasons;

	addAttribute(new CslAttribute("modelDefinition", modelDefinition.encode()));
	// When there are no reasons, the reasons attribute is an empty string, not null.
	addAttribute(new CslAttribute("reasons", encodeReasons(reasons)));
    }

    /**
     * Creates the text describing this instance.
     * @param modelDefinition the namespace-definition of the model being invalid
     * @param reasons the reasons for invalidation; if <code>null</code>, the reasons are not described
     * @return <code>never null</code> or empty the text describing this exception
     * @throws IllegalArgumentException if argument <code>modelDefinition</code> is <code>null</code>
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_MultipleStringsInNotificationTexts)
    private static String createText(final Namespace modelDefinition, final Collection<Throwable> reasons)
	    throws IllegalArgumentException {
	Assertions.assertNotNull("modelDefinition", modelDefinition);

	final StringBuilder result = new StringBuilder();
	result.append("The '");
	result.append(modelDefinition.encode());
	result.append("'-model is not valid");

	final String encodedReasons = encodeReasons(reasons);
	// For example, namespace ns with no reasons gives "The 'ns'-model is not valid!". A single
	// reason with an empty message also ends in "!".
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
     * Encodes the reasons being reported by this exception to {@link String}-representation.
     * @param reasons the reasons to be encoded
     * @return <code>never null</code> the encoded reasons, empty if no reasons are given
     */
    protected static String encodeReasons(final Collection<Throwable> reasons) {
	final String result;

	// A null or empty collection yields an empty string, never null.
	if (CollectionUtilities.hasContent(reasons)) {
	    final StringBuilder encodedReasons = new StringBuilder();
	    for (final Throwable reason : reasons) {
		// The separator goes only between messages. For example, messages a, b and c give "a|b|c".
		if (encodedReasons.length() > 0) {
		    encodedReasons.append('|');
		}
		// A reason whose getMessage is null contributes the text "null", since StringBuilder
		// appends null that way.
		encodedReasons.append(reason.getMessage());
	    }
	    result = encodedReasons.toString();
	}
	else {
	    result = "";
	}

	return result;
    }

    /**
     * Retrieves the namespace of the model being invalid.
     * @return <code>never null</code> the namespace of the model being invalid
     */
    public final String getNamespace() {
	return modelDefinition;

    }

    /**
     * Retrieves the reasons for invalidity of this model.
     * @return <code>null</code> or the reasons for invalidity of this model
     */
    public final Collection<Throwable> getReasons() {
	return reasons;

    }

}
