package org.lannorio.i18n.translation;

import java.io.Serializable;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.system.IDisposable;
import org.lannorio.system.IIsInit;
import org.lannorio.xml.xpath.XPath;

/**
 * The interface of the object which translate a text value identified by its resource path into the specified language (see Java
 * package org.lannorio.i18n.language).
 * 
 */
public interface ITranslator extends IContextProvider, IDisposable, IIsInit, Serializable {
    /**
     * Retrieves a textual information according to its resource path in the translation layers
     * ({@link org.lannorio.component.IComponentTranslator}) configured in the application context.<BR>
     * <BR>
     * 
     * @param resourcePath The path to the translatable object into the
     * {@link org.lannorio.component.IComponentTranslator component translator}.
     * @param defaultValue The value to return in case of a missing translation. Can be <code>null</code>.
     * @return The translation of the text whose resource path is specified, <code>defaultValue</code> if unable to get a
     * value for the given resource path.
     */
    public String getText(XPath resourcePath, String defaultValue);
}
