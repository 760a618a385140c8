package org.lannorio.models.velocity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.io.Charset;
import org.lannorio.models.velocity.model.VelocityTemplate;
import org.lannorio.models.velocity.model.VelocityTemplatesProvider;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.value.Assertions;

/**
 * Utility methods for the "velocity" module.
 */
public final class VelocityUtilities {

	/**
	 * Constructor. You <b>MUST NOT</b> create an instance of this class.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private VelocityUtilities() { }

	/**
	 * Create a {@link Template} for a given {@link VelocityTemplate}.
	 *
	 * @param context (the program context)
	 * @param velocityTemplate (the definition of the Velocity template)
	 * @return (the Velocity template)
	 *
	 * @throws IllegalArgumentException ({@code context} or {@code velocityTemplate} are {@code null}
	 *         or invalid)
	 */
	public static Template createVelocityTemplate_1_7(
		final IContext        context,
		final VelocityTemplate velocityTemplate
		)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("context", context);
		Assertions.assertIsValid("velocityTemplate", context, velocityTemplate);

		// A new engine is built and configured on every call, so each template gets a file loader
		// rooted at its own directory and nothing is cached between calls.
		final VelocityEngine velocityEngine = new VelocityEngine();

		velocityEngine.setProperty("runtime.conversion.handler",  "none");
		// Space gobbling stays in backward compatible mode, so whitespace around directives in
		// existing templates comes out as it always did.
		velocityEngine.setProperty("space.gobbling",              "bc");
		// With the empty check off, #if does not treat empty values as false.
		velocityEngine.setProperty("directive.if.emptycheck",     "false");
		velocityEngine.setProperty("resource.loader",             "file");
		// The loader root is the template file's parent directory, and getTemplate below resolves
		// the name against it. For example, path /t/a.vm with name a.vm loads /t/a.vm. The path
		// must have a parent, or getParent() is null here.
		velocityEngine.setProperty("resource.loader.file.path",   velocityTemplate.getPath().getParent().toString());
		// Engine log output is discarded.
		velocityEngine.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogSystem");

		velocityEngine.init();

		// Loads parent(path)/name, not path itself, so name must be the path's file name for both
		// to refer to the same file. The file is read in the definition's charset.
		final Template result = velocityEngine.getTemplate(velocityTemplate.getName(), velocityTemplate.getCharset().toCharsetName());

		return(result);
	}

	/**
	 * Merge and write a {@link VelocityTemplate} with a {@link VelocityContext}.
	 *
	 * @param context (the program context)
	 * @param velocityContext (the Velocity context)
	 * @param velocityTemplate (the definition of the template to use)
	 * @param outputWriter (the Writer to print to)
	 *
	 * @throws IllegalArgumentException ({@code context}, {@code velocityContext},
	 *         {@code velocityTemplate} or {@code outputWriter} are {@code null})
	 * @throws IOException (printing failed)
	 */
	public static void merge(
		final IContext        context,
		final VelocityContext velocityContext,
		final VelocityTemplate velocityTemplate,
		final Writer          outputWriter
		)
		throws IllegalArgumentException, IOException
	{
		Assertions.assertNotNull("context",         context);
		Assertions.assertNotNull("velocityContext", velocityContext);
		Assertions.assertNotNull("velocityTemplate", velocityTemplate);
		Assertions.assertNotNull("outputWriter",     outputWriter);

		// Kept outside the try, so argument and template loading errors pass through unwrapped
		// instead of becoming an IOException.
		final Template template = createVelocityTemplate_1_7(context, velocityTemplate);
		try
		{
			template.merge(velocityContext, outputWriter);
		}
		catch (final Throwable exception)
		{
			// Any Throwable from merging, runtime errors included, is rethrown as an IOException
			// so callers handle a single checked type.
			throw (new IOException(exception));
		}
	}

	/**
	 * Read, select and merge a {@link VelocityTemplate} with a {@link VelocityContext}.
	 *
	 * @param context (the program context)
	 * @param velocityContext (the Velocity context)
	 * @param templateDirectory (the directory containing template files)
	 * @param destination (the original {@link File} destination to print generated code to -
	 *                     {@code null} for none)
	 * @param charset (the character set to generate files in)
	 *
	 * @throws IllegalArgumentException ({@code context}, {@code velocityContext}
	 *         or {@code charset} are {@code null})
	 * @throws IOException (generating the code failed)
	 * @throws OperationCanceledByUserException (template selection was canceled)
	 */
	public static void selectVelocityTemplateAndMerge(
		final IUIContext      context,
		final VelocityContext velocityContext,
		final File            templateDirectory,
		      File            destination,
		final Charset         charset
		)
		throws IllegalArgumentException, IOException, OperationCanceledByUserException
	{
		Assertions.assertNotNull("charset", charset);

		// With no destination the call returns at once. No template is selected, and context and
		// velocityContext go unchecked.
		if (destination != null)
		{
			// The file is created or truncated here, before the user picks a template, so a
			// canceled selection leaves it empty. The writer is closed on every path.
			try (FileWriter writer = new FileWriter(destination, charset.toJavaCharset()))
			{
				selectVelocityTemplateAndMerge(context, velocityContext, templateDirectory, writer);
			}
		}
	}

	/**
	 * Read, select and merge a {@link VelocityTemplate} with a {@link VelocityContext}.
	 *
	 * @param context (the program context)
	 * @param velocityContext (the Velocity context)
	 * @param templateDirectory (the directory containing template files)
	 * @param destination (the {@link Writer} destination to print generated code to - {@code null}
	 *                     for none)
	 *
	 * @throws IllegalArgumentException ({@code context} or {@code velocityContext} are {@code null})
	 * @throws IOException (generating the code failed)
	 * @throws OperationCanceledByUserException (template selection was canceled)
	 */
	public static void selectVelocityTemplateAndMerge(
		final IUIContext      context,
		final VelocityContext velocityContext,
		final File            templateDirectory,
		final Writer          destination
		)
		throws IllegalArgumentException, IOException, OperationCanceledByUserException
	{
		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("velocityContext", velocityContext);

		// A null writer means no selection dialog and no output.
		if (destination != null)
		{
			// A null templateDirectory is rejected here with IllegalArgumentException.
			final VelocityTemplatesProvider velocityTemplatesProvider = new VelocityTemplatesProvider(context, templateDirectory);
			// The user picks one template from those found; cancelling throws
			// OperationCanceledByUserException.
			final VelocityTemplate velocityTemplate = EntitySelector.selectSingleEntity(context.getUIContext().getMainController(), null, VelocityTemplate.class, true, false, velocityTemplatesProvider, null);

			merge(context, velocityContext, velocityTemplate, destination);
		}
	}
}
