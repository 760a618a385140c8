package org.lannorio.ui.faces;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.container.IUiContainerFactory;
import org.lannorio.ui.faces.container.data.IUiContainerData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.data.IFacesElementData;
import org.lannorio.value.Assertions;
import org.lannorio.value.converter.decoder.TypeDecoder;

/**
 * Utilities for work with faces elements and its parts
 */
public final class FacesUtilities {

	/**
	 * Constructor
	 */
	private FacesUtilities() {
	}

	/**
	 * Create a valid icon resource description based on a given icon
	 * specification
	 * 
	 * <pre>
	 * A qualified type name is decoded to a type, and the icon is named after
	 * that type (falling back to the controllers resource type if the type
	 * can't be decoded).
	 * Otherwise the following resolution order is used:
	 * 1. relative to the controllers resource type
	 * 2. relative to the controllers class
	 * 3. relative to the applications class
	 * 4. relative to ICommand
	 * </pre>
	 * 
	 * @param controller
	 *            the controller
	 * @param iconName
	 *            the icon specification
	 * @param size
	 *            the icons size
	 * @return an image resource to the icon
	 * @throws MissingResourceException
	 *             specified icon resource can't be found
	 * @throws IllegalArgumentException
	 *             the icons specification is invalid
	 */
	public static ImageResource createIconResource(IController controller,
			String iconName, IconSize size)
			throws MissingResourceException {

		Assertions.assertNotNull("controller", controller);
		Assertions.assertHasContent("iconName", iconName);

		IContext context = controller.getContext();
		ImageResource result = null;

		// a qualified type name, not a plain resource name
		if (!iconName.matches("^([A-Za-z_$][0-9A-Za-z_$]{0,254})$")
				&& iconName.matches("^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")) {
			// Names with a dot whose leading segments are lowercase identifiers and whose last
			// segment is an identifier are tried as a type. For example, "org.app.Save" gives an
			// icon named "Save" relative to that type. A plain name such as "save" was excluded
			// above and goes to the lookup below.
			try {
				Class<?> resourceType = TypeDecoder.INSTANCE.decode(iconName);
				result = new ImageResource(resourceType, resourceType.getSimpleName());
			} catch (InvalidFormatException exception) {
				// A dotted name that does not decode is kept as given, relative to the
				// controller's resource type. Neither branch checks existence, so no
				// MissingResourceException can come from here.
				result = new ImageResource(controller.getResourceType(), iconName);
			}
		}

		// Set only by the first lookup, so a missing icon is always reported at its location
		// relative to the controller's resource type, not the last place tried.
		String resourceLocation = null;
		// Each step runs only while nothing was found yet, so the first candidate that exists wins
		// and the order sets precedence.
		if (result == null) {

			ImageResource iconResource = new ImageResource(
					controller.getResourceType(), iconName);
			if (context.getResourcesContext().exists(iconResource, size)) {
				result = iconResource;
			} else {
				resourceLocation = context.getResourcesContext()
						.toResourceLocation(iconResource, size);
			}
		}

		if (result == null) {

			ImageResource iconResource = new ImageResource(
					controller.getClass(), iconName);
			if (context.getResourcesContext().exists(iconResource, size)) {
				result = iconResource;
			}
		}

		if (result == null) {

			ImageResource iconResource = new ImageResource(
					context.getApp().getClass(), iconName);
			if (context.getResourcesContext().exists(iconResource, size)) {
				result = iconResource;
			}
		}

		if (result == null) {

			ImageResource iconResource = new ImageResource(ICommand.class,
					iconName);
			if (context.getResourcesContext().exists(iconResource, size)) {
				result = iconResource;
			} else {
				// Reached only when all four candidates are missing.
				throw new MissingResourceException(resourceLocation);
			}
		}

		return result;
	}

	/**
	 * Dump the component tree
	 * 
	 * @param component
	 *            the root component element
	 * @return list of ui components
	 * @throws IllegalArgumentException
	 *             the specified component is <b>null</b>
	 */
	public static List<IUiComponent> dumpBFSComponentTree(
			IUiComponent component) throws IllegalArgumentException {

		Assertions.assertNotNull("component", component);

		List<IUiComponent> result = new ArrayList<IUiComponent>();

		List<IUiComponent> components = CollectionUtilities.toList(component);
		// Levels are visited in turn, so every component of one depth precedes the next depth.
		// Recursion goes one call per tree level.
		dumpBFSComponentTree(result, components);

		return result;
	}

	/**
	 * Dump the component tree
	 * 
	 * @param result
	 *            the dump result
	 * @param components
	 *            list of current level elements
	 */
	private static void dumpBFSComponentTree(List<IUiComponent> result,
			List<IUiComponent> components) {

		if (CollectionUtilities.hasContent(components)) {

			List<IUiComponent> nextComponents = new ArrayList<IUiComponent>();

			for (final IUiComponent component : components) {

				// No duplicate check is made. A component reachable from two containers is listed
				// twice, and a container reachable from itself never ends.
				result.add(component);

				if (component instanceof IUiContainer) {

					if (((IUiContainer) component).hasSubComponents()) {

						nextComponents.addAll(
								((IUiContainer) component).getSubComponents());
					}
				}
			}

			dumpBFSComponentTree(result, nextComponents);
		}
	}

	/**
	 * Dump the component element tree
	 * 
	 * @param component
	 *            the component
	 * @return list of ui components
	 * @throws IllegalArgumentException
	 *             the component is <b>null</b>
	 */
	public static List<IUiComponent> dumpDFSComponentTree(
			IUiComponent component) throws IllegalArgumentException {

		Assertions.assertNotNull("component", component);

		List<IUiComponent> result = new ArrayList<IUiComponent>();
		dumpDFSComponentTree(component, result);

		return result;
	}

	/**
	 * Dump the component element tree
	 * 
	 * @param component
	 *            the component
	 * @param result
	 *            the dump result
	 */
	private static void dumpDFSComponentTree(IUiComponent component,
			List<IUiComponent> result) {

		// The parent is added before its children, giving pre-order.
		result.add(component);

		if (component instanceof IUiContainer) {

			// Unlike the breadth-first variant, hasSubComponents is not consulted. The collection
			// is iterated directly, so a container must return one even when it has no children.
			Collection<IUiComponent> subComponents = ((IUiContainer) component).getSubComponents();
			for (IUiComponent subComponent : subComponents) {

				dumpDFSComponentTree(subComponent, result);
			}
		}
	}

	/**
	 * Calculate the site by using an alignment within the specified dimension
	 * inside the specified component
	 * 
	 * @param component
	 *            the owner component
	 * @param dimension
	 *            the dimension to site
	 * @param alignment
	 *            the alignment to use
	 * @return upper left corner of the calculated site
	 * @throws IllegalArgumentException
	 *             if an argument is invalid
	 */
	public static Point siteDimensionOnComponent(IUiComponent component,
			Dimension dimension, ContentAlignment alignment)
			throws IllegalArgumentException {

		Assertions.assertNotNull("component", component);
		Assertions.assertNotNull("dimension", dimension);

		Point ownerCenter = new Point();
		int x = 0;
		int y = 0;
		switch (alignment) {
		case BottomCenter:
			// Integer halves truncate. Component x=10, width=101 and dimension width=30 give
			// centre 60 and x=45.
			ownerCenter.x = component.getX() + (component.getWidth() / 2);
			x = ownerCenter.x - (dimension.width / 2);
			// The dimension's bottom edge meets the component's bottom edge. y=20, height=50,
			// dimension height=10 give y=60. A dimension larger than the component yields
			// coordinates before the component's origin.
			y = component.getY() + component.getHeight() - dimension.height;
			break;

		case BottomLeft:
			x = component.getX();
			y = component.getY() + component.getHeight() - dimension.height;
			break;

		case BottomRight:
			x = component.getX() + component.getWidth() - dimension.width;
			y = component.getY() + component.getHeight() - dimension.height;
			break;

		case MiddleCenter:
			ownerCenter.x = component.getX() + (component.getWidth() / 2);
			ownerCenter.y = component.getY() + (component.getHeight() / 2);

			x = ownerCenter.x - (dimension.width / 2);
			y = ownerCenter.y - (dimension.height / 2);
			break;

		case MiddleLeft:
			ownerCenter.y = component.getY() + (component.getHeight() / 2);
			x = component.getX();
			y = ownerCenter.y - (dimension.height / 2);
			break;

		case MiddleRight:
			ownerCenter.y = component.getY() + (component.getHeight() / 2);
			x = component.getX() + component.getWidth() - dimension.width;
			y = ownerCenter.y - (dimension.height / 2);
			break;

		case TopCenter:
			ownerCenter.x = component.getX() + (component.getWidth() / 2);

			x = ownerCenter.x - (dimension.width / 2);
			y = component.getY();
			break;

		case TopLeft:
			x = component.getX();
			y = component.getY();
			break;

		case TopRight:
			x = component.getX() + component.getWidth() - dimension.width;
			y = component.getY();
			break;

		// Reached only by alignments without a case above.
		default:
			throw new IllegalArgumentException("alginment");
		}

		return new Point(x, y);
	}

	/**
	 * Return the kind of an faces element based on a type
	 * 
	 * @param value
	 *            the type
	 * @return the elements kind
	 */
	public static String toKind(Class<?> value) {

		String result = null;
		if (value != null) {

			String name = null;

			if (IFacesElementData.class.isAssignableFrom(value)) {

				name = value.getSimpleName();
				// Data types are expected to end in "Data", and the last four characters are
				// dropped, e.g. ButtonData becomes Button.
				name = name.substring(0, name.length() - "Data".length());

			} else if (IViewElement.class.isAssignableFrom(value)) {

				if (!value.isInterface()) {

					// Only interfaces declared directly on the class are searched. The first one
					// extending IViewElement gives the name without its leading character, e.g.
					// IButton becomes Button. If none is declared here, the simple name is used
					// below.
					for (Class<?> interfaceType : value.getInterfaces()) {

						if (IViewElement.class.isAssignableFrom(interfaceType)) {

							name = interfaceType.getSimpleName().substring(1);
							break;
						}
					}

				} else {

					name = value.getSimpleName().substring(1);
				}
			}

			// Covers types matching neither branch and an empty stripped name.
			if (!StringUtilities.hasContent(name)) {
				name = value.getSimpleName();
			}

			result = toKind(name);
		}

		return result;
	}

	/**
	 * Return the kind of an faces element data object
	 * 
	 * @param value
	 *            the faces element data object
	 * @return the elements kind
	 */
	public static String toKind(IFacesElementData value) {

		return value == null ? null : toKind(value.getClass());
	}

	/**
	 * Return the kind of an container data object
	 * 
	 * @param value
	 *            the container data object
	 * @return the elements kind
	 */
	public static String toKind(IUiContainerData value) {

		return value == null ? null : toKind(value.getClass());
	}

	/**
	 * Return the kind of an container factory
	 * 
	 * @param value
	 *            the container factory
	 * @return the elements kind
	 */
	public static String toKind(IUiContainerFactory<?, ?> value) {

		// A factory's kind comes from the type in its type definition, not from the factory class.
		return value == null ? null : toKind(value.getTypeDefinition().getType());
	}

	/**
	 * Return the kind of an faces element
	 * 
	 * @param value
	 *            the faces element
	 * @return the elements kind
	 */
	public static String toKind(IViewElement value) {

		return value == null ? null : toKind(value.getClass());
	}

	/**
	 * Return the kind of an faces element factory
	 * 
	 * @param value
	 *            the factory
	 * @return the elements kind
	 */
	public static String toKind(IViewElementFactory<?, ?> value) {

		return value == null ? null : toKind(value.getTypeDefinition().getType());
	}

	/**
	 * Return the kind of an faces element based on its name
	 * 
	 * @param value
	 *            the faces element name
	 * @return the elements kind
	 */
	public static String toKind(String value) {

		// Underscores and hyphens are removed first, so separators never distinguish two kinds.
		return StringUtilities.toLowerCase(StringUtilities.remove(value, '_', '-'), 0);
	}

	/**
	 * Print the specified faces element
	 * 
	 * @param value
	 *            the faces element
	 * @return an human readable piece of information about the faces element
	 */
	public static String toString(IViewElement value) {

		String result = null;
		if (value != null) {

			String kind = FacesUtilities.toKind(value);
			if (kind == null) {

				result = value.getClass().getSimpleName() + ": " + value.getId();

			} else {

				result = kind + ": " + value.getId();
			}
		}

		return result;
	}
}
