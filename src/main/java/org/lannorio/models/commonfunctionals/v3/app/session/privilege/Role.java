package org.lannorio.models.commonfunctionals.v3.app.session.privilege;

/**
* 〈Role〉.
*/
public final class Role
{
}
