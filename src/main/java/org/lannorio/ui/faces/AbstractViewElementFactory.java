package org.lannorio.ui.faces;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.data.IUiComponentData;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.data.IFacesElementData;
import org.lannorio.ui.faces.view.factory.CantCreateFacesElementException;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.Assertions;

/**
 * This is the base class for all UI element factories.
 *
 * @param <F> The type of the Faces element.
 * @param <D> A type of the Faces element.
 */
public abstract class AbstractViewElementFactory<F extends IViewElement,
                                                 D extends IFacesElementData>
    implements IContextProvider, IViewElementFactory<F,
                                                     D>
{
    /*######################
     * @attributes        #
     ######################*/
    /** The controller's context. */
    protected IUIContext context;

    /** The type definition. */
    protected TypeDefinition<D> typeDefinition;

    /*#####################
     * @constructors      #
     #####################*/
    protected AbstractViewElementFactory(IUIContext context,
                                         TypeDefinition<D> typeDefinition) throws
                                                                           IllegalArgumentException
    {
        // Both collaborators are required. Neither field is reassigned anywhere in this class.
        Assertions.assertNotNull("context",
                                 context);
        Assertions.assertNotNull("typeDefinition",
                                 typeDefinition);

        this.context = context;
        this.typeDefinition = typeDefinition;
    }

    /*####################
     * @implementation   #
     ####################*/
    /**
     * Adds {@code element} to {@code parent} in the specified {@code controller}. By default, no
     * sub elements are supported.
     *
     * @param controller The controller containing the {@code parent}.
     * @param parent The parent to add {@code element}.
     * @param element The element to add.
     * @param layoutConstraint The layout constraint to put the element in a layout (spec for
     * editors). Allowed to be {@code null}.
     *
     * @throws UnsupportedSubFacesElementException Thrown, if {@code element} can't be added.
     */
    protected void addSubElement(IController controller,
                                 F parent,
                                 IViewElement element,
                                 ILayoutConstraint layoutConstraint)
    {
        // This default rejects every child. createElement calls it once per sub element, so data
        // with sub elements fails unless a subclass overrides this.
        throw new UnsupportedSubFacesElementException(element);
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.ui.faces.IViewElementFactory#
                                                                                      * createElement
                                                                                      * (org.lannorio.ui.faces.view.factory.IViewFactory,
                                                                                      * org.lannorio.ui.faces.controller.IController,
                                                                                      * org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.data.
                                                                                      * IFacesElementData)
                                                                                      */
    @SuppressWarnings("unchecked")
    @Override
    public F createElement(IViewFactory viewFactory,
                           IController controller,
                           IViewElement parent,
                           IFacesElementData data) throws
                                                   CantCreateFacesElementException
    {
        Assertions.assertNotNull("viewFactory",
                                 viewFactory);
        Assertions.assertNotNull("controller",
                                 controller);
        // The data is checked against the context before the unchecked casts to D below.
        Assertions.assertIsValid("data",
                                 this.context,
                                 data);

        F result;
        try
        {
            // The cast to D is erased here. When data is of the wrong type, the ClassCastException
            // is raised inside createInstance and is wrapped below.
            result = this.createInstance(controller,
                                         parent,
                                         (D)data);
        }
        catch(Throwable exception)
        {
            // Any Throwable, including Errors, is rethrown as CantCreateFacesElementException
            // carrying the data's id. Only instance creation is wrapped; failures in the later
            // steps propagate unchanged.
            throw new CantCreateFacesElementException(data.getId(),
                                                      exception);
        }

        // The order is fixed: init properties, parent registration, id, remaining properties, then
        // sub elements. Init properties are applied before the element has a parent or an id.
        this.setInitProperties(controller,
                               parent,
                               (D)data,
                               result);
        // Register the element with its parent before setting the id.
        if(parent != null) result.registerAsChild(parent);
        // setId rejects an id without content, and it fires a property update on the new element.
        result.setId(data.getId());
        this.setProperties(controller,
                           parent,
                           (D)data,
                           result);

        // Create the sub elements
        if(CollectionUtilities.hasContent(data.getSubElements()))
        {
            IViewElement subElement;
            ILayoutConstraint layoutConstraint;
            for(IFacesElementData subElementData : data.getSubElements())
            {
                // Children are built through the view factory with the new element as their
                // parent, so their factories recurse in the same way. Any failure in a child
                // aborts creation of this element.
                subElement = viewFactory.createElement(controller,
                                                       result,
                                                       subElementData);
                // Reset on every pass so that a child which is not a component never inherits the
                // previous child's constraint.
                layoutConstraint = null;
                if(subElementData instanceof IUiComponentData)
                {
                    layoutConstraint = ((IUiComponentData)subElementData).getLayoutConstraint();
                }
                // Children are added in the order of the data's sub element list.
                this.addSubElement(controller,
                                   result,
                                   subElement,
                                   layoutConstraint);
            }
        }

        return result;
    }

    /**
     * Creates an <b>un</b>initialized instance of type {@code F}.
     *
     *
     * @param controller The controller.
     * @param parent The parent of the created element.
     * @param data The data required to create the new instance.
     *
     * @return The created instance.
     */
    protected abstract F createInstance(IController controller,
                                        IViewElement parent,
                                        D data);

    /**
     * Returns the first found type which is annotated with {@code annotationType} and has the
     * specified {@code id}.
     *
     * @param annotationType The annotation type that identifies an entity of the same domain.
     * @param id The identifier which identifies a specific entity in the domain.
     *
     * @return The first found {@link IFacesElement} type, which is annotated with
     * {@code annotationType} and has the specified {@code id}, or null, if none is found.
     *
     * @param <A> The annotation's type.
     */
    @SuppressWarnings("unchecked")
    protected final <A extends Annotation> Class<? extends IFacesElement> findFacesElementType(
                                                              Class<A> annotationType,
                                                              String id)
    {
        // Returns null when no annotated type matches.
        Class<? extends IFacesElement> result;

        result = null;

        Collection<Class<?>> annotatedTypes;

        // Scan all packages
        annotatedTypes = this.context.getTypeContext().findAllAnnotatedTypes(annotationType,
                                                                             true,
                                                                             this.context.getApp().getScanBasePackageNames());

        // A null or empty scan result skips the loop, so the method returns null.
        if(CollectionUtilities.hasContent(annotatedTypes))
        {
            for(Class<?> annotatedType: annotatedTypes)
            {
                // The first usable type in the scan's iteration order wins. When several types
                // match, that order decides which one is used.
                if(this.isUsableFacesElementType(annotatedType,
                                                 id))
                {
                    // This cast holds because isUsableFacesElementType has already checked
                    // assignability to IFacesElement.
                    result = (Class<? extends IFacesElement>)annotatedType;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Checks, if {@code type} is usable for the specified {@code id}. This consists of several
     * checks:
     * <ul>
     * <li>Type is implementing {@link IFacesElement}</li>
     * <li>Type is not abstract</li>
     * <li>{@link Class#getSimpleName() type's simple name} equals {@code id} (train case'd)</li>
     * </ul>
     *
     * @param type The class of the face element's implementation to use.
     * @param id The face element's identifier.
     *
     * @return true, if {@code type} is allowed for the specified {@code id}, otherwise false.
     */
    @SuppressWarnings("unchecked")
    private boolean isUsableFacesElementType(Class<?> type, String id)
    {
        boolean result;
        String typeId;

        result = true;

        // Each check runs only while the previous ones passed. This keeps the null type away from
        // isAssignableFrom and getModifiers, which would otherwise fail on it.
        if(type == null) result = false;

        if(result)
        {
            // Null or empty id will not find a fitting class.
            if(!StringUtilities.hasContent(id)) result = false;
        }

        if(result)
        {
            // Check, if the type is implementing the correct interface.
            if(!IFacesElement.class.isAssignableFrom(type)) result = false;
        }

        // Interfaces also carry the ABSTRACT modifier, so this rejects interfaces as well as
        // abstract classes.
        if(result)
        {
            // Check, if the annotated type is abstract.
            if((type.getModifiers() & Modifier.ABSTRACT) == Modifier.ABSTRACT) result = false;
        }

        if(result)
        {
            // Check, if the identifier derived from the type matches the searched one.
            typeId = this.getIdentifierFromType((Class<? extends IFacesElement>)type);
            // The comparison is exact: the id must equal the train-case form of the class's simple
            // name.
            result = StringUtilities.areEqual(id,
                                              typeId);
        }

        return result;
    }

    /**
     * Creates and returns an identifier from the specified {@code type}.
     *
     * @param type The type to create the identifier from.
     *
     * @return The created identifier.
     */
    protected String getIdentifierFromType(Class<? extends IFacesElement> type)
    {
        String result;

        // A null type gives a null identifier, which never equals a contentful id.
        if(type == null) result = null;
        else result = StringUtilities.toTrainCase(type.getSimpleName());

        return result;
    }

    /**
     * Sets {@code data}'s init properties to {@code element}.
     *
     * @param controller The controller.
     * @param parent The element to create the element in.
     * @param data The data to set (they must not completly resembled the element yet).
     * @param element The element to set the new properties to.
     */
    protected void setInitProperties(IController controller,
                                     IViewElement parent,
                                     D data,
                                     F element)
    {
    }

    /**
     * Sets {@code data}'s <b>not</b> init properties to {@code element}.
     *
     * @param controller The controller.
     * @param parent The element to create the element in.
     * @param data The data to set (they must not completly resembled the element yet).
     * @param element The element to set the new properties to.
     */
    protected void setProperties(IController controller,
                                 IViewElement parent,
                                 D data,
                                 F element)
    {
    }

    /*######################
     * @get/setter        #
     ######################*/
    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.app.context.IContextProvider#getContext()
                                                                                      */
    @Override
    public final IUIContext getContext()
    {
        return this.context;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.ui.faces.IViewElementFactory#getTypeDefinition
                                                                                      * ()
                                                                                      */
    @Override
    public final TypeDefinition<D> getTypeDefinition()
    {
        return this.typeDefinition;
    }
}
