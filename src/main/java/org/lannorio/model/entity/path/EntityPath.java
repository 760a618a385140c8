package org.lannorio.model.entity.path;

import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeDefaults;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.xml.xpath.IXPathElement;
import org.lannorio.xml.xpath.XPath;
import org.lannorio.xml.xpath.XPathAttribute;
import org.lannorio.xml.xpath.XPathElement;

/**
 * The {@link EntityPath} class represents an Entity path following the pattern of X-Paths.
 */
public final class EntityPath extends XPath {

    private static final long serialVersionUID = 1L;

    /** The name-value separator. */
    public static final String NAME_VALUE_SEPARATOR = ":";

    /** The properties separator. */
    public static final String PROPERTIES_SEPARATOR = ",";

    /**
     * Creates an empty {@link EntityPath}.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
    public EntityPath() {
        // intentionally empty
    }

    /**
     * Creates a new {@link EntityPath}.
     *
     * @param type
     *            The type the path should refer to.
     */
    public EntityPath(final Class<? extends IEntity> type) {
        // A null type leaves the path empty.
        append(type);
    }

    /**
     * Creates a new {@link EntityPath}.
     *
     * @param attribute
     *            The attribute the path should refer to.
     * @param key
     *            The reference of the attribute the path should refer to.
     * @throws IllegalArgumentException
     *             If either <code>attribute</code> or <code>key</code> is <code>null</code>.
     */
    public EntityPath(final String attribute, final IKey key) throws IllegalArgumentException {
        append(attribute, key);
    }

    /**
     * Creates a new {@link EntityPath}.
     *
     * @param xpath
     *            The path the entity should refer to.
     */
    public EntityPath(final String xpath) {
        // The string is pushed as given, without the train-case conversion used by the append
        // methods.
        super.push(xpath);
    }

    /**
     * Appends the type.
     *
     * @param type
     *            The type the path should refer to.
     * @return The path extended with the type.
     */
    public synchronized EntityPath append(final Class<? extends IEntity> type) {
        // Null types are ignored, so the method can be chained without a check; the element name
        // is the train-case simple class name.
        if (type != null) {
            XPathElement tempElement = new XPathElement(StringUtilities.toTrainCase(type.getSimpleName()));
            super.push(tempElement);
        }
        return this;
    }

    /**
     * Appends the attribute and the reference.
     *
     * @param attribute
     *            The attribute the path should refer to.
     * @param key
     *            The reference of the attribute the path should refer to.
     * @return The path extended with the attribute and the reference.
     * @throws IllegalArgumentException
     *             If <code>key</code> is <code>null</code> or the <code>attribute</code> is invalid.
     */
    public synchronized EntityPath append(final String attribute, final IKey key) throws IllegalArgumentException {
        // Validation happens before anything is pushed, so an invalid attribute or a null key
        // leaves the path unchanged.
        Assertions.assertMatches("attribute", attribute, false, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);
        Assertions.assertNotNull("key", key);
        // Pushes three elements in order: the attribute name, the key's type name, and an "id"
        // attribute holding the key id.
        IXPathElement element = new XPathElement(StringUtilities.toTrainCase(attribute));
        push(element);
        element = new XPathElement(StringUtilities.toTrainCase(key.getType().getSimpleName()));
        push(element);
        element = new XPathAttribute("id", key.getId().toString());
        push(element);
        return this;
    }

}
