package org.lannorio.model.content.repository;

import java.io.File;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.io.IDeserializer;
import org.lannorio.io.ISerializer;
import org.lannorio.io.MediaType;
import org.lannorio.io.xml.IXmlDeserializerProperties;
import org.lannorio.io.xml.IXmlSerializerProperties;
import org.lannorio.io.xml.XmlDeserializerProperties;
import org.lannorio.io.xml.XmlEntityModelDeserializer;
import org.lannorio.io.xml.XmlSerializer;
import org.lannorio.io.xml.XmlSerializerProperties;
import org.lannorio.model.IEntity;
import org.lannorio.xml.XmlVersion;

/**
 * Default init content provider to init content from XML files.
 */
public class XmlFileBasedContentProvider<E extends IEntity>
	extends AbstractFileBasedContentProvider<E>
	implements IXmlDeserializerProperties {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Not serialized; after deserialization it is null and getFileType() creates it again on the
	 * next call.
	 */
	private transient FileType fileType;

	/**
	 * Initializes a file based content provider.
	 * 
	 * @param context the context
	 * @param entityType the type of the contained entities
	 * @param multiEntityContent is the content capable of multiple entities?
	 * @param lockContentDuringEditing should the content be blocked during editing?
	 * @param writeContainerInfo should the container info be written?
	 * @param contentEncryptionSupported is encryption of the content supported?
	 * @throws IllegalArgumentException in case of any argument is 'null' or no entity added
	 */
	public XmlFileBasedContentProvider(IContext context, Class<E> entityType, boolean multiEntityContent, boolean lockContentDuringEditing, boolean writeContainerInfo, boolean contentEncryptionSupported) throws IllegalArgumentException {
		super(context, entityType, multiEntityContent, lockContentDuringEditing, writeContainerInfo, contentEncryptionSupported);
	}

	@Override
	protected IDeserializer<E,?> createDefaultDeserializer() {
		return new XmlEntityModelDeserializer<>(context);
	}

	/**
	 * Creates the deserialization parameters.
	 *
	 * @return the deserialization parameters
	 */
	@Override
	protected IXmlDeserializerProperties createDeserializationParameters(File file) {
		// Properties come from this provider's getters, not from the file. Unlike the
		// serialization side, they also carry the ignore-unknown-elements flag.
		return new XmlDeserializerProperties.XmlDeserializerPropertiesBuilder<>()
				.withCharset(getCharset())
				.withIgnoreUnknownElements(isIgnoreUnknownElements())
				.withOmitDefaultValues(isOmitDefaultValues())
				.withXmlVersion(getXmlVersion())
				.build(context);
	}

	/**
	 * Hook for subclasses, since getFileType() is final. The type is keyed by the application's
	 * short key, and the result is cached after the first call.
	 */
	protected FileType createFileType() {
		return new FileType(this.context.getApp().getShortKey());
	}

	/**
	 * Creates the serialization parameters.
	 *
	 * @return the serialization parameters
	 */
	@Override
	protected IXmlSerializerProperties createSerializationParameters(File file) {
		return new XmlSerializerProperties.XmlSerializerPropertiesBuilder<>()
			.withCharset(getCharset())
			.withOmitDefaultValues(isOmitDefaultValues())
			.withXmlVersion(getXmlVersion())
			.build(context);
	}

	@Override
	protected ISerializer<E,?> createSerializer() {
		return new XmlSerializer<>(context);
	}

	@Override
	public MediaType getContentPersistenceFormat() {
		return MediaType.ApplicationXml;
	}

	/**
	 * Lazily created and cached. The method is not synchronized, so two first calls at the same
	 * time may each create an instance.
	 */
	@Override
	public final FileType getFileType() {
		if( fileType == null ) {
			fileType = createFileType();
		}
		return fileType;
	}

	/**
	 * Always the default version. Both the reader and writer properties use it, so files are read
	 * with the version they were written in.
	 */
	@Override
	public XmlVersion getXmlVersion() {
		return IXmlSerializerProperties.DEFAULT_XML_VERSION;
	}
}
