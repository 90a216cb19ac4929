package item;

/** An ItemGroup whose every row takes the full span count of a CcMultiGridLayoutManager. */
public abstract class FullSpanGroup extends ItemGroup {
}
