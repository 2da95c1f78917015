package descriptors;

/**
 * Marker for a declaration (root of the descriptor set). Written because the descriptor interfaces name it and it was nowhere in the
 * tree; no caller uses a member of it.
 */
public interface DeclarationDescriptor {
}
