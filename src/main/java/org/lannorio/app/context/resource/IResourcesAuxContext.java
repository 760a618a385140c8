package org.lannorio.app.context.resource;

import java.awt.Image;

import javax.swing.ImageIcon;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;

/**
 * Interface regarding handling of resources like images and icons.<p>
 * The used resources identifier is the respective class (aka instantiatable data type) along with an own
 * {@code String} identifier, which in combination must be unique. For further information refer to
 * {@link org.lannorio.image.ImageResource}.
 * Furthermore it takes the icon size and the codec into account when composing the resource's file name.
 * <p>
 * The images resources are retrieved via shortened methods, named {@link #loadIcon(ImageResource, IconSize)}
 * and {@link #loadImage(ImageResource)}.
 * @see ImageResource
 * @see AbstractResourcesAuxContext
 * @see ResourcesAuxContext
 */
public interface IResourcesAuxContext extends IAuxContext {



	/**
	 * A default base path to the icons, relative to a root folder subjected to the used resources storage type.
	 */
	String DEFAULT_IMAGES_RESOURCE_BASE_PATH = "icons";



	/**
	 * Checks if an icon with the described attributes actually exists. It's simply a convenience
	 * for invoking {@link #exists(Class, String, FileType, IconSize)} with a null codec.
	 * @param type the {@code Class} the resource bundle is assigned to.
	 * @param name the icon's name, which is a file name up to the first dot anyway.
	 * @param size the requested icon size.
	 * @return true if the icon exists.
	 */
	default boolean exists(Class<?> type, String name, IconSize size) {
		// A null codec selects the default format, as the four-argument contract states.
		return exists(type, name, null, size);
	}



	/**
	 * Checks if an icon with the described attributes actually exists. It's simply a convenience for invoking
	 * {@link #exists(ImageResource, IconSize)} with a null size.
	 * @param imageResource the identifier of the icon to be accessed.
	 * @return true if the icon exists.
	 */
	default boolean exists(ImageResource imageResource) {
		// This goes through the ImageResource overload so that a null identifier yields false. A
		// null size selects the default size.
		return exists(imageResource, null);
	}



	/**
	 * Checks if an icon with the described attributes actually exists. It's simply a convenience for invoking
	 * {@link #exists(Class, String, FileType, IconSize)} with the respective attributes.
	 * @param iconResource the identifier of the icon to be accessed.
	 * @param size    the requested icon size or null as an equivalency to leave the default.
	 * @return true if the icon exists. False is returned if the identifier is null.
	 */
	default boolean exists(ImageResource iconResource, IconSize size) {
		// The null guard answers false instead of failing on the getters. The codec comes from the
		// identifier and the size from the caller.
		return (iconResource == null)
				? false
				: exists(
						iconResource.getType(),
						iconResource.getName(),
						iconResource.getCodec(),
						size
		);
	}



	/**
	 * Checks if an icon with the described attributes actually exists.
	 * @param type  the {@code Class} the resource bundle is assigned to.
	 * @param name  the icon's name, which is a file name up to the first dot anyway.
	 * @param codec the format of the icon. Leave null for using the default.
	 * @param size  the requested icon size.
	 * @return true if the icon exists.
	 */
	boolean exists(Class<?> type, String name, FileType codec, IconSize size);



	/**
	 * Loads an icon with the described attributes from its source. It's simply a convenience for invoking
	 * {@link #loadIcon(Class, String, FileType, IconSize)} with a null codec and null size.
	 * @param type the {@code Class} the resource bundle is assigned to.
	 * @param name the icon's name, which is a file name up to the first dot anyway.
	 * @return the created {@code ImageIcon} instance.
	 * @throws MissingResourceException if the requested icon cannot be found or loaded.
	 * @see ImageIcon#ImageIcon(java.net.URL)
	 */
	default ImageIcon loadIcon(Class<?> type, String name) throws MissingResourceException {
		// Both codec and size are left null, which selects the default format and the default
		// size.
		return loadIcon(type, name, null, null);
	}



	/**
	 * Loads an icon with the described attributes from its source. It's simply a convenience for invoking
	 * {@link #loadIcon(Class, String, FileType, IconSize)} with a null codec.
	 * @param type the {@code Class} the resource bundle is assigned to.
	 * @param name the icon's name, which is a file name up to the first dot anyway.
	 * @param size the requested icon size.
	 * @return the created {@code ImageIcon} instance.
	 * @throws MissingResourceException if the requested icon cannot be found or loaded.
	 * @see ImageIcon#ImageIcon(java.net.URL)
	 */
	default ImageIcon loadIcon(Class<?> type, String name, IconSize size) throws MissingResourceException {
		// Only the codec is left to its default. The given size is passed through unchanged.
		return loadIcon(type, name, null, size);
	}



	/**
	 * Loads an icon with the described attributes from its source.
	 * It's simply a convenience for invoking {@link #loadIcon(ImageResource, IconSize)} with a null size.
	 * @param iconResource the identifier of the icon to be accessed.
	 * @return the created {@code ImageIcon} instance. Null is returned if the identifier is null.
	 * @throws MissingResourceException if the requested icon cannot be found or loaded.
	 */
	default ImageIcon loadIcon(ImageResource iconResource) throws MissingResourceException {
		// A null size selects the default size. The null check on the identifier happens in the
		// two-argument overload.
		return loadIcon(iconResource, null);
	}



	/**
	 * Loads an icon with the described attributes from its source.
	 * It's simply a convenience for invoking {@link #loadIcon(Class, String, FileType, IconSize)}
	 * with the respective attributes.
	 * @param iconResource the identifier of the icon to be accessed.
	 * @param size the requested icon size or null as an equivalency to leave the default.
	 * @return the created {@code ImageIcon} instance. Null is returned if the identifier is null.
	 * @throws MissingResourceException if the requested icon cannot be found or loaded.
	 * @see ImageIcon#ImageIcon(java.net.URL)
	 */
	default ImageIcon loadIcon(ImageResource iconResource, IconSize size) throws MissingResourceException {
		// A null identifier returns null without touching the resource storage, unlike a missing
		// resource, which throws.
		return (iconResource == null)
				? null
				: loadIcon(
						iconResource.getType(),
						iconResource.getName(),
						iconResource.getCodec(),
						size
					);
	}



	/**
	 * Loads an icon with the described attributes from its source.
	 * @param type the {@code Class} the resource bundle is assigned to.
	 * @param name the icon's name, which is a file name up to the first dot anyway.
	 * @param codec the format of the icon. Leave null for using the default.
	 * @param size the requested icon size.
	 * @return the created {@code ImageIcon} instance.
	 * @throws MissingResourceException if the requested icon cannot be found or loaded.
	 * @see ImageIcon#ImageIcon(java.net.URL)
	 */
	ImageIcon loadIcon(
			Class<?> type, String name, FileType codec, IconSize size
	) throws MissingResourceException;



	/**
	 * Loads an image with the described attributes from its source.
	 * It's simply a convenience for invoking {@link #loadImage(Class, String, FileType)} with a null codec.
	 * @param type the {@code Class} the resource bundle is assigned to.
	 * @param name the name of the image, which is a file name up to the first dot anyway.
	 * @return the created {@code Image} instance.
	 * @throws MissingResourceException if the requested image cannot be found or loaded.
	 * @see javax.imageio.ImageIO#read(java.net.URL)
	 */
	default Image loadImage(Class<?> type, String name) throws MissingResourceException {
		// A null codec selects the default image format.
		return loadImage(type, name, null);
	}



	/**
	 * Loads an image with the described attributes from its source.
	 * @param type the {@code Class} the resource bundle is assigned to.
	 * @param name the name of the image, which is a file name up to the first dot anyway.
	 * @param codec the format of the image. Leave null for using the default.
	 * @return the created {@code Image} instance.
	 * @throws MissingResourceException if the requested image cannot be found or loaded.
	 * @see javax.imageio.ImageIO#read(java.net.URL)
	 */
	Image loadImage(Class<?> type, String name, FileType codec) throws MissingResourceException;



	/**
	 * Loads an image with the described attributes from its source.
	 * It's simply a convenience for invoking {@link #loadImage(Class, String, FileType)}
	 * with the respective attributes, i.e. without considering a size.
	 * @param imageResource the identifier of the image to be accessed.
	 * @return the created {@code Image} instance. Null is returned if the identifier is null.
	 * @throws MissingResourceException if the requested image cannot be found or loaded.
	 * @see javax.imageio.ImageIO#read(java.net.URL)
	 */
	default Image loadImage(ImageResource imageResource) throws MissingResourceException {
		// No size is passed because images are located without a size variant. A null identifier
		// returns null.
		return (imageResource == null)
				? null
				: loadImage(
						imageResource.getType(),
						imageResource.getName(),
						imageResource.getCodec()
					);
	}



	/**
	 * Accessor: Concatenates the passed {@code type}'s package with the passed {@code name}
	 * and the file suffix in accordance to the {@linkplain IconSize IconSize} and the codec, and additionally
	 * combines them with the instance's images resource base path from
	 * {@link #getImagesResourceBasePath()}, if set.
	 * @param type  the {@code Class} the resource bundle is assigned to.
	 * @param name  the icon's name, which is a file name up to the first dot anyway.
	 * @param codec the format of the icon. Leave null for using the default.
	 * @param size  the requested icon size.
	 * @return the resource location of the icon bundle with the described properties.
	 *         Null is returned if either the name or the type is not set. This makes it possible to call this method
	 *         under circumstances where it is unclear if the argument values are already known.
	 */
	String toResourceLocation(Class<?> type, String name, FileType codec, IconSize size);



	/**
	 * Creates the resource location of a passed image resource reference by using internally
	 * {@linkplain #toResourceLocation(Class, String, FileType, IconSize)} with respective data.
	 * @param iconResource the identifier of the icon.
	 * @param size  the requested icon size.
	 * @return the resource location of the icon bundle with the described properties.
	 *         Null is returned if the identifier is null or either its name or its type is not set.
	 */
	default String toResourceLocation(ImageResource iconResource, IconSize size) {
		// A null identifier maps to null, matching the four-argument method's null for a missing
		// type or name. Callers therefore need only one null check.
		return (iconResource == null)
				? null
				: toResourceLocation(
						iconResource.getType(),
						iconResource.getName(),
						iconResource.getCodec(),
						size
					);
	}



	/**
	 * Accessor: Delivers the base path to the icons, relative to a root folder
	 * subjected to the used resources storage type.
	 * @return the requested resource's relative path. May be null, in which case no base path is used.
	 */
	PathInfo getImagesResourceBasePath();



} /* ENDINTERFACE */
