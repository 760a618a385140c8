package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.structure.ContentAlignment;

/**
 * Applies customizing parameters to calendar sheet elements.
 *
 * @param <V> Type of the source value.
 * @param <C> Type of the configuration.
 */
public interface ICalendarSheetElementOutfitter<V,C> {

    /**
     * @return The configuration for this outfitter.
     */
    C getConfiguration();

    /**
     * @param value The value to be displayed.
     * @return The source object to use for displaying this value.
     */
    IModelObject getSource(V value);

    /**
     * @param value The value to be displayed.
     * @return The color to use for displaying this value.
     */
    Color toColor(V value);

    /**
     * @param value The value to be displayed.
     * @return The color to use for displaying this value if it is invalid.
     */
    Color toInvalidColor(V value);

    /**
     * @param value The value to be displayed.
     * @return The alignment to use for displaying this value.
     */
    ContentAlignment toContentAlignment(V value);

    /**
     * @param value The value to be displayed.
     * @return The alignment to use for displaying this value if it is invalid.
     */
    ContentAlignment toInvalidContentAlignment(V value);

    /**
     * @param value The value to be displayed.
     * @return The font to use for displaying this value.
     */
    Font toFont(V value);

    /**
     * @param value The value to be displayed.
     * @return The font to use for displaying this value if it is invalid.
     */
    Font toInvalidFont(V value);

    /**
     * @param value The value to be displayed.
     * @return The text to use for displaying this value.
     */
    String toText(V value);

    /**
     * @param value The value to be displayed.
     * @return The text to use for displaying this value if it is invalid.
     */
    String toInvalidText(V value);

    /**
     * @param value The value to be displayed.
     * @return The text color to use for displaying this value.
     */
    Color toTextColor(V value);

    /**
     * @param value The value to be displayed.
     * @return The text color to use for displaying this value if it is invalid.
     */
    Color toInvalidTextColor(V value);
}
