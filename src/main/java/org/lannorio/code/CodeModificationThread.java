package org.lannorio.code;

import java.io.File;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.io.IOUtilities;
import org.lannorio.io.streams.DescribedFileInputStream;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.IDescribedStream;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.thread.AbstractWorkingThread;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * A code file modification thread.
 */
public final class CodeModificationThread extends AbstractWorkingThread {
	/** The code modifier. */
	private ICodeModifier codeModifier;
	/** The current root directory. */
	private File rootDirectory;
	/** The flag for the execution mode. */
	private boolean testOperation;

	/**
	 * Constructor.
	 * @param context the application context // NOSONAR
	 * @param rootDirectory the root directory to start the inspection from
	 * @param codeModifier the code modifier to apply onto the found code files
	 * @param testOperation {@code true} in order to run a dry-run
	 * @throws IllegalArgumentException in case of an invalid parameter
	 */
	public CodeModificationThread(final IContext context, final File rootDirectory, final ICodeModifier codeModifier,
			final boolean testOperation) {

		super(context, null);

		// rootDirectory must be a directory and is checked after the super call. An invalid
		// argument throws IllegalArgumentException.
		Assertions.assertIsDirectory("rootDirectory", rootDirectory, false, true);
		Assertions.assertNotNull("codeModifier", codeModifier);

		this.codeModifier = codeModifier;
		this.rootDirectory = rootDirectory;
		this.testOperation = testOperation;
	}

	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CatchEveryExceptionToEnsureTheStabilityOfTheApplication })
	@Override
	public void doOperation(final Progress progress) throws Throwable {
		Collection<File> codeFiles;

		// There are two steps: finding the files, then modifying them. The destroySubProgress at
		// the end balances this call.
		progress.getCurrentSubProgress().createSubProgress(2);

		{ // analyze the file system
			// Only files whose type is in codeModifier.getFileTypes() are collected.
			codeFiles = FileSystemUtilities.findAllFiles(rootDirectory,
					new IFilter[] {
							new FileTypeFilter(codeModifier.getFileTypes())
					});
	
			progress.getCurrentSubProgress().increase();
		}

		// With no matching files, the inner sub-progress is never created, and only the outer one
		// is destroyed.
		if (CollectionUtilities.hasContent(codeFiles)) {
			progress.getCurrentSubProgress().createSubProgress(codeFiles.size());

			for (File f: codeFiles) {
				// This is checked before each file, so files not yet reached stay untouched after
				// an interrupt.
				if (this.isInterrupted()) {
					break; // stop silently
				}

				try { // catch everything
					try (DescribedInputStream in = new DescribedFileInputStream(f, IDescribedStream.DEFAULT_BUFFER_SIZE)) {
						String output = codeModifier.modifiy(in);
						// A dry run only logs the modified code as debug output and never writes
						// the file.
						if (testOperation) {
							this.getContext().getNotificationHandler().debug(this, output);
						} else {
							IOUtilities.writeFile(getContext(), f, output, codeModifier.getCharset(),
									null, FileModificationMode.Replace);
						}
					}
				} catch (final Throwable exception) { // NOSONAR
					// A failing file is recorded as a warning, and the loop goes on with the next
					// one.
					this.addWarning(exception);
				}

				// Progress advances for every file, including files that failed.
				progress.getCurrentSubProgress().increase();
			}

			progress.getCurrentSubProgress().destroySubProgress();
		}

		progress.getCurrentSubProgress().destroySubProgress();
	}
}
