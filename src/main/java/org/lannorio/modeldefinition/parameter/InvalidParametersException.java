/*
 * Checked exception that gathers several InvalidParameterException objects into one failure. Its
 * text is built before the superclass call, by numbering each contained error's text, and the list
 * passed in is kept and returned unchanged by getErrors.
 */
package org.lannorio.modeldefinition.parameter;

import java.util.List;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class InvalidParametersException
extends OasisException
{
    private static final long serialVersionUID = 1L;

    private final List<InvalidParameterException> errors;

    public InvalidParametersException(List<InvalidParameterException> errors)
    {
        this(errors, null);
    }

    public InvalidParametersException(List<InvalidParameterException> errors, Throwable cause)
    {
        // createText runs before the object exists, so errors must not be null: it calls size on
        // the list.
        super(null, InvalidParametersException.class, createText(errors), cause);

        this.errors = errors;
    }

    private static String createText(List<InvalidParameterException> errors)
    {
        final StringBuilder result = new StringBuilder();

        // One error gives "There is an invalid parameter:  #1: ..." and two give "There are 2
        // invalid parameters: #1: ... #2: ..."; an empty list gives "There are 0 invalid
        // parameters:".
        if (errors.size() == 1)
        {
            result.append("There is an invalid parameter: ");
        }
        else
        {
            result.append("There are ");
            result.append(errors.size());
            result.append(" invalid parameters:");
        }

        final int errorCount = errors.size();
        for (int i = 0; i < errorCount; i++)
        {
            result.append(" #");
            result.append(i + 1);
            result.append(": ");
            result.append(errors.get(i).getText());
        }

        return result.toString();
    }

    public List<InvalidParameterException> getErrors()
    {
        return this.errors;
    }
}
