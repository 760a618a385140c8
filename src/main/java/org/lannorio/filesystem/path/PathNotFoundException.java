package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * This exception indicates that the path doesn't exist.
 */
@I18N
public final class PathNotFoundException
	extends
		OasisRuntimeException {

	/**
	 * Required to overcome warning.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Segments for null or empty description and path are left out. For example, path "/tmp/x"
	 * with no description gives "The path /tmp/x doesn't exist!". The variable names must match
	 * the attribute names added in the constructor.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(PathNotFoundException.class,
			"The${(description != null) && (description != '') ? ' ' + description : ''} path${(path != null) && (path != '') ? ' ' + path : ''} doesn't exist!");

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 */
	public PathNotFoundException(File path) {
		// The File is turned into text by FileEncoder before it reaches the String constructor
		// that builds the message.
		this(FileEncoder.INSTANCE.encode(path), null, null);
	}

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 * @param description The special description of the path that doesn't exist.
	 * May be {@code null}.
	 */
	public PathNotFoundException(File path, String description) {
		this(FileEncoder.INSTANCE.encode(path), description, null);
	}

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 * @param description The special description of the path that doesn't exist.
	 * May be {@code null}.
	 * @param cause The cause of this exception.
	 * May be {@code null}.
	 */
	public PathNotFoundException(File path, String description, Throwable cause) {
		this(FileEncoder.INSTANCE.encode(path), description, cause);
	}

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 * @param cause The cause of this exception.
	 * May be {@code null}.
	 */
	public PathNotFoundException(File path, Throwable cause) {
		// Passes to the File, String, Throwable constructor, so the path is still encoded and the
		// description stays null.
		this(path, null, cause);
	}

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 */
	public PathNotFoundException(String path) {
		// All String and File constructors end in the three-argument String constructor, the only
		// one that sets the attributes.
		this(path, null, null);
	}

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 * @param cause The cause of this exception.
	 * May be {@code null}.
	 */
	public PathNotFoundException(String path, Throwable cause) {
		this(path, null, cause);
	}

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 * @param description The special description of the path that doesn't exist.
	 * May be {@code null}.
	 */
	public PathNotFoundException(String path, String description) {
		this(path, description, null);
	}

	/**
	 * Creates an instance.
	 * @param path The path that doesn't exist.
	 * May not be {@code null}.
	 * @param description The special description of the path that doesn't exist.
	 * May be {@code null}.
	 * @param cause The cause of this exception.
	 * May be {@code null}.
	 */
	public PathNotFoundException(String path, String description, Throwable cause) {
		super(
			null,
			PathNotFoundException.NOTIFICATION_TEMPLATE, cause);
		// Both attributes are always added, even when null; the template then drops the missing
		// parts.
		super.addAttribute(new CslAttribute("description", description));
		super.addAttribute(new CslAttribute("path", path));
	}
}
