/*
 * Reads data of type D from a File and reports a file type that is fixed at construction and must
 * not be null.
 */
package org.lannorio.io.data;

import java.io.File;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.filetype.FileType;

public abstract class AbstractFileBasedReader<X extends IContext, D> extends AbstractReader<X, D, File> implements IFileBasedIOStrategy<D>
{

	private FileType fileType;
	
	// ###########################################################

	protected AbstractFileBasedReader( X context, FileType fileType )
	{
		super( context );

		// A null file type fails with IllegalArgumentException whose cause is a
		// NullPointerException, so getFileType never returns null.
		if( fileType == null )
		{
			throw new IllegalArgumentException( "fileType", new NullPointerException() );
		}
		else
		{
			this.fileType = fileType;
		}
	}

	// ###########################################################

	@Override
	public final FileType getFileType()
	{
		return fileType;
	}
	
	// ###########################################################

}
