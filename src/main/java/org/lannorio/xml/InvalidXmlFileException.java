package org.lannorio.xml;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;

/**
 * The exception should be thrown if a XML-file is invalid.
 */
@I18N
public final class InvalidXmlFileException extends OasisIOException
{

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link CslTemplate} of the {@link InvalidXmlFileException}.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InvalidXmlFileException.class,
		"The file${(file != null) && (file != '') ? ' ' + file : ''} is not a valid XML-file!"
	);

	/**
	 * Creates a new {@link InvalidXmlFileException} without a cause.
	 * 
	 * @param file - The described {@link File}.
	 */
	public InvalidXmlFileException(final File file)
	{
		// The File is encoded to text here, the same way as in the overload that takes a cause.
		// Messages therefore look the same with or without a cause.
		this(FileEncoder.INSTANCE.encode(file), null);
	}

	/**
	 * Creates a new {@link InvalidXmlFileException}.
	 * 
	 * @param file - The described {@link File}.
	 * @param cause - The {@link Throwable} which is the cause of this {@link InvalidXmlFileException}.
	 */
	public InvalidXmlFileException(final File file, final Throwable cause)
	{
		this(FileEncoder.INSTANCE.encode(file), cause);
	}

	/**
	 * Creates a new {@link InvalidXmlFileException}.
	 * 
	 * @param file - The described file or <code>null</code>.
	 * @param cause - The {@link Throwable} which is the cause of this {@link InvalidXmlFileException}.
	 */
	public InvalidXmlFileException(final String file, final Throwable cause)
	{
		super(null, NOTIFICATION_TEMPLATE, cause);
		// The attribute is added even when file is null. The template leaves the name out when it
		// is null or empty. The attribute name must match the "file" placeholder.
		this.addAttribute(new CslAttribute("file", file));
	}

}
