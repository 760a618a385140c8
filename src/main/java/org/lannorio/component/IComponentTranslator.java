package org.lannorio.component;

import java.io.IOException;

import org.lannorio.system.IDisposable;
import org.lannorio.xml.xpath.XPath;

/**
 * Translator for component-specific languages.
 */
public interface IComponentTranslator extends IDisposable {

    /**
     * Translate passed XPath-key.
     * @param xPath The XPath-query to translate.
     * @return The translated result.
     * @throws IllegalArgumentException If no XPath-key has been passed.
     * @throws IOException If something went wrong during processing the XPath-
     * query.
     */
    String getText(XPath xPath) throws IllegalArgumentException, IOException;

}
