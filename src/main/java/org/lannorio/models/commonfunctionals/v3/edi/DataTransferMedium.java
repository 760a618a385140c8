/*
 * Ways a data transfer can travel, as held by DataTransferInformation.
 */
package org.lannorio.models.commonfunctionals.v3.edi;

/**
 * 〈DataTransferMedium〉.
 */
public enum DataTransferMedium
{
	Email,
	File,
	Socket,
	WebsiteInput
}
