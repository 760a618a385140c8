/*
 * Swing component that shows the entity behind a content node and repaints when that node changes.
 * setContent resolves the node to an entity node, either directly or through the first child of a
 * relation node. It subscribes to that node's content events and picks a renderer for the node's
 * type from the controller's Swing context. Each content event whose source is the entity node
 * triggers a repaint, and painting and sizing read the node's current entity through the renderer.
 * The name doubles as id and key source, and dispose detaches the listener.
 */
package org.lannorio.ui.swing.faces.control.controls.entitylabel;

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
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.node.events.ChildEvent;
import org.lannorio.model.content.node.events.ChildMovedEvent;
import org.lannorio.model.content.node.events.IContentEventListener;
import org.lannorio.model.content.node.events.NodeEvent;
import org.lannorio.model.content.node.events.NodeValueChangedEvent;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.entitylabel.IEntityLabel;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Acts as IContentEventListener for at most one entity node at a time, the one held in entityNode.
 */
public final class SwingEntityLabel extends JComponent implements IContentEventListener, IContextProvider, IEntityLabel {

   private static final long serialVersionUID = 1L;

   /**
    * The node passed to setContent, which may be an entity node, a relation node or another kind;
    * hasContent and getContent report it.
    */
   private IContentNode content;
   private ContextMenu contextMenu;
   private IController controller;
   /**
    * The node actually shown and listened to; null when content is null or is neither an entity
    * node nor a relation node.
    */
   private EntityNode<?> entityNode;
   private IEventListenerCollection eventListeners;
   /**
    * Transient, so after deserialization it is null and getKey rebuilds it from the name.
    */
   private transient IKey key;
   private IViewElement parent;
   /**
    * Chosen by the entity node's type and kept across content changes while that type stays the
    * same; it is not cleared when the content goes away.
    */
   private IStatelessRenderer renderer;

   public SwingEntityLabel(final IController controller) throws IllegalArgumentException {

      super();
      
      // Checked before storing, so getContext and setContent never meet a null controller.
      Assertions.assertNotNull("controller", controller);

      this.controller = controller;
      initAttributes();
   }
   // [SwingEntityLabel(IController)]

   @SuppressWarnings("unused")
   @Override
   public void childInserted(final ChildEvent event) {

      // Only events from the shown entity node repaint; events from a relation node held in
      // content, or from any other source, are ignored.
      if (event.getSource() == this.entityNode) {
         this.repaint();
      }
   }
   // [childInserted(ChildEvent)]

   @SuppressWarnings("unused")
   @Override
   public void childMoved(final ChildMovedEvent event) {

      if (event.getSource() == this.entityNode) {
         this.repaint();
      }
   }
   // [childMoved(ChildMovedEvent)]

   @SuppressWarnings("unused")
   @Override
   public void childRemoved(final ChildEvent event) {

      if (event.getSource() == this.entityNode) {
         this.repaint();
      }
   }
   // [childRemoved(ChildEvent)]

   @SuppressWarnings("unused")
   @Override
   public void nodeUpdated(final NodeEvent event) {

      // A repaint is enough because painting reads the entity from the node each time; the
      // renderer is not looked up again.
      if (event.getSource() == this.entityNode) {
         this.repaint();
      }
   }
   // [nodeUpdated(NodeEvent)]

   @SuppressWarnings("unused")
   @Override
   public void nodeValueChanged(final NodeValueChangedEvent event) {

      if (event.getSource() == this.entityNode) {
         this.repaint();
      }
   }
   // [nodeValueChanged(NodeValueChangedEvent)]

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

      // Without this call the entity node keeps the label registered as a listener;
      // setContent(null) detaches it as well.
      if (this.entityNode != null) {
         this.entityNode.removeContentEventListener(this);
      }
   }
   // [dispose()]

   @SuppressWarnings("unused") // override
   @Override
   public boolean hasContent() {

      if (this.content != null) return true;
      return false;
   }
   // [hasContent()]

   @Override
   public boolean hasContextMenu() {

      if (this.contextMenu != null) return true;
      return false;
   }
   // [hasContextMenu()]

   @Override
   public boolean hasKey() {

      // Goes through getKey, so this may build and cache the key; false while there is no name
      // with content.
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

      this.content = null;
      this.contextMenu = null;
      this.entityNode = null;
      this.eventListeners = new WeakEventListenerCollection();
      this.key = null;
      this.parent = null;
      this.renderer = null;
   }
   // [initAttributes()]

   protected void initEventProcessors(final IController controller) {

   }
   // [initEventProcessors(IController)]

   @SuppressWarnings("unused") // override
   @Override
   public boolean isViewable() {

      return isVisible();
   }
   // [isViewable()]

   @Override
   public void paintComponent(final Graphics g) {

      // Testing entityNode rather than content means other node kinds paint as a plain JComponent,
      // and a renderer left over from earlier content is not used.
      if ((this.renderer != null) && (this.entityNode != null)) {

         if (!(this.renderer instanceof IStatelessGuiRenderer)) {
            // The entity is fetched from the node at paint time, so after a node event the repaint
            // shows the node's current entity.
            g.drawString(this.renderer.toText(this.entityNode.getEntity()), 0, g.getFontMetrics().getAscent());
         }
         else {
            ((IStatelessGuiRenderer) this.renderer).render(g, this.entityNode.getEntity(), new Rectangle(this.getSize()), ContentAlignment.MiddleLeft);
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
   public IContentNode getContent() {

      return this.content;
   }
   // [getContent()]

   @Override
   public ISwingContext getContext() {

      // The cast requires the controller's context to be an ISwingContext; any other type fails
      // with a ClassCastException here.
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

      // Built lazily from the name and cached until setId clears it; returns null while the name
      // has no content.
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

      // With a GUI renderer, the minimum size equals the renderer's preferred size for the entity;
      // a text-only renderer keeps the JComponent minimum.
      if ((this.renderer != null) && (this.entityNode != null)) {

         if (!(this.renderer instanceof IStatelessGuiRenderer)) {
            result = super.getMinimumSize();
         }
         else {
            result = ((IStatelessGuiRenderer) this.renderer).getPreferredSize(this.entityNode.getEntity());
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

      // Only a GUI renderer with an entity node decides the size; every other case uses the
      // JComponent preferred size.
      if ((this.renderer != null) && (this.entityNode != null)) {

         if (!(this.renderer instanceof IStatelessGuiRenderer)) {
            result = super.getPreferredSize();
         }
         else {
            result = ((IStatelessGuiRenderer) this.renderer).getPreferredSize(this.entityNode.getEntity());
         }
      }
      else {
         result = super.getPreferredSize();
      }

      return result;
   }
   // [getPreferredSize()]

   @Override
   public int getZ() {

      // Index within the AWT container, not the view-element parent; 0 before the label is added
      // to one.
      final Container parent = this.getParent();

      if (parent == null) return 0;

      return parent.getComponentZOrder(this);
   }
   // [getZ()]

   @Override
   public void setContextMenu(final ContextMenu value) {

      // Compared by identity, so a distinct but equal menu still fires an event.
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
      // Compared for equality, so applying the same text again fires no event.
      if (!ValueUtilities.areEqual(oldValue, value)) {
         this.setToolTipText(value);
         this.firePropertyChange("controlTip", oldValue, value);
      }
   }
   // [setControlTip(String)]

   @Override
   public void setId(final String value) throws IllegalArgumentException {

      Assertions.assertHasContent("value", value);

      // super.setName avoids recursion, since setName here delegates to setId; the cached key is
      // then cleared so getKey rebuilds it from the new name.
      super.setName(value);
      this.key = null;
      this.initEventProcessors(this.controller);
   }
   // [setId(String)]

   @Override
   public void setName(final String value) {

      // Routing Swing name changes through setId keeps name, id and key in step and rejects names
      // without content.
      this.setId(value);
   }
   // [setName(String)]

   @Override
   public void setContent(final IContentNode value) {

      // Compared with ValueUtilities.areEqual, so passing an equal node again keeps the current
      // subscription and does not repaint.
      if (!ValueUtilities.areEqual(this.content, value)) {

         // The old entity node is unsubscribed before any branch runs, so the label never listens
         // to two nodes at once.
         if (this.entityNode != null) {
            this.entityNode.removeContentEventListener(this);
         }

         // A null value clears both node fields but leaves the renderer in place; painting falls
         // back because entityNode is null.
         if (value == null) {
            this.content = null;
            this.entityNode = null;
         }
         else {

            this.content = value;

            if (value instanceof EntityNode) {
               this.entityNode = (EntityNode) value;
            }
            else if (value instanceof RelationNode) {
               // a relation is shown through its first child entity
               this.entityNode = (EntityNode) ((RelationNode) value).getChild(0);
            }
            else {
               // Other node kinds are still stored as content, but nothing is shown or listened
               // to.
               this.entityNode = null;
            }

            if (this.entityNode != null) {
               // Subscribed only once entityNode is settled, so events from the new node reach the
               // repaint handlers.
               this.entityNode.addContentEventListener(this);
            }

            if (this.entityNode != null) {

               // The renderer is looked up the first time and again only when the node's type
               // differs from the one the current renderer reports; switching between two nodes of
               // the same type reuses it.
               if (this.renderer == null) {
                  this.renderer = this.getContext().getUIContext().getRenderer(this.entityNode.getType());
               }
               else if (this.renderer.getType() != this.entityNode.getType()) {
                  this.renderer = this.getContext().getUIContext().getRenderer(this.entityNode.getType());
               }
            }
         }

         // Repaints on every content change, including a change to null; no property-change event
         // is fired for content.
         this.repaint();
      }
   }
   // [setContent(IContentNode)]

   @Override
   public void setViewable(final boolean value) {

      this.setVisible(value);
   }
   // [setViewable(boolean)]

   @Override
   public void setZ(final int value) {

      // Has no effect until the label has been added to a container.
      final Container parent = this.getParent();

      if (parent != null) {
         parent.setComponentZOrder(this, value);
      }
   }
   // [setZ(int)]
}
// [SwingEntityLabel]
