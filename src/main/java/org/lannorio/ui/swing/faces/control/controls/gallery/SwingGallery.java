/*
 * Paints a list of images as a grid inside the component and forwards mouse and key input to
 * controller methods looked up by reflection. addImage, setImages and clear change the list, and
 * each change repaints. On each paint, paintComponent caps the image count at maximum matrix width
 * times height and picks a near-square matrix for that count. It then splits the component size
 * into equal cells, insets each cell by the cell spacing and draws each image in its cell
 * according to the size mode. A double left-click raises an edit request and a popup trigger shows
 * the context menu; key events go to a processor. All of these act only when handleEvents() allows
 * it and the controller supplied a processor. initInstance registers the gallery as its own mouse
 * listener and dispose removes it.
 */
package org.lannorio.ui.swing.faces.control.controls.gallery;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPopupMenu;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.image.SizeMode;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.control.controls.gallery.IGallery;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.AbstractSwingComponent;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueUtilities;

/**
 * Swing {@link IGallery} widget.
 */
public final class SwingGallery
    extends AbstractSwingComponent
    implements IGallery, MouseListener {

    /** The {@link #serialVersionUID serial version} identifier. */
    private static final long serialVersionUID = 1L;

    /** The cell spacing, in pixels. */
    private byte cellSpacing;
    /** The {@link ContextMenu context menu}. */
    private ContextMenu contextMenu;
    /** The {@link Image}s. */
    private List<Image> images;
    /** The maximum matrix's height to display by the gallery. */
    private byte maximumMatrixHeight;
    /** The maximum matrix's width to display by the gallery. */
    private byte maximumMatrixWidth;
    /** The {@link SizeMode}. */
    private SizeMode sizeMode;

    /** The edit request processor. */
    private Method editRequestProcessor;
    /** The {@link #consumeKey(KeyEvent)} processor. */
    private Method keyPressedProcessor;

    /**
     * Builds an {@link SwingGallery}.
     * 
     * @param controller The {@link IController controller}.
     * @throws IllegalArgumentException if {@code controller} is {@code null}.
     */
    public SwingGallery(IController controller)
        throws IllegalArgumentException {
        super(controller, false);
    }

    /**
     * mousePressed and mouseReleased also route here, because the popup trigger comes on press on
     * some platforms and on release on others; that is why all three event IDs are accepted.
     */
    @Override
    public void mouseClicked(MouseEvent event) {

        if ((event.getID() == MouseEvent.MOUSE_CLICKED) ||
            (event.getID() == MouseEvent.MOUSE_RELEASED) ||
            (event.getID() == MouseEvent.MOUSE_PRESSED)) {

            if (event.isPopupTrigger()) {

                // A popup trigger takes priority, so it never also counts toward an edit request.
                processContextMenuRequest(event);

            } else if ((event.getID() == MouseEvent.MOUSE_CLICKED) && (event.getButton() == MouseEvent.BUTTON1) &&
                (event.getClickCount() == 2)) {

                // Only a MOUSE_CLICKED event with BUTTON1 and a click count of exactly 2 edits; a
                // triple click (count 3) does nothing.
                processEditRequest();
            }

        }

    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Press events share the click logic so a popup trigger on press is not missed.
        mouseClicked(event);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // Release events share the click logic so a popup trigger on release is not missed.
        mouseClicked(event);
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        // Not used.
    }

    @Override
    public void mouseExited(MouseEvent event) {
        // Not used.
    }

    /**
     * @param releasingEvent The {@link MouseEvent#MOUSE_RELEASED releasing} mouse event.
     * @category event-processing
     */
    protected void processContextMenuRequest(MouseEvent releasingEvent) {

        // When events are not being handled, no menu is adjusted or shown.
        if (handleEvents()) {

            if (this.contextMenu != null) {
                this.contextMenu.adjust();
            }

            // Coordinates are relative to the component that got the event, which is also the
            // invoker of the popup.
            showContextMenu(
                releasingEvent.getComponent(),
                releasingEvent.getX(),
                releasingEvent.getY(),
                this.contextMenu);

        }

    }

    /** @category event-processing */
    protected void processEditRequest() {
        final EditRequestEvent event;

        // The event is built before the handleEvents() check and is simply dropped when events are
        // off.
        event = new EditRequestEvent(this);

        if (handleEvents()) {

            // Without a processor from the controller, double clicks are ignored silently.
            if (this.editRequestProcessor != null) {
                try {

                    // Called on the controller with (this, event); a method whose parameters don't
                    // match raises IllegalArgumentException, which is caught below.
                    this.editRequestProcessor.invoke(this.controller, this, event);

                } catch (IllegalAccessException
                    | IllegalArgumentException
                    | InvocationTargetException exception) {
                    // Exceptions thrown inside the processor arrive wrapped in
                    // InvocationTargetException and are reported as fatal along with the
                    // reflection errors.
                    getContext().getNotificationHandler().fatalExc(
                        this,
                        exception,
                        NotificationScope.INTERACTION_GLOBAL_LOG,
                        true);
                }
            }

        }

    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#clear()
     * @category process
     */
    @Override
    public void clear() {

        // An empty gallery is left alone, so clearing it again causes no repaint.
        if (!this.images.isEmpty()) {
            this.images.clear();
            repaint();
        }

    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#consumeKey(java.awt.event.KeyEvent)
     * @category event-processing
     */
    @Override
    public void consumeKey(KeyEvent event) {

        // Key events are dropped when events are off or no key processor was supplied.
        if (handleEvents()) {
            if (this.keyPressedProcessor != null) {
                try {

                    this.keyPressedProcessor.invoke(this.controller, this, event);

                } catch (IllegalAccessException
                    | IllegalArgumentException
                    | InvocationTargetException exception) {
                    getContext().getNotificationHandler().fatalExc(
                        this,
                        exception,
                        NotificationScope.INTERACTION_GLOBAL_LOG,
                        true);
                }
            }
        }

    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#activateKey(int)
     * @see #activateKey(int, int)
     */
    @Override
    public void activateKey(int keyCode) {
        // Zero modifiers means the key is sent with no Shift, Ctrl or Alt held.
        activateKey(keyCode, 0);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#activateKey(int, int)
     */
    @Override
    public void activateKey(int keyCode, int modifiers) {
        // Sends the key to this component through the shared Swing helper, using the current
        // context.
        SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#addImage(java.awt.Image)
     * @category process
     */
    @Override
    public Image addImage(Image image) {

        if (image == null) {
            // A null image is rejected here, so addImage never stores null; only setImages can put
            // nulls in the list.
            throw new IllegalArgumentException("image", new NullPointerException());
        }

        // The image goes to the end, which is the last cell in row-major order. It is drawn only
        // while the list stays within the matrix cap.
        this.images.add(image);

        repaint();

        // The same instance is returned, which lets callers chain calls.
        return image;
    }

    /** @category property-accessor [transient] */
    private Dimension calculateCellSize(Dimension matrixSize) {
        final Dimension result;

        result = new Dimension();

        // Floor division: a 305-pixel-wide component with 3 columns gives 101-pixel cells, and the
        // 2 pixels left over stay unused at the right edge. The division is in double, so a zero
        // column count does not throw.
        result.width = (int) Math.floor((double) getWidth() / (double) matrixSize.width);
        result.height = (int) Math.floor((double) getHeight() / (double) matrixSize.height);

        return result;
    }

    /** @category property-accessor [transient] */
    private Dimension calculateGalleryMatrix(int size) {
        final int height;
        final int width;
        final double squareRoot;

        // The column count rounds the square root up and the row count rounds it down, giving a
        // near-square grid.
        squareRoot = Math.sqrt(size);

        width = (int) Math.ceil(squareRoot);
        height = (int) Math.floor(squareRoot);

        if (height < width) {
            // If the count doesn't fit in width times height, a square is used. For 5 images, sqrt
            // is about 2.24, giving 3 by 2; 5 fits in 6 cells, so the matrix is 3 by 2. For 7
            // images, 7 > 6, so it becomes 3 by 3.
            if (size > width * height) {
                return new Dimension(width, width);
            }
        }
        // Perfect squares give an equal width and height (4 images make 2 by 2), and 0 images give
        // 0 by 0, so the paint loops run zero times.
        return new Dimension(width, height);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.utils.IDisposable#dispose()
     */
    @Override
    public void dispose() {
        // Undoes the addMouseListener done in initInstance.
        removeMouseListener(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#hasContextMenu()
     * @category property-accessor [transient]
     */
    @Override
    public boolean hasContextMenu() {
        if (this.contextMenu != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @category attributes-initialization
     */
    @Override
    protected void initAttributes() {
        super.initAttributes();

        // Every property starts from its class default.
        this.cellSpacing = DEFAULT_CELL_SPACING;
        this.contextMenu = null;
        // The gallery owns this mutable list; outside code sees it only through getImages.
        this.images = new ArrayList<>();
        this.maximumMatrixHeight = DEFAULT_MAX_MATRIX_HEIGHT;
        this.maximumMatrixWidth = DEFAULT_MAX_MATRIX_WIDTH;
        this.sizeMode = DEFAULT_SIZE_MODE;

        this.editRequestProcessor = null;
        // Both processors stay null until initEventProcessors fills them in.
        this.keyPressedProcessor = null;
    }

    /**
     * @category initialization
     */
    @Override
    protected void initInstance(ISwingContext context) {
        super.initInstance(context);

        // The gallery listens to its own mouse events; dispose removes this registration.
        addMouseListener(this);
        setBackground(Color.WHITE);
    }

    /**
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingComponent#initEventProcessors(org.lannorio.ui.faces.controller.IController)
     * @category event-processing // [initialization]
     */
    @Override
    protected void initEventProcessors(IController controller) {

        // Not overriding super.initEventProcessor() !

        this.editRequestProcessor = controller.getEditRequestProcessor(this);

        // Either processor may come back null, and the matching input is then ignored.
        this.keyPressedProcessor = controller.getKeyPressedProcessor(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#isViewable()
     * @category ui-state
     */
    @Override
    public boolean isViewable() {
        // Viewable maps straight onto Swing visibility.
        return isVisible();
    }

    /**
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    public void paintComponent(Graphics g) {
        final Dimension cellSize;
        final Dimension matrixSize;
        final Rectangle area;

        area = new Rectangle();
        // Images beyond maximumMatrixHeight times maximumMatrixWidth are never drawn. With a 3 by
        // 3 maximum and 12 images, only 9 are laid out.
        matrixSize = calculateGalleryMatrix(Math.min(
            this.maximumMatrixHeight * this.maximumMatrixWidth,
            this.images.size()));
        // For example, a 300 by 200 component with a 3 by 2 matrix gives 100 by 100 cells.
        cellSize = calculateCellSize(matrixSize);

        // If the spacing on both sides uses up the whole cell, nothing at all is painted.
        if (((cellSize.width - (2 * this.cellSpacing)) <= 0) || ((cellSize.height - (2 * this.cellSpacing)) <= 0)) {
            return;
        }

        // Every cell shares one drawing area size: a 100-pixel cell with spacing 5 leaves 90
        // pixels.
        area.width = cellSize.width - (2 * this.cellSpacing);
        area.height = cellSize.height - (2 * this.cellSpacing);

        for (int rowIndex = 0; rowIndex < matrixSize.height; rowIndex++) {

            // The row offset plus spacing: row 1 with 100-pixel cells and spacing 5 starts at y =
            // 105.
            area.y = (rowIndex * cellSize.height) + this.cellSpacing;

            for (int columnIndex = 0; columnIndex < matrixSize.width; columnIndex++) {
                final int index;

                // Row-major index: in a 3-wide matrix, row 1 column 1 is image 4.
                index = (rowIndex * matrixSize.width) + columnIndex;
                if (index >= this.images.size()) {
                    // No more images: leave both loops.
                    rowIndex = matrixSize.height;
                    break;
                }

                // The column offset plus spacing, computed the same way as the row offset.
                area.x = (columnIndex * cellSize.width) + this.cellSpacing;

                // The area object is reused across cells; paintImage only reads it.
                paintImage(this.images.get(index), area, g);

            }

        }

    }

    /** @category property-accessor [transient] */
    private void paintImage(Image image, Rectangle area, Graphics g) {

        // A null entry, which can come from setImages, is drawn as a white cell crossed in red.
        if (image == null) {

            // rendering no-image glyth

            final Color prevColor = g.getColor();
            // The current color and antialiasing hint are saved so they can be restored after the
            // placeholder is drawn, leaving later painting unaffected.
            final java.lang.Object prevRenderingHints =
                ((Graphics2D) g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);

            g.setColor(Color.WHITE);
            g.fillRect(area.x, area.y, area.width, area.height);

            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            g.setColor(Color.RED);
            g.drawLine(area.x, area.y, area.x + area.width, area.y + area.height); // \
            g.drawLine(area.x, area.y + area.height, area.x + area.width, area.y); // /

            // The saved color and antialiasing hint go back before returning.
            g.setColor(prevColor);
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, prevRenderingHints);

            return;
        }

        switch (this.sizeMode) {
            case Normal:
                // Normal draws the image at its natural size from the cell's top-left corner,
                // without fitting it to the cell.
                g.drawImage(image, area.x, area.y, null);
                break;

            case Zoom:
                // Zoom stretches the image to the whole cell and ignores its aspect ratio.
                g.drawImage(image, area.x, area.y, area.width, area.height, null);
                break;

            case Reduce:
                final Rectangle imageRect;
                final boolean scale;
                double aspectRatio;

                imageRect = new Rectangle();

                // Scaling happens only when the image is larger than the cell in at least one
                // dimension.
                scale =
                    (area.height < image.getHeight(null)) || (area.width < image.getWidth(null));

                if (scale) {
                    aspectRatio = (double) area.width / (double) image.getWidth(null);

                    if (image.getHeight(null) * aspectRatio > area.height) {
                        // The width-based ratio is tried first and replaced when it would make the
                        // image too tall. For a 90 by 90 area and a 180 by 90 image, the ratio is
                        // 90/180 = 0.5, the height becomes 45 and fits, so the result is 90 by 45.
                        aspectRatio = (double) area.height / (double) image.getHeight(null);
                    }

                } else {
                    // Images that already fit keep their natural size instead of being enlarged.
                    aspectRatio = 1;
                }

                imageRect.height = (int) Math.floor(image.getHeight(null) * aspectRatio);
                imageRect.width = (int) Math.floor(image.getWidth(null) * aspectRatio);

                // Centers the image in the cell: (90 - 45) / 2 puts the 90 by 45 image 22 pixels
                // below the area top.
                imageRect.y = area.y + ((area.height - imageRect.height) / 2);
                imageRect.x = area.x + ((area.width - imageRect.width) / 2);

                g.drawImage(image, imageRect.x, imageRect.y, imageRect.width, imageRect.height, null);
                break;

            case CenterImage:
                g.drawImage(
                    image,
                    area.x + Math.max(0, (area.width - image.getWidth(null)) / 2),
                    area.y + Math.max(0, (area.height - image.getHeight(null)) / 2),
                    null);
                break;

            case AutoSize:
                // AutoSize is not supported; a warning is raised on every paint and the image is
                // drawn as in Normal.
                getContext().getNotificationHandler().warnExc(
                    this,
                    new UnsupportedOptionException(this.sizeMode));

                g.drawImage(image, area.x, area.y, null);
                break;

            case StretchImage:
                // StretchImage is handled like AutoSize: a warning on every paint, then a Normal
                // draw.
                getContext().getNotificationHandler().warnExc(
                    this,
                    new UnsupportedOptionException(this.sizeMode));

                g.drawImage(image, area.x, area.y, null);
                break;

            default:
                // Any other mode also falls back to the Normal draw.
                g.drawImage(image, area.x, area.y, null);
                break;
        }

    }

    /** @category interaction */
    private void showContextMenu(Component invoker, int x, int y, ContextMenu contextMenu) {
        final ISwingContext context;
        final JPopupMenu popupMenu;

        context = getContext();

        // The framework context menu, which may be null, is turned into a Swing popup here.
        popupMenu = SwingActionUtilities.toContextMenu(context, contextMenu);

        // A missing or empty popup is not shown, so the user never sees a blank menu.
        if ((popupMenu == null) || (popupMenu.getComponentCount() == 0)) {
            return;
        }

        // The popup opens at the event position, relative to the invoker.
        popupMenu.show(invoker, x, y);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#getCellSpacing()
     * @category property-accessor
     */
    @Override
    public byte getCellSpacing() {
        return this.cellSpacing;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The {@link #contextMenu}.
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#getContextMenu()
     * @category property-accessor
     */
    @Override
    public ContextMenu getContextMenu() {
        return this.contextMenu;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#getControlTip()
     * @see #setControlTip(java.lang.String)
     * @see #getToolTipText()
     * @category property-accessor
     */
    @Override
    public String getControlTip() {
        // The control tip is the Swing tooltip text.
        return getToolTipText();
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#getImages()
     * @category property-accessor
     */
    @Override
    public List<Image> getImages() {
        // Callers get the result of toUnmodifiableList, not the field itself, so changes go
        // through the methods that repaint.
        return CollectionUtilities.toUnmodifiableList(this.images);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#getMaximumMatrixHeight()
     * @category property-accessor
     */
    @Override
    public byte getMaximumMatrixHeight() {
        return this.maximumMatrixHeight;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#getMaximumMatrixWidth()
     * @category property-accessor
     */
    @Override
    public byte getMaximumMatrixWidth() {
        return this.maximumMatrixWidth;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#getSizeMode()
     */
    @Override
    public SizeMode getSizeMode() {
        return this.sizeMode;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setCellSpacing(byte)
     * @category property-accessor
     */
    @Override
    public void setCellSpacing(byte value)
        throws IllegalArgumentException {

        // Out-of-range values raise IllegalArgumentException before any state changes.
        Assertions.assertIsInRange("value", value, MIN_CELL_SPACING, MAX_CELL_SPACING);

        if (this.cellSpacing != value) {
            final byte oldValue;

            oldValue = this.cellSpacing;
            this.cellSpacing = value;

            repaint();

            // Listeners are notified only on a real change, after the repaint is requested.
            firePropertyChange("cellSpacing", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setContextMenu(org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu)
     * @category property-accessor
     */
    @Override
    public void setContextMenu(ContextMenu value) {

        // Compared by reference. There is no repaint, because the menu is read only when a popup
        // is requested.
        if (this.contextMenu != value) {

            final Object oldValue;

            oldValue = this.contextMenu;
            this.contextMenu = value;

            firePropertyChange("contextMenu", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setControlTip(java.lang.String)
     * @see #getControlTip()
     * @see #setToolTipText(String)
     * @category property-accessor
     */
    @Override
    public void setControlTip(String value) {
        final String oldValue;

        oldValue = getToolTipText();

        // Equal texts fire no property change.
        if (!ValueUtilities.areEqual(oldValue, value)) {

            setToolTipText(value);

            firePropertyChange("controlTip", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setImages(java.util.Collection)
     * @category process
     */
    @Override
    public void setImages(Collection<Image> value) {
        boolean needReepaint = false;

        // The list is always emptied, and a repaint is needed only if it held something.
        if (!this.images.isEmpty()) {
            this.images.clear();
            needReepaint = true;
        }

        // The new images are copied into the gallery's own list, so later changes to the caller's
        // collection don't affect it; null entries are kept and drawn as placeholders.
        if (CollectionUtilities.hasContent(value)) {
            this.images.addAll(value);

            if (!needReepaint) {
                needReepaint = true;
            }

        }

        if (needReepaint) {
            // Replacing an empty gallery with empty input causes no repaint.
            repaint();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setMaximumMatrixHeight(byte)
     * @category property-accessor
     */
    @Override
    public void setMaximumMatrixHeight(byte value)
        throws IllegalArgumentException {
        // The range is checked before comparing, so an invalid value throws even when it equals
        // nothing stored.
        Assertions.assertIsInRange("value", value, MIN_MAX_MATRIX_HEIGHT, MAX_MAX_MATRIX_HEIGHT);

        if (this.maximumMatrixHeight != value) {
            final byte oldValue;

            oldValue = this.maximumMatrixHeight;

            this.maximumMatrixHeight = value;

            repaint();

            firePropertyChange("maximumMatrixHeight", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setMaximumMatrixWidth(byte)
     * @category property-accessor
     */
    @Override
    public void setMaximumMatrixWidth(byte value)
        throws IllegalArgumentException {
        // The width bound uses its own min and max constants, checked the same way as the height.
        Assertions.assertIsInRange("value", value, MIN_MAX_MATRIX_WIDTH, MAX_MAX_MATRIX_WIDTH);

        if (this.maximumMatrixWidth != value) {
            final byte oldValue;

            oldValue = this.maximumMatrixWidth;

            this.maximumMatrixWidth = value;

            repaint();

            firePropertyChange("maximumMatrixWidth", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setSizeMode(org.lannorio.image.SizeMode)
     */
    @Override
    public void setSizeMode(SizeMode value)
        throws IllegalArgumentException {
        // Null is rejected, so paintImage's switch always has a mode to work with.
        Assertions.assertNotNull("value", value);

        if (this.sizeMode != value) {
            final SizeMode oldValue;

            oldValue = this.sizeMode;
            this.sizeMode = value;

            repaint();

            firePropertyChange("sizeMode", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.IGallery#setViewable(boolean
     *      )
     * @see #setVisible(boolean)
     * @category ui-state
     */
    @Override
    public void setViewable(boolean value) {
        // Viewable maps onto Swing visibility, matching isViewable.
        setVisible(value);
    }

}
