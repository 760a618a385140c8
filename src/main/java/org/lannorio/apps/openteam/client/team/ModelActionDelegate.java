package org.lannorio.apps.openteam.client.team;

/**
 * Model action delegate for Team application's data model.
 * 
 * @param <D>
 *            Data model type.
 */
public final class ModelActionDelegate<D> {
}
