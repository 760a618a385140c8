package org.lannorio.component;

import java.io.File;
import java.io.IOException;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlUtilities;
import org.lannorio.xml.xpath.XPath;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * {@link IComponentTranslator} reading the translations of a component from
 * an XML file. The texts are looked up below a root element, e.g.
 * 'ComponentTranslator/texts/text[attribute::id='ok']' for the XPath
 * 'texts/text[attribute::id='ok']' and the root 'ComponentTranslator'.
 */
public final class ComponentTranslator implements IComponentTranslator {

    /** The loaded XML file holding the translations. */
    private Document document;

    /** The path of the root element holding the translations. */
    private final XPath rootPath;

    /**
     * Default constructor, loading the passed file.
     * @param file The XML file holding the translations.
     * @param rootPath The path of the root element holding the translations.
     * @throws IllegalArgumentException If a passed argument is invalid.
     * @throws IOException If the file doesn't exist or isn't a valid XML file.
     */
    public ComponentTranslator(final File file, final XPath rootPath)
            throws IllegalArgumentException, IOException {

        Assertions.assertNotNull("file", file);
        Assertions.assertNotNull("rootPath", rootPath);

        // Loaded once; a missing or invalid file fails here, so the caller can try the next file.
        this.document = XmlUtilities.load(file);
        this.rootPath = rootPath;
    }

    /**
     * {@inheritDoc}
     * <p>Returns null if the XML file doesn't hold the translation.</p>
     */
    @Override
    public String getText(final XPath xPath) throws IllegalArgumentException, IOException {

        Assertions.assertNotNull("xPath", xPath);

        if (this.document == null) {

            throw new IllegalStateException("disposed");
        }

        String result = null;
        try {

            // The path is absolute, starting at the root element.
            final Node node =
                    (Node)XPathFactory.newInstance().newXPath().evaluate(
                            "/" + this.rootPath.concat(xPath).toString(),
                            this.document,
                            XPathConstants.NODE);
            if (node != null) {

                result = node.getTextContent();
            }
        } catch (final XPathExpressionException exception) {

            throw new IOException(exception);
        }

        return result;
    }

    @Override
    public void dispose() {

        this.document = null;
    }

}
