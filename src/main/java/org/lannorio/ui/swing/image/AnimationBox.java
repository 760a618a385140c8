package org.lannorio.ui.swing.image;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.image.animation.Animation;
import org.lannorio.system.IDisposable;
import org.lannorio.thread.AbstractWorkingThread;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;

/**
 * Handle panel including an animation component. It is from this class you can
 * start and stop animation display.
 */
public final class AnimationBox extends JComponent implements IContextProvider,
		IDisposable {

	/** Serial version Id. */
	private static final long serialVersionUID = 1L;

	/** Name of property for animation. */
	public static final String PROPERTY_ANIMATION = "animation";

	/** Animation to display. */
	private Animation animation;

	/** Thread of animation. */
	private AnimationThread animationThread;

	/** Context of application. */
	private IContext context;

	/** Current displayed image index. */
	private int currentImageIndex;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            context of application
	 * @throws IllegalArgumentException
	 *             thrown if context is null
	 */
	public AnimationBox(final IContext context) throws IllegalArgumentException {
		// Delegates so both constructors share the context check and the initial animation
		// handling.
		this(context, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            context of application
	 * @param animation
	 *            animation to display in panel of can be null
	 * @throws IllegalArgumentException
	 *             thrown if context is null
	 */
	public AnimationBox(final IContext context, final Animation animation)
			throws IllegalArgumentException {

		// Fails before any field is set, so a box is never left without a context.
		Assertions.assertNotNull("context", context);
		// Cleared before setAnimation so its change check sees null: a non-null argument is stored
		// and fires a property change, while null leaves the field as is and fires nothing.
		this.animation = null;
		animationThread = null;
		this.context = context;
		currentImageIndex = 0;
		setAnimation(animation);
	}

	/**
	 * Start the current set animation. If there is an animation, it stops it
	 * before start another one.
	 */
	public void start() {
		// Interrupts any running thread first so two threads never advance the same index.
		stop();
		// Each start replays the animation from its first image.
		currentImageIndex = 0;
		animationThread = new AnimationThread(context, "key");
		animationThread.start();
	}

	/**
	 * Stop the current displayed animation. If there is no current animation,
	 * nothing will happen.
	 */
	public void stop() {
		// Only a started thread is interrupted and dropped; with none running this does nothing,
		// so dispose may be called repeatedly.
		if (animationThread != null && animationThread.isStarted()) {
			animationThread.interrupt();
			animationThread = null;
		}
	}

	@Override
	public void dispose() {
		stop();
	}

	@Override
	public void paintComponent(final Graphics g) {
		if (animation == null) {
			// With no animation, an opaque box shows a white area crossed by two red diagonals.
			if (isOpaque()) {
				Color prevColor = g.getColor();
				// The antialiasing hint and color are saved and restored afterwards, so later
				// painting with the same Graphics is unaffected.
				Object prevRenderingHints = ((Graphics2D) g)
						.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, getWidth(), getHeight());
				((Graphics2D) g).setRenderingHint(
						RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				g.setColor(Color.RED);
				g.drawLine(0, 0, getWidth(), getHeight());
				g.drawLine(0, getHeight(), getWidth(), 0);
				g.setColor(prevColor);
				((Graphics2D) g).setRenderingHint(
						RenderingHints.KEY_ANTIALIASING, prevRenderingHints);
			} else {
				super.paintComponent(g);
			}
		} else {
			// Draws the current image unscaled at the top-left corner; getPreferredSize uses the
			// animation size so the image fits.
			g.drawImage(animation.getImage(currentImageIndex), 0, 0, null);
		}
	}

	/**
	 * Get animation.
	 * 
	 * @return animation which can be null
	 */
	public Animation getAnimation() {
		return animation;
	}

	@Override
	public IContext getContext() {
		return context;
	}

	@Override
	public Dimension getPreferredSize() {
		if (animation == null) {
			return super.getPreferredSize();
		} else {
			return animation.getAnimationSize();
		}
	}

	/**
	 * Set animation.
	 * 
	 * @param value
	 *            animation, which can be null
	 */
	public void setAnimation(final Animation value) {
		if (animation != value) {
			Animation oldValue = animation;
			// The thread reads the animation field on every loop, so it is stopped before the
			// field is replaced.
			stop();
			animation = value;
			currentImageIndex = 0;
			repaint();
			firePropertyChange(PROPERTY_ANIMATION, oldValue, value);
		}
	}

	/**
	 * Simple thread to run animation using a thread. To starts, simply call
	 * start() method. To stop, simplu call interrupt() method.
	 */
	private final class AnimationThread extends AbstractWorkingThread {

		private AnimationThread(final IContext context, final String id) {
			super(context, id);
		}

		@Override
		protected void doOperation(final Progress progress) throws Throwable {
			// Runs until stop() interrupts the thread.
			while (!isInterrupted()) {
				repaint();
				// The delay is read for the frame just requested, before the index moves on.
				long delay = animation.getDelay(currentImageIndex);
				// Wraps back to the first image, e.g. with 3 images: 0, 1, 2, 0. An empty
				// animation makes the modulo divide by zero and throw ArithmeticException.
				currentImageIndex = (currentImageIndex + 1)
						% animation.size();
				// An interrupt during the sleep throws InterruptedException, which also ends the
				// loop.
				Thread.sleep(delay);
			}
		}
	};
}
