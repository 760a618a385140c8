/*
 * Provides a scrollable display area whose contents are placed, sized and drawn by a pluggable
 * layouter. The outer control holds a scroll pane around an inner container, and setLayouter hands
 * the layouter to that container. The container then uses it for sizes, layout, invalidation,
 * validation and painting of the layouter's components. It answers most container queries with
 * empty defaults and ignores add, remove and registration calls, so the contents come only from
 * the layouter. Key handling and context menus are not supported.
 */
package org.lannorio.ui.swing.faces.control.controls.display;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.control.controls.display.IDisplay;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.AbstractSwingComponent;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;

public final class SwingDisplay extends AbstractSwingComponent implements IDisplay {

    private static final long serialVersionUID = 1L;

    /**
     * The inner view placed in the scroll pane; without a layouter it paints like a plain
     * JComponent and takes its sizes from StructureDefaults.
     */
    private final class DisplayComponent extends JComponent implements IUiContainer {

        private static final long serialVersionUID = 1L;

        private IEventListenerCollection eventListeners;
        private ILayouter<?> layouter;

        protected DisplayComponent() {

            this.eventListeners = new WeakEventListenerCollection();
        }

        /**
         * Does nothing: what is drawn is the layouter's own component list, not components added
         * here.
         */
        @Override
        public void addSubComponent(final IUiComponent component, final ILayoutConstraint constraints)
                throws IllegalArgumentException {
        }

        @Override
        public void consumeKey(final KeyEvent event) {
        }

        @Override
        public void dispose() {
        }

        @Override
        public <C extends IUiComponent> C findSubComponent(final String id) {

            return null;
        }

        @Override
        public boolean hasKey() {
            return false;
        }

        @Override
        public boolean hasParentElement() {
            return false;
        }

        @Override
        public boolean hasSubComponents() {
            return false;
        }

        /**
         * Lets the layouter position its components in this container; without a layouter nothing
         * is laid out.
         */
        @Override
        public void doLayout() {

            if (this.layouter != null) {
                this.layouter.layout(this);
            }
        }

        /**
         * Invalidates each of the layouter's components and the layouter's layout before the Swing
         * invalidation, so the next validate works from fresh state.
         */
        @Override
        public void invalidate() {

            if (this.layouter != null) {

                final List<IUiComponent> subComponents = this.layouter.getComponents();

                if (CollectionUtilities.hasContent(subComponents)) {
                    for (final IUiComponent subComponent : subComponents) {
                        subComponent.invalidate();
                    }
                }

                this.layouter.invalidateLayout();
            }

            super.invalidate();
        }

        /**
         * With a layouter, each of its components paints itself onto the same Graphics and the
         * default JComponent painting does not run; without one, only the default painting runs.
         */
        @Override
        public void paint(final Graphics g) {

            if (this.layouter != null) {

                final List<IUiComponent> subComponents = this.layouter.getComponents();

                if (CollectionUtilities.hasContent(subComponents)) {
                    for (final IUiComponent subComponent : subComponents) {
                        subComponent.paint(g);
                    }
                }
            }
            else {
                super.paint(g);
            }
        }

        @Override
        public void refreshState() {
        }

        @Override
        public void registerAsChild(final IViewElement parent) throws IllegalArgumentException {
        }

        @Override
        public void removeSubComponent(final IUiComponent component) throws IllegalArgumentException {
        }

        @Override
        public void unregisterAsChild() {
        }

        /**
         * Validates the layouter's components before the Swing validation of this container.
         */
        @Override
        public void validate() {

            if (this.layouter != null) {

                final List<IUiComponent> subComponents = this.layouter.getComponents();

                if (CollectionUtilities.hasContent(subComponents)) {
                    for (final IUiComponent subComponent : subComponents) {
                        subComponent.validate();
                    }
                }
            }

            super.validate();
        }

        @Override
        public IEventListenerCollection getEventListeners() {
            return this.eventListeners;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public IKey getKey() {
            return null;
        }

        @Override
        public ILayouter<?> getLayouter() {
            return this.layouter;
        }

        @Override
        public Dimension getMaximumSize() {

            Dimension result;

            if (this.layouter != null) {
                result = this.layouter.getMaximumLayoutSize();
            }
            else {
                result = StructureDefaults.maxDimension();
            }

            return result;
        }

        @Override
        public Dimension getMinimumSize() {

            Dimension result;

            if (this.layouter != null) {
                result = this.layouter.getMinimumLayoutSize();
            }
            else {
                result = StructureDefaults.emptyDimension();
            }

            return result;
        }

        @Override
        public IViewElement getParentElement() {
            return null;
        }

        /**
         * The scroll pane's viewport uses this preferred size to decide how far the view can
         * scroll, so with a layouter the scroll extent follows the layouter's preferred layout
         * size.
         */
        @Override
        public Dimension getPreferredSize() {

            Dimension result;

            if (this.layouter != null) {
                result = this.layouter.getPreferredLayoutSize();
            }
            else {
                result = StructureDefaults.emptyDimension();
            }

            return result;
        }

        @Override
        public int getSubComponentCount() {
            return 0;
        }

        /**
         * Returns null rather than an empty collection, while getSubComponentCount reports 0.
         */
        @Override
        public Collection<IUiComponent> getSubComponents() {
            return null;
        }

        @Override
        public int getZ() {
            return 0;
        }

        @Override
        public void setId(final String value) throws IllegalArgumentException {
        }

        /**
         * For a non-null layouter, runs invalidate and then validate so that positions and sizes
         * are computed before the repaint; a null layouter only triggers a repaint with the
         * default painting.
         */
        @Override
        public void setLayouter(final ILayouter<?> value) {

            this.layouter = value;

            if (this.layouter != null) {

                this.invalidate();
                this.validate();
            }

            this.repaint();
        }

        @Override
        public void setZ(final int value) {
        }
    }

    private DisplayComponent component;
    private JScrollPane scrollPane;

    public SwingDisplay(final IController controller) throws IllegalArgumentException {

        super(controller, false);
    }

    @Override
    public void activateKey(final int keyCode) {

        this.activateKey(keyCode, 0);
    }

    @Override
    public void activateKey(final int keyCode, final int modifiers) {

        SwingControlUtilities.activateKeyExpress(this.getContext(), this, keyCode, modifiers);
    }

    /**
     * Key events are ignored by this control.
     */
    @Override
    public void consumeKey(final KeyEvent event) {
    }

    @Override
    public void dispose() {

        this.suspendEvents();
    }

    @Override
    public boolean hasContextMenu() {

        return false;
    }

    /**
     * Wraps the inner container in a scroll pane that fills the control through
     * BorderLayout.CENTER, with events suspended while the parts are built.
     */
    @Override
    protected void initInstance(final ISwingContext context) {

        this.suspendEvents();


        this.setLayout(new BorderLayout());

        this.component = new DisplayComponent();
        this.component.setName("component");

        this.scrollPane = new JScrollPane(this.component);
        this.scrollPane.setName("scrollPane");

        this.add(this.scrollPane, BorderLayout.CENTER);


        this.resumeEvents();
    }

    @Override
    public boolean isViewable() {

        return this.isVisible();
    }

    @Override
    public ContextMenu getContextMenu() {

        return null;
    }

    @Override
    public String getControlTip() {

        return this.getToolTipText();
    }

    @Override
    public ILayouter<?> getLayouter() {

        return this.component.getLayouter();
    }

    /**
     * Context menus are unsupported, consistent with hasContextMenu returning false and
     * getContextMenu returning null.
     */
    @Override
    public void setContextMenu(final ContextMenu value) {

        throw new UnsupportedOperationException();
    }

    /**
     * Only the outer control gets the tip; the inner container and the scroll pane keep their own.
     */
    @Override
    public void setControlTip(final String value) {

        final String oldValue = this.getToolTipText();

        if (!ValueUtilities.areEqual(oldValue, value)) {

            this.setToolTipText(value);

            this.firePropertyChange("controlTip", oldValue, value);
        }
    }

    /**
     * Any non-null layouter counts as a change, even the one already set, so passing it again
     * re-runs layout and repaint; null counts only when a layouter is currently set.
     * PropertyChangeSupport skips events whose old and new values are equal and non-null, so
     * re-setting the same layouter fires no layouter event.
     */
    @Override
    public void setLayouter(final ILayouter<?> value) {

        boolean valueChanged;


        if (value == null) {
            valueChanged = this.component.getLayouter() != null;
        }
        else {
            valueChanged = true;
        }


        if (valueChanged) {

            final Object oldValue = this.component.getLayouter();

            this.component.setLayouter(value);

            this.repaint();

            this.firePropertyChange("layouter", oldValue, value);
        }
    }

    @Override
    public void setViewable(final boolean value) {

        this.setVisible(value);
    }
}
