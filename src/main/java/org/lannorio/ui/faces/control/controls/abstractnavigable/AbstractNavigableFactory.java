/*
 * Builds navigable controls from their data objects. setProperties first lets the base factory
 * apply the common control properties. It then copies autoSelectOnInsert, bordered, defaultSorting
 * and sortable, and for each null data value uses the default from the type definition. It also
 * resolves the content-model-decorator class. That class comes either from a class name written in
 * the data, which logs a deprecation warning, or from the lookup of
 * ContentModelDecorator-annotated types by element id. getIdentifierFromType lets those annotated
 * types supply their own identifier.
 */
package org.lannorio.ui.faces.control.controls.abstractnavigable;

import org.lannorio.collection.SortMode;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IFacesElement;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.abstractnavigable.data.AbstractNavigableData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.converter.decoder.TypeDecoder;
import org.lannorio.value.validation.InvalidValueException;

public abstract class AbstractNavigableFactory<N extends INavigableControl, D extends AbstractNavigableData> extends AbstractControlFactory<N, D> {

	/**
	 * The messages logged while resolving the decorator type. Each constant builds its CSL
	 * template once, and the ${...} placeholders are filled from the CslAttribute values passed in
	 * each call.
	 */
	@I18N
	private enum Notifications implements INotificationTemplateOwner {
		ManuallySettingContentModelDecoratorTypeIsDeprecated("Manually setting the type '${contentModelDecoratorType}' of the content-model-decorator for '${elementId}' is deprecated and should no longer be used!"),
		NoContentModelDecoratorWillBeUsed("No content-model-decorator will be used for '${elementId}'."),
		UsedContentModelDecorator("'${contentModelDecoratorType}' will be used as content-model-decorator for '${elementId}'.");

		private CslTemplate template;

		Notifications(final String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}

	protected AbstractNavigableFactory(final IUIContext context, final TypeDefinition<D> typeDefinition) {
		super(context, typeDefinition);
	}

	/**
	 * Returns null when the data names no class and the annotation lookup finds none. Either way,
	 * the chosen class name, or the fact that there is none, is logged at debug level.
	 */
	@SuppressWarnings("unchecked")
	private Class<? extends IContentModelDecorator> findContentModelDecoratorType(final IController controller, final IViewElement parent, final D data, final N element) throws InvalidValueException {
		final String encodedContentModelDecoratorType;
		final Class<? extends IContentModelDecorator> result;

		encodedContentModelDecoratorType = data.getContentModelDecoratorType();

		if (StringUtilities.hasContent(encodedContentModelDecoratorType)) {
			this.context.getNotificationHandler().warn(this, Notifications.ManuallySettingContentModelDecoratorTypeIsDeprecated,
					new CslAttribute("contentModelDecoratorType", encodedContentModelDecoratorType),
					new CslAttribute("elementId", element.getId()));

			// Any decoding failure is reported through errorExc and then rethrown as
			// InvalidValueException, tagged with the contentModelDecoratorType property.
			try {
				result = (Class<? extends IContentModelDecorator>) TypeDecoder.INSTANCE.decode(encodedContentModelDecoratorType);
			} catch (ClassCastException | IllegalArgumentException | InvalidFormatException | SecurityException exception) {
				this.getContext().getNotificationHandler().errorExc(this, exception, true);

				throw new InvalidValueException("contentModelDecoratorType", exception);
			}
		} else {
			// The annotation lookup is keyed by the element id, and it may yield null, which is
			// handled below.
			result = (Class<? extends IContentModelDecorator>) this.findFacesElementType(ContentModelDecorator.class, element.getId());
		}

		if (result == null) {
			this.context.getNotificationHandler().debug(this, Notifications.NoContentModelDecoratorWillBeUsed,
					new CslAttribute("elementId", element.getId()));
		} else {
			this.context.getNotificationHandler().debug(this, Notifications.UsedContentModelDecorator,
					new CslAttribute("contentModelDecoratorType", result.getName()),
					new CslAttribute("elementId", element.getId()));
		}

		return result;
	}

	/**
	 * A null type gives null. A non-empty elementId on a ContentModelDecorator annotation takes
	 * precedence. For example, elementId "tree" yields "tree", while an empty elementId or no
	 * annotation falls back to the superclass identifier.
	 */
	@Override
	protected String getIdentifierFromType(final Class<? extends IFacesElement> type) {
		String result;

		result = null;

		if (type != null) {
			final ContentModelDecorator annotation;

			annotation = type.getAnnotation(ContentModelDecorator.class);

			if ((annotation != null) && StringUtilities.hasContent(annotation.elementId())) {
				result = annotation.elementId();
			} else {
				result = super.getIdentifierFromType(type);
			}
		}

		return result;
	}

	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final D data, final N element) {
		final Boolean autoSelectOnInsert;
		final Boolean bordered;
		final Class<? extends IContentModelDecorator> contentModelDecoratorType;
		final SortMode defaultSorting;
		final Boolean sortable;

		super.setProperties(controller, parent, data, element);

		autoSelectOnInsert = data.isAutoSelectOnInsert();
		// Data values are boxed, so null means the value was not set. In that case the default is
		// read from the type definition's value definition for the property name and cast to the
		// property's type.
		if (autoSelectOnInsert == null) {
			element.setAutoSelectOnInsert((Boolean) this.typeDefinition.getValueDefinition(INavigableControl.PROPERTY_AUTO_SELECT_ON_INSERT).getDefaultValue());
		} else {
			element.setAutoSelectOnInsert(autoSelectOnInsert);
		}

		bordered = data.isBordered();
		if (bordered == null) {
			element.setBordered((Boolean) this.typeDefinition.getValueDefinition(INavigableControl.PROPERTY_BORDERED).getDefaultValue());
		} else {
			element.setBordered(bordered);
		}

		// The setter is only called when a type was resolved. When nothing is found, the element
		// keeps whatever decorator type it already had.
		contentModelDecoratorType = this.findContentModelDecoratorType(controller, parent, data, element);
		if (contentModelDecoratorType != null) {
			element.setContentModelDecoratorType(contentModelDecoratorType);
		}

		defaultSorting = data.getDefaultSorting();
		if (defaultSorting == null) {
			element.setDefaultSorting((SortMode) this.typeDefinition.getValueDefinition(INavigableControl.PROPERTY_DEFAULT_SORTING).getDefaultValue());
		} else {
			element.setDefaultSorting(defaultSorting);
		}

		sortable = data.isSortable();
		if (sortable == null) {
			element.setSortable((Boolean) this.typeDefinition.getValueDefinition(INavigableControl.PROPERTY_SORTABLE).getDefaultValue());
		} else {
			element.setSortable(sortable);
		}
	}

}
