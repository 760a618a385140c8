package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings;

import java.awt.Color;

import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

/**
 * Interface definition for insets pane settings.
 */
public interface IInsetsPaneSettings extends IStringIdentifiedEntity {

   /**
    * Name of property 'insetsVisible'.
    */
   public static final String PROPERTY_INSETS_VISIBLE = "insetsVisible";

   /**
    * Name of property 'insetsColor'.
    */
   public static final String PROPERTY_INSETS_COLOR = "insetsColor";

   /**
    * Name of property 'insetsFrameColor'.
    */
   public static final String PROPERTY_INSETS_FRAME_COLOR = "insetsFrameColor";

   /**
    * Returns the 'insetsVisible' property.
    * 
    * @return the 'insetsVisible' property, not null
    */
   boolean isInsetsVisible ();

   /**
    * Returns the 'insetsColor' property.
    * 
    * @return the 'insetsColor' property, not null
    */
   Color getInsetsColor ();

   /**
    * Returns the 'insetsFrameColor' property.
    * 
    * @return the 'insetsFrameColor' property, not null
    */
   Color getInsetsFrameColor ();

   /**
    * Set a (new) 'insetsColor' value.
    * 
    * @param insetsColor
    *           the 'insetsColor' value or null
    */
   void setInsetsColor (final Color insetsColor);

   /**
    * Set a (new) 'insetsFrameColor' value.
    * 
    * @param insetsFrameColor
    *           the 'insetsFrameColor' value or null
    */
   void setInsetsFrameColor (final Color insetsFrameColor);

   /**
    * Set a (new) 'insetsVisible' value.
    * 
    * @param insetsVisible
    *           the 'insetsVisible' value
    */
   void setInsetsVisible (final boolean insetsVisible);
}
