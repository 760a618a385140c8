/*
 * Writes data of type D as bytes to a File. The final file write opens a FileOutputStream on the
 * location, which creates or truncates the file. It wraps that stream in a BufferedOutputStream
 * and hands it to the subclass byte write. The file type is left abstract for each subclass to
 * supply.
 */
package org.lannorio.io.data;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.thread.progress.Progress;

public abstract class AbstractFileBasedOutputStream<X extends IContext, D> extends AbstractWriter<X, D, File> implements IFileBasedIOStrategy<D>
{

	protected AbstractFileBasedOutputStream( X context )
	{
		super( context );
	}

	// ###########################################################

	@Override
	protected final void write( D inputData, File location, Progress progress ) throws IOException
	{
		// Try-with-resources closes the buffered stream first, which flushes any pending bytes,
		// then the file stream, even when the subclass throws.
		try( FileOutputStream fileOutputStream = new FileOutputStream( location );
			BufferedOutputStream outputStream = new BufferedOutputStream( fileOutputStream ))
		{
			// The subclass must not close the stream itself; closing is handled here.
			write( inputData, outputStream, progress );
		}
	}

	// ###########################################################

	protected abstract void write( D inputData, BufferedOutputStream outputStream, Progress progress ) throws IOException;
	
	// ###########################################################

	@Override
	public abstract FileType getFileType();

	// ###########################################################

}
