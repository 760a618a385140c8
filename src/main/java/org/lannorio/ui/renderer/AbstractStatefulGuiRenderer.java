package org.lannorio.ui.renderer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;

import org.lannorio.app.context.IContext;
import org.lannorio.graphics.GraphicsUtilities;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.renderer.AbstractStatefulRenderer;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.PropertyUpdatedEvent;

/**
 * The {@code AbstractStatefulGuiRenderer} is the abstract base class for an
 * {@code IStatefulGuiRenderer}.
 *
 * @param   <V>
 *          The generic type of objects which can be processed by this renderer.
 */
public abstract class AbstractStatefulGuiRenderer<V>
   extends AbstractStatefulRenderer<V>
   implements IStatefulGuiRenderer<V> {

  /** The serial version UID. */
  private static final long serialVersionUID = 1L;


  /* Properties */
  /** The <i>Anti Aliasing Supported</i> property identifier. */
  public static final String PROPERTY_IS_ANTI_ALIASING_SUPPORTED = "isAntiAliasingSupported";
  /** Indicates whether this renderer supports anti-aliasing. */
  private boolean isAntiAliasingSupported;


  /* Constructors */
  /** Constructs a new {@code AbstractStatefulGuiRenderer} with default state settings. */
  protected AbstractStatefulGuiRenderer() {
    /* Default */
  }

  /** Constructs a new {@code AbstractStatefulGuiRenderer}. */
  protected AbstractStatefulGuiRenderer(IUIContext context, Class<?> type, boolean suspendInit) {
    // Unchecked cast: any Class<?> is accepted, so a type that does not match V is not detected
    // here.
    super(context, (Class<V>) type, suspendInit);
  }


  /* -------------------------------------------------- */


  /** {@inheritDoc} */
  @Override
  protected void completeClone(Object clone)
      throws CloneNotSupportedException {
    // The superclass copies its state first; only the anti-aliasing flag is added here.
    super.completeClone(clone);

    ((AbstractStatefulGuiRenderer<?>) clone).isAntiAliasingSupported = isAntiAliasingSupported;
  }

  /** {@inheritDoc} */
  @Override
  protected void initAttributes(IContext context) {
    super.initAttributes(context);
    // Each initialization resets the flag to the interface default (false) until
    // setAntiAliasingSupported changes it.
    this.isAntiAliasingSupported = AbstractStatefulGuiRenderer.DEFAULT_IS_ANTI_ALIASING_SUPPORTED;
  }


  /* -------------------------------------------------- */


  /* Anti Aliasing Supported */
  /** {@inheritDoc} */
  @Override
  public final boolean isAntiAliasingSupported() {
    return this.isAntiAliasingSupported;
  }


  /* -------------------------------------------------- */


  /* Rendering */
  /** {@inheritDoc} */
  @Override
  public final Image render(Rectangle clipBounds, ContentAlignment alignment) {
    // Uses the stored flag. Callers needing a one-off setting pass it explicitly, which leaves the
    // stored flag unchanged.
    return render(clipBounds, alignment, isAntiAliasingSupported);
  }

  /** {@inheritDoc} */
  @Override
  public final Image render(Rectangle clipBounds, ContentAlignment alignment, boolean antiAliased) {
    Assertions.assertNotNull("clipBounds", clipBounds);
    Assertions.assertNotNull("alignment", alignment);

    // Create destination image
    Image result;

    // A non-positive width or height returns null without calling renderExpress. For example, a
    // 0x20 clip yields null.
    if (!StructureUtilities.isPositive(clipBounds.getSize(), false)) {
      result = null;
    } else {
      // The image has only the clip's width and height. renderExpress still receives clipBounds
      // with its original x and y.
      result = GraphicsUtilities.createCompatibleTranslucentImage(clipBounds.width,
          clipBounds.height);
      Graphics2D g = (Graphics2D) result.getGraphics();

      // Check anti-aliasing
      if (antiAliased) {
        // The hint is set explicitly both ways so the output never depends on the default of the
        // new image's graphics.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      } else {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      }

      renderExpress(g, clipBounds, alignment);
      // This graphics was created here, so it is disposed here; the drawing stays in the returned
      // image.
      g.dispose();
    }

    return result;
  }

  /** {@inheritDoc} */
  @Override
  public final void render(Graphics g, Rectangle clipBounds, ContentAlignment alignment) {
    render(g, clipBounds, alignment, isAntiAliasingSupported);
  }

  /** {@inheritDoc} */
  @Override
  public final void render(Graphics g, Rectangle clipBounds, ContentAlignment alignment, boolean antiAliased) {
    Assertions.assertNotNull("clipBounds", clipBounds);
    Assertions.assertNotNull("alignment", alignment);

    // A non-positive size draws nothing and leaves the caller's hints untouched.
    if (StructureUtilities.isPositive(clipBounds.getSize(), false)) {
      // The caller owns g, which must be a Graphics2D. Its antialiasing hint is saved here and put
      // back after drawing.
      Object prevRenderingHints = ((Graphics2D) g)
          .getRenderingHint(RenderingHints.KEY_ANTIALIASING);

      // Check anti-aliasing
      if (antiAliased) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
      } else {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_OFF);
      }

      renderExpress(g, clipBounds, alignment);

      ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, prevRenderingHints);
    }
  }

  /**
   * Renders the associated value on a given graphics context.<br>
   * This method is invoked by all render method, in order to minimize the logic which should be
   * implemented in subclasses.
   *
   * @param g The graphics context. Must not be {@code null}.
   * @param clipBounds The pixel bounds that the renderer has to stay within. Must not be
   * {@code null}.
   * @param alignment The content alignment of the rendering output. Must not be {@code null}.
   */
  protected void renderExpress(Graphics g, Rectangle clipBounds, ContentAlignment alignment) {
    // Every render path ends here, so a subclass that does not override this throws on any render
    // with a positive size.
    throw new UnsupportedOperationException();
  }


  /* -------------------------------------------------- */


  /* Icon */
  /** {@inheritDoc} */
  @Override
  public ImageIcon getIcon(IconSize size) {
    // A null size is rejected even though no icon is returned, so overriders inherit the same
    // contract.
    if (size == null) throw new IllegalArgumentException("size", new NullPointerException());

    // This method returns by default no icon
    return null;
  }


  /* -------------------------------------------------- */


  /* Preferred Size */
  /** {@inheritDoc} */
  @Override
  public Dimension getPreferredSize() {
    throw new UnsupportedOperationException();
  }


  /* -------------------------------------------------- */


  /* Anti Aliasing Supported */
  /** {@inheritDoc} */
  @Override
  public final void setAntiAliasingSupported(boolean value) {
    // Setting the current value again triggers neither a refresh nor an event. State is refreshed
    // before listeners are notified.
    if (this.isAntiAliasingSupported != value) {
      // Captured before the assignment so the event carries the previous value.
      Object tempOldValue = this.isAntiAliasingSupported;
      this.isAntiAliasingSupported = value;
      refreshState();
      firePropertyUpdated(new PropertyUpdatedEvent(this,
          AbstractStatefulGuiRenderer.PROPERTY_IS_ANTI_ALIASING_SUPPORTED, tempOldValue,
          this.isAntiAliasingSupported));
    }
  }


  /* -------------------------------------------------- */
}
