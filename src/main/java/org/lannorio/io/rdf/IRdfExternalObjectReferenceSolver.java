package org.lannorio.io.rdf;

/**
 * Interface to the entity that provides external object reference solving.
 */
public interface IRdfExternalObjectReferenceSolver<E> {
	/**
	 * Gets the referenced object based on the specified object reference.
	 * @param objectReference the object reference to solve.
	 * @return the referenced object.
	 */
	E solveReferencedObject(RdfObjectReference<E> objectReference);
}
