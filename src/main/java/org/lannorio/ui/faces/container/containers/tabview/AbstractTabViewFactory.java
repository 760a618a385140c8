/*
 * Builds tab view containers. Each child component is added as a tab whose title and icon come
 * from its Tab layout constraint. The view's icon size is taken from its TabViewData.
 * addSubElement accepts only UI components. setProperties runs the inherited property setup before
 * it applies the icon size, or the declared default when none is set.
 */
package org.lannorio.ui.faces.container.containers.tabview;

import org.lannorio.image.ImageResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.tabview.data.TabViewData;
import org.lannorio.ui.faces.container.containers.tabview.layouter.Tab;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;

/**
 * Abstract base class for creation of {@link ITabView}s.
 *
 * @param <C> the {@link ITabView} type to be created
 *
 * @see ITabView
 */
public abstract class AbstractTabViewFactory<C extends ITabView> extends
        AbstractUiContainerFactory<C, TabViewData>
{

    /**
     * Constructor with context definition.
     *
     * @param context The context.
     */
    protected AbstractTabViewFactory(IUIContext context)
    {
        super(context, context.getTypeContext().getTypeDefinition(TabViewData.class));
    }

    @Override
    protected void addSubElement(IController controller, C parent, IViewElement element,
            ILayoutConstraint constraint)
    {
        if (!(element instanceof IUiComponent))
        {
            throw new UnsupportedSubFacesElementException(element);
        }

        ImageResource iconResource = null;
        // The constraint is cast to Tab, the type that getSupportedConstraint reports, and its
        // icon string names an image resource.
        String id = ((Tab) constraint).getIcon();

        // no icon was set on the view - create the ID from the element
        if (!StringUtilities.hasContent(id))
        {
            // Without icon content the element ID is used instead, so a tab for an element with ID
            // "details" and no icon asks for the resource "details".
            id = element.getId();
        }

        // The controller's class is passed along with the ID to locate the image.
        iconResource = new ImageResource(controller.getClass(), id);

        parent.addTab((IUiComponent) element, ((Tab) constraint).getTitle(), iconResource);
    }

    @Override
    protected void setProperties(IController controller, IViewElement parent, TabViewData data,
            C element)
    {
        super.setProperties(controller, parent, data, element);

        IconSize iconSize = data.getIconSize();

        if (iconSize == null)
        {
            // A null icon size is replaced by the default declared for the iconSize value in the
            // type definition passed to the constructor.
            element.setIconSize(
                    (IconSize) typeDefinition.getValueDefinition(ITabView.PROPERTY_ICON_SIZE)
                            .getDefaultValue());
        }
        else
        {
            element.setIconSize(iconSize);
        }
    }

    @Override
    public Class<? extends ILayoutConstraint> getSupportedConstraint()
    {
        return Tab.class;
    }
}
