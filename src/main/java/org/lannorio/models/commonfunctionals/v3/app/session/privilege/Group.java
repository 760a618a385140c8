package org.lannorio.models.commonfunctionals.v3.app.session.privilege;

/**
* 〈Group〉.
*
* A group is actually a named subset of a group registry, e.g. the Active Directory groups "Administrators", "Power Users" and "Users".
* A group can refer to members, e.g. users and other groups.
*/
public final class Group
{
}
