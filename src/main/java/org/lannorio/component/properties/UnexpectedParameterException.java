package org.lannorio.component.properties;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;

/**
 * An exception denoting that a parameter is unknown in the context.
 */
@I18N
public final class UnexpectedParameterException extends OasisRuntimeException
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new {@code UnexpectedParameterException}.
     */
    public UnexpectedParameterException()
    {
        // The cast selects the String constructor, because a bare null would match both overloads.
        this((String) null);
    }

    /**
     * Creates a new {@code UnexpectedParameterException}.
     * 
     * @param parameter
     *            The parameter in question. May be <code>null</code>.
     */
    public UnexpectedParameterException(IAttributeDefinition<?, ?> parameter)
    {
        this(parameter == null ? null : parameter.getName());
    }

    /**
     * Creates a new {@code UnexpectedParameterException}.
     * 
     * @param parameterName
     *            The parameter name in question. May be <code>null</code>.
     */
    public UnexpectedParameterException(String parameterName)
    {
        // The attribute is added even for a null name, while the text falls back to a message
        // without a name.
        super(null, UnexpectedParameterException.class, createText(parameterName), null);

        addAttribute(new CslAttribute("parameterName", parameterName));
    }

    /**
     * 'size' gives "The parameter 'size' is unknown!". A null or empty name gives "The parameter
     * is unknown!".
     */
    private static String createText(String parameterName)
    {
        if (StringUtilities.hasContent(parameterName)) {
            return "The parameter '" + parameterName + "' is unknown!";
        } else {
            return "The parameter is unknown!";
        }
    }
}
