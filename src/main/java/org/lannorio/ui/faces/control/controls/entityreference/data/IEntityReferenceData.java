package org.lannorio.ui.faces.control.controls.entityreference.data;

import org.lannorio.ui.faces.control.data.IControlData;

/**
 * The common contract of all entity references's data.
 */
public interface IEntityReferenceData
    extends IControlData
{
    /* ------------------------------------------------------------- */
    /* ---- Constants::Properties ---------------------------------- */

    /** The <code>editable</code> property name. */
    public static final String PROPERTY_EDITABLE = "editable";

    /* ------------------------------------------------------------- */
    /* ---- Constants ---------------------------------------------- */

    /** The default <code>editable</code> property value. */
    public static final boolean DEFAULT_EDITABLE = true;

    /* ------------------------------------------------------------- */
    /* ---- Methods ------------------------------------------------ */

    /**
     * Indicates whether the referenced object is editable or not.
     *
     * @return  <code>true</code> : object is editable.
     */
    public abstract boolean isEditable();

    /**
     * Accessor to {@link #isEditable()} that handles <code>null</code> value.
     *
     * @param object  The {@link IEntityReferenceData} from which obtain the best <code>editable</code> value.
     *
     * @return        The {@link IEntityReferenceData#isEditable()} fixed value, when possible.
     */
    public static boolean readEditable(
            final IEntityReferenceData object)
    {
        // A null data object reads as DEFAULT_EDITABLE, which is true, so callers can pass missing
        // data without checking it first. If you change this constant, also change the "true"
        // default on the EntityReferenceData field, or the two defaults will disagree.
        return object == null ? DEFAULT_EDITABLE : object.isEditable();
    }

    /**
     * Flag setter in order to indicate whether the referenced object is editable or not.
     *
     * @param value <code>true</code> : object is editable.
     */
    public abstract void setEditable(boolean value);
}
