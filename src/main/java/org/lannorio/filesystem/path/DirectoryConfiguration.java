package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.filesystem.PathType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;

/**
 * A class representing a directory as a member of a hierarchy of configurations.
 */
public class DirectoryConfiguration implements IDirectorySettings
{
    // Attributes
    /**
     * The (optional) path.
     */
    protected transient File path;

    /**
     * The (optional) directory.
     */
    @FileValidator(allowedPathType = PathType.Directory)
    @Value
    protected File directory;

    //
    // Methods
    //
    /**
     * Constructs and returns the path for the configuration.
     *
     * @return The path of the configured file system entity
     */
    protected File createPath()
    {
        // For a plain directory configuration, the path is the directory itself.
        return directory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final File getDirectory()
    {
        return directory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final File getPath()
    {
        // Computed on first call and cached. Because the field is transient, it is rebuilt after
        // deserialization. A null result is not cached, so it is recomputed on every call.
        if (path == null)
        {
            path = createPath();
        }
        return path;
    }

}
