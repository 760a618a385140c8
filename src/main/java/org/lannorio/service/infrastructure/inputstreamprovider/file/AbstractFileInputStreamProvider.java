/*
 * Opens a file as a described input stream for a set of read parameters. createInputStream asks
 * getDirectory, getFileExtension and getFileName for the three parts of the path. Each getter
 * delegates to the inherited determinePropertyValue, handing it the matching create hook, the
 * property interface with its reader method, and null as the last argument. The create hooks throw
 * NotImplementedMethodException unless a subclass overrides them. The file must exist before it is
 * opened; otherwise FileNotFoundException is thrown carrying the path.
 */
package org.lannorio.service.infrastructure.inputstreamprovider.file;

import java.io.File;
import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.filesystem.path.IDirectoryProperties;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.streams.DescribedFileInputStream;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.IDescribedStream;
import org.lannorio.service.infrastructure.inputstreamprovider.AbstractInputStreamProvider;
import org.lannorio.system.NotImplementedMethodException;

/**
 * The parameterized file-based input stream provider.
 * 
 * @param <C> The configuration type.
 * @param <P> The read-parameters type.
 */
public abstract class AbstractFileInputStreamProvider<C extends IFileProperties,P> extends AbstractInputStreamProvider<C,P> {

	//region Constants

	private static final long serialVersionUID = 1L;

	//endregion

	//region Constructors

	protected AbstractFileInputStreamProvider(final Class<C> configurationType, final IContext context, final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException {super(configurationType, context, parametersType, suspendInit);}

	//endregion

	//region Methods

	protected File createDirectory(final P readParameters) throws IllegalArgumentException, NotImplementedMethodException {
		// This default hook only throws, so a subclass that has to compute the directory from the
		// read parameters overrides it; getDirectory passes it to determinePropertyValue.
		throw new NotImplementedMethodException(getClass(), "createDirectory(P readParameters)");
	}

	/**
	 * Same contract as createDirectory, for the extension used by getFileExtension; the extension
	 * is expected without the dot, which createInputStream adds itself.
	 */
	protected String createFileExtension(final P readParameters) throws IllegalArgumentException, NotImplementedMethodException {
		throw new NotImplementedMethodException(getClass(), "createFileExtension(P readParameters)");
	}

	/**
	 * Same contract as createDirectory, for the base file name used by getFileName.
	 */
	protected String createFileName(final P readParameters) throws IllegalArgumentException, NotImplementedMethodException {
		throw new NotImplementedMethodException(getClass(), "createFileName(P readParameters)");
	}

	@Override
	protected DescribedInputStream createInputStream(final P readParameters) throws IllegalArgumentException, IOException {
		final DescribedInputStream result;
		{
			// The path is directory, separator, name and, when an extension is given, '.' and extension. For example, directory
			// /data, name report and extension csv give /data/report.csv.
			final String directoryWithSeparator = FileSystemUtilities.addSeparator(getDirectory(readParameters).getPath());
			final String fileExtension = getFileExtension(readParameters);
			final String fileName = getFileName(readParameters);
			final File path = new File(directoryWithSeparator + fileName + (fileExtension == null || fileExtension.isEmpty() ? "" : "." + fileExtension));
			// Checked before opening, so a missing file surfaces as the org.lannorio
			// FileNotFoundException carrying the path.
			if (!path.exists()) throw new FileNotFoundException(path);
			// The stream is opened with the default buffer size from IDescribedStream and is
			// handed to the caller, who has to close it.
			result = new DescribedFileInputStream(path, IDescribedStream.DEFAULT_BUFFER_SIZE);
		}
		return result;
	}

	/**
	 * The getter is final, so subclasses can change the directory only through createDirectory,
	 * not by overriding the getter.
	 */
	public final File getDirectory(final P parameters) throws IllegalArgumentException {
		return determinePropertyValue(parameters, this::createDirectory, IDirectoryProperties.class, IDirectoryProperties::readDirectory, null);
	}

	public final String getFileExtension(final P parameters) throws IllegalArgumentException {
		return determinePropertyValue(parameters, this::createFileExtension, IFileProperties.class, IFileProperties::readFileExtension, null);
	}

	public final String getFileName(final P parameters) throws IllegalArgumentException {
		return determinePropertyValue(parameters, this::createFileName, IFileProperties.class, IFileProperties::readFileName, null);
	}

	//endregion
}
