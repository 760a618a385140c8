package org.lannorio.filesystem.path;

import java.io.File;

/**
 * To make post-construction configuration possible, this interface is used to set fixed (constructor) parameters.
 */
public interface IDirectoryParameters extends IDirectorySettings
{
    // Methods
    /**
     * Sets the directory.
     *
     * @param directory
     *        The directory
     */
    public abstract void setDirectory(File directory);
}
