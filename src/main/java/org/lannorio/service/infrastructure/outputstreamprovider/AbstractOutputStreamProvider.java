package org.lannorio.service.infrastructure.outputstreamprovider;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.io.ISerializer;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.core.infrastructure.outputstreamprovider.IOutputStreamProvider;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProvider;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;

/**
 * Provides the abstract class to provide output streams.
 * 
 * @param <C>
 *            The type of configuration parameters used to create, initialize, the output stream.
 * @param <P>
 *            The type of parameters used to get the access to the output stream.
 */
public abstract class AbstractOutputStreamProvider<C, P> extends AbstractFunctionalComponent<C, P> implements IOutputStreamProvider<C, P> {

    /**
     * The serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stores the cached communication technology.
     */
    private transient CommunicationTechnology communicationTechnology;

    /**
     * The output stream that writes the data.
     */
    private DescribedOutputStream outputStream;

    /**
     * Stores the parameters to write the data.
     */
    private P writeParameters;

    /**
     * Initializes a new instance of the {@link AbstractOutputStreamProvider} class with the specified parameter.
     * 
     * @param configurationType
     *            {@inheritDoc}.
     * @param context
     *            {@inheritDoc}.
     * @param parametersType
     *            {@inheritDoc}.
     * @param suspendInit
     *            {@inheritDoc}.
     * @throws IllegalArgumentException
     *             - context.
     */
    protected AbstractOutputStreamProvider(final Class<C> configurationType, final IContext context, final Class<P> parametersType,
            final boolean suspendInit) throws IllegalArgumentException {
        // Every output stream provider passes the fixed "OP" string as the second argument of the
        // base constructor.
        super(configurationType, "OP", context, parametersType, suspendInit);
    }

    /**
     * Do the actions to finish the access to the data source.
     * 
     * @throws IOException
     *             An I/O error occurred.
     */
    @Override
    public synchronized void close() throws IOException {
        // The stream exists only after a successful getOutputStream call, so before that there is
        // nothing to close.
        if (this.outputStream != null) {
            this.outputStream.close();
        }
    }

    @Override
    protected final String createDefaultKey() {
        return IOutputStreamProvider.createKey(this.getClass());
    }

    @Override
    protected final String createFeatureId() {
        // Every concrete subclass must carry the @OutputStreamProvider annotation, because the
        // feature id is read from it.
        OutputStreamProvider information = TypeUtilities.getAnnotation(OutputStreamProvider.class, this);
        return information.featureId();
    }

    /**
     * Gets a new instance to write the data to the output stream.
     * 
     * @param serializer
     *            The information of the serialization to use in the output stream.
     * @param parameters
     *            The parameters to write data in the output stream.
     * @return A new instance of the output stream to use for writing the data.
     * @throws IllegalArgumentException
     *             - serializer.<br/>
     *             - parameters.<br/>
     * @throws IOException
     *             An I/O error occurred.
     */
    protected abstract DescribedOutputStream createOutputStream(final ISerializer<?, ?> serializer, final P parameters)
            throws IllegalArgumentException, IOException;

    /**
     * Gets the instance to write the data to the output stream.
     * 
     * <p>
     * The output stream is created on the first call and reused by the later calls.
     * </p>
     * 
     * @param serializer
     *            The information of the serialization to use in the output stream.
     * @param writeParameters
     *            The parameters to write data in the output stream.
     * @return The requested described output stream.
     * @throws IllegalArgumentException
     *             - serializer.<br/>
     *             - writeParameters: Are not the same as used before.<br/>
     * @throws IOException
     *             An I/O error occurred.
     */
    @Override
    public final synchronized DescribedOutputStream getOutputStream(final ISerializer<?, ?> serializer, final P writeParameters)
            throws IllegalArgumentException, IOException {
        // The serializer is checked before the cache lookup, so a null serializer is rejected even
        // when a stream already exists.
        Assertions.assertNotNull("serializer", serializer);

        // Initialize the writeable output.
        if (this.outputStream != null) {
            // Use the previous internal cached output stream.

            // Check the parameters to provide a valid output stream.
            if (this.writeParameters != writeParameters) {
                // The stream is bound to the parameters of the first call. The check is by
                // reference, so an equal but distinct parameters object is rejected, while null
                // matches a first call made with null.
                throw new IllegalArgumentException("writeParameters");
            }
        } else {
            // Creates a new internal cached output stream to use for writing.
            this.outputStream = this.createOutputStream(serializer, writeParameters);
            // The parameters are stored only after createOutputStream returns. If creation throws,
            // both fields stay unset and the next call tries again.
            this.writeParameters = writeParameters;
        }

        // Later calls return the same stream even with another serializer. Only the serializer of
        // the first call is used to create it.
        DescribedOutputStream result = this.outputStream;
        return result;
    }

    @Override
    public final CommunicationTechnology getCommunicationTechnology() {
        // The field is transient, so it is looked up again after deserialization. Concurrent first
        // calls read the same class annotation and store the same value.
        if (this.communicationTechnology == null) {
            OutputStreamProvider information = TypeUtilities.getAnnotation(OutputStreamProvider.class, this);
            this.communicationTechnology = information.communicationTechnology();
        }
        return this.communicationTechnology;
    }
}
