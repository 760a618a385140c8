package org.lannorio.models.commonfunctionals.v3.communication;

/**
 * 〈CommunicationMedium〉.
 *
 * As a synonym for this class we can use "ConversationMode"
 */
public enum CommunicationMedium
{
	/**
	 * Ordinals follow declaration order, so add new media at the end.
	 */
	Email,
	FixedNetworkPhone,
	MobilePhone,
}
