package org.lannorio.value.mapping;

/**
 * Interface for a class that maps between compatible objects.
 *
 * @param I
 *            The object type read as input.
 * @param O
 *            The object type generated as output.
 */
@FunctionalInterface
public interface IMapper<I, O>
{
	/**
	 * Creates a copy of a given object, i.e. a clone. If deep cloning is required then this is normally done by implementing methods from by the object itself, but for rather stateless objects with
	 * only a few attributes it may also be done as part of the mapping process.
	 *
	 * @param source
	 *            The object to map to a completely independent version of the object.
	 * @return Returns a new, independent instance of the object. Related objects (if any) may be shared.
	 */
	public O map(I source);
}
