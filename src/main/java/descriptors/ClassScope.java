package descriptors;

/**
 * Marker for the scope a class or function belongs to. Written because the descriptor interfaces name it and it was nowhere in the
 * tree; no caller uses a member of it.
 */
public interface ClassScope {
}
