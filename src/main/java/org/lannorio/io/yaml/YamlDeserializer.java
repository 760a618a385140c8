package org.lannorio.io.yaml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.streams.DescribedFileInputStream;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.value.Assertions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * A YAML document deserializer. With the help of a content handler a YAML stream can be processed.
 * This is done by a recursive algorithm which calls the content handler to handle the different YAML nodes.
 */
public final class YamlDeserializer {

    /** Holds an object which processes all YAML "start/end" of any YAML-Node. May be null. */
    private IYamlContentHandler contentHandler;

    /**
     * Parses a YAML-document and processes all elements with the assigned content handler.
     *
     * @param file the yaml file
     * @throws IllegalArgumentException if one argument is invalid.
     * @throws IOException              if an error occurs by parsing the document.
     */
    public synchronized void parse(File file) throws IllegalArgumentException, IOException {
        // Without a content handler the file is not even opened, so a missing or unreadable file
        // goes unnoticed in that case.
        if (contentHandler != null) {
            // Try-with-resources closes the stream even when parsing or a handler callback throws.
            try (DescribedInputStream inputStream = new DescribedFileInputStream(file)) {
                parse(inputStream);
            }
        }
    }

    /**
     * Parses a given YAML-document and processes all elements with the assigned content handler.
     *
     * @param inputStream the yaml document
     * @throws IllegalArgumentException if one argument is invalid.
     * @throws IOException              if an error occurs by parsing the document.
     */
    public synchronized void parse(DescribedInputStream inputStream) throws IllegalArgumentException, IOException {
        // The stream is checked before the handler, so a null stream fails even when no handler is
        // set.
        Assertions.assertNotNull("inputStream", inputStream);

        if (contentHandler != null) {
            // SafeConstructor builds only standard YAML types such as maps, lists and scalars, and
            // never arbitrary Java classes named by tags. A new Yaml instance per call is used
            // because these instances are not meant to be shared between threads.
            Yaml yaml = new Yaml(new SafeConstructor(new LoaderOptions()));
            // Only the first document of the stream is read. An empty stream yields null, which
            // produces no callbacks at all.
            Object yamlContent = yaml.load(inputStream);
            readYaml(yamlContent);
        }
    }

    /**
     * Reads the complete YAML-document.
     *
     * @param node the yaml element that should be read. Normaly a Map
     * @throws InvalidDocumentException if something is wrong with the document!
     */
    private void readYaml(Object node) throws InvalidDocumentException {

        if (node != null) {

            // The document root must be a mapping. A top-level sequence or scalar fails this cast
            // before any callback is made.
            this.contentHandler.startDocument((Map<String, ?>) node);

            // The root is read with a null name, so the first startMapping call receives null. The
            // order of calls is startDocument, the whole tree, then endDocument.
            readYaml(null, node);

            this.contentHandler.endDocument((Map<String, ?>) node);
        }
    }

    /**
     * Reads the given YAML-element.
     *
     * @param name an optional name for this yaml element
     * @param node the yaml element that should be read
     * @throws InvalidDocumentException if something is wrong with the document!
     */
    private void readYaml(String name, Object node) throws InvalidDocumentException {

        // Null values produce no callback. A key with a null value still gets its startMappingItem
        // and endMappingItem, but nothing in between.
        if (node != null) {
            // Sequence items are read with a null name, so scalar list items reach the handler
            // with name null. The item callbacks carry the sequence's own name and no index.
            if (node instanceof Collection) {
                List<?> list = node instanceof List ? (List<?>) node : new ArrayList<Object>((Collection<?>) node);
                this.contentHandler.startSequence(name, list);
                for (Object listItem : (Collection<?>) node) {
                    this.contentHandler.startSequenceItem(name);
                    readYaml(null, listItem);
                    this.contentHandler.endSequenceItem(name);
                }
                this.contentHandler.endSequence(name, list);
            } else if (node instanceof Map) {
                this.contentHandler.startMapping(name, (Map<String, ?>) node);
                for (Map.Entry<?, ?> mapEntry : ((Map<?, ?>) node).entrySet()) {
                    // The item callbacks receive the mapping's name. The entry key becomes the
                    // name of the nested value.
                    this.contentHandler.startMappingItem(name);
                    // Non-string keys are turned into text, so the key 1 arrives as "1".
                    if (mapEntry.getKey() instanceof String) {
                        readYaml((String) mapEntry.getKey(), mapEntry.getValue());
                    } else {
                        readYaml(mapEntry.getKey().toString(), mapEntry.getValue());
                    }
                    this.contentHandler.endMappingItem(name);
                }
                this.contentHandler.endMapping(name, (Map<String, ?>) node);
            } else {
                // Every non-container value is passed as text: the integer 3 arrives as "3" and a
                // boolean as "true".
                this.contentHandler.scalar(name, node.toString());
            }
        }
    }

    /**
     * Sets the collaborator that processes all YAML-elements.
     *
     * @param value the new content handler. May be null.
     */
    public synchronized void setContentHandler(IYamlContentHandler value) {
        // Synchronized together with parse, so the handler cannot be swapped while a document is
        // being read.
        this.contentHandler = value;
    }

}
