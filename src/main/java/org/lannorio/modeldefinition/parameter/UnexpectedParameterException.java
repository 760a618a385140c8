/*
 * Unchecked exception saying that a parameter is not known. Each constructor ends in the
 * name-based one, which builds the text before the superclass call and then records the name as an
 * attribute.
 */
package org.lannorio.modeldefinition.parameter;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;

@I18N
public final class UnexpectedParameterException
extends OasisRuntimeException
{
    private static final long serialVersionUID = 1L;

    public UnexpectedParameterException()
    {
        this((String)null);
    }

    /**
     * parameter must not be null, since its name is read at once.
     */
    public UnexpectedParameterException(IAttributeDefinition<?, ?> parameter)
    {
        this(parameter.getName());
    }

    public UnexpectedParameterException(String parameterName)
    {
        // With a name the text is "The parameter 'x' is unknown!"; with a null or empty name it is
        // the generic "The parameter is unknown!". The attribute is added either way.
        super(null, UnexpectedParameterException.class, createText(parameterName), null);

        this.addAttribute(new CslAttribute("parameterName", parameterName));
    }

    private static String createText(String parameterName)
    {
        if (StringUtilities.hasContent(parameterName))
        {
            return "The parameter '" + parameterName + "' is unknown!";
        }

        return "The parameter is unknown!";
    }
}
