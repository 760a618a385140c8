package org.lannorio.service.infrastructure.outputstreamprovider.common;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.path.FileModificationProperties;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProvider;
import org.lannorio.service.infrastructure.outputstreamprovider.file.AbstractFileOutputStreamProvider;

/**
 * Provides a parameterized file output stream provider.
 */
@OutputStreamProvider(featureId = "parameterized-file-output-stream-provider", communicationTechnology = CommunicationTechnology.File)
public class Parameterized_1_File_OutputStreamProvider
        extends AbstractFileOutputStreamProvider<FileModificationProperties, FileModificationProperties> {

    /**
     * The serialization version.
     */
    private static final long serialVersionUID = 1;

    /**
     * Initializes a new instance of the {@link Parameterized_1_File_OutputStreamProvider} class with the specified context.
     * 
     * @param context
     *            The program context for this component.
     * @throws IllegalArgumentException
     *             - context.
     */
    public Parameterized_1_File_OutputStreamProvider(final IContext context) throws IllegalArgumentException {
        // The access parameters use the same type as the configuration. Each call can therefore
        // pass its own FileModificationProperties, which the file getters read as overrides. The
        // class is not final, so it can be specialized.
        super(FileModificationProperties.class, context, FileModificationProperties.class, false);
    }
}
