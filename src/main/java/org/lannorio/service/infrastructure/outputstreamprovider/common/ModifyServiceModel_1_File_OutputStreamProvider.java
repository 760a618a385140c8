package org.lannorio.service.infrastructure.outputstreamprovider.common;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.path.FileModificationProperties;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProvider;
import org.lannorio.service.infrastructure.outputstreamprovider.file.AbstractFileOutputStreamProvider;

/**
 * Provides the updating of the service model.
 */
@Deprecated
@OutputStreamProvider(featureId = "modify-service-model_unused", communicationTechnology = CommunicationTechnology.File)
public final class ModifyServiceModel_1_File_OutputStreamProvider
        extends AbstractFileOutputStreamProvider<FileModificationProperties, Object> {

    /**
     * The serialization version.
     */
    private static final long serialVersionUID = 1;

    /**
     * Initializes a new instance of the {@link ModifyServiceModel_1_File_OutputStreamProvider} class with the specified context.
     * 
     * @param context
     *            {@inheritDoc}.
     * @throws IllegalArgumentException
     *             - context.
     */
    public ModifyServiceModel_1_File_OutputStreamProvider(final IContext context) throws IllegalArgumentException {
        // The configuration is read as FileModificationProperties. Access parameters are typed
        // Object, so they carry no typed file properties. Initialization is not suspended.
        super(FileModificationProperties.class, context, Object.class, false);
    }
}
