package org.lannorio.models.commonfunctionals.v3.app.session.privilege;

/**
* 〈Privilege〉.
*
* A privilege represents a singular, possible access to anything.
* For performance considerations a privilege has by default an inheritance property.
* E.g. inheritable privileges of a Folder has to be propagated to all attached Artefacts.
* If an artefact gets detached from a folder, the inheritable privileges are removed.
*
* TODO: Has a session's user/group/role to be transferred with the privilege?
* -> AFAIK Privilege to action mapping in an AbstractComponent may be sufficient
* -> Wouldn't be better: store user/group/role together with the inherited privilege - and permanent privileges in addition?
*/
public final class Privilege
{
}
