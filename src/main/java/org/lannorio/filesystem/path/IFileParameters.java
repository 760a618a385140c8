package org.lannorio.filesystem.path;

/**
 * To make post-construction configuration possible, this interface is used to set fixed (constructor) parameters.
 */
public interface IFileParameters extends IDirectoryParameters, IFileSettings
{
    // Methods
    /**
     * Sets the encryption key.
     *
     * @param value
     *        The encryption key
     */
    public abstract void setEncryptionKey(String value);

    /**
     * Sets the file extension.
     *
     * @param value
     *        The file extension
     */
    public abstract void setFileExtension(String value);

    /**
     * Sets the file name.
     *
     * @param value
     *        The file name
     */
    public abstract void setFileName(String value);
}
