/*
 * A Swing combo box whose choices (alternatives) are rebuilt into a new DefaultComboBoxModel
 * whenever the alternatives or the sort mode change. Sorting uses a comparator that the UI context
 * provides for the runtime type of the first non-null element. Selection changes reach the
 * controller through an ItemListener that calls the controller's value-changed method by
 * reflection; that method is looked up again each time the id is set. oldValue holds the last
 * value passed on, so duplicate item events do not notify twice. Id, key, parent, tooltip and Z
 * order follow the same field-backed pattern as SwingColorBox.
 */
package org.lannorio.ui.swing.faces.control.controls.combobox;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.SortMode;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.ui.swing.renderer.ListCellRendererManager;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.validation.UnsupportedValueException;

@SuppressWarnings("unchecked")
public final class SwingComboBox<V> extends JComboBox<V> implements IComboBox<V>, ItemListener {
	private static final long serialVersionUID = 1L;


	/**
	 * Unmodifiable copy of the list last passed to setAlternatives, kept in the caller's order
	 * while the model may hold a sorted copy; null after the alternatives are cleared.
	 */
	private List<V> alternatives;

  private ContextMenu contextMenu;

  private IController controller;

  private IEventListenerCollection eventListeners;

  private transient IKey key;

	/**
	 * Value last reported to the controller or set through setValue; it becomes the previous
	 * argument of the next notification.
	 */
	private Object oldValue;

  private IViewElement parent;

	private SortMode sorting;

  /**
   * Controller method called on a selection change; null means the item listener is not
   * registered.
   */
  private Method valueChangedProcessor;


  public SwingComboBox(IController controller) throws IllegalArgumentException {
  	super();

  	Assertions.assertNotNull("controller", controller);

  	this.controller = controller;
  	this.initAttributes();
  	// No item listener exists until setId runs, so selection changes made before an id is assigned
  	// reach no controller.
  	this.initComponent((ISwingContext) controller.getContext());
  }


  @Override
	public void itemStateChanged(ItemEvent e) {
		try {
			Object nextValue = this.getSelectedItem();
			// The method must accept (this box, previous, next) on the controller. JComboBox fires
			// a DESELECTED and then a SELECTED event, so one change between two non-null items
			// arrives twice. The second event has equal previous and next values and is skipped.
			if (ValueUtilities.areEqual(this.oldValue, nextValue)) {
				return;
			}
			// oldValue advances only after a successful call; if the handler throws, the next
			// event reports the same previous value again.
			this.valueChangedProcessor.invoke(this.controller, this, this.oldValue, nextValue);
			this.oldValue = nextValue;
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
			// Failures of the reflective call, including exceptions thrown inside the controller
			// method and wrapped in InvocationTargetException, go to the notification handler
			// instead of propagating on the Swing event thread.
			this.controller.getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
		}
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
		SwingControlUtilities.activateKeyExpress(
			(ISwingContext)this.controller.getContext(),
			this,
			keyCode,
			modifiers
		);
	}

	@Override
	public Throwable checkDisplayedValue() {
		return(null);
	}

	@Override
	public void dispose() {
		// Removes the listener only when one was registered, which mirrors the condition in
		// initEventProcessors.
		if (this.valueChangedProcessor != null) {
			this.removeItemListener(this);
		}
	}

	@Override
	public boolean hasAlternatives() {
		return(CollectionUtilities.hasContent(this.alternatives));
	}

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
	 * Initialize the attributes of the <code>SwingComboBox</code> instance to their default values.
	 */
	protected void initAttributes() {
		this.alternatives = null;
		this.contextMenu = null;
		this.eventListeners = new WeakEventListenerCollection();
		this.key = null;
		this.oldValue = null;
		this.sorting = SortMode.Unsorted;
		this.valueChangedProcessor = null;
	}

	protected void initComponent(ISwingContext context) {
		this.setRenderer(new ListCellRendererManager(context));
	}

	protected void initEventProcessors(IController receiver) {
		// A null result from the controller leaves this box without an item listener.
		Method eventProcessor = receiver.getValueChangedProcessor(this);
		// Each call removes the listener before it may add it again, so repeated setId calls leave
		// at most one registration.
		if (this.valueChangedProcessor != null) {
			this.removeItemListener(this);
		}

		this.valueChangedProcessor = eventProcessor;
		if (eventProcessor != null) {
			this.addItemListener(this);
		}
	}

	@Override
	public boolean isDirectModificationActivated() {
		return(false);
	}

	@Override
	public boolean isViewable() {
		return(this.isVisible());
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
	public List<V> getAlternatives() {
		return(this.alternatives);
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
	public int getSelection() {
		return(this.getSelectedIndex());
	}

	@Override
	public SortMode getSorting() {
		return(this.sorting);
	}

	@Override
	public Class<Object> getValueType() {
		return(Object.class);
	}

	/**
	 * Returns the class of the first non-null element; when the list is empty or holds only nulls,
	 * it falls back to the class of the current selection, and it returns null if neither exists.
	 * For example, [null, "b", "a"] yields String. Any later elements of another type are not
	 * checked.
	 */
	private Class<V> getType(List<V> values) {
		Class<V> type = null;
		if (CollectionUtilities.hasContent(values)) {
			for (V value: values) {
				if (value != null) {
					type = (Class<V>) value.getClass();
					break;
				}
			}
		}

		if (type == null) {
			V value = this.getValue();
			if (value != null) {
				type = (Class<V>) value.getClass();
			}
		}

		return(type);
	}

	@Override
	public V getValue() {
		return((V)this.getSelectedItem());
	}

	@Override
	public int getZ() {
		Container parent = this.getParent();
		if (parent == null) {
			return(0);
		} else {
			return(parent.getComponentZOrder(this));
		}
	}

  @Override
  public void setContextMenu(ContextMenu value) {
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
		Assertions.assertHasContent("value", value);
		super.setName(value);
		this.key = null;
		this.initEventProcessors(this.controller);
	}

	@Override
	public void setName(String value) {
		this.setId(value);
	}

	@Override
	public void setSelection(int value) {
		this.setSelectedIndex(value);
	}

	@Override
	public void setSelection(V value) {
		this.setSelectedItem(value);
	}

	@Override
	public void setAlternatives(List<V> value) {
		List<V> oldValue;
		List<V> nextValue;

		// A null value clears the alternatives and leaves an empty model.
		if (!CollectionUtilities.areEqual(this.alternatives, value)) {
			oldValue = this.alternatives;
			// nextValue is a mutable copy used for sorting and for the model, so the caller's list
			// is not reordered; the stored alternatives are a second, unmodifiable copy.
			nextValue = (value == null) ? new ArrayList<>() : new ArrayList<>(value);
			this.alternatives = (value == null) ? null : CollectionUtilities.toUnmodifiableList(new ArrayList<>(value));
			// A null type means there is no comparator lookup, and the list keeps its given order.
			Class<V> type = this.getType(nextValue);
			Comparator<V> comparator;
			if (type == null) {
				comparator = null;
			} else {
				switch (this.sorting) {
				case Ascending: case Descending: {
					comparator = this.controller.getContext().getUIContext().getComparator(type);
					// Wraps the context comparator so that Descending reverses it; the wrapper's
					// constructor throws if the context returned no comparator.
					comparator = new AlternativesComparator<>(comparator, this.sorting);
				} break;

				default: {
					comparator = null;
				}
				}
			}

			if (comparator != null) {
				Collections.sort(nextValue, comparator);
			}

			// The array constructor of DefaultComboBoxModel preselects the first element, so after
			// new alternatives the first entry in sorted order is selected rather than the earlier
			// choice.
			DefaultComboBoxModel<V> model = new DefaultComboBoxModel<>((V[]) nextValue.toArray());
			this.setModel(model);
			// The event carries the caller's list as the new value, not the sorted copy.
			this.firePropertyChange("alternatives", oldValue, value);
		}
	}

	@Override
	public void setSorting(SortMode value) {
		SortMode nextValue;

		// Null is treated as Unsorted, so clearing the mode and setting Unsorted are the same
		// change.
		if (value == null) {
			nextValue = SortMode.Unsorted;
		} else {
			nextValue = value;
		}

		if (this.sorting != nextValue) {
			SortMode oldValue = this.sorting;
			this.sorting = nextValue;

			// With no alternatives only the mode is stored, and it takes effect at the next
			// setAlternatives.
			if (CollectionUtilities.hasContent(this.alternatives)) {
				// Re-sorts from the stored alternatives, which keep the caller's order, so
				// switching back to Unsorted restores that order.
				List<V> nextAlternatives = new ArrayList<>(this.alternatives);
				Class<V> type = this.getType(nextAlternatives);
				Comparator<V> comparator;
				if (type == null) {
					comparator = null;
				} else {
					switch (nextValue) {
					case Ascending: case Descending: {
						comparator = this.controller.getContext().getUIContext().getComparator(type);
						comparator = new AlternativesComparator<>(comparator, nextValue);
					} break;

					default: {
						comparator = null;
					}
					}
				}

				if (comparator != null) {
					Collections.sort(nextAlternatives, comparator);
				}

				DefaultComboBoxModel<V> model = new DefaultComboBoxModel<>((V[]) nextAlternatives.toArray());
				// Carries the current selection into the re-sorted model before it is installed,
				// overriding the constructor's default of the first element.
				model.setSelectedItem(this.getSelectedItem());
				this.setModel(model);
			}
			this.firePropertyChange("sorting", oldValue, nextValue);
		}
	}

	@Override
	public void setValue(Object value) {
		if (!ValueUtilities.areEqual(this.getSelectedItem(), value)) {
			this.setSelectedItem(value);
			// Assigned after the selection changes, so the next change the user makes reports this
			// value as its previous one.
			this.oldValue = value;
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
			parent.setComponentZOrder(this, value);
		}
	}

	/**
	 * Applies a sort direction to a comparator taken from the UI context; a usable instance exists
	 * only for Ascending or Descending.
	 */
	private static final class AlternativesComparator<V> extends AbstractComparator<V> {

		private static final long serialVersionUID = 1L;


		private Comparator<V> comparator;

		private SortMode sorting;


		/**
		 * Leaves the comparator and the sort mode null; only the two-argument constructor produces
		 * a working instance.
		 */
		@SuppressWarnings("unused")
		private AlternativesComparator() {
			super();
		}

		private AlternativesComparator(Comparator<V> comparator, SortMode sorting) throws IllegalArgumentException {
			super();

			Assertions.assertNotNull("comparator", comparator);
			Assertions.assertNotNull("sorting", sorting);

			switch (sorting) {
			case Ascending: case Descending: {
				this.comparator = comparator;
				this.sorting = sorting;
			} break;

			default: {
				throw new IllegalArgumentException(
					"sorting",
					new UnsupportedValueException("sorting", sorting.name())
				);
			}
			}
		}


		@Override
		public int compare(V value1, V value2, String flavor) {
			int result;

			switch (this.sorting) {
			case Ascending: {
				result = this.comparator.compare(value1, value2);
			} break;

			case Descending: {
				result = -1 * this.comparator.compare(value1, value2);
			} break;

			default: {
				result = 0;
			}
			}

			return(result);
		}

	}

}
