package org.lannorio.filesystem;

import java.io.File;
import java.util.regex.Pattern;

import org.lannorio.system.OperationSystem;
import org.lannorio.system.SystemDefaults;

/**
 * Class where the default constants of the file system are located within the oasis library.
 * You'll find the default settings for paths, separators and file names.
 *
 */
public final class FileSystemDefaults
{

	/**
	 * The empty private constructor to prevent instantiation of this class.
	 *
	 */
    private FileSystemDefaults()
    {
	super();
    }

    /** The former directory path. */
    public final static String BACKWARDS_PATH_ELEMENT = "..";

    /** The file extension separator sign. */
    public final static char FILE_EXTENSION_SEPARATOR = '.';

    /** The Microsoft file path separator. */
    public final static char MICROSOFT_SEPARATOR = '\\';

    /** The standard path separator. */
    public static final char SEPARATOR = '/';

    /** The Unknown path separator.  */
    public final static char UNKNOWN_SEPARATOR = '\u0000';

    /** The maximum length of an file path under windows in general. */
    public static final int MAX_PATH_LENGTH = 255;

    /** The maximum length of a file path under the FAT file system. */
    public final static int MAX_PATH_LENGTH_FAT = 255;

    /** The maximum length of an file path under windows NTFS file system. */
    public final static int MAX_PATH_LENGTH_NTFS = 256;

    /** The maximum length of a file path under linux based systems e.g. ext3 and ext4 file system. */
    public final static int MAX_PATH_LENGTH_EXT_3 = 255;

    /** The root directory of the current operating system. */
    public static File DEFAULT_ROOT_DIRECTORY;

    private final static String REGEX_MICROSOFT_FILE_PATH = "^([a-zA-Z]\\:|\\\\\\\\[^\\/\\\\:*?\"<>|]+\\\\[^\\/\\\\:*?\"<>|]+)(\\\\[^\\/\\\\:*?\"<>|]+)+(\\.[^\\/\\\\:*?\"<>|]+)$";

	/**
	 * The regular expression for recognizing a directory.
	 * 
	 */
	public final static String  _REGEX_DIRECTORY                = "^[^*?\\\"<>|]+$";

	/**
	 * The regular expression for recognizing a file extension.
	 * 
	 */
	private final static String _REGEX_FILE_EXTENSION           = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+)&([^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))$";

	/**
	 * The regular expression for recognizing a file name e.g. example.ext.png
	 * 
	 */
	public final static String  REGEX_FILE_NAME                 = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$";

	/**
	 * The regular expression for recognizing a file path.
	 * 
	 */
	private final static String _REGEX_FILE_PATH                = "^([a-zA-Z]\\:|\\\\\\\\[^\\/\\\\:*?\"<>|]+\\\\[^\\/\\\\:*?\"<>|]+)(\\\\[^\\/\\\\:*?\"<>|]+)+(\\.[^\\/\\\\:*?\"<>|]+)$";

	/**
	 * The regular expression for recognizing a folder.
	 * 
	 */
	private final static String _REGEX_FOLDER                  = "^[^\\\\/:*?\\\"<>|]+$";

	/** The field is used for regular expression in restrict mode on unix based system e.g. ext3 and ext4. */
	public final static String _REGEX_INVALID_FILE_EXT_3         = "[\\/]";

	/** The field is used for regular expression in restrict mode on unix based system e.g. ext3 and ext4. */
	public final static String _REGEX_INVALID_FILE_EXT_4         = "[\\/]";

    /*
     * Windows platform settings
     */

	/** The field is used for regular expression in restrict mode on the NTFS file system. */
	public final static String _REGEX_INVALID_FILE_NTFS  = "[\\\\/:*?\"<>|]";

	/**
	 * The regular expression for recognizing a full absolute path with a file extension.
	 * 
	 */
	private final static String _REGEX_PATH                     = "^([a-zA-Z]\\:|\\\\\\\\[^\\/\\\\:*?\"<>|]+\\\\[^\\/\\\\:*?\"<>|]+)(\\\\[^\\/\\\\:*?\"<>|]+)+(\\.[^\\/\\\\:*?\"<>|]+)$";

	/**
	 * The regular expression for recognizing the signs of a path component.
	 * 
	 */
	public final static String  _REGEX_PATH_COMPONENT_SIGNS     = "[^\\\\/:*?\"<>|]+";

	/** RegEx object checks the prefix of a ftp folder path. */
	private final static String _REGEX_ROOT                     = "[Ff][Tt][Pp]:[\\\\/][\\\\/]";

	/** RegEx object checks the prefix of a ftp folder path. */
	public final static String  _REGEX_ROOT_FTP                 = "[Ff][Tt][Pp]:[\\\\/][\\\\/]";

	/** RegEx object checks the prefix of a http folder path. */
	public final static String  _REGEX_ROOT_HTTP                = "[Hh][Tt][Tt][Pp]:[\\\\/][\\\\/]";

	/** RegEx object checks the prefix of a https folder path. */
	public final static String  _REGEX_ROOT_HTTPS               = "[Hh][Tt][Tt][Pp][Ss]:[\\\\/][\\\\/]";

	/** RegEx object checks the prefix of a Microsoft intranet folder path. */
	public final static String  _REGEX_ROOT_MICROSOFT_INTRANET  = "[\\\\/][\\\\/]";

	/** RegEx object checks the prefix of a local drive path under Microsoft Windows. */
	public final static String  _REGEX_ROOT_MICROSOFT_LOCAL_DRIVE = "[A-Za-z]:[\\\\/]?";

	/**  The regular expression for a unix base system root path. */
	public final static String _REGEX_ROOT_UNIX = "^[/]$";

	/**
	 * The regular expression for recognizing a directory.
	 *
	 */
	public final static Pattern PATTERN_DIRECTORY = Pattern.compile(_REGEX_DIRECTORY);

	/**
	 * The regular expression for recognizing a file path.
	 *
	 */
	public final static Pattern PATTERN_FILE_PATH = Pattern.compile(_REGEX_FILE_PATH);

	/**
	 * The regular expression for recognizing a file extension.
	 *
	 */
	public final static Pattern PATTERN_FILE_EXTENSION = Pattern.compile(_REGEX_FILE_EXTENSION);

	/**
	 * The regular expression for recognizing a file name.
	 *
	 */
	public final static Pattern PATTERN_FILE_NAME = Pattern.compile(REGEX_FILE_NAME);

	/**
	 * The regular expression for recognizing a folder.
	 *
	 */
	public final static Pattern PATTERN_FOLDER = Pattern.compile(_REGEX_FOLDER);

	/** Pattern object checks for Microsoft file path. */
	public final static Pattern PATTERN_MICROSOFT_FILE_PATH = Pattern.compile(REGEX_MICROSOFT_FILE_PATH);

	/**
	 * The regular expression for recognizing a full absolute path with a file extension.
	 *
	 */
	public final static Pattern PATTERN_PATH = Pattern.compile(_REGEX_PATH);

	/** RegEx object checks the prefix of a ftp folder path. */
	public final static Pattern PATTERN_ROOT = Pattern.compile(_REGEX_ROOT);

    /**
     *
     * initialization of the constants for different operation system e.g.
     * the default directory of a drive.
     */
	static {

		final OperationSystem currentOperationSystem = OperationSystem.currentOperationSystem();

			if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_10.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_2000.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_7.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_8.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_8_1.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_95.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_98.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_ME.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_NT.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_SERVER_2003.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_SERVER_2008.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_SERVER_2012.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_SERVER_2012_R2.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_VISTA.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else if(SystemDefaults.OPERATION_SYSTEM_WINDOWS_XP.equals(currentOperationSystem))
			{
				DEFAULT_ROOT_DIRECTORY = new File("C:\\");
			}
			else
			{
			    	DEFAULT_ROOT_DIRECTORY = new File(Character.toString(SEPARATOR));
			}
    }
}
