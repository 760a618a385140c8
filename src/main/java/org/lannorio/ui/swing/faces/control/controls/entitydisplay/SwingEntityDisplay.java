/*
 * Swing component that shows a single entity. It paints the entity with a renderer chosen by the
 * entity's class from the UI context of the controller's Swing context. setValue stores the
 * entity, looks up that renderer and repaints. paintComponent and the size methods then use the
 * renderer: its graphic form when it is an IStatelessGuiRenderer, plain text otherwise, and plain
 * JComponent behaviour while renderer or value is missing. The component name doubles as the
 * element id and is the source of the lazily built key, so setId and setName both reset that key.
 */
package org.lannorio.ui.swing.faces.control.controls.entitydisplay;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.beans.Transient;

import javax.swing.JComponent;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.entitydisplay.IEntityDisplay;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;

/**
 * The type parameter fixes what getValue returns, while setValue accepts any Object and casts it
 * unchecked to E.
 */
public final class SwingEntityDisplay<E extends IEntity> extends JComponent implements IContextProvider, IEntityDisplay<E> {

   private static final long serialVersionUID = 1L;

   private ContextMenu contextMenu;
   /**
    * Source of the Swing context; the constructor requires it to be non-null because getContext
    * and activateKey dereference it.
    */
   private IController controller;
   private IEventListenerCollection eventListeners;
   /**
    * Transient, so after deserialization it is null and getKey rebuilds it from the name on
    * demand.
    */
   private transient IKey key;
   /**
    * Logical view-element parent set by registerAsChild; it is separate from the AWT container
    * returned by getParent, which getZ and setZ use.
    */
   private IViewElement parent;
   /**
    * Chosen in setValue from the value's runtime class and set to null whenever the value becomes
    * null.
    */
   private IStatelessRenderer renderer;
   private E value;

   public SwingEntityDisplay(final IController controller) throws IllegalArgumentException {

      super();
      
      // Checked before storing, so later calls to getContext never meet a null controller.
      Assertions.assertNotNull("controller", controller);

      this.controller = controller;
      // Puts every field into its empty state and creates the weak listener collection that
      // getEventListeners returns.
      initAttributes();
   }
   // [SwingEntityDisplay(IController)]

   @Override
   public void consumeKey(final KeyEvent event) {

   }
   // [consumeKey(KeyEvent)]

   @Override
   public void activateKey(final int keyCode) {

      // A keystroke without modifiers is passed on with a modifier mask of 0.
      this.activateKey(keyCode, 0);
   }
   // [activateKey(int)]

   @Override
   public void activateKey(final int keyCode, final int modifiers) {

      SwingControlUtilities.activateKeyExpress(this.getContext(), this, keyCode, modifiers);
   }
   // [activateKey(int, int)]

   @Override
   public void dispose() {

   }
   // [dispose()]

   @Override
   public boolean hasContextMenu() {

      if (this.contextMenu != null) return true;
      return false;
   }
   // [hasContextMenu()]

   @Override
   public boolean hasKey() {

      // Goes through getKey, so this may build and cache the key as a side effect; it returns
      // false while the component has no name with content.
      if (this.getKey() != null) return true;
      return false;
   }
   // [hasKey()]

   @SuppressWarnings("unused") // override
   @Override
   public boolean hasParentElement() {

      if (this.parent != null) return true;
      return false;
   }
   // [hasParentElement()]

   protected void initAttributes() {

      this.contextMenu = null;
      this.eventListeners = new WeakEventListenerCollection();
      this.key = null;
      this.parent = null;
      this.renderer = null;
      this.value = null;
   }
   // [initAttributes()]

   protected void initEventProcessors(final IController controller) {

   }
   // [initEventProcessors(IController)]

   @SuppressWarnings("unused") // override
   @Override
   public boolean isViewable() {

      // Viewability is plain Swing visibility, and setViewable maps back to setVisible.
      return isVisible();
   }
   // [isViewable()]

   @Override
   public void paintComponent(final Graphics g) {

      // Only when both a renderer and a value are present does the renderer paint; otherwise the
      // ordinary JComponent painting runs.
      if ((this.renderer != null) && (this.value != null)) {

         // A renderer that cannot paint falls back to its text form, drawn from the top-left corner.
         if (!(this.renderer instanceof IStatelessGuiRenderer)) {
            // The baseline sits at the font ascent so that the top of the glyphs touches y = 0;
            // with an ascent of 12 the string is drawn at (0, 12).
            g.drawString(this.renderer.toText(this.value), 0, g.getFontMetrics().getAscent());
         }
         else {
            ((IStatelessGuiRenderer) this.renderer).render(g, this.value, new Rectangle(this.getSize()), ContentAlignment.MiddleLeft);
         }
      }
      else {
         super.paintComponent(g);
      }
   }
   // [paintComponent(Graphics)]

   @SuppressWarnings("unused") // override
   @Override
   public void registerAsChild(final IViewElement parent) throws IllegalArgumentException {

      Assertions.assertNotNull("parent", parent);

      // Replaces any earlier parent without unregistering from it first.
      this.parent = parent;
   }
   // [registerAsChild(IViewElement)]

   @Override
   public String toString() {

      return FacesUtilities.toString(this);
   }
   // [toString()]

   @Override
   public void unregisterAsChild() {

      this.parent = null;
   }
   // [unregisterAsChild()]

   @Override
   public ISwingContext getContext() {

      // The cast requires the controller's context to be an ISwingContext; any other context type
      // fails with a ClassCastException here and in every caller.
      return (ISwingContext) this.controller.getContext();
   }
   // [getContext()]

   @Override
   public ContextMenu getContextMenu() {

      return this.contextMenu;
   }
   // [getContextMenu()]

   @Override
   public String getControlTip() {

      return this.getToolTipText();
   }
   // [getControlTip()]

   @Override
   public IEventListenerCollection getEventListeners() {

      return this.eventListeners;
   }
   // [getEventListeners()]

   @Override
   public String getId() {

      return this.getName();
   }
   // [getId()]

   @Override
   public IKey getKey() {

      // Built lazily from the name and cached until setId clears it; with no name yet the method
      // returns null and tries again on the next call.
      if (this.key == null) {

         final String name = this.getName();

         if (StringUtilities.hasContent(name)) {
            this.key = new Key<>(this.getClass(), name);
         }
      }

      return this.key;
   }
   // [getKey()]

   @Override
   @Transient
   public Dimension getMinimumSize() {

      final Dimension result;

      // With a GUI renderer, the minimum size is the renderer's preferred size for the value, so
      // minimum and preferred sizes are the same; a text-only renderer keeps the JComponent
      // minimum.
      if ((this.renderer != null) && (this.value != null)) {

         if (!(this.renderer instanceof IStatelessGuiRenderer)) {
            result = super.getMinimumSize();
         }
         else {
            result = ((IStatelessGuiRenderer) this.renderer).getPreferredSize(this.value);
         }
      }
      else {
         result = super.getMinimumSize();
      }

      return result;
   }
   // [getMinimumSize()]

   @Override
   public IViewElement getParentElement() {

      return this.parent;
   }
   // [getParentElement()]

   @Override
   @Transient
   public Dimension getPreferredSize() {

      final Dimension result;

      // Same choice as getMinimumSize: only a GUI renderer with a value decides the size.
      if ((this.renderer != null) && (this.value != null)) {

         if (!(this.renderer instanceof IStatelessGuiRenderer)) {
            result = super.getPreferredSize();
         }
         else {
            result = ((IStatelessGuiRenderer) this.renderer).getPreferredSize(this.value);
         }
      }
      else {
         result = super.getPreferredSize();
      }

      return result;
   }
   // [getPreferredSize()]

   @Override
   public E getValue() {

      return this.value;
   }
   // [getValue()]

   @Override
   public int getZ() {

      // Z order is the index within the AWT container, not within the view-element parent; a
      // component not yet added reports 0.
      final Container parent = this.getParent();

      if (parent == null) return 0;

      return parent.getComponentZOrder(this);
   }
   // [getZ()]

   @Override
   public void setContextMenu(final ContextMenu value) {

      // Compared by identity, so a distinct but equal menu still counts as a change and fires an
      // event.
      if (this.contextMenu != value) {

         final Object oldValue = this.contextMenu;
         this.contextMenu = value;

         this.firePropertyChange("contextMenu", oldValue, value);
      }
   }
   // [setContextMenu(ContextMenu)]

   @Override
   public void setControlTip(final String value) {

      final String oldValue = this.getToolTipText();
      // Compared for equality, so applying the same text again fires no "controlTip" event.
      if (!ValueUtilities.areEqual(oldValue, value)) {
         this.setToolTipText(value);
         this.firePropertyChange("controlTip", oldValue, value);
      }
   }
   // [setControlTip(String)]

   @Override
   public void setId(final String value) throws IllegalArgumentException {

      // A value without content is rejected before anything is changed.
      Assertions.assertHasContent("value", value);

      // super.setName is used because this class's setName delegates to setId and would otherwise
      // recurse without end.
      super.setName(value);
      // The cached key was built from the previous name; clearing it lets getKey rebuild it from
      // the new one.
      this.key = null;
      this.initEventProcessors(this.controller);
   }
   // [setId(String)]

   @Override
   public void setName(final String value) {

      // Routing Swing name changes through setId keeps name, id and key in step and applies the
      // same content check.
      this.setId(value);
   }
   // [setName(String)]

   @SuppressWarnings("unchecked")
   @Override
   public void setValue(final Object value) {

      // The comparison goes through a lambda that extracts each entity's key (null for a null
      // entity); value, renderer, event and repaint are updated only when it reports a difference.
      // A non-IEntity argument fails at the cast.
      if (!KeyUtilities.areKeysEqual((item) -> item == null ? null : item.getKey(), this.value, (IEntity) value)) {

         final E oldValue = this.value;

         this.value = (E) value;
         // A null value clears the renderer, which makes paintComponent and the size methods fall
         // back to JComponent behaviour.
         this.renderer = (value == null) ? null : this.getContext().getUIContext().getRenderer(value.getClass());

         this.firePropertyChange("value", oldValue, value);
         this.repaint();
      }
   }
   // [setValue(Object)]

   @Override
   public void setViewable(final boolean value) {

      this.setVisible(value);
   }
   // [setViewable(boolean)]

   @Override
   public void setZ(final int value) {

      // Has no effect until the component has been added to a container.
      final Container parent = this.getParent();

      if (parent != null) {
         parent.setComponentZOrder(this, value);
      }
   }
   // [setZ(int)]
}
// [SwingEntityDisplay]
