package org.lannorio.io.container;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;

/**
 * This exception is thrown if the deserializer is missing.
 */
@I18N
public final class MissingDeserializerException
    extends OasisIOException
{
    /**
     * The serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The notification template for this exception.
     */
    @I18N_NotificationTemplate
    // CHECKSTYLE:OFF
    public static final CslTemplate NOTIFICATION_TEMPLATE =
        InteractionUtilities.toNotificationTemplate(MissingDeserializerException.class,
            "The deserializer${(ioContainerInfo != null) && (ioContainerInfo != '') ? ' for ' + ioContainerInfo : ''} is missing!"
                + "${(unsupportedProperty != null) && (unsupportedProperty != '') ? ' The property ' + unsupportedProperty + ' has an unsupported value.' : ''}");

    // CHECKSTYLE:ON

    /**
     * The IO container info instance.
     */
    private final IoContainerInfo ioContainerInfo;

    /**
     * The name of the unsupported property, if set.
     */
    private final String unsupportedProperty;

    /**
     * Initializes a new instance of the {@link MissingDeserializerException} class.
     * 
     * @param ioContainerInfo
     *        The IO container info instance. Can be <code>null</code>.
     */
    public MissingDeserializerException(final IoContainerInfo ioContainerInfo)
    {
        // Both shorter constructors delegate to the full one, so the attributes are always added.
        this(ioContainerInfo, null, null);
    }

    /**
     * Initializes a new instance of the {@link MissingDeserializerException} class.
     * 
     * @param ioContainerInfo
     *        The IO container info instance. Can be <code>null</code>.
     * @param unsupportedProperty
     *        The name of the unsupported property. Can be <code>null</code>.
     */
    public MissingDeserializerException(final IoContainerInfo ioContainerInfo, final String unsupportedProperty)
    {
        this(ioContainerInfo, unsupportedProperty, null);
    }

    /**
     * Initializes a new instance of the {@link MissingDeserializerException} class.
     * 
     * @param ioContainerInfo
     *        The IO container info instance. Can be <code>null</code>.
     * @param unsupportedProperty
     *        The name of the unsupported property. Can be <code>null</code>.
     * @param cause
     *        The cause. Can be <code>null</code>.
     */
    public MissingDeserializerException(final IoContainerInfo ioContainerInfo, final String unsupportedProperty,
        final Throwable cause)
    {
        super(null, NOTIFICATION_TEMPLATE, cause);

        // The raw objects are kept for callers. The template only sees the attribute values added
        // below.
        this.ioContainerInfo = ioContainerInfo;
        this.unsupportedProperty = unsupportedProperty;

        // The template prints " for <encoded info>" only when this attribute is neither null nor
        // empty, and adds the property sentence only when unsupportedProperty is set. For example,
        // with a null info and the property "encryptionAlgorithm", the message reads "The
        // deserializer is missing! The property encryptionAlgorithm has an unsupported value."
        this.addAttribute(new CslAttribute("ioContainerInfo", IoContainerInfo.encode(ioContainerInfo)));
        this.addAttribute(new CslAttribute("unsupportedProperty", unsupportedProperty));
    }

    /**
     * Gets the IO container info instance.
     * 
     * @return The IO container info instance. Can be <code>null</code>.
     */
    public IoContainerInfo getIoContainerInfo()
    {
        return this.ioContainerInfo;
    }

    /**
     * Gets the name of the unsupported property, if set.
     * 
     * @return The name of the unsupported property, if set.
     */
    public String getUnsupportedProperty()
    {
        return this.unsupportedProperty;
    }
}
