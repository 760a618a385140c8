/*
 * Parses path and URL text into a root, an optional server, a folder list, a file name, an
 * extension and "?" query extras, and rebuilds text from those parts. Every string factory reaches
 * the private create, which calls seperatePathRootFromPath to classify the leading root as https,
 * http, ftp, drive letter, double separator, single slash or relative text. It then calls
 * parsePath to split the rest into folders and a last file segment. Most altering methods work on
 * a clone and return it, while toFile, toPath, toLocation and getSeparator fill fields of the
 * instance itself on first use. getPath joins the parts back in the order root, server, folders,
 * file, using getSeparator.
 */
package org.lannorio.filesystem;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.net.NetUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.locations.Path;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * The class {@link PathInfo}
 * contains information about a path on a file system or filesystem-like system.
 */
public final class PathInfo implements IUnmodifiable, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Folder separators, i.e. a backslash or a slash.
	 */
	private static final String SEPARATORS = "[\\\\/]";

	/**
	 * Shared instance with every part null; the static block below gives it the Relative type, and
	 * with no file name or extension it counts as directory syntax.
	 */
	public static final PathInfo EMPTY_PATH_INFO = new PathInfo();
	static
	{
		EMPTY_PATH_INFO.type = UriPathType.Relative;
	}

	/**
	 * Query text kept with its leading "?"; only the https, http and relative branches of
	 * seperatePathRootFromPath set it.
	 */
	private String extras;
	/**
	 * Cache filled by toFile; being transient it is null again after deserialization, and clone
	 * leaves it null, so toFile rebuilds it from the parts.
	 */
	private transient File file;
	private String fileName;
	private String fileExtension;
	/**
	 * Folder names without separators, outermost first; parsePath leaves it null rather than empty
	 * when no folder is found.
	 */
	private String[] folders;
	private transient Path location;
	private transient java.nio.file.Path path;
	private String pathRoot;
	private String referer;
	/**
	 * Null until getSeparator derives it from the type or setSeparator sets it.
	 */
	private Character separator;
	/**
	 * Host text for InterNet paths and machine name for IntraNet paths; the other root branches
	 * never set it.
	 */
	private String server;
	/**
	 * Chosen by seperatePathRootFromPath from the root and read by concat, exists, getSeparator
	 * and the directory methods.
	 */
	private UriPathType type;

	/**
	 * Returns a clone whose folder list ends with the given folders, each checked against
	 * FileSystemDefaults.PATTERN_FOLDER; this instance is left unchanged.
	 */
	public PathInfo addFolders(final String... folders)
		throws IllegalArgumentException
	{
		Assertions.assertMatches("folders", folders, true, false, FileSystemDefaults.PATTERN_FOLDER);

		final PathInfo result = (PathInfo)clone();
		result.folders = ArrayUtilities.concat(String.class, result.folders, folders);

		return result;
	}

	/**
	 * Copies the parts into a new instance, passing the folder array through
	 * ArrayUtilities.createCopy rather than assigning it. The cached File, Path and location are
	 * not carried over, so the copy rebuilds them from its own parts on first use.
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	public Object clone()
	{
		final PathInfo result = new PathInfo();

		result.extras = this.extras;
		result.file = null;//should be lazy instantiated.
		result.fileExtension = this.fileExtension;
		result.fileName = this.fileName;
		result.folders = ArrayUtilities.createCopy(this.folders);
		result.pathRoot = this.pathRoot;
		result.referer = this.referer;
		result.separator = this.separator;
		result.server = this.server;
		result.type = this.type;

		return result;
	}

	/**
	 * Appends value to this directory: the result keeps root, server and type of this instance,
	 * takes file name, extension and extras from value, and merges folders according to value's
	 * type. This must have directory syntax or UnsupportedOperationException follows, even for a
	 * null value, which otherwise yields a plain clone; a LocalMicrosoft or LocalUnix value is
	 * rejected with IllegalArgumentException.
	 */
	public PathInfo concat(final PathInfo value)
		throws UnsupportedOperationException
	{
		if (!this.isDirectorySyntax())
		{
			throw new UnsupportedOperationException();
		}
		if (value == null)
		{
			return (PathInfo)this.clone();
		}

		final PathInfo result = new PathInfo();
		String[] tempFolders;

		final int tempFolderAmount = ArrayUtilities.countItems(this.folders, false);
		final int tempValueFolderAmount = ArrayUtilities.countItems(value.folders, false);

		switch (value.getType())
		{
			case InterNet:
				//Merge folders of this Path and folders from the other path with server first.
				tempFolders = new String[tempFolderAmount + tempValueFolderAmount + 1];

				if (tempFolderAmount != 0)
				{
					System.arraycopy(this.folders, 0, tempFolders, 0, tempFolderAmount);
				}

				tempFolders[tempFolderAmount] = value.server;

				if (tempValueFolderAmount != 0)
				{
					System.arraycopy(value.folders, 0, tempFolders, tempFolderAmount + 1, tempValueFolderAmount);

					// Only value's folders are rewritten, and only when this is a local or
					// IntraNet path; the server entry and the file name keep any ':', and InterNet
					// or Relative targets keep all of them.
					switch (this.type)
					{
						case IntraNet:
						case LocalMicrosoft:
						case LocalUnix:
							//Replace invalid characters, i.e. ':' for http(s) and ftp by '_'.
							for (int i = tempFolderAmount + 1; i < tempFolders.length; i++)
							{
								tempFolders[i] = tempFolders[i].replace(':', '_');
							}
							break;
					}
				}
				break;
			// Same merge as the web case without the ':' replacement, e.g. folders [x] plus
			// "\\srv\share\" give [x, srv, share].
			case IntraNet:
				//Merge folders of this Path and folders from the other path with server first.
				tempFolders = new String[tempFolderAmount + tempValueFolderAmount + 1];

				if (tempFolderAmount != 0)
				{
					System.arraycopy(this.folders, 0, tempFolders, 0, tempFolderAmount);
				}

				tempFolders[tempFolderAmount] = value.server;

				if (tempValueFolderAmount != 0)
				{
					System.arraycopy(value.folders, 0, tempFolders, tempFolderAmount + 1, tempValueFolderAmount);
				}
				break;
			case Relative:
				if (StringUtilities.hasContent(value.pathRoot))
				{
					//If an absolute path (which starts with a folder separator) should be
					//applied to the current path, use the relative part of this absolute path, as
					//we are operating on a relative path.
					if (value.pathRoot.matches(PathInfo.SEPARATORS))
					{
						// A relative value keeps a single-separator root only when it starts with
						// a backslash, as "\img\x.png", because a leading "/" is classified as
						// LocalUnix; its folders then replace this instance's folders instead of
						// being appended.
						tempFolders = value.folders;
					}
					else
					{
						//Count the parent folder references to identify removed folders.
						int tempBackSteps = StringUtilities.countSubStrings(value.pathRoot, "..");

						if (tempBackSteps > tempFolderAmount)
						{
							tempBackSteps = tempFolderAmount;
						}
						// When every folder is consumed and value adds none, folders become null
						// rather than an empty array, as parsePath also leaves them.
						if (tempFolderAmount - tempBackSteps + tempValueFolderAmount == 0)
						{
							tempFolders = null;
						}
						else
						{
							tempFolders = new String[tempFolderAmount - tempBackSteps + tempValueFolderAmount];
							if (tempFolderAmount != 0)
							{
								System.arraycopy(this.folders, 0, tempFolders, 0, tempFolderAmount - tempBackSteps);
							}

							if (tempValueFolderAmount != 0)
							{
								System.arraycopy(value.folders, 0, tempFolders, tempFolderAmount - tempBackSteps, tempValueFolderAmount);
							}
						}
					}
				}
				else
				{
					// Without a root the two folder lists are simply joined, again using null when
					// both are empty.
					if (tempFolderAmount + tempValueFolderAmount == 0)
					{
						tempFolders = null;
					}
					else
					{
						//Merge folders of this Path and folders from the other path.
						tempFolders = new String[tempFolderAmount + tempValueFolderAmount];

						if (tempFolderAmount != 0)
						{
							System.arraycopy(this.folders, 0, tempFolders, 0, tempFolderAmount);
						}

						if (tempValueFolderAmount != 0)
						{
							System.arraycopy(value.folders, 0, tempFolders, tempFolderAmount, tempValueFolderAmount);
						}
					}
				}
				break;
			default:
				throw new IllegalArgumentException("value");
		}

		// The separator is not copied, so getSeparator later derives it again from the type taken
		// from this instance.
		result.extras = value.extras;
		result.fileExtension = value.fileExtension;
		result.fileName = value.fileName;
		result.folders = tempFolders;
		result.pathRoot = this.pathRoot;
		// value's referer wins only when it has content; otherwise this instance's referer is
		// kept.
		if (StringUtilities.hasContent(value.referer))
		{
			result.referer = value.referer;
		}
		else
		{
			result.referer = this.referer;
		}
		result.server = this.server;
		result.type = this.type;

		return result;
	}

	/**
	 * Parses path without forcing a directory and appends it; an empty or null path parses to
	 * null, giving a clone of this directory, and unparsable text raises InvalidPathException from
	 * create.
	 */
	public PathInfo concat(final String path)
	{
		return this.concat(path, null);
	}

	/**
	 * The referer attached to the parsed value replaces this instance's referer in the result when
	 * it has content.
	 */
	public PathInfo concat(final String path, final String referer)
	{
		final PathInfo tempValue = PathInfo.create(path, referer, false, null);
		return this.concat(tempValue);
	}

	/**
	 * Builds a Relative value straight from the parts without parsing, so the name is taken as
	 * given, and appends it; a null file type leaves the extension null.
	 */
	public PathInfo concatFile(final String fileName, final FileType fileExtension)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		final PathInfo value = PathInfo.create(null, fileName, fileExtension == null ? null : fileExtension.getExtension());

		return this.concat(value);
	}

	/**
	 * Both parts are checked against the file-system patterns, joined as "name.ext" and reparsed,
	 * so the split happens at the last dot: "a.b" with "txt" gives name "a.b" and extension "txt".
	 * With an empty extension the name is split at its own last dot, so "report.v2" becomes name
	 * report with extension v2.
	 */
	public PathInfo concatFile(final String fileName, final String fileExtension)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		Assertions.assertMatches("fileName", fileName, false, FileSystemDefaults.PATTERN_FILE_NAME);
		Assertions.assertMatches("fileExtension", fileExtension, true, FileSystemDefaults.PATTERN_FILE_EXTENSION);

		String file = fileName;
		if (StringUtilities.hasContent(fileExtension))
		{
			file += "." + fileExtension;
		}

		final PathInfo result = PathInfo.create(file, null, false, null);

		return this.concat(result);
	}

	/**
	 * Asks the file system whether file is a directory; existing directories are parsed with a
	 * trailing separator, and anything else, including paths that do not exist, is parsed as file
	 * text.
	 */
	public static PathInfo create(final File file)
	{
		if (file == null)
		{
			return null;
		}
		if (file.isDirectory())
		{
			return PathInfo.createDirectory(file);
		}
		else
		{
			return PathInfo.create(file.toString(), null, false, null);
		}
	}

	/**
	 * Stores the given array itself as the folder list and creates a Relative instance with no
	 * root, server, referer or extras.
	 */
	public static PathInfo create(final String[] folders, final String fileName, final String fileExtension)
	{
		final PathInfo result = new PathInfo();

		result.extras = null;
		result.fileName = fileName;
		result.fileExtension = fileExtension;
		result.folders = folders;
		result.pathRoot = null;
		result.referer = null;
		result.separator = null;
		result.server = null;
		result.type = UriPathType.Relative;

		return result;
	}

	/**
	 * Parses text into a new instance, or returns null for empty text. Any
	 * IllegalArgumentException from the root or segment checks becomes InvalidPathException
	 * carrying the original text. Without a custom pattern each segment must avoid \ / * ? " < >
	 * |, and non-web paths also reject ':'.
	 */
	@Deprecated
	private static PathInfo create(final String path, final String referer, final boolean forceDirectory, final String regexPathComponentSigns)
	{
		PathInfo result;

		if (!StringUtilities.hasContent(path))
		{
			result = null;
		}
		else
		{
			result = new PathInfo();

			try
			{
				String tempPath = PathInfo.seperatePathRootFromPath(path, result);
				String regexToUse;

				if (!StringUtilities.hasContent(regexPathComponentSigns))
				{
					switch (result.type)
					{
						case InterNet:
							regexToUse = "[^\\\\/*?\"<>|]+";
							break;
						default:
							regexToUse = "[^\\\\/:*?\"<>|]+";
							break;
					}
				}
				else
				{
					regexToUse = regexPathComponentSigns;
				}
				PathInfo.parsePath(tempPath, forceDirectory, regexToUse, result);

				result.referer = referer;
			}
			catch (final IllegalArgumentException exception)
			{
				throw new InvalidPathException(path);
			}
		}

		return result;
	}

	/**
	 * The added trailing separator makes parsePath treat the last name as a folder even when it
	 * contains a dot, so "logs.old" stays a folder.
	 */
	public static PathInfo createDirectory(final File file)
	{
		if (file == null)
		{
			return null;
		}

		return PathInfo.create(FileSystemUtilities.addSeparator(file.toString()), null, true, null);
	}

	public static PathInfo createDirectory(final String path)
	{
		return PathInfo.createDirectory(path, null);
	}

	/**
	 * The trailing separator follows the text's style: any backslash selects '\', otherwise '/'.
	 * Example: "C:\data" becomes "C:\data\" with folder data, and "/var/log" becomes "/var/log/"
	 * with folders var and log.
	 */
	public static PathInfo createDirectory(final String path, final String referer)
	{
		if (!StringUtilities.hasContent(path))
		{
			return null;
		}
		if (path.contains(Character.toString('\\')))
		{
			return PathInfo.create(FileSystemUtilities.addSeparator(path, '\\'), referer, true, null);
		}
		else
		{
			return PathInfo.create(FileSystemUtilities.addSeparator(path, '/'), referer, true, null);
		}
	}

	/**
	 * Unlike create(File), the file system is not consulted; a last segment without an inner dot
	 * becomes a bare file name.
	 */
	public static PathInfo createFile(final File file)
	{
		if (file == null)
		{
			return null;
		}

		return PathInfo.create(file.toString(), null, false, null);
	}

	public static PathInfo createFile(final String path)
	{
		return PathInfo.create(path, null, false, null);
	}

	public static PathInfo createFile(final String path, final String referer)
	{
		return PathInfo.create(path, referer, false, null);
	}

	/**
	 * Returns a clone with the referer replaced, or null for a null path; a null referer clears
	 * it.
	 */
	public static PathInfo createFile(final PathInfo path, final String referer)
	{
		PathInfo result;

		if (path == null)
		{
			result = null;
		}
		else
		{
			result = (PathInfo)path.clone();
			result.referer = referer;
		}

		return result;
	}

	/**
	 * Creates a relative path from a string.
	 *
	 * @param path Relative path; a leading slash is ignored.
	 */
	public static PathInfo createRelativePath(final String path)
	{
		if (!StringUtilities.hasContent(path))
		{
			return null;
		}
		if (path.startsWith("/"))//special case, short for "./"
		{
			// Dropping the one leading '/' keeps seperatePathRootFromPath from reading it as a
			// LocalUnix root, so "/img/a.png" becomes Relative with folder img and file a.png.
			return PathInfo.create(path.substring(1), null, false, null);
		}

		return PathInfo.create(path, null, false, null);
	}

	public static PathInfo createUrl(final String path)
	{
		if (path == null)
		{
			return null;
		}

		return PathInfo.create(path, null, true, null);
	}

	/**
	 * Touches the disk only for local and IntraNet types, via toFile, which uses the path text
	 * without extras; web and relative paths report false without any lookup.
	 */
	public boolean exists()
	{
		switch (this.type)
		{
			case IntraNet://Fall through
			case LocalMicrosoft://Fall through
			case LocalUnix:
				return this.toFile().exists();
			default:
				return false;
		}
	}

	/**
	 * Reads the leading run of dots and separators of relative text and returns it only when it
	 * ends on a separator. Examples: "../x" gives "../", "./../x" gives "./../", and "..x" or
	 * "x/y" give null. Three dots in a row, or a separator right after another separator, raise
	 * IllegalArgumentException.
	 */
	@Deprecated
	private static String getRelativePathRoot(final String path)
	{
		int tempDots = 0;
		final StringBuilder tempBuffer = new StringBuilder();
		boolean tempValidCompletion = true;

		for (int i = 0; i < path.length(); i++)
		{
			if (path.charAt(i) == '.')
			{
				if (tempDots == 2)
				{
					throw new IllegalArgumentException(path);
				}
				tempDots++;
				tempValidCompletion = false;
				tempBuffer.append(path.charAt(i));
			}
			else if (path.substring(i, i + 1).matches(PathInfo.SEPARATORS))
			{
				if (tempDots == 0 && i != 0)
				{
					throw new IllegalArgumentException(path);
				}
				tempDots = 0;
				tempValidCompletion = true;
				tempBuffer.append(path.charAt(i));
			}
			else
			{
				break;
			}
		}

		final String result;

		if (!tempValidCompletion || tempBuffer.length() == 0)
		{
			result = null;
		}
		else
		{
			result = tempBuffer.toString();
		}

		return result;
	}

	@Deprecated
	public boolean hasExtras()
	{
		return StringUtilities.hasContent(this.extras);
	}

	public boolean hasFileExtension()
	{
		return StringUtilities.hasContent(this.fileExtension);
	}

	public boolean hasFolders()
	{
		return ArrayUtilities.hasContent(this.folders);
	}

	/**
	 * Maps a whole root string back to a type: web schemes give InterNet, two separators IntraNet,
	 * a drive letter LocalMicrosoft, one separator LocalUnix, and anything else, including "../",
	 * Relative; replaceAll uses it after rewriting the root.
	 */
	@Deprecated
	private UriPathType identifyPathType(final String pathRoot)
	{
		final UriPathType result;

		if (!StringUtilities.hasContent(pathRoot))
		{
			result = UriPathType.Relative;
		}
		else if (pathRoot.matches("[Ff][Tt][Pp]:" + PathInfo.SEPARATORS + PathInfo.SEPARATORS))
		{
			result = UriPathType.InterNet;
		}
		else if (pathRoot.matches("[Hh][Tt][Tt][Pp]:" + PathInfo.SEPARATORS + PathInfo.SEPARATORS))
		{
			result = UriPathType.InterNet;
		}
		else if (pathRoot.matches("[Hh][Tt][Tt][Pp][Ss]:" + PathInfo.SEPARATORS + PathInfo.SEPARATORS))
		{
			result = UriPathType.InterNet;
		}
		else if (pathRoot.matches("[\\\\/][\\\\/]"))
		{
			result = UriPathType.IntraNet;
		}
		else if (pathRoot.matches("[A-Za-z]:[\\\\/]?"))
		{
			result = UriPathType.LocalMicrosoft;
		}
		else if (pathRoot.matches("[\\\\/]"))
		{
			result = UriPathType.LocalUnix;
		}
		else
		{
			result = UriPathType.Relative;
		}

		return result;
	}

	public boolean isDirectorySyntax()
	{
		return !this.isFileSyntax();
	}

	/**
	 * File syntax means a file name or an extension is present; parsePath keeps a leading-dot name
	 * like ".profile" whole as the file name, so it counts as a file.
	 */
	public boolean isFileSyntax()
	{
		final boolean result;

		if (!StringUtilities.hasContent(this.fileName) && !StringUtilities.hasContent(this.fileExtension))
		{
			result = false;
		}
		else
		{
			result = true;
		}

		return result;
	}

	/**
	 * Identifies whether this file syntax matches a specific file type.
	 *
	 * @param fileType File type.
	 * @return true, if this file syntax matches. Otherwise false.
	 */
	public boolean matchesFileType(final FileType fileType)
	{
		final boolean result;

		if (!this.isFileSyntax())
		{
			result = false;
		}
		else if (fileType == null)
		{
			result = true;
		}
		else if (!this.hasFileExtension())
		{
			result = false;
		}
		else
		{
			result = this.fileExtension.matches(fileType.getRegex());
		}

		return result;
	}

	/**
	 * Splits the text left after the root on either separator into folders and an optional last
	 * file segment, writing them into pathInfo. A leading separator here means a doubled one after
	 * the root, as in "C:\\x", and is rejected; empty pieces between separators are skipped, and
	 * every other piece must match the component pattern.
	 */
	@Deprecated
	private static void parsePath(final String path, final boolean forceDirectory, final String regexPathComponentSigns, final PathInfo pathInfo)
	{
		if (!StringUtilities.hasContent(path))
		{
			//OK, nothing to do anymore.
		}
		else
		{
			//First, short-cut unwanted paths (i.e. absolute paths).
			if (path.substring(0, 1).matches(PathInfo.SEPARATORS))
			{
				throw new IllegalArgumentException("path");
			}

			final List<String> tempFolders = new ArrayList<String>();
			final String[] tempSubStrings = path.split(PathInfo.SEPARATORS);

			for (int i = 0; i < tempSubStrings.length; i++)
			{
				if (StringUtilities.hasContent(tempSubStrings[i]))
				{
					if (!tempSubStrings[i].matches(regexPathComponentSigns))
					{
						throw new IllegalArgumentException("path");
					}

					if (i == tempSubStrings.length - 1)
					{
						// The last piece is a folder when the text ends with a separator, because
						// split drops the trailing empty piece and leaves the real name last.
						if (path.substring(path.length() - 1, path.length()).matches(PathInfo.SEPARATORS))
						{
							tempFolders.add(tempSubStrings[i]);
						}
						else
						{
							// Otherwise the piece is split at its last dot only when that dot lies
							// inside the name: "report.txt" gives name report and extension txt,
							// while ".profile" stays whole.
							final int tempDotPos = tempSubStrings[i].lastIndexOf('.');
							final String tempFileName = tempSubStrings[i];

							if (ValueUtilities.isInRange(tempDotPos, 1L, tempFileName.length() - 2))
							{
								pathInfo.fileExtension = tempFileName.substring(tempDotPos + 1);
								pathInfo.fileName = tempFileName.substring(0, tempDotPos);
							}
							else
							{
								// Without a usable dot the piece becomes a folder when directory
								// parsing is forced and a bare file name otherwise.
								if (forceDirectory)
								{
									tempFolders.add(tempFileName);
								}
								else
								{
									pathInfo.fileName = tempFileName;
								}
							}
						}
					}
					else
					{
						tempFolders.add(tempSubStrings[i]);
					}
				}
			}

			// Folders are assigned only when at least one was found, so a lone file name leaves
			// pathInfo.folders null.
			if (!tempFolders.isEmpty())
			{
				pathInfo.folders = tempFolders.toArray(new String[tempFolders.size()]);
			}
		}
	}

	/**
	 * Applies regex with replacement to every text part, including root, server and referer, then
	 * recomputes the type from the new root; the separator is not copied and is derived again. An
	 * empty regex or null replacement returns an unchanged clone, a replacement failing the
	 * folder-shape pattern raises IllegalArgumentException, and a '$' in replacement is read as a
	 * group reference by String.replaceAll.
	 */
	@Deprecated
	public PathInfo replaceAll(final String regex, final String replacement)
	{
		if (!StringUtilities.hasContent(regex) || replacement == null)
		{
			return (PathInfo)this.clone();
		}
		//The following regex checks whether 'replacement' does have the form of a path's folder (with limitations).
		if (!(replacement.equals("") || replacement.matches("^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$")))
		{
			throw new IllegalArgumentException("replacement");
		}

		final PathInfo result;

		try
		{
			result = this.getClass().newInstance();
		}
		catch (final InstantiationException exception)
		{
			throw new UnsupportedOperationException(exception);
		}
		catch (final IllegalAccessException exception)
		{
			throw new UnsupportedOperationException(exception);
		}

		if (StringUtilities.hasContent(this.extras))
		{
			result.extras = this.extras.replaceAll(regex, replacement);
		}
		if (StringUtilities.hasContent(this.fileExtension))
		{
			result.fileExtension = this.fileExtension.replaceAll(regex, replacement);
		}
		if (StringUtilities.hasContent(this.fileName))
		{
			result.fileName = this.fileName.replaceAll(regex, replacement);
		}
		if (ArrayUtilities.hasContent(this.folders))
		{
			result.folders = new String[this.folders.length];
			for (int i = 0; i < this.folders.length; i++)
			{
				result.folders[i] = this.folders[i].replaceAll(regex, replacement);
			}
		}
		if (StringUtilities.hasContent(this.pathRoot))
		{
			result.pathRoot = this.pathRoot.replaceAll(regex, replacement);
		}
		if (StringUtilities.hasContent(this.referer))
		{
			result.referer = this.referer.replaceAll(regex, replacement);
		}
		if (StringUtilities.hasContent(this.server))
		{
			result.server = this.server.replaceAll(regex, replacement);
		}
		result.type = this.identifyPathType(result.pathRoot);

		return result;
	}

	/**
	 * Recognizes the path root in a path and uses the remaining part as input to separate the
	 * remaining path into folders and file.
	 *
	 * @param path Input path string.
	 * @param pathInfo Modified instance of {@link PathInfo},
	 * its {@link #extras}, {@link PathInfo#pathRoot}, {@link #server}
	 * and {@link #type} will be set.
	 * @return Rest of input string to be separated into folders and file.
	 */
	@Deprecated
	protected static String seperatePathRootFromPath(final String path, final PathInfo pathInfo)
	{
		if (!StringUtilities.hasContent(path))
		{
			throw new IllegalArgumentException("path");
		}

		String result = null;

		if (pathInfo.pathRoot == null && path.length() >= 8
			&& path.substring(0, 8).matches("[Hh][Tt][Tt][Pp][Ss]:" + PathInfo.SEPARATORS + PathInfo.SEPARATORS))
		{
			//InterNet - HTTPS.
			if (path.length() == 8)
			{
				throw new IllegalArgumentException("path");
			}
			String tempSubString = path.substring(8);
			final String[] tempPathAndExtras = tempSubString.split("[?]", 2);

			if (!StringUtilities.hasContent(tempPathAndExtras[0]))
			{
				throw new IllegalArgumentException("path");
			}
			final String[] tempServerAndPath = tempPathAndExtras[0].split(PathInfo.SEPARATORS, 2);

			// The https server must consist only of letters, digits, the characters
			// -._~!$&'()*+,;= or %XX escapes.
			if (!StringUtilities.hasContent(tempServerAndPath[0])
				|| !tempServerAndPath[0].matches("^(([A-Za-z0-9\\-._~!$&'()*+,;=]|([%][0-9A-Fa-f]{2}))*)$"))
			{
				throw new IllegalArgumentException("path");
			}

			pathInfo.pathRoot = path.substring(0, 8);
			pathInfo.server = tempServerAndPath[0];
			pathInfo.type = UriPathType.InterNet;

			if (tempPathAndExtras.length > 1)
			{
				pathInfo.extras = "?" + tempPathAndExtras[1];
			}
			if (tempServerAndPath.length > 1)
			{
				result = tempServerAndPath[1];
			}
		}

		if (pathInfo.pathRoot == null && path.length() >= 7
			&& path.substring(0, 7).matches("[Hh][Tt][Tt][Pp]:" + PathInfo.SEPARATORS + PathInfo.SEPARATORS))
		{
			//InterNet - HTTP.
			if (path.length() == 7)
			{
				throw new IllegalArgumentException("path");
			}
			String tempSubString = path.substring(7);
			final String[] tempPathAndExtras = tempSubString.split("[?]", 2);

			if (!StringUtilities.hasContent(tempPathAndExtras[0]))
			{
				throw new IllegalArgumentException("path");
			}
			final String[] tempServerAndPath = tempPathAndExtras[0].split(PathInfo.SEPARATORS, 2);

			// The http server pattern accepts an optional user part ending in '@', a host written
			// as IPv4 or IPv6-style address groups or as name characters, and an optional ':'
			// followed by digits.
			if (!StringUtilities.hasContent(tempServerAndPath[0])
				|| !tempServerAndPath[0].matches("^(((([A-Za-z0-9\\-._~!$&'()*+,;=:]|([%][0-9A-Fa-f]{2}))*)[@])?(((((([0-9A-Fa-f]{1,4})[:]){6}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|([:]{2}(([0-9A-Fa-f]{1,4})[:]){5}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(([0-9A-Fa-f]{1,4})?[:]{2}(([0-9A-Fa-f]{1,4})[:]){4}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:])?([0-9A-Fa-f]{1,4}))?[:]{2}(([0-9A-Fa-f]{1,4})[:]){3}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,2}([0-9A-Fa-f]{1,4}))?[:]{2}(([0-9A-Fa-f]{1,4})[:]){2}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,3}([0-9A-Fa-f]{1,4}))?[:]{2}(([0-9A-Fa-f]{1,4})[:])((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,4}([0-9A-Fa-f]{1,4}))?[:]{2}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,5}([0-9A-Fa-f]{1,4}))?[:]{2}([0-9A-Fa-f]{1,4}))|(((([0-9A-Fa-f]{1,4})[:]){0,6}([0-9A-Fa-f]{1,4}))?[:]{2})|([v][0-9A-Fa-f]+[.][A-Za-z0-9\\-._~!$&'()*+,;=:]+))?)|((([0-9A-Fa-f]{1,4})[:]){6}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|([:]{2}(([0-9A-Fa-f]{1,4})[:]){5}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(([0-9A-Fa-f]{1,4})?[:]{2}(([0-9A-Fa-f]{1,4})[:]){4}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:])?([0-9A-Fa-f]{1,4}))?[:]{2}(([0-9A-Fa-f]{1,4})[:]){3}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,2}([0-9A-Fa-f]{1,4}))?[:]{2}(([0-9A-Fa-f]{1,4})[:]){2}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,3}([0-9A-Fa-f]{1,4}))?[:]{2}(([0-9A-Fa-f]{1,4})[:])((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,4}([0-9A-Fa-f]{1,4}))?[:]{2}((([0-9A-Fa-f]{1,4})[:]([0-9A-Fa-f]{1,4}))|(([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])([.]([0-9]|[1-9][0-9]|[1][0-9]{2}|[2][0-4][0-9]|[2][5][0-5])){3})))|(((([0-9A-Fa-f]{1,4})[:]){0,5}([0-9A-Fa-f]{1,4}))?[:]{2}([0-9A-Fa-f]{1,4}))|(((([0-9A-Fa-f]{1,4})[:]){0,6}([0-9A-Fa-f]{1,4}))?[:]{2})|(([A-Za-z0-9\\-._~!$&'()*+,;=]|([%][0-9A-Fa-f]{2}))*))([:]([0-9]*))?)$"))
			{
				throw new IllegalArgumentException("path");
			}

			pathInfo.pathRoot = path.substring(0, 7);
			pathInfo.server = tempServerAndPath[0];
			pathInfo.type = UriPathType.InterNet;

			if (tempPathAndExtras.length > 1)
			{
				pathInfo.extras = "?" + tempPathAndExtras[1];
			}
			if (tempServerAndPath.length > 1)
			{
				result = tempServerAndPath[1];
			}
		}

		// No "?" extras are split off for ftp; its server uses the same character set as https.
		if (pathInfo.pathRoot == null && path.length() >= 6
			&& path.substring(0, 6).matches("[Ff][Tt][Pp]:" + PathInfo.SEPARATORS + PathInfo.SEPARATORS))
		{
			//InterNet - FTP.
			if (path.length() == 6)
			{
				throw new IllegalArgumentException("path");
			}
			String tempSubString = path.substring(6);
			final String[] tempServerAndPath = tempSubString.split(PathInfo.SEPARATORS, 2);

			if (!StringUtilities.hasContent(tempServerAndPath[0])
				|| !tempServerAndPath[0].matches("^(([A-Za-z0-9\\-._~!$&'()*+,;=]|([%][0-9A-Fa-f]{2}))*)$"))
			{
				throw new IllegalArgumentException("path");
			}

			pathInfo.pathRoot = path.substring(0, 6);
			pathInfo.server = tempServerAndPath[0];
			pathInfo.type = UriPathType.InterNet;

			if (tempServerAndPath.length > 1)
			{
				result = tempServerAndPath[1];
			}
		}

		// Example: "C:" alone becomes root "C:\" with nothing left, "C:/x" becomes root "C:\" with
		// "x" left, and "C:x" is rejected because the third character is not a separator.
		if (pathInfo.pathRoot == null && path.length() >= 2 && path.substring(0, 2).matches("[A-Za-z]:[\\\\/]?"))
		{
			//Local - Microsoft.
			if (path.length() > 2)
			{
				if (!path.substring(2, 3).matches(PathInfo.SEPARATORS))
				{
					throw new IllegalArgumentException("path");
				}

				pathInfo.pathRoot = path.substring(0, 3).replace('/', '\\');

				if (path.length() > 3)
				{
					result = path.substring(3);
				}
			}
			else
			{
				pathInfo.pathRoot = path.substring(0, 2) + "\\";
			}
			pathInfo.type = UriPathType.LocalMicrosoft;
		}

		// This check runs before the single '/' one so that "//srv" is not read as a Unix root.
		// Example: "\\srv\share\f.txt" gives root "\\", server srv and "share\f.txt" to parse; the
		// server must be 1 to 15 letters, digits or hyphens.
		if (pathInfo.pathRoot == null && path.length() >= 2 && path.substring(0, 2).matches("[\\\\/][\\\\/]"))
		{
			//IntraNet.
			if (path.length() == 2)
			{
				throw new IllegalArgumentException("path");
			}
			String tempSubString = path.substring(2);
			final String[] tempServerAndPath = tempSubString.split(PathInfo.SEPARATORS, 2);

			if (!StringUtilities.hasContent(tempServerAndPath[0])
				|| !tempServerAndPath[0].matches("[a-zA-Z0-9-]{1,15}"))
			{
				throw new IllegalArgumentException("path");
			}

			pathInfo.pathRoot = path.substring(0, 2).replace('/', '\\');
			pathInfo.server = tempServerAndPath[0];
			pathInfo.type = UriPathType.IntraNet;

			if (tempServerAndPath.length > 1)
			{
				result = tempServerAndPath[1];
			}
		}

		// Only a forward slash counts here; a single leading backslash falls through to the
		// relative branch with root "\", and a lone "/" is rejected.
		if (pathInfo.pathRoot == null && path.length() >= 1 && path.substring(0, 1).matches("^[/]$"))
		{
			//Local - Unix.
			if (path.length() == 1)
			{
				throw new IllegalArgumentException("path");
			}

			pathInfo.pathRoot = path.substring(0, 1);
			pathInfo.type = UriPathType.LocalUnix;
			result = path.substring(1);
		}

		// Example: "../a/b?x" gives root "../", extras "?x" and "a/b" to parse; when the root
		// covers the whole text, as in "../", the result stays null.
		if (pathInfo.pathRoot == null)
		{
			final String[] tempPathAndExtras = path.split("[?]", 2);

			if (!StringUtilities.hasContent(tempPathAndExtras[0]))
			{
				throw new IllegalArgumentException("path");
			}
			// The relative root is set only for a leading run of dot segments; otherwise the whole
			// text, including any later ".." segments, goes to parsePath as folders.
			pathInfo.pathRoot = PathInfo.getRelativePathRoot(tempPathAndExtras[0]);
			if (StringUtilities.hasContent(pathInfo.pathRoot) && tempPathAndExtras[0].length() > pathInfo.pathRoot.length())
			{
				result = tempPathAndExtras[0].substring(pathInfo.pathRoot.length());
			}
			else if (!StringUtilities.hasContent(pathInfo.pathRoot))
			{
				result = tempPathAndExtras[0];
			}

			if (tempPathAndExtras.length > 1)
			{
				pathInfo.extras = "?" + tempPathAndExtras[1];
			}
			pathInfo.type = UriPathType.Relative;
		}

		return result;
	}

	/**
	 * Built from getPath() without extras and cached on the first call, so later calls return the
	 * same File.
	 */
	public File toFile()
	{
		if (this.file == null)
		{
			this.file = new File(this.getPath());
		}

		return this.file;
	}

	public Path toLocation()
	{
		if (this.location == null)
		{
			this.location = new Path();
		}

		return this.location;
	}

	/**
	 * Derived from toFile and cached in its own field.
	 */
	public java.nio.file.Path toPath()
	{
		if (this.path == null)
		{
			this.path = this.toFile().toPath();
		}

		return this.path;
	}

	/**
	 * Uses getPath(true), unlike toFile, so extras reach the URI when a file name is present.
	 */
	public URI toUri()
	{
		return NetUtilities.toUri(this.getPath(true));
	}

	@Override
	public String toString()
	{
		return this.getPath(true);
	}

	/**
	 * Copies root, server, folders and extras into a directory-only instance; relative paths throw
	 * UnsupportedOperationException, and the separator is derived again from the type.
	 */
	public PathInfo getDirectory()
	{
		if (this.type == UriPathType.Relative)
		{
			throw new UnsupportedOperationException();
		}

		final PathInfo result = new PathInfo();

		result.extras = this.extras;
		result.file = null;//is not a file.
		result.fileName = null;//is not a file.
		result.fileExtension = null;//is not a file.
		result.folders = ArrayUtilities.createCopy(this.folders);
		result.path = null;//is changing.
		result.pathRoot = this.pathRoot;
		result.referer = null;//is not a file.
		result.server = this.server;
		result.type = this.type;

		return result;
	}

	@Deprecated
	public String getDirectoryAsString()
	{
		return this.getDirectoryAsString(false);
	}

	@Deprecated
	public String getDirectoryAsString(final boolean includeExtras)
	{
		if (this.type == UriPathType.Relative)
		{
			throw new UnsupportedOperationException();
		}

		boolean tempNeedSeparator = false;
		final StringBuilder result = new StringBuilder();
		final char tempSeparator = this.getSeparator();

		if (this.pathRoot != null)
		{
			result.append(this.pathRoot);
		}
		if (StringUtilities.hasContent(this.server))
		{
			result.append(this.server);
			tempNeedSeparator = true;
		}
		if (ArrayUtilities.hasContent(this.folders))
		{
			if (tempNeedSeparator)
			{
				result.append(tempSeparator);
			}
			result.append(this.getFoldersAsString(tempSeparator));
		}
		if (includeExtras && StringUtilities.hasContent(this.extras))
		{
			result.append(this.extras);
		}

		return result.toString();
	}

	@Deprecated
	public String getExtras()
	{
		return this.extras;
	}

	/**
	 * Returns only name, extension and extras as a Relative instance; directory syntax throws
	 * UnsupportedOperationException.
	 */
	public PathInfo getFile()
	{
		if (this.isDirectorySyntax())
		{
			throw new UnsupportedOperationException();
		}

		final PathInfo result = new PathInfo();

		result.extras = this.extras;
		result.file = null;//should be lazy instantiated.
		result.fileName = this.fileName;
		result.fileExtension = this.fileExtension;
		result.folders = null;//is not a directory.
		result.path = null;//is changing.
		result.pathRoot = null;//is not a directory.
		result.referer = null;//is not a directory.
		result.server = null;//is not a directory.
		result.type = UriPathType.Relative;//is not a directory.

		return result;
	}

	public String getFileAsString()
		throws UnsupportedOperationException
	{
		return this.getFileAsString(false);
	}

	/**
	 * Joins name and extension with a dot and adds extras on request: name b, extension txt and
	 * extras "?q" give "b.txt?q".
	 */
	public String getFileAsString(final boolean includeExtras)
		throws UnsupportedOperationException
	{
		if (this.isDirectorySyntax())
		{
			throw new UnsupportedOperationException();
		}

		final StringBuilder result = new StringBuilder();

		result.append(this.fileName);
		if (this.hasFileExtension())
		{
			result.append('.');
			result.append(this.fileExtension);
		}
		if (includeExtras && StringUtilities.hasContent(this.extras))
		{
			result.append(this.extras);
		}

		return result.toString();
	}

	public String getFileExtension()
	{
		return this.fileExtension;
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public String[] getFolders()
	{
		return ArrayUtilities.createCopy(this.folders);
	}

	@Deprecated
	public String getFoldersAsString()
	{
		return this.getFoldersAsString(this.getSeparator());
	}

	/**
	 * Joins folders with the separator and always ends with one, so [a, b] with '/' gives "a/b/";
	 * returns null when there are no folders.
	 */
	@Deprecated
	private String getFoldersAsString(final char separator)
	{
		if (!ArrayUtilities.hasContent(this.folders))
		{
			return null;
		}

		final StringBuilder result = new StringBuilder();

		for (final String tempFolder : this.folders)
		{
			if (result.length() != 0)
			{
				//The trailing separator is appended after the loop.
				result.append(separator);
			}
			result.append(tempFolder);
		}
		result.append(separator);

		return result.toString();
	}

	/**
	 * For a file name the parent keeps root, server and all folders; for a directory the last
	 * folder is dropped, and a single folder leaves only the root. Null comes back when neither
	 * root nor folders exist, and referer, extras and separator are not carried over.
	 */
	@Deprecated
	public PathInfo getParent()
	{
		final PathInfo result;

		if (StringUtilities.hasContent(this.fileName))
		{
			//Parent of a file is a directory.
			if (StringUtilities.hasContent(this.pathRoot) || ArrayUtilities.hasContent(this.folders))
			{
				result = new PathInfo();
				result.folders = ArrayUtilities.createCopy(this.folders);
				result.pathRoot = this.pathRoot;
				result.server = this.server;
				result.type = this.type;
			}
			else
			{
				result = null;//No parent available.
			}
		}
		else
		{
			//Parent of a directory could be a superior directory.
			if (StringUtilities.hasContent(this.pathRoot) || ArrayUtilities.hasContent(this.folders))
			{
				result = new PathInfo();
				if (ArrayUtilities.hasContent(this.folders) && this.folders.length > 1)
				{
					result.folders = ArrayUtilities.remove(String.class, this.folders, this.folders.length - 1);
				}
				result.pathRoot = this.pathRoot;
				result.server = this.server;
				result.type = this.type;
			}
			else
			{
				result = null;//No parent available.
			}
		}

		return result;
	}

	/**
	 * Returns the path.
	 *
	 * @return Path. Never {@code null}.
	 */
	public String getPath()
	{
		return this.getPath(false);
	}

	/**
	 * Returns the path.
	 *
	 * @param includeExtras If {@code true}, {@link #extras} will be included.
	 * @return Path. Never {@code null}.
	 */
	public String getPath(final boolean includeExtras)
	{
		boolean tempNeedSeparator = false;
		final StringBuilder result = new StringBuilder();
		final char tempSeparator = this.getSeparator();

		if (this.pathRoot != null)
		{
			result.append(this.pathRoot);
		}
		if (StringUtilities.hasContent(this.server))
		{
			result.append(this.server);
			tempNeedSeparator = true;
		}
		if (ArrayUtilities.hasContent(this.folders))
		{
			if (tempNeedSeparator)
			{
				result.append(tempSeparator);
			}
			result.append(this.getFoldersAsString(tempSeparator));
			tempNeedSeparator = false;
		}
		// Only fileName is tested, and extras enter only through getFileAsString, so a path with
		// just an extension or without a file name prints neither file part nor extras.
		if (StringUtilities.hasContent(this.fileName))
		{
			if (tempNeedSeparator)
			{
				result.append(tempSeparator);
			}
			result.append(this.getFileAsString(includeExtras));
		}

		return result.toString();
	}

	/**
	 * Returns a parent directory.
	 *
	 * @param offset Offset of the requested parent.
	 * Values up to 1 return this instance.
	 * @return Parent directory or this instance.
	 */
	public PathInfo getParent(final int offset)
	{
		// Negative offsets count as 0, so they also return this same instance.
		final int offsetToUse = Math.max(0, offset);

		final PathInfo result;

		if (offsetToUse > 1)
		{
			int offsetToUse2 = offsetToUse;
			String[] foldersToUse = null;

			// A file path spends one step leaving the file: "C:\a\b\c\f.txt" with offset 2 keeps
			// [a, b], while the directory "C:\a\b\c\" with offset 2 keeps [a].
			if (this.isFileSyntax())
			{
				offsetToUse2--;
			}
			// When the folders fall short of the adjusted offset, the result keeps only root and
			// server. File name, extension and extras are never carried over.
			if (this.folders != null && this.folders.length >= offsetToUse2)
			{
				foldersToUse = ArrayUtilities.subArray(String.class, this.folders, 0, this.folders.length - offsetToUse2);
			}

			result = new PathInfo();

			result.folders = foldersToUse;
			result.pathRoot = this.pathRoot;
			result.referer = this.referer;
			result.separator = this.separator;
			result.server = this.server;
			result.type = this.type;
		}
		else
		{
			result = this;
		}

		return result;
	}

	public String getPathRoot()
	{
		return this.pathRoot;
	}

	public String getReferer()
	{
		return this.referer;
	}

	/**
	 * InterNet paths always use '/', other types ask FileSystemUtilities; the value is stored, so
	 * this instance and later clone or getParent(int) copies keep it.
	 */
	public char getSeparator()
	{
		if (this.separator == null)
		{
			if (this.type == UriPathType.InterNet)
			{
				this.separator = '/';
			}
			else
			{
				this.separator = FileSystemUtilities.getSeparator(this.type);
			}
		}

		return this.separator;
	}

	@Deprecated
	public String getServer()
	{
		return this.server;
	}

	public UriPathType getType()
	{
		return this.type;
	}

	public PathInfo replaceFileExtension(final FileType fileType)
	{
		return this.replaceFileExtension(fileType == null ? null : fileType.getExtension());
	}

	/**
	 * Returns a clone with the extension stored as given; null removes it, so a clone without file
	 * name then has directory syntax.
	 */
	public PathInfo replaceFileExtension(final String value)
	{
		final PathInfo result = (PathInfo)this.clone();

		result.fileExtension = value;

		return result;
	}

	/**
	 * Gives the same result as replaceFileExtension(FileType); setting an extension on a directory
	 * turns the clone into file syntax.
	 */
	public PathInfo setFileExtension(final FileType value)
	{
		final PathInfo result = (PathInfo)this.clone();

		if (value == null)
		{
			result.fileExtension = null;
		}
		else
		{
			result.fileExtension = value.getExtension();
		}

		return result;
	}

	public PathInfo setFileExtension(final String value)
	{
		Assertions.assertMatches("value", value, true, FileSystemDefaults.PATTERN_FILE_EXTENSION);

		final PathInfo result = (PathInfo)this.clone();

		result.fileExtension = value;

		return result;
	}

	/**
	 * Setting a name on a directory turns the clone into file syntax, after which concat on it
	 * throws UnsupportedOperationException.
	 */
	public PathInfo setFileName(final String value)
	{
		Assertions.assertMatches("value", value, true, FileSystemDefaults.PATTERN_FILE_NAME);

		final PathInfo result = (PathInfo)this.clone();

		result.fileName = value;

		return result;
	}

	/**
	 * Unlike the other setters this changes the instance in place, and the root text is not
	 * rewritten: "C:\a\" with '/' prints as "C:\a/".
	 */
	public void setSeparator(final char value)
	{
		this.separator = value;
	}
}
