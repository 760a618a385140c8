package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorDefaults;
import org.lannorio.color.ColorUtilities;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IGetter;

/**
 * This abstract implementation of the {@link ICalendarSheetElementOutfitter} interface provides basic functionality for the
 * concrete {@link ICalendarSheetElementOutfitter} implementations.
 *
 *
 * @param <V>
 * The type of the values being outfitted.
 *
 * @param <C>
 * The type of the configuration the implementation uses for parametrization.
 */
public abstract class AbstractCalendarSheetElementOutfitter<O extends AbstractCalendarSheetElementOutfitter<O, V, C>, V, C>
    implements ICalendarSheetElementOutfitter<V, C>
{

    /**
     * Contains a reference to the configuration to use.
     */
    protected C configuration;

    /**
     * Contains a reference to the context which to use.
     */
    protected IContext context;

    /**
     * Contains a reference to the execution parameters to use.
     */
    protected ITimetableGenerationData executionParameters;

    /**
     * A stack holding the parents of the object on which this element outfitter works.
     */
    protected Stack<Object> parentPath;

    /**
     * Contains a reference to the renderer which to use.
     */
    protected IStatelessRenderer renderer;

    // Provider for {@link #toColor color}.
    protected IGetter<V, Color> colorProvider;

    // Provider for {@link #toContentAlignment contentAlignment}.
    protected IGetter<V, ContentAlignment> contentAlignmentProvider;

    // Provider for {@link #toFont font}.
    protected IGetter<V, Font> fontProvider;

    // Provider for {@link #toInvalidColor invalid color}.
    protected IGetter<V, Color> invalidColorProvider;

    // Provider for {@link #toInvalidContentAlignment invalid content alignment}.
    protected IGetter<V, ContentAlignment> invalidContentAlignmentProvider;

    // Provider for {@link #toInvalidFont invalid font}.
    protected IGetter<V, Font> invalidFontProvider;

    // Provider for {@link #toInvalidText invalid text}.
    protected IGetter<V, String> invalidTextProvider;

    // Provider for {@link #toInvalidTextColor invalid text color}.
    protected IGetter<V, Color> invalidTextColorProvider;

    // Provider for {@link #getSource source}.
    protected IGetter<V, IModelObject> sourceProvider;

    // Provider for {@link #toText text}.
    protected IGetter<V, String> textProvider;

    // Provider for {@link #toTextColor text color}.
    protected IGetter<V, Color> textColorProvider;

    /**
     * Initializes a new instance of the {@link AbstractCalendarSheetElementOutfitter} class with the specified parameters.
     *
     * @param context
     * The context which to use, mustn't be {@code null}.
     *
     * @param configuration
     * The configuration to use, mustn't be {@code null}.
     *
     * @param valueType
     * The type of the values for which this element outfitter performs element outfitting, mustn't be {@code null}.
     *
     * @param parentPath
     * The stack of parents of the outfitted objects.
     *
     * @param executionParameters
     * The execution parameters to use, mustn't be {@code null}.
     *
     * @throws IllegalArgumentException
     * Thrown if either {@code context}, {@code configuration}, {@code valueType} or {@code executionParameters} is {@code null}.
     */
    protected AbstractCalendarSheetElementOutfitter(IContext context, C configuration, Class<?> valueType, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
        throws IllegalArgumentException
    {
        super();

        // parentPath is the only reference argument not checked here, so it may be null.
        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("configuration", configuration);
        Assertions.assertNotNull("valueType", valueType);
        // valueType is needed only to resolve the renderer below.
        Assertions.assertNotNull("executionParameters", executionParameters);

        this.context = context;
        this.configuration = configuration;
        this.executionParameters = executionParameters;
        this.parentPath = parentPath;
        // The renderer is resolved once for valueType and reused by toText for every value.
        // toInvalidText instead looks one up for each value's runtime class.
        this.renderer = context.getUIContext().getRenderer(valueType);

        // All providers start unset, so each getter falls back to its built-in default until a
        // with-method installs a provider.
        colorProvider = null;
        contentAlignmentProvider = null;
        fontProvider = null;
        invalidColorProvider = null;
        invalidContentAlignmentProvider = null;
        invalidFontProvider = null;
        invalidTextProvider = null;
        invalidTextColorProvider = null;
        sourceProvider = null;
        textProvider = null;
        textColorProvider = null;
    }

    /**
     * Retrieves the direct parent of an object processed by this calendar sheet element outfitter.
     *
     * @param <T>
     * The type of the parent.
     *
     * @return
     * The last entry of the parent path, or {@code null} iff no parent was found.
     */
    protected final <T> T getParent()
    {
        // A null type makes findParent apply no filter, so the last entry of the parent path is
        // returned whatever its type.
        return findParent(null);
    }

    /**
     * Retrieves the nearest parent of the passed type from the parent path.
     *
     * @param type
     * The type of the required parent, {@code null} for directly retrieving the parent.
     *
     * @param <T>
     * The type of the required parent.
     *
     * @return
     * The nearest parent of the required type, or {@code null} iff no parent was found.
     */
    protected final <T> T findParent(Class<T> type)
    {
        // The last element of the stack is its most recently pushed entry, so the nearest parent
        // wins. Null entries never match, and isAssignableFrom lets subclasses and implementations
        // of type count. With a path of [team, member] and type Object, member is returned.
        return (T) CollectionUtilities.getLast(type == null ? null : item -> item == null ? false : type.isAssignableFrom(item.getClass()), parentPath);
    }

    // ICalendarSheetElementOutfitter<V, C> //

    /**
     * {@inheritDoc}
     */
    @Override
    public IModelObject getSource(V value)
    {
        final IModelObject result;

        if (sourceProvider != null)
        {
            result = sourceProvider.getValue(value);
        }
        else
        {
            // Without a provider, the value is its own source only when it is a model object. Any
            // other value, including null, gives null.
            result = value == null || !(value instanceof IModelObject) ? null : (IModelObject)value;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color toColor(V value)
    {
        final Color result;

        // Without a provider there is no color, and the default text colors then compute their
        // contrast against null.
        if (colorProvider != null)
        {
            result = colorProvider.getValue(value);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContentAlignment toContentAlignment(V value)
    {
        final ContentAlignment result;

        if (contentAlignmentProvider != null)
        {
            result = contentAlignmentProvider.getValue(value);
        }
        else
        {
            // Regular and invalid elements both default to MiddleLeft when no alignment provider
            // is set.
            result = ContentAlignment.MiddleLeft;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font toFont(V value)
    {
        final Font result;

        if (fontProvider != null)
        {
            result = fontProvider.getValue(value);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color toInvalidColor(V value)
    {
        final Color result;

        if (invalidColorProvider != null)
        {
            result = invalidColorProvider.getValue(value);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContentAlignment toInvalidContentAlignment(V value)
    {
        final ContentAlignment result;

        if (invalidContentAlignmentProvider != null)
        {
            result = invalidContentAlignmentProvider.getValue(value);
        }
        else
        {
            result = ContentAlignment.MiddleLeft;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font toInvalidFont(V value)
    {
        final Font result;

        if (invalidFontProvider != null)
        {
            result = invalidFontProvider.getValue(value);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toInvalidText(V value)
    {
        final String result;

        if (invalidTextProvider != null)
        {
            result = invalidTextProvider.getValue(value);
        }
        else if (value == null)
        {
            // A null value yields null text rather than being passed to a renderer.
            result = null;
        }
        else
        {
            // The renderer is looked up for the value's runtime class. That class may be a subtype
            // of valueType and render differently from the renderer toText uses.
            final IStatelessRenderer renderer = context.getUIContext().getRenderer(value.getClass());

            result = renderer.toText(value);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color toInvalidTextColor(V value)
    {
        final Color result;

        if (invalidTextColorProvider != null)
        {
            result = invalidTextColorProvider.getValue(value);
        }
        else
        {
            // The contrast is computed against toInvalidColor when an invalid color provider is set,
            // otherwise against toColor, the regular color.
            result = ColorUtilities.createContrastingGrey(invalidColorProvider != null ? toInvalidColor(value) : toColor(value), ColorDefaults.MAX_CHANNEL_VALUE, true);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toText(V value)
    {
        final String result;

        if (textProvider != null)
        {
            result = textProvider.getValue(value);
        }
        else
        {
            // Uses the renderer fixed at construction for valueType. Unlike toInvalidText, this
            // passes a null value to it.
            result = renderer.toText(value);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color toTextColor(V value)
    {
        final Color result;

        if (textColorProvider != null)
        {
            result = textColorProvider.getValue(value);
        }
        else
        {
            // Derives a grey that contrasts with toColor, so installing a color provider changes
            // the default text color as well.
            result = ColorUtilities.createContrastingGrey(toColor(value), ColorDefaults.MAX_CHANNEL_VALUE, true);
        }
        return result;
    }

    // Functional methods //

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toColor(Object)
     * color}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withColorProvider(IGetter<V, Color> provider)
    {
        this.colorProvider = provider;
        // Unchecked cast. It holds only when the concrete subclass passes itself as O, which lets
        // chained calls keep the subclass type.
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toContentAlignment(Object)
     * content alignment}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withContentAlignmentProvider(IGetter<V, ContentAlignment> provider)
    {
        this.contentAlignmentProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toFont(Object) font}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withFontProvider(IGetter<V, Font> provider)
    {
        this.fontProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toInvalidColor(Object)
     * invalid color}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withInvalidColorProvider(IGetter<V, Color> provider)
    {
        this.invalidColorProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toInvalidContentAlignment(Object)
     * invalid content alignment}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withInvalidContentAlignmentProvider(IGetter<V, ContentAlignment> provider)
    {
        this.invalidContentAlignmentProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toInvalidFont(Object)
     * invalid font}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withInvalidFontProvider(IGetter<V, Font> provider)
    {
        this.invalidFontProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toInvalidText(Object)
     * invalid text}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withInvalidTextProvider(IGetter<V, String> provider)
    {
        this.invalidTextProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toInvalidTextColor(Object)
     * invalid text color}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withInvalidTextColorProvider(IGetter<V, Color> provider)
    {
        this.invalidTextColorProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #getSource(Object) source}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withSourceProvider(IGetter<V, IModelObject> provider)
    {
        this.sourceProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toText(Object) text}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withTextProvider(IGetter<V, String> provider)
    {
        this.textProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet element outfitter to use the passed provider for determining its {@link #toTextColor(Object) text
     * color}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet element outfitter, never {@code null}.
     */
    public final O withTextColorProvider(IGetter<V, Color> provider)
    {
        this.textColorProvider = provider;
        return (O)this;
    }

    // Getters //

    /**
     * {@inheritDoc}
     */
    @Override
    public final C getConfiguration()
    {
        return configuration;
    }
}
