package descriptors;

/**
 * Marker for one entry of a parameter list. Written because the descriptor interfaces name it and it was nowhere in the
 * tree; no caller uses a member of it.
 */
public interface ParameterLike {
}
