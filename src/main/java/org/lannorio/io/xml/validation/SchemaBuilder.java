package org.lannorio.io.xml.validation;

import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * Builds a W3C XML Schema from the URL given at construction. No result is cached, so each call to
 * getSchema parses the resource again.
 */
public class SchemaBuilder {

    private URL schemaResource;

    /**
     * Creates a new instance.
     *
     * @param schemaResource the schema resource
     * @throws IllegalArgumentException if one argument is invalid.
     */
    public SchemaBuilder(URL schemaResource) throws IllegalArgumentException {
        super();

        // Null is rejected here, so schemaResource is set for the whole life of the object.
        if (schemaResource == null) {
            throw new IllegalArgumentException("schemaResource", new NullPointerException());
        }

        this.schemaResource = schemaResource;
    }

    /**
     * Creates a schema from the configured schema file path.
     *
     * @return <p>The schema.</p>
     * @throws MissingSchemaException if no schema exists.
     */
    private Schema createSchemaFromFilePath() throws MissingSchemaException {
        // A new factory is made per call because SchemaFactory instances are not thread-safe and
        // must not be shared.
        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

        // Create the Schema instance
        try {
            // A SAXException, raised when the resource cannot be read or is not a valid schema,
            // becomes MissingSchemaException with the original as cause.
            final Schema schema = schemaFactory.newSchema(this.schemaResource);
            return schema;
        } catch (SAXException exception) {
            throw new MissingSchemaException(exception);
        }
    }

    /**
     * Creates a schema from the configured schema url.
     *
     * @return <p>The schema.</p>
     * @throws MissingSchemaException if no schema exists.
     */
    private Schema createSchemaFromUrl() throws MissingSchemaException {
        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

        // Create the Schema instance
        try {
            final Schema schema = schemaFactory.newSchema(this.schemaResource);
            return schema;
        } catch (SAXException exception) {
            throw new MissingSchemaException(exception);
        }
    }

    /**
     * Returns the created schema.
     *
     * @return <p>The schema.</p>
     * @throws MissingSchemaException if no schema exists.
     */
    public Schema getSchema() throws MissingSchemaException {
        if (this.schemaResource != null) {
            // Callers that validate often should keep the returned Schema rather than call this
            // repeatedly, since every call compiles the schema anew.
            return createSchemaFromUrl();
        } else {
            return createSchemaFromFilePath();
        }
    }

}
