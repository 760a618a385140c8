/*
 * Lists three deprecated communication channels: email, fixed-network phone and mobile phone.
 */
package org.lannorio.models.commonfunctionals.v2.communication;

@Deprecated
public enum CommunicationMedium {
    Email,
    FixedNetworkPhone,
    MobilePhone
    }
