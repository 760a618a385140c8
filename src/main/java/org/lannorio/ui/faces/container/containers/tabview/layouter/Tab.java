package org.lannorio.ui.faces.container.containers.tabview.layouter;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint;
import org.lannorio.value.Assertions;

/**
 * Class that represents a tab, to be used with the
 * {@link org.lannorio.ui.faces.container.containers.tabview.ITabView}.
 */
public final class Tab extends AbstractLayoutConstraint
{
    /**
     * Field "serialVersionUID"
     */
    private static final long serialVersionUID = 1L;

    /** Property name Icon. */
    public static final String PROPERTY_ICON = "icon";

    /** Property name Title. */
    public static final String PROPERTY_TITLE = "title";

    /** Identifies the icon of the tab. */
    @Value(editable = true)
    private String icon;

    /** The name of the tab. */
    @Value(editable = true)
    private String title;

    /**
     * Creates a new instance without ID.
     */
    public Tab()
    {
        // nothing to do here
    }

    /**
     * Constructor that sets the unique ID of the tab.
     *
     * @param id The ID of the tab
     *
     * @throws IllegalArgumentException if the ID has no content
     */
    public Tab(String id) throws IllegalArgumentException
    {
        // Null or empty IDs are rejected before setId. The no-argument constructor leaves the ID
        // unset.
        Assertions.assertHasContent("id", id);
        setId(id);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        // Superclass state is copied first, then icon and title. New fields must be added here
        // too.
        super.completeClone(clone);

        ((Tab) clone).icon = this.icon;
        ((Tab) clone).title = this.title;
    }

    /**
     * @return Returns the icon identifier to be displayed on the tab.
     */
    public String getIcon()
    {
        // May be null or empty. AbstractTabViewFactory then uses the element's ID as the icon
        // name.
        return this.icon;
    }

    /**
     * @return Returns the title to be displayed on the tab.
     */
    public String getTitle()
    {
        // May be null; it is passed unchanged to ITabView.addTab.
        return this.title;
    }

    /**
     * @param value Sets the icon identifier and is used with the provided controller class to load
     * the correct resource to be displayed on the tab. The value can be {@code null}.
     */
    public void setIcon(String value)
    {
        this.icon = value;
    }

    /**
     * @param value Sets the value for the tab title
     */
    public void setTitle(String value)
    {
        this.title = value;
    }
}
