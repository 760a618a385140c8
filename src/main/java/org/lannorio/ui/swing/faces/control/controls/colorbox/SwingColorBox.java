/*
 * A Swing component that shows a single Color, handing both painting and preferred size to the
 * ColorRenderer that the controller's UI context supplies for Color. setValue stores the color,
 * then repaints and fires a "value" property change, but only when the new color differs from the
 * current one. The name doubles as the control id: setName routes through setId, which discards
 * the cached key so that getKey rebuilds it lazily from the class and the new name. The parent
 * link, context menu, tooltip and Z order are thin wrappers over fields or over the enclosing AWT
 * container.
 */
package org.lannorio.ui.swing.faces.control.controls.colorbox;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.color.ColorUtilities;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.colorbox.IColorBox;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.renderer.renderers.ColorRenderer;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingColorBox extends JComponent implements IContextProvider, IColorBox {
	private static final long serialVersionUID = 1L;


	/**
	 * Color currently shown; null until setValue assigns one, and passed to the renderer
	 * unchanged.
	 */
	private Color color;

  private ContextMenu contextMenu;

  private IController controller;

  private IEventListenerCollection eventListeners;

  /**
   * Cached key built from the class and the name; transient so it is not serialized, and reset to
   * null whenever the id changes.
   */
  private transient IKey key;

  private IViewElement parent;

  /**
   * Looked up once in initAttributes; paint and getPreferredSize both depend on it.
   */
  private ColorRenderer renderer;


  /**
   * A null controller is rejected because the context, the renderer and the key handling all reach
   * through it; initAttributes must run after the field is assigned, because it reads the renderer
   * from the controller's context.
   */
  public SwingColorBox(IController controller) throws IllegalArgumentException {
  	super();

  	Assertions.assertNotNull("controller", controller);

  	this.controller = controller;
  	this.initAttributes();
  }


  @Override
	public void consumeKey(KeyEvent event) {
		// nothing to do
	}

	@Override
	public void activateKey(int keyCode) {
		this.activateKey(keyCode, 0);
	}

	@Override
	public void activateKey(int keyCode, int modifiers) {
		SwingControlUtilities.activateKeyExpress(this.getContext(), this, keyCode, modifiers);
	}

	@Override
	public void dispose() {}

  @Override
  public boolean hasContextMenu() {
    if (this.contextMenu != null) {
      return(true);
    } else {
      return(false);
    }
  }

	@Override
	public boolean hasKey() {
		IKey key = this.getKey();
		if (key != null) {
			return(true);
		} else {
			return(false);
		}
	}

	@Override
	public boolean hasParentElement() {
		if (this.parent != null) {
			return(true);
		} else {
			return(false);
		}
	}

	/**
	 * Initialize the attributes of the <code>SwingColorBox</code> instance to their default values.
	 */
	private void initAttributes() {
		this.color = null;
		this.eventListeners = new WeakEventListenerCollection();
		this.key = null;
		// The cast expects the UI context to return a ColorRenderer for Color; any other renderer
		// type throws ClassCastException here, during construction.
		this.renderer = (ColorRenderer) this.controller.getContext().getUIContext().getRenderer(Color.class);
	}

  /**
   * Hook for registering the event processors of the event consumer; a color box registers none.
   *
   * @param receiver the event consumer
   */
  protected void initEventProcessors(IController receiver) {
  }

	@Override
	public boolean isViewable() {
		return(this.isVisible());
	}

	@Override
	public void paint(Graphics g) {
		// Renders over the whole component area, from the origin to its current size, with the
		// color aligned middle-left.
		this.renderer.render(g, this.color, new Rectangle(this.getSize()), ContentAlignment.MiddleLeft, true);
	}

	@Override
	public void refreshInfo() {
		this.repaint();
	}

	@Override
	public void registerAsChild(IViewElement parent) throws IllegalArgumentException {
		Assertions.assertNotNull("parent", parent);
		this.parent = parent;
	}

	@Override
	public String toString() {
		return(FacesUtilities.toString(this));
	}

	@Override
	public void unregisterAsChild() {
		this.parent = null;
	}

	@Override
	public ISwingContext getContext() {
		return((ISwingContext)this.controller.getContext());
	}

	@Override
	public ContextMenu getContextMenu() {
		return this.contextMenu;
	}

	@Override
	public String getControlTip() {
		return(this.getToolTipText());
	}

	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	@Override
	public String getId() {
		return(this.getName());
	}

	@Override
	public IKey getKey() {
		// Built lazily: while the name is empty the key stays null and hasKey returns false, and
		// the first call after a name is set creates it.
		if (this.key == null) {
			String id = this.getName();
			if (StringUtilities.hasContent(id)) {
				this.key = new Key<>(this.getClass(), id);
			}
		}
		return(this.key);
	}

	@Override
	public IViewElement getParentElement() {
		return(this.parent);
	}

	@Override
	public Dimension getPreferredSize() {
		return(this.renderer.getPreferredSize(this.color));
	}

	@Override
	public Color getValue() {
		return(this.color);
	}

	@Override
	public int getZ() {
		// Z is this component's index in the AWT parent's z-order, or 0 when there is no parent.
		Container parent = this.getParent();
		if (parent == null) {
			return(0);
		} else {
			return(parent.getComponentZOrder(this));
		}
	}

  @Override
  public void setContextMenu(ContextMenu value) {
    // Reference comparison, so only a different menu object fires the property change.
    if (this.contextMenu != value) {
      Object oldValue = this.contextMenu;
      this.contextMenu = value;
      this.firePropertyChange("contextMenu", oldValue, value);
    }
  }

	@Override
	public void setControlTip(String value) {
		String oldValue = this.getToolTipText();
		if (!ValueUtilities.areEqual(oldValue, value)) {
			this.setToolTipText(value);
			this.firePropertyChange("controlTip", oldValue, value);
		}
	}

	@Override
	public void setId(String value) throws IllegalArgumentException {
		// An empty or null id is rejected before anything changes; on success the old key is
		// dropped and initEventProcessors runs again, which registers nothing for a color box.
		Assertions.assertHasContent("value", value);
		super.setName(value);
		this.key = null;
		this.initEventProcessors(this.controller);
	}

	@Override
	public void setName(String value) {
		// Every setName call goes through the id checks in setId, so an empty name throws instead
		// of being stored.
		this.setId(value);
	}

	@Override
	public void setValue(Object value) {
		// A value that is not a Color throws ClassCastException; setting an equal color again
		// causes no repaint and no event.
		if (!ColorUtilities.areEqual(this.color, (Color)value)) {
			Object oldValue = this.color;
			this.color = (Color)value;
			this.repaint();
			this.firePropertyChange("value", oldValue, value);
		}
	}

	@Override
	public void setViewable(boolean value) {
		this.setVisible(value);
	}

	@Override
	public void setZ(int value) {
		Container parent = this.getParent();
		if (parent != null) {
			// Without a parent the request is ignored.
			parent.setComponentZOrder(this, value);
		}
	}

}
