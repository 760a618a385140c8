package org.lannorio.ui.app.client.context;

import java.awt.Color;
import java.awt.Font;

import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.structure.Measure;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.system.GapType;

/**
 * An interface for GUI auxiliary contexts on client side and to be implemented by specific classes.
 */
public interface IGUIAuxContext extends IUIAuxContext
{
    /** The type of the UI theme that shall be used as default in case a concrete instance does not override it. */
    public static final UiThemeType DEFAULT_UI_THEME_TYPE = UiThemeType.LightTheme;

    /**
     * Adds specified editor and associates it with type of given {@code editor} and optional type-specific value.
     * 
     * @param <I>
     *        an implementation type of the editor to add
     * @param <A>
     *        an arguments type of the editor to add
     * @param <O>
     *        an output type of the editor to add
     * @param editor
     *        the editor to add; required
     * @param flavors
     *        the optional flavors for which the editor is dedicated; empty if default flavor shall be used
     * 
     * @return the added editor
     * 
     * @throws AlreadyExistingItemException
     *         if an entry for the given editor and flavor(s) already exists
     * @throws IllegalArgumentException
     *         if the argument for '{@code editor}' is not valid
     */
    public <I, A, O> IDialogBasedEditor<I, A, O> addEditor(IDialogBasedEditor<I, A, O> editor, String... flavors)
        throws AlreadyExistingItemException, IllegalArgumentException;

    /**
     * Checks if editor that is dedicated for specified type and (optional) flavors can be retrieved via
     * {@link #getEditor(Class, String...)}.
     * 
     * @param type
     *        the type for which to check for editor; required
     * @param flavors
     *        the optional flavors for which to check for editor; empty if checking for editor for default flavor shall
     *        be performed
     * 
     * @return true if editor for specified {@code type} and {@code flavors} exists, otherwise false
     * 
     * @throws IllegalArgumentException
     *         if required parameter(s) has/have invalid value(s)
     */
    public boolean containsEditor(Class<?> type, String... flavors)
        throws IllegalArgumentException;

    /**
     * Checks if BAT layout provider is defined (through prior call of {@link #setLayoutProvider(ILayoutProvider)}.
     * 
     * @return true if BAT layout provider currently exists, otherwise false
     * 
     * @see #hasMainController()
     * @see #isMainControllerInit()
     */
    public boolean hasLayoutProvider();

    /**
     * Checks if main controller currently exists.
     * <p>
     * The "main window" is the top-level item that is used in a BAT application to bring up all other BAT features.
     * 
     * @return true if main controller currently exists, otherwise false
     * 
     * @see #isMainControllerInit()
     */
    public boolean hasMainController();

    /**
     * Checks if main controller currently exists and if it is already initialized.
     * <p>
     * The "main window" is the top-level item that is used in a BAT application to bring up all other BAT features.
     * 
     * @return true if main controller currently exists and is initialized, otherwise false
     * 
     * @see #hasMainController()
     */
    public default boolean isMainControllerInit()
    {
        // The controller is read through getMainController, so an overriding implementation
        // decides the answer. In GUIAuxContext that is the value last passed to setMainController.
        IController mainController = getMainController();

        // Null is checked first, so isInit is never called on a missing controller. A controller
        // that exists but is not yet initialised yields false, the same as a missing one. This
        // makes the check stricter than hasMainController.
        if ((mainController == null) || !mainController.isInit())
        {
            return false;
        }

        return true;
    }

    /**
     * Gets the background color to be used if no specific background color has been defined for given purpose (e.g. for
     * a particular UI element type).
     * 
     * @param key
     *        the key that represents the specific purpose (e.g. a particular UI element type); optional; if no
     *        specific background color has been specified for given key then the application's default
     *        background color is returned
     * 
     * @return the application's default background color or the specific background color defined for {@code key}
     *         (depending on whether or not a dedicated color for given key has been specified)
     */
    public Color getBackground(UIElementKey key);

    /**
     * Gets the default size to be used for icons.
     * 
     * @return returns the default icon size suitable for the current context
     * 
     * @see IconSize
     */
    public IconSize getDefaultIconSize();

    /**
     * Gets editor that is dedicated for specified type and (optional) flavors.
     * <p>
     * If there is no editor for specified {@code type} and {@code flavors}, then it will be checked if an editor for
     * such type can be found automatically through dynamic type name extension.
     * <p>
     * As a last resort, it will be checked if we have to do with an entity type, since this is the only type for which
     * a generic editor can automatically be set up if not provided explicitly.
     * 
     * @param <I>
     *        an implementation type of the editor to return
     * @param <A>
     *        an arguments type of the editor to return
     * @param <O>
     *        an output type of the editor to return
     * @param type
     *        the type for which to get editor; required
     * @param flavors
     *        the optional flavors for which to get editor; empty if default flavor shall be used
     * 
     * @return the editor that is dedicated for specified {@code type} and {@code flavors} or null if no such editor
     *         exists
     * 
     * @throws IllegalArgumentException
     *         if required parameter(s) has/have invalid value(s)
     * 
     * @see #getMainController()
     */
    public <I, A, O> IDialogBasedEditor<I, A, O> getEditor(Class<?> type, String... flavors)
        throws IllegalArgumentException;

    /**
     * Gets the font to be used if no specific font has been defined for given purpose (e.g. for a particular UI element
     * type).
     * 
     * @param key
     *        the key that represents the specific purpose (e.g. a particular UI element type); optional; if no specific
     *        font has been specified for given key then the application's default font is returned
     * 
     * @return the application's default font or the specific font defined for {@code key} (depending on whether or not
     *         a dedicated font for given key has been specified)
     */
    public Font getFont(UIElementKey key);

    /**
     * Gets the foreground color to be used if no specific foreground color has been defined for given purpose (e.g. for
     * a particular UI element type).
     * 
     * @param key
     *        the key that represents the specific purpose (e.g. a particular UI element type); optional; if no
     *        specific foreground color has been specified for given key then the application's default
     *        foreground color is returned
     * 
     * @return the application's default foreground color or the specific foreground color defined for {@code key}
     *         (depending on whether or not a dedicated color for given key has been specified)
     */
    public Color getForeground(UIElementKey key);

    /**
     * Gets layout provider that is currently used if any.
     * 
     * @return the layout provider that is currently used if any, otherwise null
     * 
     * @see #hasLayoutProvider()
     */
    public ILayoutProvider getLayoutProvider();

    /**
     * Gets BAT application's main controller.
     * 
     * @return the application's main controller if it has been defined, otherwise null
     * 
     * @see #getEditor(Class, String...)
     * @see #getMainWindow()
     * @see #hasMainController()
     */
    public IController getMainController();

    /**
     * Gets the BAT application's main window.
     * 
     * @return the application's main window if it has been defined, otherwise null
     * 
     * @see #getMainController()
     */
    public IWindow getMainWindow();

    /**
     * Gets standard padding in specified size.
     * 
     * @param gapType
     *        the type of size for which to return the corresponding padding measure; required
     * 
     * @return the padding measure that corresponds to given size
     * 
     * @throws IllegalArgumentException
     *         if required parameter(s) has/have invalid value(s)
     */
    public Measure getPadding(GapType gapType)
        throws IllegalArgumentException;

    /**
     * Gets the type of the UI theme that shall be used.
     * 
     * @return the type of the UI theme that shall be used
     * 
     * @see UiThemeType
     */
    public default UiThemeType getUiThemeType()
    {
        // The default is LightTheme unless an implementation overrides this method. GUIAuxContext
        // does not override it, so it always reports the light theme.
        return DEFAULT_UI_THEME_TYPE;
    }

    /**
     * Sets the font to be used for specified purpose.
     * 
     * @param key
     *        the purpose for which the given {@code value} should be used; required
     * @param value
     *        the font to be used for given {@code key}; required
     * 
     * @throws IllegalArgumentException
     *         if required parameter(s) has/have invalid value(s)
     */
    public void setFont(UIElementKey key, Font value)
        throws IllegalArgumentException;

    /**
     * Sets layout provider that is to be used.
     * 
     * @param value
     *        the layout provider to set; optional
     * 
     * @see #hasLayoutProvider()
     */
    public void setLayoutProvider(ILayoutProvider value);

    /**
     * Sets BAT application's main controller.
     * 
     * @param value
     *        the BAT application's main controller instance to set
     */
    public void setMainController(IController value);
}
