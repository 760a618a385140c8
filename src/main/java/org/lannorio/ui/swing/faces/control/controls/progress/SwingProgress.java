package org.lannorio.ui.swing.faces.control.controls.progress;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JProgressBar;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.progress.IProgress;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * SwingProgress.java
 * 
 *
 */
public final class SwingProgress extends JProgressBar
implements IContextProvider, IProgress {


   // ********************************** Fields **********************************
   
   
   private ContextMenu contextMenu;

   /**
    * Never null after construction; getContext casts this controller's context to ISwingContext.
    */
   private IController controller;
   private IEventListenerCollection eventListeners;
   /**
    * Transient, so after deserialization it is null and getKey builds it again from the name.
    */
   private transient IKey key;
   /**
    * Set by registerAsChild and cleared by unregisterAsChild. It is separate from the Swing
    * container returned by getParent.
    */
   private IViewElement parent;
   
   
   // serialVersionUID
   private static final long serialVersionUID = 1;


   // ****************************** Constructors ********************************
   
   
   /**
    * Creates a new {@code SwingProgress} instance that is associated
    * with the specified controller.
    *
    * @param controller The progress bar's {@link IController controller}.
    * 
    * @throws IllegalArgumentException if {@code controller = null}.
    */
   public SwingProgress(final IController controller) throws IllegalArgumentException {
      super();
      // Checked before anything is stored, so a null controller leaves no half-built instance.
      Assertions.assertNotNull("controller", controller);
      
      this.controller = controller;
      // Runs after the controller is stored.
      initAttributes();
   } // constructor


   // ****************************** Methods *************************************
   

   public void consumeKey(final KeyEvent event) {
      // nothing to do here
   } // consumeKey
   

   /**
    * Zero means the key is activated with no modifier keys held.
    */
   public void activateKey(final int key) {
      activateKey(key, 0);
   } // activateKey


   public void activateKey(final int key, final int modifiers) {
      SwingControlUtilities.activateKeyExpress(getContext(), this, key,
            modifiers);
   } // activateKey


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#dispose()
    */
   public void dispose() {
      // nothing to do
   } // dispose


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#hasContextMenu()
    */
   public boolean hasContextMenu() {
      if (contextMenu != null) {
         return true;
      } // if
      return false;
   } // hasContextMenu


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#hasKey()
    */
   public boolean hasKey() {
      // getKey may create and cache the key as a side effect. The result is false while the name
      // has no content.
      if (getKey() != null) {
         return true;
      } // if
      return false;
   } // hasKey


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#hasParentElement()
    */
   public boolean hasParentElement() {
   	if (parent != null) {
         return true;
      } // if
   	return false;
   } // hasParentElement


   /**
    * Initializes the progress' attributes.
    */
   private void initAttributes() {
      // A fresh collection per instance; it is handed out as is by getEventListeners.
      this.eventListeners = new WeakEventListenerCollection();
      this.key = null;
   } // initAttributes


   /**
    * Called by setId with the stored controller each time the id changes.
    */
   protected void initEventProcessors(final IController controller) {
   } // initEventProcessors


   public boolean isViewable() {
      return isVisible();
   } // isViewable


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#registerAsChild(
    *    org.lannorio.ui.faces.IViewElement)
    */
   public void registerAsChild(final IViewElement parent)
   throws IllegalArgumentException {
      
      // A null parent throws before the field is touched; use unregisterAsChild to clear it.
      Assertions.assertNotNull("parent", parent);
      
      // set parent
      this.parent = parent;
   } // registerAsChild


   @Override
   public String toString() {
      return FacesUtilities.toString(this);
   } // toString


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#unregisterAsChild()
    */
   public void unregisterAsChild() {
      this.parent = null;
   } // unregisterAsChild
   
   
   // ------------------------------ Properties -----------------------------------


   /*
    * (non-Javadoc)
    * @see org.lannorio.app.context.IContextProvider#getContext()
    */
   @Override
   public ISwingContext getContext() {
      // The controller's context is cast to ISwingContext, so it must be a Swing context.
      return (ISwingContext)this.controller.getContext();
   } // getContext


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#getContextMenu()
    */
   public ContextMenu getContextMenu() {
      return this.contextMenu;
   } // getContextMenu


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#getControlTip()
    */
   public String getControlTip() {
      return getToolTipText();
   } // getControlTip


   /*
    * (non-Javadoc)
    * @see org.lannorio.event.IEventListenerSource#getEventListeners()
    */
   public IEventListenerCollection getEventListeners() {
      return this.eventListeners;
   } // getEventListeners


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#getId()
    */
   public String getId() {
      return getName();
   } // getId


   /*
    * (non-Javadoc)
    * @see org.lannorio.value.key.IKeyProvider#getKey()
    */
   public IKey getKey() {
      // The key is built lazily from the name and cached until setId clears it. It stays null
      // while the name is null or has no content, and a later call builds it once a name exists.
      if (this.key == null) {
         // get id
         final String id = getName();
         // if we have one, create key
         if (StringUtilities.hasContent(id)) {
            this.key = new Key<>(getClass(), id);
         } // if
      } // if
      return this.key;
   } // getKey


   public int getMaxValue() {
      return getMaximum();
   } // getMaxValue


   public int getMinValue() {
      return getMinimum();
   } // getMinValue


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#getParentElement()
    */
   public IViewElement getParentElement() {
      return this.parent;
   } // getParentElement


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#getZ()
    */
   public int getZ() {
      // super.getParent() is the Swing container, not the registered view parent.
      final Container parent = super.getParent();
      if (parent == null) {
         return 0;
      } // if
      // With no container there is no stacking order, so getZ reports 0.
      return parent.getComponentZOrder(this);
   } // getZ


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setContextMenu(
    * org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu)
    */
   public void setContextMenu(final ContextMenu value) {
      // Compares by identity; only an actual replacement fires "contextMenu".
      if (this.contextMenu != value) {
         final Object oldValue = this.contextMenu;
         this.contextMenu = value;

         firePropertyChange("contextMenu", oldValue, value);
      } // if
   } // setContextMenu


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setControlTip(java.lang.String)
    */
   public void setControlTip(final String value) {
      final String oldValue = getToolTipText();
      // Fires "controlTip" only when the tip text changes.
      if (!ValueUtilities.areEqual(oldValue, value)) {
         setToolTipText(value);
         firePropertyChange("controlTip", oldValue, value);
      } // if
   } // setControlTip


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setId(java.lang.String)
    */
   public void setId(final String value) throws IllegalArgumentException {
      // Null or empty ids throw before anything changes. super.setName is used because setName
      // routes back here and would recurse. The key is dropped because it was built from the old
      // id.
      Assertions.assertHasContent("value", value);
      // set id
      super.setName(value);
      // remove key
      this.key = null;
      // (re)initialize processors using new id
      initEventProcessors(this.controller);
   } // setId


   /**
    * The new maximum must not be below the current minimum. To move 0..100 to 200..300, call
    * setMaxValue(300) before setMinValue(200).
    */
   public void setMaxValue(final int value) throws IllegalArgumentException {
      Assertions.assertIsInRange("value", value, getMinimum(),
            Integer.MAX_VALUE);
      // set value
      setMaximum(value);
   } // setMaxValue


   /**
    * The new minimum must not exceed the current maximum. When lowering a range, set the minimum
    * first.
    */
   public void setMinValue(final int value) throws IllegalArgumentException {
      Assertions.assertIsInRange("value", value, Integer.MIN_VALUE,
            getMaximum());
      // set value
      setMinimum(value);
   } // setMinValue


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setName(java.lang.String)
    */
   public void setName(final String value) {
      // Swing names go through setId, so a null or empty name throws IllegalArgumentException.
      setId(value);
   } // setName


   public void setValue(final int value) {
      final int oldValue = getValue();
      // Only a changed value reaches the model and fires "value"; the old and new ints are boxed
      // for the event.
      if (oldValue != value) {
         super.setValue(value);
         firePropertyChange("value", oldValue, value);
      } // if
   } // setValue


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setViewable(boolean)
    */
   public void setViewable(final boolean value) {
      setVisible(value);
   } // setViewable


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setZ(int)
    */
   public void setZ(final int value) {
      final Container parent = super.getParent();
      // apply z
      if (parent != null) {
         // Ignored while the bar has no Swing container.
         parent.setComponentZOrder(this, value);
      } // if
   } // setZ


} // SwingProgress
