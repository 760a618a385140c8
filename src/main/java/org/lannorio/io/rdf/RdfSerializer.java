package org.lannorio.io.rdf;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.xml.IXmlProducer;
import org.lannorio.io.xml.XmlSerializer;

/**
 * The {@link org.lannorio.io.rdf.RdfSerializer} class serializes an object to an XML data object using the standard
 * RDF format.
 *
 * @param <I> Defines the type of the objects to process.
 * @param <P> Defines the type of the additional parameters of the serialization.
 *
 * @see org.lannorio.io.xml.XmlSerializer
 */
public class RdfSerializer<I, P> extends XmlSerializer<I, P> {
    /**
     * Initializes a new instance of this class.
     *
     * @param context Defines the instance to access the context of the application.
     *
     * @throws IllegalArgumentException if the supplied parameter <code>context</code> is <code>null</code>.
     */
    public RdfSerializer(IContext context) throws IllegalArgumentException {
        super(context);
    }

    /**
     * Creates a new RDF producer.
     *
     * @param serializationParameters The parameters for serialization.
     *
     * @return Returns a new created RDF producer.
     *
     * @throws IOException If the producer cannot be created.
     * @throws IllegalArgumentException If the namespace solver used by the producer cannot be created.
     */
    @Override
    protected IXmlProducer<I> createXmlProducer(
        P serializationParameters
    ) throws IllegalArgumentException, IOException {
        // Each call builds a new producer, so generated IDs for ID-less objects are not shared
        // between serializations. Whether default values are omitted is decided per call from the
        // parameters.
        return new RdfProducer<I>(
            this.getContext(),
            this.createNamespaceSolver(),
            this.createValueEncoder(),
            this.isOmitDefaultValues(serializationParameters)
        );
    }

    /**
     * Returns the media type for the serialization output format.
     *
     * @return Returns the media type used for serialization.
     */
    @Override
    public MediaType getOutputFormat() {
        // This media type tells callers what format the output is in, which is RDF written as XML.
        return MediaType.ApplicationRdf;
    }
}
