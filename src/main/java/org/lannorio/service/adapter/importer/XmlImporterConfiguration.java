package org.lannorio.service.adapter.importer;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Configuration class for customizing the import and validation of xml instances.
 * @deprecated
 * Should no longer be used.
 */
@Deprecated
public class XmlImporterConfiguration
{
	/**
	 * Base path of the xml schema files to use when checking the xmls to import.
	 */
	@StringValidator(minLength = 1)
	@Value(alternateName = "xsd-base-path", nullable = false)
	private String xsdBasePath;
	
	/**
	 * File extension to use when searching a xml schema file.
	 */
	@StringValidator(minLength = 1)
	@Value(alternateName = "xsd-file-extension", nullable = false)
	private String xsdFileExtension;
	
	/**
	 * Name of the xml schema header to use.
	 */
	@StringValidator(minLength = 1)
	@Value(alternateName = "xsd-header-name", nullable = false)
	private String xsdHeaderName;
	
	/**
	 * Gets the base path of the xml schema files to use when checking the xmls to import.
	 * @return The path.
	 * - May not be <c>null</c>.
	 */
	public final String getXsdBasePath()
	{
		// No setters exist. The @Value alternate names are the keys these fields are bound from,
		// and each field is declared non-null with at least one character.
		return this.xsdBasePath;
	}
	
	/**
	 * Gets the file extension to use when searching a xml schema file.
	 * @return The extension to use.
	 * - May not be <c>null</c>.
	 */
	public final String getXsdFileExtension()
	{
		// The extension is returned exactly as configured.
		return this.xsdFileExtension;
	}
	
	/**
	 * Gets the name of the xml schema header to use.
	 * @return The name of the header to use.
	 * - May not be <c>null</c>.
	 */
	public final String getXsdHeaderName()
	{
		// The header name is returned exactly as configured.
		return this.xsdHeaderName;
	}
}
