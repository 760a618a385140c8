package org.lannorio.io.yaml;

import java.util.List;
import java.util.Map;

import org.lannorio.io.IDocumentReader;
import org.lannorio.io.exceptions.InvalidDocumentException;

/**
 * Interface for document parser like SAX (= Simple API For XML).
 */
public interface IYamlContentHandler extends IDocumentReader {

    /**
     * Finds the end of the current root object!
     *
     * @param node the current root object
     */
    void endDocument(Map<String, ?> node);

    /**
     * Finds the end of the current map object!
     *
     * @param name the name of the current map object
     * @param node the current map object
     */
    void endMapping(String name, Map<String, ?> node);

    /**
     * Finds the end of the item of the current map object!
     *
     * @param name the name of the current map object
     */
    void endMappingItem(String name);

    /**
     * Finds the end of the current sequence object!
     *
     * @param name the name of the current sequence object
     * @param node the current sequence object
     */
    void endSequence(String name, List<?> node);

    /**
     * Finds the end of the item of the current sequence object!
     *
     * @param name the name of the current sequence object
     */
    void endSequenceItem(String name);

    /**
     * Finds the given scalar!
     *
     * @param name  the name of the current scalar object
     * @param value the value of the current scalar object
     * @throws InvalidDocumentException if something is wrong with the document!
     */
    void scalar(String name, String value) throws InvalidDocumentException;

    /**
     * Finds the start of the current root object!
     *
     * @param node the current root object
     */
    void startDocument(Map<String, ?> node);

    /**
     * Finds the start of the current map object!
     *
     * @param name the name of the current map object
     * @param node the current map object
     */
    void startMapping(String name, Map<String, ?> node);

    /**
     * Finds the start of the item of the current map object!
     *
     * @param name the name of the current map object
     */
    void startMappingItem(String name);

    /**
     * Finds the start of the current sequence object!
     *
     * @param name the name of the current sequence object
     * @param node the current sequence object
     */
    void startSequence(String name, List<?> node);

    /**
     * Finds the start of the item of the current sequence object!
     *
     * @param name the name of the current sequence object
     */
    void startSequenceItem(String name);

}
