package descriptors;

/**
 * Marker for a descriptor that carries annotations. Written because the descriptor interfaces name it and it was nowhere in the
 * tree; no caller uses a member of it.
 */
public interface AnnotatedDescriptor {
}
