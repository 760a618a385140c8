/*
 * Holds GUI-wide settings for a client application: per-key fonts and colors, cached padding
 * measures, a layout provider, a main controller and a registry of dialog-based editors keyed by
 * an id built from a type and its flavors. Font and color lookups fall back to library defaults
 * when nothing is set for the key. Editors are registered explicitly or, on first request,
 * discovered by type name or built generically for entities, then cached until dispose disposes
 * them all. Several methods cast the context to IUIContext, the type that getSuitableContextType
 * declares.
 */
package org.lannorio.ui.app.client.context;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.ui.UIAuxContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.color.ColorDefaults;
import org.lannorio.font.FontDefaults;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.structure.Measure;
import org.lannorio.structure.Unit;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.ui.app.KeyEditor;
import org.lannorio.ui.faces.control.controls.entityeditor.EntityEditor;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.renderer.renderers.EnumRenderer;
import org.lannorio.ui.renderer.renderers.StringRenderer;
import org.lannorio.ui.system.GapType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.KeyEditPurpose;

/**
 * A concrete GUI auxiliary context implementation.
 */
public class GUIAuxContext extends UIAuxContext
    implements IGUIAuxContext
{
    private static final long serialVersionUID = 1L;

    /**
     * Returned by getDefaultIconSize; createDefaultRenderer passes IconSize.ExtraSmall literally,
     * so changing this constant does not change the size used by enum renderers.
     */
    private static final IconSize DEFAULT_ICON_SIZE = IconSize.ExtraSmall;

    /**
     * Per-key background overrides, read only by getBackground, which treats null or empty the
     * same as having no overrides.
     */
    private Map<UIElementKey, Color> backgrounds;

    /**
     * Editor cache keyed by the id from TypeUtilities.toId(type, flavors); created lazily by
     * addEditor or getEditor and set back to null by dispose.
     */
    private IIndexedList<String, IDialogBasedEditor<?, ?, ?>> editors;

    /**
     * Per-key fonts written by setFont and read by getFont; the map is created on the first
     * setFont call.
     */
    private Map<UIElementKey, Font> fonts;

    private Map<UIElementKey, Color> foregrounds;

    private ILayoutProvider layoutProvider;

    private IController mainController;

    /**
     * Padding cache keyed by GapType name, filled lazily by getPadding.
     */
    private Map<String, Measure> paddings;

    /**
     * Constructs an instance with specified parameter.
     * 
     * @param context
     *        the context to which this instance shall belong; it must provide access to suitable sub-contexts
     * 
     * @throws IllegalArgumentException
     *         if the given value for '{@code context}' is not suitable for this instance
     */
    public GUIAuxContext(IContext context)
        throws IllegalArgumentException
    {
        super(context, false);
    }

    @Override
    public <I, A, O> IDialogBasedEditor<I, A, O> addEditor(IDialogBasedEditor<I, A, O> editor, String... flavors)
        throws AlreadyExistingItemException, IllegalArgumentException
    {
        Assertions.assertNotNull("editor", editor);

        // The key comes from the editor's own type, so it matches the id that getEditor and
        // containsEditor compute for that type with the same flavors.
        String editorId = TypeUtilities.toId(editor.getType(), flavors);

        if (editors == null)
        {
            editors = new IndexedList<>();
        }
        // Duplicates are rejected rather than replaced: a second editor for the same type and
        // flavors throws and leaves the first one in place.
        if (editors.contains(editorId))
        {
            throw new AlreadyExistingItemException(editorId);
        }
        editors.add(editorId, editor);

        return editor;
    }

    @Override
    public boolean containsEditor(Class<?> type, String... flavors)
        throws IllegalArgumentException
    {
        Assertions.assertNotNull("type", type);

        boolean result = false;

        // Only registered or previously cached editors count; unlike getEditor, this never tries
        // to discover or build one, so it can return false for a type that getEditor would still
        // serve.
        if (CollectionUtilities.hasContent(editors))
        {
            String editorId = TypeUtilities.toId(type, flavors);
            result = editors.contains(editorId);
        }

        return result;
    }

    @Override
    protected IStatelessRenderer createDefaultRenderer(IContext context, Class<?> type, String... flavors)
    {
        IStatelessRenderer result;
        // A null type still gets a renderer, one for Object values; enums get an EnumRenderer with
        // extra-small icons, and every other type gets a StringRenderer.
        if (type == null)
        {
            result = new StringRenderer((IUIContext) context, Object.class, flavors);
        }
        else if (type.isEnum())
        {
            result = new EnumRenderer((IUIContext) context, type, IconSize.ExtraSmall, flavors);
        }
        else
        {
            result = new StringRenderer((IUIContext) context, type, flavors);
        }

        return result;
    }

    @Override
    public void dispose()
    {
        // Each cached editor is disposed before the cache is dropped, so a later getEditor call
        // starts with an empty cache and creates fresh editors.
        if (CollectionUtilities.hasContent(editors))
        {
            for (IDialogBasedEditor<?, ?, ?> editor : editors)
            {
                editor.dispose();
            }
        }
        editors = null;

        super.dispose();
    }

    @Override
    public String editKey(Object caller, KeyEditPurpose purpose, String purposeDescription, String currentKey,
        boolean retry)
        throws IllegalArgumentException, InvalidKeyException, OperationCanceledByUserException
    {
        // Delegates to KeyEditor with the current main controller, which is null if
        // setMainController was never called.
        return KeyEditor.edit((IUIContext) context, getMainController(), purpose, purposeDescription, currentKey, retry);
    }

    @Override
    protected boolean hasAcceptableDefaultRenderer(IContext context, Class<?> type, String... flavors)
    {
        // Enum types are always accepted here, without consulting the super class.
        if (type != null && type.isEnum())
        {
            // for flavors a renderer with default flavors provided by super class would also be acceptable
            return true;
        }

        return super.hasAcceptableDefaultRenderer(context, type, flavors);
    }

    @Override
    public final boolean hasLayoutProvider()
    {
        if (layoutProvider != null)
        {
            return true;
        }

        return false;
    }

    @Override
    public final boolean hasMainController()
    {
        if (mainController != null)
        {
            return true;
        }

        return false;
    }
    
    @Override
    public final Color getBackground(UIElementKey key)
    {
        Color result;

        // A null key or an absent or empty map yields the default background, as does a key with
        // no entry.
        if (key == null || !CollectionUtilities.hasContent(backgrounds))
        {
            result = null;
        }
        else
        {
            result = backgrounds.get(key);
        }

        if (result == null)
        {
            result = ColorDefaults.DEFAULT_BACKGROUND;
        }
        
        return result;
    }
    
    @Override
    public final IconSize getDefaultIconSize()
    {
        return DEFAULT_ICON_SIZE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <I, A, O> IDialogBasedEditor<I, A, O> getEditor(Class<?> type, String... flavors)
        throws IllegalArgumentException
    {
        Assertions.assertNotNull("type", type);

        String id = TypeUtilities.toId(type, flavors);

        IDialogBasedEditor<I, A, O> result;

        // Creating the cache here lets a discovered editor be stored further down.
        if (editors == null)
        {
            editors = new IndexedList<>();
            result = null;
        }
        else
        {
            result = (IDialogBasedEditor<I, A, O>) editors.get(id);
        }

        // no editor found? -> create suitable generic editor (if possible)
        if (result == null)
        {
            // Derives a class name from the type's name with the Editor suffix and loads it
            // through this class's own class loader.
            String editorTypeName = TypeUtilities.toAssociatedTypeName(type, "Editor");
            try
            {
                Class<?> editorType = getClass().getClassLoader().loadClass(editorTypeName);
                // The instance is built with the same flavors that formed the cache id.
                result = (IDialogBasedEditor<I, A, O>) createInstance(editorType, flavors);
            }
            catch (ClassNotFoundException exception)
            {
                // case not abnormal, so log exception (ignored) on debug level
                context.getNotificationHandler().debugExc(this,
                    new UnableToSetUpEditorException(editorTypeName, exception));
            }
            catch (InstantiationException | IllegalArgumentException | SecurityException exception)
            {
                // case is abnormal, so log exception (ignored)
                context.getNotificationHandler().debugExc(this, new UnableToSetUpEditorException(editorTypeName,
                    exception), true);
            }

            // still no editor? -> check if type represents an entity and try to create generic entity editor in that case
            if (result == null && IEntity.class.isAssignableFrom(type))
            {
                result = (IDialogBasedEditor<I, A, O>) new EntityEditor<>((IUIContext) context, (Class<IEntity>) type);
            }

            // Only successes are cached, so for a type with no editor the class-loading attempt
            // repeats on every call, while a found editor is returned as the same instance later
            // on.
            if (result != null)
            {
                editors.add(id, result);
            }
        }

        return result;
    }

    @Override
    public final Font getFont(UIElementKey key)
    {
        Font result;

        // Falls back to FontDefaults.DEFAULT_FONT for a null key, an absent or empty map, or a key
        // that setFont never set.
        if (key == null || !CollectionUtilities.hasContent(fonts))
        {
            result = null;
        }
        else
        {
            result = fonts.get(key);
        }

        if (result == null)
        {
            result = FontDefaults.DEFAULT_FONT;
        }
        
        return result;
    }
    
    @Override
    public final Color getForeground(UIElementKey key)
    {
        Color result;

        // Same fallback scheme as getBackground, ending in the default foreground color.
        if (key == null || !CollectionUtilities.hasContent(foregrounds))
        {
            result = null;
        }
        else
        {
            result = foregrounds.get(key);
        }

        if (result == null)
        {
            result = ColorDefaults.DEFAULT_FOREGROUND;
        }
        
        return result;
    }

    @Override
    public final ILayoutProvider getLayoutProvider()
    {
        return layoutProvider;
    }

    @Override
    public final IController getMainController()
    {
        return mainController;
    }

    @Override
    public final IWindow getMainWindow()
    {
        if (mainController == null)
        {
            return null;
        }

        // Expects the main controller's view to be an IWindow; any other view type makes this cast
        // throw ClassCastException.
        return (IWindow) mainController.getView();
    }

    @Override
    public final Measure getPadding(GapType gapType)
        throws IllegalArgumentException
    {
        Assertions.assertNotNull("gapType", gapType);

        if (paddings == null)
        {
            paddings = new HashMap<>();
        }

        Measure result = paddings.get(gapType.name());
        if (result == null)
        {
            result = new Measure(gapType.toDouble(), Unit.Quad);

            paddings.put(gapType.name(), result);
        }

        return result;
    }

    @Override
    protected Class<? extends IUIContext> getSuitableContextType()
    {
        // Declares IUIContext as the required context type, matching the casts to IUIContext in
        // this class's methods.
        return IUIContext.class;
    }

    @Override
    public final void setFont(UIElementKey key, Font value)
        throws IllegalArgumentException
    {
        Assertions.assertNotNull("key", key);
        Assertions.assertNotNull("value", value);

        if (fonts == null)
        {
            fonts = new HashMap<UIElementKey, Font>();
        }

        // A later call with the same key replaces the earlier font.
        fonts.put(key, value);
    }

    @Override
    public final void setLayoutProvider(ILayoutProvider value)
    {
        // Null is accepted and clears the provider, after which hasLayoutProvider returns false.
        layoutProvider = value;
    }

    @Override
    public final void setMainController(IController value)
    {
        // Null clears the controller, so getMainWindow returns null and editKey passes null to
        // KeyEditor.edit.
        mainController = value;
    }
}
