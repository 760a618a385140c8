package org.lannorio.ui.swing.faces.control.controls.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Utilities for {@link JTree}.
 *
 */
public final class TreeUtilities {

  /** Constructor. */
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
  private TreeUtilities() {
    // Nothing to do!
  }

  /**
   * Check the given {@link TreePath}.
   * <p>
   * The {@link TreePath} is valid if it is <code>null</code> or does not contain any <code>null</code> item in its component path. Else it
   * is invalid.
   * </p>
   *
   * @param path
   *          The {@link TreePath}.
   * @return An exception if the {@link TreePath} is invalid. Else <code>null</code>.
   */
  public static Throwable checkPath(TreePath path) {
    // Returned rather than thrown, so it can serve as a validator. A null path yields null here.
    Throwable result = null;

    // Any null element anywhere in the component array makes the path invalid.
    if ((path != null) && !ArrayUtilities.isValid(path.getPath(), true, -1, null)) {
      result = new InvalidValueException("The path contains at least one 'null' item!");
    }

    return result;
  }

  /**
   * Collapse all children of a path.
   *
   * @param tree
   *          The {@link JTree}.
   * @param path
   *          The {@link TreePath} to be collapsed with its children.
   * @throws IllegalArgumentException
   *           If one argument (tree or path) was <code>null</code> or invalid (see {@link TreeUtilities#checkPath(TreePath)}).
   */
  public static void collapseAllChildren(JTree tree, TreePath path) throws IllegalArgumentException {
    // Check the arguments
    Assertions.assertNotNull("tree", tree);
    Assertions.assertIsValid("path", path, TreeUtilities::checkPath, false);

    // Collapse all the nodes if a tree model is set
    if (tree.getModel() != null) {
      TreeUtilities.collapseAllChildrenWithoutExceptionHandling(tree, path);
    }
  }

  /**
   * Collapse all children of a path.
   *
   * @param tree
   *          The {@link JTree}.
   * @param path
   *          The {@link TreePath} to be collapsed with its children.
   */
  private static void collapseAllChildrenWithoutExceptionHandling(JTree tree, TreePath path) {
    // Get the depth-first list containing all this path subtree
    List<TreePath> depthFirstPaths = getDepthFirstPaths(path);

    // Special case of decorator tree model: the path has 2 representations: source and decorated one
    if (tree.getModel() instanceof AbstractReducedTreeModelDecorator) {
      // Each last component is cast to IContentNode, so with this model the subtree must consist
      // of content nodes. The path actually collapsed is the matching node's source path; content
      // nodes with no matching node are skipped.
      AbstractReducedTreeModelDecorator model = (AbstractReducedTreeModelDecorator) tree.getModel();

      // Collapse the matching source paths in reverse depth-first order
      AbstractReducedTreeModelDecorator.Node node;
      // Reverse pre-order visits every node after all of its descendants, so children are
      // collapsed before their parents. Example: [A, A/B, A/B/C, A/D] is collapsed as A/D, A/B/C,
      // A/B, A.
      for (int i = (depthFirstPaths.size() - 1); i >= 0; i--) {
        node = model.findNode((IContentNode) depthFirstPaths.get(i).getLastPathComponent());
        if (node != null) {
          tree.collapsePath(new TreePath(node.getSourcePath()));
        }
      }
    } else {
      // Classic tree model: collapse all the depth-first paths in reverse order
      for (int i = (depthFirstPaths.size() - 1); i >= 0; i--) {
        // Same reverse order as above, so deeper paths collapse before their ancestors.
        tree.collapsePath(depthFirstPaths.get(i));
      }
    }
  }

  /**
   * Expand all the nodes contained in the given tree.
   *
   * @param tree
   *          The {@link JTree}.
   * @throws IllegalArgumentException
   *           If the tree was <code>null</code>.
   */
  public static void expandAll(JTree tree) throws IllegalArgumentException {
    // Check the arguments
    Assertions.assertNotNull("tree", tree);

    // Expand all the nodes if a tree model is set
    if (tree.getModel() != null) {
      // Effective expand!
      TreeUtilities.expandAllChildren(tree, new TreePath(new Object[] { tree.getModel().getRoot() }));
    }
  }

  /**
   * Expand all children of a path.
   *
   * @param tree
   *          The {@link JTree}.
   * @param path
   *          The {@link TreePath} to be expanded with its children.
   * @throws IllegalArgumentException
   *           If one argument (tree or path) was <code>null</code> or invalid (see {@link TreeUtilities#checkPath(TreePath)}).
   */
  public static void expandAllChildren(JTree tree, TreePath path) throws IllegalArgumentException {
    // Check the arguments
    Assertions.assertNotNull("tree", tree);
    Assertions.assertIsValid("path", path, TreeUtilities::checkPath, false);

    // Expand all the nodes if a tree model is set
    if (tree.getModel() != null) {
      TreeUtilities.expandAllChildrenWithoutExceptionHandling(tree, path);
    }
  }

  /**
   * Expand all children of a path.
   *
   * @param tree
   *          The {@link JTree}.
   * @param path
   *          The {@link TreePath} to be expanded with its children.
   */
  private static void expandAllChildrenWithoutExceptionHandling(JTree tree, TreePath path) {
    // Expand this path
    tree.expandPath(path);

    // Loop on the children to expand them too
    for (int i = 0; i < tree.getModel().getChildCount(path.getLastPathComponent()); i++) {
      // Recurses through the public method, so every child path is re-validated: a null child from
      // the model fails the argument check. Expansion is parent-first, and the recursion depth
      // equals the subtree depth. Children come from the tree model here, not from the nodes.
      TreeUtilities.expandAllChildren(tree, path.pathByAddingChild(tree.getModel().getChild(path.getLastPathComponent(), i)));
    }
  }

  /**
   * Get a depth-first complete subtree from a {@link TreePath} (includes the root).
   *
   * @param path
   *          The {@link TreePath} to use as a root.
   * @return A list a of {@link TreePath}, containing all the paths (one for each sub-node).
   * @throws IllegalArgumentException
   *           If {@link TreePath} was <code>null</code> or is invalid (see {@link TreeUtilities#checkPath(TreePath)}).
   */
  public static List<TreePath> getDepthFirstPaths(TreePath path) throws IllegalArgumentException {
    // Check the argument
    Assertions.assertIsValid("path", path, TreeUtilities::checkPath, false);

    // Process the list of paths
    List<TreePath> result = new ArrayList<>();
    // The recursive overload appends to this one list in pre-order, so the root path is always
    // first.
    TreeUtilities.getDepthFirstPaths(path, result);

    return result;
  }

  /**
   * Add the sub-paths (tree pre-order) of a {@link TreePath}.
   *
   * @param path
   *          The {@link TreePath} considered.
   * @param paths
   *          The {@link List} used to store all sub-paths.
   */
  private static void getDepthFirstPaths(TreePath path, List<TreePath> paths) {
    // Add this path
    paths.add(path);

    // If this path has some children, add them too
    if (path.getLastPathComponent() instanceof IContentNode) {
      // Children are read from the node itself, not from a tree model. Example: path [R, A] with
      // child B adds [R, A, B] and then B's own subtree.
      for (int i = 0; i < ((IContentNode) path.getLastPathComponent()).getChildCount(); i++) {
        TreeUtilities.getDepthFirstPaths(
            new TreePath(ArrayUtilities.concat(Object.class, path.getPath(), ((IContentNode) path.getLastPathComponent()).getChild(i))),
            paths);
      }
    } else {
      // Any last component that is not an IContentNode must be a TreeNode, or this cast throws
      // ClassCastException.
      for (int i = 0; i < ((TreeNode) path.getLastPathComponent()).getChildCount(); i++) {
        TreeUtilities.getDepthFirstPaths(
            new TreePath(ArrayUtilities.concat(Object.class, path.getPath(), ((TreeNode) path.getLastPathComponent()).getChildAt(i))),
            paths);
      }
    }
  }

  /**
   * Get the path node.
   *
   * @param path
   *          The tree path to be considered.
   * @return The last path node.
   * @throws IllegalArgumentException
   *           If the path is <code>null</code> or has no element.
   */
  public static Object getNode(Object[] path) throws IllegalArgumentException {
    // Check the argument
    Assertions.assertHasContent("path", path);

    // For a three-element path this returns the element at index 2.
    return path[(path.length - 1)];
  }

  /**
   * Get the path node at the given index.
   *
   * @param path
   *          The tree path to be considered.
   * @param index
   *          The index of the node in the tree path.
   * @return The required node.
   * @throws IllegalArgumentException
   *           If the path is <code>null</code> or has no element or if the given index was out of range.
   */
  public static Object getNode(Object[] path, int index) throws IllegalArgumentException {
    // Check the argument
    Assertions.assertHasContent("path", path);
    // Accepted range is 0 to length - 1 inclusive; a three-element path allows 0, 1 and 2.
    Assertions.assertIsInRange("index", index, 0, (path.length - 1));

    return path[index];
  }
}
