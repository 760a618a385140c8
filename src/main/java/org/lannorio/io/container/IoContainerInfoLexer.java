/*
 * Tokenizes an info block by recursive descent over the character stream. lex() calls lexStart,
 * which calls lexInfo. lexInfo expects the tags creationDate, appId, modelVersion and documentType
 * in that fixed order, then accepts base64Encoded, encryptionAlgorithm and summary only if each
 * appears in that order, and then closes with the info end tag. Each tag pair is handled by one
 * Start, Value and End method. These share the cursor and the open token of AbstractStreamLexer:
 * createToken opens a token at the current character and commitToken closes it at the current
 * character with a species. Every mismatch is reported through throwException with a Notifications
 * constant and the offending current character.
 */
package org.lannorio.io.container;

import java.io.IOException;
import java.io.Reader;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.stream.AbstractStreamLexer;
import org.lannorio.standards.XML_1_0;
import org.lannorio.string.charactercluster.CharacterCluster;

public final class IoContainerInfoLexer
        extends AbstractStreamLexer {

    /* - I18N ------------------------------------------------------------------------------------------------------- */

    @I18N
    private enum Notifications
            implements INotificationTemplateOwner {
        /**
         * Each message has an ${unexpectedCharacter} placeholder, which every throwException call
         * in this lexer fills with a CslAttribute of that exact name.
         */
        InvalidAppIdValue("Invalid app-id value '${unexpectedCharacter}'!"),
        InvalidAppIdEnd("Invalid app-id end '${unexpectedCharacter}'!"),
        InvalidAppIdStart("Invalid app-id start '${unexpectedCharacter}'!"),
        InvalidBase64EncodedValue("Invalid base64 encoded value '${unexpectedCharacter}'!"),
        InvalidBase64EncodedEnd("Invalid base64 encoded end '${unexpectedCharacter}'!"),
        InvalidBase64EncodedStart("Invalid base64 encoded start '${unexpectedCharacter}'!"),
        InvalidCreationDateValue("Invalid creation-date value '${unexpectedCharacter}'!"),
        InvalidCreationDateEnd("Invalid creation-date end '${unexpectedCharacter}'!"),
        InvalidCreationDateStart("Invalid creation-date start '${unexpectedCharacter}'!"),
        InvalidEncryptionAlgorithmValue("Invalid encryption-algorithm value '${unexpectedCharacter}'!"),
        InvalidEncryptionAlgorithmEnd("Invalid encryption-algorithm end '${unexpectedCharacter}'!"),
        InvalidEncryptionAlgorithmStart("Invalid encryption-algorithm start '${unexpectedCharacter}'!"),
        InvalidInfoEnd("Invalid info end '${unexpectedCharacter}'!"),
        InvalidInfoStart("Invalid info start '${unexpectedCharacter}'!"),
        InvalidDocumentTypeValue("Invalid document-type-value '${unexpectedCharacter}'!"),
        InvalidDocumentTypeEnd("Invalid document-type-end '${unexpectedCharacter}'!"),
        InvalidDocumentTypeStart("Invalid document-type-start '${unexpectedCharacter}'!"),
        InvalidModelVersionValue("Invalid model-version value '${unexpectedCharacter}'!"),
        InvalidModelVersionEnd("Invalid model-version end '${unexpectedCharacter}'!"),
        InvalidModelVersionStart("Invalid model-version start '${unexpectedCharacter}'!"),
        InvalidSummaryValue("Invalid summary value '${unexpectedCharacter}'!"),
        InvalidSummaryEnd("Invalid summary end '${unexpectedCharacter}'!"),
        InvalidSummaryStart("Invalid summary start '${unexpectedCharacter}'!")
        ;

        /**
         * Built once per constant in the constructor and returned unchanged by
         * getNotificationTemplate.
         */
        private CslTemplate template;

        Notifications(final String notificationTemplateSource) {
            // Compiles the message source into a CslTemplate bound to this constant when the enum
            // is initialized.
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate() {
            return this.template;
        }
    }

    /* - Constants -------------------------------------------------------------------------------------------------- */

    public static final int TOKEN_QUEUE_CAPACITY = 4096;

    /**
     * Besides digits, ':' and '-', this also accepts a space, so trailing spaces before the end
     * tag become part of the creation date value.
     */
    public static final CharacterCluster ALLOWED_CHARACTERS_CREATION_DATE_VALUE = CharacterCluster
            .decode("['0'-'9'],':','-',' '");
    public static final CharacterCluster ALLOWED_CHARACTERS_ENCRYPTION_ALGORITHM_VALUE = CharacterCluster
            .decode("['A'-'Z'],['a'-'z'],['0'-'9'],'-', '/'");
    public static final CharacterCluster ALLOWED_CHARACTERS_MODEL_VERSION_VALUE = CharacterCluster
            .decode("['0'-'9']");
    
    /**
     * The summary value is defined by exclusion, unlike the other restricted values: anything
     * outside this cluster is accepted.
     */
    public static final CharacterCluster PROHIBITED_CHARACTERS_SUMMARY_VALUE = XML_1_0.CLUSTER_PROHIBITED_CHARS;

    /* - Constants -------------------------------------------------------------------------------------------------- */

    public static final String INDICATOR_APP_ID_END = "</appId>";
    /**
     * Each start and end tag is matched literally at the cursor, with no attributes or inner
     * whitespace. Its length drives next(length - 1), which leaves the cursor on the closing '>'.
     */
    public static final String INDICATOR_APP_ID_START = "<appId>";
    public static final String INDICATOR_BASE64_ENCODED_END = "</base64Encoded>";
    public static final String INDICATOR_BASE64_ENCODED_START = "<base64Encoded>";
    public static final String INDICATOR_CREATION_DATE_END = "</creationDate>";
    public static final String INDICATOR_CREATION_DATE_START = "<creationDate>";
    public static final String INDICATOR_DOCUMENT_TYPE_END = "</documentType>";
    public static final String INDICATOR_DOCUMENT_TYPE_START = "<documentType>";
    public static final String INDICATOR_ENCRYPTION_ALGORITHM_END = "</encryptionAlgorithm>";
    public static final String INDICATOR_ENCRYPTION_ALGORITHM_START = "<encryptionAlgorithm>";
    public static final String INDICATOR_INFO_END = "</info>";
    public static final String INDICATOR_INFO_START = "<info>";
    public static final String INDICATOR_MODEL_VERSION_END = "</modelVersion>";
    public static final String INDICATOR_MODEL_VERSION_START = "<modelVersion>";
    public static final String INDICATOR_SUMMARY_END = "</summary>";
    public static final String INDICATOR_SUMMARY_START = "<summary>";

    /**
     * Any '<' ends a free-text value (appId, base64Encoded, documentType), so those values cannot
     * contain '<'.
     */
    public static final char INDICATOR_START_TAG_END = '<';

    /* - Constructors ----------------------------------------------------------------------------------------------- */

    public IoContainerInfoLexer(final Reader input) {
        // Uses the default queue capacity of 4096 tokens.
        this(TOKEN_QUEUE_CAPACITY, input);
    }

    public IoContainerInfoLexer(final int maxTokenQueueCapacity, final Reader input) {
        super(maxTokenQueueCapacity, input, false);
    }

    /* - Methods ---------------------------------------------------------------------------------------------------- */

    @Override
    public void lex() throws IOException, LexerException {
        // Positions the cursor on the first usable character, so leading content is skipped before
        // the info start tag is tested.
        nextUsable();
        lexStart();
    }

    /**
     * Start, value and end must follow one another. Each step expects the cursor where the
     * previous step left it.
     */
    private void lexAppId() throws IOException {
        lexAppIdStart();
        lexAppIdValue();
        lexAppIdEnd();
    }

    private void lexAppIdEnd() throws IOException {
        createToken();
        // The match is tested at the current character. Whitespace before the end tag is not
        // skipped by the value step, so it makes this match fail.
        if (!matchesStrings(INDICATOR_APP_ID_END)) {
            throwException(Notifications.InvalidAppIdEnd, new CslAttribute("unexpectedCharacter", current()));
        } else {
            // With "</appId>" (8 characters) the cursor starts on '<'. Moving 7 lands on '>', so
            // the committed token spans the whole tag.
            next(INDICATOR_APP_ID_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.AppIdEnd);
            // Moves to the next usable character so the following start tag or value begins there.
            nextUsable();
        }
    }

    private void lexAppIdStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_APP_ID_START)) {
            throwException(Notifications.InvalidAppIdStart, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_APP_ID_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.AppIdStart);
            nextUsable();
        }
    }

    private void lexAppIdValue() throws IOException {
        // The do-while body advances at least once before the loop tests for '<', so the value
        // always covers at least one character.
        createToken();
        do {
            // The token is committed while the cursor is on the last value character, just before
            // '<' or before a '\0' look-ahead, so a value that runs to the end of input is still
            // committed. The loop then steps onto the '<' of the end tag.
            if (lookAhead() == '\0' || lookAhead() == INDICATOR_START_TAG_END) {
                commitToken(IoContainerInfoTokenSpecies.AppIdValue);
            }
            next();
        } while (!eof && !matchesCharacters(INDICATOR_START_TAG_END));
    }

    private void lexBase64Encoded() throws IOException {
        lexBase64EncodedStart();
        lexBase64EncodedValue();
        lexBase64EncodedEnd();
    }

    private void lexBase64EncodedEnd() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_BASE64_ENCODED_END)) {
            throwException(Notifications.InvalidBase64EncodedEnd, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_BASE64_ENCODED_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.Base64EncodedEnd);
            nextUsable();
        }
    }

    private void lexBase64EncodedStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_BASE64_ENCODED_START)) {
            throwException(Notifications.InvalidBase64EncodedStart, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_BASE64_ENCODED_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.Base64EncodedStart);
            nextUsable();
        }
    }

    private void lexBase64EncodedValue() throws IOException {
        // Uses the same loop as lexAppIdValue, so the encoded text is taken up to the next '<'
        // with no character check.
        createToken();
        do {
            if (lookAhead() == '\0' || lookAhead() == INDICATOR_START_TAG_END) {
                commitToken(IoContainerInfoTokenSpecies.Base64EncodedValue);
            }
            next();
        } while (!eof && !matchesCharacters(INDICATOR_START_TAG_END));
    }

    private void lexCreationDate() throws IOException {
        lexCreationDateStart();
        lexCreationDateValue();
        lexCreationDateEnd();
    }

    private void lexCreationDateEnd() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_CREATION_DATE_END)) {
            throwException(Notifications.InvalidCreationDateEnd, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_CREATION_DATE_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.CreationDateEnd);
            nextUsable();
        }
    }

    private void lexCreationDateStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_CREATION_DATE_START)) {
            throwException(Notifications.InvalidCreationDateStart, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_CREATION_DATE_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.CreationDateStart);
            nextUsable();
        }
    }

    private void lexCreationDateValue() throws IOException {
        createToken();
        // moveToLastMatching puts the cursor on the last character of the run allowed by the
        // cluster, or returns -1L if the run is empty. For example "12:30" followed by '<' leaves
        // the cursor on '0'. The token is committed there, and next() steps onto '<'.
        if (moveToLastMatching(ALLOWED_CHARACTERS_CREATION_DATE_VALUE) == -1L) {
            throwException(Notifications.InvalidCreationDateValue, new CslAttribute("unexpectedCharacter", current()));
        } else {
            commitToken(IoContainerInfoTokenSpecies.CreationDateValue);
            next();
        }
    }

    private void lexDocumentType() throws IOException {
        lexDocumentTypeStart();
        lexDocumentTypeValue();
        lexDocumentTypeEnd();
    }

    private void lexDocumentTypeEnd() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_DOCUMENT_TYPE_END)) {
            throwException(Notifications.InvalidDocumentTypeEnd, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_DOCUMENT_TYPE_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.DocumentTypeEnd);
            nextUsable();
        }
    }

    private void lexDocumentTypeStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_DOCUMENT_TYPE_START)) {
            throwException(Notifications.InvalidDocumentTypeStart, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_DOCUMENT_TYPE_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.DocumentTypeStart);
            nextUsable();
        }
    }

    private void lexDocumentTypeValue() throws IOException {
        // Uses the same free-text loop as lexAppIdValue, ending the value at the next '<'.
        createToken();
        do {
            if (lookAhead() == '\0' || lookAhead() == INDICATOR_START_TAG_END) {
                commitToken(IoContainerInfoTokenSpecies.DocumentTypeValue);
            }
            next();
        } while (!eof && !matchesCharacters(INDICATOR_START_TAG_END));
    }

    private void lexEncryptionAlgorithm() throws IOException {
        lexEncryptionAlgorithmStart();
        lexEncryptionAlgorithmValue();
        lexEncryptionAlgorithmEnd();
    }

    private void lexEncryptionAlgorithmEnd() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_ENCRYPTION_ALGORITHM_END)) {
            throwException(Notifications.InvalidEncryptionAlgorithmEnd,
                    new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_ENCRYPTION_ALGORITHM_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.EncryptionAlgorithmEnd);
            nextUsable();
        }
    }

    private void lexEncryptionAlgorithmStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_ENCRYPTION_ALGORITHM_START)) {
            throwException(Notifications.InvalidEncryptionAlgorithmStart,
                    new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_ENCRYPTION_ALGORITHM_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.EncryptionAlgorithmStart);
            nextUsable();
        }
    }

    private void lexEncryptionAlgorithmValue() throws IOException {
        createToken();
        // Accepts letters, digits, '-' and '/'. Any other character ends the value, and the end
        // tag must then start right at that character.
        if (moveToLastMatching(ALLOWED_CHARACTERS_ENCRYPTION_ALGORITHM_VALUE) == -1L) {
            throwException(Notifications.InvalidEncryptionAlgorithmValue,
                    new CslAttribute("unexpectedCharacter", current()));
        } else {
            commitToken(IoContainerInfoTokenSpecies.EncryptionAlgorithmValue);
            next();
        }
    }

    /**
     * Only the first four sections are mandatory. An optional section that appears out of order is
     * not recognized by its check, so lexing falls through to lexInfoEnd, which reports
     * InvalidInfoEnd at that tag.
     */
    private void lexInfo() throws IOException {
        lexInfoStart();
        lexCreationDate();
        lexAppId();
        lexModelVersion();
        lexDocumentType();
        // Each optional section is detected only by its start tag at the current usable character.
        // Anything else passes on to the next check.
        if (matchesStrings(INDICATOR_BASE64_ENCODED_START)) {
            lexBase64Encoded();
        }
        if (matchesStrings(INDICATOR_ENCRYPTION_ALGORITHM_START)) {
            lexEncryptionAlgorithm();
        }
        if (matchesStrings(INDICATOR_SUMMARY_START)) {
            lexSummary();
        }
        lexInfoEnd();
    }

    private void lexInfoEnd() throws IOException {
        // Reached either after documentType or after the last optional section present. In both
        // cases the cursor should be on the '<' of "</info>".
        createToken();
        if (!matchesStrings(INDICATOR_INFO_END)) {
            throwException(Notifications.InvalidInfoEnd, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_INFO_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.InfoEnd);
            // Advances a single character past '>' with next() rather than nextUsable(). lexStart
            // then advances once more before end() if that character is '\r'.
            next();
        }
    }

    private void lexInfoStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_INFO_START)) {
            throwException(Notifications.InvalidInfoStart, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_INFO_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.InfoStart);
            nextUsable();
        }
    }

    private void lexModelVersion() throws IOException {
        lexModelVersionStart();
        lexModelVersionValue();
        lexModelVersionEnd();
    }

    private void lexModelVersionEnd() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_MODEL_VERSION_END)) {
            throwException(Notifications.InvalidModelVersionEnd, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_MODEL_VERSION_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.ModelVersionEnd);
            nextUsable();
        }
    }

    private void lexModelVersionStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_MODEL_VERSION_START)) {
            throwException(Notifications.InvalidModelVersionStart, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_MODEL_VERSION_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.ModelVersionStart);
            nextUsable();
        }
    }

    private void lexModelVersionValue() throws IOException {
        createToken();
        // Only digits are allowed. For "7" followed by "</modelVersion>", the cursor ends on '7',
        // the token is committed, and next() moves onto '<'.
        if (moveToLastMatching(ALLOWED_CHARACTERS_MODEL_VERSION_VALUE) == -1L) {
            throwException(Notifications.InvalidModelVersionValue, new CslAttribute("unexpectedCharacter", current()));
        } else {
            commitToken(IoContainerInfoTokenSpecies.ModelVersionValue);
            next();
        }
    }

    private void lexStart() throws IOException {
        // Input that does not begin with the info start tag produces no tokens at all and goes
        // straight to end().
        if (matchesStrings(INDICATOR_INFO_START)) {
            lexInfo();
            // The line separator behind the info is "\n" or "\r\n" (IODefaults.NEW_LINE of the
            // writer); the count stops on its last character, which the deserializer skips.
            if (current() == '\r') {
                next();
            }
        }
        // Called on both paths, so the lexer is finished whether or not an info block was found.
        end();
    }

    private void lexSummary() throws IOException {
        // The summary is the last optional section. After it, lexInfo requires the info end tag.
        lexSummaryStart();
        lexSummaryValue();
        lexSummaryEnd();
    }

    private void lexSummaryEnd() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_SUMMARY_END)) {
            // Reports the current character, which is wherever the prohibited-character scan
            // stopped plus one.
            throwException(Notifications.InvalidSummaryEnd, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_SUMMARY_END.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.SummaryEnd);
            nextUsable();
        }
    }

    private void lexSummaryStart() throws IOException {
        createToken();
        if (!matchesStrings(INDICATOR_SUMMARY_START)) {
            throwException(Notifications.InvalidSummaryStart, new CslAttribute("unexpectedCharacter", current()));
        } else {
            next(INDICATOR_SUMMARY_START.length() - 1);
            commitToken(IoContainerInfoTokenSpecies.SummaryStart);
            nextUsable();
        }
    }

    private void lexSummaryValue() throws IOException {
        createToken();
        // The summary runs up to the last character before the first one in
        // XML_1_0.CLUSTER_PROHIBITED_CHARS. The end tag only matches if that run stops right
        // before "</summary>".
        if (moveToLastNotMatching(PROHIBITED_CHARACTERS_SUMMARY_VALUE) == -1L) {
            // Fails when the first character after the start tag is already in the prohibited
            // cluster, so an empty summary is rejected.
            throwException(Notifications.InvalidSummaryValue, new CslAttribute("unexpectedCharacter", current()));
        } else {
            commitToken(IoContainerInfoTokenSpecies.SummaryValue);
            // Steps from the last summary character onto the first character after it, where
            // lexSummaryEnd expects "</summary>".
            next();
        }
    }

}
