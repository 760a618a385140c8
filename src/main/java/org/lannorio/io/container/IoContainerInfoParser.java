package org.lannorio.io.container;

import java.io.Reader;

import org.lannorio.crypto.CryptoDefaults;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.converter.decoder.TimestampDecoder;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisNotification;
import org.lannorio.io.IDocumentReader;
import org.lannorio.io.MediaType;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.net.FormalPublicIdentifier;
import org.lannorio.parser.IToken;
import org.lannorio.parser.stream.AbstractStreamParser;
import org.lannorio.parser.stream.IStreamLexer;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueDefaults;

/**
 * The IO container info parser.
 */
public final class IoContainerInfoParser
    extends AbstractStreamParser<IoContainerInfoParser.IoContainerInfoHandler>
{
    /**
     * Whether the begin of the document was processed or not.
     */
    private boolean beginOfDocumentProcessed;

    /**
     * Initializes a new instance of the {@link IoContainerInfoParser} class.
     * 
     * @param contentHandler
     *        The content handler to be used. Must not be <code>null</code>.
     * @param input
     *        The input to be parsed.
     */
    public IoContainerInfoParser(final IoContainerInfoHandler contentHandler, final Reader input)
        throws IllegalArgumentException
    {
        super(contentHandler, input, false);
    }

    /**
     * <b><i>Description copied from class:</i></b><br />
     * <br />
     * Creates a new instance of the implemented {@link IStreamLexer}.
     */
    @Override
    protected IStreamLexer createLexer(final Reader input)
    {
        return new IoContainerInfoLexer(input);
    }

    /**
     * <b><i>Description copied from class:</i></b><br />
     * <br />
     * Processes the given token.
     */
    @Override
    protected void handleToken(final IoContainerInfoHandler contentHandler, final IToken token)
        throws InvalidDocumentException
    {
        // EPS marks the end of the token stream and is the only token that reaches endInfo. If the
        // input yields nothing but EPS, beginInfo is never called and the handler's result stays
        // null.
        if (token == IToken.EPS)
        {
            contentHandler.endInfo();
        }
        else
        {
            // The info object is created lazily by the first non-EPS token of any species. Every
            // process* method dereferences the handler's result, so this step must come before the
            // switch.
            if (!this.beginOfDocumentProcessed)
            {
                contentHandler.beginInfo();
                // The flag is set only after beginInfo returns. If beginInfo throws, a later token
                // would try to begin again.
                this.beginOfDocumentProcessed = true;
            }

            // The cast expects every non-EPS token to carry an IoContainerInfoTokenSpecies. A
            // token of any other species type fails here with a ClassCastException.
            switch ((IoContainerInfoTokenSpecies) token.getSpecies())
            {
                case AppIdValue:
                {
                    contentHandler.processAppId(token.getUsableValue());
                    break;
                }
                case Base64EncodedValue:
                {
                    contentHandler.processBase64Encoded(token.getUsableValue());
                    break;
                }
                case CreationDateValue:
                {
                    contentHandler.processCreationDate(token.getUsableValue());
                    break;
                }
                case DocumentTypeValue:
                {
                    contentHandler.processDocumentType(token.getUsableValue());
                    break;
                }
                case EncryptionAlgorithmValue:
                {
                    contentHandler.processEncryptionAlgorithm(token.getUsableValue());
                    break;
                }
                case ModelVersionValue:
                {
                    contentHandler.processModelVersion(token.getUsableValue());
                    break;
                }
                case SummaryValue:
                {
                    contentHandler.processSummary(token.getUsableValue());
                    break;
                }
                // Start and End markers, including InfoStart and InfoEnd, carry no data and are
                // skipped. Only the *Value species reach the handler. A value that appears twice
                // calls its setter twice.
                default:
                {
                    /* Intentionally ignored. */
                    break;
                }
            }
        }
    }

    /**
     * <b><i>Description copied from class:</i></b><br />
     * <br />
     * Initializes the required parser attributes.
     */
    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        // Clearing the flag makes the first token after initialization call beginInfo again. The
        // handler's result is not cleared, so a handler that already holds a result rejects that
        // second begin with InfoAlreadyExists.
        this.beginOfDocumentProcessed = false;
    }

    /**
     * The notifications of this class.
     */
    @I18N
    private static enum Notifications
        implements INotificationTemplateOwner
    {
        /**
         * The desired IO container info object was already instantiated.
         */
        InfoAlreadyExists("The IO container info object is already instantiated!"),

        /**
         * The app ID content is invalid.
         */
        InvalidAppId("Invalid app-id '${value}'!"),

        /**
         * The Base-64 encoding content is invalid.
         */
        InvalidBase64Encoding("Invalid Base64 encoding '${value}'!"),

        /**
         * The creation date content is invalid.
         */
        InvalidCreationDate("Invalid creation-date '${value}'!"),

        /**
         * The encryption algorithm content is invalid.
         */
        InvalidEncryptionAlgorithm("Invalid encryption-algorithm '${value}'!"),

        /**
         * The model version content is invalid.
         */
        InvalidModelVersion("Invalid model-version '${value}'!"),

        /**
         * The summary content is invalid.
         */
        InvalidSummary("Invalid summary '${value}'!"),

        /**
         * The desired IO container info object is missing the document type.
         */
        MissingDocumentType("The document type is missing!"),

        /**
         * The desired IO container info object is missing.
         */
        MissingInfo("The IO container info is missing!"),

        /**
         * The document type does not exist.
         */
        UnknownDocumentType("Unknown document-type '${value}'!");

        /**
         * The notification template.
         */
        private CslTemplate template;

        /**
         * Initializes a new instance of the {@link Notifications} enumeration.
         * 
         * @param notificationTemplateSource
         *        The notification template source. Must not be <code>null</code>.
         */
        private Notifications(final String notificationTemplateSource)
        {
            // Each constant builds its template once, when the enum is initialized. ${value} is
            // filled from the CslAttribute named "value" that the handler attaches.
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        /**
         * <b><i>Description copied from interface</i></b><br/>
         * <br />
         * Returns the natural-language-like notification template.
         */
        @Override
        public final CslTemplate getNotificationTemplate()
        {
            return this.template;
        }
    }

    /**
     * The IO container info handler class.
     */
    public static final class IoContainerInfoHandler
        implements IDocumentReader
    {
        /**
         * The result.
         */
        private IoContainerInfo result;

        /**
         * Begins the info object.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the info object was already instantiated.
         */
        public void beginInfo()
            throws InvalidDocumentException
        {
            // A handler backs exactly one info object. A second begin on the same handler is a
            // document error, not an overwrite.
            if (this.result != null)
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.InfoAlreadyExists));
            }

            this.result = new IoContainerInfo();
        }

        /**
         * Ends the info object.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the resulting {@link IoContainerInfo instance} is invalid.
         */
        public void endInfo()
            throws InvalidDocumentException
        {}

        /**
         * Processes the given app ID value.
         * 
         * @param value
         *        The value. Must not be <code>null</code>.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the given value is invalid.
         */
        public void processAppId(final String value)
            throws InvalidDocumentException
        {
            try
            {
                // A decode failure is reported with the raw text in the notification, and the
                // InvalidFormatException itself is not kept.
                this.result.setAppId(FormalPublicIdentifier.decode(value));
            }
            catch (InvalidFormatException exception)
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.InvalidAppId, new CslAttribute("value", value)));
            }
        }

        /**
         * Processes the given Base-64-encoded value.
         * 
         * @param value
         *        The value. Must not be <code>null</code>.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the given value is invalid.
         */
        public void processBase64Encoded(final String value)
            throws InvalidDocumentException
        {
            // The pattern check comes first because Boolean.parseBoolean maps every string other
            // than a case-insensitive "true" to false. Without the check, "yes" or "1" would be
            // stored silently as false.
            if (StringUtilities.matches(value, ValueDefaults.PATTERN_TRUE_OR_FALSE))
            {
                this.result.setBase64Encoded(Boolean.parseBoolean(value));
            }
            else
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.InvalidBase64Encoding, new CslAttribute("value", value)));
            }
        }

        /**
         * Processes the given creation date value.
         * 
         * @param value
         *        The value. Must not be <code>null</code>.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the given value is invalid.
         */
        public void processCreationDate(final String value)
            throws InvalidDocumentException
        {
            try
            {
                this.result.setCreationDate(TimestampDecoder.INSTANCE.decode(value));
            }
            catch (InvalidFormatException exception)
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.InvalidCreationDate, new CslAttribute("value", value)));
            }
        }

        /**
         * Processes the given document type value.
         * 
         * @param value
         *        The value. Must not be <code>null</code>.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the given value is invalid.
         */
        public void processDocumentType(final String value)
            throws InvalidDocumentException
        {
            // A value without content reports MissingDocumentType. Text that has content but is
            // unknown reports UnknownDocumentType below.
            if (!StringUtilities.hasContent(value))
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.MissingDocumentType));
            }

            MediaType documentType = null;

            // The lookup is a linear scan with a case-sensitive equals against each constant's
            // media-type string, and the first match wins. The serializer writes getMediaType()
            // into documentType, so written values match here.
            for (final MediaType mediaType : MediaType.values())
            {
                if (mediaType.getMediaType().equals(value))
                {
                    documentType = mediaType;
                    break;
                }
            }

            if (documentType == null)
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.UnknownDocumentType, new CslAttribute("value", value)));
            }

            this.result.setDocumentType(documentType);
        }

        /**
         * Processes the given encryption algorithm value.
         * 
         * @param value
         *        The value. Must not be <code>null</code>.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the given value is invalid.
         */
        public void processEncryptionAlgorithm(final String value)
            throws InvalidDocumentException
        {
            // The algorithm is stored as the raw matched string. No cipher is built at this point.
            if (StringUtilities.matches(value, true, CryptoDefaults.PATTERN_TRANSFORMATION))
            {
                this.result.setEncryptionAlgorithm(value);
            }
            else
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.InvalidEncryptionAlgorithm, new CslAttribute("value", value)));
            }
        }

        /**
         * Processes the given model version value.
         * 
         * @param value
         *        The value. Must not be <code>null</code>.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the given value is invalid.
         */
        public void processModelVersion(final String value)
            throws InvalidDocumentException
        {
            try
            {
                // parseInt accepts an optional sign, so "-1" and "+3" pass. It rejects "", " 3",
                // "1.0" and anything outside the int range, such as "2147483648".
                this.result.setModelVersion(Integer.parseInt(value));
            }
            catch (NumberFormatException exception)
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.InvalidModelVersion, new CslAttribute("value", value)));
            }
        }

        /**
         * Processes the given summary value.
         * 
         * @param value
         *        The value. Must not be <code>null</code>.
         * 
         * @throws InvalidDocumentException
         *         Thrown if the given value is invalid.
         */
        public void processSummary(final String value)
            throws InvalidDocumentException
        {
            // The summary is stored verbatim once it matches the designator pattern.
            if (StringUtilities.matches(value, true, ValueDefaults.PATTERN_DESIGNATOR))
            {
                this.result.setSummary(value);
            }
            else
            {
                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(),
                    new OasisNotification(Notifications.InvalidSummary, new CslAttribute("value", value)));
            }
        }

        /**
         * <b><i>Description copied from interface:</i></b><br />
         * <br />
         * Gets a human-readable description of what is being read from this reader or written to this writer.
         */
        @Override
        public String getDocumentDescription()
        {
            // Error reports name the result type, which gives "IoContainerInfo".
            return IoContainerInfo.class.getSimpleName();
        }

        /**
         * <b><i>Description copied from interface:</i></b><br />
         * <br />
         * Gets the document type that can be read from this reader or written to this writer.
         * 
         * @return The document type or <code>null</code> if no such type exists.
         */
        @Override
        public MediaType getDocumentType()
        {
            // Errors raised while parsing the info report this fixed container type, never the
            // document type read from the content.
            return MediaType.MultipartMixed;
        }

        /**
         * Gets the result.
         * 
         * @return The result. Can be <code>null</code> if not processed, yet.
         */
        public IoContainerInfo getResult()
        {
            return this.result;
        }
    }
}
