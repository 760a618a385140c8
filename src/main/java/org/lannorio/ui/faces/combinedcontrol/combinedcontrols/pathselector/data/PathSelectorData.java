package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector.data;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.kind.KindId;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Data of a control for selecting a path in the underlying file system.
 */
@KindId(id = "pathselector")
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class PathSelectorData extends AbstractControlData {

   /** See {@link Serializable}. */
   private static final long serialVersionUID = 1L;

   /**
    * The name of the {@link #getPurpose() purpose}-value.
    */
   public static final String PROPERTY_PURPOSE = "purpose";

   /**
    * The name of the {@link #getTitle() title}-value.
    */
   public static final String PROPERTY_TITLE = "title";

   /**
    * The name of the {@link #getType() type}-value.
    */
   public static final String PROPERTY_TYPE = "type";

   /**
    * The {@link LocationSelectionPurpose} of the {@link PathSelectorData}.
    */
   @Value(editable = true, defaultValue = "Select")
   private LocationSelectionPurpose purpose;

   /**
    * The title of the {@link PathSelectorData}.
    */
   @Value(editable = true)
   @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", minLength = 1, maxLength = 64)
   private String title;

   /**
    * The {@link PathType} to select.
    */
   @Value(editable = true, defaultValue = "Directory")
   private PathType type;

   /**
    * {@inheritDoc}
    * <p>
    * Copies the fields of this class.
    */
   @Override
   protected void completeClone(final Object clone) throws CloneNotSupportedException {
      // Each field added to this class needs a line here, or clones lose its value.
      super.completeClone(clone);

      ((PathSelectorData) clone).purpose = purpose;
      ((PathSelectorData) clone).title = title;
      ((PathSelectorData) clone).type = type;
   }

   // Property access

   /**
    * {@link LocationSelectionPurpose} of the {@link PathSelectorData}.
    *
    * @return The {@link LocationSelectionPurpose}. Can be <code>null</code>.
    */
   public LocationSelectionPurpose getPurpose() {
      // Null means unset; the path selector factory then substitutes the default of the purpose
      // value from the type definition.
      return purpose;
   }

   /**
    * The title of the {@link PathSelectorData}.
    *
    * @return The title. Can be <code>null</code>.
    */
   public String getTitle() {
      // Null means no title. A set title is validated to 1 to 64 characters that start and end
      // with non-whitespace, so "My file" passes and " a" does not.
      return title;
   }

   /**
    * {@link PathType} of the selected {@link File File(s)}.
    *
    * @return The {@link PathType}. Can be <code>null</code>.
    */
   public PathType getType() {
      // Null means unset; the factory then substitutes the default of the type value from the type
      // definition.
      return type;
   }

   /**
    * Sets the {@link LocationSelectionPurpose} of the {@link PathSelectorData}.
    *
    * @param value
    *           The {@link LocationSelectionPurpose}. Can be <code>null</code>.
    */
   public void setPurpose(final LocationSelectionPurpose value) {
      purpose = value;
   }

   /**
    * Sets the title of the {@link PathSelectorData}.
    *
    * @param value
    *           The title. Can be <code>null</code>.
    */
   public void setTitle(final String value) {
      // No check here; the length and whitespace rules come only from the validator annotation on
      // the field.
      title = value;
   }

   /**
    * Sets the {@link PathType} of the {@link PathSelectorData}.
    *
    * @param value
    *           The {@link PathType}. Can be <code>null</code>.
    */
   public void setType(final PathType value) {
      type = value;
   }

}
