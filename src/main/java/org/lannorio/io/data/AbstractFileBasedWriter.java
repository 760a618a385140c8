/*
 * Writes data of type D as text to a File in a chosen character set. The final file write opens
 * the file, wraps it in an OutputStreamWriter using the Java charset name from toJavaCharsetName,
 * then in a BufferedWriter, and passes that writer to the subclass. Charset and file type are both
 * required when the object is created.
 */
package org.lannorio.io.data;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.io.Charset;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.UnsupportedValueException;

public abstract class AbstractFileBasedWriter<X extends IContext, D> extends AbstractWriter<X, D, File> implements IFileBasedIOStrategy<D>
{

	/**
	 * Protected so subclasses can read the chosen encoding, for example to write a matching
	 * header.
	 */
	protected Charset charset;
	private FileType fileType;

	// ###########################################################

	protected AbstractFileBasedWriter( X context, Charset charset, FileType fileType ) throws IllegalArgumentException
	{
		super( context );

		// Both arguments are checked before either field is set, so a failed construction leaves
		// no half-initialized writer.
		Assertions.assertNotNull( "charset", charset );
		Assertions.assertNotNull( "fileType", fileType );

		this.charset = charset;
		this.fileType = fileType;
	}

	// ###########################################################

	@Override
	protected final void write( D inputData, File location, Progress progress ) throws IOException
	{
		// Resources close in reverse order: the BufferedWriter flushes into the
		// OutputStreamWriter, which encodes into the file stream. A charset name the JVM does not
		// know surfaces as UnsupportedEncodingException, an IOException.
		try( FileOutputStream fileOutputStream = new FileOutputStream( location );
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter( fileOutputStream, toJavaCharsetName( charset ) );
			BufferedWriter writer = new BufferedWriter( outputStreamWriter ))
		{
			write( inputData, writer, progress );
		}
	}

	// ###########################################################

	protected abstract void write( D inputData, BufferedWriter writer, Progress progress ) throws IOException;

	// ###########################################################

	protected String toJavaCharsetName( Charset value )
	{
		// Maps each supported constant to its standard Java name, for example UTF_16BE to
		// "UTF-16BE"; a null value throws NullPointerException from the switch.
		switch( value )
		{
			case ISO_8859_1:
				return "ISO-8859-1";
			case US_ASCII:
				return "US-ASCII";
			case UTF_8:
				return "UTF-8";
			case UTF_16:
				return "UTF-16";
			case UTF_16BE:
				return "UTF-16BE";
			case UTF_16LE:
				return "UTF-16LE";
			// Any other constant fails here, before the file is opened only when called outside
			// the write method.
			default:
				throw new UnsupportedValueException( "value", value.name() );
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
