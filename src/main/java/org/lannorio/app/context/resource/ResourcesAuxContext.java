package org.lannorio.app.context.resource;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.image.ImageResource;
import org.lannorio.image.ImageUtilities;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;

/**
 * Default implementation of {@code IResourcesAuxContext} using the class resources of the passed types.
 * For the default image and icon base paths please see {@link AbstractResourcesAuxContext}.
 * @see IResourcesAuxContext
 * @see AbstractResourcesAuxContext
 */
public final class ResourcesAuxContext extends AbstractResourcesAuxContext {


	private static final long serialVersionUID = 1L;



	/**
	 * Constructs an {@code IAuxContext} upon the passed {@code context}.
	 * @param context the parent {@code IContext} of the current {@code IAuxContext}.
	 * @throws IllegalArgumentException if the {@code context} is null.
	 */
	public ResourcesAuxContext(IContext context) throws IllegalArgumentException {
		super(context, false);
	}



	/**
	 * {@inheritDoc}
	 * In the case of this implementation the resource exists if its {@code URI} can be resolved.
	 * An {@code IOException} while resolving it results in false.
	 */
	@Override
	public boolean exists(Class<?> type, String name, FileType codec, IconSize size) {
		String resourceLocation = toResourceLocation(type, name, codec, size);
		boolean result;
		// This check is required because toResourceUri returns null for a blank location without
		// throwing. Without it, a missing type or name would be reported as existing.
		if (!StringUtilities.hasContent(resourceLocation)) {
			result = false;
		} else {
			try {
				// Only whether the lookup succeeds matters here. The URI itself is discarded.
				toResourceUri(type, resourceLocation);
				result = true;
			} catch (IOException exc) {
				result = false;
			}
		}
		return result;
	}



	/**
	 * {@inheritDoc}
	 * The {@code URI} is retrieved via the class resource of the passed {@code type}.
	 */
	@Override
	@SuppressWarningsReason( reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode } )
	protected URI toResourceUri(Class<?> type, String resourceLocation) throws IOException {
		URI result;
		if (!StringUtilities.hasContent(resourceLocation)) {
			result = null;
		} else {
			// The location always starts with "/", so Class.getResource resolves it from the
			// classpath root rather than relative to the package of type.
			URL url = type.getResource(resourceLocation);
			if (url == null) {
				// Class.getResource returns null for an absent resource. It is turned into an
				// exception so that a missing resource differs from a blank location.
				throw new FileNotFoundException(resourceLocation);
			}
			try {
				result = url.toURI();
			} catch (URISyntaxException exc) {
				throw new FatalException(exc);	// Hardly imaginable or even possible.
			}
		}
		return result;
	}



	/**
	 * {@inheritDoc}
	 * This implementation prepends the images resource base path from
	 * {@link #getImagesResourceBasePath()} in the case it is set.
	 */
	@Override
	public String toResourceLocation(Class<?> type, String name, FileType codec, IconSize size) {
		String result;
		if (type == null || !StringUtilities.hasContent(name)) {
			result = null;
		} else {
			// A null codec is replaced by ImageResource.DEFAULT_CODEC before the file suffix is
			// built.
			FileType codecToUse = (codec == null) ? ImageResource.DEFAULT_CODEC : codec;
			PathInfo path = PathInfo.createUrl(
					FileSystemUtilities.toPath(
							type.getPackage().getName(),
							ImageUtilities.createFileName(name, size),
							codecToUse
					));
			PathInfo resourcesPath = getImagesResourceBasePath();
			if (resourcesPath != null) {
				path = resourcesPath.concat(path);
			}
			// Classpath resource names always use '/', whatever the platform's own separator is.
			path.setSeparator('/');
			result = ("/" + path.toString());
		}
		return result;
	}



} /* ENDCLASS */
