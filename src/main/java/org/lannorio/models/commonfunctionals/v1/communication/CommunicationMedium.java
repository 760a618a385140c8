package org.lannorio.models.commonfunctionals.v1.communication;

/**
 * <b>Deprecated</b><br />
 * The Enum CommunicationMedium is used for different communication mediums.
 *
 * @category Enumeration
 * @version 1
 */
@Deprecated
public enum CommunicationMedium
{
    //
    // ENUM CONSTANTS
    //

    /** Email. */
    Email,

    /** Fixed network phone. */
    FixedNetworkPhone,

    /** Mobile phone. */
    MobilePhone;
}
