/*
 * Builds ContextMenu elements from ContextMenuData and attaches children and an optional adjuster.
 * Actions, menu sections and menus are routed to the matching add method on the menu; any other
 * child goes to the superclass. setProperties first applies the inherited properties. It then
 * resolves an adjuster type, either decoded from the data's adjusterType string with a deprecation
 * warning or looked up by the element id. That type is instantiated reflectively with the
 * controller and parent. The Notifications templates carry the warning and debug messages for
 * these steps.
 */
package org.lannorio.ui.faces.menu.menuelements.contextmenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.UnexpectedConstructorSignatureException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IFacesElement;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.AbstractMenuElementFactory;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.data.ContextMenuData;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;
import org.lannorio.ui.faces.menu.menuelements.menusection.IMenuSection;
import org.lannorio.value.converter.decoder.TypeDecoder;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Class {@link ContextMenuFactory}.
 */
public final class ContextMenuFactory extends AbstractMenuElementFactory<ContextMenu, ContextMenuData> {

    /**
     * Message templates for the adjuster lookup; each constant carries its CSL source and fills in
     * the ${...} placeholders from CslAttribute values.
     */
    @SuppressWarnings("javadoc")
    @I18N
    private enum Notifications implements INotificationTemplateOwner {

        ManuallySettingContextMenuAdjusterTypeIsDeprecated(
                "Manually setting the type '${contextMenuAdjusterType}' of the "
                        + "context-menu-adjuster for '${elementId}' is deprecated and should no "
                        + "longer be used!"),
        NoContextMenuAdjusterWillBeUsed("No context-menu-adjuster will be used for '${elementId}'."),
        UsedContextMenuAdjuster("'${contextMenuAdjusterType}' will be used as context-menu-adjuster for '${elementId}'.");

        /**
         * Set once in the constructor, so each constant parses its source a single time when the
         * enum is initialized.
         */
        private CslTemplate template;

        private Notifications(String notificationTemplateSource) {
            template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate() {
            return template;
        }
    }

    /**
     * Constructor for {@link ContextMenuFactory}.
     *
     * @param context {@link IUIContext}; has to be passed.
     */
    public ContextMenuFactory(IUIContext context) throws IllegalArgumentException {
        // Binds the factory to the type definition of ContextMenuData, which the superclass uses
        // for reading data values.
        super(context, context.getTypeContext().getTypeDefinition(ContextMenuData.class));
    }
    /*
     * @see org.lannorio.ui.faces.menu.AbstractMenuElementFactory#addSubElement
     */
    @Override
    protected void addSubElement(IController controller, ContextMenu parent, IViewElement element, ILayoutConstraint constraint) {
        // Dispatches by runtime type in a fixed order: Action, then IMenuSection, then Menu;
        // anything matching none falls through to the superclass handling.
        if (element instanceof Action) {
            parent.addAction((Action) element);
        } else if (element instanceof IMenuSection) {
            parent.addSection((IMenuSection) element);
        } else if (element instanceof Menu) {
            parent.addMenu((Menu) element);
        } else {
            super.addSubElement(controller, parent, element, constraint);
        }
    }

    @Override
    protected ContextMenu createInstance(IController controller, IViewElement parent, ContextMenuData data) {
        // Returns a bare menu; its adjuster and children are attached later through setProperties
        // and addSubElement.
        return new ContextMenu();
    }
    /**
     * Method findContextMenuAdjusterType.
     *
     * @param controller {@link IController}.
     * @param parent {@link IViewElement}.
     * @param data {@link ContextMenuData}.
     * @param element {@link ContextMenu}.
     * @return {@link Class}{@code <}? {@code extends} {@link IContextMenuAdjuster}{@code >}.
     */
    private Class<? extends IContextMenuAdjuster> findContextMenuAdjusterType(IController controller, IViewElement parent,
            ContextMenuData data, ContextMenu element) throws InvalidValueException {
        // Resolves the adjuster class in one of two ways, then logs which class, if any, was
        // chosen; a null result means the menu gets no adjuster.
        Class<? extends IContextMenuAdjuster> result;
        String encodedType;

        encodedType = data.getAdjusterType();
        // A null or empty adjusterType skips the explicit decoding and uses the lookup by element
        // id instead.
        if (StringUtilities.hasContent(encodedType)) {
            context.getNotificationHandler().warn(this, Notifications.ManuallySettingContextMenuAdjusterTypeIsDeprecated,
                    new CslAttribute("contextMenuAdjusterType", encodedType), new CslAttribute("elementId", element.getId()));
            try {
                // Decodes the type name into a Class; the cast is unchecked, so the decoded class
                // is not verified here to implement IContextMenuAdjuster.
                @SuppressWarnings("unchecked")
                Class<? extends IContextMenuAdjuster> temp = (Class<? extends IContextMenuAdjuster>) TypeDecoder.INSTANCE.decode(encodedType);
                result = temp;
            } catch (ClassCastException | IllegalArgumentException | InvalidFormatException | SecurityException exception) {
                // The failure is reported first and then rethrown as InvalidValueException naming
                // the adjusterType property, so a bad name stops building instead of silently
                // dropping the adjuster.
                getContext().getNotificationHandler().errorExc(this, exception, true);
                throw new InvalidValueException("adjusterType", exception);
            }
        } else {
            // Looks up a faces element type carrying the ContextMenuAdjuster annotation for this
            // menu's id; this may yield null when none matches.
            result = (Class<? extends IContextMenuAdjuster>) findFacesElementType(ContextMenuAdjuster.class, element.getId());
        }
        if (result == null) {
            context.getNotificationHandler().debug(this, Notifications.NoContextMenuAdjusterWillBeUsed,
                    new CslAttribute("elementId", element.getId()));
        } else {
            context.getNotificationHandler().debug(this, Notifications.UsedContextMenuAdjuster,
                    new CslAttribute("contextMenuAdjusterType", result.getName()),
                    new CslAttribute("elementId", element.getId()));
        }
        return result;
    }
    /*
     * @see org.lannorio.ui.faces.menu.AbstractMenuElementFactory#getIdentifierFromType
     */
    @Override
    protected String getIdentifierFromType(Class<? extends IFacesElement> type) {
        // Maps a type to the identifier it is registered under; a null type yields null.
        ContextMenuAdjuster annotation;
        String result;

        result = null;
        if (type != null) {
            annotation = type.getAnnotation(ContextMenuAdjuster.class);
            // A non-empty elementId on the ContextMenuAdjuster annotation wins, so a type
            // annotated with elementId "editMenu" maps to "editMenu"; without the annotation, or
            // with an empty value, the superclass rule applies.
            if (annotation != null && StringUtilities.hasContent(annotation.elementId())) {
                result = annotation.elementId();
            } else {
                result = super.getIdentifierFromType(type);
            }
        }
        return result;
    }
    /*
     * @see org.lannorio.ui.faces.menu.AbstractMenuElementFactory#setProperties
     */
    @Override
    protected void setProperties(IController controller, IViewElement parent, ContextMenuData data, ContextMenu element) {
        Class<?> type;
        Constructor<?> constructor;
        IContextMenuAdjuster adjuster;

        // Inherited properties are applied before the adjuster is built, so the element id used in
        // the lookup and messages is already set.
        super.setProperties(controller, parent, data, element);
        adjuster = null;
        type = null;
        try {
            // An InvalidValueException from a malformed adjusterType is not caught here and
            // propagates out of this method.
            type = findContextMenuAdjusterType(controller, parent, data, element);
            if (type != null) {
                // The adjuster needs a public constructor taking (IController, IUiComponent);
                // getConstructor finds only public constructors.
                constructor = type.getConstructor(IController.class, IUiComponent.class);
                // The parent is passed as the IUiComponent argument; if it is not one, newInstance
                // throws IllegalArgumentException, which the catch below handles.
                adjuster = (IContextMenuAdjuster) constructor.newInstance(controller, parent);
            }
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | SecurityException exception) {
            // Failures while creating or running the constructor are reported and the menu is
            // still built, just without an adjuster.
            getContext().getNotificationHandler().errorExc(this, exception, true);
            adjuster = null;
        } catch (NoSuchMethodException exception) {
            // A missing constructor of the required signature is treated as a fatal type error
            // rather than reported and skipped.
            throw new UnexpectedConstructorSignatureException(type, exception);
        }
        if (adjuster != null) {
            element.setAdjuster(adjuster);
        }
    }
}
