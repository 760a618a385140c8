package org.lannorio.service.adapter;

import org.lannorio.component.feature.IFeatureIdProvider;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * The {@link MissingMappingAlgorithmException} occurs if there is no suitable mapping available from
 * the data to the transfer data.
 */
@I18N
public final class MissingMappingAlgorithmException extends OasisRuntimeException {
	
	/**
	 * The serial version UID for serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	// Public Static (Constant) Fields
	
	/** The notification template of this notification */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
		MissingMappingAlgorithmException.class, "The '${featureId}' mapping between the data and the transfer data is not possible! There is no suitable mapping algorithm available!"
	);
	
	/**
	 * Initializes the {@link MissingMappingAlgorithmException} instance.
	 * 
	 * @param featureIdProvider the feature which is the source of the suitable mapping algorithm
	 * @throws IllegalArgumentException if the argument is {@code null}
	 */
	public MissingMappingAlgorithmException(final IFeatureIdProvider featureIdProvider)
		throws IllegalArgumentException {
		// A null provider becomes a null identifier, so the String constructor's assertion rejects
		// it instead of failing here with a NullPointerException.
		this((featureIdProvider == null) ? null : featureIdProvider.getFeatureId());
	}

	/**
	 * Initializes the {@link MissingMappingAlgorithmException} instance with the feature identifier
	 * of the suitable mapping algorithm.
	 * 
	 * @param featureId the system-internal identifier of the feature which is the source of the
	 *            suitable mapping algorithm
	 * @throws IllegalArgumentException if the argument is {@code null}
	 */
	public MissingMappingAlgorithmException(final String featureId)
		throws IllegalArgumentException {
		// Java requires the super call first, so the identifier is checked only after the template
		// is passed up.
		super(null,
			NOTIFICATION_TEMPLATE
		);
		Assertions.assertHasContent("featureId", featureId);
		// This attribute fills the ${featureId} placeholder in NOTIFICATION_TEMPLATE. The name
		// must match the placeholder exactly.
		addAttribute(new CslAttribute("featureId", featureId));
	}
}
