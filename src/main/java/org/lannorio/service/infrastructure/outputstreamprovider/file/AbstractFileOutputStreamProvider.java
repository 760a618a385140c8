package org.lannorio.service.infrastructure.outputstreamprovider.file;

import java.io.File;
import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.component.properties.configuration.InvalidConfigurationException;
import org.lannorio.filesystem.FileAlreadyExistsException;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.IDirectoryProperties;
import org.lannorio.filesystem.path.IFileModificationProperties;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.ISerializer;
import org.lannorio.io.streams.DescribedFileOutputStream;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.io.streams.IDescribedStream;
import org.lannorio.service.infrastructure.outputstreamprovider.AbstractOutputStreamProvider;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Provides the provider for creating an output stream that writes the data to a file in the filesystem.
 * 
 * @param <C>
 *            The type of configuration parameters used to create, initialize, the output stream.
 * @param <P>
 *            The type of parameters used to get the access to the output stream.
 */
public abstract class AbstractFileOutputStreamProvider<C extends IFileModificationProperties, P>
        extends AbstractOutputStreamProvider<C, P> {

    /**
     * The serialization version.
     */
    private static final long serialVersionUID = 1;

    /**
     * Initializes a new instance of the {@link AbstractFileOutputStreamProvider} class with the specified parameter.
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
    protected AbstractFileOutputStreamProvider(final Class<C> configurationType, final IContext context, final Class<P> parametersType,
            final boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, parametersType, suspendInit);
    }

    /**
     * Creates the directory, overridden by the parameters.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The directory.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     * @throws NotImplementedMethodException
     *             This method is NOT overridden by a subclass.
     */
    protected File createDirectory(final P parameters) throws IllegalArgumentException, NotImplementedMethodException {
        throw new NotImplementedMethodException(this.getClass(), "createDirectory(P readParameters)");
    }

    /**
     * Creates the fileExtension.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The fileExtension.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     * @throws NotImplementedMethodException
     *             This method is NOT overridden by a subclass.
     */
    protected String createFileExtension(final P parameters) throws IllegalArgumentException, NotImplementedMethodException {
        throw new NotImplementedMethodException(this.getClass(), "createFileExtension(P readParameters)");
    }

    /**
     * Creates the fileName.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The fileName.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     * @throws NotImplementedMethodException
     *             This method is NOT overridden by a subclass.
     */
    protected String createFileName(final P parameters) throws IllegalArgumentException, NotImplementedMethodException {
        throw new NotImplementedMethodException(this.getClass(), "createFileName(P readParameters)");
    }

    /**
     * Creates the modificationMode.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The modificationMode.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     * @throws NotImplementedMethodException
     *             This method is NOT overridden by a subclass.
     */
    protected FileModificationMode createFileModificationMode(final P parameters) throws IllegalArgumentException, NotImplementedMethodException {
        throw new NotImplementedMethodException(this.getClass(), "createFileModificationMode(P readParameters)");
    }

    /**
     * Creates a new instance to write the data to the output stream.
     * 
     * @param serializer
     *            The information of the serialization to use in the output stream.
     * @param parameters
     *            The parameters to customize the information of the data to write to the output stream. Is used to read the property values in the order
     *            from {@code parameters} to {@code deviceProperties} and {@code defaultParameters}.
     * @return A new instance of the output stream to use for writing the data.
     * @throws IllegalArgumentException
     *             - serializer.<br/>
     * @throws IOException
     *             An I/O error occurred.
     */
    @Override
    protected DescribedOutputStream createOutputStream(final ISerializer<?, ?> serializer, final P parameters)
            throws IllegalArgumentException, IOException {
        File path = null;

        // Name, directory and extension are all resolved before the existence check, so they also
        // apply when the file is new.
        String fileName = this.getFileName(parameters);

        // If the directory resolves to null, getPath throws a NullPointerException here.
        String directory = this.getDirectory(parameters).getPath();
        // The separator lets plain concatenation form a path. For example, with '/' as separator,
        // "out" + "data" + "." + "csv" gives "out/data.csv". A null name becomes the text "null",
        // and a null or empty extension adds no dot.
        directory = FileSystemUtilities.addSeparator(directory);

        String fileExtension = this.getFileExtension(parameters);
        // Concat the parts to a filePath with an extension.
        File defaultPath = new File(directory + fileName + (fileExtension == null || fileExtension.isEmpty() ? "" : "." + fileExtension));
        // The modification mode is consulted only when the file already exists. A new file is
        // always written at the default path.
        if (!defaultPath.exists()) {
            // Use the default path, because the file does not exist yet.
            path = defaultPath;
        } else {
            // The file exists, so the modification mode decides the path.
            switch (this.getModificationMode(parameters)) {
                // Append and Replace share the same path. They differ only in the append flag
                // chosen below.
                case Append:
                case Replace:
                    path = defaultPath;
                    break;

                case AddNextFile:
                    // AddNextFile is also the fallback mode, and it leaves the existing file
                    // untouched by writing to a name derived from defaultPath.
                    path = FileSystemUtilities.createUnusedFileName(defaultPath);
                    break;

                case Cancel:
                    // Cancel refuses to write anything when the file exists.
                    throw new FileAlreadyExistsException(defaultPath);

                // Any other enum constant ends here. The mode is resolved again for each use in
                // the message.
                default:
                    // Unsupported modification mode.
                    throw new InvalidConfigurationException(this,
                            new InvalidValueException("modificationMode", this.getModificationMode(parameters).name(),
                                    new UnsupportedOptionException(this.getModificationMode(parameters))));
            } // switch
        } // if

        // Determine the append option.
        boolean append;
        // The flag depends on the final path, not the default path. A Replace on an existing file
        // opens with append false, and only Append keeps the existing content.
        if (!path.exists()) {
            // Always create a new file.
            append = false;
        } else {
            // If the file already exists, then it is only appended in the append mode.
            append = this.getModificationMode(parameters) == FileModificationMode.Append;
        } // if

        // Create the not existing directory first.
        File directoryHandler = path.getParentFile();
        // A path without a parent gets no directory creation.
        if (directoryHandler != null) {
            if (!directoryHandler.exists()) {
                // A false result from mkdirs is not treated as an error. Only a created directory
                // is logged, and the log shows just its last name segment.
                if (directoryHandler.mkdirs()) {
                    context.getNotificationHandler().debug(this, "Directory created:" + directoryHandler.getName());
                }
            }
        }

        DescribedOutputStream result = new DescribedFileOutputStream(path, IDescribedStream.UNKNOWN_BUFFER_SIZE, false, append, null);
        return result;
    }

    /**
     * Gets the directory, overridden by the parameters.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The directory to use for the operation.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     */
    public final File getDirectory(final P parameters) throws IllegalArgumentException {
        // No built-in default is given, so the directory must come from the parameters, an
        // override of createDirectory or the device properties.
        File result = this.determinePropertyValue(parameters, // parametersValuesCache
                this::createDirectory, // getValue
                IDirectoryProperties.class, // deviceProperties
                (IDirectoryProperties x) -> IDirectoryProperties.readDirectory(x), // getValueFromDeviceProperties
                null); // defaultParameters
        return result;
    }

    /**
     * Gets the fileExtension, overridden by the parameters.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The fileExtension to use for the operation.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     */
    public final String getFileExtension(final P parameters) throws IllegalArgumentException {
        // No built-in default is given for the extension.
        String result = this.determinePropertyValue(parameters, // parametersValuesCache
                this::createFileExtension, // getValue
                IFileProperties.class, // deviceProperties
                (IFileProperties x) -> IFileProperties.readFileExtension(x), // getValueFromDeviceProperties
                null); // defaultParameters
        return result;
    }

    /**
     * Gets the fileName, overridden by the parameters.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The fileName to use for the operation.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     */
    public final String getFileName(final P parameters) throws IllegalArgumentException {
        // No built-in default is given for the file name.
        String result = this.determinePropertyValue(parameters, // parametersValuesCache
                this::createFileName, // getValue
                IFileProperties.class, // deviceProperties
                (IFileProperties x) -> IFileProperties.readFileName(x), // getValueFromDeviceProperties
                null); // defaultParameters
        return result;
    }

    /**
     * Gets the modificationMode, overridden by the parameters.
     * 
     * @param parameters
     *            Overrides the current value of the property, if the property is initialized in these parameters.
     * @return The determined value.
     * @throws IllegalArgumentException
     *             - parameters.<br/>
     */
    public final FileModificationMode getModificationMode(final P parameters) throws IllegalArgumentException {
        // This is the only property with a default. With no other source, AddNextFile is used, so
        // an existing file is never overwritten unless another mode is configured.
        FileModificationMode result = this.determinePropertyValue(parameters, // parametersValuesCache
                this::createFileModificationMode, // getValue
                IFileModificationProperties.class, // deviceProperties
                (IFileModificationProperties x) -> IFileModificationProperties.readModificationMode(x), // getValueFromDeviceProperties
                FileModificationMode.AddNextFile); // defaultParameters
        return result;
    }
}
