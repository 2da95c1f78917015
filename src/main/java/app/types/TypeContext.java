/*
 * A mutable holder whose one public field carries the upper-bound factory; the field stays null
 * until it is assigned.
 */
package app.types;

/**
 * What TypeParameterUpperBound reads from its resolver: the upper-bound factory. It plays the part
 * of kotlin-reflect's JavaTypeResolver, whose TypeParameterUpperBoundEraser field is private and
 * takes kotlin-reflect's own JavaTypeAttributes, so the copy needs its own holder.
 */
public class TypeContext {

    public UpperBoundFactory upperBoundFactory;
}
