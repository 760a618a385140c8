package org.lannorio.app.context.resource;

import java.awt.Image;
import java.io.IOException;
import java.net.URI;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;

/**
 * Abstract base implementation of the {@code IResourcesAuxContext} interface. It implements its intended
 * protocol except the methods related to the resource storage, namely {@link #toResourceUri(Class, String)}.
 * @see IResourcesAuxContext
 * @see ResourcesAuxContext
 */
public abstract class AbstractResourcesAuxContext extends AbstractAuxContext<IContext> implements IResourcesAuxContext {


	private static final long serialVersionUID = 1L;


	/**
	 * The default base path to the icons, relative to a root folder subjected to the used resources storage type.
	 * It is returned by the default implementation of {@link #createImagesResourceBasePath()} and thereby by the
	 * public accessor.
	 */
	public static final PathInfo DEFAULT_IMAGES_RESOURCE_BASE_PATH = PathInfo.createDirectory("icons");



	/**
	 * The base path to the icons, relative to a root folder subjected to the used resources storage type.
	 * It is buffered by the public accessor, i.e. it is only initialized the first time it is needed.
	 */
	private transient PathInfo imagesResourceBasePath;



	/**
	 * Constructs an {@code IAuxContext} upon the passed {@code context}.
	 * @param context the parent {@code IContext} of the current {@code IAuxContext}.
	 * @param suspendInit passed on to the super constructor.
	 * @throws IllegalArgumentException if the {@code context} is null.
	 */
	protected AbstractResourcesAuxContext(IContext context, boolean suspendInit) throws IllegalArgumentException {
		super(context, suspendInit);
	}



	/**
	 * ({@code protected}) Factory: Creates and returns the base path to the icons, relative to a root folder
	 * subjected to the used resources storage type.
	 * Neither direct nor indirect usage of this method's result is intended.
	 * Its way to the images resource base path is the {@link #getImagesResourceBasePath()} method.
	 * @return the created instance. The default implementation returns the non-null value of
	 *         {@link #DEFAULT_IMAGES_RESOURCE_BASE_PATH}.
	 */
	protected PathInfo createImagesResourceBasePath() {
		return DEFAULT_IMAGES_RESOURCE_BASE_PATH;
	}



	/**
	 * {@inheritDoc}<p>
	 * This method uses the {@linkplain #toResourceLocation(Class, String, FileType, IconSize)}
	 * to convert the passed reference data into the resource location.
	 * The final operation to access the requested icon is passed to {@link #toResourceUri(Class, String)}.
	 */
	@Override
	public final ImageIcon loadIcon(
			Class<?> type, String name, FileType codec, IconSize size
	) throws MissingResourceException {
		ImageIcon result = null;
		// A missing type or blank name yields a null location, which the lookup below maps to a
		// null URI, so this method returns null instead of throwing.
		String resourceLocation = toResourceLocation(type, name, codec, size);
		URI resourceUri;
		try {
			resourceUri = toResourceUri(type, resourceLocation);
		} catch (IOException exc) {
			// Lookup failures are rethrown with the location attached, so callers deal with a
			// single exception type that names the missing file.
			throw new MissingResourceException(resourceLocation, exc);
		}
		// A null URI means the location was blank. The result then stays null and no exception is
		// raised.
		if (resourceUri != null) {
			try {
				// A MalformedURLException from toURL is an IOException, so it is reported the same
				// way as a failed lookup.
				result = new ImageIcon(resourceUri.toURL());
			} catch (IOException exc) {
				throw new MissingResourceException(resourceLocation, exc);
			}
		}
		return result;
	}



	/**
	 * {@inheritDoc}
	 * This method uses the {@linkplain #toResourceLocation(Class, String, FileType, IconSize)}
	 * to convert the passed reference data into the resource location.
	 * The final operation to access the requested image is passed to {@link #toResourceUri(Class, String)}.
	 */
	@Override
	public final Image loadImage(Class<?> type, String name, FileType codec) throws MissingResourceException {
		Image result = null;
		// Images have no size variants, so no size enters the location.
		String resourceLocation = toResourceLocation(type, name, codec, null);
		URI resourceUri;
		try {
			resourceUri = toResourceUri(type, resourceLocation);
		} catch (IOException exc) {
			throw new MissingResourceException(resourceLocation, exc);
		}
		if (resourceUri != null) {
			try {
				// ImageIO.read returns null when no installed reader can decode the data, which is
				// reported as a missing resource below.
				result = ImageIO.read(resourceUri.toURL());
			} catch (IOException exc) {
				throw new MissingResourceException(resourceLocation, exc);
			}
			if (result == null) {
				throw new MissingResourceException(resourceLocation,
						new IOException("No image reader can decode " + resourceLocation));
			}
		}
		return result;
	}



	/**
	 * ({@code protected}) Accessor: Converts the passed {@code resourceLocation} into a {@code URI}
	 * addressing the resource.
	 * @param type         the {@code Class} addressing the resource's bundle.
	 * @param resourceLocation the location of the resource to get the {@code URI} for.
	 * @return the requested resource's {@code URI}. Null is returned if the {@code resourceLocation} is blank.
	 * @throws IOException if the resource cannot be found.
	 */
	protected abstract URI toResourceUri(Class<?> type, String resourceLocation) throws IOException;



	/**
	 * {@inheritDoc}
	 * The result of {@link #createImagesResourceBasePath()} is buffered on first access.
	 */
	@Override
	public final PathInfo getImagesResourceBasePath() {
		// The factory result is cached here. A null result is not cached, so the factory runs
		// again on every call. The field is transient, so it is rebuilt after deserialization.
		if (imagesResourceBasePath == null) {
			imagesResourceBasePath = createImagesResourceBasePath();
		}
		return imagesResourceBasePath;
	}



} /* ENDCLASS */
