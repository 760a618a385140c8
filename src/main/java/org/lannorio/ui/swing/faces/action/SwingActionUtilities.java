/*
 * Converts the framework's menu model into Swing components. toMenu builds a JMenu and
 * toContextMenu builds a JPopupMenu. Both pass nested content to the two private dump overloads,
 * which recurse through nested menus and flatten sections into the container being filled. Actions
 * become JMenuItems driven by a SwingActionWrapper, and menus become JMenus with icon, name, text
 * and tooltip. Sections are framed by separators, with no separator added where one already ends
 * the container and no separator left at its end. loadIcon is shared by all of these and by
 * SwingActionWrapper.
 */
package org.lannorio.ui.swing.faces.action;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.lannorio.app.context.IContext;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.action.IActionElement;
import org.lannorio.ui.faces.menu.IMenuElement;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;
import org.lannorio.ui.faces.menu.menuelements.menusection.IMenuSection;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.value.Assertions;

/**
 * Stateless static helpers; the private constructor blocks instantiation.
 */
public final class SwingActionUtilities {

	//==========================================================================
	//===== Constructor ========================================================

	private SwingActionUtilities() {
		/* Nothing to do */
	}

	//==========================================================================

	private static void dump(
			ISwingContext context,
			JMenu menu,
			IMenuElement menuElement
			) {

		// Fills an existing JMenu from the element's children; an element without children leaves
		// the menu untouched. Children that match none of the three branches are skipped without
		// any notice.
		if (menuElement.hasChildren()) {

			JMenuItem menuItem;

			for(IActionElement menuChildElement : menuElement.getChildren()) {
				// This is an exact class match, so a subclass of Action is not turned into an item
				// here. Actions that are not viewable get no item at all.
				if (Action.class.equals(menuChildElement.getClass())) {
					if(((Action)menuChildElement).isViewable()) {
						menuItem = new JMenuItem();
						// The wrapper supplies the item's text, icon, tooltip, enabled and
						// selected state, and it runs the action's command when the item is
						// clicked.
						menuItem.setAction(new SwingActionWrapper(context, (Action)menuChildElement));

						menu.add(menuItem);
					}
				}
				else if (Menu.class.equals(menuChildElement.getClass())) {
					// A nested menu is filled recursively into its own new JMenu, which is added
					// to the parent only after it has been filled.
					JMenu nestedMenu = new JMenu();
					nestedMenu.setIcon(loadIcon(context, ((Menu)menuChildElement).getIconResource(), ((Menu)menuChildElement).getIconSize()));
					nestedMenu.setName(((Menu)menuChildElement).getId());
					nestedMenu.setText(((Menu)menuChildElement).getText());
					nestedMenu.setToolTipText(((Menu)menuChildElement).getControlTip());

					dump(
							context,
							nestedMenu,
							(Menu)menuChildElement
						);

					menu.add(nestedMenu);
				}
				else if (menuChildElement instanceof IMenuSection) {
					// A section opens with a separator unless the menu is still empty or already
					// ends in one; the section's children are then flattened into this same menu.
					// For example, the children [A, section{B}, section{C}] produce A, sep, B,
					// sep, C, sep, and the cleanup below reduces this to A, sep, B, sep, C.
					int componentCount = menu.getMenuComponentCount();
					if (componentCount > 0) {
						if (menu.getMenuComponent(componentCount - 1) instanceof JPopupMenu.Separator) {
							// Current last item is a separator. So, the
							// following one is not required!
						}
						else {
							menu.addSeparator();
						}
					}

					dump(
							context,
							menu,
							(IMenuSection)menuChildElement
						);

					// Now add a separator after the Menu-Section.
					menu.addSeparator();
				}
			}

			// Remove the last separator - if it is a separator!
			int componentCount = menu.getMenuComponentCount();
			// Drops the closing separator of the last section so that the menu never ends in a
			// separator. The recursive call for a section also runs this step before the caller
			// appends its own closing separator.
			if (componentCount > 0) {
				if (menu.getMenuComponent(componentCount - 1) instanceof JPopupMenu.Separator) {
					// Yes, it is a separator, so remove it!
					menu.remove(componentCount - 1);
				}
			}
		}
	}

	/**
	 * Same walk as the JMenu overload, but fills a JPopupMenu. It reads the existing children
	 * through getComponentCount/getComponent instead of the JMenu menu-component accessors.
	 */
	private static void dump(
			ISwingContext context,
			JPopupMenu popupMenu,
			IMenuElement menuElement
			) {

		if (menuElement.hasChildren()) {

			JMenuItem menuItem;

			for(IActionElement menuChildElement : menuElement.getChildren()) {
				// Exact class match here too; subclasses of Action and non-viewable actions
				// produce no item.
				if (Action.class.equals(menuChildElement.getClass())) {
					if(((Action)menuChildElement).isViewable()) {
						menuItem = new JMenuItem();
						menuItem.setAction(new SwingActionWrapper(context, (Action)menuChildElement));

						popupMenu.add(menuItem);
					}
				}
				else if (Menu.class.equals(menuChildElement.getClass())) {
					JMenu nestedMenu = new JMenu();
					nestedMenu.setIcon(loadIcon(context, ((Menu)menuChildElement).getIconResource(), ((Menu)menuChildElement).getIconSize()));
					nestedMenu.setName(((Menu)menuChildElement).getId());
					nestedMenu.setText(((Menu)menuChildElement).getText());
					nestedMenu.setToolTipText(((Menu)menuChildElement).getControlTip());

					dump(
							context,
							nestedMenu,
							(Menu)menuChildElement
						);

					popupMenu.add(nestedMenu);
				}
				else if (menuChildElement instanceof IMenuSection) {
					// Same separator rule as in the JMenu overload: add one only after existing
					// content that does not already end in a separator.
					int componentCount = popupMenu.getComponentCount();
					if (componentCount > 0) {
						if (popupMenu.getComponent(componentCount - 1) instanceof JPopupMenu.Separator) {
							// Current last item is a separator. So, the
							// following one is not required!
						}
						else {
							popupMenu.addSeparator();
						}
					}

					dump(
							context,
							popupMenu,
							(IMenuSection)menuChildElement
						);

					// Now add a separator after the Menu-Section.
					popupMenu.addSeparator();
				}
			}

			// Remove the last separator - if it is a separator!
			int componentCount = popupMenu.getComponentCount();
			// Removes a trailing separator so that the popup never ends with one.
			if (componentCount > 0) {
				if (popupMenu.getComponent(componentCount - 1) instanceof JPopupMenu.Separator) {
					// Yes, it is a separator, so remove it!
					popupMenu.remove(componentCount - 1);
				}
			}
		}
	}

	//==========================================================================
	//===== Accessors ==========================================================

	public static ImageIcon loadIcon(
			IContext context,
			ImageResource icon,
			IconSize iconSize
			) {
		// Stays null when the resource is missing, so callers get a component without an icon
		// instead of a failure.
		ImageIcon result = null;

		try {
			// Only MissingResourceException is caught and logged at debug level; any other
			// exception from the resources context propagates to the caller.
			result = context.getResourcesContext().loadIcon(icon, iconSize);
		} catch (MissingResourceException missingResourceException) {
			context.getNotificationHandler().debug(
					context.getApp(),
					missingResourceException
					);
		}

		return (result);
	}

	/**
	 * Returns null for a null context menu or for one without children; otherwise it returns a
	 * popup named after the menu's id. The loop follows the popup dump overload with two
	 * differences: it accepts any subclass of Menu rather than only Menu itself, and it logs
	 * unsupported child types at debug level instead of skipping them silently.
	 */
	public static JPopupMenu toContextMenu(
			ISwingContext context,
			ContextMenu contextMenu
			) throws IllegalArgumentException {
		// Only context is required; a null contextMenu is a valid input that yields null.
		Assertions.assertNotNull(
				"context",
				context
				);

		JPopupMenu result = null;

		if (contextMenu != null) {
			if (contextMenu.hasChildren()) {
				JPopupMenu popupMenu = new JPopupMenu();
				popupMenu.setName(contextMenu.getId());
				
				JMenuItem menuItem;
				for(IActionElement menuElement : contextMenu.getChildren()) {
					// Action is still matched by exact class, so a subclass of Action falls
					// through to the debug message.
					if (Action.class.equals(menuElement.getClass())) {
						if(((Action)menuElement).isViewable()) {
							menuItem = new JMenuItem();
							menuItem.setAction(new SwingActionWrapper(context, (Action)menuElement));

							popupMenu.add(menuItem);
						}
					}
					else if (menuElement instanceof Menu) {
						JMenu menu = new JMenu();
						menu.setIcon(loadIcon(context, ((Menu)menuElement).getIconResource(), ((Menu)menuElement).getIconSize()));
						menu.setName(((Menu)menuElement).getId());
						menu.setText(((Menu)menuElement).getText());
						menu.setToolTipText(((Menu)menuElement).getControlTip());

						dump(
								context,
								menu,
								(Menu)menuElement
							);

						popupMenu.add(menu);
					}
					else if (menuElement instanceof IMenuSection) {
						// Separator before a section, unless the popup is empty or already ends in
						// one.
						int componentCount = popupMenu.getComponentCount();
						if (componentCount > 0) {
							if (popupMenu.getComponent(componentCount - 1) instanceof JPopupMenu.Separator) {
								// Current last item is a separator. So, the
								// following one is not required!
							}
							else {
								popupMenu.addSeparator();
							}
						}

						dump(
								context,
								popupMenu,
								(IMenuSection)menuElement
							);

						// Now add a separator after the Menu-Section.
						popupMenu.addSeparator();
					}
					else {
						context.getNotificationHandler().debug(
							SwingActionUtilities.class,
							"The child-type '" + menuElement.getClass().getName() + "' is not supported and will be ignored!"
							);
					}
				}
				
				// Remove the last separator - if it is a separator!
				int componentCount = popupMenu.getComponentCount();
				// Same trailing-separator cleanup as in dump, applied once after all top-level
				// children have been added.
				if (componentCount > 0) {
					if (popupMenu.getComponent(componentCount - 1) instanceof JPopupMenu.Separator) {
						// Yes, it is a separator, so remove it!
						popupMenu.remove(componentCount - 1);
					}
				}

				result = popupMenu;
			}
		}

		return (result);
	}

	
	/**
	 * A null menu yields null. Otherwise a JMenu is always returned, even when the menu has no
	 * children, which differs from toContextMenu.
	 */
	public static JMenu toMenu(
			ISwingContext context,
			Menu menu
			) {
		Assertions.assertNotNull(
				"context",
				context
				);

		JMenu result = null;

		if(menu != null) {
			JMenu newMenu = new JMenu();
			newMenu.setIcon(
					loadIcon(
							context,
							menu.getIconResource(),
							menu.getIconSize()
							)
				);
			newMenu.setName(menu.getId());
			newMenu.setText(menu.getText());
			newMenu.setToolTipText(menu.getControlTip());

			dump(
					context,
					newMenu,
					menu
				);

			result = newMenu;
		}

		return (result);
	}
}
