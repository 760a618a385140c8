package org.lannorio.filesystem.path;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * This file filter filters files by file type.
 */
public class FileTypeFilter
	extends FileFilter
	implements IFilter<File> {

	/**
	 * The specific description that appears in the file chooser after the extension.
	 * If there are no file types or the extensions are hidden,
	 * this field is used as description.
	 */
	protected String description;

	/**
	 * The effective description that appears in the file chooser.
	 */
	protected String effectiveDescription;

	/**
	 * The accepted file types.
	 */
	protected IIndexedList<String, FileType> fileTypes;

	/**
	 * Flag if the extensions of the file types should be included in the description or not.
	 */
	protected boolean showExtensions = true;

	/**
	 * Creates an instance with no specific description
	 * and a collection of {@link FileType file types}.
	 * @param fileTypes The collection of file types.
	 * May be {@code null}.
	 */
	public FileTypeFilter(FileType... fileTypes) {
		this(null, fileTypes);
	}

	/**
	 * Creates an instance with a collection of {@link FileType file types}.
	 * @param description The specific description that appears after the generated {@link #getDescription() effective description}.
	 * May be {@code null}.
	 * @param fileTypes The collection of file types.
	 * May be {@code null}.
	 */
	public FileTypeFilter(String description, FileType... fileTypes) {
		super();

		this.description = description;
		this.effectiveDescription = null;
		this.showExtensions = true;

		// A null or empty array leaves fileTypes null. Until add is called, accept then rejects
		// every file that is not a directory.
		if (ArrayUtilities.hasContent(fileTypes)) {
			this.fileTypes = new IndexedList<String, FileType>(fileTypes.length);
			for (FileType tempFileType : fileTypes) {
				this.fileTypes.add(tempFileType);
			}
		} else {
			this.fileTypes = null;
		}
	}

	/**
	 * Creates an instance with no specific description
	 * and a collection of {@link FileType file types}.
	 * @param fileTypes The collection of file types.
	 * May not be {@code null}.
	 */
	public FileTypeFilter(List<FileType> fileTypes) {
		// A null list throws NullPointerException here; only the array constructors accept null.
		this(null, fileTypes.toArray(new FileType[fileTypes.size()]));
	}

	/**
	 * Creates an instance with a collection of {@link FileType file types}.
	 * @param description The specific description that appears in the file chooser after the extension.
	 * May be {@code null}.
	 * @param fileTypes The collection of file types.
	 * May not be {@code null}.
	 */
	public FileTypeFilter(String description, List<FileType> fileTypes) {
		this(description, fileTypes.toArray(new FileType[fileTypes.size()]));
	}

	/**
	 * Creates an instance with no specific description
	 * and a collection of {@link FileType file types}.
	 * @param fileTypes The collection of file types.
	 * May not be {@code null}.
	 */
	public FileTypeFilter(Set<FileType> fileTypes) {
		this(null, fileTypes.toArray(new FileType[fileTypes.size()]));
	}

	/**
	 * Creates an instance with a collection of {@link FileType file types}.
	 * @param description The specific description that appears in the file chooser after the extension.
	 * May be {@code null}.
	 * @param fileTypes The collection of file types.
	 * May not be {@code null}.
	 */
	public FileTypeFilter(String description, Set<FileType> fileTypes) {
		this(description, fileTypes.toArray(new FileType[fileTypes.size()]));
	}

	@SuppressWarnings("javadoc")
	@Override
	public boolean accept(File file) {
		if (file != null) {
			// Directories are always accepted, whatever the file types, so a chooser can still
			// browse into them.
			if (file.isDirectory()) {
				return true;
			} else if (CollectionUtilities.hasContent(this.fileTypes)) {
				String tempExtension = FileSystemUtilities.getFileExtension(file);
				// Files without an extension are never accepted. String.matches must match the
				// whole extension against the type's regex.
				if (StringUtilities.hasContent(tempExtension)) {
					for (FileType tempFileType : this.fileTypes) {
						if (tempExtension.matches(tempFileType.getRegex())) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@SuppressWarnings("javadoc")
	public final void add(FileType fileType) {
		if (this.fileTypes == null) {
			this.fileTypes = new IndexedList<String, FileType>();
		}
		this.fileTypes.add(fileType);
		// Clears the cached description so the next getDescription call rebuilds it with the new
		// type.
		this.effectiveDescription = null;
	}

	@SuppressWarnings("javadoc")
	public final boolean showExtensions() {
		return this.showExtensions;
	}

	@Override
	public final String getDescription() {
		// effectiveDescription is a lazy cache. An empty result counts as not cached and is
		// rebuilt on each call.
		if (!StringUtilities.hasContent(this.effectiveDescription)) {
			if (!CollectionUtilities.hasContent(this.fileTypes)) {
				this.effectiveDescription = this.description;
			} else if (StringUtilities.hasContent(this.description) && !this.showExtensions) {
				this.effectiveDescription = this.description;
			} else {
				// For example, types with extensions txt and csv plus the description "Text files"
				// give "(.txt, .csv) Text files".
				StringBuilder result = new StringBuilder();
				for (FileType tempFileType : this.fileTypes) {
					if (result.length() != 0) {
						result.append(", ");
					}
					result.append('.');
					result.append(tempFileType.getExtension());
				}
				// The parenthesis is inserted after the loop so the separator test above only sees
				// the extension text.
				result.insert(0, '(');
				result.append(')');
				if (StringUtilities.hasContent(this.description)) {
					result.append(' ');
					result.append(this.description);
				}
				this.effectiveDescription = result.toString();
			}
		}
		return this.effectiveDescription;
	}

	@SuppressWarnings("javadoc")
	public final void setDescription(String value) {
		// The cache is cleared only when the value actually changes.
		if (StringUtilities.compare(this.description, value) != 0) {
			this.description = value;
			this.effectiveDescription = null;
		}
	}

	@SuppressWarnings("javadoc")
	public final void setShowExtensions(boolean value) {
		// Changing the flag clears the cache so the description is rebuilt.
		if (value != this.showExtensions) {
			this.showExtensions = value;
			this.effectiveDescription = null;
		}
	}
}
