/*
 * Limits file choosers to existing XLSX files whose name begins with "Urlaubsbogen". The
 * superclass is set up for the XLSX file type, while the override adds the name-prefix test.
 */
package org.lannorio.apps.openteam.client;

import java.io.File;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.string.StringUtilities;

public final class ImportVacationsCdVacationRequestFileFilter
		extends FileTypeFilter {



	public ImportVacationsCdVacationRequestFileFilter() {
		super(FileType.XLSX);
	}



	/**
	 * For example, a regular file "Urlaubsbogen_2.xlsx" is accepted. A null argument, a directory,
	 * a ".xls" file or "Team.xlsx" is rejected, and so are all directories, since super.accept is
	 * never consulted.
	 */
	@Override
	public boolean accept(File file) {
		boolean result = false;

		if (file != null &&
				file.isFile()) {
			PathInfo pathInfo = PathInfo.createFile(file);

			if (StringUtilities.hasContent(pathInfo.getFileExtension()) &&
					pathInfo.getFileExtension().matches(FileType.XLSX.getRegex()) &&
					StringUtilities.hasContent(pathInfo.getFileName()) &&
					pathInfo.getFileName().startsWith("Urlaubsbogen")) {
				result = true;
			}
		}

		return result;
	}

}
