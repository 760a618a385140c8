package org.lannorio.filesystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.CantCreateDirectoryException;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.filesystem.tree.IUriElement;
import org.lannorio.filesystem.tree.UriCompositePathElement;
import org.lannorio.filesystem.tree.UriPathSegment;
import org.lannorio.interaction.notification.notifications.FailedToDeleteException;
import org.lannorio.io.Charset;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.location.locations.Path;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.validation.UnsupportedValueException;

public final class FileSystemUtilities
{
	private FileSystemUtilities()
	{
	}
	
	private static final String FILE_NAME_INDEX_SEPARATOR = "_";
	
	public static String addSeparator(final String directory)
	{
		// Character 0 selects the platform separator.
		return FileSystemUtilities.addSeparator(directory, (char)0);
	}
	
	public static String addSeparator(final String directory, final char separator)
	{
		String result;
		if (directory == null)
		{
			result = null;
		}
		else
		{
			final String separatorToBeUsed;
			if (separator == 0)
			{
				separatorToBeUsed = File.separator;
			}
			else
			{
				separatorToBeUsed = Character.toString(separator);
			}
			
			result = FileSystemUtilities.adjustSeparators(directory, separatorToBeUsed.charAt(0));
			
			// Example: addSeparator("a\\b", '/') gives "a/b/". An empty directory yields just the
			// separator, and null stays null.
			if (result.endsWith(separatorToBeUsed) == false)
			{
				result += separatorToBeUsed;
			}
		}
		return result;
	}
	
	public static String adjustSeparators(final String path, final char separator)
	{
		final String result;
		if (StringUtilities.hasContent(path) == false)
		{
			result = path;
		}
		else
		{
			final StringBuilder correctedPath = new StringBuilder();
			final char invalidSeparator;
			// Only '/' and '\' are swapped. For any other separator character, '/' is replaced and
			// '\' is kept.
			if (separator == '/')
			{
				invalidSeparator = '\\';
			}
			else
			{
				invalidSeparator = '/';
			}
			for (int i = 0; i < path.length(); i++)
			{
				if (path.charAt(i) == invalidSeparator)
				{
					correctedPath.append(separator);
				}
				else
				{
					correctedPath.append(path.charAt(i));
				}
			}
			result = correctedPath.toString();
		}
		return result;
	}
	
	public static boolean areEqual(final File value1, final File value2)
	{
		if (compare(value1, value2) == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static int compare(final File value1, final File value2)
	{
		// Null sorts before any file. Non-null files compare by path string, with case handling
		// that depends on the platform.
		if (value1 == null)
		{
			if (value2 == null)
			{
				return 0;
			}
			else
			{
				return -1;
			}
		}
		else if (value2 == null)
		{
			return 1;
		}
		
		return value1.compareTo(value2);
	}
	
	public static File createClone(final File value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			// A new File built from the path string, so the result is a distinct instance.
			return new File(value.toString());
		}
	}
	
	
	public static void createDirectory(final File directory) throws IOException
	{
		if (directory.isDirectory() == false)
		{
			if (directory.mkdirs() == false)
			{
				throw new CantCreateDirectoryException(directory);
			}
		}
	}
	
	public static void createFile(final File file) throws IOException
	{
		if (file.isFile() == false)
		{
			final File tempDirectory;
			// A bare file name has no parent component and is created in the working directory.
			tempDirectory = file.getParentFile();
			if (tempDirectory != null && tempDirectory.exists() == false)
			{
				if (tempDirectory.mkdirs() == false)
				{
					throw new CantCreateDirectoryException(tempDirectory);
				}
			}
			file.createNewFile();
		}
	}
	
	public static File createUnusedFileName(final File file)
	{
		return createUnusedFileName(file, 0);
	}
	
	/**
	 * Index 0 means the plain name is tried first; numbering starts at 2, never 1.
	 */
	private static File createUnusedFileName(final File file, final int index)
	{
		final File result;
		if (index == 0)
		{
			if (file.exists())
			{
				result = createUnusedFileName(file, 2);
			}
			else
			{
				result = createClone(file);
			}
		}
		else
		{
			// A trailing dot yields no empty last element, so "a." is treated as having no
			// extension and becomes "a._2".
			final String[] splittedFileName = file.getName().split("[.]");
			final File tempResult;
			
			if ((splittedFileName != null) && (splittedFileName.length >= 2))
			{
				final StringBuilder fileName = new StringBuilder();
				for (int i = 0; i <= splittedFileName.length - 2; i++)
				{
					if (i == 0)
					{
						fileName.append(splittedFileName[i]);
					}
					else
					{
						fileName.append("." + splittedFileName[i]);
					}
				}
				
				// Index goes before the last extension only. Example: "r.v1.txt" becomes
				// "r.v1_2.txt", then "r.v1_3.txt".
				fileName.append(FILE_NAME_INDEX_SEPARATOR + index + "." + splittedFileName[splittedFileName.length - 1]);
				
				tempResult = new File(addSeparator(file.getParent()) + fileName);
			}
			else
			{
				// Names without a dot get the index appended, e.g. "data" becomes "data_2".
				tempResult = new File(file.getPath() + FILE_NAME_INDEX_SEPARATOR + index);
			}
			if (tempResult.exists())
			{
				// Each taken name recurses with the next index, so the recursion depth grows with
				// the number of existing candidates.
				result = createUnusedFileName(file, index + 1);
			}
			else
			{
				result = tempResult;
			}
		}
		return result;
	}
	
	/**
	 * Individual delete failures are not reported.
	 */
	public static void delete(final File path)
	{
		if ((path != null) && (path.exists()))
		{
			if (path.isFile())
			{
				path.delete();
			}
			else
			{
				deleteDirectory(path);
			}
		}
	}
	
	public static void deleteAsManyAsPossible(final File path)
	{
		deleteAsManyAsPossible(PathInfo.create(path));
	}
	
	public static void deleteAsManyAsPossible(final PathInfo path)
	{
		if (path != null)
		{
			// Only local and intranet paths are deleted.
			switch (path.getType())
			{
				case LocalMicrosoft:
				case LocalUnix:
				case IntraNet:
					if (path.exists())
					{
						deleteAsManyDirectoriesAsPossible(path);
					}
					break;
				default:
					// other path types are left untouched
					break;
			}
		}
	}
	
	private static void deleteAsManyDirectoriesAsPossible(final PathInfo path)
	{
		// Deletes the path itself, then walks upward removing each parent that became empty. It
		// stops at a non-empty parent or one without folders, which is the path root.
		final File tempPath;
		tempPath = path.toFile();
		tempPath.delete();
		
		final File tempParent;
		tempParent = tempPath.getParentFile();
		if ((tempParent != null) && (ArrayUtilities.hasContent(tempParent.list()) == false))
		{
			final PathInfo tempPathInfo;
			tempPathInfo = PathInfo.create(tempParent);
			if (tempPathInfo.hasFolders())
			{
				deleteAsManyDirectoriesAsPossible(tempPathInfo);
			}
		}
	}
	
	private static void deleteDirectory(final File directory)
	{
		final String[] tempDirectoryContent;
		tempDirectoryContent = directory.list();
		if (ArrayUtilities.hasContent(tempDirectoryContent))
		{
			for (String tempElement : tempDirectoryContent)
			{
				final File tempSubPath;
				// Children are removed first because File.delete removes only empty directories.
				tempSubPath = new File(addSeparator(directory.toString()) + tempElement);
				if (tempSubPath.isDirectory())
				{
					deleteDirectory(tempSubPath);
				}
				else
				{
					tempSubPath.delete();
				}
			}
		}
		directory.delete();
	}
	

	
	/**
	 * Deletes the given file.
	 * 
	 * @param file
	 *		<br>The file to be deleted.
<br>Optional; if <code>null</code>, wihtout failure or any other noticable behaviour, no acrtion is performed
	 * @param maxTries
	 *		<br>The maximum number of tries before failing to delete the files.
<br>Must be in range 1 to <code>Integer.MAX_VALUE</code>.
	 * @param timeOutInMilliseconds
	 *		<br>The time out in milliseconds to be used between the delete tries.
<br>Must be in range 1 to <code>Long.MAX_VALUE</code>.
	 * @throws IOException
	 *		<br>Thrown, if a problem occurs while deleting the file.
	 */
	public static void deleteFile(final File file, final int maxTries, final long timeOutInMilliseconds) throws IOException
	{
		if (file != null)
		{
			int tryNumber;
			tryNumber = 1;
			for (;;)
			{
				try
				{
					Files.delete(file.toPath());
					return;
				}
				catch (final IOException exc)
				{
					// tryNumber counts attempts made so far. With maxTries 1, the first failure
					// throws at once.
					tryNumber++;
					if (tryNumber <= maxTries)
					{
						try
						{
							Thread.sleep(timeOutInMilliseconds);
						} catch (InterruptedException exc1)
						{
							Thread.currentThread().interrupt();
							throw new FailedToDeleteException(file.toString());
						}
						
						if (tryNumber >= maxTries)
						{
							continue;
						}
					}
					else
					{
						// Carries only the path; the IOException from the last attempt is not
						// attached.
						throw new FailedToDeleteException(file.toString());
					}
				}
			}
		}
	}
	
	/**
	 * Deletes the given files.
	 * 
	 * @param files
	 *		<br>The list of files to be deleted.
<br>Optional; if <code>null</code> or empty, wihtout failure or any other noticable behaviour, no acrtion is performed
	 * @param maxTries
	 *		<br>The maximum number of tries before failing to delete the files.
<br>Must be in range 1 to <code>Integer.MAX_VALUE</code>.
	 * @param timeOutInMilliseconds
	 *		<br>The time out in milliseconds to be used between the delete tries.
<br>Must be in range 1 to <code>Long.MAX_VALUE</code>.
	 * @throws IOException
	 *		<br>Thrown, if a problem occurs while deleting the file.
	 */
	public static void deleteFiles(final List<File> files, final int maxTries, final long timeOutInMilliseconds) throws IOException
	{
		if ((files != null) && (files.isEmpty() == false))
		{
			for (final File file1 : files)
			{
				deleteFile(file1, maxTries, timeOutInMilliseconds);
			}
		}
	}
	
	public static boolean exits(final File value)
	{
		if (value == null)
		{
			return false;
		}
		else
		{
			return value.exists();
		}
	}
	
	/**
	 * Searches for all files within the given root path that corresponds to the given filters.
	 * 
	 * @param path
	 *		<br>The root path.
	 * @return
	 *		<br>A list of all files within the given root path and its related sub-paths and
their related sub-paths, ..., their related sub-paths that corresponds to the given file filters.
	 */
	public static Collection<File> findAllFiles(final File path, @SuppressWarnings("unchecked") final IFilter<File>... filters)
	{
		return findAllFiles(path, true, filters);
	}

	/**
	 * Searches for all files within the given root path that corresponds to the given filters.
	 * 
	 * @param path
	 *		<br>The root path.
	 * @param includeSubordinatePaths
	 *		<code>true</code> if the result should include all sub-paths,
sub-paths of the sub-paths, ... of the sub-paths of the files that fulfill the given file filters; otherwise (<code>false</code>) only the files that match the given file filter but not their sub-paths will be included in the result.
	 * @return
	 *		<br>A list of all files within the given root path and its related sub-paths and
their related sub-paths, ..., their related sub-paths that corresponds to the given file filters.
	 */
	public static Collection<File> findAllFiles(final File path, final boolean includeSubordinatePaths, @SuppressWarnings("unchecked") final IFilter<File>... filters)
	{
		return findAllFiles(null, path, includeSubordinatePaths, filters);
	}
	
	/**
	 * Searches for all files within the given root path that corresponds to the given filters.
	 * 
	 * @param progress
	 *		<br>The progress to define and increase the sub-progress started to create the result.
	 * @param path
	 *		<br>The root path.
	 * @return
	 *		<br>A list of all files within the given root path and its related sub-paths and
their related sub-paths, ..., their related sub-paths that corresponds to the given file filters.
	 */
	public static Collection<File> findAllFiles(final Progress progress, final File path, @SuppressWarnings("unchecked") final IFilter<File>... filters)
	{
		return findAllFiles(progress, path, true, filters);
	}
	
	/**
	 * Searches for all files within the given root path that corresponds to the given filters.
	 * 
	 * @param progress
	 *		<br>The progress to define and increase the sub-progress started to create the result.
	 * @param path
	 *		<br>The root path.
	 * @param includeSubordinatePaths
	 *		<code>true</code> if the result should include all sub-paths,
sub-paths of the sub-paths, ... of the sub-paths of the files that fulfill the given file filters; otherwise (<code>false</code>) only the files that match the given file filter but not their sub-paths will be included in the result.
	 * @return
	 *		<br>A list of all files within the given root path and its related sub-paths and
their related sub-paths, ..., their related sub-paths that corresponds to the given file filters.
	 */
	public static Collection<File> findAllFiles(final Progress progress, final File path, final boolean includeSubordinatePaths, @SuppressWarnings("unchecked") final IFilter<File>... filters)
	{
		final Collection<File> result;
		// Returns null, not an empty collection, both for a missing root and when nothing matches.
		if ((path == null) || (path.exists() == false))
		{
			result = null;
		}
		else
		{
			final Collection<File> files = new ArrayList<File>();
			IFilter<File> filterToUse = ValueUtilities.combineFilters(filters);
			// No filters means every file is accepted.
			filterToUse = (filterToUse == null) ? (item) -> {return true;} : filterToUse;
			
			findAllFiles(progress, path, includeSubordinatePaths, filterToUse, files);
			if (files.isEmpty() == false)
			{
				result = files;
			}
			else
			{
				result = null;
			}
		}
		return result;
	}

	
	private static void findAllFiles(final Progress progress, final File path, final boolean includeSubordinatePaths, final IFilter<File> filter, final Collection<File> result)
	{
		if (path.isDirectory())
		{
			final File[] files;
			files = path.listFiles();
			if (ArrayUtilities.hasContent(files))
			{
				if (progress != null)
				{
					// Each non-empty directory opens its own nested sub-progress. It must be
					// closed after its children, so creation and destruction stay paired.
					progress.createSubProgress(files.length, path.toString());
				}
				for (File tempPath : files)
				{
					// Without subordinate paths, only files directly inside the root are visited;
					// subdirectories are skipped.
					if ((includeSubordinatePaths) || (tempPath.isFile()))
					{
						findAllFiles(progress, tempPath, includeSubordinatePaths, filter, result);
					}
					
					if (progress != null)
					{
						progress.getCurrentSubProgress().increase(tempPath.toString());
					}
				}
				if (progress != null)
				{
					progress.getCurrentSubProgress().destroySubProgress();
				}
			}
		}
		else
		{
			// Only non-directories reach the filter, so directories never appear in the result.
			if (filter.accept(path))
			{
				result.add(path);
			}
		}
	}


	
	


	
	public static String getFileExtension(final File path)
	{
		final String result;
		if (path == null)
		{
			result = null;
		}
		else
		{
			result = getFileExtension(path.getName());
		}
		return result;
	}
	
	public static String getFileExtension(final String file)
	{
		if (StringUtilities.hasContent(file))
		{
			final int tempPosition;
			tempPosition = file.lastIndexOf(Character.toString('.'));
			// A dot at position 0, as in ".bashrc", or at the end yields no extension. "a.tar.gz"
			// gives "gz".
			if ((tempPosition != -1) && (tempPosition > 0) && (tempPosition < (file.length() - 1)))
			{
				return file.substring(tempPosition + 1);
			}
		}
		return null;
	}
	
	public static String getFileName(final String file)
	{
		if (StringUtilities.hasContent(file))
		{
			final int tempPosition;
			tempPosition = file.lastIndexOf(Character.toString('.'));
			// Must mirror getFileExtension: "a.tar.gz" gives "a.tar", while ".bashrc" is returned
			// whole.
			if ((tempPosition != -1) && (tempPosition > 0) && (tempPosition < (file.length() - 1)))
			{
				return file.substring(0, tempPosition);
			}
			else
			{
				return file;
			}
		}
		else
		{
			return null;
		}
	}
	
	public static List<File> getFiles(final File path, final Pattern fileFilter)
	{
		List<File> result = null;
		
		if ((path != null) && (path.isDirectory()))
		{
			for (File file : path.listFiles())
			{
				if (file.isFile())
				{
					final Matcher fileFilterMatcher;
					fileFilterMatcher = fileFilter.matcher(file.getName());
					// The pattern must match the whole name, not a part of it. The result is null
					// when nothing matches.
					if (fileFilterMatcher.matches())
					{
						if (result == null)
						{
							result = new ArrayList<File>();
						}
						result.add(file);
					}
				}
			}
		}
		return result;
	}
	
	public static char getSeparator(final UriPathType type)
	{
		switch (type)
		{
			case InterNet:
				return '/';
			case IntraNet:
				return '\\';
			case LocalMicrosoft:
				return '\\';
			case LocalUnix:
				return '/';
			case Relative:
				// Relative paths use the separator of the running platform.
				return File.separatorChar;
			default:
				throw new UnsupportedValueException(type.name());
		}
	}
	
	public static void move(final File source, final File destination, final boolean replaceAlreadyExisting) throws IOException
	{
		if (destination.exists())
		{
			if (replaceAlreadyExisting == false)
			{
				throw new FileAlreadyExistsException(destination);
			}
			// The existing destination is removed first because Files.copy without options refuses
			// to overwrite an existing target.
			Files.delete(destination.toPath());
		}
		
		// Copy-then-delete rather than rename, so the move also works across file systems. It is
		// not atomic: if deleting the source fails, both copies remain.
		Files.copy(source.toPath(), destination.toPath());
		Files.delete(source.toPath());
	}
	
	/**
	 * The output file is truncated and rewritten. Every line, including the last, ends with the
	 * platform separator, whatever the input used.
	 */
	public static void replaceTextsWithinFile(final IContext context, final File input, final File output, final Charset charset, final Collection<Pair<String, String>> replacements) throws IOException
	{
		Assertions.assertNotNull("context", context);
		Assertions.assertIsFile("input", input, false, true);
		Assertions.assertIsFile("output", output, false, false);
		Assertions.assertNotNull("charset", charset);
		

		try (Stream<String> inputStream = Files.lines(input.toPath(), charset.toJavaCharset()))
		{
			try (final FileOutputStream outputStream= new FileOutputStream(output);)
			{
				// Lines are processed one at a time, so the whole file is never held in memory.
				try
				{
					inputStream.map(line -> StringUtilities.replace(line, replacements)).forEach(line ->
					{
						try
						{
							// Files.lines strips the line terminators, so they are written back here
							outputStream.write((line + System.lineSeparator()).getBytes(charset.toJavaCharset()));
						}
						catch (IOException exc)
						{
							// A failed write is reported as a warning and then stops the rewrite
							// with an exception.
							context.getNotificationHandler().warnExc(context.getApp(), exc);
							throw new UncheckedIOException(exc);
						}
					});
				}
				catch (UncheckedIOException exc)
				{
					throw exc.getCause();
				}
			}
		}
	}

	/**
	 * Gets the name of the given {@link Charset}.
	 * 
	 * @param value
	 * 		<br>The charset given.
<br>Must not be <code>null</code>.
	 */
	public static String toCharsetName(final Charset value)
	{
		final String result;
		// A null value fails at the switch with a NullPointerException.
		switch (value)
		{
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
				throw new IllegalArgumentException("value");
		}
		return result;
	}
	
	/**
	 * A null base returns the value's path as given, and a null value returns null.
	 */
	public static String toRelativePath(final File basePath, final File value)
	{
		final String result;
		if ((basePath == null) || (value == null))
		{
			if (value == null)
			{
				result = null;
			}
			else
			{
				result = value.getPath();
			}
		}
		else
		{
			final PathInfo basePathInfo;
			basePathInfo = PathInfo.createDirectory(basePath);
			final PathInfo valueInfo;
			valueInfo = PathInfo.create(value);
			if (StringUtilities.areEqualIgnoreCase(basePathInfo.getPathRoot(), valueInfo.getPathRoot()))
			{
				final String[] basePathFolders;
				basePathFolders = basePathInfo.getFolders();
				final String[] valueFolders;
				valueFolders = valueInfo.getFolders();
				final PathInfo resultInfo;
				
				int folderIndex;
				final int numberOfBasePathFolders;
				final int numberOfValueFolders;
				
				numberOfBasePathFolders = ArrayUtilities.countItems(basePathFolders);
				numberOfValueFolders = ArrayUtilities.countItems(valueFolders);
				int maxFolders = Math.min(numberOfBasePathFolders, numberOfValueFolders);
				
				// Count how many leading folders base and value share. Folder names compare
				// case-sensitively, although the roots above are compared ignoring case.
				for (folderIndex = 0;folderIndex < maxFolders;folderIndex++)
				{
					if (StringUtilities.areEqual(basePathFolders[folderIndex], valueFolders[folderIndex]) == false)
					{
						break;
					}
				}
				
				// Paths diverge before the shorter folder list ends, or the base goes deeper than the
				// value. Example: base a/b, value
				// a/c/f.txt shares one folder, so one ".." is followed by c, giving ../c/f.txt.
				if ((folderIndex != maxFolders) || (numberOfBasePathFolders > numberOfValueFolders))
				{
					final String[] backwardPathElements;
					backwardPathElements = new String[numberOfBasePathFolders - folderIndex];
					for (int i = 0;i < backwardPathElements.length;i++)
					{
						backwardPathElements[i] = "..";
					}
					final String[] valueSubFolders;
					valueSubFolders = (folderIndex < numberOfValueFolders) ? ArrayUtilities.subArray(String.class, valueFolders, folderIndex, numberOfValueFolders - 1) : new String[0];
					resultInfo = PathInfo.create(
							ArrayUtilities.concat(String.class, backwardPathElements, valueSubFolders),
							valueInfo.getFileName(),
							valueInfo.getFileExtension());
				}
				else
				{
					if (numberOfBasePathFolders == numberOfValueFolders)
					{
						resultInfo = PathInfo.create(null, valueInfo.getFileName(), valueInfo.getFileExtension());
					}
					else
					{
						// Example: base a/b, value a/b/c/f.txt keeps the unshared tail c and gives
						// c/f.txt.
						resultInfo = PathInfo.create(ArrayUtilities.subArray(String.class, valueFolders, folderIndex, numberOfValueFolders - 1), valueInfo.getFileName(), valueInfo.getFileExtension());
					}
				}
				result = resultInfo.toString();
			}
			else
			{
				// Different roots cannot be expressed relatively, so the value's own path is
				// returned unchanged.
				result = value.getPath();
			}
		}
		return result;
	}
	

	
	/**
	 * Folders containing no file accepted by the filter do not show up in the tree. A null root,
	 * or one that is not a directory, returns null.
	 */
	public static IUriElement toRelativeUriContent(final File root, final IFilter<File> filter)
	{
		final IUriElement result;
		if ((root == null) || (root.isDirectory() == false))
		{
			result = null;
		}
		else
		{
			final String encodedDirectory;
			
			encodedDirectory = root.toString();
			result = new UriCompositePathElement(encodedDirectory);
			final Collection<File> files;
			files = findAllFiles(null, root, filter);
			if (CollectionUtilities.hasContent(files))
			{
				IUriElement currentUriElement;
				final int encodedDirectoryLength;
				
				encodedDirectoryLength = encodedDirectory.length();
				
				for (File file : files)
				{
					currentUriElement = result;
					
					final String encodedFile;
					encodedFile = file.toString();
					final String encodedRelativePath;
					// Strips the root prefix by length, so every file path must start with the
					// root's string form exactly as given.
					encodedRelativePath = encodedFile.substring(encodedDirectoryLength);
					
					final String[] pathSegments;
					// Either separator style splits; empty segments such as the leading one are
					// skipped below.
					pathSegments = encodedRelativePath.split("[\\\\/]");
					for (final String pathSegment : pathSegments)
					{
						if (StringUtilities.hasContent(pathSegment))
						{
							final IKey key;
							key = new Key<String>(UriPathSegment.class, pathSegment);
							// Reuses an existing child with the same segment, so files in a shared
							// folder hang under one node.
							if (currentUriElement.containsChild(key) == false)
							{
								currentUriElement = (IUriElement) currentUriElement.addChild(new UriPathSegment(pathSegment));
							}
							else
							{
								currentUriElement = (IUriElement) currentUriElement.getChild(key);
							}
						}
					}
				}
			}
		}
		return result;
	}
	
	public static File toFile(final URI uri)
	{
		if (uri == null)
		{
			return null;
		}
		else
		{
			return new File(uri);
		}
	}
	

	public static IFileProperties toFileProperties(final File file)
	{
		return toFileProperties(PathInfo.createFile(file));
	}
	
	public static IFileProperties toFileProperties(final Path path)
	{
		IFileProperties result = null;
		if (path != null)
		{
			final PathInfo pathInfo;
			
			pathInfo = PathInfo.create(path.getFile());
			// Unlike the PathInfo overload, this one also carries the path's encryption key.
			result = new FileProperties.FilePropertiesBuilder<>().withPathInfo(pathInfo, true).withEncryptionKey(path.getEncryptionKey()).build();
		}
		return result;
	}
	
	public static IFileProperties toFileProperties(final PathInfo path)
	{
		final IFileProperties result;
		if (path == null)
		{
			result = null;
		}
		else
		{
			result = new FileProperties.FilePropertiesBuilder<>().withPathInfo(path, true).build();
		}
		return result;
	}
	
	public static List<FileType> toFileTypes(final String[] fileTypes)
	{
		final List<FileType> result;
		if (ArrayUtilities.hasContent(fileTypes))
		{
			try
			{
				result = new ArrayList<FileType>(fileTypes.length);
				for (String tempFileType : fileTypes)
				{
					result.add(FileType.decode(tempFileType));
				}
			}
			catch (Throwable exc)
			{
				// A single undecodable entry fails the whole conversion, so no partial list is
				// returned.
				throw new IllegalArgumentException("fileTypes", exc);
			}
		}
		else
		{
			result = null;
		}
		return result;
	}
	
	public static String toPath(final String packageName, final String fileName)
	{
		return toPath(packageName, fileName, null);
	}

	public static String toPath(final String packageName, final String fileName, final FileType fileType)
	{
		if (fileType == null)
		{
			// Example: package "org.x", name "Foo" and a type with extension "ext" give
			// "org/x/Foo.ext". An empty package gives "/Foo".
			return addSeparator(packageName.replace(Character.toString('.'), Character.toString('/')), '/') + fileName;
		}
		else
		{
			return addSeparator(packageName.replace(Character.toString('.'), Character.toString('/')), '/') + fileName + Character.toString('.') + fileType.getExtension();
		}
	}
	
	public static URI toUri(final Class<?> type, final FileType fileType) throws FileNotFoundException
	{
		return toUri(type, type.getPackage().getName(), type.getSimpleName(), fileType);
	}

	public static URI toUri(final Class<?> type, final String fileName, final FileType fileType) throws FileNotFoundException
	{
		return toUri(type, type.getPackage().getName(), fileName, fileType);
	}
	
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	public static URI toUri(final Class<?> type, final String packageName, final String fileName, final FileType fileType) throws FileNotFoundException
	{
		String tempPath;
		URL tempURL;
		
		tempPath = toPath(packageName, fileName, fileType);
		
		// A leading slash makes Class.getResource resolve from the classpath root instead of
		// relative to the class's package.
		if (tempPath.charAt(0) != '/')
		{
			tempPath = "/" + tempPath;
		}
		
		tempPath.replaceAll(" ", "%20");
		
		tempURL = type.getResource(tempPath);
		if (tempURL == null)
		{
			throw new FileNotFoundException(tempPath);
		}
		else
		{
			try
			{
				return tempURL.toURI();
			}
			catch (URISyntaxException exc)
			{
				// should not happen
				throw new FatalException(exc);
			}
		}
	}
	
	public static String toValidFileName(final FileSystemType fileSystemType, final String value)
	{
		final String temp_REGEX;
		switch (fileSystemType)
		{
			case NTFS:
				// NTFS: each of \ / : * ? " < > | becomes an underscore.
				temp_REGEX = ("[\\\\/:*?\"<>|]");
				break;
			case ext3:
			case ext4:
				// In regex form this class holds only '/', so on ext3 and ext4 only slashes are
				// replaced.
				temp_REGEX = ("[\\/]");
				break;
			default:
				throw new UnsupportedValueException("fileSystemType", fileSystemType.name());
		}
		
		return value.replaceAll(temp_REGEX, "_");
	}
}
