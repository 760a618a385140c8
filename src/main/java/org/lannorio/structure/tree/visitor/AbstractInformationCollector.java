package org.lannorio.structure.tree.visitor;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.value.key.IKeyProvider;

/**
 * <p>
 * A <b>visitor</b> on a recursive data structure (such as a tree) that analyzes its items and collects information about them. The
 * inferred and collected information of this visitor can be obtained using the {@link #getInfos()} method. The addition of any of
 * the collectable information to the returned collection of infos is controlled by all {@link IItemReviser} instances of the
 * {@link #revisers} list. Subclasses fill that list by overriding {@link #initRevisers(List)} or add to it using
 * {@link #addItemRevisor(IItemReviser)}.
 * </p>
 * 
 * @param <K>
 *        the type of the keys identifying the visited items
 * @param <T>
 *        the type of the items (or nodes) of the recursive data structure that are visited
 * @param <I>
 *        the type of the information that can be collected by this visitor
 * 
 * @see IVisitor
 * @see IVisitable#accept(IVisitor, Object)
 */
public abstract class AbstractInformationCollector<K extends Comparable<K>, T, I>
    extends AbstractVisitor<K, T>
    implements IInformationCollector<T, I> {

    private List<I> infos;

    private List<IItemReviser<T, I>> revisers;

    /**
     * initRevisers runs inside this constructor, so a subclass override runs before that
     * subclass's own fields are initialized.
     */
    protected AbstractInformationCollector(IKeyProvider<K, T> keyProvider) throws IllegalArgumentException {
        super(keyProvider);
        this.infos = new ArrayList<I>();
        initRevisers();
    }

    /**
     * Adds the info directly, without consulting the revisers.
     */
    protected final void addInfo(I info) {
        infos.add(info);
    }

    @Override
    public final IItemReviser<T, I> addItemRevisor(IItemReviser<T, I> reviser) {
        // A reviser already in the list is not added twice. The argument is returned either way.
        if (!revisers.contains(reviser)) {
            revisers.add(reviser);
        }
        return reviser;
    }

    @Override
    public final boolean hasInfos() {
        return CollectionUtilities.hasContent(infos);
    }

    /**
     * Runs once, from the constructor. A second call throws AlreadyInitializedException.
     */
    private void initRevisers() throws AlreadyInitializedException {
        if (revisers == null) {
            revisers = new ArrayList<IItemReviser<T, I>>();
            initRevisers(revisers);
        } else {
            throw new AlreadyInitializedException(revisers);
        }
    }

    /**
     * Initializes the {@link #revisers} list with all the revisers required for filtering the collected infos. Further instances can be
     * added using the {@link #addItemRevisor(IItemReviser)} method. This implementation does nothing.
     */
    protected void initRevisers(List<IItemReviser<T, I>> revisers) {
        // nothing to do by default
    }

    /**
     * Returns the collected infos in visit order.
     */
    public final Object[] toArray() {
        if (infos.isEmpty()) {
            return new Object[0];
        } else {
            return infos.toArray();
        }
    }

    @Override
    public void visitNotYetVisitedObject(T parent, T item) {
        boolean considered = true;
        // The info is computed for every newly visited item, including items the revisers then
        // reject.
        I info = getInfo(item);
        // Every reviser must accept, and the first rejection stops the check. With no revisers,
        // every info is kept.
        for (IItemReviser<T, I> itemRevisor : revisers) {
            if (!itemRevisor.isConsidered(item, info)) {
                considered = false;
                break;
            }
        }
        if (considered) {
            infos.add(info);
        }
    }

    @Override
    public final I getInfo(int index) {
        return infos.get(index);
    }

    /**
     * Produces the information related to the given {@code item}.
     * 
     * @param item
     *        the item to get the information from
     * 
     * @return the information extracted from the given {@code item}
     */
    protected abstract I getInfo(T item);

    @Override
    public final int getInfoCount() {
        return infos.size();
    }

    @Override
    public final List<I> getInfos() {
        // Returns an unmodifiable view of the collected infos.
        return CollectionUtilities.toUnmodifiableList(infos);
    }

}
