package org.lannorio.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.filesystem.FileAlreadyExistsException;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.OverwriteFileQuestion;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.path.CantCreateDirectoryException;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.Response;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.validation.UnsupportedValueException;

/**
 * Utility methods for I/O operations
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class IOUtilities {
    /** Default constructor */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private IOUtilities() {
        // Nothing to do
    }

    /**
     * Copy a source file to a destination file
     *
     * @param context
     *            Application's context
     * @param source
     *            Source file to copy
     * @param destination
     *            Destination file
     * @param destinationDescription
     *            Destination file description (printable name) e.g for a message to the user
     * @param modificationMode
     *            Behavior in case the file to write to already exists (replace; ask or not; cancel)
     * @throws IllegalArgumentException
     *             In case the source file is not an existing simple file or in case the destination is <code>null</code>
     * @throws IOException
     *             I/O error
     */
    public static void copyFile(final IContext context, final File source, final File destination,
            final String destinationDescription, final FileModificationMode modificationMode)
            throws IllegalArgumentException, IOException {
        // Check the arguments
        Assertions.assertNotNull("context", context);
        Assertions.assertIsFile("source", source, false, false);
        Assertions.assertNotNull("destination", destination);
        Assertions.assertNotNull("modificationMode", modificationMode);

        // Select the destination file
        if (destination.isFile()) {
            // AskBeforeReplacement stops with OperationCanceledByUserException on a No answer,
            // Cancel refuses any existing destination, and every other mode falls through to
            // overwrite.
            switch (modificationMode) {
                case AskBeforeReplacement:
                    if (context.getNotificationHandler().ask(null,
                            new OverwriteFileQuestion(destination, destinationDescription), NotificationLevel.Warn,
                            NotificationScope.GLOBAL_LOG) == Response.No) {
                        throw new OperationCanceledByUserException();
                    }
                    break;
                case Cancel:
                    throw new FileAlreadyExistsException(destination, destinationDescription);
                default:
                    // Nothing to do
                    break;
            }
        } else {
            // Create parent's directories (if necessary)
            if (destination.getParentFile() != null) {
                destination.getParentFile().mkdirs();
            }

            // Create destination file
            destination.createNewFile();
        }

        // Copy the file
        try (FileInputStream inputStream = new FileInputStream(source);
                FileChannel input = inputStream.getChannel();
                FileOutputStream outputStream = new FileOutputStream(destination);
                FileChannel tempOutput = outputStream.getChannel()) {
            // The destination stream was opened without append, so an existing file is replaced
            // rather than extended. The whole source is mapped read-only in one region, which a
            // FileChannel limits to Integer.MAX_VALUE bytes; map throws for larger sources.
            final long size = input.size();
            final MappedByteBuffer buffer = input.map(FileChannel.MapMode.READ_ONLY, 0, size);
            tempOutput.write(buffer);
        }
    }

    /**
     * Load the whitespace-separated items of a text file into an array of strings
     *
     * @param file
     *            File to read
     * @return Items of the file, as strings array
     * @throws IOException
     *             I/O error
     */
    public static String[] getLinesFromFile(final String file) throws IOException {
        // FileReader decodes with the platform default charset.
        try (FileReader reader = new FileReader(file); BufferedReader bufferedReader = new BufferedReader(reader);) {
            String line = null;
            final List<String> lines = new ArrayList<>();

            while ((line = bufferedReader.readLine()) != null) {
                // Trimming first keeps split from yielding a leading empty item: "  a
                // b".split("\\s+") gives ["", "a", "b"].
                line = line.trim();

                // A blank line would split into a single empty string, so it is skipped.
                if (line.length() > 0) {
                    // Items are split on runs of whitespace across all lines, so "a  b", an empty
                    // line and " c" together give [a, b, c].
                    for (String tempItem : line.split("\\s+")) {
                        lines.add(tempItem);
                    }
                }
            }

            // An empty or blank file gives an empty array, not null.
            return lines.toArray(new String[lines.size()]);
        }
    }

    /**
     * Read content of a file.
     *
     * @param file
     *            File to read
     * @return Content of a file
     * @throws IOException
     *             I/O error
     */
    public static byte[] readContent(final File file) throws IOException {
        byte[] result = null;

        // When FileSystemUtilities.exits is false the result is null rather than an exception, so
        // callers must check for null.
        if (FileSystemUtilities.exits(file)) {
            try (FileInputStream input = new FileInputStream(file)) {
                result = IOUtilities.readContent(input);
            }
        }

        return result;
    }

    /**
     * Read all bytes of an input stream
     *
     * @param input
     *            Input stream to read
     * @return Content of the stream
     * @throws IOException
     *             I/O error
     */
    public static byte[] readContent(final InputStream input) throws IOException {
        byte[] result = null;

        // A null stream gives null and an empty stream gives an empty array. The stream is read to
        // its end but not closed; the caller owns it.
        if (input != null) {
            final byte[] buffer = new byte[IODefaults.BUFFER_SIZE];

            try (ByteArrayOutputStream output = new ByteArrayOutputStream();) {
                int length;
                // read(byte[]) on a 1024-byte buffer blocks until it returns at least one byte or
                // -1 at the end, so the > 0 test stops only at end of stream.
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

                result = output.toByteArray();
            }
        }

        return result;
    }

    /**
     * Read content of a text file using a given charset.
     *
     * @param file
     *            File to read
     * @param charset
     *            Charset to use to decode the file
     * @return The content of the file
     * @throws IOException
     *             I/O error
     */
    public static String readFile(final File file, final Charset charset) throws IOException {
        // A null file reads as an empty string instead of throwing.
        if (file == null) {
            return ""; // NOSONAR
        }

        try (InputStream inputStream = new FileInputStream(file)) {
            return StringUtilities.toString(inputStream, charset);
        }
    }

    /**
     * Read properties of a file with the given charset.
     *
     * @param file
     *            File to load
     * @param charset
     *            Charset to use to decode the properties file
     * @return Properties
     * @throws IOException
     *             I/O error
     */
    public static Properties readProperties(final File file, final Charset charset) throws IOException {
        try (InputStreamReader input = new InputStreamReader(new FileInputStream(file), charset.toCharsetName());) {
            final Properties result = new Properties();

            // Loading through a Reader decodes with the given charset;
            // Properties.load(InputStream) would instead assume ISO-8859-1.
            result.load(input);

            return result;
        }
    }

    /**
     * Convert a {@link Charset Charset} to its corresponding charset name
     *
     * @param value
     *            Value
     * @return Name of the charset <code>value</code>
     * @throws UnsupportedOptionException
     *             Unsupported value
     */
    public static String toCharsetName(final Charset value) throws UnsupportedOptionException {
        final String result;

        // Each constant maps to its standard Java charset name, and a constant without a case
        // throws UnsupportedOptionException. writeFile keeps a parallel switch, so a new constant
        // needs a case in both.
        switch (value) {
            case ISO_8859_1:
                result = "ISO-8859-1";
                break;
            case US_ASCII:
                result = "US-ASCII";
                break;
            case UTF_16:
                result = "UTF-16";
                break;
            case UTF_16BE:
                result = "UTF-16BE";
                break;
            case UTF_16LE:
                result = "UTF-16LE";
                break;
            case UTF_8:
                result = "UTF-8";
                break;
            default:
                throw new UnsupportedOptionException(value);
        }

        return result;
    }

    /**
     * Write a file with the given parameters
     *
     * @param context
     *            Application's context
     * @param file
     *            Destination file
     * @param content
     *            File content to write
     * @param charset
     *            Charset to use to encode the content
     * @param destinationDescription
     *            Destination file description (printable name) e.g for a message to the user
     * @param modificationMode
     *            Behavior in case the file to write to already exists (replace; ask or not; cancel)
     * @throws IOException
     *             I/O error
     */
    public static void writeFile(final IContext context, final File file, final String content, final Charset charset,
            final String destinationDescription, final FileModificationMode modificationMode) throws IOException {
        // The nested conditional reports the first null argument in the order context, charset,
        // modificationMode, with a NullPointerException as cause.
        if (context == null || charset == null || modificationMode == null) {
            throw context == null
                  ? new IllegalArgumentException("context", new NullPointerException())
                  : charset == null
                    ? new IllegalArgumentException("charset", new NullPointerException())
                    : new IllegalArgumentException("modificationMode", new NullPointerException());
        }

        // Select the destination file
        if (file.isFile()) {
            // Same rules as copyFile: a No answer cancels, Cancel refuses an existing file, other
            // modes overwrite.
            switch (modificationMode) {
                case AskBeforeReplacement:
                    if (context.getNotificationHandler().ask(IOUtilities.class,
                            new OverwriteFileQuestion(file, destinationDescription), NotificationLevel.Warn,
                            NotificationScope.GLOBAL_LOG) == Response.No) {
                        throw new OperationCanceledByUserException();
                    }
                    break;
                case Cancel:
                    throw new FileAlreadyExistsException(file, destinationDescription);
                default:
                    // Nothing to do
                    break;
            }
        } else {
            // Create parent's directories (if necessary)
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }

            // Create destination file
            file.createNewFile();
        }

        final java.nio.charset.Charset javaCharset;
        // Maps this package's Charset to the JDK constant; a constant without a case throws
        // UnsupportedValueException carrying its name. This runs after the destination may already
        // have been created.
        switch (charset) {
            case ISO_8859_1:
                javaCharset = StandardCharsets.ISO_8859_1;
                break;
            case US_ASCII:
                javaCharset = StandardCharsets.US_ASCII;
                break;
            case UTF_16:
                javaCharset = StandardCharsets.UTF_16;
                break;
            case UTF_16BE:
                javaCharset = StandardCharsets.UTF_16BE;
                break;
            case UTF_16LE:
                javaCharset = StandardCharsets.UTF_16LE;
                break;
            case UTF_8:
                javaCharset = StandardCharsets.UTF_8;
                break;
            default:
                throw new UnsupportedValueException("charset", charset.name());
        }

        // The FileOutputStream truncates the file, and closing the writer at the end of the try
        // block flushes the buffered text.
        try (BufferedWriter tempBufferedWriter = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(file), javaCharset.name()))) {
            tempBufferedWriter.write(content);
        }
    }

    /**
     * Write a file with the given content
     *
     * @param file
     *            Destination file
     * @param content
     *            Binary content to write in the file
     * @param createMissingFile
     *            Create the missing file if need be
     * @throws CantCreateDirectoryException
     *             Can't create file's parent directory
     * @throws FileNotFoundException
     *             File <code>file</code> not found and <code>createMissingFile</code> is <code>false</code>
     * @throws IOException
     *             I/O error
     */
    public static void writeFile(final File file, final byte[] content, final boolean createMissingFile)
            throws CantCreateDirectoryException, FileNotFoundException, IOException {
        if (file == null) {
            throw new IllegalArgumentException("file", new NullPointerException());
        }

        // A path naming a directory also counts as missing here.
        if (!file.isFile()) {
            if (createMissingFile) {
                final File tempDirectory = file.getParentFile();

                // Only a missing parent is created, and mkdirs returning false then means it could
                // not be made. An existing parent is left as it is.
                if (tempDirectory != null && !tempDirectory.exists() && !tempDirectory.mkdirs()) {
                    throw new CantCreateDirectoryException(tempDirectory);
                }

                file.createNewFile();
            } else {
                throw new FileNotFoundException(file);
            }
        }

        // Opening the stream truncates any existing file, so when there is nothing to write the
        // file ends up empty rather than keeping its old bytes.
        try (FileOutputStream tempOutput = new FileOutputStream(file)) {
            if (ArrayUtilities.hasContent(content)) {
                tempOutput.write(content);
            } else {
                tempOutput.write(new byte[0]);
            }
        }
    }

    /**
     * Write a file with the given input stream content
     *
     * @param file
     *            Destination file
     * @param input
     *            Input stream to read
     * @param createMissingFile
     *            Create the missing file if need be
     * @throws CantCreateDirectoryException
     *             Can't create file's parent directory
     * @throws FileNotFoundException
     *             File <code>file</code> not found and <code>createMissingFile</code> is <code>false</code>
     * @throws IOException
     *             I/O error
     */
    public static void writeFile(final PathInfo file, final InputStream input, final boolean createMissingFile)
            throws CantCreateDirectoryException, FileNotFoundException, IOException {
        // Rejects null and paths that isFileSyntax does not accept, before anything is read from
        // input.
        if (file == null || !file.isFileSyntax()) {
            throw new IllegalArgumentException("file");
        }

        // The whole stream is read into memory before the destination is touched, so a read
        // failure leaves the file as it was. A null input gives null content. The stream is not
        // closed here; the caller owns it.
        IOUtilities.writeFile(file.toFile(), IOUtilities.readContent(input), createMissingFile);
    }

    /**
     * Write a file with the given text content
     *
     * @param file
     *            Destination file
     * @param content
     *            Text content to write in the file
     * @param createMissingFile
     *            Create the missing file if need be
     * @throws CantCreateDirectoryException
     *             Can't create file's parent directory
     * @throws FileNotFoundException
     *             File <code>file</code> not found and <code>createMissingFile</code> is <code>false</code>
     * @throws IOException
     *             I/O error
     */
    public static void writeFile(final File file, final String content, final boolean createMissingFile)
            throws CantCreateDirectoryException, FileNotFoundException, IOException {
        if (StringUtilities.hasContent(content)) {
            // getBytes() without an argument encodes with the platform default charset, so the
            // bytes on disk can differ between machines for non-ASCII text.
            IOUtilities.writeFile(file, content.getBytes(), createMissingFile);
        } else {
            // The cast picks the byte[] overload; a bare null would match both the byte[] and
            // String overloads taking a File and would not compile.
            IOUtilities.writeFile(file, (byte[]) null, createMissingFile);
        }
    }

    /**
     * Zip a file or a directory into an archive
     *
     * @param path
     *            File/directory to compress
     * @param outputFile
     *            Archive file
     * @throws IOException
     *             I/O error
     */
    public static void zip(final File path, final File outputFile) throws IOException {
        // The archive is created or truncated, and its parent directory must already exist.
        try (ZipOutputStream tempOutputStream = new ZipOutputStream(new FileOutputStream(outputFile));) {
            if (path.isDirectory()) {
                // Passing null as the archive path makes entries relative to the directory itself,
                // so the directory's own name is not in the archive.
                IOUtilities.addDirectoryToZip(null, path.getPath(), tempOutputStream);
            } else {
                // A single file becomes one entry named after the file alone, without its parent
                // path.
                IOUtilities.addFileToZip(path.getName(), path.getPath(), tempOutputStream);
            }
        }
    }

    /**
     * Add a directory into a ZIP archive
     *
     * @param path
     *            Destination path inside of ZIP archive
     * @param sourceDirectory
     *            Source directory
     * @param outputStream
     *            ZIP archive stream
     * @throws IOException
     *             I/O error
     */
    private static void addDirectoryToZip(final String path, final String sourceDirectory,
            final ZipOutputStream outputStream) throws IOException {
        final File tempSourceDirectory = new File(sourceDirectory);
        // The root call has no path, so it produces no entry prefix and no directory entry of its
        // own.
        final String tempPath = !StringUtilities.hasContent(path)
                                ? ""
                                : FileSystemUtilities.addSeparator(path);

        // Each subdirectory gets its own entry ending with a separator, so empty directories are
        // kept in the archive.
        if (StringUtilities.hasContent(tempPath)) {
            outputStream.putNextEntry(new ZipEntry(tempPath));
            outputStream.closeEntry();
        }

        // list() gives no defined order, so entry order may vary between runs; it returns null
        // when the path cannot be listed, and such a directory is then archived as empty.
        final String[] tempNames = tempSourceDirectory.list();
        for (final String tempFileOrDirectoryName : tempNames == null ? new String[0] : tempNames) {
            final File tempFileOrDirectoryPath = new File(
                    FileSystemUtilities.addSeparator(sourceDirectory) + tempFileOrDirectoryName);
            if (tempFileOrDirectoryPath.isDirectory()) {
                IOUtilities.addDirectoryToZip(tempPath + tempFileOrDirectoryName, tempFileOrDirectoryPath.getPath(),
                        outputStream);
            } else {
                // Add file to zip
                IOUtilities.addFileToZip(tempPath + tempFileOrDirectoryName, tempFileOrDirectoryPath.getPath(),
                        outputStream);
            }
        }
    }

    /**
     * Add a source file into the ZIP archive
     *
     * @param path
     *            Destination path inside the archive
     * @param sourceFile
     *            Source file
     * @param outputStream
     *            ZIP archive stream
     * @throws IOException
     *             I/O error
     */
    private static void addFileToZip(final String path, final String sourceFile, final ZipOutputStream outputStream)
            throws IOException {
        final byte[] tempBuffer = new byte[IODefaults.BUFFER_SIZE];

        // Bytes written after putNextEntry belong to this entry until closeEntry, which runs only
        // after the whole file is copied.
        outputStream.putNextEntry(new ZipEntry(path));

        try (FileInputStream tempInputStream = new FileInputStream(sourceFile)) {
            int tempLength;
            while ((tempLength = tempInputStream.read(tempBuffer)) > 0) {
                outputStream.write(tempBuffer, 0, tempLength);
            }

            outputStream.closeEntry();
        }
    }

    /**
     * Zip multiple files
     *
     * @param basisDirectory
     *            Common basis directory for all files
     * @param relativeFilePaths
     *            Multiple files to add to the archive (file path must be relative to the files basis directory);
     * @param outputFile
     *            Archive file
     * @throws IOException
     *             I/O error
     */
    public static void zip(final PathInfo basisDirectory, final Collection<PathInfo> relativeFilePaths,
            final File outputFile) throws IOException {
        // An empty collection yields an archive with no entries.
        try (ZipOutputStream tempOutputStream = new ZipOutputStream(new FileOutputStream(outputFile));) {
            // One buffer is reused for every file; it only carries bytes between a read and its
            // write.
            final byte[] tempBuffer = new byte[IODefaults.BUFFER_SIZE];

            for (PathInfo tempRelativeFilePath : relativeFilePaths) {
                // Sources are resolved against basisDirectory, but the entry name is the relative
                // path, so entries keep the layout below the basis directory.
                final PathInfo tempAbsolutePath = basisDirectory.concat(tempRelativeFilePath);

                // ZipOutputStream rejects a repeated entry name with a ZipException, so
                // relativeFilePaths must not contain the same path twice.
                tempOutputStream.putNextEntry(new ZipEntry(tempRelativeFilePath.getPath(true)));

                try (FileInputStream tempInputStream = new FileInputStream(tempAbsolutePath.toFile());) {
                    int tempLength;
                    while ((tempLength = tempInputStream.read(tempBuffer)) > 0) {
                        tempOutputStream.write(tempBuffer, 0, tempLength);
                    }
                }

                tempOutputStream.closeEntry();
            }
        }
    }
}
