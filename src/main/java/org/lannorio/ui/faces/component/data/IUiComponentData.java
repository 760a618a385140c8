package org.lannorio.ui.faces.component.data;

import org.lannorio.structure.Measure;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.data.IFacesElementData;

/**
 * Base interface for UI component data interfaces.
 */
public interface IUiComponentData
extends
	IFacesElementData {

	//
	// Constants
	//

	/** {@link #isEnabled() enabled} property name. */
	String PROPERTY_ENABLED = "enabled";

	/** {@link #getLayoutConstraint() layoutConstraint} property name. */
	String PROPERTY_LAYOUT_CONSTRAINT = "layoutConstraint";

	/** {@link #getMaximumHeight() maximumHeight} property name. */
	String PROPERTY_MAXIMUM_HEIGHT = "maximumHeight";

	/** {@link #getMaximumWidth() maximumWidth} property name. */
	String PROPERTY_MAXIMUM_WIDTH = "maximumWidth";

	/** {@link #getMinimumHeight() minimumHeight} property name. */
	String PROPERTY_MINIMUM_HEIGHT = "minimumHeight";

	/** {@link #getMinimumWidth() minimumWidth} property name. */
	String PROPERTY_MINIMUM_WIDTH = "minimumWidth";

	/** {@link #getPreferredHeight() preferredHeight} property name. */
	String PROPERTY_PREFERRED_HEIGHT = "preferredHeight";

	/** {@link #getPreferredWidth() preferredWidth} property name. */
	String PROPERTY_PREFERRED_WIDTH = "preferredWidth";

    /** Default {@link #isEnabled() enabled}. */
    boolean DEFAULT_ENABLED = true;

    /** Default {@link #getLayoutConstraint() layoutConstraint}. */
    ILayoutConstraint DEFAULT_LAYOUT_CONSTRAINT = null;

    /** Default {@link #getMaximumHeight() maximumHeight}. */
    Measure DEFAULT_MAXIMUM_HEIGHT = null;

    /** Default {@link #getMaximumWidth() maximumWidth}. */
    Measure DEFAULT_MAXIMUM_WIDTH = null;

    /** Default {@link #getMinimumHeight() minimumHeight}. */
    Measure DEFAULT_MINIMUM_HEIGHT = null;

    /** Default {@link #getMinimumWidth() minimumWidth}. */
    Measure DEFAULT_MINIMUM_WIDTH = null;

    /** Default {@link #getPreferredHeight() preferredHeight}. */
    Measure DEFAULT_PREFERRED_HEIGHT = null;

    /** Default {@link #getPreferredWidth() preferredWidth}. */
    Measure DEFAULT_PREFERRED_WIDTH = null;

	//
	// Property methods
	//

    /**
     * Signals whether the UI component is in an enabled state.
     *
     * @return <code>true</code> if UI component is enabled, <code>false</code> otherwise.
     */
    boolean isEnabled();

    //
    // Reader methods
    //

    /**
     * Reads the UI component data object's {@link #isEnabled() enabled} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static boolean readEnabled(
	final IUiComponentData object) {
    	// A null object yields DEFAULT_ENABLED (true), so a missing data object reads as enabled
    	// rather than throwing.
    	return object == null ? DEFAULT_ENABLED : object.isEnabled();
    }

    /**
     * Reads the UI component data object's {@link #getLayoutConstraint() layoutConstraint} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static ILayoutConstraint readLayoutConstraint(
	final IUiComponentData object) {
    	// A null object yields null, which is the default. Callers therefore cannot tell a missing
    	// data object from an unset constraint.
    	return object == null ? DEFAULT_LAYOUT_CONSTRAINT : object.getLayoutConstraint();
    }

    /**
     * Reads the UI component data object's {@link #getMaximumHeight() maximumHeight} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static Measure readMaximumHeight(
	final IUiComponentData object) {
    	// Null object and unset value both come back as null, so callers must handle null before
    	// using the height.
    	return object == null ? DEFAULT_MAXIMUM_HEIGHT : object.getMaximumHeight();
    }

    /**
     * Reads the UI component data object's {@link #getMaximumWidth() maximumWidth} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static Measure readMaximumWidth(
	final IUiComponentData object) {
    	// As with the height, a null result means either no data object or no maximum width set.
    	return object == null ? DEFAULT_MAXIMUM_WIDTH : object.getMaximumWidth();
    }

    /**
     * Reads the UI component data object's {@link #getMinimumHeight() minimumHeight} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static Measure readMinimumHeight(
	final IUiComponentData object) {
    	// Returns null for a null object as well as for an unset minimum height.
    	return object == null ? DEFAULT_MINIMUM_HEIGHT : object.getMinimumHeight();
    }

    /**
     * Reads the UI component data object's {@link #getMinimumWidth() minimumWidth} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static Measure readMinimumWidth(
	final IUiComponentData object) {
    	// Returns null for a null object as well as for an unset minimum width.
    	return object == null ? DEFAULT_MINIMUM_WIDTH : object.getMinimumWidth();
    }

    /**
     * Reads the UI component data object's {@link #getPreferredHeight() preferredHeight} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static Measure readPreferredHeight(
	final IUiComponentData object) {
    	// Returns null for a null object as well as for an unset preferred height.
    	return object == null ? DEFAULT_PREFERRED_HEIGHT : object.getPreferredHeight();
    }

    /**
     * Reads the UI component data object's {@link #getPreferredWidth() preferredWidth} property value or returns the default value if the property value can not be read.
     *
     * @param object The object to be read from.
     *
     * @return The property value or the default value if the property value can not be read.
     */
    static Measure readPreferredWidth(
	final IUiComponentData object) {
    	// Returns null for a null object as well as for an unset preferred width.
    	return object == null ? DEFAULT_PREFERRED_WIDTH : object.getPreferredWidth();
    }

    /**
	 * Retrieves the UI component's layout constraint.
	 *
	 * @return The UI component's layout constraint.
	 */
    ILayoutConstraint getLayoutConstraint();

    /**
	 * Retrieves the UI component's maximum height.
	 *
	 * @return The UI component's maximum height.
	 */
    Measure getMaximumHeight();

    /**
	 * Retrieves the UI component's maximum width.
	 *
	 * @return The UI component's maximum width.
	 */
    Measure getMaximumWidth();

    /**
	 * Retrieves the UI component's minimum height.
	 *
	 * @return The UI component's minimum height.
	 */
    Measure getMinimumHeight();

    /**
	 * Retrieves the UI component's minimum width.
	 *
	 * @return The UI component's minimum width.
	 */
    Measure getMinimumWidth();

    /**
	 * Retrieves the UI component's preferred height.
	 *
	 * @return The UI component's preferred height.
	 */
    Measure getPreferredHeight();

    /**
	 * Retrieves the UI component's preferred width.
	 *
	 * @return The UI component's preferred width.
	 */
    Measure getPreferredWidth();

    /**
	 * Sets whether the UI component is in an enabled state.
	 *
	 * @param value <code>true</code> if UI component is enabled, <code>false</code> otherwise.
	 */
    void setEnabled(
	final boolean value);

    /**
	 * Defines the UI component's layout constraint.
	 *
	 * @param value The UI component's new layout constraint.
	 */
    void setLayoutConstraint(
	final ILayoutConstraint value);

    /**
	 * Defines the UI component's maximum height.
	 *
	 * @param value The UI component's new maximum height.
	 */
    void setMaximumHeight(
	final Measure value);

    /**
	 * Defines the UI component's maximum width.
	 *
	 * @param value The UI component's new maximum width.
	 */
    void setMaximumWidth(
	final Measure value);

    /**
	 * Defines the UI component's minimum height.
	 *
	 * @param value The UI component's new minimum height.
	 */
    void setMinimumHeight(
	final Measure value);

    /**
	 * Defines the UI component's minimum width.
	 *
	 * @param value The UI component's new minimum width.
	 */
    void setMinimumWidth(
	final Measure value);

    /**
	 * Defines the UI component's preferred height.
	 *
	 * @param value The UI component's new preferred height.
	 */
    void setPreferredHeight(
	final Measure value);

    /**
	 * Defines the UI component's preferred width.
	 *
	 * @param value The UI component's new preferred width.
	 */
    void setPreferredWidth(
	final Measure value);
}
