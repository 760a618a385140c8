/*
 * Validates an application's activation against its key file. getExpiration reads the file named
 * after the application key and passes its text to decryptActivationData. That method splits off
 * the activation key type code and collects candidate AES keys from the current host: its host
 * name, its IPv4 or IPv6 addresses, or its MAC addresses. It tries each candidate until one
 * decrypts into three fields. getExpiration then checks the decrypted application id, version and
 * expiration against the application and the context timer. Every failure is raised as an
 * ActivationException carrying one of the Notifications templates.
 */
package org.lannorio.app.activation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.IApp;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.crypto.CryptoUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDateTimeDecoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.io.Charset;
import org.lannorio.io.IOUtilities;
import org.lannorio.net.NetUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.SystemUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.version.SemanticVersion;
import org.lannorio.value.Assertions;

public final class ActivationUtilities {
	
	/**
	 * Separates "code|ciphertext" and, after decryption, the three inner fields. It is wrapped in
	 * brackets before splitting because a bare | is regex alternation. ActivationData forbids it
	 * in appId.
	 */
	public static final String ACTIVATION_DATA_DIVIDER = "|";
	
	/**
	 * getExpiration builds the key file name from the application key plus this type's extension.
	 */
	public static final FileType KEY_FILE_TYPE = new FileType("key", "[kK][eE][yY]");
	
	@I18N
	public static enum Notifications implements INotificationTemplateOwner {
		
		ActivationExpired("The activation key of '${applicationId}' has expired since ${expirationTimestamp}!"),
		
		/**
		 * Exactly one of the three conditional parts is non-empty: daysLeft 5 gives "5 days", 1
		 * gives "one day", and 0 or less gives "less than one day".
		 */
		ExpirationInformation("The activation ends in ${(daysLeft > 1) ? daysLeft + ' days' : ''}"
				+ "${(daysLeft == 1) ? 'one day' : ''}${(daysLeft < 1) ? 'less than one day' : ''}!"),
		
		IllegalApplicationId("The activation key file for the application '${illegalApplicationId}' is not "
				+ "applicable for the application '${applicationId}'!"),
		
		IllegalApplicationVersion("The activation key file for the application-version '${illegalApplicationVersion}' is not "
				+ "applicable for the application-version '${applicationVersion}'!"),
		
		ImproperHost("The activation is not possible for the current host!"),
		
		InvalidActivationKey("The activation key is invalid!"),
		
		InvalidActivationKeyFile("The activation key file '${activationKeyFile}' is invalid!"),
		
		MissingActivationKeyFile("The activation key file '${activationKeyFile}' does not exist!");
		
		private CslTemplate template;
		
		private Notifications(String pTemplateSource) {
			
			// Each constant compiles its template once, when the enum is initialised.
			template = InteractionUtilities.toNotificationTemplate(this, pTemplateSource);
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public final CslTemplate getNotificationTemplate() {
			
			// Returns the template built in the constructor, shared by every notification of this
			// constant.
			return template;
		}
	}
	
	/**
	 * Prevents creating a new object of this class.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private ActivationUtilities() {
		
		//Do nothing
	}
	
	/**
	 * Decrypts activation data of the form "type code|encrypted data", trying 
	 * every activation key the current host offers for that type.
	 * 
	 * @param pContext the context
	 * @param pEncryptedActivationData the encrypted activation data
	 * @return the decrypted activation data
	 * @throws ActivationException if the activation data cannot be decrypted 
	 * 		on the current host
	 */
	public static ActivationData decryptActivationData(IContext pContext, 
			String pEncryptedActivationData) throws ActivationException {
		
		//Get activation data
		String[] tempActivationKeyTypeAndEncryptedActivationData = pEncryptedActivationData.split("[" + ACTIVATION_DATA_DIVIDER + "]");
		
		// Input such as "1|abc" yields two parts. A missing or extra divider is rejected, and so
		// is "1|", because String.split drops the trailing empty string.
		if(tempActivationKeyTypeAndEncryptedActivationData.length != 2) 
			throw new ActivationException(Notifications.InvalidActivationKey);
		
		// Stays null for the IPv4 and IPv6 cases when the host reports no addresses; the content
		// check below treats null like empty.
		List<String> tempPossibleActivationKeys = null;
		
		//Create empty result
		ActivationData result = pContext.getTypeContext().getTypeDefinition(ActivationData.class).createInstance(true, true);
		
		// NumberFormatException from parseInt is an IllegalArgumentException too, so a non-numeric
		// code and an unknown code such as 7 both end as InvalidActivationKey.
		try {
			
			int tempActivationKeyTypeCode = Integer.parseInt(tempActivationKeyTypeAndEncryptedActivationData[0]);
			
			result.setActivationKeyType(ActivationKeyType.fromCode(tempActivationKeyTypeCode));
			
		} catch(IllegalArgumentException exception) { 
			
			throw new ActivationException(Notifications.InvalidActivationKey);
		}
		
		// The candidates are strings taken from the current host, so the data only decrypts on a
		// host whose value was used as the key when encrypting.
		switch(result.getActivationKeyType()) {
		
		case HostName:
			
			//Get host-name
			tempPossibleActivationKeys = new ArrayList<>();
			
			tempPossibleActivationKeys.add(SystemUtilities.getHostName());
			break;
			
		case Ip4Address:
			
			//Get IPv4 address(es)
			List<Inet4Address> tempIPv4Addresses = NetUtilities.getIpv4Addresses(false, true);
			
			if(CollectionUtilities.hasContent(tempIPv4Addresses)) {
				
				tempPossibleActivationKeys = new ArrayList<>();
				
				for(Inet4Address tempInet4Address : tempIPv4Addresses) {
					
					tempPossibleActivationKeys.add(tempInet4Address.getHostAddress());
				}
			}
			break;
			
		case Ip6Address:
			
			//Get IPv6 address(es)
			List<Inet6Address> tempIPv6Addresses = NetUtilities.getIpv6Addresses(false, true);
			
			if(CollectionUtilities.hasContent(tempIPv6Addresses)) {
				
				tempPossibleActivationKeys = new ArrayList<>();
				
				for(Inet6Address tempInet6Address : tempIPv6Addresses) {
					
					tempPossibleActivationKeys.add(tempInet6Address.getHostAddress());
				}
			}
			break;
			
		case MacAddress:
			
			//Get MAC address(es)
			try { tempPossibleActivationKeys = NetUtilities.getMacAddresses(); }
			
			catch(IOException exception) { 
			
				// A failing MAC address lookup is reported like a host that offers no keys.
				throw new ActivationException(Notifications.ImproperHost);
			}
			
			break;
			
		default: break;
		}
		
		// Rejects both a null list and an empty one before any decryption is tried.
		if(!CollectionUtilities.hasContent(tempPossibleActivationKeys)) 
			throw new ActivationException(Notifications.ImproperHost);
		
		//Decrypt activation data
		for(String tempActivationKey : tempPossibleActivationKeys) {
			
			try {
				
				// A wrong key either throws or yields text that fails the field count; both cases
				// move on to the next candidate.
				String tempDecryptedActivationData = CryptoUtilities.decryptAES(
						tempActivationKey, 
						tempActivationKeyTypeAndEncryptedActivationData[1]);
				
				String[] tempExpirationAndAppIdAndVersionInfo = tempDecryptedActivationData.split("[" + ACTIVATION_DATA_DIVIDER + "]");
				
				// The decrypted layout is expiration|version|appId. Any other field count means
				// this key was not the right one.
				if(tempExpirationAndAppIdAndVersionInfo.length != 3) continue;
				
				LocalDateTime tempExpiration;
				
				// An empty expiration field means no expiry. The same holds for the version below,
				// which then skips the version check in getExpiration.
				if(StringUtilities.hasContent(tempExpirationAndAppIdAndVersionInfo[0])) tempExpiration = LocalDateTimeDecoder.INSTANCE.decode(tempExpirationAndAppIdAndVersionInfo[0]);
				else tempExpiration = null;
				
				SemanticVersion tempVersionInfo;
				
				if(StringUtilities.hasContent(tempExpirationAndAppIdAndVersionInfo[1])) tempVersionInfo = SemanticVersion.decode(tempExpirationAndAppIdAndVersionInfo[1]);
				else tempVersionInfo = null;
				
				// The fields are set only after all parsing succeeded, so a candidate that fails
				// halfway leaves the result untouched.
				result.setActivationKey(tempActivationKey);
				result.setAppId(tempExpirationAndAppIdAndVersionInfo[2]);
				result.setExpiration(tempExpiration);
				result.setVersionInfo(tempVersionInfo);
				
				// Stops at the first candidate that decrypts and parses.
				break;
			}
			
			catch(Throwable exception) { exception.printStackTrace(); }
		}
		
		// If no candidate filled in the activation key, the data could not be decrypted on this
		// host.
		if(!StringUtilities.hasContent(result.getActivationKey())) 
			throw new ActivationException(Notifications.InvalidActivationKey);
		
		return result;
	}
	
	/**
	 * Returns the expiration, if exists; <code>null</code> otherwise.
	 * 
	 * @param pApp the application
	 * @return the expiration, if exists; <code>null</code> otherwise
	 * @throws IllegalArgumentException if the application is <code>null</code>
	 * @throws ActivationException if the activation had failed
	 */
	public static LocalDateTime getExpiration(IApp<?> pApp) 
			throws ActivationException, IllegalArgumentException {
		
		// Fails before the file name is built from pApp.getKey().
		Assertions.assertNotNull("app", pApp);
		
		// A relative path, so it resolves against the process working directory.
		File tempActivationDataFile = new File(pApp.getKey() + "." + KEY_FILE_TYPE.getExtension());
		
		//Read activation data from file
		String tempEncryptedActivationData;
		
		// Both file-not-found types must be caught before IOException.
		// java.io.FileNotFoundException is an IOException subclass, and the compiler rejects the
		// reverse order.
		try { tempEncryptedActivationData = IOUtilities.readFile(tempActivationDataFile, Charset.UTF_8); }
		
		catch(FileNotFoundException | org.lannorio.filesystem.path.FileNotFoundException exception) { 
			
			throw new ActivationException(Notifications.MissingActivationKeyFile, 
					new CslAttribute("activationKeyFile", tempActivationDataFile.toString()));
		}
		
		catch(IOException exception) { 
			
			throw new ActivationException(Notifications.InvalidActivationKeyFile, 
					new CslAttribute("activationKeyFile", tempActivationDataFile.toString()));
		}
		
		ActivationData tempActivationData = decryptActivationData(pApp.getContext(), tempEncryptedActivationData);
		
		// The decrypted application id must equal the application key exactly.
		if(!StringUtilities.areEqual(pApp.getKey(), tempActivationData.getAppId())) 
			throw new ActivationException(Notifications.IllegalApplicationId, 
					new CslAttribute("illegalApplicationId", tempActivationData.getAppId()), 
					new CslAttribute("applicationId", pApp.getKey()));
		
		// Skipped when the key file carries no version.
		if((tempActivationData.getVersionInfo() != null) && !tempActivationData.getVersionInfo().equals(pApp.getVersion())) 
			throw new ActivationException(Notifications.IllegalApplicationVersion, 
					new CslAttribute("illegalApplicationVersion", SemanticVersion.encode(tempActivationData.getVersionInfo())), 
					new CslAttribute("applicationVersion", pApp.getVersion().encode()));
		
		// The activation counts as expired only once the current time is strictly after the
		// expiration, so the exact expiration instant is still accepted.
		if((tempActivationData.getExpiration() != null) && (DateUtilities.compare(pApp.getContext().getTimer().getCurrentLocalDateTime(), 
				tempActivationData.getExpiration()) > 0)) 
			throw new ActivationException(Notifications.ActivationExpired, 
					new CslAttribute("applicationId", pApp.getKey()), 
					new CslAttribute("expirationTimestamp", LocalDateTimeEncoder.INSTANCE.encode(tempActivationData.getExpiration())));
		
		// Null means the activation never expires.
		return tempActivationData.getExpiration();
	}
}
