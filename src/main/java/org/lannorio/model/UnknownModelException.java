package org.lannorio.model;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.value.Assertions;

/**
 * A MissingModelException that also names the key that could not be resolved.
 */
@I18N
public final class UnknownModelException extends MissingModelException {

    /** Holds the default CSL notification template that is used if no concrete exception message was defined. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            UnknownModelException.class,
            "The model"
                    + "${(modelKey != null) && (modelKey != '') ? ' with the key \"' + modelKey + '\"' : ''} is unknown!");

    /**
     * Needed to assure binary compatibility across different versions of this class. This number may be changed only
     * for resetting the binary compatibility.
     */
    private static final long serialVersionUID = 1;
    // - - - Fields- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /** The system specific key of the model. */
    private final String modelKey;

    // - - - Constructors- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * Creates this exception for the given model key.
     *
     * @param modelKey          The system specific key of the model.
     * @throws IllegalArgumentException <p>If at least one parameter is null.</p>
     */
    public UnknownModelException(final String modelKey) {
        // The superclass call must come first, so the null check on the key runs only after the
        // base exception is built.
        super(null, NOTIFICATION_TEMPLATE);

        Assertions.assertNotNull("modelKey", modelKey);

        this.modelKey = modelKey;

        // The attribute name must match the variable in NOTIFICATION_TEMPLATE. With the key "main"
        // the message reads: The model with the key "main" is unknown!
        this.addAttribute(new CslAttribute("modelKey", modelKey));
    }

    // - - - Properties- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * Returns the model key.
     *
     * @return The system specific key of the model.
     */
    public String getModelKey() {
        return this.modelKey;
    }

}
