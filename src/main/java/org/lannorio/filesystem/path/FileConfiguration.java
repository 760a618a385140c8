package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A class representing a file as a member of a hierarchy of configurations.
 */
public class FileConfiguration extends DirectoryConfiguration implements IFileSettings
{
    // Attributes
    /**
     * The (optional) encryption key.
     */
    @Value
    protected String encryptionKey;

    /**
     * The (optional) file extension.
     */
    @StringValidator
    (
        regex =
            "^(" +
                // A simple file extension
                "([^\\\\/:*?\\\"<>| .]+)" +
            "|(" +
                // Two parts separated by an ampersand
                "([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+)&" +
                "([^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .])" +
            ")|" +
                // An extension neither starting nor ending with a blank or dot
                "([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .])" +
            ")$")
    @Value
    protected String fileExtension;

    /**
     * The (optional) file name.
     */
    @StringValidator
    (
        regex =
            "^(" +
                // A simple name without blanks or dots
                "([^\\\\/:*?\\\"<>| .]+)" +
            "|(" +
                // Two parts separated by an ampersand, not starting nor ending with a blank or dot
                "([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&" +
                "([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .])" +
            ")|" +
                // A name neither starting nor ending with a blank or dot
                "([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .])" +
            ")$")
    @Value
    protected String fileName;

    //
    // Methods
    //
    /**
     * {@inheritDoc}
     */
    @Override
    protected File createPath()
    {
        File result;
        // Without a directory there is no path, even if a name and extension are set. getPath
        // caches the result, so later field changes are not reflected.
        if (directory == null)
        {
            // No path
            result = null;
        }
        else
        {
            // Create from the combined data
            result = PathInfo.create(directory).concatFile(fileName, fileExtension).toFile();
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getEncryptionKey()
    {
        return encryptionKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getFileExtension()
    {
        // May be null. The validator never allows a dot. It accepts a single blank-free part such
        // as "txt", two parts joined by "&", or at least three characters that do not start or end
        // with a blank, such as "tar gz".
        return fileExtension;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getFileName()
    {
        // May be null. Unlike the extension, dots are allowed inside the name, so "report.final"
        // passes, but a leading or trailing dot or blank does not.
        return fileName;
    }

}
