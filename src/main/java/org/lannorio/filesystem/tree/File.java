/*
 * Represents a file as a path element whose stored name excludes the extension taken from its file
 * type. getFile joins name and extension, and toString and toPathInfo both use it.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.UriPathType;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.value.Assertions;

/**
 * Encapsulates a file.
 */
public class File extends AbstractUriPathElement implements IFile {

	private static final long serialVersionUID = 1L;
	
	private final String extension;
	private final FileType fileType;
	
	protected File(String name, FileType fileType) {
		
		super(name);
		
		// Runs after the superclass has already required a non-empty name; the name must then also
		// match the file name pattern.
		Assertions.assertMatches("name", name, false, FileSystemDefaults.PATTERN_FILE_NAME);
		
		// Without a file type there is no extension, so getFile returns the bare name.
		if(fileType == null)
			extension = null;
		else
			extension = fileType.getExtension();
		
		this.fileType = fileType;
		
		
	}

	@Override
	public final boolean hasExtension() {
		
		return StringUtilities.hasContent(extension);
		
	}

	@Override
	public final PathInfo toPathInfo() {
		
		PathInfo result = PathInfo.createFile(getFile());

		// Prefixes the parent's path info recursively, so a file under folders yields the full
		// path; with no path element parent the result holds only the file name.
		if(hasParent() && getParent() instanceof IPathElement)
			result = ((IPathElement)getParent()).toPathInfo().concat(result);
		
		return result;
		
	}
	
	@Override
	public String toString() {

		return getFile();
		
	}

	@Override
	public final String getExtension() {
		
		return extension;
		
	}
	
	@Override
	public final String getFile() {
		
		if(!hasExtension())
			return name;
		
		return name + "." + extension;
		
	}

	public final FileType getFileType() {
		
		return fileType;
		
	}

	@Override
	public IPathElement[] getPathPath() {
		
		throw new NotImplementedMethodException(getClass(), "getPathPath()");
		
	}

	@Override
	public IPathRoot getPathRoot() {
		
		throw new NotImplementedMethodException(getClass(), "getPathRoot()");
		
	}

	@Override
	public UriPathType getPathType() {
		
		throw new NotImplementedMethodException(getClass(), "getPathType()");
		
	}

	@Override
	public char getSeparator() {
		
		throw new NotImplementedMethodException(getClass(), "getSeparator()");
		
	}
	
}
