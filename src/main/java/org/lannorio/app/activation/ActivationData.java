package org.lannorio.app.activation;

import java.time.LocalDateTime;

import org.lannorio.i18n.I18N;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.net.NetDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.version.SemanticVersion;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.validation.InvalidValueException;

@I18N(id = "7673c3ce-6a4d-4a4a-8e96-e7dbefe7924e")
public final class ActivationData extends AbstractUuidIdentifiedEntity {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * @value Activation Key
	 */
	public static final String PROPERTY_ACTIVATION_KEY = "activationKey";
	
	/**
	 * @value Activation Key Type
	 */
	public static final String PROPERTY_ACTIVATION_KEY_TYPE = "activationKeyType";
	
	/**
	 * @value Application Id
	 */
	public static final String PROPERTY_APP_ID = "appId";
	
	/**
	 * @value Expiration
	 */
	public static final String PROPERTY_EXPIRATION = "expiration";
	
	/**
	 * @value Version Information
	 */
	public static final String PROPERTY_VERSION_INFO = "versionInfo";
	
	@StringValidator(minLength = 1)
	@Value(editable = true, nullable = false)
	private String activationKey;
	
	@Value(editable = true, nullable = false)
	private ActivationKeyType activationKeyType;
	
	@StringValidator(minLength = 1, regex = "^[^|]+$")
	@Value(editable = true, nullable = false)
	private String appId;
	
	@Value(editable = true)
	private LocalDateTime expiration;
	
	@Value(defaultValue = "0.0.0-1", editable = true)
	private SemanticVersion versionInfo;
	
	/**
	 * Checks that the activation key matches the format of its activation key type.
	 */
	@AttributeValidator(attributeName = PROPERTY_ACTIVATION_KEY)
	public static final class ActivationKeyValidator implements IAttributeValidator<ActivationData> {
		
		private static final long serialVersionUID = 1L;
		
		@Override
		public Throwable check(ActivationData pObject, 
				IAttributeDefinition<ActivationData, ?> pAttributeDefinition, Object pValue) {
			
			Throwable result = null;
			
			if(pValue != null && (pObject.activationKeyType != null)) {
				
				switch(pObject.activationKeyType) {
					
					case HostName:
						if(!StringUtilities.matches((String) pValue, NetDefaults.PATTERN_HOST_NAME)) 
							result = new InvalidValueException(pAttributeDefinition.getName());
						break;
						
					case Ip4Address:
						if(!StringUtilities.matches((String) pValue, NetDefaults.PATTERN_IPV4_ADDRESS)) 
							result = new InvalidValueException(pAttributeDefinition.getName());
						break;
						
					case Ip6Address:
						if(!StringUtilities.matches((String) pValue, NetDefaults.PATTERN_IPV6_ADDRESS)) 
							result = new InvalidValueException(pAttributeDefinition.getName());
						break;
						
					case MacAddress:
						if(!StringUtilities.matches((String) pValue, NetDefaults.PATTERN_MAC_ADDRESS)) 
							result = new InvalidValueException(pAttributeDefinition.getName());
						break;
						
					default: 
						throw new UnsupportedOptionException(pObject.activationKeyType); 
				}
			}
			
			return result;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object pClone) throws CloneNotSupportedException {
		
		super.completeClone(pClone);
		
		((ActivationData) pClone).activationKey = activationKey;
		((ActivationData) pClone).activationKeyType = activationKeyType;
		((ActivationData) pClone).appId = appId;
		((ActivationData) pClone).expiration = expiration;
		((ActivationData) pClone).versionInfo = versionInfo;
	}
	
	/**
	 * Returns the activation key.
	 * 
	 * @return the activation key
	 */
	public String getActivationKey() {
		
		return activationKey;
	}
	
	/**
	 * Returns the type of the activation key.
	 * 
	 * @return the type of the activation key
	 */
	public ActivationKeyType getActivationKeyType() {
		
		return activationKeyType;
	}
	
	/**
	 * Returns the application-ID.
	 * 
	 * @return the application-ID
	 */
	public String getAppId() {
		
		return appId;
	}
	
	/**
	 * Returns the expiration.
	 * 
	 * @return the expiration
	 */
	public LocalDateTime getExpiration() {
		
		return expiration;
	}
	
	/**
	 * Returns the version information.
	 * 
	 * @return the version information
	 */
	public SemanticVersion getVersionInfo() {
		
		return versionInfo;
	}
	
	/**
	 * Defines the activation key.
	 * 
	 * @param pValue the activation key
	 */
	public void setActivationKey(String pValue) {
		
		activationKey = pValue;
	}
	
	/**
	 * Defines the type of the activation key.
	 * 
	 * @param pValue the type of the activation key
	 */
	public void setActivationKeyType(ActivationKeyType pValue) {
		
		activationKeyType = pValue;
	}
	
	/**
	 * Defines the application-ID.
	 * 
	 * @param pValue the application-ID
	 */
	public void setAppId(String pValue) {
		
		appId = pValue;
	}
	
	/**
	 * Defines the expiration.
	 * 
	 * @param pValue the expiration
	 */
	public void setExpiration(LocalDateTime pValue) {
		
		expiration = pValue;
	}
	
	/**
	 * Defines the version information.
	 * 
	 * @param pValue the version information
	 */
	public void setVersionInfo(SemanticVersion pValue) {
		
		versionInfo = pValue;
	}
}
