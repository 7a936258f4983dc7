package attrs;

/**
 * Attribute resource ids of two styleables.
 */
public final class StyleAttrs {
    public static final int[] attrsPrimary = {2130969107, 2130969442};
    public static final int[] attrsExtra = {16842931, 2130969120, 2130969121, 2130969122, 2130969171, 2130969181, 2130969182};
}
