package org.lannorio.ui.swing.faces.control.controls.preview;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import org.lannorio.ui.faces.control.controls.preview.IDrawer;
import org.lannorio.ui.faces.control.controls.preview.IPreview;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.faces.control.AbstractSwingComponent;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.ValueUtilities;

/**
 * A {@code SwingPreview} is the swing implementation of the {@link IPreview}
 * interface.<br>
 * <br>
 * The drawing is easily done by implementing an {@link IDrawer} 
 * an set as the preview's {@link #setValue(Object) value} 
 */
public final class SwingPreview extends AbstractSwingComponent implements IPreview {
   
   // ********************************** Fields **********************************
   
   
   private ContextMenu contextMenu;
   /**
    * Painted by paintComponent; while null, only the superclass painting happens.
    */
   private IDrawer drawer;
   
   
   // serialVersionUID
   private static final long serialVersionUID = -1;
   
   
   // ****************************** Constructors ********************************
   
   
   /**
    * Creates a new {@code SwingPreview} instance with the specified controller
    * {@link IController controller}.
    *
    * @param controller The preview's controller.
    * 
    * @throws IllegalArgumentException if {@code controller = null}.
    */
   public SwingPreview(final IController controller) throws IllegalArgumentException {
      // A null controller is rejected with IllegalArgumentException, as documented above.
      super(controller, false);
   } // constructor
   
   
   // ****************************** Methods *************************************
   
   
   public void consumeKey(final KeyEvent event) {
   } // consumeKey
   
   
   @Override
   public void activateKey(final int key) {
      // Zero means the key is activated with no modifier keys held.
      activateKey(key, 0);
   } // activateKey
   
   
   @Override
   public void activateKey(final int key, final int modifiers) {
      // The key is activated through the context taken from the superclass.
      SwingControlUtilities.activateKeyExpress(getContext(), this, key,
            modifiers);
   } // activateKey
   
   
   public boolean hasContextMenu() {
      // True only while a menu is set; setContextMenu(null) makes this false again.
      if (contextMenu != null) {
         return true;
      } // if result
      return false;
   } // hasContextMenu
   
   
   protected void initAttributes() {
      // Superclass attributes are initialized first, then the context menu is reset to none.
      super.initAttributes();
      this.contextMenu = null;
   } // initAttributes
   
   
   public boolean isViewable() {
      return isVisible();
   } // isViewable
   
   
   @Override
   protected void paintComponent(final Graphics g) {
      // The superclass paints the background first, so the drawer paints on top of it.
      super.paintComponent(g);
      
      // draw, if a drawer has been set
      if (this.drawer != null) {
         // Swing hands paintComponent a Graphics2D, so the cast holds. The rectangle starts at
         // the origin of this component's own coordinates and spans the area it paints.
         this.drawer.draw((Graphics2D)g, new Rectangle(0, 0, getWidth(), getHeight()));
      } // if
   } // paintComponent
   
   
   // ------------------------------ Properties -----------------------------------
   
   
   @Override
   public ContextMenu getContextMenu() {
      return contextMenu;
   } // getContextMenu
   
   
   public String getControlTip() {
      return getToolTipText();
   } // getControlTip
   

   public void setContextMenu(final ContextMenu value) {
      // Compares by identity, so an equal but distinct menu still replaces the old one and fires
      // the event.
      if (this.contextMenu != value) {
         final Object oldValue = contextMenu;
         this.contextMenu = value;
         
         firePropertyChange("contextMenu", oldValue, value);
      } // if
   } // setContextMenu
   
   
   @Override
   public void setControlTip(final String value) {
      final String oldValue = getToolTipText();
      // Fires "controlTip" only when the tip text changes, so repeated calls with the same text
      // stay silent.
      if (!ValueUtilities.areEqual(oldValue, value)) {
         setToolTipText(value);
         firePropertyChange("controlTip", oldValue, value);
      } // if
   } // setControlTip
   

   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setValue(java.lang.Object)
    */
   public void setValue(final Object value) {
      // The drawer is this control's value; getValue returns the same field.
      final IDrawer oldValue = this.drawer;
      if (!ValueUtilities.areEqual(oldValue, value)) {
         // Any value that is neither null nor an IDrawer throws ClassCastException here. This
         // happens after the equality check, so nothing has changed yet. Null clears the drawer.
         this.drawer = (IDrawer) value;
         // Listeners get this change under "drawer", not "value".
         firePropertyChange("drawer", oldValue, value);
      } // if
   } // setValue
   
   
   @Override
   public void setViewable(final boolean value) {
      setVisible(value);
   } // setViewable
   

   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IValueProvider#getValue()
    */
   public IDrawer getValue() {
      return drawer;
   } // getValue
   
   
} // SwingPreview
