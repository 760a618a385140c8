/*
 * Wraps a JTextArea in a scroll pane inside a JPanel and exposes it as a framework text-area
 * control whose value is the text. Handler methods come from the controller and are bound whenever
 * an id is set. Key presses reach the key handler through consumeKey. Document edits reach the
 * value-changed handler through the DocumentListener callbacks, which pass it the previous and
 * current text while the event manager allows events. The oldValue field holds the last text seen
 * and is shared between those callbacks and setValue. Tooltips and fonts set on the panel are
 * passed on to the inner components.
 */
package org.lannorio.ui.swing.faces.control.controls.textarea;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.lannorio.app.context.IContext;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.textarea.ITextArea;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingTextArea
  extends JPanel
  implements DocumentListener, IEventManager, ITextArea
{
  private static final long serialVersionUID = 1L;
  
  private ContextMenu contextMenu;
  private IController controller;
  private IEventListenerCollection eventListeners;
  private EventManager eventManager;
  private transient IKey key;
  /**
   * Text as of the last document event or setValue call, passed to the value-changed handler as
   * the previous value; it starts as null, so the first reported edit has null as its old text.
   */
  private Object oldValue;
  private IViewElement parent;
  
  /**
   * Handler methods obtained from the controller, each invoked reflectively with the controller as
   * target and this control as first argument; null means no handler, and only initEventProcessors
   * assigns them after construction.
   */
  private Method keyPressedProcessor;
  private Method valueChangedProcessor;
  
  private JScrollPane scrollPane;
  private TextComponent textAreaComponent;
  
  
  /**
   * Fields must exist before the children are built, because initComponent calls suspendEvents on
   * the EventManager that initAttributes creates.
   */
  public SwingTextArea(IController controller)
    throws IllegalArgumentException
  {
    super();
    Assertions.assertNotNull("controller", controller);
    
    this.controller = controller;
    
    initAttributes();
    initComponent(controller.getContext());
  }
  
  /**
   * Consumes the specified key event.
   */
  @Override
  public void consumeKey(KeyEvent event)
  {
    // Does nothing while no key handler is bound, for example before an id has been set.
    if (keyPressedProcessor != null) {
      try {
        keyPressedProcessor.invoke(controller, this, event);
      }
      catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
        // Reflection failures, including exceptions thrown by the handler and wrapped in
        // InvocationTargetException, are reported as fatal to the context's notification handler
        // instead of propagating to Swing.
        controller.getContext().getNotificationHandler()
          .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
      }
    }
  }
  
  /* Virtual methods event listener interface */
  
  @Override
  public void changedUpdate(DocumentEvent e)
  {
    // The handler sees the text before and after the edit. oldValue advances even while events are
    // suspended, so the next reported change starts from the real text. valueChangedProcessor
    // cannot be null here, because this listener is only registered together with a non-null
    // processor.
    try {
      String newValue = textAreaComponent.getText();
      if (handleEvents()) {
        valueChangedProcessor.invoke(controller, this, oldValue, newValue);
      }
      oldValue = newValue;
    }
    catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
      controller.getContext().getNotificationHandler()
        .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
    }
  }

  @Override
  public void insertUpdate(DocumentEvent e)
  {
    // Insertions follow the same flow as changedUpdate.
    try {
      String newValue = textAreaComponent.getText();
      if (handleEvents()) {
        valueChangedProcessor.invoke(controller, this, oldValue, newValue);
      }
      oldValue = newValue;
    }
    catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
      controller.getContext().getNotificationHandler()
        .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
    }
  }
  
  @Override
  public void removeUpdate(DocumentEvent e)
  {
    // JTextArea.setText replaces text by a removal followed by an insertion, so replacing "ab"
    // with "cd" reports ("ab", "") here and then ("", "cd") in insertUpdate.
    try {
      String newValue = textAreaComponent.getText();
      if (handleEvents()) {
        valueChangedProcessor.invoke(controller, this, oldValue, newValue);
      }
      oldValue = newValue;
    }
    catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
      controller.getContext().getNotificationHandler()
        .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
    }
  }
  
  @Override
  public void activateKey(int keyCode)
  {
    // Delegates with no modifier keys (0).
    activateKey(keyCode, 0);
  }
  
  @Override
  public void activateKey(int keyCode, int modifiers) {
    // The controller's context is cast to ISwingContext, so this control needs a Swing context.
    SwingControlUtilities.activateKeyExpress((ISwingContext)controller.getContext(), this, keyCode, modifiers);
  }

  @Override
  public Throwable checkDisplayedValue()
  {
    // Free text has nothing to validate, so no problem is ever reported.
    return null;
  }

  @Override
  public void dispose()
  {
    // Suspending first stops the document callbacks from calling the value-changed handler during
    // teardown; events are not resumed afterwards.
    suspendEvents();
    
    // Remove document event listener.
    if (valueChangedProcessor != null) {
      // A listener was registered exactly when valueChangedProcessor became non-null, so this
      // check pairs the removal with that registration.
      textAreaComponent.getDocument().removeDocumentListener(this);
    }
    
    // Dispose components.
    textAreaComponent.dispose();
  }

  @Override
  @SuppressWarnings("unchecked")
  public IEventListenerCollection getEventListeners()
  {
    return eventListeners;
  }
  
  @Override
  public IKey getKey()
  {
    // The key is built lazily from the class and the current name and then cached. While the name
    // is null or empty it stays null, so hasKey reports false. setId clears the cache so that a
    // rename produces a new key.
    if (key == null) {
      final String name = getName();
      
      if (StringUtilities.hasContent(name)) {
        key = new Key<>(this.getClass(), name);
      }
    }
    
    return key;
  }
  
  @Override
  public boolean hasKey()
  {
    if (getKey() != null) {
      return true;
    }
    
    return false;
  }
  
  /* IEventManager interface */
  
  @Override
  public boolean handleEvents()
  {
    // The document callbacks consult this before they call the value-changed handler.
    return eventManager.handleEvents();
  }
  
  @Override
  public boolean isDirectModificationActivated()
  {
    // Always suppress direct modifications of text areas.
    return false;
  }
  
  @Override
  public void resumeEvents()
  {
    eventManager.resumeEvents();
  }
  
  @Override
  public void resumeEvents(boolean force)
  {
    eventManager.resumeEvents(force);
  }
  
  @Override
  public void suspendEvents()
  {
    eventManager.suspendEvents();
  }
  
  @Override
  public boolean hasContextMenu()
  {
    if (contextMenu != null) {
      return true;
    }
    
    return false;
  }
  
  @Override
  public boolean hasParentElement()
  {
    if (parent != null) {
      return true;
    }
    
    return false;
  }
  
  @Override
  public boolean isEditable()
  {
    return textAreaComponent.isEditable();
  }
  
  @Override
  public boolean isViewable()
  {
    return isVisible();
  }
  
  @Override
  public void registerAsChild(IViewElement parent)
    throws IllegalArgumentException
  {
    // A null parent is rejected; unregisterAsChild is the way to clear it.
    Assertions.assertNotNull("parent", parent);
    
    this.parent = parent;
  }
  
  @Override
  public String toString()
  {
    return FacesUtilities.toString(this);
  }
  
  @Override
  public void unregisterAsChild()
  {
    // Remove reference to parent element.
    parent = null;
  }
  
  private void initAttributes()
  {
    contextMenu = null;
    eventListeners = new WeakEventListenerCollection();
    eventManager = new EventManager();
    key = null;
    oldValue = null;
    
    keyPressedProcessor = null;
    valueChangedProcessor = null;
  }
  
  private void initComponent(IContext context)
  {
    // The suspension taken here is matched by the resumeEvents call at the end of this method.
    suspendEvents();
    
    setLayout(new BorderLayout());
    
    // Create and add text area component.
    textAreaComponent = new TextComponent();
    textAreaComponent.setName("textAreaComponent");
    
    // The text area is the scroll pane's viewport view, and the pane fills the panel through
    // BorderLayout.CENTER.
    scrollPane = new JScrollPane(textAreaComponent);
    scrollPane.setName("scrollPane");
    
    add(scrollPane, BorderLayout.CENTER);
    
    resumeEvents();
  }
  
  /**
   * Called from setId, so the handlers are looked up again on each rename and may differ per id.
   * The document listener is removed before the field is replaced and added again only for a
   * non-null handler, so it is never registered twice.
   */
  private void initEventProcessors(IController controller)
  {
    Method eventProcessor;
    
    // Get key pressed method.
    eventProcessor = controller.getKeyPressedProcessor(this);
    keyPressedProcessor = eventProcessor;
    
    // Get value changed method.
    eventProcessor = controller.getValueChangedProcessor(this);
    
    // Set document listener on value changed.
    if (valueChangedProcessor != null) {
      textAreaComponent.getDocument().removeDocumentListener(this);
    }
    
    valueChangedProcessor = eventProcessor;
    
    if (eventProcessor != null) {
      textAreaComponent.getDocument().addDocumentListener(this);
    }
  }

  @Override
  public String getControlTip()
  {
    return getToolTipText();
  }
  
  @Override
  public String getId()
  {
    return getName();
  }
  
  @Override
  public String getValue()
  {
    return textAreaComponent.getText();
  }
  
  @Override
  public Class<String> getValueType()
  {
    return String.class;
  }
  
  @Override
  public ContextMenu getContextMenu()
  {
    return contextMenu;
  }
  
  @Override
  public IViewElement getParentElement()
  {
    return parent;
  }
  
  @Override
  public int getZ()
  {
    // Zero when the panel is not in a container; otherwise its index in the parent's z-order,
    // where 0 is painted on top.
    Container parent = getParent();
    
    if (parent == null) {
      return 0;
    }
    
    return parent.getComponentZOrder(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setContextMenu(ContextMenu value)
  {
    // Compares by reference; the property change event fires only on an actual change.
    if (contextMenu != value) {
      Object oldValue = contextMenu;
      contextMenu = value;
      
      // Fire event.
      firePropertyChange("contextMenu", oldValue, value);
    }
  }
  
  @Override
  public void setControlTip(String value)
  {
    String oldValue = getToolTipText();
    
    // The tip is copied to the scroll pane and the inner text area, because those children cover
    // the panel and the mouse hovers over them rather than over the panel.
    if (!ValueUtilities.areEqual(oldValue, value)) {
      setToolTipText(value);
      scrollPane.setToolTipText(value);
      textAreaComponent.setToolTipText(value);
      
      // Fire event.
      firePropertyChange("controlTip", oldValue, value);
    }
  }
  
  @Override
  public void setEditable(boolean value)
  {
    textAreaComponent.setEditable(value);
  }
  
  /**
   * Applies the font to the scroll pane and the text area as well.
   */
  @Override
  public void setFont(Font value)
  {
    // The JPanel constructor's UI setup calls setFont before scrollPane and textAreaComponent
    // exist. At that point getFont() is still null, so the guard skips the children.
    if (getFont() != null) {
      scrollPane.setFont(value);
      textAreaComponent.setFont(value);
    }
    
    super.setFont(value);
  }
  
  @Override
  public void setId(String value)
    throws IllegalArgumentException
  {
    // Ids must have content; a null or empty value is rejected.
    Assertions.assertHasContent("value", value);
    
    // super.setName is needed because this class's setName routes back to setId.
    super.setName(value);
    key = null;
    initEventProcessors(controller);
  }
  
  @Override
  public void setName(String value)
  {
    // Every rename goes through setId, so a name must have content, and each call rebinds the
    // handlers.
    setId(value);
  }
  
  @Override
  public void setValue(Object value)
  {
    // Nothing happens when the displayed text already matches the value.
    if (!ValueUtilities.areEqual(textAreaComponent.getText(), value)) {
      String text;
      
      if (value == null) {
        // JTextArea treats null as empty, so a null value clears the text.
        text = null;
      }
      else {
        text = value.toString();
      }
      
      textAreaComponent.setText(text);
      // Reading the text back keeps oldValue equal to what the document now holds, whatever the
      // listener callbacks set along the way.
      oldValue = textAreaComponent.getText();
    }
  }
  
  @Override
  public void setViewable(boolean value)
  {
    setVisible(value);
  }
  
  @Override
  public void setZ(int value)
  {
    // Ignored while the panel is not in a container.
    Container parent = getParent();
    
    if (parent != null) {
      parent.setComponentZOrder(this, value);
    }
  }
  
  /**
   * A plain JTextArea that implements IDisposable with a no-op, so dispose() can call it
   * uniformly.
   */
  private final class TextComponent
    extends JTextArea
    implements IDisposable
  {
    private static final long serialVersionUID = 1L;
    
    @Override
    public void dispose()
    {
      /* NOP */
    }
  }
}
