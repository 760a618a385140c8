package org.lannorio.ui.faces.container.layouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.component.IUiComponent;

/**
 * Utility class for {@link ILayouter}s.
 */
public final class LayouterUtilities
{
    /**
     * Internally used comparator for the z-orders. Similar to
     * {@link #sortInDescendingZOrder(List)} we need to use a reverse sorting of the objects. This
     * is done here by inverting the result of {@link Integer#compare(int, int)}.
     */
    private static final class ComponentZOrderComparator
            extends AbstractComparator<IUiComponent>
    {
        /**
         * Field "serialVersionUID"
         */
        private static final long serialVersionUID = 1L;

        /**
         * Constructor without an attribute to compare; the z-order is read directly.
         */
        public ComponentZOrderComparator()
        {
            super(null); // no attribute: getZ() is used directly
        }

        @Override
        public int compare(IUiComponent value1, IUiComponent value2, String flavor)
        {
            // Integer.compare cannot overflow the way subtracting z values could. Its sign is
            // inverted below, so higher z sorts first: z values 1, 3, 2 become 3, 2, 1.
            int result = Integer.compare(value1.getZ(), value2.getZ());

            if (result < 0)
            {
                result = 1;
            }
            else if (result == 0)
            {
                result = 0;
            }
            else
            {
                result = -1;
            }

            return (result);
        }
    }

    /**
     * Private due to Checkstyle.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private LayouterUtilities()
    {
        // Nothing to do.
    }

    /**
     * Creates the internally used id for a {@link ILayoutConstraint}.
     *
     * @param parentId The ID of the parent view
     * @param componentId The ID of the component
     *
     * @return The ID for the constraint.
     * @see ComponentAndLayoutConstraint
     */
    public static String createConstraintId(String parentId, String componentId)
    {
        // Example: parent "main" and component "list" give "main.list". A null part becomes the
        // text "null".
        String result = parentId + "." + componentId;

        return result;
    }

    /**
     * Sorts the given list of components in descending z order. Returns an unmodifiable copy of the
     * given list, leaves the original list untouched.
     *
     * @param components The list of components to sort.
     *
     * @return An unmodifiable sorted list of components.
     */
    public static List<IUiComponent> sortInDescendingZOrder(List<IUiComponent> components)
    {
        // declare result
        List<IUiComponent> result;

        // sanity check
        if (CollectionUtilities.hasContent(components) == false)
        {
            // Null or empty input is not sorted. It is handed on as null to toUnmodifiableList.
            result = null;
        }
        else
        {
            // copy original list
            result = new ArrayList<>(components);

            // order it descending
            Collections.sort(result, new ComponentZOrderComparator());
        }

        // Only the copy was sorted, so the caller's list keeps its order. Collections.sort is
        // stable, so components with equal z keep their input order.
        return (CollectionUtilities.toUnmodifiableList(result));
    }
}
