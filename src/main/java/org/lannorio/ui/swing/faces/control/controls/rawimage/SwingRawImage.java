package org.lannorio.ui.swing.faces.control.controls.rawimage;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.Transient;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.lannorio.app.context.IContext;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.SizeMode;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.rawimage.IRawImage;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * {@code SwingRawImage} defines the raw image swing implementation.
 */
public final class SwingRawImage extends JPanel
implements IEventManager, IRawImage {


   // ********************************** Fields **********************************
   
   
   private ContextMenu contextMenu;
   private IController controller;
   private IEventListenerCollection eventListeners;
   /**
    * processContextMenuRequest and consumeKey act only while handleEvents() on this manager is
    * true.
    */
   private EventManager eventManager;
   private transient IKey key;
   private IViewElement parent;
   /**
    * Kept alongside the copy inside imageComponent, so getValue returns what setValue stored.
    */
   private Image value;
   /**
    * Null until setId runs initEventProcessors; until then key events are not forwarded.
    */
   private Method keyPressedProcessor;
   
   /**
    * Always present after construction. It sits either directly in the panel's center or inside
    * scrollPane.
    */
   private ImageComponent imageComponent;
   /**
    * Non-null exactly while the image is scrollable; isScrollable reads this field.
    */
   private JScrollPane scrollPane;

   
   // serialVersionUID
   private static final long serialVersionUID = 1;


   // ****************************** Constructors ********************************
   
   
   /**
    * Creates a new {@code SwingRawImage} instance that is associated with
    * the specified controller.
    *
    * @param controller The raw image's {@link IController controller}.
    * 
    * @throws IllegalArgumentException if {@code controller = null}.
    */
   public SwingRawImage(final IController controller) throws IllegalArgumentException {
      super();
      Assertions.assertNotNull("controller", controller);
      
      this.controller = controller;
      // Must run before initComponent, which calls suspendEvents and needs the event manager to
      // exist.
      initAttributes();
      initComponent(controller.getContext());
   } // constructor


   // ****************************** Methods *************************************
   

   /**
    * Called by an image component to process mouse events that are popup
    * triggers, showing the context menu.
    * @param releasingEvent The mouse event.
    */
   protected void processContextMenuRequest(final MouseEvent releasingEvent) {
      // Popup triggers are dropped while events are suspended, for example during construction or
      // after dispose.
      if (handleEvents()) {
         if (this.contextMenu != null) {
            // The menu is adjusted just before it is converted and shown, so it reflects the
            // current state.
            this.contextMenu.adjust();
         } // if
         showContextMenu(releasingEvent.getComponent(),
               releasingEvent.getX(), releasingEvent.getY(), contextMenu);
      } // if
   } // processContextMenuRequest


   public void activateKey(final int key) {
      activateKey(key, 0);
   } // activateKey
   

   public void activateKey(final int key, final int modifiers) {
      SwingControlUtilities.activateKeyExpress(
            (ISwingContext) this.controller.getContext(), this, key, modifiers);
   } // activateKey


   public void consumeKey(final KeyEvent event) {
      if (handleEvents()) {
         // consume key if there is an app method
         if (this.keyPressedProcessor != null) {
            try {
               // The processor is invoked on the controller with this image and the key event as
               // arguments.
               this.keyPressedProcessor.invoke(this.controller, this, event);
            } catch (IllegalAccessException | IllegalArgumentException
                  | InvocationTargetException exception) {
               // Reflection failures, including exceptions thrown by the processor, are reported
               // as fatal rather than passed on to Swing.
               this.controller.getContext().getNotificationHandler().fatalExc(
                     this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
            } // catch Exception
         } // if
      } // if
   } // consumeKey
   

   /**
    * Stops context menu and key handling, which both check handleEvents().
    */
   public void dispose() {
      suspendEvents();
   } // dispose


   public boolean handleEvents() {
      return this.eventManager.handleEvents();
   } // handleEvents


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#hasContextMenu()
    */
   public boolean hasContextMenu() {
      if (this.contextMenu != null) {
         return true;
      } // if
      return false;
   } // hasContextMenu


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#hasKey()
    */
   public boolean hasKey() {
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
      if (this.parent != null) {
         return true;
      } // if
      return false;
   } // hasParentElement


   /**
    * Initializes the raw image attributes.
    */
   private void initAttributes() {
      this.contextMenu = null;
      this.eventListeners = new WeakEventListenerCollection();
      this.eventManager = new EventManager();
      this.key = null;
      this.parent = null;
      this.value = null;
      this.keyPressedProcessor = null;
   } // initAttributes


   /**
    * The context parameter is not used while building.
    */
   private void initComponent(final IContext context) {
      // suspend events while building the component
      suspendEvents();
      // init layout
      setLayout(new BorderLayout());
      // The image component starts unwrapped; setScrollable(true) moves it into a scroll pane
      // later.
      this.imageComponent = new ImageComponent();
      this.imageComponent.setName("imageComponent");
      add(this.imageComponent, java.awt.BorderLayout.CENTER);
      // resume events
      resumeEvents();
   } // initComponent
   

   /**
    * Initializes the raw image's event processors using the specified
    * controller's processor info.
    * @param controller The raw image's {@link IController controller}.
    */
   private void initEventProcessors(final IController controller) {
      // look for processor for KEY_PRESSED
      final Method eventProcessor = controller.getKeyPressedProcessor(this);
      // May be null when the controller has no processor; consumeKey then does nothing.
      this.keyPressedProcessor = eventProcessor;
   } // initEventProcessors


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.control.controls.rawimage.IRawImage
    * #isScrollable()
    */
   public boolean isScrollable() {
      if (this.scrollPane != null) {
         return true;
      } // if
      return false;
   } // isScrollable


   public boolean isViewable() {
      return isVisible();
   } // isViewable


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.control.controls.rawimage.IRawImage
    * #refreshInfo()
    */
   public void refreshInfo() {
      repaint();
   } // refreshInfo


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#registerAsChild(
    * org.lannorio.ui.faces.IViewElement)
    */
   public void registerAsChild(final IViewElement parent)
   throws IllegalArgumentException {
      
      Assertions.assertNotNull("parent", parent);
      // set parent
      this.parent = parent;
   } // registerAsChild


   /**
    * Shows the specified context menu.
    */
   protected void showContextMenu(
         final Component invoker, final int x, final int y,
         final ContextMenu contextMenu) {

      // get context
      final ISwingContext context = (ISwingContext)this.controller.getContext();
      final JPopupMenu popupMenu = SwingActionUtilities.toContextMenu(context,
            contextMenu);
      // Null or empty popups are not shown, so a menu without items causes no visible popup.
      if ((popupMenu != null)
            && (popupMenu.getComponentCount() != 0)) {
         popupMenu.show(invoker, x, y);
      } // if
   } // showContextMenu


   public void resumeEvents() {
      this.eventManager.resumeEvents();
   } // resumeEvents


   public void resumeEvents(final boolean force) {
      this.eventManager.resumeEvents(force);
   } // resumeEvents


   public void suspendEvents() {
      this.eventManager.suspendEvents();
   } // suspendEvents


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


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#getParentElement()
    */
   public IViewElement getParentElement() {
      return this.parent;
   } // getParentElement


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.control.controls.rawimage.IRawImage
    * #getSizeMode()
    */
   public SizeMode getSizeMode() {
      // The size mode lives only in imageComponent; this panel keeps no copy.
      return this.imageComponent.getSizeMode();
   } // getSizeMode


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement
    * #getValue()
    */
   public Image getValue() {
      return this.value;
   } // getValue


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
    * @see org.lannorio.ui.faces.IViewElement#setControlTip(
    * java.lang.String)
    */
   public void setControlTip(final String value) {
      final String oldValue = getToolTipText();
      if (!ValueUtilities.areEqual(oldValue, value)) {
         // The tip is also set on the child components, because they cover the panel and receive
         // the mouse hover.
         setToolTipText(value);
         // apply tool tip to image and scroll pane also
         this.imageComponent.setToolTipText(value);
         if (this.scrollPane != null) {
            this.scrollPane.setToolTipText(value);
         } // if
         firePropertyChange("controlTip", oldValue, value);
      } // if
   } // setControlTip


   /**
    * The JPanel constructor sets the font before imageComponent exists. getFont() is still null
    * then, and touching the child would throw NullPointerException.
    */
   public void setFont(final Font value) {
      // no font yet means the panel is still being constructed
      if (getFont() != null) {
         // apply font to image and scroll pane too
         this.imageComponent.setFont(value);
         if (this.scrollPane != null) {
            this.scrollPane.setFont(value);
         } // if
      } // if
      
      super.setFont(value);
   } // setFont


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement
    * #setId(java.lang.String)
    */
   public void setId(final String value) throws IllegalArgumentException {
      // Null or empty ids throw before anything changes. super.setName avoids recursing through
      // setName. The cached key is dropped, and the key processor is looked up again for the new
      // id.
      Assertions.assertHasContent("value", value);
      // set id
      super.setName(value);
      // remove key
      this.key = null;
      // (re)initialize processors using new id
      initEventProcessors(this.controller);
   } // setId


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement#setName(java.lang.String)
    */
   public void setName(final String value) {
      // Swing names go through setId, so a null or empty name throws IllegalArgumentException.
      setId(value);
   } // setName


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.control.controls.rawimage.IRawImage
    * #setScrollable(boolean)
    */
   public void setScrollable(final boolean value) {
      // Acts only when the requested state differs from the current one, so repeated calls do
      // nothing.
      if ((this.scrollPane != null) != value) {
         final Object oldValue = (this.scrollPane != null);
         
         // Events are suspended while components are swapped, so no popup or key handling runs on
         // a half-built layout.
         suspendEvents();
         if (value) {
            // The image is taken out of the panel before the scroll pane adopts it as its view.
            remove(this.imageComponent);
            // scrollable set: wrap image component
            this.scrollPane = new JScrollPane(this.imageComponent);
            this.scrollPane.setName("scrollPane");
            add(this.scrollPane, java.awt.BorderLayout.CENTER);
         } else {
            remove(this.scrollPane);
            this.scrollPane.remove(this.imageComponent);
            // Clearing the field is what makes isScrollable report false.
            this.scrollPane = null;
            add(this.imageComponent, java.awt.BorderLayout.CENTER);
         } // if
         // The swapped child is laid out and painted at once.
         revalidate();
         repaint();
         resumeEvents();
         
         // The old state is boxed before the swap and the new one with Boolean.valueOf, so both
         // event values are Booleans.
         firePropertyChange("scrollable", oldValue, Boolean.valueOf(value));
      } // if
   } // setScrollable
   

   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.control.controls.rawimage.IRawImage
    * #setSizeMode(org.lannorio.image.SizeMode)
    */
   public void setSizeMode(final SizeMode value) throws IllegalArgumentException {
      // A null mode is rejected here; ImageComponent.setSizeMode itself accepts anything.
      Assertions.assertNotNull("value", value);
      if (this.imageComponent.getSizeMode() != value) {
         final SizeMode oldValue = this.imageComponent.getSizeMode();
         this.imageComponent.setSizeMode(value);
         
         firePropertyChange("sizeMode", oldValue, value);
      } // if
   } // setSizeMode


   /*
    * (non-Javadoc)
    * @see org.lannorio.ui.faces.IViewElement
    * #setValue(java.lang.Object)
    */
   public void setValue(final Object value) {
      if (!ValueUtilities.areEqual(this.value, value)) {
         final Object oldValue = this.value;
         // A value that is neither null nor an Image throws ClassCastException here. Null shows
         // the placeholder cross.
         this.value = (Image) value;
         this.imageComponent.setValue(this.value);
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
         parent.setComponentZOrder(this, value);
      } // if
   } // setZ


   // ********************************* Inner Classes ****************************

   
   private final class ImageComponent extends JComponent {

      // fields
      private Image image = null;
      /**
       * Also used as the fallback for paint, getMaximumSize and getMinimumSize when no case
       * matches.
       */
      private SizeMode sizeMode = DEFAULT_SIZE_MODE;
      
      // serialVersionUID
      private static final long serialVersionUID = 1;
      

      /**
       * Without enableEvents, processMouseEvent is not called because no mouse listener is
       * registered.
       */
      ImageComponent() {
         super();
         // receive mouse events to detect popup triggers
         this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      }
      
      
      /**
       * Press, release and click are all checked because isPopupTrigger is set on different events
       * on different platforms.
       */
      @Override
      protected void processMouseEvent(final MouseEvent event) {
         // by default we perform the superclass behavior
         boolean callSuperMethod = true;
         // if event indicates a relevant trigger and popup trigger,
         // process context menu
         if ((event.getID() == MouseEvent.MOUSE_CLICKED)
               || (event.getID() == MouseEvent.MOUSE_PRESSED)
               || (event.getID() == MouseEvent.MOUSE_RELEASED)) {
            
            // popup trigger: handle context menu
            if (event.isPopupTrigger()) {
               processContextMenuRequest(event);
               // A popup trigger is consumed here; mouse listeners on this component never see it.
               callSuperMethod = false;
            } // if
         } // if
         // perform superclass behavior if necessary
         if (callSuperMethod) {
            super.processMouseEvent(event);
         } // if
      } // processMouseEvent
      
      
      @Override
      public void paint(final Graphics g) {
         super.paint(g);
         // With no image, the area is filled white. The red cross is drawn only when the component
         // is opaque.
         if (this.image == null) {
            // draw cross behind
            final Color color = g.getColor();
            
            // show white rect first
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (isOpaque()) {
               g.setColor(Color.RED);
               g.drawLine(0, 0, getWidth(), getHeight());
               g.drawLine(0, getHeight(), getWidth(), 0);
            } // if isOpaque
            g.setColor(color);
            
         } else {
            // show image according to the size mode
            switch (this.sizeMode) {
            
            case CenterImage:
               // Centers the image without scaling. Example: a 50x40 image in 200x100 is drawn at
               // (75,30). A larger image gets negative offsets and is clipped evenly on both
               // sides.
               g.drawImage(this.image,
                     (getWidth() - this.image.getWidth(null)) / 2, 
                     (getHeight() - this.image.getHeight(null)) / 2, null);
               break;
               
            case Normal:
               g.drawImage(this.image, 0, 0, null);
               break;
                  
            // Scales down only, never up, keeping the aspect ratio, and centers the result.
            case Reduce:
               // calculate coordinates to draw image centered
               final Rectangle imageRect = new Rectangle();
               // An image that fits both dimensions keeps a scale factor of 1.
               boolean scale = true;
               if ((getHeight() >= this.image.getHeight(null))
                     && (getWidth() >= this.image.getWidth(null))) {
                  // image fits into component: do not scale
                  scale = false;
               } // if image fits into container
               // now apply scaling if necessary
               double aspectRatio = 1;
               // The width ratio is tried first and replaced by the height ratio if the height
               // would overflow. Example: a 400x100 image in 200x100 gives 0.5, drawn 200x50 at
               // (0,25). A 100x400 image gives 2, then 0.25, drawn 25x100 at (87,0).
               if (scale) {
                  // calculate aspect ratio so the image fits both dimensions
                  aspectRatio = (double) getWidth()
                        / (double) this.image.getWidth(null);
                  if (this.image.getHeight(null) * aspectRatio > getHeight()) {
                     aspectRatio = (double) getHeight()
                              / (double) this.image.getHeight(null);
                  } // if height too high
               } // if scale
               // adjust bounds for image
               imageRect.height = (int) Math.floor(this.image.getHeight(null)
                     * aspectRatio);
               imageRect.width = (int) Math.floor(this.image.getWidth(null)
                     * aspectRatio);
               // center image
               imageRect.y = (getHeight() - imageRect.height) / 2;
               imageRect.x = (getWidth() - imageRect.width) / 2;
               // display image
               g.drawImage(this.image, imageRect.x, imageRect.y, imageRect.width,
                     imageRect.height, null);
               break;
               
            default:
               // AutoSize and any other mode draw unscaled at the origin.
               g.drawImage(this.image, 0, 0, null);
               break;
            } // switch
         } // if image ready
      } // paint
      
      
      @Override
      public @Transient Dimension getMaximumSize() {
         final Dimension result;
         
         if (this.image == null) {
            result = super.getMaximumSize();
         } else {
            switch (this.sizeMode) {
            
            // AutoSize caps the component at the image size; other modes may grow to the structure
            // maximum.
            case AutoSize:
               result = new Dimension(this.image.getWidth(null),
                     this.image.getHeight(null));
               break;
         
            default:
               result = StructureDefaults.maxDimension();
               break;
            } // switch
         } // if image not null
         
         return result;
      } // getMaximumSize

      
      @Override
      public @Transient Dimension getMinimumSize() {
         final Dimension result;
         
         if (this.image == null) {
            result = super.getMinimumSize();
         } else {
            switch (this.sizeMode) {
            
            // Reduce scales the image down, so the component may shrink to an empty size. Other
            // modes need at least the image size.
            case Reduce:
               result = StructureDefaults.emptyDimension();
               break;
         
            default:
               result = new Dimension(this.image.getWidth(null),
                     this.image.getHeight(null));
               break;
            } // switch
         } // if image not null
         
         return result;
      } // getMinimumSize

      
      @Override
      public @Transient Dimension getPreferredSize() {
         final Dimension result;
         
         if (this.image == null) {
            result = super.getPreferredSize();
         } else {
            // The image's natural size is preferred in every mode; a scroll pane uses it as the
            // scrollable extent.
            result = new Dimension(this.image.getWidth(null),
                  this.image.getHeight(null));
         } // if image not null
         
         return result;
      } // getPreferredSize

      
      public SizeMode getSizeMode() {
         return this.sizeMode;
      } // getSizeMode
      
      
      /**
       * No null check here; SwingRawImage.setSizeMode rejects null before calling this.
       */
      public void setSizeMode(final SizeMode value) {
         this.sizeMode = value;
         repaint();
      } // setSizeMode
      
      
      /**
       * The new image shows on the next paint triggered by repaint(). The preferred size follows
       * the image, so the layout is revalidated.
       */
      public void setValue(final Image value) {
         this.image = value;
         revalidate();
         repaint();
      } // setValue
      
      
   } // ImageComponent

   
} // SwingRawImage
